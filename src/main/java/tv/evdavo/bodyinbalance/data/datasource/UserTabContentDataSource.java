/*
 * Declares how user-tab content is fetched and stored: per-user photo and video lists, single
 * photo or video details, a user profile and a channel's recommended videos. Each getter hands its
 * result to its own callback, whose success method carries the data and whose onDataNotAvailable
 * signals that there is no result. Each save method takes the same bean types those callbacks
 * deliver, so an implementation can store what it loaded and serve it on a later request.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;

public interface UserTabContentDataSource {
    /**
     * Delivers a list of StreamDetail even though getUserVideoDetail is asked for a single
     * videoId, while saveUserVideoDetail stores one item at a time.
     */
    interface LoadUserVideoDetailCallback {
        void onUserVideoDetailLoaded(@NonNull List<StreamDetail> streamDetail);
        void onDataNotAvailable();
    }

    interface LoadUserPhotoDetailCallback {
        void onUserPhotoDetailLoaded(@NonNull List<PhotoDetail> photoDetail);
        void onDataNotAvailable();
    }

    interface LoadPhotoContentCallback {
        void onContentLoaded(@NonNull List<PhotoItem> photos);
        void onDataNotAvailable();
    }

    interface LoadVideoContentCallback {
        void onContentLoaded(@NonNull List<StreamItem> streams);
        void onDataNotAvailable();
    }

    interface LoadUserRecommendVideosCallback {
        void onContentLoaded(@NonNull List<StreamItem> streams);
        void onDataNotAvailable();
    }

    interface LoadUserDetailCallback {
        void onContentLoaded(@NonNull UserDetail user);
        void onDataNotAvailable();
    }

    void getUserVideoDetail(@NonNull String videoId, @NonNull LoadUserVideoDetailCallback callback);

    void getUserPhotoDetail(@NonNull String photoId, @NonNull LoadUserPhotoDetailCallback callback);

    /**
     * The forceUpdate and clearData flags are only passed through by this interface, so their
     * effect on caching is defined by each implementation.
     */
    void getUserPhotoContentList(@NonNull String userId, boolean forceUpdate, boolean clearData, @NonNull LoadPhotoContentCallback callback);

    void getUserVideoContentList(@NonNull String userId, boolean forceUpdate, boolean clearData, @NonNull LoadVideoContentCallback callback);

    void getUserDetailResult(@NonNull String userId, boolean forceUpdate, boolean clearData, @NonNull LoadUserDetailCallback callback);

    /**
     * Keyed by a channel id rather than a user id, and takes isRefresh and isLoadMore in place of
     * the force and clear flags.
     */
    void getUserRecommendVideoContentList(@NonNull String channelId, boolean isRefresh, boolean isLoadMore, @NonNull LoadUserRecommendVideosCallback callback);

    void saveAllVideos(@NonNull List<StreamItem> streams);

    void saveAllPhotos(@NonNull List<PhotoItem> photoItems);

    void saveUserVideoDetail(@NonNull StreamDetail streamDetail);

    void saveUserPhotoDetail(@NonNull PhotoDetail photoDetail);

    void saveUserDetail(@NonNull UserDetail userDetail);

    void saveAllUserRecommendVideos(@NonNull List<StreamItem> streams);
}
