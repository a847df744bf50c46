/*
 * Defines callback-based access to viewing history and stream detail: loading all history or only
 * recent entries, removing an entry, and loading or saving a StreamDetail.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.HistoryItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;

public interface LibraryDataSource {

    interface LoadHistoryCallback {

        void onContentLoaded(@NonNull List<HistoryItem> tasks);

        void onDataNotAvailable();
    }

    interface LoadStreamDetailCallback {

        void onStreamDetailLoaded(@NonNull List<StreamDetail> details);

        void onDataNotAvailable();
    }

    interface RemoveFromHistoryCallback {

        void onRemoved();

        void onRemovedNotAvailable();
    }

    void getAllHistory(@NonNull LoadHistoryCallback callback);

    /**
     * The int caps how many recent entries are requested; the contract sets no range for it.
     */
    void getRecentHistory(int num, @NonNull LoadHistoryCallback callback);

    void getStreamDetail(@NonNull String streamId, @NonNull LoadStreamDetailCallback callback);

    void removeFromHistory(@NonNull HistoryItem historyItem, @NonNull RemoveFromHistoryCallback callback);

    /**
     * Saves without a callback, so callers are not told when it finishes.
     */
    void saveAll(@NonNull StreamDetail stream);
}
