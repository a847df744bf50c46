/*
 * Loads stream detail from the remote source first, falling back to the local source when the
 * remote has no data. The first item of a remote result is written back to both sources. Watch
 * history is read and removed only through the local source, with each result relayed to the
 * caller unchanged. A shared instance comes from newInstance.
 */
package tv.evdavo.bodyinbalance.data.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.HistoryItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.datasource.LibraryDataSource;
import tv.evdavo.bodyinbalance.data.local.LibraryLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.LibraryRemoteDataSource;

public class LibraryRepository implements LibraryDataSource {

    /**
     * Set by the first newInstance call; later calls return it and ignore the sources they pass.
     */
    @Nullable private static LibraryRepository INSTANCE = null;

    private static String LOG_TAG = LibraryRepository.class.getSimpleName();

    @NonNull private LibraryRemoteDataSource libraryRemoteDataSource;
    @NonNull private LibraryLocalDataSource libraryLocalDataSource;

    public LibraryRepository(@NonNull LibraryRemoteDataSource libraryRemoteDataSource,
                             @NonNull LibraryLocalDataSource libraryLocalDataSource) {
        this.libraryRemoteDataSource = libraryRemoteDataSource;
        this.libraryLocalDataSource = libraryLocalDataSource;
    }

    public static LibraryRepository newInstance(@NonNull LibraryRemoteDataSource libraryRemoteDataSource,
                                                @NonNull LibraryLocalDataSource libraryLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new LibraryRepository(libraryRemoteDataSource, libraryLocalDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void getStreamDetail(@NonNull final String videoId, @NonNull final LoadStreamDetailCallback callback) {
        // Remote attempt first; a miss switches to the local source below.
        libraryRemoteDataSource.getStreamDetail(videoId, new LoadStreamDetailCallback() {
            @Override
            public void onStreamDetailLoaded(@NonNull List<StreamDetail> items) {
                // The caller gets the whole list, and only its first element is saved afterwards.
                callback.onStreamDetailLoaded(items);

                // The size check keeps get(0) from throwing on an empty list, so an empty remote
                // result is passed on with nothing saved. A list of three saves only its first
                // item.
                if (items.size() > 0) {
                    saveAll(items.get(0));
                }

            }

            @Override
            public void onDataNotAvailable() {
                // Local fallback; the caller sees onDataNotAvailable only when both sources miss.
                libraryLocalDataSource.getStreamDetail(videoId, new LoadStreamDetailCallback() {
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
        });
    }

    @Override
    public void saveAll(@NonNull StreamDetail content) {
        // Written to the remote source, then to the local one, with no callback.
        libraryRemoteDataSource.saveAll(content);
        libraryLocalDataSource.saveAll(content);
    }

    @Override
    public void getAllHistory(@NonNull final LoadHistoryCallback callback) {
        // History is read only from the local source, so there is no remote step here.
        libraryLocalDataSource.getAllHistory(new LoadHistoryCallback() {
            @Override
            public void onContentLoaded(@NonNull List<HistoryItem> items) {
                callback.onContentLoaded(items);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }
    @Override
    public void getRecentHistory(int number, @NonNull final LoadHistoryCallback callback) {
       // number goes to the local source unchanged as the count of recent entries to ask for.
       libraryLocalDataSource.getRecentHistory(number, new LoadHistoryCallback() {
           @Override
           public void onContentLoaded(@NonNull List<HistoryItem> items) {
               callback.onContentLoaded(items);
           }

           @Override
           public void onDataNotAvailable() {
               callback.onDataNotAvailable();
           }
       });
    }

    @Override
    public void removeFromHistory(@NonNull HistoryItem item, @NonNull final RemoveFromHistoryCallback callback) {
        // Removal is local only, and the outcome is relayed one to one.
        libraryLocalDataSource.removeFromHistory(item, new RemoveFromHistoryCallback() {
            @Override
            public void onRemoved() {
                callback.onRemoved();
            }

            @Override
            public void onRemovedNotAvailable() {
                callback.onRemovedNotAvailable();
            }
        });
    }

}
