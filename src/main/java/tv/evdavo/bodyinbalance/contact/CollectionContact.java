/*
 * Presenter and view contract for collection browsing. Content can be loaded as a whole, as
 * sub-collections under a parent id, as the videos of one collection id, or as a single video's
 * detail. Parent lookups yield CommonResponse<SubCollectionContent>, while collection and
 * whole-content lookups yield CommonResponse<VideoDataItem>.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionContent;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface CollectionContact {

    interface Presenter extends BasePresenter {
        void loadCollectionContent();

        /**
         * Takes a collection id but uses it as the parent, so the matching view method receives
         * SubCollectionContent rather than video data.
         */
        void loadCollectionsByParentId(@NonNull String collectionId);

        void loadCollectionsByCollectionId(@NonNull String collectionId);

        void loadVideoDetail(@NonNull String videoId);
    }

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator(boolean active);

        void showCollectionContent(@NonNull CommonResponse<VideoDataItem> response);

        void showCollectionsByParentId(@NonNull CommonResponse<SubCollectionContent> response);

        void showCollectionsByCollectionId(@NonNull CommonResponse<VideoDataItem> response);

        void promptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> errorResponse);

        void showVideoDetail(@NonNull CommonResponse<VideosItem> response);

        boolean isActive();

        void showCollectionNext();

        void showCollectionsByParentIdNext();

        void showCollectionsByCollectionIdNext();

        void showVideoDetailNext();
    }
}
