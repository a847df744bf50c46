/*
 * Loads the comments for a photo over HTTP with Retrofit and delivers them to a callback without
 * blocking the caller. The constructor builds a Retrofit client with a Gson converter and one
 * detail service proxy. getPhotoComments enqueues a request. A 200 response goes to
 * onPhotoCommentsLoaded, and any other status or a transport failure goes to onDataNotAvailable.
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
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.datasource.PhotoDetailDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * This is a implementation of PhotoDetailDataSource.
 */
public class PhotoDetailRemoteDataSource implements PhotoDetailDataSource {

    private static String LOG_TAG = "PhotoDetailRemoteDataSource";

    @Nullable
    private static PhotoDetailRemoteDataSource INSTANCE;

    private RetrofitService.PhotoDetailService detailService;

    /**
     * Uses Retrofit's default HTTP client, unlike the search and account sources, which pass in a
     * client from OkHttpFactory.
     */
    private PhotoDetailRemoteDataSource() {
        String baseUrl = "https://photos-api.example/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        detailService = retrofit.create(RetrofitService.PhotoDetailService.class);
    }

    public static PhotoDetailRemoteDataSource newInstance() {
        if (INSTANCE == null) {
            return new PhotoDetailRemoteDataSource();
        } else {
            return INSTANCE;
        }
    }

    @Override
    public void getPhotoComments(@NonNull String photoId,
                                 final @NonNull LoadPhotoCommentsCallback callback) {
        L.i(LOG_TAG + " getPhotoComments.photoId: " + photoId);

        // Comments arrive as PhotoItem objects rather than as a separate comment type.
        Call<List<PhotoItem>> call = detailService.getPhotoCommentList();
        call.enqueue(new Callback<List<PhotoItem>>() {
            @Override
            public void onResponse(Call<List<PhotoItem>> call,
                                   Response<List<PhotoItem>> response) {
                L.i(LOG_TAG + " onResponse");

                if (response.code() == 200) {
                    L.i(LOG_TAG + " onResponse.code: " + response.code());
                    // Tags each returned item as PHOTO_HOME in place, the same type the photo list
                    // source uses, so consumers that dispatch on type handle comments like home
                    // photo items.
                    for (PhotoItem stream : response.body()) {
                        stream.setType(API.STREAM_TYPE.PHOTO_HOME);
                    }
                    callback.onPhotoCommentsLoaded(response.body());
                } else {
                    L.e(LOG_TAG + " onResponse.code: " + response.code() + ",\nmessage: " + response.errorBody().toString());
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<List<PhotoItem>> call, Throwable t) {
                // The failure reason is only logged; callers see the same onDataNotAvailable as
                // for a non-200 status.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void saveAll(@NonNull List<PhotoItem> streams) {
    }
}
