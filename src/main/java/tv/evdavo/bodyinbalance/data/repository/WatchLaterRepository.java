/*
 * Serves watch-later stream data by combining a remote source and a local source behind the
 * WatchLaterDataSource interface, with one shared instance handed out by newInstance. Stream
 * details are fetched remotely first. The first result is written back through saveAll to both
 * sources, and the local source answers only when the remote one reports no data. Removal, user
 * details and single watch-later items go to the local source alone. Every outcome reaches the
 * caller through the callback it passed in, never as a return value.
 */
package tv.evdavo.bodyinbalance.data.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.datasource.WatchLaterDataSource;
import tv.evdavo.bodyinbalance.data.local.WatchLaterLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.WatchLaterRemoteDataSource;

/**
 * Concrete implementation to load watch later data
 */

public class WatchLaterRepository implements WatchLaterDataSource {

    private static String LOG_TAG = "WatchLaterRepository";

    /**
     * Set by the first newInstance call and kept from then on; nothing in this class clears it.
     */
    @Nullable
    private static WatchLaterRepository INSTANCE = null;

    @NonNull
    private WatchLaterRemoteDataSource watchLaterRemoteDataSource;
    @NonNull
    private WatchLaterLocalDataSource watchLaterLocalDataSource;

    public WatchLaterRepository(@NonNull WatchLaterRemoteDataSource watchLaterRemoteDataSource, @NonNull WatchLaterLocalDataSource watchLaterLocalDataSource) {
        this.watchLaterRemoteDataSource = watchLaterRemoteDataSource;
        this.watchLaterLocalDataSource = watchLaterLocalDataSource;
    }

    /**
     * Returns the shared repository and creates it only on the first call, so the sources passed
     * on any later call are ignored and the first caller fixes which remote and local sources are
     * used. The constructor is public, so instances built with it directly do not share this one.
     */
    public static WatchLaterRepository newInstance(@NonNull WatchLaterRemoteDataSource watchLaterRemoteDataSource, @NonNull WatchLaterLocalDataSource watchLaterLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new WatchLaterRepository(watchLaterRemoteDataSource, watchLaterLocalDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void getStreamDetail(@NonNull final String streamId, @NonNull final LoadStreamDetailCallback callback) {
        // The remote source is tried first, and the local lookup runs only from the remote failure
        // callback, so a remote success never reads local data.
        watchLaterRemoteDataSource.getStreamDetail(streamId, new LoadStreamDetailCallback() {
            @Override
            public void onStreamDetailLoaded(@NonNull List<StreamDetail> results) {
                // The caller is notified before the save, so it gets the results whatever the save
                // does. An empty list is still forwarded, but then nothing is saved.
                callback.onStreamDetailLoaded(results);
                if (results.size() > 0) {
                    // Only the first detail is persisted: with three results, results.get(0) goes
                    // to both sources and the other two are not stored.
                    saveAll(results.get(0));
                }
            }

            @Override
            public void onDataNotAvailable() {
                // The local fallback reports its own outcome straight to the caller, and nothing
                // it finds is saved. If the local source has no data either, the caller's
                // onDataNotAvailable fires once.
                watchLaterLocalDataSource.getStreamDetail(streamId, new LoadStreamDetailCallback() {
                    @Override
                    public void onStreamDetailLoaded(@NonNull List<StreamDetail> results) {
                        callback.onStreamDetailLoaded(results);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }
                });
            }
        });
    }

    /**
     * Writes to the remote source first, then the local one, so both receive the same detail. It
     * is also reached from the remote success path above, which sends the just-loaded detail back
     * to the remote source.
     */
    @Override
    public void saveAll(@NonNull StreamDetail stream) {
        watchLaterRemoteDataSource.saveAll(stream);
        watchLaterLocalDataSource.saveAll(stream);
    }

    @Override
    public void removeFromWatchLater(@NonNull StreamItem streamItem, @NonNull RemoveFromWatchLaterCallback callback) {
        // Only the local source is asked to remove the item, and the caller's callback is handed
        // through as is, so the remote source is not told.
        watchLaterLocalDataSource.removeFromWatchLater(streamItem, callback);
    }

    @Override
    public void getUserDetailResult(@NonNull String userId, @NonNull final LoadUserDetailCallback callback) {
        // Local lookup only, with no remote attempt; the wrapper forwards both outcomes unchanged.
        watchLaterLocalDataSource.getUserDetailResult(userId, new LoadUserDetailCallback() {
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

    /**
     * There is no remote fallback here; both outcomes pass straight to the caller's callback.
     */
    @Override
    public void getWatchLaterItem(@NonNull String streamId, @NonNull final LoadWatchLaterCallback callback) {
        // get watch later items from local DB
        watchLaterLocalDataSource.getWatchLaterItem(streamId, new LoadWatchLaterCallback() {
            @Override
            public void onContentLoaded(@NonNull StreamItem watchLaterItem) {
                callback.onContentLoaded(watchLaterItem);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }
}
