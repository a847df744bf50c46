/*
 * Supplies a user's photo list, video list, recommended videos, profile detail and single video or
 * photo details. Each is requested from the remote data source first, with the local source used
 * only when the remote reports no data. Each of the three list kinds has its own in-memory map
 * keyed by item id, filled by a matching refresh method and answered from directly when a load has
 * already happened and forceUpdate is false. Remote results reach the caller first and are then
 * written to both sources through the matching save method, while local fallback results are
 * passed on unsaved. Detail lookups keep no cache and save only the first element of a non-empty
 * remote list.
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
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.datasource.UserTabContentDataSource;
import tv.evdavo.bodyinbalance.data.local.UserTabContentLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.UserTabContentRemoteDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class UserTabContentRepository implements UserTabContentDataSource {

    private static String LOG_TAG = "UserTabContentRepository";

    @Nullable
    private static UserTabContentRepository INSTANCE = null;

    @NonNull
    private UserTabContentRemoteDataSource userTabContentRemoteDataSource;

    @NonNull
    private UserTabContentLocalDataSource userTabContentLocalDataSource;

    /**
     * None of the three maps is keyed by user, so a call with forceUpdate false returns whatever
     * the last load stored, even for a different userId. Each map stays null until its first
     * successful load.
     */
    private Map<String, PhotoItem> mPhotoItemCaches;
    private Map<String, StreamItem> mStreamItemCaches;
    private Map<String, StreamItem> mRecommendVideoCaches;

    public UserTabContentRepository(@NonNull UserTabContentRemoteDataSource userTabContentRemoteDataSource, @NonNull UserTabContentLocalDataSource userTabContentLocalDataSource) {
        this.userTabContentRemoteDataSource = userTabContentRemoteDataSource;
        this.userTabContentLocalDataSource = userTabContentLocalDataSource;
    }

    public static UserTabContentRepository newInstance(@NonNull UserTabContentRemoteDataSource listRemoteDataSource, @NonNull UserTabContentLocalDataSource listLocalDataSource) {
        if (INSTANCE == null) {
            return new UserTabContentRepository(listRemoteDataSource, listLocalDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void getUserPhotoContentList(@NonNull final String userId, boolean forceUpdate, final boolean clearData, @NonNull final LoadPhotoContentCallback callback) {
        L.i(LOG_TAG + " getUserPhotoContentList.userId: " + userId + ", forceUpdate: " + forceUpdate + ", clearData: " + clearData);

        // An existing map is enough to skip both sources, even an empty one.
        if(mPhotoItemCaches != null && !forceUpdate) {
            callback.onContentLoaded(new ArrayList<PhotoItem>(mPhotoItemCaches.values()));
            return;
        }

        // forceUpdate and clearData shape only the remote request and the cache merge; the local
        // fallback is always asked with false and false.
        userTabContentRemoteDataSource.getUserPhotoContentList(userId, forceUpdate, clearData, new UserTabContentDataSource.LoadPhotoContentCallback() {
            @Override
            public void onContentLoaded(@NonNull List<PhotoItem> items) {
                // With clearData false the new page is merged into earlier entries, and the caller
                // receives the whole accumulated list, not only this response.
                refreshPhotoItemCaches(clearData,items);
                callback.onContentLoaded(new ArrayList<PhotoItem>(mPhotoItemCaches.values()));
                // The save follows the callback, so the caller is answered before either source is
                // written.
                saveAllPhotos(items);
            }

            @Override
            public void onDataNotAvailable() {
                userTabContentLocalDataSource.getUserPhotoContentList(userId, false, false, new UserTabContentDataSource.LoadPhotoContentCallback() {
                    @Override
                    public void onContentLoaded(@NonNull List<PhotoItem> items) {
                        // Local data replaces the cache regardless of the caller's clearData.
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

    /**
     * Writes the same list to the remote source and then to the local one; this is the only place
     * where remote photo results are persisted.
     */
    @Override
    public void saveAllPhotos(@NonNull List<PhotoItem> items) {
        userTabContentRemoteDataSource.saveAllPhotos(items);
        userTabContentLocalDataSource.saveAllPhotos(items);
    }

    @Override
    public void getUserVideoContentList(@NonNull final String userId, boolean forceUpdate, final boolean clearData, @NonNull final LoadVideoContentCallback callback) {
        L.i(LOG_TAG + " getUserVideoContentList.userId: " + userId + ", forceUpdate: " + forceUpdate + ", clearData: " + clearData);

        // Follows the same rules as the photo list but reads the separate stream map.
        if(mStreamItemCaches != null && !forceUpdate) {
            callback.onContentLoaded(new ArrayList<StreamItem>(mStreamItemCaches.values()));
            return;
        }

        userTabContentRemoteDataSource.getUserVideoContentList(userId, forceUpdate, clearData, new UserTabContentDataSource.LoadVideoContentCallback() {
            @Override
            public void onContentLoaded(@NonNull List<StreamItem> items) {
                // Merging depends on clearData as in the photo path; the caller gets the
                // accumulated map values.
                refreshStreamItemCaches(clearData,items);
                callback.onContentLoaded(new ArrayList<StreamItem>(mStreamItemCaches.values()));
                saveAllVideos(items);
            }

            @Override
            public void onDataNotAvailable() {
                userTabContentLocalDataSource.getUserVideoContentList(userId, false, false, new UserTabContentDataSource.LoadVideoContentCallback() {
                    @Override
                    public void onContentLoaded(@NonNull List<StreamItem> items) {
                        // Local results clear and refill the stream map.
                        refreshStreamItemCaches(true,items);
                        callback.onContentLoaded(new ArrayList<StreamItem>(mStreamItemCaches.values()));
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
    public void saveAllVideos(@NonNull List<StreamItem> items) {
        userTabContentRemoteDataSource.saveAllVideos(items);
        userTabContentLocalDataSource.saveAllVideos(items);
    }

    /**
     * Example: with map {p1, p2}, items [p2b, p3] where p2b shares p2's id, and clearData false,
     * the result is p1, p2b, p3, because LinkedHashMap keeps a replaced key in its first position.
     * With clearData true the result is p2b, p3.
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

    /**
     * Follows the photo merge rules but touches only mStreamItemCaches, so recommended videos are
     * left as they were.
     */
    private void refreshStreamItemCaches(boolean clearData, List<StreamItem> itemList) {
        if(mStreamItemCaches == null) {
            mStreamItemCaches = new LinkedHashMap<>();
        }
        if(clearData) {
            mStreamItemCaches.clear();
        }
        for(StreamItem item: itemList) {
            mStreamItemCaches.put(item.getId(), item);
        }
    }


    @Override
    public void getUserDetailResult(@NonNull final String userId, boolean forceUpdate, boolean clearData, @NonNull final LoadUserDetailCallback callback) {
        L.i(LOG_TAG + " getUserDetailResult.userId: " + userId + ", forceUpdate: " + forceUpdate + ", clearData: " + clearData);
        // Unlike the list methods there is no cache check, so every call reaches the remote
        // source; clearData is only forwarded.
        userTabContentRemoteDataSource.getUserDetailResult(userId, forceUpdate, clearData, new UserTabContentDataSource.LoadUserDetailCallback() {
            @Override
            public void onContentLoaded(@NonNull UserDetail userDetail) {
                callback.onContentLoaded(userDetail);
                // The detail is stored only after the caller has received it.
                saveUserDetail(userDetail);
            }

            @Override
            public void onDataNotAvailable() {
                // The local answer is returned as it is and not written back.
                userTabContentLocalDataSource.getUserDetailResult(userId, false, false, new UserTabContentDataSource.LoadUserDetailCallback() {
                    @Override
                    public void onContentLoaded(@NonNull UserDetail userDetail) {
                        callback.onContentLoaded(userDetail);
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
    public void saveUserDetail(@NonNull UserDetail item) {
        userTabContentRemoteDataSource.saveUserDetail(item);
        userTabContentLocalDataSource.saveUserDetail(item);
    }

    @Override
    public void getUserRecommendVideoContentList(@NonNull final String userId, boolean forceUpdate, final boolean clearData, @NonNull final LoadUserRecommendVideosCallback callback) {
        L.i(LOG_TAG + " getUserRecommendVideoContentList.userId: " + userId + ", forceUpdate: " + forceUpdate + ", clearData: " + clearData);

        // Uses its own map, so recommended videos never mix with the user's own video list even
        // though both hold StreamItem.
        if(mRecommendVideoCaches != null && !forceUpdate) {
            callback.onContentLoaded(new ArrayList<StreamItem>(mRecommendVideoCaches.values()));
            return;
        }

        userTabContentRemoteDataSource.getUserRecommendVideoContentList(userId, forceUpdate, clearData, new UserTabContentDataSource.LoadUserRecommendVideosCallback() {
            @Override
            public void onContentLoaded(@NonNull List<StreamItem> items) {
                // With clearData false, earlier recommendations stay and new ids are appended
                // after them.
                refreshRecommendVideoCaches(clearData,items);
                callback.onContentLoaded(new ArrayList<StreamItem>(mRecommendVideoCaches.values()));
                saveAllUserRecommendVideos(items);
            }

            @Override
            public void onDataNotAvailable() {
                userTabContentLocalDataSource.getUserRecommendVideoContentList(userId, false, false, new UserTabContentDataSource.LoadUserRecommendVideosCallback() {
                    @Override
                    public void onContentLoaded(@NonNull List<StreamItem> items) {
                        // Local fallback always starts the recommendation map afresh.
                        refreshRecommendVideoCaches(true,items);
                        callback.onContentLoaded(new ArrayList<StreamItem>(mRecommendVideoCaches.values()));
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
    public void saveAllUserRecommendVideos(@NonNull List<StreamItem> items) {
        userTabContentRemoteDataSource.saveAllUserRecommendVideos(items);
        userTabContentLocalDataSource.saveAllUserRecommendVideos(items);
    }

    /**
     * Applies the same merge rules as the other refresh methods, to mRecommendVideoCaches alone.
     */
    private void refreshRecommendVideoCaches(boolean clearData, List<StreamItem> itemList) {
        if(mRecommendVideoCaches == null) {
            mRecommendVideoCaches = new LinkedHashMap<>();
        }
        if(clearData) {
            mRecommendVideoCaches.clear();
        }
        for(StreamItem item: itemList) {
            mRecommendVideoCaches.put(item.getId(), item);
        }
    }

    @Override
    public void getUserVideoDetail(@NonNull final String videodetailid, @NonNull final LoadUserVideoDetailCallback callback) {
        L.i(LOG_TAG + " getUserVideoDetail.streamId: " + videodetailid);
        // Details are never cached in memory, so each call goes to the remote source first.
        userTabContentRemoteDataSource.getUserVideoDetail(videodetailid, new LoadUserVideoDetailCallback() {
            @Override
            public void onUserVideoDetailLoaded(@NonNull List<StreamDetail> detailList) {
                callback.onUserVideoDetailLoaded(detailList);
                // Only the first detail is saved, and an empty list is forwarded without any save.
                if (detailList.size() > 0) {
                    saveUserVideoDetail(detailList.get(0));
                }
            }

            @Override
            public void onDataNotAvailable() {
                userTabContentLocalDataSource.getUserVideoDetail(videodetailid, new LoadUserVideoDetailCallback() {
                    @Override
                    public void onUserVideoDetailLoaded(@NonNull List<StreamDetail> detailList) {
                        callback.onUserVideoDetailLoaded(detailList);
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
    public void saveUserVideoDetail(@NonNull StreamDetail streamDetail) {
        // Writes to the remote source first and then to the local one.
        userTabContentRemoteDataSource.saveUserVideoDetail(streamDetail);
        userTabContentLocalDataSource.saveUserVideoDetail(streamDetail);

    }

    @Override
    public void getUserPhotoDetail(@NonNull final String photodetailid, @NonNull final LoadUserPhotoDetailCallback callback) {

        L.i(LOG_TAG + " getUserPhotoDetail.photoId: " + photodetailid);

        // Follows the video detail flow: remote first, local only after the remote reports no
        // data.
        userTabContentRemoteDataSource.getUserPhotoDetail(photodetailid, new LoadUserPhotoDetailCallback() {
            @Override
            public void onUserPhotoDetailLoaded(@NonNull List<PhotoDetail> detailList) {
                callback.onUserPhotoDetailLoaded(detailList);
                // An empty list is passed to the caller but nothing is saved; otherwise only the
                // first element is stored.
                if (detailList.size() > 0) {
                    saveUserPhotoDetail(detailList.get(0));
                }
            }

            @Override
            public void onDataNotAvailable() {
                // Local results are handed back without saving, so the local store is not
                // rewritten with its own data.
                userTabContentLocalDataSource.getUserPhotoDetail(photodetailid, new LoadUserPhotoDetailCallback() {
                    @Override
                    public void onUserPhotoDetailLoaded(@NonNull List<PhotoDetail> detailList) {
                        callback.onUserPhotoDetailLoaded(detailList);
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
    public void saveUserPhotoDetail(@NonNull PhotoDetail photoDetail) {
        // Stores the detail in both sources, remote before local.
        userTabContentRemoteDataSource.saveUserPhotoDetail(photoDetail);
        userTabContentLocalDataSource.saveUserPhotoDetail(photoDetail);

    }


}
