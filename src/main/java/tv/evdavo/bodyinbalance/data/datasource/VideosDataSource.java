/*
 * Declares the video catalogue contract: live channels, one video's detail, paged listings by
 * category or sort order, and collection trees. Every result arrives wrapped in CommonResponse
 * through a callback, and onDataNotAvailable is the path for no result.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionContent;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;

public interface VideosDataSource {
    interface LoadCollectionsByParentIdCallback {
        void onContentLoaded(@NonNull CommonResponse<SubCollectionContent> subCollectionContents);
        void onDataNotAvailable();
    }

    interface LoadCollectionsByCollectionIdCallback {
        void onContentLoaded(@NonNull CommonResponse<VideoDataItem> videoDataItem);
        void onDataNotAvailable();
    }

    /**
     * Has a third outcome besides success and no data: onPromptErrorMsgForDetail receives the full
     * CommonResponse, so the caller can still act on its contents when the detail is not delivered
     * as a success.
     */
    interface LoadVideoDetailCallback {
        void onVideoDetailLoaded(@NonNull CommonResponse<VideosItem> videoDetail);
        void onPromptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> videoDetail);
        void onDataNotAvailable();
    }

    interface LoadVideosContentCallback {
        void onContentLoaded(@NonNull CommonResponse<VideosItem> videoContent);
        void onDataNotAvailable();
    }

    void getLiveChannels(@NonNull LoadVideosContentCallback callback);

    void getVideoDetail(@NonNull String videoId, @NonNull LoadVideoDetailCallback callback);

    void getVideosContentByCategory(@NonNull String categoryId, int page, @NonNull LoadVideosContentCallback callback);

    void getVideosContentBySort(@NonNull String sort, int page, @NonNull LoadVideosContentCallback callback);

    /**
     * This overload narrows the sort query with a category string; both sort variants take a page
     * number for paging.
     */
    void getVideosContentBySort(@NonNull String sort, @NonNull String category, int page, @NonNull LoadVideosContentCallback callback);

    /**
     * Both collection lookups take a collection id, but this one yields SubCollectionContent
     * entries while the next one yields VideoDataItem entries.
     */
    void getCollectionsByParentId(@NonNull String collectionId,
                                  @NonNull LoadCollectionsByParentIdCallback callback);

    void getCollectionsByCollectionId(@NonNull String collectionId,
                                      @NonNull LoadCollectionsByCollectionIdCallback callback);
}
