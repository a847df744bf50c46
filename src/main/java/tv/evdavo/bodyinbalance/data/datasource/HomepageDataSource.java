/*
 * Defines callback-based loading of homepage content and of a single video's detail, using the
 * same payload types as the homepage collection contract.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;

public interface HomepageDataSource {

    interface LoadHomepageContentCallback {

        void onContentLoaded(@NonNull CommonResponse<VideoDataItem> response);

        void onDataNotAvailable();
    }

    /**
     * Three outcomes: success with a response, an error that still carries a response, and a
     * failure with no data.
     */
    interface LoadVideoDetailCallback {

        void onVideoDetailLoaded(@NonNull CommonResponse<VideosItem> response);

        void onPromptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> response);

        void onDataNotAvailable();
    }

    void getHomepageContent(@NonNull LoadHomepageContentCallback callback);

    void getVideoDetail(@NonNull String videoId, @NonNull LoadVideoDetailCallback callback);
}
