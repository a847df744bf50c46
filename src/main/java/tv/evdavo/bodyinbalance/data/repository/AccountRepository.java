/*
 * Serves account lists and single host accounts from the local source only. User detail and
 * account detail are fetched remotely first and fall back to the local source when the remote
 * reports no data. A remote hit is passed to the caller before it is written back to both sources
 * through saveUserDetail. Account lists pass through an insertion-ordered in-memory map keyed by
 * user ID, which is rebuilt from scratch on each successful load. One shared instance comes from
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
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.datasource.AccountDataSource;
import tv.evdavo.bodyinbalance.data.local.AccountLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.AccountRemoteDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class AccountRepository implements AccountDataSource {

    /**
     * Set by the first newInstance call and never reset, so later calls return that same instance
     * and ignore the sources they pass in.
     */
    @Nullable private static AccountRepository INSTANCE = null;

    private static String LOG_TAG = AccountRepository.class.getSimpleName();

    @NonNull private AccountRemoteDataSource accountRemoteDataSource;
    @NonNull private AccountLocalDataSource accountLocalDataSource;

    /**
     * Null until the first successful list load creates it in refreshAccountItemCaches;
     * getAccountList reads it only after that method has run.
     */
    private Map<String, AccountItem> mAccountItemCaches;

    /**
     * Builds an instance apart from the shared one in INSTANCE, with its own empty list cache.
     */
    public AccountRepository(@NonNull AccountRemoteDataSource accountRemoteDataSource,
                             @NonNull AccountLocalDataSource accountLocalDataSource) {
        this.accountRemoteDataSource = accountRemoteDataSource;
        this.accountLocalDataSource = accountLocalDataSource;
    }

    public static AccountRepository newInstance(@NonNull AccountRemoteDataSource accountRemoteDataSource,
                                                @NonNull AccountLocalDataSource accountLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new AccountRepository(accountRemoteDataSource, accountLocalDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void getAccountList(@NonNull final AccountDataSource.LoadAccountCallback callback) {
        accountLocalDataSource.getAccountList(new AccountDataSource.LoadAccountCallback() {
            @Override
            public void onAccountLoaded(@NonNull AccountItem account) {
            }

            @Override
            public void onAccountsLoaded(@NonNull List<AccountItem> accounts) {
                // The cache is cleared first, so accounts from earlier loads that are missing now
                // drop out. Repeated user IDs collapse into one entry that keeps its first
                // position but holds the last item's data; for example, items with IDs a, b, a
                // give two entries in order a, b, with the second a stored.
                refreshAccountItemCaches(true, accounts);

                // A fresh copy of the map values, so the caller can change the list without
                // touching the cache.
                callback.onAccountsLoaded(new ArrayList<AccountItem>(mAccountItemCaches.values()));
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * With clear false the items are merged in, replacing entries whose user ID already exists;
     * getAccountList always passes true.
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
                                     @NonNull final AccountDataSource.LoadAccountCallback callback) {
        // Looks up a single account by host number, answered by the local source alone with no
        // remote step.
        accountLocalDataSource.getAccountHostResult(host,new AccountDataSource.LoadAccountCallback() {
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
                                @NonNull final AccountDataSource.SaveAccountCallback callback) {
        // Accounts are saved to the local source only; the in-memory list reflects them only after
        // the next getAccountList.
        accountLocalDataSource.saveAllAccounts(accounts, new AccountDataSource.SaveAccountCallback() {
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
                            @NonNull final AccountDataSource.SaveAccountCallback callback) {
        // Local-only save; the outcome is relayed to the caller one to one.
        accountLocalDataSource.saveAccount(account, new AccountDataSource.SaveAccountCallback() {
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
                                    boolean showCache,
                                    boolean forceRefresh,
                                    @NonNull final AccountDataSource.LoadUserDetailCallback callback) {
        L.i(LOG_TAG + " getUserDetailResult.userId: " + userId);
        // The two flags go to the remote source unchanged; the local fallback below always
        // receives false for both.
        accountRemoteDataSource.getUserDetailResult(userId, showCache, forceRefresh, new AccountDataSource.LoadUserDetailCallback() {
            @Override
            public void onContentLoaded(@NonNull UserDetail content) {
                    // The caller gets the result before the save runs, so the write-back does not
                    // hold up the callback.
                    callback.onContentLoaded(content);

                // Writes the fresh detail to both the remote and the local source, which gives the
                // local fallback data on later calls.
                saveUserDetail(content);
            }

            @Override
            public void onDataNotAvailable() {
                // Reached only when the remote has no data; a local miss as well becomes the
                // caller's onDataNotAvailable.
                accountLocalDataSource.getUserDetailResult(userId, false, false, new AccountDataSource.LoadUserDetailCallback() {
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
        // Remote first, then local; neither call takes a callback, so the caller gets no result
        // from either save.
        accountRemoteDataSource.saveUserDetail(content);
        accountLocalDataSource.saveUserDetail(content);
    }

    @Override
    public void getAccountDetailResult(@NonNull final String userId,
                                       @NonNull final AccountDataSource.LoadAccountDetailCallback callback) {
        L.i(LOG_TAG + " loadAccountDetail.userId: " + userId);

        // Same remote-then-local order as getUserDetailResult, but through the detail callback and
        // without the two flags; a remote hit is also saved via saveUserDetail.
        accountRemoteDataSource.getAccountDetailResult(userId, new AccountDataSource.LoadAccountDetailCallback() {
            @Override
            public void onDetailLoaded(@NonNull UserDetail detail) {

                callback.onDetailLoaded(detail);

                saveUserDetail(detail);
            }

            @Override
            public void onDataNotAvailable() {
                accountLocalDataSource.getAccountDetailResult(userId, new AccountDataSource.LoadAccountDetailCallback() {
                    @Override
                    public void onDetailLoaded(@NonNull UserDetail detail) {
                        callback.onDetailLoaded(detail);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }
                });
            }
        });
    }
}
