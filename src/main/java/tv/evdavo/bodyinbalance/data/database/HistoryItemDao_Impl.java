/*
 * Implements HistoryItemDao against a RoomDatabase using two adapters: one inserts a HistoryItem
 * with INSERT OR REPLACE, the other deletes by id. Each write is wrapped in its own transaction.
 * The two queries map cursor rows to HistoryItem in the same way and differ only in the bound
 * LIMIT. All six columns are written as strings or NULL and read back with getString.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.HistoryItem;

public class HistoryItemDao_Impl implements HistoryItemDao {

  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHistoryItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHistoryItem;

  public HistoryItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryItem = new EntityInsertionAdapter<HistoryItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means saving an item whose id already exists removes the old row and writes
        // this one. The table therefore keeps one row per id, carrying the latest values such as
        // the newer timestamp.
        return "INSERT OR REPLACE INTO `watch_history_table`(`id`,`timestamp`,`video_cover`,`owner_name`,`duration`,`title`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTimeStamp());
        }
        if (value.getVideoCover() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoCover());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOwnerName());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDuration());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
      }
    };
    this.__deletionAdapterOfHistoryItem = new EntityDeletionOrUpdateAdapter<HistoryItem>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed item need not equal the
        // stored row. An id that is not stored deletes nothing.
        return "DELETE FROM `watch_history_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryItem value) {
        // A null id binds NULL. Since id = NULL is never true in SQL, no row is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertItem(HistoryItem historyItem) {
    // Same pattern as deleteItem: the row is committed only if insert returns normally before
    // endTransaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryItem.insert(historyItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(HistoryItem historyItem) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoryItem.handle(historyItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HistoryItem> queryAllHistory() {
    // Unbounded variant: it returns every history row, newest timestamp first, or an empty list.
    final String _sql = "SELECT * FROM watch_history_table ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfVideoCover = _cursor.getColumnIndexOrThrow("video_cover");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("owner_name");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final List<HistoryItem> _result = new ArrayList<HistoryItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryItem _item;
        _item = new HistoryItem();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setTimeStamp(_cursor.getString(_cursorIndexOfTimeStamp));
        _item.setVideoCover(_cursor.getString(_cursorIndexOfVideoCover));
        _item.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
        _item.setDuration(_cursor.getString(_cursorIndexOfDuration));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HistoryItem> queryTopHistory(int size) {
    // LIMIT is bound as a long. For example, size 5 over 12 rows returns the first 5 in descending
    // timestamp order. Size 0 returns an empty list, and SQLite treats a negative LIMIT as no
    // limit.
    final String _sql = "SELECT * FROM watch_history_table ORDER BY timestamp DESC LIMIT ?";
    // One argument slot for the LIMIT, filled before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfVideoCover = _cursor.getColumnIndexOrThrow("video_cover");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("owner_name");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      // The mapping is the same as in queryAllHistory, so a column change must be applied to both
      // loops.
      final List<HistoryItem> _result = new ArrayList<HistoryItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryItem _item;
        _item = new HistoryItem();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setTimeStamp(_cursor.getString(_cursorIndexOfTimeStamp));
        _item.setVideoCover(_cursor.getString(_cursorIndexOfVideoCover));
        _item.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
        _item.setDuration(_cursor.getString(_cursorIndexOfDuration));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
