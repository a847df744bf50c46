/*
 * Loads and stores photo comments in the local database behind PhotoDetailDataSource. Like the
 * other local data sources, it keeps one shared instance and has DatabaseCreator create the
 * database on first construction if needed. It also fetches the database handle lazily into mDb on
 * each call while it is null. Comments are PhotoItem rows of the comment type, in the same DAO
 * that PhotoContentLocalDataSource queries for the home type.
 */
package tv.evdavo.bodyinbalance.data.local;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import tv.evdavo.bodyinbalance.API;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.database.AppDatabase;
import tv.evdavo.bodyinbalance.data.database.DatabaseCreator;
import tv.evdavo.bodyinbalance.data.datasource.PhotoDetailDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * Concrete implementation to load and save photo comments in db.
 */
public class PhotoDetailLocalDataSource implements PhotoDetailDataSource {

    private static String LOG_TAG = PhotoDetailLocalDataSource.class.getSimpleName();

    @Nullable
    private static PhotoDetailLocalDataSource INSTANCE;

    // database for this datasource
    @Nullable
    private AppDatabase mDb;

    /**
     * Later calls return the first instance, and their Context is not used.
     */
    public static PhotoDetailLocalDataSource newInstance(@NonNull Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PhotoDetailLocalDataSource(context);
            return INSTANCE;
        } else {
            return INSTANCE;
        }
    }

    // Prevent direct instantiation.
    private PhotoDetailLocalDataSource(@NonNull Context context) {
        DatabaseCreator creator = DatabaseCreator.getInstance();
        if (!creator.isDbCreated()) {
            creator.createDb(context);
        }
    }

    @Override
    public void getPhotoComments(@NonNull final String id, final @NonNull LoadPhotoCommentsCallback callback) {
        L.i(LOG_TAG + " getPhotoComments.photoId: " + id);
        if (mDb == null) {
            mDb = DatabaseCreator.getInstance().getDatabase();
        }
        if (mDb != null) {
            AsyncTask<Void, Void, List<PhotoItem>> task = new AsyncTask<Void, Void, List<PhotoItem>>() {

                @Override
                protected void onPostExecute(List<PhotoItem> photoDetailList) {
                    super.onPostExecute(photoDetailList);
                    // A null list becomes onDataNotAvailable; an empty list still reaches
                    // onPhotoCommentsLoaded on the main thread.
                    if (photoDetailList != null) {
                        callback.onPhotoCommentsLoaded(photoDetailList);
                    }
                    else {
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                protected List<PhotoItem> doInBackground(Void... voids) {
                    // Rows are selected by the API.STREAM_TYPE.PHOTO_COMMENT type from the photo
                    // item DAO shared with the home photo list.
                    return mDb.photoItemDao().queryAllPhotoByType(API.STREAM_TYPE.PHOTO_COMMENT);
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
            // Runs on a new Thread with no callback. insertAll is wrapped in a transaction that
            // the finally block always ends, so a failed insert still closes it.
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
}
