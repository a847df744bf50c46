/*
 * Serves photo lists and photo details by asking the remote data source first and falling back to
 * the local one when the remote reports no data. Photo lists pass through an in-memory map keyed
 * by item id, so a call without forceUpdate after an earlier load is answered from memory without
 * touching either source. Remote results reach the caller first and are then written to both
 * sources through saveAll, while local fallback results are handed back without being saved again.
 * newInstance shares one instance between callers, so the list cache lasts across calls.
 */
package tv.evdavo.bodyinbalance.data.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.datasource.PhotoContentDataSource;
import tv.evdavo.bodyinbalance.data.local.PhotoContentLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.PhotoContentRemoteDataSource;

public class PhotoContentRepository implements PhotoContentDataSource {

    /**
     * Set lazily by newInstance; once it is set, the arguments of later newInstance calls are
     * ignored.
     */
    @Nullable
    private static PhotoContentRepository INSTANCE = null;

    @NonNull
    private PhotoContentRemoteDataSource photoContentRemoteDataSource;

    @NonNull
    private PhotoContentLocalDataSource photoContentLocalDataSource;

    /**
     * Null until the first successful list load, which makes the first call always reach a data
     * source. LinkedHashMap keeps entries in the order their ids were first inserted.
     */
    private Map<String, PhotoItem> mPhotoItemCaches;

    public PhotoContentRepository(@NonNull PhotoContentRemoteDataSource photoContentRemoteDataSource, @NonNull PhotoContentLocalDataSource photoContentLocalDataSource) {
        this.photoContentRemoteDataSource = photoContentRemoteDataSource;
        this.photoContentLocalDataSource = photoContentLocalDataSource;
    }

    public static PhotoContentRepository newInstance(@NonNull PhotoContentRemoteDataSource listRemoteDataSource, @NonNull PhotoContentLocalDataSource listLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new PhotoContentRepository(listRemoteDataSource, listLocalDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void getPhotoContentList(boolean forceUpdate, final boolean clearData, @NonNull final LoadPhotoContentCallback callback) {
        // An existing map is enough to skip both sources, even when the earlier load returned no
        // items.
        if(mPhotoItemCaches != null && !forceUpdate) {
            callback.onContentLoaded(new ArrayList<PhotoItem>(mPhotoItemCaches.values()));
            return;
        }

        // forceUpdate and clearData are forwarded only to the remote source; the local fallback
        // below is always asked with false and false.
        photoContentRemoteDataSource.getPhotoContentList(forceUpdate, clearData, new LoadPhotoContentCallback() {
            @Override
            public void onContentLoaded(@NonNull List<PhotoItem> items) {
                // The caller receives the whole map, so with clearData false the list also holds
                // entries from earlier loads.
                refreshPhotoItemCaches(clearData,items);
                callback.onContentLoaded(new ArrayList<PhotoItem>(mPhotoItemCaches.values()));
                saveAll(items);
            }

            @Override
            public void onDataNotAvailable() {
                photoContentLocalDataSource.getPhotoContentList(false, false, new LoadPhotoContentCallback() {
                    @Override
                    public void onContentLoaded(@NonNull List<PhotoItem> items) {
                        // Local results replace the cache outright, whatever clearData the caller
                        // passed.
                        refreshPhotoItemCaches(true,items);
                        callback.onContentLoaded(new ArrayList<PhotoItem>(mPhotoItemCaches.values()));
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
        photoContentRemoteDataSource.saveAll(items);
        photoContentLocalDataSource.saveAll(items);
    }



    @Override
    public void getPhotoDetail(@NonNull final String photodetailid, @NonNull final LoadPhotoDetailCallback callback) {

        photoContentRemoteDataSource.getPhotoDetail(photodetailid, new LoadPhotoDetailCallback() {
            @Override
            public void onPhotoDetailLoaded(@NonNull List<PhotoDetail> detailList) {
                callback.onPhotoDetailLoaded(detailList);
                // Only the first detail is saved; an empty list is still forwarded to the caller
                // but skips the save.
                if (detailList.size() > 0) {
                    saveAll(detailList.get(0));
                }
            }

            @Override
            public void onDataNotAvailable() {
                photoContentLocalDataSource.getPhotoDetail(photodetailid, new LoadPhotoDetailCallback() {
                    @Override
                    public void onPhotoDetailLoaded(@NonNull List<PhotoDetail> detailList) {
                        callback.onPhotoDetailLoaded(detailList);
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
    public void saveAll(@NonNull PhotoDetail photoDetail) {
        photoContentRemoteDataSource.saveAll(photoDetail);
        photoContentLocalDataSource.saveAll(photoDetail);
    }


    /**
     * Merges by id. With cache {a, b}, items [b2, c] sharing b's id for b2, and clearData false,
     * the map becomes a, b2, c, because a replaced key keeps its original position. With clearData
     * true it becomes b2, c.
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
