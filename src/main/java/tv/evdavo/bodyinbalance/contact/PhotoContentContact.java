/*
 * Contract for a photo list: the presenter loads the PhotoItem list, optionally forced and with or
 * without loading UI, or one photo's detail list, and the view renders either list.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface PhotoContentContact {

    interface Presenter extends BasePresenter {

        void loadPhotoContentList(boolean force, boolean showLoadingUI);

        void loadPhotoDetail(@NonNull String photoId);
    }

    interface View extends BaseView<Presenter> {

        void showPlayList();

        void showNext();

        /**
         * Separate from showLoadingIndicator, so a load can choose between the centered progress
         * UI and the indicator.
         */
        void showLoadingCenter(boolean active);

        void showLoadingIndicator(boolean active);

        boolean isActive();

        void showPhotoContentResult(@NonNull List<PhotoItem> photoItems);

        void showPhotoDetail(@NonNull List<PhotoDetail> photoDetails);
    }
}
