/*
 * Defines callback-based access to downloads: listing downloaded items, removing one, loading a
 * UserDetail by id, and saving or looking up a StreamDetail by stream id. saveAll takes no
 * callback, so callers get no completion signal from it.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.DownloadItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;

public interface DownloadDataSource {

    interface LoadDownloadCallback {

        void onContentLoaded(@NonNull List<DownloadItem> downloadItemList);

        void onDataNotAvailable();
    }

    interface RemoveFromDownloadCallback {

        void onRemoved();

        void onRemovedNotAvailable();
    }

    interface LoadUserDetailCallback {

        void onContentLoaded(@NonNull UserDetail userDetail);

        void onDataNotAvailable();
    }

    /**
     * Delivers a List even though a single stream id is requested, so callers must handle zero or
     * more entries.
     */
    interface LoadStreamDetailCallback {

        void onStreamDetailLoaded(@NonNull List<StreamDetail> details);

        void onDataNotAvailable();
    }

    void getDownloadItem(@NonNull LoadDownloadCallback callback);

    void removeFromDownload(@NonNull DownloadItem downloadItem, @NonNull DownloadDataSource.RemoveFromDownloadCallback callback);

    void getUserDetailResult(@NonNull String userId, @NonNull DownloadDataSource.LoadUserDetailCallback callback);

    void saveAll(@NonNull StreamDetail stream);

    void getStreamDetail(@NonNull String streamId, @NonNull DownloadDataSource.LoadStreamDetailCallback callback);
}
