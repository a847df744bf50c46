/*
 * Implements DownloadItemDao on a RoomDatabase. updateItem binds all thirteen DownloadItem fields
 * into an UPDATE keyed by id and runs it inside a transaction. queryAllDownloadVideo reads every
 * row of download_table back into DownloadItem objects through setters. Every column is written
 * with bindString or bindNull and read with getString, so the item's fields travel as Strings in
 * both directions.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.DownloadItem;

public class DownloadItemDao_Impl implements DownloadItemDao {

  private final RoomDatabase __db;

  /**
   * Holds the UPDATE statement from createQuery and the bind logic that fills its parameters from
   * one DownloadItem.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDownloadItem;

  public DownloadItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfDownloadItem = new EntityDeletionOrUpdateAdapter<DownloadItem>(__db) {
      @Override
      public String createQuery() {
        // There are thirteen SET placeholders plus a fourteenth for the WHERE id. OR ABORT makes a
        // constraint violation fail the statement. When no row has that id, nothing is changed and
        // nothing is inserted.
        return "UPDATE OR ABORT `download_table` SET `id` = ?,`name` = ?,`title` = ?,`video_cover` = ?,`full_sd_path` = ?,`full_hd_path` = ?,`description` = ?,`datecreated` = ?,`duration` = ?,`views` = ?,`user_id` = ?,`timestamp` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getVideoCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoCover());
        }
        if (value.getFullSdPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFullSdPath());
        }
        if (value.getFullHdPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFullHdPath());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDateCreated());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDuration());
        }
        if (value.getViews() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getViews());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserId());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTimeStamp());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStatus());
        }
        // The id is bound again at index 14 for the WHERE clause, so the object's id selects the
        // row. Changing the id on an object therefore targets another row rather than renaming
        // this one.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
      }
    };
  }

  @Override
  public void updateItem(DownloadItem downloadItem) {
    // The update runs inside a transaction. If handle throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadItem.handle(downloadItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DownloadItem> queryAllDownloadVideo() {
    final String _sql = "SELECT * FROM download_table ORDER BY timestamp DESC";
    // The query takes no arguments, hence 0. The statement is given back with release() in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfVideoCover = _cursor.getColumnIndexOrThrow("video_cover");
      final int _cursorIndexOfFullSdPath = _cursor.getColumnIndexOrThrow("full_sd_path");
      final int _cursorIndexOfFullHdPath = _cursor.getColumnIndexOrThrow("full_hd_path");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("datecreated");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      // The list is sized by the row count. An empty table yields an empty list, never null.
      final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadItem _item;
        _item = new DownloadItem();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setVideoCover(_cursor.getString(_cursorIndexOfVideoCover));
        _item.setFullSdPath(_cursor.getString(_cursorIndexOfFullSdPath));
        _item.setFullHdPath(_cursor.getString(_cursorIndexOfFullHdPath));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setDateCreated(_cursor.getString(_cursorIndexOfDateCreated));
        _item.setDuration(_cursor.getString(_cursorIndexOfDuration));
        _item.setViews(_cursor.getString(_cursorIndexOfViews));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setTimeStamp(_cursor.getString(_cursorIndexOfTimeStamp));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
