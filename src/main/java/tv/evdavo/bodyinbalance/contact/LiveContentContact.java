/*
 * Contract for live playback: the presenter resolves a channel id to a live URL string, and the
 * view shows that URL and has a centered loading state.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface LiveContentContact {

    interface Presenter extends BasePresenter {
        void loadLiveUrl(@NonNull String channelId);
    }

    interface View extends BaseView<Presenter> {

        void showLoadingCenter(boolean active);

        void showLiveUrl(@NonNull String liveUrl);

        boolean isActive(boolean b);

        void showNext();

    }
}
