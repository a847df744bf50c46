/*
 * Contract for a photo detail screen: the presenter loads comments for a photo id, and the view
 * receives them as PhotoItem objects and has a centered loading state.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface PhotoDetailContact {

    interface Presenter extends BasePresenter {

        void loadComments(String photoId);
    }

    interface View extends BaseView<Presenter> {

        void showLoadingInCenter(boolean active);

        boolean isActive();

        void showNext();

        void showCommentsResult(@NonNull List<PhotoItem> photoItems);
    }
}
