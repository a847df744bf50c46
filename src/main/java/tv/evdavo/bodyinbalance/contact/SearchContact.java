/*
 * Contract for search: the presenter loads video categories, one page of search results for a
 * query, or a single video's detail, and the view receives each as a CommonResponse.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.VideoCategoryItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface SearchContact {

    interface Presenter extends BasePresenter {

        void loadVideoCategories();

        /**
         * page is an int passed together with the query, and each page's results arrive as
         * CommonResponse<VideosItem> in showVideoSearchResult.
         */
        void loadVideoSearchResult(@NonNull String searchQuery, int page);

        void loadVideoDetail(@NonNull String videoId);
    }

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator(boolean active);

        void showVideoCategories(@NonNull CommonResponse<VideoCategoryItem> videoCategoryItems);

        void showVideoSearchResult(@NonNull CommonResponse<VideosItem> videoSearchResult);

        /**
         * Same response type as showVideoDetail; calling this method instead is what signals a
         * failed detail load.
         */
        void promptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> errorResponse);

        void showVideoDetail(@NonNull CommonResponse<VideosItem> response);

        boolean isActive();

        void showVideoCategoriesNext();

        void showVideoSearchResultNext();

        void showVideoDetailNext();

    }
}
