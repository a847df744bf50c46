/*
 * Defines loading StreamDetail entries for a numeric stream id through a callback that receives a
 * list, and saving one StreamDetail without a callback.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.StreamDetail;

public interface StreamDetailDataSource {

    interface LoadStreamDetailCallback {

        void onStreamDetailLoaded(@NonNull List<StreamDetail> details);

        void onDataNotAvailable();
    }

    void getStreamDetail(long streamId, @NonNull LoadStreamDetailCallback callback);

    void saveAll(@NonNull StreamDetail stream);
}
