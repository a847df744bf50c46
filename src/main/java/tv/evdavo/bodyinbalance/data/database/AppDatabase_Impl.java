/*
 * Defines the SQLite schema for eight tables and hands out one shared data-access object per table
 * for this database. When the database file is opened, the Room open helper either runs
 * createAllTables on a fresh file or checks the existing tables with validateMigration after
 * migrations. Either way, onOpen then records the live database and starts change tracking. The
 * table names in createAllTables, dropAllTables, validateMigration and createInvalidationTracker
 * must stay in step, since each lists the same eight tables. The DAO accessors build their objects
 * lazily on first call and reuse them afterwards.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Extends AppDatabase. It holds a cached DAO per table, and each cache field is filled by the
 * accessor method of the matching name.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so the unlocked null check in streamItemDao sees a DAO only after it is fully
   * constructed; the same reasoning holds for each cache field below.
   */
  private volatile StreamItemDao _streamItemDao;

  /**
   * Filled once by streamDetailDao and then returned on every later call.
   */
  private volatile StreamDetailDao _streamDetailDao;

  /**
   * Filled once by photoItemDao; it stays null until that accessor is first called.
   */
  private volatile PhotoItemDao _photoItemDao;

  /**
   * Filled once by photoDetailDao under the lock on this database object.
   */
  private volatile PhotoDetailDao _photoDetailDao;

  /**
   * Filled once by userDetailDao under the lock on this database object.
   */
  private volatile UserDetailDao _userDetailDao;

  /**
   * Filled once by accountItemDao under the lock on this database object.
   */
  private volatile AccountItemDao _accountItemDao;

  /**
   * Filled once by historyItemDao under the lock on this database object.
   */
  private volatile HistoryItemDao _historyItemDao;

  /**
   * Filled once by downloadItemDao under the lock on this database object.
   */
  private volatile DownloadItemDao _downloadItemDao;

  /**
   * Builds the open helper. It wraps a schema delegate in a RoomOpenHelper callback, puts that
   * callback and the configured file name into a helper configuration, then asks the configured
   * factory for the helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 1. The hash string passed after the delegate must equal
    // the one written into room_master_table in createAllTables, because RoomOpenHelper compares
    // the two when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs when the database file is first created. Every statement uses IF NOT EXISTS or INSERT
      // OR REPLACE, so running it again over existing tables leaves them in place.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id and the two integer flags are NOT NULL, and id is the primary key. Every other
        // column is nullable TEXT, including counts such as views and likes. This column list must
        // match the one checked for stream_table in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stream_table` (`id` TEXT NOT NULL, `name` TEXT, `title` TEXT, `video_cover` TEXT, `full_sd_path` TEXT, `full_hd_path` TEXT, `description` TEXT, `datecreated` TEXT, `duration` TEXT, `views` TEXT, `user_id` TEXT, `type` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, `full_avatar_path` TEXT, `userid` TEXT, `username` TEXT, `likes` TEXT, `subscribers` TEXT, PRIMARY KEY(`id`))");
        // Has the same columns as stream_table without type and recommend, so rows here carry no
        // integer flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stream_detail_table` (`id` TEXT NOT NULL, `name` TEXT, `title` TEXT, `video_cover` TEXT, `full_sd_path` TEXT, `full_hd_path` TEXT, `description` TEXT, `duration` TEXT, `datecreated` TEXT, `views` TEXT, `user_id` TEXT, `full_avatar_path` TEXT, `userid` TEXT, `username` TEXT, `likes` TEXT, `subscribers` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photo_table` (`id` TEXT NOT NULL, `name` TEXT, `photo_cover` TEXT, `description` TEXT, `title` TEXT, `views` TEXT, `total_comments` TEXT, `date_added` TEXT, `user_id` TEXT, `type` INTEGER NOT NULL, `full_avatar_path` TEXT, `userid` TEXT, `username` TEXT, `likes` TEXT, `subscribers` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photo_detail_table` (`id` TEXT NOT NULL, `name` TEXT, `photo_cover` TEXT, `description` TEXT, `title` TEXT, `views` TEXT, `total_comments` TEXT, `date_added` TEXT, `user_id` TEXT, `full_avatar_path` TEXT, `userid` TEXT, `username` TEXT, `likes` TEXT, `subscribers` TEXT, PRIMARY KEY(`id`))");
        // This table is keyed by userid rather than id, so one row is kept per user value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_detail_table` (`userid` TEXT NOT NULL, `full_avatar_path` TEXT, `username` TEXT, `likes` TEXT, `subscribers` TEXT, `email` TEXT, `sex` TEXT, `country` TEXT, `num_visits` TEXT, PRIMARY KEY(`userid`))");
        // Has two columns, and both are NOT NULL: the text key user_id and the integer host.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_table` (`user_id` TEXT NOT NULL, `host` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        // A slim table of six columns keyed by id; its timestamp is stored as TEXT, not as a
        // number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watch_history_table` (`id` TEXT NOT NULL, `timestamp` TEXT, `video_cover` TEXT, `owner_name` TEXT, `duration` TEXT, `title` TEXT, PRIMARY KEY(`id`))");
        // Repeats the stream_table video columns, except the flags and user profile fields, and
        // adds timestamp and status as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_table` (`id` TEXT NOT NULL, `name` TEXT, `title` TEXT, `video_cover` TEXT, `full_sd_path` TEXT, `full_hd_path` TEXT, `description` TEXT, `datecreated` TEXT, `duration` TEXT, `views` TEXT, `user_id` TEXT, `timestamp` TEXT, `status` TEXT, PRIMARY KEY(`id`))");
        // Holds the schema identity hash in a separate table. That table is not listed in
        // dropAllTables or in the invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Uses the fixed row id 42, so INSERT OR REPLACE overwrites the one row instead of adding
        // a second one on each run.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"acb2efd7418fa7c46fcf20c64f9439ed\")");
      }

      // Drops the eight entity tables but leaves room_master_table. IF EXISTS keeps it from
      // failing when some tables are already absent.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `stream_table`");
        _db.execSQL("DROP TABLE IF EXISTS `stream_detail_table`");
        _db.execSQL("DROP TABLE IF EXISTS `photo_table`");
        _db.execSQL("DROP TABLE IF EXISTS `photo_detail_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_detail_table`");
        _db.execSQL("DROP TABLE IF EXISTS `account_table`");
        _db.execSQL("DROP TABLE IF EXISTS `watch_history_table`");
        _db.execSQL("DROP TABLE IF EXISTS `download_table`");
      }

      // Passes the creation event to each registered callback in list order after the tables
      // exist. The null check covers the case where no callback list was supplied.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // Reads the size once before the loop, so the loop runs over the list as it was when the
          // loop started.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the open database and starts change tracking before any callback runs. Callbacks
      // that query or observe tables therefore find the database already set up.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Saves the live handle in the inherited field that the DAOs reach through this database.
        mDatabase = _db;
        // Gets the invalidation tracker ready on this connection. Change notifications for the
        // tables named in createInvalidationTracker depend on this step.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations on an existing file. For each table in turn it builds the expected
      // TableInfo, reads the actual table from the database, and throws IllegalStateException at
      // the first mismatch. The message shows both the expected and the found description.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity of 18 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsStreamTable = new HashMap<String, TableInfo.Column>(18);
        // The Column arguments are name, type, not-null flag, and position in the primary key.
        // Here id is TEXT, NOT NULL, and the first key column, while a position of 0 means the
        // column is not in the key.
        _columnsStreamTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsStreamTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsStreamTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsStreamTable.put("video_cover", new TableInfo.Column("video_cover", "TEXT", false, 0));
        _columnsStreamTable.put("full_sd_path", new TableInfo.Column("full_sd_path", "TEXT", false, 0));
        _columnsStreamTable.put("full_hd_path", new TableInfo.Column("full_hd_path", "TEXT", false, 0));
        _columnsStreamTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsStreamTable.put("datecreated", new TableInfo.Column("datecreated", "TEXT", false, 0));
        _columnsStreamTable.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsStreamTable.put("views", new TableInfo.Column("views", "TEXT", false, 0));
        _columnsStreamTable.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        // The not-null flag true matches "type INTEGER NOT NULL" in createAllTables. If the two
        // ever differ, a migrated file fails this check even when its data is fine.
        _columnsStreamTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsStreamTable.put("recommend", new TableInfo.Column("recommend", "INTEGER", true, 0));
        _columnsStreamTable.put("full_avatar_path", new TableInfo.Column("full_avatar_path", "TEXT", false, 0));
        _columnsStreamTable.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsStreamTable.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsStreamTable.put("likes", new TableInfo.Column("likes", "TEXT", false, 0));
        _columnsStreamTable.put("subscribers", new TableInfo.Column("subscribers", "TEXT", false, 0));
        // The sets are empty because no table here has foreign keys or indices. Adding an index to
        // a table means adding it here as well as to its CREATE statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreamTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreamTable = new TableInfo("stream_table", _columnsStreamTable, _foreignKeysStreamTable, _indicesStreamTable);
        // Reads the column, foreign key and index layout of the table as it actually exists in the
        // open database.
        final TableInfo _existingStreamTable = TableInfo.read(_db, "stream_table");
        // The comparison covers columns, foreign keys and indices. Any extra, missing or changed
        // column makes it fail.
        if (! _infoStreamTable.equals(_existingStreamTable)) {
          throw new IllegalStateException("Migration didn't properly handle stream_table(tv.evdavo.bodyinbalance.data.bean.StreamItem).\n"
                  + " Expected:\n" + _infoStreamTable + "\n"
                  + " Found:\n" + _existingStreamTable);
        }
        // Expects 16 columns. Columns are matched by name, so the different order of duration and
        // datecreated compared with stream_table does not matter.
        final HashMap<String, TableInfo.Column> _columnsStreamDetailTable = new HashMap<String, TableInfo.Column>(16);
        _columnsStreamDetailTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsStreamDetailTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsStreamDetailTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsStreamDetailTable.put("video_cover", new TableInfo.Column("video_cover", "TEXT", false, 0));
        _columnsStreamDetailTable.put("full_sd_path", new TableInfo.Column("full_sd_path", "TEXT", false, 0));
        _columnsStreamDetailTable.put("full_hd_path", new TableInfo.Column("full_hd_path", "TEXT", false, 0));
        _columnsStreamDetailTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsStreamDetailTable.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsStreamDetailTable.put("datecreated", new TableInfo.Column("datecreated", "TEXT", false, 0));
        _columnsStreamDetailTable.put("views", new TableInfo.Column("views", "TEXT", false, 0));
        _columnsStreamDetailTable.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsStreamDetailTable.put("full_avatar_path", new TableInfo.Column("full_avatar_path", "TEXT", false, 0));
        _columnsStreamDetailTable.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsStreamDetailTable.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsStreamDetailTable.put("likes", new TableInfo.Column("likes", "TEXT", false, 0));
        _columnsStreamDetailTable.put("subscribers", new TableInfo.Column("subscribers", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreamDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreamDetailTable = new TableInfo("stream_detail_table", _columnsStreamDetailTable, _foreignKeysStreamDetailTable, _indicesStreamDetailTable);
        final TableInfo _existingStreamDetailTable = TableInfo.read(_db, "stream_detail_table");
        if (! _infoStreamDetailTable.equals(_existingStreamDetailTable)) {
          // The stream_detail_table check uses the same throw-on-mismatch pattern as the
          // stream_table check.
          throw new IllegalStateException("Migration didn't properly handle stream_detail_table(tv.evdavo.bodyinbalance.data.bean.StreamDetail).\n"
                  + " Expected:\n" + _infoStreamDetailTable + "\n"
                  + " Found:\n" + _existingStreamDetailTable);
        }
        // Expects 15 columns, and type is the only NOT NULL column besides the key.
        final HashMap<String, TableInfo.Column> _columnsPhotoTable = new HashMap<String, TableInfo.Column>(15);
        _columnsPhotoTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPhotoTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPhotoTable.put("photo_cover", new TableInfo.Column("photo_cover", "TEXT", false, 0));
        _columnsPhotoTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsPhotoTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPhotoTable.put("views", new TableInfo.Column("views", "TEXT", false, 0));
        _columnsPhotoTable.put("total_comments", new TableInfo.Column("total_comments", "TEXT", false, 0));
        _columnsPhotoTable.put("date_added", new TableInfo.Column("date_added", "TEXT", false, 0));
        _columnsPhotoTable.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsPhotoTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsPhotoTable.put("full_avatar_path", new TableInfo.Column("full_avatar_path", "TEXT", false, 0));
        _columnsPhotoTable.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsPhotoTable.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsPhotoTable.put("likes", new TableInfo.Column("likes", "TEXT", false, 0));
        _columnsPhotoTable.put("subscribers", new TableInfo.Column("subscribers", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhotoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhotoTable = new TableInfo("photo_table", _columnsPhotoTable, _foreignKeysPhotoTable, _indicesPhotoTable);
        final TableInfo _existingPhotoTable = TableInfo.read(_db, "photo_table");
        if (! _infoPhotoTable.equals(_existingPhotoTable)) {
          throw new IllegalStateException("Migration didn't properly handle photo_table(tv.evdavo.bodyinbalance.data.bean.PhotoItem).\n"
                  + " Expected:\n" + _infoPhotoTable + "\n"
                  + " Found:\n" + _existingPhotoTable);
        }
        // Expects 14 columns, which are the photo_table columns without type.
        final HashMap<String, TableInfo.Column> _columnsPhotoDetailTable = new HashMap<String, TableInfo.Column>(14);
        _columnsPhotoDetailTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPhotoDetailTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPhotoDetailTable.put("photo_cover", new TableInfo.Column("photo_cover", "TEXT", false, 0));
        _columnsPhotoDetailTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsPhotoDetailTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPhotoDetailTable.put("views", new TableInfo.Column("views", "TEXT", false, 0));
        _columnsPhotoDetailTable.put("total_comments", new TableInfo.Column("total_comments", "TEXT", false, 0));
        _columnsPhotoDetailTable.put("date_added", new TableInfo.Column("date_added", "TEXT", false, 0));
        _columnsPhotoDetailTable.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsPhotoDetailTable.put("full_avatar_path", new TableInfo.Column("full_avatar_path", "TEXT", false, 0));
        _columnsPhotoDetailTable.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsPhotoDetailTable.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsPhotoDetailTable.put("likes", new TableInfo.Column("likes", "TEXT", false, 0));
        _columnsPhotoDetailTable.put("subscribers", new TableInfo.Column("subscribers", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotoDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhotoDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhotoDetailTable = new TableInfo("photo_detail_table", _columnsPhotoDetailTable, _foreignKeysPhotoDetailTable, _indicesPhotoDetailTable);
        final TableInfo _existingPhotoDetailTable = TableInfo.read(_db, "photo_detail_table");
        if (! _infoPhotoDetailTable.equals(_existingPhotoDetailTable)) {
          throw new IllegalStateException("Migration didn't properly handle photo_detail_table(tv.evdavo.bodyinbalance.data.bean.PhotoDetail).\n"
                  + " Expected:\n" + _infoPhotoDetailTable + "\n"
                  + " Found:\n" + _existingPhotoDetailTable);
        }
        // Expects 9 columns with userid as the only key column, position 1. No other column is
        // marked NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUserDetailTable = new HashMap<String, TableInfo.Column>(9);
        _columnsUserDetailTable.put("userid", new TableInfo.Column("userid", "TEXT", true, 1));
        _columnsUserDetailTable.put("full_avatar_path", new TableInfo.Column("full_avatar_path", "TEXT", false, 0));
        _columnsUserDetailTable.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsUserDetailTable.put("likes", new TableInfo.Column("likes", "TEXT", false, 0));
        _columnsUserDetailTable.put("subscribers", new TableInfo.Column("subscribers", "TEXT", false, 0));
        _columnsUserDetailTable.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUserDetailTable.put("sex", new TableInfo.Column("sex", "TEXT", false, 0));
        _columnsUserDetailTable.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsUserDetailTable.put("num_visits", new TableInfo.Column("num_visits", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDetailTable = new TableInfo("user_detail_table", _columnsUserDetailTable, _foreignKeysUserDetailTable, _indicesUserDetailTable);
        final TableInfo _existingUserDetailTable = TableInfo.read(_db, "user_detail_table");
        if (! _infoUserDetailTable.equals(_existingUserDetailTable)) {
          throw new IllegalStateException("Migration didn't properly handle user_detail_table(tv.evdavo.bodyinbalance.data.bean.UserDetail).\n"
                  + " Expected:\n" + _infoUserDetailTable + "\n"
                  + " Found:\n" + _existingUserDetailTable);
        }
        // Expects 2 columns. Both are NOT NULL, but only user_id is in the key.
        final HashMap<String, TableInfo.Column> _columnsAccountTable = new HashMap<String, TableInfo.Column>(2);
        _columnsAccountTable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1));
        _columnsAccountTable.put("host", new TableInfo.Column("host", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountTable = new TableInfo("account_table", _columnsAccountTable, _foreignKeysAccountTable, _indicesAccountTable);
        final TableInfo _existingAccountTable = TableInfo.read(_db, "account_table");
        if (! _infoAccountTable.equals(_existingAccountTable)) {
          throw new IllegalStateException("Migration didn't properly handle account_table(tv.evdavo.bodyinbalance.data.bean.AccountItem).\n"
                  + " Expected:\n" + _infoAccountTable + "\n"
                  + " Found:\n" + _existingAccountTable);
        }
        // Expects 6 columns. Only id is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsWatchHistoryTable = new HashMap<String, TableInfo.Column>(6);
        _columnsWatchHistoryTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsWatchHistoryTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
        _columnsWatchHistoryTable.put("video_cover", new TableInfo.Column("video_cover", "TEXT", false, 0));
        _columnsWatchHistoryTable.put("owner_name", new TableInfo.Column("owner_name", "TEXT", false, 0));
        _columnsWatchHistoryTable.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsWatchHistoryTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchHistoryTable = new TableInfo("watch_history_table", _columnsWatchHistoryTable, _foreignKeysWatchHistoryTable, _indicesWatchHistoryTable);
        final TableInfo _existingWatchHistoryTable = TableInfo.read(_db, "watch_history_table");
        if (! _infoWatchHistoryTable.equals(_existingWatchHistoryTable)) {
          throw new IllegalStateException("Migration didn't properly handle watch_history_table(tv.evdavo.bodyinbalance.data.bean.HistoryItem).\n"
                  + " Expected:\n" + _infoWatchHistoryTable + "\n"
                  + " Found:\n" + _existingWatchHistoryTable);
        }
        // Expects 13 columns. This is the last check, so reaching the end means all eight tables
        // matched.
        final HashMap<String, TableInfo.Column> _columnsDownloadTable = new HashMap<String, TableInfo.Column>(13);
        _columnsDownloadTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDownloadTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDownloadTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsDownloadTable.put("video_cover", new TableInfo.Column("video_cover", "TEXT", false, 0));
        _columnsDownloadTable.put("full_sd_path", new TableInfo.Column("full_sd_path", "TEXT", false, 0));
        _columnsDownloadTable.put("full_hd_path", new TableInfo.Column("full_hd_path", "TEXT", false, 0));
        _columnsDownloadTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsDownloadTable.put("datecreated", new TableInfo.Column("datecreated", "TEXT", false, 0));
        _columnsDownloadTable.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsDownloadTable.put("views", new TableInfo.Column("views", "TEXT", false, 0));
        _columnsDownloadTable.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsDownloadTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
        _columnsDownloadTable.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadTable = new TableInfo("download_table", _columnsDownloadTable, _foreignKeysDownloadTable, _indicesDownloadTable);
        final TableInfo _existingDownloadTable = TableInfo.read(_db, "download_table");
        if (! _infoDownloadTable.equals(_existingDownloadTable)) {
          throw new IllegalStateException("Migration didn't properly handle download_table(tv.evdavo.bodyinbalance.data.bean.DownloadItem).\n"
                  + " Expected:\n" + _infoDownloadTable + "\n"
                  + " Found:\n" + _existingDownloadTable);
        }
      }
    }, "acb2efd7418fa7c46fcf20c64f9439ed");
    // Passes the file name from the configuration together with the callback above, so schema
    // creation and validation run through the delegate when the database opens.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the helper type is chosen by the caller. The
    // callback runs when the helper first opens the database, not during this call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists each of the eight entity tables so that writes to any of them can notify observers. A
   * new table must be added here, or queries on it will not be refreshed.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "stream_table","stream_detail_table","photo_table","photo_detail_table","user_detail_table","account_table","watch_history_table","download_table");
  }

  /**
   * Returns the StreamItemDao cached for this database and creates it on first use. A non-null
   * value is returned without locking. Otherwise the method locks on this object and checks again,
   * so two threads racing on the first call still share one StreamItemDao_Impl.
   */
  @Override
  public StreamItemDao streamItemDao() {
    if (_streamItemDao != null) {
      return _streamItemDao;
    } else {
      synchronized(this) {
        if(_streamItemDao == null) {
          // The DAO gets this database object, through which it reaches the handle stored in
          // onOpen.
          _streamItemDao = new StreamItemDao_Impl(this);
        }
        return _streamItemDao;
      }
    }
  }

  /**
   * Follows the same check, lock and recheck as streamItemDao, caching the result in
   * _streamDetailDao.
   */
  @Override
  public StreamDetailDao streamDetailDao() {
    if (_streamDetailDao != null) {
      return _streamDetailDao;
    } else {
      synchronized(this) {
        if(_streamDetailDao == null) {
          _streamDetailDao = new StreamDetailDao_Impl(this);
        }
        return _streamDetailDao;
      }
    }
  }

  /**
   * Follows the same check, lock and recheck as streamItemDao, caching the result in
   * _photoItemDao.
   */
  @Override
  public PhotoItemDao photoItemDao() {
    if (_photoItemDao != null) {
      return _photoItemDao;
    } else {
      synchronized(this) {
        if(_photoItemDao == null) {
          _photoItemDao = new PhotoItemDao_Impl(this);
        }
        return _photoItemDao;
      }
    }
  }

  /**
   * Follows the same check, lock and recheck as streamItemDao, caching the result in
   * _photoDetailDao.
   */
  @Override
  public PhotoDetailDao photoDetailDao() {
    if (_photoDetailDao != null) {
      return _photoDetailDao;
    } else {
      synchronized(this) {
        if(_photoDetailDao == null) {
          _photoDetailDao = new PhotoDetailDao_Impl(this);
        }
        return _photoDetailDao;
      }
    }
  }

  /**
   * Follows the same check, lock and recheck as streamItemDao, caching the result in
   * _userDetailDao.
   */
  @Override
  public UserDetailDao userDetailDao() {
    if (_userDetailDao != null) {
      return _userDetailDao;
    } else {
      synchronized(this) {
        if(_userDetailDao == null) {
          _userDetailDao = new UserDetailDao_Impl(this);
        }
        return _userDetailDao;
      }
    }
  }

  /**
   * Follows the same check, lock and recheck as streamItemDao, caching the result in
   * _accountItemDao.
   */
  @Override
  public AccountItemDao accountItemDao() {
    if (_accountItemDao != null) {
      return _accountItemDao;
    } else {
      synchronized(this) {
        if(_accountItemDao == null) {
          _accountItemDao = new AccountItemDao_Impl(this);
        }
        return _accountItemDao;
      }
    }
  }

  /**
   * Follows the same check, lock and recheck as streamItemDao, caching the result in
   * _historyItemDao.
   */
  @Override
  public HistoryItemDao historyItemDao() {
    if (_historyItemDao != null) {
      return _historyItemDao;
    } else {
      synchronized(this) {
        if(_historyItemDao == null) {
          _historyItemDao = new HistoryItemDao_Impl(this);
        }
        return _historyItemDao;
      }
    }
  }

  /**
   * Follows the same check, lock and recheck as streamItemDao, caching the result in
   * _downloadItemDao.
   */
  @Override
  public DownloadItemDao downloadItemDao() {
    if (_downloadItemDao != null) {
      return _downloadItemDao;
    } else {
      synchronized(this) {
        if(_downloadItemDao == null) {
          _downloadItemDao = new DownloadItemDao_Impl(this);
        }
        return _downloadItemDao;
      }
    }
  }
}
