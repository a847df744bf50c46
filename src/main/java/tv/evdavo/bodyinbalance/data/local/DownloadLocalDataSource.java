/*
 * Serves downloaded videos, their stream details and owner profiles from the local database,
 * sharing one database through DatabaseCreator. Reads go through AsyncTask and report in
 * onPostExecute on the main thread, while writes run on a new Thread inside a transaction. The
 * database handle is fetched lazily on each call. A call made while DatabaseCreator holds no
 * database returns without invoking its callback.
 */
package tv.evdavo.bodyinbalance.data.local;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.DownloadItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.database.AppDatabase;
import tv.evdavo.bodyinbalance.data.database.DatabaseCreator;
import tv.evdavo.bodyinbalance.data.datasource.DownloadDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class DownloadLocalDataSource implements DownloadDataSource {
    private static String LOG_TAG = "DownloadLocalDataSource";
    @Nullable
    private static DownloadLocalDataSource INSTANCE;

    /**
     * Stays null until a method call finds the database in DatabaseCreator, and is reused after
     * that.
     */
    @Nullable
    private AppDatabase mDb;

    /**
     * Returns one cached instance. The context matters only on the first call, when the
     * constructor may create the database.
     */
    public static DownloadLocalDataSource newInstance(@NonNull Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DownloadLocalDataSource(context);
        }
        return INSTANCE;
    }

    private DownloadLocalDataSource(@NonNull Context context) {
        DatabaseCreator creator = DatabaseCreator.getInstance();
        if (!creator.isDbCreated()) {
            creator.createDb(context);
        }
    }

    @Override
    public void getUserDetailResult(@NonNull final String userId, @NonNull final LoadUserDetailCallback callback) {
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
    public void getDownloadItem(@NonNull final LoadDownloadCallback callback) {
        L.i(LOG_TAG + " getDownloadItem");
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            new AsyncTask<Void, Void, List<DownloadItem>>() {
                @Override
                protected void onPostExecute(List<DownloadItem> downloadItems) {
                    super.onPostExecute(downloadItems);
                    // Only null means no data. If queryAllDownloadVideo returns an empty list of
                    // size 0, that list still goes to onContentLoaded, so callers must handle zero
                    // items.
                    if (downloadItems != null) {
                        callback.onContentLoaded(downloadItems);
                    } else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected List<DownloadItem> doInBackground(Void... voids) {
                    return mDb.downloadItemDao().queryAllDownloadVideo();
                }
            }.execute();
        }
    }

    @Override
    public void getStreamDetail(@NonNull final String streamId, @NonNull final LoadStreamDetailCallback callback) {

    }

    @Override
    public void removeFromDownload(@NonNull final DownloadItem downloadItem, @NonNull final RemoveFromDownloadCallback callback) {
        L.i(LOG_TAG + " removeFromDownload");
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // updateItem and onRemoved share the transaction on this worker thread. An
                    // exception from either one skips setTransactionSuccessful, rolls back the
                    // update and calls onRemovedNotAvailable.
                    mDb.beginTransaction();
                    try {
                        mDb.downloadItemDao().updateItem(downloadItem);
                        callback.onRemoved();
                        mDb.setTransactionSuccessful();
                    } catch (Exception e) {
                        callback.onRemovedNotAvailable();
                    } finally {
                        mDb.endTransaction();
                    }
                }
            }).start();
        }
    }

    @Override
    public void saveAll(@NonNull final StreamDetail streamDetail) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Without a catch block, a failing insert is rolled back by endTransaction and
                    // its exception ends the worker thread.
                    mDb.beginTransaction();
                    try {
                        mDb.streamDetailDao().insertAll(streamDetail);
                        mDb.setTransactionSuccessful();
                    } finally {
                        mDb.endTransaction();
                    }
                }
            }).start();
        }
    }
}
