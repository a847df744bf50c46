/*
 * Defines callback-based loading of photo lists and photo detail, plus two saveAll overloads with
 * no callback: one takes a list of PhotoItem and the other a single PhotoDetail.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;

public interface PhotoContentDataSource {

    interface LoadPhotoContentCallback {

        void onContentLoaded(@NonNull List<PhotoItem> photos);

        void onDataNotAvailable();
    }

    interface LoadPhotoDetailCallback {

        void onPhotoDetailLoaded(@NonNull List<PhotoDetail> details);

        void onDataNotAvailable();
    }

    /**
     * forceUpdate and clearData are handed to the implementation; this interface does not fix what
     * they do.
     */
    void getPhotoContentList(boolean forceUpdate, boolean clearData, @NonNull LoadPhotoContentCallback callback);

    void saveAll(@NonNull List<PhotoItem> photos);

    void saveAll(@NonNull PhotoDetail photoDetail);

    void getPhotoDetail(@NonNull String photoId, @NonNull LoadPhotoDetailCallback callback);
}
