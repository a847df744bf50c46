/*
 * Contract for a watch-later screen: the presenter loads user details, a watch-later entry by
 * stream id or stream details for an item, or removes an item, and the view receives each result.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface WatchLaterContact {

    interface Presenter extends BasePresenter {

        void loadUserDetail(@NonNull String userId);

        void loadWatchLaterItem(@NonNull String streamId);

        void loadStreamDetail(@NonNull StreamItem streamItem);

        void removeFromWatchLater(@NonNull StreamItem streamItem);
    }

    interface View extends BaseView<Presenter> {
        void showLoadingIndicator(boolean active);

        /**
         * Receives the StreamItem together with its StreamDetail list, so the view can match the
         * details to the requested item.
         */
        void showStreamDetail(@NonNull StreamItem streamItem, @NonNull List<StreamDetail> videoDetail);

        void showUserDetail(@NonNull UserDetail userDetail);

        void showWatchLaterItem(@NonNull StreamItem streamItem);

        void removedFromWatchLater();

        /**
         * Counterpart to removedFromWatchLater; neither takes arguments, so the outcome is carried
         * only by which method is called.
         */
        void removedNotAvailable();

        boolean isActive();

        void showUserDetailNext();

        void showWatchLaterNext();

        void showPlayList();
    }
}
