/*
 * Serves accounts and user profiles from the app's local database. A single shared instance asks
 * DatabaseCreator to build the database once. Each method then fetches the database handle lazily
 * and moves its work off the main thread: reads use AsyncTask, so results reach the callback in
 * onPostExecute on the main thread, while writes run in a plain Thread inside a transaction. If
 * DatabaseCreator holds no database yet, a method returns without calling its callback.
 */
package tv.evdavo.bodyinbalance.data.local;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.AccountItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.database.AppDatabase;
import tv.evdavo.bodyinbalance.data.database.DatabaseCreator;
import tv.evdavo.bodyinbalance.data.datasource.AccountDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class AccountLocalDataSource implements AccountDataSource {
    private static String LOG_TAG = "AccountLocalDataSource";
    /**
     * Shared instance, created on the first newInstance call and returned by every later call.
     */
    @Nullable
    private static AccountLocalDataSource INSTANCE;

    /**
     * Database handle. It stays null until a method call finds a database in DatabaseCreator, and
     * is reused after that.
     */
    @Nullable
    private AppDatabase mDb;

    /**
     * The context is used only when the instance is first built; later calls ignore it and return
     * the cached object.
     */
    public static AccountLocalDataSource newInstance(@NonNull Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AccountLocalDataSource(context);
        }
        return INSTANCE;
    }

    /**
     * Triggers database creation only if DatabaseCreator reports that none exists, so repeated
     * data sources share one database.
     */
    private AccountLocalDataSource(@NonNull Context context) {
        DatabaseCreator creator = DatabaseCreator.getInstance();
        if (!creator.isDbCreated()) {
            creator.createDb(context);
        }
    }

    @Override
    public void getAccountList(@NonNull final LoadAccountCallback callback) {
        L.i(LOG_TAG + " getAccountList");
        // This check is repeated on every call, so a database that was not ready at construction
        // is picked up later.
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            new AsyncTask<Void, Void, List<AccountItem>>() {
                @Override
                protected void onPostExecute(List<AccountItem> accountItems) {
                    super.onPostExecute(accountItems);
                    // An empty list still counts as loaded; only a null result from
                    // queryAllAccounts leads to onDataNotAvailable.
                    if (accountItems != null) {
                        L.i(LOG_TAG + " list.size: " + accountItems.size());
                        callback.onAccountsLoaded(accountItems);
                    } else {
                        L.e(LOG_TAG + " list is null");
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected List<AccountItem> doInBackground(Void... voids) {
                    // Runs on the AsyncTask worker thread, so the DAO query stays off the main
                    // thread. mDb is non-null here because execute is reached only after the null
                    // check.
                    return mDb.accountItemDao().queryAllAccounts();
                }
            }.execute();
        }
    }

    @Override
    public void getAccountHostResult(final int host, @NonNull final LoadAccountCallback callback) {
        L.i(LOG_TAG + " getAccountHostResult");
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            new AsyncTask<Void, Void, AccountItem>() {
                @Override
                protected void onPostExecute(AccountItem result) {
                    super.onPostExecute(result);
                    if (result != null) {
                        callback.onAccountLoaded(result);
                    } else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected AccountItem doInBackground(Void... voids) {
                    return mDb.accountItemDao().queryHostAccount(host);
                }
            }.execute();
        }
    }

    @Override
    public void saveAllAccounts(@NonNull final List<AccountItem> accounts,
                                @NonNull final SaveAccountCallback callback) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The insert, the onSaved call and setTransactionSuccessful share one
                    // transaction on this worker thread, so callbacks run off the main thread. If
                    // insertAll or onSaved throws, setTransactionSuccessful is skipped,
                    // endTransaction rolls the insert back, and onSaveNotAvailable is called
                    // instead.
                    mDb.beginTransaction();
                    try {
                        mDb.accountItemDao().insertAll(accounts);
                        callback.onSaved();
                        mDb.setTransactionSuccessful();
                    } catch (Exception e) {
                        callback.onSaveNotAvailable();
                    } finally {
                        mDb.endTransaction();
                    }
                }
            }).start();
        }
    }

    @Override
    public void saveAccount(@NonNull final AccountItem account,
                            @NonNull final SaveAccountCallback callback) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Follows the same transaction pattern as saveAllAccounts for a single
                    // account: success is reported before the transaction is marked successful,
                    // and any exception rolls it back.
                    mDb.beginTransaction();
                    try {
                        mDb.accountItemDao().insertItem(account);
                        callback.onSaved();
                        mDb.setTransactionSuccessful();
                    } catch (Exception e) {
                        callback.onSaveNotAvailable();
                    } finally {
                        mDb.endTransaction();
                    }
                }
            }).start();
        }
    }

    @Override
    public void getUserDetailResult(@NonNull final String userId, boolean showCache, boolean forceRefresh, @NonNull final LoadUserDetailCallback callback) {
        L.i(LOG_TAG + " getUserDetailResult.userId: " + userId);
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            new AsyncTask<Void, Void, UserDetail>() {
                @Override
                protected void onPostExecute(UserDetail userDetail) {
                    super.onPostExecute(userDetail);
                    if (userDetail != null) {
                        callback.onContentLoaded(userDetail);
                    } else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected UserDetail doInBackground(Void... voids) {
                    return mDb.userDetailDao().queryUserDetailById(userId);
                }
            }.execute();
        }
    }

    @Override
    public void saveUserDetail(@NonNull final UserDetail userDetail) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // There is no catch block and no callback here: if insertAll throws,
                    // endTransaction rolls back the insert and the exception ends this worker
                    // thread.
                    mDb.beginTransaction();
                    try {
                        mDb.userDetailDao().insertAll(userDetail);
                        mDb.setTransactionSuccessful();
                    } finally {
                        mDb.endTransaction();
                    }
                }
            }).start();
        }
    }

    @Override
    public void getAccountDetailResult(@NonNull final String userId, @NonNull final LoadAccountDetailCallback callback) {
        L.i(LOG_TAG + " getAccountDetailResult.userId: " + userId);
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            new AsyncTask<Void, Void, UserDetail>() {
                @Override
                protected void onPostExecute(UserDetail userDetail) {
                    super.onPostExecute(userDetail);
                    if (userDetail != null) {
                        callback.onDetailLoaded(userDetail);
                    } else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected UserDetail doInBackground(Void... voids) {
                    return mDb.userDetailDao().queryUserDetailById(userId);
                }
            }.execute();
        }
    }
}
