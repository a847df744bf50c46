/*
 * Backs the library screen with a LibraryRepository: it loads all history or a limited recent
 * slice, removes single history items, and loads stream details for a history entry. Each request
 * passes an anonymous callback, and each callback touches the view only while mView.isActive() is
 * true. In both history loads the callback hides the indicator before it shows the list or the
 * fallback. Removal and stream-detail loading show no indicator. Instead they carry caller data,
 * the list position or the original item, through the callback back to the view.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.LibraryContact;
import tv.evdavo.bodyinbalance.data.bean.HistoryItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.datasource.LibraryDataSource;
import tv.evdavo.bodyinbalance.data.repository.LibraryRepository;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * 说明：Library Fragment Presenter
 */

public class LibraryPresenter implements LibraryContact.Presenter {
    /**
     * Prefix for every log line, e.g. "LibraryPresenter loadAllHistory".
     */
    private static String LOG_TAG = LibraryPresenter.class.getSimpleName();

    @NonNull
    private LibraryContact.View mView;

    @NonNull
    private LibraryRepository mRepository;

    public LibraryPresenter(@NonNull LibraryContact.View view, @NonNull LibraryRepository repository) {
        mView = view;
        mRepository = repository;

        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadAllHistory() {
        L.i(LOG_TAG + " loadAllHistory");
        // Switched on before the request; both callbacks switch it off before showing anything.
        mView.showLoadingIndicator(true);

        mRepository.getAllHistory(new LibraryDataSource.LoadHistoryCallback() {
            @Override
            public void onContentLoaded(@NonNull List<HistoryItem> historyItems) {
                if(mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    mView.showAllHistory(historyItems);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if(mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    // With no history, the view gets showAllHistoryNext instead of an empty list.
                    mView.showAllHistoryNext();
                }
            }
        });
    }

    @Override
    public void loadRecentHistory(int limit) {
        // The limit goes to the repository unchanged; this presenter checks no range, so zero or
        // negative values reach the repository as given.
        L.i(LOG_TAG + " loadRecentHistory.top: " + limit);
        mView.showLoadingIndicator(true);

        mRepository.getRecentHistory(limit, new LibraryDataSource.LoadHistoryCallback() {
            @Override
            public void onContentLoaded(@NonNull List<HistoryItem> historyItems) {
                if(mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    mView.showRecentHistory(historyItems);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if(mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    // Missing recent history maps to showRecentHistoryNext rather than
                    // showRecentHistory with an empty list.
                    mView.showRecentHistoryNext();
                }
            }
        });
    }

    @Override
    public void removeFromHistory(@NonNull final HistoryItem historyItem, final int position) {
        L.i(LOG_TAG + " removeFromHistory.historyItem: " + historyItem.getId());

        mRepository.removeFromHistory(historyItem, new LibraryDataSource.RemoveFromHistoryCallback() {
            @Override
            public void onRemoved() {
                if(mView.isActive()) {
                    mView.removedFromHistory(position);
                }
            }

            @Override
            public void onRemovedNotAvailable() {
                if(mView.isActive()) {
                    // A failed removal carries no position, so the view cannot tell which row
                    // failed.
                    mView.removedNotAvailable();
                }
            }
        });
    }

    @Override
    public void loadStreamDetail(@NonNull final HistoryItem historyItem) {
        L.i(LOG_TAG + " loadStreamDetail.streamId: " + historyItem.getId());
        // The history item's id serves as the stream id for the lookup.
        mRepository.getStreamDetail(historyItem.getId(), new LibraryDataSource.LoadStreamDetailCallback() {
            @Override
            public void onStreamDetailLoaded(@NonNull List<StreamDetail> streamDetails) {
                if(mView.isActive()) {
                    // The original history item is paired with the loaded details, so the view
                    // gets both.
                    mView.showStreamDetail(historyItem, streamDetails);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if(mView.isActive()) {
                    mView.showStreamDetailNext();
                }
            }
        });
    }

}
