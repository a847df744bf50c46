/*
 * Fetches a list of photos and the details of one photo over HTTP, using two Retrofit service
 * interfaces made from one Retrofit client, and passes the results to callbacks supplied by the
 * caller. Each request is enqueued, so the methods return at once and the callback runs later on
 * Retrofit's callback executor, which is the main thread on Android. A response succeeds only when
 * its HTTP status is exactly 200. Any other status, and any transport failure, ends in the
 * callback's data-not-available path, which carries no error details.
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
import tv.evdavo.bodyinbalance.data.datasource.PhotoContentDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * This is a implementation of PhotoContentDataSource.
 */
public class PhotoContentRemoteDataSource implements PhotoContentDataSource {

    /**
     * Prefix for every log line, so the output of this class can be filtered in the log.
     */
    private static String LOG_TAG = "PhotoContentRemoteDataSource";

    @Nullable
    private static PhotoContentRemoteDataSource INSTANCE;

    private RetrofitService.PhotoContentService contentService;
    private RetrofitService.PhotoDetailService detailService;

    /**
     * Builds one Retrofit client with a Gson converter, so JSON bodies map straight into the bean
     * types. Both service proxies are created from it, so they share the same base URL and
     * converter.
     */
    private PhotoContentRemoteDataSource() {
        String baseUrl = "https://photos-api.example/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        contentService = retrofit.create(RetrofitService.PhotoContentService.class);
        detailService = retrofit.create(RetrofitService.PhotoDetailService.class);
    }

    /**
     * Returns INSTANCE when it is set; otherwise it constructs a new source.
     */
    public static PhotoContentRemoteDataSource newInstance() {
        if (INSTANCE == null) {
            return new PhotoContentRemoteDataSource();
        } else {
            return INSTANCE;
        }
    }

    @Override
    public void getPhotoContentList(boolean forceUpdate, boolean clearData,
                                    @NonNull final LoadPhotoContentCallback callback) {
        L.i(LOG_TAG + " getPhotoContentList");
        L.i(LOG_TAG + " forceUpdate: " + forceUpdate + ", clearData: " + clearData);

        // This only builds the call object; no network work happens until enqueue runs.
        Call<List<PhotoItem>> call = contentService.getPhotoContentList();
        call.enqueue(new Callback<List<PhotoItem>>() {
            @Override
            public void onResponse(Call<List<PhotoItem>> call,
                                   Response<List<PhotoItem>> response) {
                L.i(LOG_TAG + " onResponse");

                // The check is an exact match on 200, so other 2xx codes such as 201 or 204 take
                // the else branch and are reported as no data.
                if (response.code() == 200) {
                    L.i(LOG_TAG + " onResponse.code: " + response.code());
                    // Tags every item as PHOTO_HOME before delivery, so code that switches on an
                    // item's type treats this list as home photo content. The items are changed in
                    // place in the same list that goes to the callback.
                    for (PhotoItem stream : response.body()) {
                        stream.setType(API.STREAM_TYPE.PHOTO_HOME);
                    }
                    L.i(LOG_TAG + " streamType: " + API.STREAM_TYPE.PHOTO_HOME + ", streams.size: " + response.body().size());
                    callback.onContentLoaded(response.body());
                } else {
                    L.e(LOG_TAG + " onResponse.code: " + response.code() + ",\nmessage: " + response.errorBody().toString());
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<List<PhotoItem>> call, Throwable t) {
                // Network errors and conversion errors, such as malformed JSON, arrive here. The
                // message is only logged, and the callback gets no reason.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getPhotoDetail(@NonNull String photoId,
                               @NonNull final LoadPhotoDetailCallback callback) {
        L.i(LOG_TAG + " getPhotoDetail.photoId: " + photoId);

        // The photoId goes to the detail service. The reply is a list of PhotoDetail, which
        // reaches the callback as received, with no type tagging.
        Call<List<PhotoDetail>> call = detailService.getPhotoDetail(photoId);
        call.enqueue(new Callback<List<PhotoDetail>>() {
            @Override
            public void onResponse(Call<List<PhotoDetail>> call,
                                   Response<List<PhotoDetail>> response) {
                L.i(LOG_TAG + " onResponse");

                if (response.code() == 200) {
                    L.i(LOG_TAG + " onResponse.code: " + response.code());
                    callback.onPhotoDetailLoaded(response.body());
                } else {
                    L.e(LOG_TAG + " onResponse.code: " + response.code() + ",\nmessage: " + response.errorBody().toString());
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
    public void saveAll(@NonNull List<PhotoItem> streams) {
    }

    @Override
    public void saveAll(@NonNull PhotoDetail stream) {
    }
}
