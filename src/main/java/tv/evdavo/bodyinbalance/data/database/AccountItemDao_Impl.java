/*
 * Backs AccountItemDao with a RoomDatabase. Writes share one INSERT OR REPLACE adapter and run
 * inside a transaction. Reads bind arguments to a pooled RoomSQLiteQuery, map cursor rows to
 * AccountItem by column name, and free the cursor and statement in finally blocks.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.AccountItem;

public class AccountItemDao_Impl implements AccountItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAccountItem;

  public AccountItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind positions must follow the column order in createQuery: user_id is 1 and host is 2.
    this.__insertionAdapterOfAccountItem = new EntityInsertionAdapter<AccountItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `account_table`(`user_id`,`host`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountItem value) {
        // A null userId is bound as SQL NULL explicitly instead of being passed to bindString.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        stmt.bindLong(2, value.getHost());
      }
    };
  }

  @Override
  public void insertItem(final AccountItem accountItem) {
    // The commit happens only if setTransactionSuccessful is reached; if insert throws,
    // endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountItem.insert(accountItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<AccountItem> accountItemList) {
    // The whole list is written in one transaction, so a failure on any element rolls back every
    // row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountItem.insert(accountItemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AccountItem queryHostAccount(final int host) {
    final String _sql = "SELECT * FROM account_table WHERE host = ?";
    // The 1 is the count of arguments to bind. The statement comes from a shared pool and must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, host);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name, so this throws if the table lacks user_id or host.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfHost = _cursor.getColumnIndexOrThrow("host");
      final AccountItem _result;
      // Only the first row is read; an empty result gives null instead of an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpHost;
        _tmpHost = _cursor.getInt(_cursorIndexOfHost);
        _result = new AccountItem(_tmpUserId,_tmpHost);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor is closed, so it cannot go back to the
      // pool while rows are still being read.
      _statement.release();
    }
  }

  @Override
  public List<AccountItem> queryAllAccounts() {
    final String _sql = "SELECT * FROM account_table ORDER BY user_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfHost = _cursor.getColumnIndexOrThrow("host");
      // The list is sized to the row count up front; an empty table yields an empty list, not
      // null.
      final List<AccountItem> _result = new ArrayList<AccountItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountItem _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpHost;
        _tmpHost = _cursor.getInt(_cursorIndexOfHost);
        _item = new AccountItem(_tmpUserId,_tmpHost);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
