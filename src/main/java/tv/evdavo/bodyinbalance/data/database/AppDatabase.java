/*
 * Declares the Room database with eight entity classes at schema version 1 and one abstract DAO
 * getter per data area. Room provides the concrete subclass, so callers obtain a DAO through these
 * getters instead of building one.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import tv.evdavo.bodyinbalance.data.bean.AccountItem;
import tv.evdavo.bodyinbalance.data.bean.DownloadItem;
import tv.evdavo.bodyinbalance.data.bean.HistoryItem;
import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;

/**
 * Any change to the listed entities' columns means raising this version and supplying a migration,
 * or Room refuses to open an existing database.
 */
@Database(entities = {
        StreamItem.class, StreamDetail.class,
        PhotoItem.class, PhotoDetail.class,
        UserDetail.class, AccountItem.class,
        HistoryItem.class, DownloadItem.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    // Name of the database, exposed as a constant for the code that builds it.
    public static final String DB_NAME = "durian-db";

    public abstract StreamItemDao streamItemDao();

    public abstract PhotoItemDao photoItemDao();

    public abstract UserDetailDao userDetailDao();

    public abstract StreamDetailDao streamDetailDao();

    public abstract PhotoDetailDao photoDetailDao();

    public abstract HistoryItemDao historyItemDao();

    public abstract AccountItemDao accountItemDao();

    public abstract DownloadItemDao downloadItemDao();
}
