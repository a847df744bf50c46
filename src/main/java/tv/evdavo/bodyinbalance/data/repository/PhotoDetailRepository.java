/*
 * Loads the photo items for a comment id, trying the remote data source first and the local one
 * when the remote reports no data. Both paths rebuild an in-memory map keyed by item id and return
 * its values, so the caller receives the items deduplicated by id. Remote results are then saved
 * to both sources, while local results are not saved again. newInstance keeps one shared instance.
 */
package tv.evdavo.bodyinbalance.data.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.datasource.PhotoDetailDataSource;
import tv.evdavo.bodyinbalance.data.local.PhotoDetailLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.PhotoDetailRemoteDataSource;

public class PhotoDetailRepository implements PhotoDetailDataSource {

    @Nullable
    private static PhotoDetailRepository INSTANCE = null;

    @NonNull
    private PhotoDetailRemoteDataSource photoDetailRemoteDataSource;

    @NonNull
    private PhotoDetailLocalDataSource photoDetailLocalDataSource;

    /**
     * Cleared and rebuilt on every result and never read before a fetch, so it only deduplicates
     * by id between the source and the caller.
     */
    private Map<String, PhotoItem> mPhotoItemCaches;

    public PhotoDetailRepository(@NonNull PhotoDetailRemoteDataSource photoDetailRemoteDataSource, @NonNull PhotoDetailLocalDataSource photoDetailLocalDataSource) {
        this.photoDetailRemoteDataSource = photoDetailRemoteDataSource;
        this.photoDetailLocalDataSource = photoDetailLocalDataSource;
    }

    public static PhotoDetailRepository newInstance(@NonNull PhotoDetailRemoteDataSource listRemoteDataSource, @NonNull PhotoDetailLocalDataSource listLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new PhotoDetailRepository(listRemoteDataSource, listLocalDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void getPhotoComments(@NonNull final String photocommentid, @NonNull final LoadPhotoCommentsCallback callback) {

        photoDetailRemoteDataSource.getPhotoComments(photocommentid, new LoadPhotoCommentsCallback() {
            @Override
            public void onPhotoCommentsLoaded(@NonNull List<PhotoItem> items) {
                // clearData is always true here, so the returned list holds only this response.
                // For example, items [x, y, x2], where x2 shares x's id, yield [x2, y].
                refreshPhotoItemCaches(true,items);
                callback.onPhotoCommentsLoaded(new ArrayList<PhotoItem>(mPhotoItemCaches.values()));
                // Saving runs after the caller is answered and passes the raw list, duplicates
                // included, to both sources.
                saveAll(items);
            }

            @Override
            public void onDataNotAvailable() {
                photoDetailLocalDataSource.getPhotoComments(photocommentid, new LoadPhotoCommentsCallback() {
                    @Override
                    public void onPhotoCommentsLoaded(@NonNull List<PhotoItem> items) {
                        refreshPhotoItemCaches(true,items);
                        callback.onPhotoCommentsLoaded(new ArrayList<PhotoItem>(mPhotoItemCaches.values()));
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
    public void saveAll(@NonNull List<PhotoItem> items) {
                photoDetailRemoteDataSource.saveAll(items);
                photoDetailLocalDataSource.saveAll(items);
    }


    /**
     * Creates the map on first use; an item whose id is already present overwrites the earlier one
     * and keeps its position.
     */
    private void refreshPhotoItemCaches(boolean clearData, List<PhotoItem> itemList) {
        if(mPhotoItemCaches == null) {
            mPhotoItemCaches = new LinkedHashMap<>();
        }
        if(clearData) {
            mPhotoItemCaches.clear();
        }
        for(PhotoItem item: itemList) {
            mPhotoItemCaches.put(item.getId(), item);
        }
    }
}
