/*
 * Defines the callback-based operations behind the home content: account lists and saving, loading
 * and saving user detail, recording a stream in history, checking login status, loading the EPG,
 * loading video detail, and rating a video. Each asynchronous call reports through its own
 * callback type with a success method and a failure method. saveUserDetail is the only operation
 * without a callback. EPG and rating results come wrapped in AccountResponse, and video detail
 * comes in CommonResponse.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.Map;

import tv.evdavo.bodyinbalance.data.bean.AccountItem;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.EPGItem;
import tv.evdavo.bodyinbalance.data.bean.RatingDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;

public interface HomeContentDataSource {

    interface LoadAccountCallback {

        void onAccountsLoaded(@NonNull List<AccountItem> accounts);

        void onAccountLoaded(@NonNull AccountItem account);

        void onDataNotAvailable();
    }

    interface SaveAccountCallback {

        void onSaved();

        void onSaveNotAvailable();
    }

    interface LoadUserDetailCallback {

        void onContentLoaded(@NonNull UserDetail userDetail);

        void onDataNotAvailable();
    }

    interface SaveHistoryCallback {

        void onHistorySaved();

        void onSavedNotAvailable();
    }

    /**
     * Neither method carries data; the outcome is signalled only by which one is called.
     */
    interface CheckLoginCallback {

        void onChecked();

        void onNotChecked();
    }

    interface LoadEPGCallback {

        /**
         * The payload maps string keys to lists of EPGItem and is wrapped in an AccountResponse.
         */
        void onEPGLoaded(@NonNull AccountResponse<Map<String, List<EPGItem>>> responseEPG);

        void onEPGNotAvailable();
    }

    interface LoadVideoDetailCallback {

        void onVideoDetailLoaded(@NonNull CommonResponse<VideosItem> response);

        void onDataNotAvailable();
    }

    interface LikeVideoCallback {

        void onVideoLiked(@NonNull AccountResponse<RatingDetail> responseLike);

        void onVideoLikeNotAvailable();
    }

    /**
     * Gets accounts from data source
     */
    void getAccountList(@NonNull LoadAccountCallback callback);

    void getAccountHostResult(int host, @NonNull LoadAccountCallback callback);

    void saveAccount(@NonNull AccountItem item, @NonNull SaveAccountCallback callback);

    void saveAllAccounts(@NonNull List<AccountItem> items, @NonNull SaveAccountCallback callback);

    /**
     * Its flags are forceUpdate and clearData, not the showCache and forceRefresh pair that
     * AccountDataSource uses for the method of the same name.
     */
    void getUserDetailResult(@NonNull String userId, boolean forceUpdate, boolean clearData, @NonNull LoadUserDetailCallback callback);

    void saveUserDetail(@NonNull UserDetail userDetail);

    void saveHistory(@NonNull StreamItem stream, @NonNull SaveHistoryCallback callback);

    void checkLoginStatus(@NonNull CheckLoginCallback callback);

    void getEPG(@NonNull LoadEPGCallback callback);

    void getVideoDetail(@NonNull String videoId, @NonNull LoadVideoDetailCallback callback);

    /**
     * All three rating inputs are strings, including the rating itself.
     */
    void likeVideo(@NonNull String type, @NonNull String id, @NonNull String rating, @NonNull LikeVideoCallback callback);
}
