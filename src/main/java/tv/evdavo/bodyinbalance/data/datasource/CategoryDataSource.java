/*
 * Defines callback-based loading of category content and of a single video's detail, with each
 * result wrapped in a CommonResponse.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.data.bean.CategoryDataItem;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;

public interface CategoryDataSource {

    interface LoadCategoryContentCallback {

        void onContentLoaded(@NonNull CommonResponse<CategoryDataItem> response);

        void onDataNotAvailable();
    }

    /**
     * Besides success, there are two failure outcomes. onPromptErrorMsg still passes a
     * CommonResponse to the caller, while onDataNotAvailable passes nothing.
     */
    interface LoadVideoDetailCallback {

        void onVideoDetailLoaded(@NonNull CommonResponse<VideosItem> response);

        void onPromptErrorMsg(@NonNull CommonResponse<VideosItem> response);

        void onDataNotAvailable();
    }

    void getCategoryContent(@NonNull CategoryDataSource.LoadCategoryContentCallback callback);

    void getVideoDetail(@NonNull String videoId, @NonNull CategoryDataSource.LoadVideoDetailCallback callback);
}
