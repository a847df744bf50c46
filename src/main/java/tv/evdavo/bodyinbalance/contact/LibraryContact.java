/*
 * Contract for a watch history library: the presenter loads a limited recent history, the full
 * history or a stream's details, or removes one entry, and the view receives lists of HistoryItem
 * or the removal outcome.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.HistoryItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface LibraryContact {

    interface Presenter extends BasePresenter {

        void loadRecentHistory(int limit);

        void loadAllHistory();

        void loadStreamDetail(@NonNull HistoryItem videoItem);

        /**
         * The int position is passed with the item, and removedFromHistory also takes an int
         * position, so the view can drop a row by index without searching for it.
         */
        void removeFromHistory(@NonNull HistoryItem historyItem, int position);
    }

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator(boolean active);

        void showStreamDetail(@NonNull HistoryItem historyItem, @NonNull List<StreamDetail> streamDetail);

        void showRecentHistory(@NonNull List<HistoryItem> historyItems);

        void removedFromHistory(int position);

        void removedNotAvailable();

        void showAllHistory(@NonNull List<HistoryItem> historyItems);

        boolean isActive();

        void showRecentHistoryNext();

        void showAllHistoryNext();

        void showStreamDetailNext();

    }
}
