/*
 * Network-backed CategoryDataSource. One Retrofit instance, with a Gson converter and the
 * OkHttpClient from OkHttpFactory, serves both the category and the video service.
 * getCategoryContent treats any HTTP 200 as success and passes the CommonResponse on.
 * getVideoDetail also checks the code field inside the body against API.RESPONSE_CODE to choose
 * between a loaded result, a server error message and no data. Every request is enqueued and
 * answers only through its callback.
 */
package tv.evdavo.bodyinbalance.data.remote;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.evdavo.bodyinbalance.API;
import tv.evdavo.bodyinbalance.data.OkHttpFactory;
import tv.evdavo.bodyinbalance.data.RetrofitService;
import tv.evdavo.bodyinbalance.data.bean.CategoryDataItem;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.datasource.CategoryDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class CategoryRemoteDataSource implements CategoryDataSource {
	@Nullable
	private static CategoryRemoteDataSource INSTANCE = null;

	private static String LOG_TAG = "CategoryRemoteDataSource";

	private RetrofitService.CategoryService categoryService;
	private RetrofitService.VideoService videoService;

	/**
	 * The Context is used only to obtain the HTTP client from OkHttpFactory, which both service
	 * interfaces then share.
	 */
	private CategoryRemoteDataSource(Context context) {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://content-host.example/api_public/")
				.client(OkHttpFactory.newInstance(context)
						.getOkHttpClient())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		categoryService = retrofit.create(RetrofitService.CategoryService.class);
		videoService = retrofit.create(RetrofitService.VideoService.class);
	}

	public static CategoryRemoteDataSource newInstance(Context context) {
		if (INSTANCE == null) {
			return new CategoryRemoteDataSource(context);
		} else {
			return INSTANCE;
		}
	}

	@Override
	public void getCategoryContent(@NonNull LoadCategoryContentCallback callback) {
		L.i(LOG_TAG + " getCategoryContent");
		categoryService.getCategoryContentList()
				.enqueue(new Callback<CommonResponse<CategoryDataItem>>() {
					@Override
					public void onResponse(Call<CommonResponse<CategoryDataItem>> call,
					 Response<CommonResponse<CategoryDataItem>> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
						// Any 200 counts as loaded without looking at the body's own code field,
						// unlike getVideoDetail.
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
					public void onFailure(Call<CommonResponse<CategoryDataItem>> call, Throwable t) {
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onDataNotAvailable();
					}
				});
	}

	@Override
	public void getVideoDetail(@NonNull String videoId, @NonNull LoadVideoDetailCallback callback) {
		L.i(LOG_TAG + " getVideoDetail.videoId: " + videoId);
		videoService.getVideoDetail(videoId)
				.enqueue(new Callback<CommonResponse<VideosItem>>() {
					@Override
					public void onResponse(Call<CommonResponse<VideosItem>> call,
					 Response<CommonResponse<VideosItem>> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
						if (response.code() == 200) {
							// This is a two-level check: first HTTP 200, then the body's code
							// string.
							CommonResponse<VideosItem> result = response.body();
							// Each constant is turned into text with String.valueOf, so the body's
							// code must equal that text exactly. A null body, or a code matching
							// neither constant, falls through to onDataNotAvailable.
							if (result != null && result.getCode().equals(String.valueOf(API.RESPONSE_CODE.SUCCESS_CODE)))
								callback.onVideoDetailLoaded(result);
							else if (result != null && result.getCode().equals(String.valueOf(API.RESPONSE_CODE.FAILURE_CODE)))
								callback.onPromptErrorMsg(result);
							else
								callback.onDataNotAvailable();
						} else {
							// Any non-200 status ends in onDataNotAvailable.
							L.e(LOG_TAG + " message: " + response.errorBody().toString());
							callback.onDataNotAvailable();
						}
					}

					@Override
					public void onFailure(Call<CommonResponse<VideosItem>> call, Throwable t) {
						// Network errors and bodies the converter cannot parse arrive here and are
						// reported the same way as a non-200 status.
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onDataNotAvailable();
					}
				});
	}
}
