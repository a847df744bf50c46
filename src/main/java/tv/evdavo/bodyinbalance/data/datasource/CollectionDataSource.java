/*
 * Defines callback-based loading of collections: top-level collection content, sub-collections
 * under a parent id, the videos in one collection, and a single video's detail. Each result
 * arrives wrapped in a CommonResponse through its own callback type.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionContent;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;

public interface CollectionDataSource {

    interface LoadCollectionContentCallback {

        void onContentLoaded(@NonNull CommonResponse<VideoDataItem> response);

        void onDataNotAvailable();
    }

    /**
     * Receives SubCollectionContent, unlike the other two collection callbacks, which receive
     * VideoDataItem.
     */
    interface LoadCollectionsByParentIdCallback {

        void onContentLoaded(@NonNull CommonResponse<SubCollectionContent> response);

        void onDataNotAvailable();
    }

    interface LoadCollectionsByCollectionIdCallback {

        void onContentLoaded(@NonNull CommonResponse<VideoDataItem> response);

        void onDataNotAvailable();
    }

    /**
     * On one of its error paths, onPromptErrorMsg hands the caller a response object;
     * onDataNotAvailable hands over none.
     */
    interface LoadVideoDetailCallback {

        void onVideoDetailLoaded(@NonNull CommonResponse<VideosItem> response);

        void onPromptErrorMsg(@NonNull CommonResponse<VideosItem> response);

        void onDataNotAvailable();
    }

    void getCollectionContent(@NonNull LoadCollectionContentCallback callback);

    /**
     * Takes a categoryId as the parent whose collections are loaded.
     */
    void getCollectionsByParentId(@NonNull String categoryId, @NonNull LoadCollectionsByParentIdCallback callback);

    void getCollectionsByCollectionId(@NonNull String collectionId, @NonNull LoadCollectionsByCollectionIdCallback callback);

    void getVideoDetail(@NonNull String videoId, @NonNull CollectionDataSource.LoadVideoDetailCallback callback);
}
