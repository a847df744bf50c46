package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Creates the {@link AppDatabase} once and hands it to the local data sources.
 * The database is built synchronously, so that {@link #getDatabase()} returns it right after
 * {@link #createDb(Context)}. Room opens the file on the first query, which the callers run off
 * the main thread.
 */
public class DatabaseCreator {

    private static DatabaseCreator sInstance;

    private static final Object LOCK = new Object();

    @Nullable
    private AppDatabase mDb;

    public static DatabaseCreator getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new DatabaseCreator();
                }
            }
        }
        return sInstance;
    }

    public boolean isDbCreated() {
        return mDb != null;
    }

    public synchronized void createDb(@NonNull Context context) {
        if (mDb == null) {
            mDb = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, AppDatabase.DB_NAME).build();
        }
    }

    @Nullable
    public AppDatabase getDatabase() {
        return mDb;
    }
}
