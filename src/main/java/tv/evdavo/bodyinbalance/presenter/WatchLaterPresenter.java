/*
 * Connects the watch-later view to its repository. Each request is handed to the repository with
 * an anonymous callback, and that callback sends either the result or a "not available" signal to
 * the matching view method. Every callback checks mView.isActive() before touching the view, so
 * results that arrive after the view has gone inactive are dropped. Only loadUserDetail switches
 * on the loading indicator.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.WatchLaterContact;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.datasource.WatchLaterDataSource;
import tv.evdavo.bodyinbalance.data.repository.WatchLaterRepository;
import tv.evdavo.bodyinbalance.ui.util.L;

public class WatchLaterPresenter implements WatchLaterContact.Presenter {
    private static String LOG_TAG = "WatchLaterPresenter";
    @NonNull
    private WatchLaterRepository mRepository;

    @NonNull
    private WatchLaterContact.View mView;

    public WatchLaterPresenter(@NonNull WatchLaterContact.View view,
                               @NonNull WatchLaterRepository repository) {
        mView = view;
        mRepository = repository;
        // Registering here means the view already holds its presenter when the constructor
        // returns; the presenter keeps both references for its whole lifetime.
        mView.setPresenter(this);
    }

    @Override
    public void loadUserDetail(@NonNull String userId) {
        L.i(LOG_TAG + " loadUserDetail.userId: " + userId);

        mView.showLoadingIndicator(true);
        mRepository.getUserDetailResult(userId, new WatchLaterDataSource.LoadUserDetailCallback() {
            @Override
            public void onContentLoaded(@NonNull UserDetail userDetail) {
                // Callbacks can run after the screen has gone away, so the view is only updated
                // while it reports itself active.
                if (mView.isActive()) {
                    mView.showUserDetail(userDetail);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    // A missing user detail is reported through showUserDetailNext rather than an
                    // error message; the view decides what to show.
                    mView.showUserDetailNext();
                }
            }
        });
    }

    @Override
    public void loadWatchLaterItem(@NonNull String streamId) {
        L.i(LOG_TAG + " loadWatchLaterItem");

        mRepository.getWatchLaterItem(streamId, new WatchLaterDataSource.LoadWatchLaterCallback() {
            @Override
            public void onContentLoaded(@NonNull StreamItem watchLaterItem) {
                if (mView.isActive()) {
                    mView.showWatchLaterItem(watchLaterItem);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    mView.showWatchLaterNext();
                }
            }
        });
    }

    @Override
    public void removeFromWatchLater(@NonNull StreamItem watchLaterItem) {
        L.i(LOG_TAG + " removeFromWatchLater");

        mRepository.removeFromWatchLater(watchLaterItem, new WatchLaterDataSource.RemoveFromWatchLaterCallback() {
            @Override
            public void onRemoved() {
                if (mView.isActive()) {
                    mView.removedFromWatchLater();
                }
            }

            @Override
            public void onRemovedNotAvailable() {
                if (mView.isActive()) {
                    mView.removedNotAvailable();
                }
            }
        });
    }

    @Override
    public void loadStreamDetail(@NonNull final StreamItem streamItem) {
        L.i(LOG_TAG + " loadStreamDetail.streamId: " + streamItem.getId());

        // Only the id is sent to the repository, but the whole item is kept for the view.
        mRepository.getStreamDetail(streamItem.getId(), new WatchLaterDataSource.LoadStreamDetailCallback() {
            @Override
            public void onStreamDetailLoaded(@NonNull List<StreamDetail> list) {
                if (mView.isActive()) {
                    mView.showStreamDetail(streamItem, list);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    // When no stream detail can be loaded, the view falls back to showing the play
                    // list instead.
                    mView.showPlayList();
                }
            }
        });
    }

    /**
     * Nothing has to be prepared here; each load is started explicitly by the view.
     */
    @Override
    public void start() {

    }
}
