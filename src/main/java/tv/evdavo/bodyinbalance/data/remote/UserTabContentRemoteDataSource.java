/*
 * Loads a user's photo list, video list, recommended videos, profile, and the detail of one photo
 * or video over HTTP, then reports each outcome through the matching callback. The constructor
 * builds one Retrofit instance with Gson conversion. It sets no client, so Retrofit's default
 * OkHttpClient is used, and both service proxies come from this instance. Before a list is
 * delivered, its items are changed in place: photos and videos get a stream type, and recommended
 * videos get a recommend flag. The save methods have empty bodies, so nothing is written through
 * this source.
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

import tv.evdavo.bodyinbalance.API;
import tv.evdavo.bodyinbalance.data.RetrofitService;
import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.datasource.UserTabContentDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class UserTabContentRemoteDataSource implements UserTabContentDataSource {
	@Nullable
	private static UserTabContentRemoteDataSource INSTANCE = null;

	private static String LOG_TAG = "UserTabContentRemoteDataSource";

	/**
	 * Serves the list, profile and video-detail requests; photo details go through
	 * photoDetailService instead.
	 */
	private RetrofitService.UserTabService userTabService;
	private RetrofitService.PhotoDetailService photoDetailService;

	private UserTabContentRemoteDataSource() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://photos-api.example/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		userTabService = retrofit.create(RetrofitService.UserTabService.class);
		photoDetailService = retrofit.create(RetrofitService.PhotoDetailService.class);
	}

	public static UserTabContentRemoteDataSource newInstance() {
		if (INSTANCE == null) {
			return new UserTabContentRemoteDataSource();
		} else {
			return INSTANCE;
		}
	}

	@Override
	public void getUserVideoDetail(@NonNull String videoId, @NonNull LoadUserVideoDetailCallback callback) {
		L.i(LOG_TAG + " getUserVideoDetail.videoId: " + videoId);
		// The status is not checked here: any HTTP reply, whatever its code, is passed to
		// onUserVideoDetailLoaded as its body.
		userTabService.getUserVideoDetail(videoId).enqueue(new Callback<List<StreamDetail>>() {
			@Override
			public void onResponse(Call<List<StreamDetail>> call, Response<List<StreamDetail>> response) {
				callback.onUserVideoDetailLoaded(response.body());
			}

			@Override
			public void onFailure(Call<List<StreamDetail>> call, Throwable t) {
				// Only a call that failed or could not be parsed reaches onDataNotAvailable, and
				// unlike the other methods here, nothing is logged.
				callback.onDataNotAvailable();
			}
		});
	}

	@Override
	public void getUserPhotoDetail(@NonNull String photoId, @NonNull LoadUserPhotoDetailCallback callback) {
		L.i(LOG_TAG + " getUserPhotoDetail.photoId: " + photoId);
		// The reply is a bare list, not wrapped in CommonResponse, so success depends on the HTTP
		// status alone.
		photoDetailService.getPhotoDetail(photoId)
				.enqueue(new Callback<List<PhotoDetail>>() {
					@Override
					public void onResponse(Call<List<PhotoDetail>> call,
					 Response<List<PhotoDetail>> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
						// Only status 200 is success; a 204 or 304 is reported as no data, like
						// any error status.
						if (response.code() == 200) {
							L.i(LOG_TAG + " onResponse.code: 200");
							callback.onUserPhotoDetailLoaded(response.body());
						} else {
							L.e(LOG_TAG + " onResponse.code: " + response.code() +
							 ",\nmessage: " + response.errorBody().toString());
							callback.onDataNotAvailable();
						}
					}

					@Override
					public void onFailure(Call<List<PhotoDetail>> call, Throwable t) {
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onDataNotAvailable();
					}
				});
	}

	@Override
	public void getUserPhotoContentList(@NonNull String userId, boolean forceUpdate, boolean clearData,
	 @NonNull LoadPhotoContentCallback callback) {
		L.i(LOG_TAG + " getUserPhotoContentList.userId: " + userId + ", forceUpdate: " + forceUpdate + ", clearData: " + clearData);
		userTabService.getUserPhotoContentList(userId)
				.enqueue(new Callback<List<PhotoItem>>() {
					@Override
					public void onResponse(Call<List<PhotoItem>> call,
					 Response<List<PhotoItem>> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
						if (response.code() == 200) {
							L.i(LOG_TAG + " onResponse.code: 200");
							// The loop must run before onContentLoaded, because it changes the
							// very objects the callback receives. A list of three photos arrives
							// with PHOTO_HOME on all three, and an empty list passes through
							// untouched.
							for (PhotoItem photo : response.body()) {
								photo.setType(API.STREAM_TYPE.PHOTO_HOME);
							}
							callback.onContentLoaded(response.body());
						} else {
							L.e(LOG_TAG + " onResponse.code: " + response.code() +
							 ",\nmessage: " + response.errorBody().toString());
							callback.onDataNotAvailable();
						}
					}

					@Override
					public void onFailure(Call<List<PhotoItem>> call, Throwable t) {
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onDataNotAvailable();
					}
				});
	}

	@Override
	public void getUserVideoContentList(@NonNull String userId, boolean forceUpdate, boolean clearData,
	 @NonNull LoadVideoContentCallback callback) {
		L.i(LOG_TAG + " getUserVideoContentList.userId: " + userId + ", forceUpdate: " + forceUpdate + ", clearData: " + clearData);
		userTabService.getUserVideoContentList(userId)
				.enqueue(new Callback<List<StreamItem>>() {
					@Override
					public void onResponse(Call<List<StreamItem>> call,
					 Response<List<StreamItem>> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
						if (response.code() == 200) {
							L.i(LOG_TAG + " onResponse.code: 200");
							// Same tagging as the photo list, this time with STREAM_HOME, done
							// before the list is handed over.
							for (StreamItem stream : response.body()) {
								stream.setType(API.STREAM_TYPE.STREAM_HOME);
							}
							callback.onContentLoaded(response.body());
						} else {
							L.e(LOG_TAG + " onResponse.code: " + response.code() +
							 ",\nmessage: " + response.errorBody().toString());
							callback.onDataNotAvailable();
						}
					}

					@Override
					public void onFailure(Call<List<StreamItem>> call, Throwable t) {
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onDataNotAvailable();
					}
				});
	}

	@Override
	public void getUserDetailResult(@NonNull String userId, boolean forceUpdate, boolean clearData,
	 @NonNull LoadUserDetailCallback callback) {
		L.i(LOG_TAG + " getUserDetailResult.userId: " + userId + ", forceUpdate: " + forceUpdate + ", clearData: " + clearData);
		// The profile reply is a single UserDetail object, not a list or a CommonResponse wrapper.
		userTabService.getUserDetail(userId)
				.enqueue(new Callback<UserDetail>() {
					@Override
					public void onResponse(Call<UserDetail> call,
					 Response<UserDetail> response) {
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
					public void onFailure(Call<UserDetail> call, Throwable t) {
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onDataNotAvailable();
					}
				});
	}

	@Override
	public void getUserRecommendVideoContentList(@NonNull String userId, boolean forceUpdate, boolean clearData,
	 @NonNull LoadUserRecommendVideosCallback callback) {
		L.i(LOG_TAG + " getUserRecommendVideoContentList.userId: " + userId + ", forceUpdate: " + forceUpdate + ", clearData: " + clearData);
		// These come back as StreamItem like the user's own videos, but they get no stream type.
		// Instead, each one gets recommend set to 1.
		userTabService.getUserRecommendVideoContentList(userId)
				.enqueue(new Callback<List<StreamItem>>() {
					@Override
					public void onResponse(Call<List<StreamItem>> call,
					 Response<List<StreamItem>> response) {
						L.i(LOG_TAG + " onResponse.code: " + response.code());
						if (response.code() == 200) {
							L.i(LOG_TAG + " onResponse.code: 200");
							// For example, three streams are delivered with recommend 1 on all
							// three, and an empty list is delivered empty.
							for (StreamItem stream : response.body()) {
								stream.setRecommend(1);
							}
							callback.onContentLoaded(response.body());
						} else {
							L.e(LOG_TAG + " onResponse.code: " + response.code() +
							 ",\nmessage: " + response.errorBody().toString());
							callback.onDataNotAvailable();
						}
					}

					@Override
					public void onFailure(Call<List<StreamItem>> call, Throwable t) {
						// As in the other requests, a transport or parsing failure is logged and
						// then reported as no data.
						L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
						callback.onDataNotAvailable();
					}
				});
	}

	@Override
	public void saveAllVideos(@NonNull List<StreamItem> streams) {
		// no action needed
	}

	@Override
	public void saveAllPhotos(@NonNull List<PhotoItem> photoItems) {
		// no action needed
	}

	@Override
	public void saveUserVideoDetail(@NonNull StreamDetail streamDetail) {
		// no action needed
	}

	@Override
	public void saveUserPhotoDetail(@NonNull PhotoDetail photoDetail) {
		// no action needed
	}

	@Override
	public void saveUserDetail(@NonNull UserDetail userDetail) {
		// no action needed
	}

	@Override
	public void saveAllUserRecommendVideos(@NonNull List<StreamItem> streams) {
		// no action needed
	}
}
