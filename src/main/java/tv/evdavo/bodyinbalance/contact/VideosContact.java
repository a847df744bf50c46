/*
 * Contract for video browsing. Videos can be loaded by sort order, by sort within a category, or
 * by category id, each with a page number. TV channels, sub-collections by parent, a collection's
 * videos and one video's detail can also be loaded. Sort and category lists arrive as
 * CommonResponse<VideosItem>, the same type used for detail results.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionContent;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface VideosContact {

    interface Presenter extends BasePresenter {

        void loadVideosContentBySort(@NonNull String sort, int page);

        /**
         * Overload that adds a category string, which the two-argument form lacks; both take the
         * page last.
         */
        void loadVideosContentBySort(@NonNull String sort, @NonNull String category, int page);

        void loadVideosContentByCategory(@NonNull String catId, int page);

        void loadTVChannels();

        void loadCollectionsByParentId(@NonNull String parentId);

        void loadCollectionsByCollectionId(@NonNull String collectionId);

        void loadVideoDetail(@NonNull String videoId);
    }

    interface View extends BaseView<Presenter> {

        void showVideosContentBySort(@NonNull CommonResponse<VideosItem> response);

        void showVideosContentByCategory(@NonNull CommonResponse<VideosItem> response);

        void showCollectionsByParentId(@NonNull CommonResponse<SubCollectionContent> response);

        void showCollectionsByCollectionId(@NonNull CommonResponse<VideoDataItem> response);

        /**
         * Shares CommonResponse<VideosItem> with the list and detail methods, so the method called
         * is what marks an error.
         */
        void promptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> errorResponse);

        void showVideoDetail(@NonNull CommonResponse<VideosItem> response);

        void showLoadingIndicator(boolean active);

        boolean isActive();

        void showVideosBySortNext();

        void showVideosByCategoryNext();

        void showCollectionsByParentIdNext();

        void showCollectionsByCollectionIdNext();

        void showVideoDetailNext();
    }
}
