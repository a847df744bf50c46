/*
 * Fetches the collection list, the sub-collections under a parent, the videos of one collection
 * and a single video's detail over HTTP, and reports each outcome through the caller's callback.
 * The constructor builds one Retrofit instance, with an HTTP client from OkHttpFactory and Gson
 * conversion, and both service proxies come from it. Every request is enqueued, so each method
 * returns at once and its callback runs later, when Retrofit delivers the reply. A non-200 status,
 * or a transport or parsing failure, ends in onDataNotAvailable.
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
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionContent;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.datasource.CollectionDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class CollectionRemoteDataSource implements CollectionDataSource {
	@Nullable
	private static CollectionRemoteDataSource INSTANCE = null;

	private static String LOG_TAG = "CollectionRemoteDataSource";

	/**
	 * Both proxies come from the one Retrofit instance, so they share its base URL, HTTP client
	 * and Gson converter.
	 */
	private RetrofitService.CollectionService collectionService;
	private RetrofitService.VideoService videoService;

	/**
	 * Retrofit only accepts a base URL that ends with a slash, and it resolves each endpoint path
	 * in the service interfaces against it. Without the slash, build() throws.
	 */
	private CollectionRemoteDataSource(Context context) {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://content-host.example/api_public/")
				.client(OkHttpFactory.newInstance(context)
						.getOkHttpClient())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		collectionService = retrofit.create(RetrofitService.CollectionService.class);
		videoService = retrofit.create(RetrofitService.VideoService.class);
	}

	/**
	 * The context is passed on only to the constructor, where it is used to get the HTTP client
	 * from OkHttpFactory.
	 */
	public static CollectionRemoteDataSource newInstance(Context context) {
		if (INSTANCE == null) {
			return new CollectionRemoteDataSource(context);
		} else {
			return INSTANCE;
		}
	}

	@Override
	public void getCollectionContent(@NonNull LoadCollectionContentCallback callback) {
		L.i(LOG_TAG + " getCollectionContent");
		// enqueue runs the call in the background. The anonymous Callback gets onResponse for any
		// HTTP reply, or onFailure when no reply could be read.
		collectionService.getCollectionContentList()
				.enqueue(new Callback<CommonResponse<VideoDataItem>>() {
					@Override
					public void onResponse(Call<CommonResponse<VideoDataItem>> call,
					 Response<CommonResponse<VideoDataItem>> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
						// Only status 200 counts as success: a 201 or 204 goes to
						// onDataNotAvailable just like a 404 or 500. The body is handed on without
						// further checks.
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
					public void onFailure(Call<CommonResponse<VideoDataItem>> call, Throwable t) {
						// Retrofit sends both network errors and bodies Gson cannot convert here,
						// so a malformed reply is reported the same way as a lost connection.
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onDataNotAvailable();
					}
				});
	}

	@Override
	public void getCollectionsByParentId(@NonNull String parentId,
	 @NonNull LoadCollectionsByParentIdCallback callback) {
		L.i(LOG_TAG + " getCollectionsByParentId.parentId: " + parentId);
		// parentId is sent as given, and the reply is parsed as sub-collections rather than
		// videos.
		collectionService.getCollectionsByParentId(parentId)
				.enqueue(new Callback<CommonResponse<SubCollectionContent>>() {
					@Override
					public void onResponse(Call<CommonResponse<SubCollectionContent>> call,
					 Response<CommonResponse<SubCollectionContent>> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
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
					public void onFailure(Call<CommonResponse<SubCollectionContent>> call, Throwable t) {
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onDataNotAvailable();
					}
				});
	}

	@Override
	public void getCollectionsByCollectionId(@NonNull String collectionId,
	 @NonNull LoadCollectionsByCollectionIdCallback callback) {
		L.i(LOG_TAG + " getCollectionsByCollectionId.collectionId: " + collectionId);
		// Follows the same flow as getCollectionContent, but for one collectionId; the reply has
		// the same VideoDataItem shape.
		collectionService.getCollectionsByCollectionId(collectionId)
				.enqueue(new Callback<CommonResponse<VideoDataItem>>() {
					@Override
					public void onResponse(Call<CommonResponse<VideoDataItem>> call,
					 Response<CommonResponse<VideoDataItem>> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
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
					public void onFailure(Call<CommonResponse<VideoDataItem>> call, Throwable t) {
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
							CommonResponse<VideosItem> result = response.body();
							// Here HTTP 200 is not enough, because the body's own code decides.
							// The code is compared as text with the decimal form of each constant:
							// SUCCESS_CODE leads to onVideoDetailLoaded and FAILURE_CODE to
							// onPromptErrorMsg, each given the whole body. A null body, or any
							// other code text such as a padded one, leads to onDataNotAvailable.
							if (result != null && result.getCode().equals(String.valueOf(API.RESPONSE_CODE.SUCCESS_CODE)))
								callback.onVideoDetailLoaded(result);
							else if (result != null && result.getCode().equals(String.valueOf(API.RESPONSE_CODE.FAILURE_CODE)))
								callback.onPromptErrorMsg(result);
							else
								callback.onDataNotAvailable();
						} else {
							// This branch logs only the error body, without the status code,
							// before reporting no data.
							L.e(LOG_TAG + " message: " + response.errorBody().toString());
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
}
