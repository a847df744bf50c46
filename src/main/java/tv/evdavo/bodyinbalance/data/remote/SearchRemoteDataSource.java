/*
 * Serves video categories, paged keyword search and the detail of one video from a remote JSON
 * API, through one Retrofit SearchService. Its Retrofit client uses an OkHttp client obtained from
 * OkHttpFactory with the given Context, so whatever that factory configures applies to every
 * request here. Each method enqueues its call and reports back through its callback. HTTP 200
 * delivers the parsed CommonResponse, while any other status or a transport failure calls
 * onDataNotAvailable. Video detail also checks the result code inside the response body, so a 200
 * reply can still be routed to an error prompt.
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
import tv.evdavo.bodyinbalance.data.bean.VideoCategoryItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.datasource.SearchDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * This is a implementation of SearchDataSource.
 */
public class SearchRemoteDataSource implements SearchDataSource {

    /**
     * Prefix added to every log line written by this class.
     */
    private static String LOG_TAG = "SearchRemoteDataSource";

    @Nullable
    private static SearchRemoteDataSource INSTANCE;

    private RetrofitService.SearchService searchService;

    // Prevent direct instantiation.
    private SearchRemoteDataSource(Context context) {
        // The Context is needed only to get the OkHttp client from OkHttpFactory. Categories,
        // search and detail all share this one client and the Gson converter.
        String baseUrl = "https://content-api.example/api_public/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        searchService = retrofit.create(RetrofitService.SearchService.class);
    }

    /**
     * Returns INSTANCE when it is set; otherwise it builds a new source from the given Context.
     */
    public static SearchRemoteDataSource newInstance(Context context) {
        if (INSTANCE == null) {
            return new SearchRemoteDataSource(context);
        } else {
            return INSTANCE;
        }
    }

    @Override
    public void getVideoCategories(@NonNull final LoadVideoCategoriesCallback callback) {
        L.i(LOG_TAG + " getVideoCategories");

        // Builds the request only; the network call starts when enqueue runs below.
        Call<CommonResponse<VideoCategoryItem>> call = searchService.getVideoCategories();
        call.enqueue(new Callback<CommonResponse<VideoCategoryItem>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoCategoryItem>> call,
                                   Response<CommonResponse<VideoCategoryItem>> response) {
                L.i(LOG_TAG + " onResponse.code: " + response.code());

                if (response.code() == 200) {
                    L.i(LOG_TAG + " onResponse.code: " + response.code());
                    // Passes on the whole CommonResponse wrapper; the callback is left to unwrap
                    // the category items and read any code in the body.
                    callback.onContentLoaded(response.body());
                } else {
                    L.e(LOG_TAG + " onResponse.code: " + response.code() + ",\nmessage: " + response.errorBody().toString());
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoCategoryItem>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getVideoSearchResult(@NonNull String keyword, int page, @NonNull final LoadVideoSearchResultCallback callback) {
        L.i(LOG_TAG + " getVideoSearchResult");

        // The keyword and page go to searchVideos with a fixed first argument. The page is passed
        // through as given, with no bounds check here, so the server decides what an out-of-range
        // page returns.
        Call<CommonResponse<VideosItem>> call = searchService.searchVideos("v", keyword, page);
        call.enqueue(new Callback<CommonResponse<VideosItem>>() {

            @Override
            public void onResponse(Call<CommonResponse<VideosItem>> call, Response<CommonResponse<VideosItem>> response) {
                L.i(LOG_TAG + " onResponse.code: " + response.code());

                if (response.code() == 200) {
                    L.i(LOG_TAG + " onResponse.code: " + response.code());
                    // Unlike the detail call, the result code in the body is not checked here; any
                    // parseable 200 reply goes straight to onContentLoaded.
                    callback.onContentLoaded(response.body());
                } else {
                    L.e(LOG_TAG + " onResponse.code: " + response.code() + ",\nmessage: " + response.errorBody().toString());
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

    @Override
    public void getVideoDetail(@NonNull String videoId, @NonNull final LoadVideoDetailCallback callback) {
        L.i(LOG_TAG + " getVideoDetail.videoId: " + videoId);

        Call<CommonResponse<VideosItem>> call = searchService.getVideoDetail(videoId);
        call.enqueue(new Callback<CommonResponse<VideosItem>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideosItem>> call, Response<CommonResponse<VideosItem>> response) {
                L.i(LOG_TAG + " onResponse.code: " + response.code());

                if (response.code() == 200) {
                    CommonResponse<VideosItem> info = response.body();
                    // The body's code is a string, so each constant is turned into text with
                    // String.valueOf before comparing. The match must be exact: if a constant were
                    // 1, a body code of "01" would match neither branch.
                    if (info != null && info.getCode().equals(String.valueOf(API.RESPONSE_CODE.SUCCESS_CODE))) {
                        callback.onVideoDetailLoaded(info);
                    } else if (info != null && info.getCode().equals(String.valueOf(API.RESPONSE_CODE.FAILURE_CODE))) {
                        // A body that carries the failure code goes whole to
                        // onPromptErrorMsgForDetail, which is separate from the generic no-data
                        // path.
                        callback.onPromptErrorMsgForDetail(info);
                    } else {
                        // Reached when the body is null or its code is neither constant.
                        callback.onDataNotAvailable();
                    }
                } else {
                    L.e(LOG_TAG + " message: " + response.errorBody().toString());
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideosItem>> call, Throwable t) {
                // Transport and JSON conversion errors end here; only the log keeps the reason.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });
    }
}
