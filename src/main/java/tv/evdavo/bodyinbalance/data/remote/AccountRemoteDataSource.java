/*
 * Network-backed AccountDataSource built on Retrofit with a Gson converter. Only the user-detail
 * reads do anything. getUserDetailResult and getAccountDetailResult enqueue the same
 * UserTabService.getUserDetail request and differ only in which callback method receives the body.
 * The account list, host and save methods have empty bodies and never call their callbacks.
 * Requests run asynchronously, so results arrive later through the callbacks.
 */
package tv.evdavo.bodyinbalance.data.remote;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.evdavo.bodyinbalance.data.RetrofitService;
import tv.evdavo.bodyinbalance.data.bean.AccountItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.datasource.AccountDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class AccountRemoteDataSource implements AccountDataSource {
	@Nullable
	private static AccountRemoteDataSource INSTANCE = null;

	private static String LOG_TAG = "AccountRemoteDataSource";

	private RetrofitService.UserTabService userTabService;

	/**
	 * Retrofit is given no client here, so it creates its own OkHttpClient.
	 * CategoryRemoteDataSource, by contrast, takes its client from OkHttpFactory. The Gson
	 * converter turns UserDetail JSON into objects.
	 */
	private AccountRemoteDataSource() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://photos-api.example/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		userTabService = retrofit.create(RetrofitService.UserTabService.class);
	}

	public static AccountRemoteDataSource newInstance() {
		if (INSTANCE == null) {
			return new AccountRemoteDataSource();
		} else {
			return INSTANCE;
		}
	}

	@Override
	public void getAccountList(@NonNull LoadAccountCallback callback) {
		// no action needed
	}

	@Override
	public void getAccountHostResult(int host, @NonNull LoadAccountCallback callback) {
		// no action needed
	}

	@Override
	public void saveAccount(@NonNull AccountItem item, @NonNull SaveAccountCallback callback) {
		// no action needed
	}

	@Override
	public void saveAllAccounts(@NonNull List<AccountItem> items, @NonNull SaveAccountCallback callback) {
		// no action needed
	}

	@Override
	public void getUserDetailResult(@NonNull String userId, boolean showCache, boolean forceRefresh,
	 @NonNull LoadUserDetailCallback callback) {
		L.i(LOG_TAG + " getUserDetailResult.userId: " + userId + ", showCache: " + showCache + ", forceRefresh: " + forceRefresh);
		// enqueue returns at once. On Android, Retrofit calls onResponse or onFailure on the main
		// thread by default.
		userTabService.getUserDetail(userId)
				.enqueue(new Callback<UserDetail>() {
					@Override
					public void onResponse(Call<UserDetail> call,
					 Response<UserDetail> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
						// Only HTTP 200 counts as success. Every other status, including other 2xx
						// codes, ends in onDataNotAvailable.
						if (response.code() == 200) {
							L.i(LOG_TAG + " onResponse.code: 200");
							callback.onContentLoaded(response.body());
						} else {
							L.e(LOG_TAG + " onResponse.code: " + response.code() +
							 ",\nmessage: " + response.errorBody().toString());
							callback.onDataNotAvailable();
						}
					}

					@Override
					public void onFailure(Call<UserDetail> call, Throwable t) {
						// onFailure receives transport errors and bodies the Gson converter cannot
						// parse. Both end in onDataNotAvailable.
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onDataNotAvailable();
					}
				});
	}

	@Override
	public void saveUserDetail(@NonNull UserDetail userDetail) {
		// no action needed
	}

	@Override
	public void getAccountDetailResult(@NonNull String userId, @NonNull LoadAccountDetailCallback callback) {
		L.i(LOG_TAG + " getAccountDetailResult.userId: " + userId);
		// Same endpoint as getUserDetailResult, but the body is delivered to onDetailLoaded
		// instead of onContentLoaded.
		userTabService.getUserDetail(userId)
				.enqueue(new Callback<UserDetail>() {
					@Override
					public void onResponse(Call<UserDetail> call,
					 Response<UserDetail> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
						if (response.code() == 200) {
							L.i(LOG_TAG + " onResponse.code: 200");
							callback.onDetailLoaded(response.body());
						} else {
							L.e(LOG_TAG + " onResponse.code: " + response.code() +
							 ",\nmessage: " + response.errorBody().toString());
							callback.onDataNotAvailable();
						}
					}

					@Override
					public void onFailure(Call<UserDetail> call, Throwable t) {
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onDataNotAvailable();
					}
				});
	}
}
