/*
 * Loads and stores photo lists and photo details in the local database behind
 * PhotoContentDataSource. One shared instance comes from newInstance, whose first call has
 * DatabaseCreator create the database if needed, and each method looks up the database handle
 * lazily into mDb. The photo list comes from the photo item DAO filtered to the home type, which
 * it shares with PhotoDetailLocalDataSource reading the comment type. Reads return through the
 * callback on the main thread via AsyncTask; saves run on a new Thread inside a transaction with
 * no callback.
 */
package tv.evdavo.bodyinbalance.data.local;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import tv.evdavo.bodyinbalance.API;
import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.database.AppDatabase;
import tv.evdavo.bodyinbalance.data.database.DatabaseCreator;
import tv.evdavo.bodyinbalance.data.datasource.PhotoContentDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * Concrete implementation to load and save photo content in db.
 */
public class PhotoContentLocalDataSource implements PhotoContentDataSource {

    private static String LOG_TAG = PhotoContentLocalDataSource.class.getSimpleName();

    @Nullable
    private static PhotoContentLocalDataSource INSTANCE;

    // database for this datasource
    @Nullable
    private AppDatabase mDb;

    /**
     * Only the first call's Context is used; later calls get the same instance back.
     */
    public static PhotoContentLocalDataSource newInstance(@NonNull Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PhotoContentLocalDataSource(context);
            return INSTANCE;
        } else {
            return INSTANCE;
        }
    }

    // Prevent direct instantiation.
    private PhotoContentLocalDataSource(@NonNull Context context) {
        DatabaseCreator creator = DatabaseCreator.getInstance();
        if (!creator.isDbCreated()) {
            creator.createDb(context);
        }
    }

    @Override
    public void getPhotoContentList(boolean forceUpdate, boolean clearData,
                                    final @NonNull LoadPhotoContentCallback callback) {
        L.i(LOG_TAG + " getPhotoContentList");
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            AsyncTask<Void, Void, List<PhotoItem>> task = new AsyncTask<Void, Void, List<PhotoItem>>() {
                @Override
                protected void onPostExecute(List<PhotoItem> photoItemList) {
                    super.onPostExecute(photoItemList);

                    // A null list means no data, but an empty list is still passed to
                    // onContentLoaded.
                    if (photoItemList != null) {
                        callback.onContentLoaded(photoItemList);
                    }
                    else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected List<PhotoItem> doInBackground(Void... voids) {
                    // Only rows of type API.STREAM_TYPE.PHOTO_HOME are returned, so comment rows
                    // kept in the same photo item DAO by PhotoDetailLocalDataSource are left out.
                    return mDb.photoItemDao().queryAllPhotoByType(API.STREAM_TYPE.PHOTO_HOME);
                }
            };
            task.execute();
        }
    }

    @Override
    public void saveAll(@NonNull final List<PhotoItem> items) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            // Runs off the calling thread with no callback. insertAll sits inside a transaction
            // that the finally block always ends, even when the insert throws.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    mDb.beginTransaction();
                    try {
                        mDb.photoItemDao().insertAll(items);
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
    public void getPhotoDetail(@NonNull final String photoId,
                               final @NonNull LoadPhotoDetailCallback callback) {
        L.i(LOG_TAG + " getPhotoDetail.photoId: " + photoId);
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            AsyncTask<Void, Void, List<PhotoDetail>> task = new AsyncTask<Void, Void, List<PhotoDetail>>() {

                @Override
                protected void onPostExecute(List<PhotoDetail> photoDetailList) {
                    super.onPostExecute(photoDetailList);
                    // The DAO returns a list for one photoId. A null list becomes
                    // onDataNotAvailable, while an empty list still reaches onPhotoDetailLoaded.
                    if (photoDetailList != null) {
                        callback.onPhotoDetailLoaded(photoDetailList);
                    }
                    else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected List<PhotoDetail> doInBackground(Void... voids) {
                    return mDb.photoDetailDao().queryPhotoDetailById(photoId);
                }
            };
            task.execute();
        }
    }

    /**
     * Overload of saveAll for a single PhotoDetail; Java chooses between this and the list version
     * by the argument's static type at compile time.
     */
    @Override
    public void saveAll(@NonNull final PhotoDetail detail) {
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    mDb.beginTransaction();
                    try {
                        mDb.photoDetailDao().insertAll(detail);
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
