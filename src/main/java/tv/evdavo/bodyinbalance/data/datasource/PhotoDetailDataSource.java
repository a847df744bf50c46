/*
 * Defines loading the comments of one photo by id through a callback, with comments delivered as
 * PhotoItem values, and saving a list of PhotoItem with no callback.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.PhotoItem;

public interface PhotoDetailDataSource {

    interface LoadPhotoCommentsCallback {

        void onPhotoCommentsLoaded(@NonNull List<PhotoItem> photos);

        void onDataNotAvailable();
    }

    void getPhotoComments(@NonNull String photoId, @NonNull LoadPhotoCommentsCallback callback);

    void saveAll(@NonNull List<PhotoItem> photos);
}
