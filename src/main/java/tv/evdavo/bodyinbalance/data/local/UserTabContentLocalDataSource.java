/*
 * Serves a user's photo, video, recommended-video, profile and photo/video detail records from the
 * local app database, and writes new copies of them back. Every method first resolves mDb lazily
 * from the DatabaseCreator singleton, because the private constructor only makes sure the database
 * is created and never stores it. Reads run the DAO query in an AsyncTask and answer on the main
 * thread through the supplied callback. Writes start a fresh Thread that wraps one DAO insert in a
 * transaction, and they return at once without any callback. All callers share the static INSTANCE
 * built by newInstance.
 */
package tv.evdavo.bodyinbalance.data.local;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.database.AppDatabase;
import tv.evdavo.bodyinbalance.data.database.DatabaseCreator;
import tv.evdavo.bodyinbalance.data.datasource.UserTabContentDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class UserTabContentLocalDataSource implements UserTabContentDataSource {

    private static String LOG_TAG = "UserTabContentLocalDataSource";

    /**
     * Cached database handle, null until a method first gets one from DatabaseCreator. While
     * getDatabase keeps returning null, each call tries again. Once set it is never reassigned.
     */
    @Nullable
    private AppDatabase mDb;

    /**
     * Only triggers database creation with the given context when DatabaseCreator reports that
     * none exists yet. mDb is left null here and is filled in later by the data methods.
     */
    private UserTabContentLocalDataSource(@NonNull Context context) {
        DatabaseCreator databaseCreator = DatabaseCreator.getInstance();
        if (!databaseCreator.isDbCreated()) {
            databaseCreator.createDb(context);
        }
    }

    @Nullable
    private static UserTabContentLocalDataSource INSTANCE;

    /**
     * Returns the single shared instance and builds it on the first call. The context passed to
     * later calls is not used, because the instance and its database setup already exist.
     */
    public static UserTabContentLocalDataSource newInstance(@NonNull Context context) {
        if (INSTANCE == null) {
            INSTANCE = new UserTabContentLocalDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void getUserPhotoContentList(@NonNull final String userId, boolean forceUpdate,
                                        boolean clearData, @NonNull final LoadPhotoContentCallback callback) {
        L.i(LOG_TAG + " getUserPhotoContentList.userId: " + userId);

        // Every method repeats this lazy lookup, so whichever method runs first after the database
        // becomes available fills mDb for all the others.
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }

        // When no database is available the request is dropped: no task is started and the
        // callback is never called.
        if (mDb != null) {
            // doInBackground runs the query off the main thread. onPostExecute then delivers the
            // result on the main thread, so the callback may touch the UI directly.
            new AsyncTask<Void, Void, List<PhotoItem>>() {

                @Override
                protected void onPostExecute(List<PhotoItem> photoItemList) {
                    super.onPostExecute(photoItemList);

                    // Only a null result counts as missing. An empty list is passed to
                    // onContentLoaded like any other list.
                    if (photoItemList != null) {
                        callback.onContentLoaded(photoItemList);
                    }
                    else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected List<PhotoItem> doInBackground(Void... params) {
                    // mDb is read here on the worker thread. It was non-null when the task was
                    // started, and a non-null mDb is never replaced.
                    return mDb.photoItemDao().queryAllPhotoByUserId(userId);
                }

            }.execute();
        }

    }

    /**
     * Returns before anything is written and reports neither success nor failure, so a read issued
     * right after may not yet see these photos.
     */
    @Override
    public void saveAllPhotos(@NonNull final List<PhotoItem> photoItemList) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }

        if (mDb != null) {

            Runnable saveRunnable = new Runnable() {
                @Override
                public void run() {
                    // setTransactionSuccessful is reached only if insertAll returns normally. If
                    // it throws, none of the list's rows are kept, and the exception escapes run
                    // on this worker thread.
                    mDb.beginTransaction();
                    try {
                        mDb.photoItemDao().insertAll(photoItemList);
                        mDb.setTransactionSuccessful();
                    } finally {
                        //ends the transaction; changes are committed only if it was marked successful
                        mDb.endTransaction();
                    }
                }
            };

            // A new thread is started for each call, so two saves made back to back may run in
            // either order.
            Thread saveThread = new Thread(saveRunnable);
            saveThread.start();

        }

    }

    /**
     * Same flow as getUserPhotoContentList, but it reads stream items for userId through
     * streamItemDao.
     */
    @Override
    public void getUserVideoContentList(@NonNull final String userId, boolean forceUpdate,
                                        boolean clearData, @NonNull final LoadVideoContentCallback callback) {
        L.i(LOG_TAG + " getUserVideoContentList.userId: " + userId);

        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }

        if (mDb != null) {
            new AsyncTask<Void, Void, List<StreamItem>>() {

                @Override
                protected void onPostExecute(List<StreamItem> videoItemList) {
                    super.onPostExecute(videoItemList);

                    if (videoItemList != null) {
                        callback.onContentLoaded(videoItemList);
                    }
                    else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected List<StreamItem> doInBackground(Void... params) {
                    return mDb.streamItemDao().queryAllVideoByUserId(userId);
                }

            }.execute();
        }
    }

    /**
     * Goes through the same streamItemDao().insertAll as saveAllUserRecommendVideos, so both kinds
     * of stream item are written through one DAO.
     */
    @Override
    public void saveAllVideos(@NonNull final List<StreamItem> streamItemList) {

        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }

        if (mDb != null) {

            Runnable saveRunnable = new Runnable() {
                @Override
                public void run() {
                    mDb.beginTransaction();
                    try {
                        mDb.streamItemDao().insertAll(streamItemList);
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

    /**
     * Single-record lookup: a null UserDetail from the DAO goes to onDataNotAvailable instead of
     * onContentLoaded.
     */
    @Override
    public void getUserDetailResult(@NonNull final String userId, boolean forceUpdate,
                                    boolean clearData,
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
    }

    /**
     * Saves one UserDetail with the same transaction-on-a-new-thread pattern as saveAllPhotos,
     * again with no result reported.
     */
    @Override
    public void saveUserDetail(@NonNull final UserDetail userDetail) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }

        if (mDb != null) {

            Runnable saveRunnable = new Runnable() {
                @Override
                public void run() {
                    mDb.beginTransaction();
                    try {
                        mDb.userDetailDao().insertAll(userDetail);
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

    @Override
    public void getUserRecommendVideoContentList(@NonNull final String userId, boolean forceUpdate,
                                                 boolean clearData,
                                                 @NonNull final LoadUserRecommendVideosCallback
                                                         callback) {
        // userId is only logged. queryAllRecommendVideo takes no argument, so every caller gets
        // the same stored list whatever the user.
        L.i(LOG_TAG + " getUserRecommendVideoContentList.userId: " + userId);

        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }

        if (mDb != null) {
            new AsyncTask<Void, Void, List<StreamItem>>() {

                @Override
                protected void onPostExecute(List<StreamItem> streamItemList) {
                    super.onPostExecute(streamItemList);

                    if (streamItemList != null) {
                        callback.onContentLoaded(streamItemList);
                    }
                    else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected List<StreamItem> doInBackground(Void... params) {
                    return mDb.streamItemDao().queryAllRecommendVideo();
                }

            }.execute();
        }
    }

    /**
     * Runs on its own thread like the other saves, so a getUserRecommendVideoContentList started
     * right after may run before these rows are committed.
     */
    @Override
    public void saveAllUserRecommendVideos(@NonNull final List<StreamItem> streamItemList) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }

        if (mDb != null) {

            Runnable saveRunnable = new Runnable() {
                @Override
                public void run() {
                    mDb.beginTransaction();
                    try {
                        mDb.streamItemDao().insertAll(streamItemList);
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

    /**
     * Looks up by streamId but works with a list, so the callback receives every StreamDetail the
     * DAO returns for that id. An empty list still counts as loaded.
     */
    @Override
    public void getUserVideoDetail(@NonNull final String streamId,
                                   @NonNull final LoadUserVideoDetailCallback callback) {
        L.i(LOG_TAG + " getUserVideoDetail.streamId: " + streamId);

        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }

        if (mDb != null) {
            new AsyncTask<Void, Void, List<StreamDetail>>() {

                @Override
                protected void onPostExecute(List<StreamDetail> streamDetailList) {
                    super.onPostExecute(streamDetailList);

                    if (streamDetailList != null) {
                        callback.onUserVideoDetailLoaded(streamDetailList);
                    }
                    else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected List<StreamDetail> doInBackground(Void... params) {
                    return mDb.streamDetailDao().queryStreamDetailById(streamId);
                }

            }.execute();
        }
    }

    /**
     * Inserts a single StreamDetail inside a transaction on a new thread. The outcome is never
     * reported to the caller.
     */
    @Override
    public void saveUserVideoDetail(@NonNull final StreamDetail streamDetail) {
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

    /**
     * Mirrors getUserVideoDetail for photos: photoId selects the rows in photoDetailDao, and any
     * non-null list, even an empty one, goes to onUserPhotoDetailLoaded.
     */
    @Override
    public void getUserPhotoDetail(@NonNull final String photoId,
                                   @NonNull final LoadUserPhotoDetailCallback callback) {
        L.i(LOG_TAG + " getUserPhotoDetail.photoId: " + photoId);

        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }

        if (mDb != null) {
            new AsyncTask<Void, Void, List<PhotoDetail>>() {

                @Override
                protected void onPostExecute(List<PhotoDetail> photoDetailList) {
                    super.onPostExecute(photoDetailList);

                    if (photoDetailList != null) {
                        callback.onUserPhotoDetailLoaded(photoDetailList);
                    }
                    else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected List<PhotoDetail> doInBackground(Void... params) {
                    return mDb.photoDetailDao().queryPhotoDetailById(photoId);
                }

            }.execute();
        }
    }

    /**
     * Inserts one PhotoDetail on a new thread. If the insert throws, the transaction is not marked
     * successful and nothing is kept.
     */
    @Override
    public void saveUserPhotoDetail(@NonNull final PhotoDetail photoDetail) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }

        if (mDb != null) {

            Runnable saveRunnable = new Runnable() {
                @Override
                public void run() {
                    mDb.beginTransaction();
                    try {
                        mDb.photoDetailDao().insertAll(photoDetail);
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
