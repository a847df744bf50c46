/*
 * Combines account handling, in the same flow as the account repository, with remote-only calls
 * for video detail, likes, login status and the EPG. Account lists and host lookups come from the
 * local source. User detail goes remote first, falls back to the local source and is written back
 * to both. Watch history is saved locally. The remote-only calls relay each response or failure
 * with no fallback and no caching. Account lists pass through an insertion-ordered map keyed by
 * user ID that is cleared on each successful load, and one shared instance is created by
 * newInstance.
 */
package tv.evdavo.bodyinbalance.data.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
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
import tv.evdavo.bodyinbalance.data.datasource.HomeContentDataSource;
import tv.evdavo.bodyinbalance.data.local.HomeContentLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.HomeContentRemoteDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class HomeContentRepository implements HomeContentDataSource {

    /**
     * Set by the first newInstance call; later calls return it and ignore their arguments.
     */
    @Nullable private static HomeContentRepository INSTANCE = null;

    private static String LOG_TAG = HomeContentRepository.class.getSimpleName();

    @NonNull private HomeContentRemoteDataSource homeContentRemoteDataSource;
    @NonNull private HomeContentLocalDataSource homeContentLocalDataSource;

    /**
     * Null until the first successful getAccountList; that load creates it before the caller reads
     * it.
     */
    private Map<String, AccountItem> mAccountItemCaches;

    public HomeContentRepository(@NonNull HomeContentRemoteDataSource homeContentRemoteDataSource,
                                 @NonNull HomeContentLocalDataSource homeContentLocalDataSource) {
        this.homeContentRemoteDataSource = homeContentRemoteDataSource;
        this.homeContentLocalDataSource = homeContentLocalDataSource;
    }

    public static HomeContentRepository newInstance(@NonNull HomeContentRemoteDataSource homeContentRemoteDataSource,
                                                    @NonNull HomeContentLocalDataSource homeContentLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new HomeContentRepository(homeContentRemoteDataSource, homeContentLocalDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void getAccountList(@NonNull final LoadAccountCallback callback) {
        L.i(LOG_TAG + " getAccountList");

        // Account lists come from the local source only.
        homeContentLocalDataSource.getAccountList(new LoadAccountCallback() {
            @Override
            public void onAccountLoaded(@NonNull AccountItem account) {
            }

            @Override
            public void onAccountsLoaded(@NonNull List<AccountItem> accounts) {
                // Clearing first means the result holds only this load's accounts. Repeated user
                // IDs keep their first position but the last item's data, so two items with the
                // same ID yield one entry.
                refreshAccountItemCaches(true, accounts);

                // A copy of the values, so the caller's list and the cache stay separate.
                callback.onAccountsLoaded(new ArrayList<AccountItem>(mAccountItemCaches.values()));
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * With clear false the items would be merged into the existing entries; getAccountList always
     * passes true.
     */
    private void refreshAccountItemCaches(boolean clear, List<AccountItem> items) {
        if (mAccountItemCaches == null) {
            mAccountItemCaches = new LinkedHashMap<>();
        }
        if (clear) {
            mAccountItemCaches.clear();
        }
        for (AccountItem item : items) {
            mAccountItemCaches.put(item.getUserId(), item);
        }
    }

    @Override
    public void getAccountHostResult(int host,
                                     @NonNull final LoadAccountCallback callback) {
        L.i(LOG_TAG + " getAccountHostResult.host: " + host);
        // Host lookups are answered by the local source alone.
        homeContentLocalDataSource.getAccountHostResult(host,new LoadAccountCallback() {
            @Override
            public void onAccountLoaded(@NonNull AccountItem account) {
                callback.onAccountLoaded(account);
            }

            @Override
            public void onAccountsLoaded(@NonNull List<AccountItem> accounts) {
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void saveAllAccounts(@NonNull List<AccountItem> accounts,
                                @NonNull final SaveAccountCallback callback) {
        // Saved to the local source only; the in-memory list picks the accounts up when the next
        // getAccountList rebuilds it from that source.
        homeContentLocalDataSource.saveAllAccounts(accounts, new SaveAccountCallback() {
            @Override
            public void onSaved() {
                callback.onSaved();
            }

            @Override
            public void onSaveNotAvailable() {
                callback.onSaveNotAvailable();
            }
        });
    }

    @Override
    public void saveAccount(@NonNull AccountItem account,
                            @NonNull final SaveAccountCallback callback) {
        // Local-only save, with the outcome forwarded one to one.
        homeContentLocalDataSource.saveAccount(account, new SaveAccountCallback() {
            @Override
            public void onSaved() {
                callback.onSaved();
            }

            @Override
            public void onSaveNotAvailable() {
                callback.onSaveNotAvailable();
            }
        });
    }

    @Override
    public void getUserDetailResult(@NonNull final String userId,
                                    boolean forceUpdate,
                                    boolean clearData,
                                    @NonNull final LoadUserDetailCallback callback) {
        L.i(LOG_TAG + " getUserDetailResult.userId: " + userId);
        // forceUpdate and clearData go to the remote source as given; the local fallback always
        // receives false for both.
        homeContentRemoteDataSource.getUserDetailResult(userId, forceUpdate, clearData, new LoadUserDetailCallback() {
            @Override
            public void onContentLoaded(@NonNull UserDetail content) {
                // The caller is notified first and the write-back runs afterwards, so the save
                // does not delay the callback.
                callback.onContentLoaded(content);

                // Stores the remote copy in both sources, so the local fallback has data the next
                // time the remote reports none.
                saveUserDetail(content);
            }

            @Override
            public void onDataNotAvailable() {
                // Fallback path: the caller's onDataNotAvailable fires only when the local source
                // misses as well.
                homeContentLocalDataSource.getUserDetailResult(userId, false, false, new LoadUserDetailCallback() {
                    @Override
                    public void onContentLoaded(@NonNull UserDetail content) {
                        callback.onContentLoaded(content);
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
    public void saveUserDetail(@NonNull UserDetail content) {
        // Remote then local, with no callback for either save.
        homeContentRemoteDataSource.saveUserDetail(content);
        homeContentLocalDataSource.saveUserDetail(content);
    }

    @Override
    public void saveHistory(@NonNull StreamItem item, @NonNull final SaveHistoryCallback callback) {
        // History is written to the local source only.
        homeContentLocalDataSource.saveHistory(item, new SaveHistoryCallback() {
            @Override
            public void onHistorySaved() {
                callback.onHistorySaved();
            }

            @Override
            public void onSavedNotAvailable() {
                callback.onSavedNotAvailable();
            }
        });
    }

    @Override
    public void getVideoDetail(@NonNull String videoId, @NonNull final LoadVideoDetailCallback callback) {
        L.i(LOG_TAG + " getVideoDetail.videoId: " + videoId);
        // Remote only: a failure reaches the caller as onDataNotAvailable with no local copy to
        // fall back on, and a loaded response is not saved.
        homeContentRemoteDataSource.getVideoDetail(videoId, new LoadVideoDetailCallback() {
            @Override
            public void onVideoDetailLoaded(@NonNull CommonResponse<VideosItem> content) {
                callback.onVideoDetailLoaded(content);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void likeVideo(@NonNull String type, @NonNull String id, @NonNull String rating, final @NonNull LikeVideoCallback callback) {
        L.i(LOG_TAG + " likeVideo.type: " + type + ", id: " + id + ", rating: " + rating);
        // Type, id and rating go to the remote source unchanged, and the rating response is passed
        // back as is.
        homeContentRemoteDataSource.likeVideo(type, id, rating, new LikeVideoCallback() {
            @Override
            public void onVideoLiked(@NonNull AccountResponse<RatingDetail> content) {
                callback.onVideoLiked(content);
            }

            @Override
            public void onVideoLikeNotAvailable() {
                callback.onVideoLikeNotAvailable();
            }
        });
    }

    @Override
    public void checkLoginStatus(@NonNull final CheckLoginCallback callback) {
        L.i(LOG_TAG + " checkLoginStatus");
        // Login status is checked only remotely; onChecked and onNotChecked are forwarded one to
        // one.
        homeContentRemoteDataSource.checkLoginStatus(new CheckLoginCallback() {
            @Override
            public void onChecked() {
                callback.onChecked();
            }

            @Override
            public void onNotChecked() {
                callback.onNotChecked();
            }
        });
    }

    @Override
    public void getEPG(@NonNull final LoadEPGCallback callback) {
        L.i(LOG_TAG + " getEPG");
        // The EPG map, holding a list of items per string key, is forwarded inside its response
        // wrapper without local storage.
        homeContentRemoteDataSource.getEPG(new LoadEPGCallback() {
            @Override
            public void onEPGLoaded(@NonNull AccountResponse<Map<String, List<EPGItem>>> content) {
                callback.onEPGLoaded(content);
            }

            @Override
            public void onEPGNotAvailable() {
                callback.onEPGNotAvailable();
            }
        });
    }
}
