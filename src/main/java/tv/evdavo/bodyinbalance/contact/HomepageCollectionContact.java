/*
 * Presenter and view contract for a homepage collection: one call loads the collection as
 * CommonResponse<VideoDataItem>, another loads a video's detail by id, and the view is told of
 * loading state, success or a detail error.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface HomepageCollectionContact {

    interface Presenter extends BasePresenter {

        void loadHomepageCollection();

        void loadVideoDetail(@NonNull String videoId);
    }

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator(boolean active);

        void showHomepageCollection(@NonNull CommonResponse<VideoDataItem> homepageCollection);

        /**
         * Shares the CommonResponse<VideosItem> type with showVideoDetail; which of the two is
         * called marks the detail as failed.
         */
        void promptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> errorResponse);

        void showVideoDetail(@NonNull CommonResponse<VideosItem> response);

        boolean isActive();

        void showHomepageCollectionNext();

        void showVideoDetailNext();

    }
}
