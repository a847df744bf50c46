/*
 * Backs the watch-later data with the local database. It looks up a user's detail and a single
 * stream item, updates a stored stream item when asked to remove it from watch later, and stores
 * stream details. Like the other local sources, it is a lazily built singleton whose private
 * constructor only ensures the database exists, while each method fetches mDb from DatabaseCreator
 * when first needed. Lookups run in an AsyncTask and answer on the main thread; writes run on a
 * new Thread inside a transaction.
 */
package tv.evdavo.bodyinbalance.data.local;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.database.AppDatabase;
import tv.evdavo.bodyinbalance.data.database.DatabaseCreator;
import tv.evdavo.bodyinbalance.data.datasource.WatchLaterDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class WatchLaterLocalDataSource implements WatchLaterDataSource {

    private static String LOG_TAG = "WatchLaterLocalDataSource";

    /**
     * Lazily filled from DatabaseCreator by whichever method runs first after the database is
     * available. Once non-null it is never replaced.
     */
    @Nullable
    private AppDatabase mDb;

    private WatchLaterLocalDataSource(@NonNull Context context) {
        DatabaseCreator databaseCreator = DatabaseCreator.getInstance();
        if (!databaseCreator.isDbCreated()) {
            databaseCreator.createDb(context);
        }
    }

    @Nullable
    private static WatchLaterLocalDataSource INSTANCE;

    /**
     * Builds the instance only on the first call. Contexts passed later are not used.
     */
    public static WatchLaterLocalDataSource newInstance(@NonNull Context context) {
        if (INSTANCE == null) {
            INSTANCE = new WatchLaterLocalDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void getUserDetailResult(@NonNull final String userId,
                                    @NonNull final LoadUserDetailCallback callback) {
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
                    }
                    else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected UserDetail doInBackground(Void... params) {
                    return mDb.userDetailDao().queryUserDetailById(userId);
                }

            }.execute();
        }
        else {
            // Unlike the reads in UserTabContentLocalDataSource, a missing database is reported
            // straight away, synchronously on the caller's thread.
            callback.onDataNotAvailable();
        }
    }

    @Override
    public void getWatchLaterItem(@NonNull final String streamId,
                                  @NonNull final LoadWatchLaterCallback callback) {
        L.i(LOG_TAG + " getWatchLaterItem");

        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }

        if (mDb != null) {
            new AsyncTask<Void, Void, StreamItem>() {

                @Override
                protected void onPostExecute(StreamItem streamItem) {
                    super.onPostExecute(streamItem);

                    if (streamItem != null) {
                        callback.onContentLoaded(streamItem);
                    }
                    else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected StreamItem doInBackground(Void... params) {
                    // Fetches one StreamItem for streamId. A null result is delivered as
                    // onDataNotAvailable in onPostExecute.
                    return mDb.streamItemDao().queryVideoById(streamId);
                }

            }.execute();
        }
        else {
            callback.onDataNotAvailable();
        }

    }

    @Override
    public void getStreamDetail(@NonNull String streamId, @NonNull LoadStreamDetailCallback callback) {
        // Nothing to do here
    }

    @Override
    public void removeFromWatchLater(@NonNull final StreamItem streamItem,
                                     @NonNull final RemoveFromWatchLaterCallback callback) {
        L.i(LOG_TAG + " removeFromWatchLater");

        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }

        // If no database is found, neither onRemoved nor onRemovedNotAvailable is called.
        if (mDb != null) {

            Runnable removeRunnable = new Runnable() {
                @Override
                public void run() {
                    // Both callbacks here run on this worker thread, not the main thread, so a
                    // caller that touches views has to switch threads itself.
                    mDb.beginTransaction();
                    try {
                        mDb.streamItemDao().updateItem(streamItem);
                        // onRemoved fires before setTransactionSuccessful, so before the commit.
                        // If updateItem throws, or onRemoved itself throws, the catch calls
                        // onRemovedNotAvailable and the update is rolled back. In the second case
                        // the caller hears both callbacks.
                        callback.onRemoved();
                        mDb.setTransactionSuccessful();
                    } catch (Exception e) {
                        callback.onRemovedNotAvailable();
                    } finally {
                        //ends the transaction; changes are committed only if it was marked successful
                        mDb.endTransaction();
                    }
                }
            };

            Thread removeThread = new Thread(removeRunnable);
            removeThread.start();

        }
    }

    /**
     * Stores a single StreamDetail on a new thread in a transaction, with no result reported.
     */
    @Override
    public void saveAll(@NonNull final StreamDetail streamDetail) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }

        if (mDb != null) {

            Runnable saveRunnable = new Runnable() {
                @Override
                public void run() {
                    mDb.beginTransaction();
                    try {
                        mDb.streamDetailDao().insertAll(streamDetail);
                        mDb.setTransactionSuccessful();
                    } finally {
                        //ends the transaction; changes are committed only if it was marked successful
                        mDb.endTransaction();
                    }
                }
            };

            Thread saveThread = new Thread(saveRunnable);
            saveThread.start();

        }
    }
}
