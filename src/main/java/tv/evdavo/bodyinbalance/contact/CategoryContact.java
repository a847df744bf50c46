/*
 * Contract between a category screen's presenter and view: the presenter fetches category content
 * or one video's detail by id string, and the view gets the CommonResponse results.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.data.bean.CategoryDataItem;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface CategoryContact {

    interface Presenter extends BasePresenter {

        void loadCategoryContent();

        void loadVideoDetail(@NonNull String videoId);
    }

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator(boolean active);

        void showCategoryContent(@NonNull CommonResponse<CategoryDataItem> categoryDataItems);

        /**
         * Takes the same CommonResponse<VideosItem> type as showVideoDetail, so the choice between
         * the two methods is what marks a detail load as failed.
         */
        void promptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> errorResponse);

        void showVideoDetail(@NonNull CommonResponse<VideosItem> response);

        boolean isActive();

        void showCategoryNext();

        void showVideoDetailNext();

    }
}
