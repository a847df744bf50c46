/*
 * Contract for a user's tabbed content. The presenter loads a user's videos, recommended videos,
 * photos and details, plus one video's or photo's detail by id. The view receives lists of
 * StreamItem, StreamDetail, PhotoItem or PhotoDetail, or a UserDetail. Each load by user id takes
 * the same userId, forceUpdate and showLoadingUI arguments.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface UserTabContentContact {

    interface Presenter extends BasePresenter {

        /**
         * forceUpdate and showLoadingUI are independent, so a reload can skip the loading UI.
         */
        void loadVideoContentList(@NonNull String userId, boolean forceUpdate, boolean showLoadingUI);

        void loadUserVideoDetail(@NonNull String videoId);

        void loadPhotoContentList(@NonNull String userId, boolean forceUpdate, boolean showLoadingUI);

        void loadUserPhotoDetail(@NonNull String photoId);

        void loadUserDetail(@NonNull String userId, boolean forceUpdate, boolean showLoadingUI);

        void loadUserRecommendVideoContentList(@NonNull String userId, boolean forceUpdate, boolean showLoadingUI);
    }

    interface View extends BaseView<Presenter> {

        void showVideoNext();

        void showUserVideoDetailNext();

        void showPhotoNext();

        void showLoadingCenter(boolean active);

        void showLoadingIndicator(boolean active);

        boolean isActive();

        void showVideoContentResult(@NonNull List<StreamItem> streamItems);

        void showUserVideoDetailResult(@NonNull List<StreamDetail> streamDetails);

        void showPhotoContentResult(@NonNull List<PhotoItem> photoItems);

        void showUserPhotoDetailResult(@NonNull List<PhotoDetail> photoDetails);

        void showUserDetail(@NonNull UserDetail detail);

        /**
         * Takes the same List<StreamDetail> as showUserVideoDetailResult, giving a second entry
         * point for video info with the same element type.
         */
        void showUserVideoInfo(@NonNull List<StreamDetail> streamDetails);

        void showUserDetailNext();

        void showUserPhotoDetailNext();

        /**
         * Recommended videos arrive as StreamItem lists, the same element type as
         * showVideoContentResult, but through their own method.
         */
        void showUserRecommendVideoContentResult(@NonNull List<StreamItem> streamItems);

        void showRecommendNext();
    }
}
