/*
 * Defines callback-based search operations: loading video categories, loading one page of search
 * results for a keyword, and loading a single video's detail, all delivered as CommonResponse
 * values.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.VideoCategoryItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;

public interface SearchDataSource {

    interface LoadVideoCategoriesCallback {

        void onContentLoaded(@NonNull CommonResponse<VideoCategoryItem> response);

        void onDataNotAvailable();
    }

    interface LoadVideoSearchResultCallback {

        void onContentLoaded(@NonNull CommonResponse<VideosItem> response);

        void onDataNotAvailable();
    }

    interface LoadVideoDetailCallback {

        void onVideoDetailLoaded(@NonNull CommonResponse<VideosItem> response);

        /**
         * This error path carries a response the caller can read, unlike onDataNotAvailable.
         */
        void onPromptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> response);

        void onDataNotAvailable();
    }

    void getVideoCategories(@NonNull LoadVideoCategoriesCallback callback);

    /**
     * page selects which page of results is returned; the interface sets no base or range for it.
     */
    void getVideoSearchResult(@NonNull String keyword, int page, @NonNull LoadVideoSearchResultCallback callback);

    void getVideoDetail(@NonNull String videoId, @NonNull LoadVideoDetailCallback callback);
}
