/*
 * Implements UserDetailDao on top of a RoomDatabase. The constructor builds a single insertion
 * adapter whose SQL and binding logic are reused for every insert. insertAll runs that adapter
 * inside a transaction, and queryUserDetailById runs a parameterised SELECT and maps the first row
 * back onto a new UserDetail. Every column is written and read as a string, and null fields are
 * bound as SQL NULL. The column order in the INSERT must match bind indexes 1 through 9.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import tv.evdavo.bodyinbalance.data.bean.UserDetail;

@SuppressWarnings("unchecked")
public class UserDetailDao_Impl implements UserDetailDao {
  /**
   * Database used by the adapter and by both methods; every statement and transaction goes through
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its bind logic, and is created once so each insert
   * reuses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserDetail;

  public UserDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDetail = new EntityInsertionAdapter<UserDetail>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete a conflicting row and insert the new one, so a uniqueness
        // violation does not make the insert fail. The column order here fixes the bind positions
        // used below: 1 for userid through 9 for num_visits.
        return "INSERT OR REPLACE INTO `user_detail_table`(`userid`,`full_avatar_path`,`username`,`likes`,`subscribers`,`email`,`sex`,`country`,`num_visits`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDetail value) {
        // Each field is bound by its 1-based placeholder index, and a null getter result is bound
        // with bindNull instead of bindString. For example, a UserDetail with only userId set
        // binds position 1 as a string and positions 2 to 9 as NULL.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getFullAvatarPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullAvatarPath());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        // likes, subscribers and num_visits are also bound as text, matching their String getters.
        if (value.getLikes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLikes());
        }
        if (value.getSubscribers() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubscribers());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getSex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSex());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountry());
        }
        if (value.getNumVisits() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNumVisits());
        }
      }
    };
  }

  @Override
  public void insertAll(final UserDetail userDetail) {
    // The transaction makes the insert atomic. setTransactionSuccessful is reached only if insert
    // returns normally, so an exception rolls the insert back. endTransaction sits in finally so
    // the transaction is always closed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserDetail.insert(userDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserDetail queryUserDetailById(final String userId) {
    final String _sql = "SELECT * FROM user_detail_table WHERE userid = ?";
    // acquire takes a pooled query sized for one argument, which must be handed back with release;
    // the finally block below does that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is bound as NULL. In SQL, userid = NULL is never true, so no row matches and
    // the method returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before any row is read, and
      // getColumnIndexOrThrow throws if the result lacks one of these columns.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfFullAvatarPath = _cursor.getColumnIndexOrThrow("full_avatar_path");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
      final int _cursorIndexOfSubscribers = _cursor.getColumnIndexOrThrow("subscribers");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfNumVisits = _cursor.getColumnIndexOrThrow("num_visits");
      final UserDetail _result;
      // Only the first row is mapped, so any further matching rows are ignored. With no rows, the
      // result is null rather than an empty UserDetail.
      if(_cursor.moveToFirst()) {
        _result = new UserDetail();
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpFullAvatarPath;
        _tmpFullAvatarPath = _cursor.getString(_cursorIndexOfFullAvatarPath);
        _result.setFullAvatarPath(_tmpFullAvatarPath);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpLikes;
        _tmpLikes = _cursor.getString(_cursorIndexOfLikes);
        _result.setLikes(_tmpLikes);
        final String _tmpSubscribers;
        _tmpSubscribers = _cursor.getString(_cursorIndexOfSubscribers);
        _result.setSubscribers(_tmpSubscribers);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpSex;
        _tmpSex = _cursor.getString(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final String _tmpNumVisits;
        _tmpNumVisits = _cursor.getString(_cursorIndexOfNumVisits);
        _result.setNumVisits(_tmpNumVisits);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally frees both even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
