/*
 * Reads and deletes watch-history rows in the local database and stores stream details, behind
 * LibraryDataSource. It follows the pattern of the other local data sources: one shared instance
 * from newInstance, and a constructor that has DatabaseCreator create the database only if it does
 * not exist yet. Each call also fetches the database handle lazily into mDb while it is null.
 * Queries run in AsyncTasks and answer on the main thread, while removals and saves run on a new
 * Thread inside a transaction. Without a database handle, calls do nothing and invoke no callback.
 */
package tv.evdavo.bodyinbalance.data.local;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.HistoryItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.database.AppDatabase;
import tv.evdavo.bodyinbalance.data.database.DatabaseCreator;
import tv.evdavo.bodyinbalance.data.datasource.LibraryDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * Concrete implementation to load and save data of library in db.
 */
public class LibraryLocalDataSource implements LibraryDataSource {

    private static String LOG_TAG = LibraryLocalDataSource.class.getSimpleName();

    @Nullable
    private static LibraryLocalDataSource INSTANCE;

    @Nullable
    private AppDatabase mDb;

    /**
     * Returns the existing instance when there is one, so only the Context from the first call is
     * used to create the database.
     */
    public static LibraryLocalDataSource newInstance(@NonNull Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LibraryLocalDataSource(context);
            return INSTANCE;
        } else {
            return INSTANCE;
        }
    }

    // Prevent direct instantiation.
    private LibraryLocalDataSource(@NonNull Context context) {
        DatabaseCreator creator = DatabaseCreator.getInstance();
        if (!creator.isDbCreated()) {
            creator.createDb(context);
        }
    }

    @Override
    public void getAllHistory(@NonNull final LoadHistoryCallback callback) {
        L.i(LOG_TAG + " getAllHistory");
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            AsyncTask<Void, Void, List<HistoryItem>> task = new AsyncTask<Void, Void, List<HistoryItem>>() {

                @Override
                protected void onPostExecute(List<HistoryItem> historyItems) {
                    super.onPostExecute(historyItems);
                    // Unlike the account list in HomeContentLocalDataSource, an empty history
                    // still goes to onContentLoaded; only a null result becomes
                    // onDataNotAvailable.
                    if (historyItems != null) {
                        callback.onContentLoaded(historyItems);
                    } else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected List<HistoryItem> doInBackground(Void... voids) {
                    return mDb.historyItemDao().queryAllHistory();
                }
            };
            task.execute();
        }
    }

    @Override
    public void getRecentHistory(final int size, @NonNull final LoadHistoryCallback callback) {
        L.i(LOG_TAG + " getRecentHistory");
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            AsyncTask<Void, Void, List<HistoryItem>> task = new AsyncTask<Void, Void, List<HistoryItem>>() {

                @Override
                protected void onPostExecute(List<HistoryItem> historyItems) {
                    super.onPostExecute(historyItems);
                    if (historyItems != null) {
                        callback.onContentLoaded(historyItems);
                    } else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected List<HistoryItem> doInBackground(Void... voids) {
                    // size is passed to queryTopHistory unchanged; which rows count as top and how
                    // the limit applies are decided by the DAO.
                    return mDb.historyItemDao().queryTopHistory(size);
                }
            };
            task.execute();
        }
    }

    @Override
    public void removeFromHistory(@NonNull final HistoryItem item, @NonNull final RemoveFromHistoryCallback callback) {
        L.i(LOG_TAG + " removeFromHistory");
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    mDb.beginTransaction();
                    try {
                        mDb.historyItemDao().deleteItem(item);
                        // onRemoved runs on the worker thread before the transaction is marked
                        // successful. An exception from deleteItem or from onRemoved itself goes
                        // to onRemovedNotAvailable, and the transaction then ends unmarked.
                        callback.onRemoved();
                        mDb.setTransactionSuccessful();
                    } catch (Exception ex) {
                        callback.onRemovedNotAvailable();
                    } finally {
                        mDb.endTransaction();
                    }
                }
            });

            t.start();
        }
    }

    @Override
    public void getStreamDetail(@NonNull String streamId, @NonNull LoadStreamDetailCallback callback) {

    }

    @Override
    public void saveAll(@NonNull final StreamDetail detail) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            // No callback is given, so callers cannot learn when detail is stored. The finally
            // block ends the transaction even if insertAll throws.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    mDb.beginTransaction();
                    try {
                        mDb.streamDetailDao().insertAll(detail);
                        mDb.setTransactionSuccessful();
                    } finally {
                        mDb.endTransaction();
                    }
                }
            });

            t.start();
        }
    }
}
