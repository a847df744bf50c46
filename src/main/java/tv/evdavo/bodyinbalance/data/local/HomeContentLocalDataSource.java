/*
 * Serves account lists, user details and watch history from the app's local database behind
 * HomeContentDataSource. newInstance hands out one shared instance, and its first call has
 * DatabaseCreator build the database if needed. Each method then fetches the database handle
 * lazily into mDb. Reads run the DAO query in an AsyncTask and answer through the callback from
 * onPostExecute. Writes start a plain Thread that wraps the DAO insert in a transaction and report
 * from that thread. When no database handle can be obtained, a method returns without scheduling
 * work or calling its callback.
 */
package tv.evdavo.bodyinbalance.data.local;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.AccountItem;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.database.AppDatabase;
import tv.evdavo.bodyinbalance.data.database.DatabaseCreator;
import tv.evdavo.bodyinbalance.data.datasource.HomeContentDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;

/**
 * Concrete implementation of a data source as a db.
 */

public class HomeContentLocalDataSource implements HomeContentDataSource {

    private static String LOG_TAG = HomeContentLocalDataSource.class.getSimpleName();

    @Nullable
    private static HomeContentLocalDataSource INSTANCE;

    /**
     * Database handle, null until a call finds DatabaseCreator's database available; every method
     * repeats the lookup while it is still null.
     */
    @Nullable
    private AppDatabase mDb;

    /**
     * Creates the singleton on the first call only; later calls return it as is, so only the first
     * Context ever reaches the constructor.
     */
    public static HomeContentLocalDataSource newInstance(@NonNull Context context) {
        if (INSTANCE == null) {
            INSTANCE = new HomeContentLocalDataSource(context);
            return INSTANCE;
        }
        else {
            return INSTANCE;
        }
    }

    // Prevent direct instantiation.
    private HomeContentLocalDataSource(@NonNull Context context) {
        // createDb is skipped when DatabaseCreator already reports a database, so the other local
        // data sources can run this same check without creating it again.
        DatabaseCreator creator = DatabaseCreator.getInstance();
        if (!creator.isDbCreated()) {
            creator.createDb(context);
        }
    }

