/*
 * Declares the watch-later contract: reading one saved stream, its details and its owner's
 * profile, removing a stream, and storing its details. Results and removal outcomes are reported
 * through callbacks.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;

public interface WatchLaterDataSource {
    interface LoadWatchLaterCallback {
        /**
         * Delivers a single StreamItem for each streamId, not a list.
         */
        void onContentLoaded(@NonNull StreamItem streams);
        void onDataNotAvailable();
    }

    interface LoadStreamDetailCallback {
        void onStreamDetailLoaded(@NonNull List<StreamDetail> streamDetail);
        void onDataNotAvailable();
    }

    interface LoadUserDetailCallback {
        void onContentLoaded(@NonNull UserDetail user);
        void onDataNotAvailable();
    }

    /**
     * Reports a failed removal with onRemovedNotAvailable instead of onDataNotAvailable.
     */
    interface RemoveFromWatchLaterCallback {
        void onRemoved();
        void onRemovedNotAvailable();
    }

    void getWatchLaterItem(@NonNull String streamId, @NonNull LoadWatchLaterCallback callback);

    void getStreamDetail(@NonNull String streamId, @NonNull LoadStreamDetailCallback callback);

    void getUserDetailResult(@NonNull String userId, @NonNull LoadUserDetailCallback callback);

    void removeFromWatchLater(@NonNull StreamItem streamItem, @NonNull RemoveFromWatchLaterCallback callback);

    void saveAll(@NonNull StreamDetail streamDetail);
}
