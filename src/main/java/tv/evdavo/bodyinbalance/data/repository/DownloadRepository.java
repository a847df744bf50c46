/*
 * Wraps a single local source for stream detail, user detail and download items. Each result or
 * miss is relayed to the caller's callback unchanged, with no remote step and no cache. A shared
 * instance comes from newInstance.
 */
package tv.evdavo.bodyinbalance.data.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.DownloadItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.datasource.DownloadDataSource;
import tv.evdavo.bodyinbalance.data.local.DownloadLocalDataSource;

public class DownloadRepository implements DownloadDataSource {

    /**
     * Held from the first newInstance call on; later calls return it and ignore the source they
     * pass.
     */
    @Nullable private static DownloadRepository INSTANCE = null;

    private static String LOG_TAG = DownloadRepository.class.getSimpleName();

    @NonNull private DownloadLocalDataSource downloadLocalDataSource;

    public DownloadRepository(@NonNull DownloadLocalDataSource downloadLocalDataSource) {
        this.downloadLocalDataSource = downloadLocalDataSource;
    }

    public static DownloadRepository newInstance(@NonNull DownloadLocalDataSource downloadLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new DownloadRepository(downloadLocalDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void getStreamDetail(@NonNull String videoId, @NonNull final LoadStreamDetailCallback callback) {
        // No filtering: whatever list the local source yields goes straight to the caller.
        downloadLocalDataSource.getStreamDetail(videoId, new LoadStreamDetailCallback() {
            @Override
            public void onStreamDetailLoaded(@NonNull List<StreamDetail> items) {
                callback.onStreamDetailLoaded(items);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void saveAll(@NonNull StreamDetail content) {
        // Writes to the local source only, with no callback to report the result.
        downloadLocalDataSource.saveAll(content);
    }

    @Override
    public void getUserDetailResult(@NonNull String userId, @NonNull final LoadUserDetailCallback callback) {
        // Unlike the account repositories, this user detail lookup takes no flags and has no
        // remote step.
        downloadLocalDataSource.getUserDetailResult(userId, new LoadUserDetailCallback() {
            @Override
            public void onContentLoaded(@NonNull UserDetail content) {
                callback.onContentLoaded(content);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getDownloadItem(@NonNull final LoadDownloadCallback callback) {
        // Relays the download items from the local source to the caller unchanged.
        downloadLocalDataSource.getDownloadItem(new LoadDownloadCallback() {
            @Override
            public void onContentLoaded(@NonNull List<DownloadItem> items) {
                callback.onContentLoaded(items);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void removeFromDownload(@NonNull DownloadItem item, @NonNull RemoveFromDownloadCallback callback) {

    }
}