    @Override
    public void getAccountList(@NonNull final LoadAccountCallback callback) {
        L.i(LOG_TAG + " getAccountList");
        // The handle is fetched here rather than in the constructor, so a database that was not
        // ready at construction can still be picked up on a later call.
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            AsyncTask<Void, Void, List<AccountItem>> task = new AsyncTask<Void, Void, List<AccountItem>>() {

                @Override
                protected void onPostExecute(List<AccountItem> accountItems) {
                    super.onPostExecute(accountItems);
                    // An empty result counts as missing data. Zero rows go to onDataNotAvailable,
                    // while three rows reach onAccountsLoaded as a list of size three.
                    // onPostExecute runs on the main thread, so the callback is answered there.
                    if (accountItems != null && accountItems.size() > 0) {
                        L.i(LOG_TAG + " list.size: " + accountItems.size());
                        callback.onAccountsLoaded(accountItems);
                    }
                    else {
                        L.e(LOG_TAG + " list is null");
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected List<AccountItem> doInBackground(Void... voids) {
                    // Runs on AsyncTask's background thread, using the mDb checked non-null before
                    // the task was created.
                    return mDb.accountItemDao().queryAllAccounts();
                }
            };
            task.execute();
        }
    }

    @Override
    public void getAccountHostResult(int host, @NonNull final LoadAccountCallback callback) {
        L.i(LOG_TAG + " getAccountHostResult");
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {

            AsyncTask<Void, Void, AccountItem> task = new AsyncTask<Void, Void, AccountItem>() {

                @Override
                protected void onPostExecute(AccountItem accountItem) {
                    super.onPostExecute(accountItem);

                    // Only a null row from queryHostAccount means no data here; any AccountItem
                    // found for host goes to onAccountLoaded on the main thread.
                    if (accountItem != null) {
                        callback.onAccountLoaded(accountItem);
                    }
                    else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected AccountItem doInBackground(Void... voids) {
                    return mDb.accountItemDao().queryHostAccount(host);
                }
            };
            task.execute();
        }
    }

    @Override
    public void saveAllAccounts(@NonNull final List<AccountItem> items, @NonNull final SaveAccountCallback callback) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            // A raw Thread is used instead of AsyncTask, so onSaved and onSaveNotAvailable are
            // called on this worker thread, not the main thread.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    mDb.beginTransaction();
                    try {
                        mDb.accountItemDao().insertAll(items);
                        // onSaved fires after insertAll but before the transaction is marked
                        // successful. If insertAll or onSaved itself throws, onSaveNotAvailable is
                        // called and the transaction ends without being marked successful.
                        callback.onSaved();
                        mDb.setTransactionSuccessful();
                    } catch (Exception ex) {
                        callback.onSaveNotAvailable();
                    } finally {
                        // endTransaction runs on every path, so the transaction begun above is
                        // always closed, whether or not an exception occurred.
                        mDb.endTransaction();
                    }
                }
            });

            t.start();
        }
    }

    @Override
    public void saveAccount(@NonNull final AccountItem item, @NonNull final SaveAccountCallback callback) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    mDb.beginTransaction();
                    try {
                        // Same ordering as saveAllAccounts for a single item: the callback runs
                        // inside the transaction, before setTransactionSuccessful.
                        mDb.accountItemDao().insertItem(item);
                        callback.onSaved();
                        mDb.setTransactionSuccessful();
                    } catch (Exception ex) {
                        callback.onSaveNotAvailable();
                    } finally {
                        mDb.endTransaction();
                    }
                }
            });

            t.start();
        }
    }

    @Override
    public void getUserDetailResult(@NonNull final String userId, boolean forceUpdate, boolean clearData, @NonNull final LoadUserDetailCallback callback) {
        L.i(LOG_TAG + " getUserDetailResult.userId: " + userId);
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            AsyncTask<Void, Void, UserDetail> task = new AsyncTask<Void, Void, UserDetail>() {

                @Override
                protected void onPostExecute(UserDetail userDetail) {
                    super.onPostExecute(userDetail);

                    // A null result means no row for userId; any UserDetail found goes to
                    // onContentLoaded on the main thread.
                    if (userDetail != null) {
                        callback.onContentLoaded(userDetail);
                    }
                    else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected UserDetail doInBackground(Void... voids) {
                    return mDb.userDetailDao().queryUserDetailById(userId);
                }
            };
            task.execute();
        }
    }

    @Override
    public void saveUserDetail(@NonNull final UserDetail userDetail) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            // No callback is passed, so the caller gets no signal of the outcome. An exception
            // from insertAll is not caught here, and only the finally block ends the transaction.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    mDb.beginTransaction();
                    try {
                        mDb.userDetailDao().insertAll(userDetail);
                        mDb.setTransactionSuccessful();
                    } finally {
                        mDb.endTransaction();
                    }
                }
            });

            t.start();
        }
    }

    @Override
    public void saveHistory(@NonNull final StreamItem item, @NonNull final SaveHistoryCallback callback) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    mDb.beginTransaction();
                    try {
                        // The StreamItem is converted to a history row before insertion.
                        // LibraryLocalDataSource reads these rows back through the same
                        // historyItemDao.
                        mDb.historyItemDao().insertItem(Utils.historyItemConverter(item));
                        // As with the account saves, onHistorySaved runs on the worker thread
                        // before the transaction is marked successful. A throw from either call
                        // leads to onSavedNotAvailable instead.
                        callback.onHistorySaved();
                        mDb.setTransactionSuccessful();
                    } catch (Exception ex) {
                        callback.onSavedNotAvailable();
                    } finally {
                        mDb.endTransaction();
                    }
                }
            });

            t.start();
        }
    }

    @Override
    public void checkLoginStatus(@NonNull CheckLoginCallback callback) {

    }

    @Override
    public void getEPG(@NonNull LoadEPGCallback callback) {

    }

    @Override
    public void getVideoDetail(@NonNull String videoId, @NonNull LoadVideoDetailCallback callback) {

    }

    @Override
    public void likeVideo(@NonNull String type, @NonNull String id, @NonNull String rating, @NonNull LikeVideoCallback callback) {

    }
}
