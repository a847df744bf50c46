/*
 * Connects the download screen to DownloadRepository. It loads the user's details, lists
 * downloads, removes a download, and fetches stream details for a chosen download. Each request is
 * asynchronous, and its callback forwards the outcome to the view only while the view is active.
 * Failures map to dedicated view calls such as showDownloadNext, removedNotAvailable or
 * showPlayList. The constructor registers the presenter with the view.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.DownloadContact;
import tv.evdavo.bodyinbalance.data.bean.DownloadItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.datasource.DownloadDataSource;
import tv.evdavo.bodyinbalance.data.repository.DownloadRepository;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * Listens to user actions from the UI, retrieves the data
 */

public class DownloadPresenter implements DownloadContact.Presenter {

    private static String LOG_TAG = "DownloadPresenter";

    @NonNull
    private DownloadContact.View mView;
    @NonNull
    private DownloadRepository mRepository;

    public DownloadPresenter(@NonNull DownloadContact.View view, @NonNull DownloadRepository repository) {
        mView = view;
        mRepository = repository;
        mView.setPresenter(this);
    }

    @Override
    public void loadUserDetail(@NonNull String userId) {
        L.i(LOG_TAG + " loadUserDetail.userId: " + userId);
        mView.showLoadingIndicator(true);

        mRepository.getUserDetailResult(userId, new DownloadDataSource.LoadUserDetailCallback() {
            @Override
            public void onContentLoaded(@NonNull UserDetail detail) {
                if (mView.isActive()) {
                    mView.showUserDetail(detail);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    mView.showUserDetailNext();
                }
            }
        });
    }

    @Override
    public void loadDownloadItem() {
        L.i(LOG_TAG + " loadWatchLaterItem");

        // All downloads arrive in one callback, and whatever list the repository delivers, empty
        // included, is passed to showDownloadItem.
        mRepository.getDownloadItem(new DownloadDataSource.LoadDownloadCallback() {
            @Override
            public void onContentLoaded(@NonNull List<DownloadItem> downloads) {
                if (mView.isActive()) {
                    mView.showDownloadItem(downloads);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    mView.showDownloadNext();
                }
            }
        });
    }

    @Override
    public void removeFromDownload(@NonNull DownloadItem item) {
        L.i(LOG_TAG + " removeFromWatchLater");

        // The item goes to the repository as given. The view learns only success or failure, not
        // which item was removed.
        mRepository.removeFromDownload(item, new DownloadDataSource.RemoveFromDownloadCallback() {
            @Override
            public void onRemoved() {
                if (mView.isActive()) {
                    mView.removedFromDownload();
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

    /**
     * streamItem is final so the callbacks can use it. Only its id goes to the repository, and the
     * whole item is handed back to the view together with the loaded details.
     */
    @Override
    public void loadStreamDetail(@NonNull final DownloadItem streamItem) {
        L.i(LOG_TAG + " loadStreamDetail.streamId: " + streamItem.getId());
        mRepository.getStreamDetail(streamItem.getId(), new DownloadDataSource.LoadStreamDetailCallback() {
            @Override
            public void onStreamDetailLoaded(@NonNull List<StreamDetail> list) {
                if (mView.isActive()) {
                    mView.showStreamDetail(streamItem, list);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    // When no stream details are available, the view is sent to its playlist
                    // instead of a details display.
                    mView.showPlayList();
                }
            }
        });
    }

    @Override
    public void start() {

    }
}
