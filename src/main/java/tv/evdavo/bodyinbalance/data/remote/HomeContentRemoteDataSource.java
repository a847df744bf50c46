/*
 * Home content requests (user detail, video detail, rating, login check and EPG) each become one
 * asynchronous Retrofit call, and the result goes back through the caller's callback. The
 * constructor builds one Retrofit instance with an OkHttpFactory client and a Gson converter, and
 * both service proxies come from it. Every request has the same shape: enqueue the call, treat
 * HTTP 200 as success and hand over the body, and map any other status or a transport failure to
 * the callback's not-available method. The account methods and saveHistory have empty bodies.
 */
package tv.evdavo.bodyinbalance.data.remote;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.evdavo.bodyinbalance.data.OkHttpFactory;
import tv.evdavo.bodyinbalance.data.RetrofitService;
import tv.evdavo.bodyinbalance.data.bean.AccountItem;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.EPGItem;
import tv.evdavo.bodyinbalance.data.bean.RatingDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.datasource.HomeContentDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class HomeContentRemoteDataSource implements HomeContentDataSource {
	@Nullable
	private static HomeContentRemoteDataSource INSTANCE = null;

	/**
	 * Prefixed to each message this class passes to L.
	 */
	private static String LOG_TAG = "HomeContentRemoteDataSource";

	/**
	 * Both proxies are created once in the constructor from the same Retrofit instance, so they
	 * share its base URL, HTTP client and Gson converter.
	 */
	private RetrofitService.UserTabService userTabService;
	private RetrofitService.VideoService videoService;

	private HomeContentRemoteDataSource(Context context) {
		// The Gson converter turns JSON bodies into the bean types named in each Callback; without
		// a converter, Retrofit cannot create calls whose result is a bean.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://content-host.example/api_public/")
				.client(OkHttpFactory.newInstance(context)
						.getOkHttpClient())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		userTabService = retrofit.create(RetrofitService.UserTabService.class);
		videoService = retrofit.create(RetrofitService.VideoService.class);
	}

	/**
	 * Returns INSTANCE when it is non-null; otherwise it runs the constructor with the given
	 * context, which builds a new Retrofit instance and a client through OkHttpFactory.
	 */
	public static HomeContentRemoteDataSource newInstance(Context context) {
		if (INSTANCE == null) {
			return new HomeContentRemoteDataSource(context);
		} else {
			return INSTANCE;
		}
	}

	/*
	 *   ACCOUNT ACTIONS
	 * */
	@Override
	public void saveUserDetail(@NonNull UserDetail userDetail) {
		// no action needed
	}

	/**
	 * forceUpdate and clearData appear only in the message passed to L; the request itself depends
	 * on userId alone.
	 */
	@Override
	public void getUserDetailResult(@NonNull String userId, boolean forceUpdate,
	 boolean clearData, @NonNull LoadUserDetailCallback callback) {

		L.i(LOG_TAG + " getUserDetailResult");
		L.i(LOG_TAG + " userId: " + userId + ", forceUpdate: " + forceUpdate + ", clearData: " + clearData);
		userTabService.getUserDetail(userId)
				.enqueue(new Callback<UserDetail>() {
					@Override
					public void onResponse(Call<UserDetail> call, Response<UserDetail> response) {
						L.i(LOG_TAG + " onResponse");
						// Only status 200 counts as success: a 201 or 204, for example, falls to
						// the else branch, and the caller gets onDataNotAvailable instead of a
						// body.
						if (response.code() == 200) {
							L.i(LOG_TAG + " onResponse.code: 200");
							callback.onContentLoaded(response.body());
						} else {
							L.e(LOG_TAG + " onResponse.code: " + response.code() +
							 ",\nmessage: " + response.errorBody().toString());
							callback.onDataNotAvailable();
						}
					}

					// Reached when no usable response arrives, such as on a network error or
					// malformed JSON; the caller sees the same onDataNotAvailable as for a bad
					// status.
					@Override
					public void onFailure(Call<UserDetail> call, Throwable t) {
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onDataNotAvailable();
					}
				});
	}

	/**
	 * The account list, host lookup and account saves do no remote work; these bodies are empty
	 * and leave their callbacks uncalled.
	 */
	@Override
	public void getAccountList(@NonNull LoadAccountCallback callback) {
		// no action needed
	}

	@Override
	public void getAccountHostResult(int host, @NonNull LoadAccountCallback callback) {
		// no action needed
	}

	@Override
	public void saveAccount(@NonNull AccountItem accountItem, @NonNull SaveAccountCallback callback) {
		// no action needed
	}

	@Override
	public void saveAllAccounts(@NonNull List<AccountItem> accountItems, @NonNull SaveAccountCallback callback) {
		// no action needed
	}

	/*
	 *   VIDEO ACTIONS
	 * */
	@Override
	public void getVideoDetail(@NonNull String videoId, @NonNull LoadVideoDetailCallback callback) {
		L.i(LOG_TAG + " getVideoDetail");
		videoService.getVideoDetail(videoId)
				.enqueue(new Callback<CommonResponse<VideosItem>>() {
					@Override
					public void onResponse(Call<CommonResponse<VideosItem>> call,
					 Response<CommonResponse<VideosItem>> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
						// The envelope's own code is not inspected here; whatever CommonResponse a
						// 200 carries goes straight to onVideoDetailLoaded.
						if (response.code() == 200) {
							L.i(LOG_TAG + " onResponse.code: 200");
							callback.onVideoDetailLoaded(response.body());
						} else {
							L.e(LOG_TAG + " onResponse.code: " + response.code() +
							 ",\nmessage: " + response.errorBody().toString());
							callback.onDataNotAvailable();
						}
					}

					@Override
					public void onFailure(Call<CommonResponse<VideosItem>> call, Throwable t) {
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onDataNotAvailable();
					}
				});
	}

	/**
	 * History saving has no remote step, and its callback is not invoked.
	 */
	@Override
	public void saveHistory(@NonNull StreamItem historyItem, @NonNull SaveHistoryCallback callback) {
		// no action needed
	}

	@Override
	public void likeVideo(@NonNull String type, @NonNull String id,
	 @NonNull String rating, @NonNull LikeVideoCallback callback) {

		L.i(LOG_TAG + " likeVideo.type: " + type + ", id: " + id + ", rating: " + rating);
		// type, id and rating are passed to rateItem as given, with no checks made here.
		videoService.rateItem(type, id, rating)
				.enqueue(new Callback<AccountResponse<RatingDetail>>() {
					@Override
					public void onResponse(Call<AccountResponse<RatingDetail>> call,
					 Response<AccountResponse<RatingDetail>> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
						if (response.code() == 200) {
							L.i(LOG_TAG + " onResponse.code: 200");
							// The caller receives the whole AccountResponse envelope that holds
							// the RatingDetail, not the unwrapped detail.
							callback.onVideoLiked(response.body());
						} else {
							L.e(LOG_TAG + " onResponse.code: " + response.code() +
							 ",\nmessage: " + response.errorBody().toString());
							callback.onVideoLikeNotAvailable();
						}
					}

					@Override
					public void onFailure(Call<AccountResponse<RatingDetail>> call, Throwable t) {
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onVideoLikeNotAvailable();
					}
				});
	}

	@Override
	public void checkLoginStatus(@NonNull CheckLoginCallback callback) {
		L.i(LOG_TAG + " checkLoginStatus");
		// The call is typed Void, so only the status code matters: 200 yields onChecked, and any
		// other status, such as 401, or a failed request yields onNotChecked.
		videoService.checkLoginStatus()
				.enqueue(new Callback<Void>() {
					@Override
					public void onResponse(Call<Void> call, Response<Void> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
						if (response.code() == 200) {
							L.i(LOG_TAG + " onResponse.code: 200");
							callback.onChecked();
						} else {
							L.e(LOG_TAG + " onResponse.code: " + response.code() +
							 ",\nmessage: " + response.errorBody().toString());
							callback.onNotChecked();
						}
					}

					@Override
					public void onFailure(Call<Void> call, Throwable t) {
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onNotChecked();
					}
				});
	}

	// TV Channel's EPG
	@Override
	public void getEPG(@NonNull LoadEPGCallback callback) {
		L.i(LOG_TAG + " getEPG");
		// The body is an AccountResponse wrapping a map from String keys to lists of EPGItem, and
		// the whole envelope is passed to onEPGLoaded as received.
		videoService.getEPG()
				.enqueue(new Callback<AccountResponse<Map<String, List<EPGItem>>>>() {
					@Override
					public void onResponse(Call<AccountResponse<Map<String, List<EPGItem>>>> call,
					 Response<AccountResponse<Map<String, List<EPGItem>>>> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
						if (response.code() == 200) {
							L.i(LOG_TAG + " onResponse.code: 200");
							callback.onEPGLoaded(response.body());
						} else {
							L.e(LOG_TAG + " onResponse.code: " + response.code() +
							 ",\nmessage: " + response.errorBody().toString());
							callback.onEPGNotAvailable();
						}
					}

					@Override
					public void onFailure(Call<AccountResponse<Map<String, List<EPGItem>>>> call,
					 Throwable t) {

						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onEPGNotAvailable();
					}
				});
	}
}
