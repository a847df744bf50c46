/*
 * Stores and loads PhotoItem rows in photo_table through a Room database, implementing
 * PhotoItemDao. The constructor builds one insertion adapter whose SQL text and bind method
 * flatten each PhotoItem and its Owner into fifteen positional parameters, and insertAll runs that
 * adapter inside a transaction. The two query methods each bind one argument, walk a cursor, and
 * rebuild every PhotoItem and its Owner column by column. The column order in the INSERT text must
 * stay in step with the bind indexes, and the names read back must match the table, or values land
 * in the wrong fields or the lookup throws.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.Owner;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;

public class PhotoItemDao_Impl implements PhotoItemDao {

  /**
   * Database shared by the insertion adapter and both queries; every read and write goes through
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by each insertAll call; its statement text comes from
   * createQuery and its values from bind.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPhotoItem;

  public PhotoItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoItem = new EntityInsertionAdapter<PhotoItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique or primary key is
        // deleted and the new one written in its place. The last five columns hold the Owner's
        // fields, so userid (the owner's) is a different column from user_id (the photo's).
        return "INSERT OR REPLACE INTO `photo_table`(`id`,`name`,`photo_cover`,`description`,`title`,`views`,`total_comments`,`date_added`,`user_id`,`type`,`full_avatar_path`,`userid`,`username`,`likes`,`subscribers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills parameters 1 to 15 in the same order as the column list above; each getter that
      // returns null is bound with bindNull instead of bindString, so the column is stored as SQL
      // NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoItem value) {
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
        if (value.getPhotoCover() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhotoCover());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getViews() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getViews());
        }
        if (value.getTotalComments() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTotalComments());
        }
        if (value.getDateAdded() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDateAdded());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
        // type is bound as a number with no null check; it is the column queryAllPhotoByType
        // filters on, and the queries read it back with getInt.
        stmt.bindLong(10, value.getType());
        // A missing Owner writes NULL into all five owner columns, which the queries later turn
        // back into a null Owner.
        final Owner _owner = value.getOwner();
        if(_owner != null) {
          if (_owner.getFullAvatarPath() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _owner.getFullAvatarPath());
          }
          if (_owner.getUserId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _owner.getUserId());
          }
          if (_owner.getUserName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _owner.getUserName());
          }
          if (_owner.getLikes() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _owner.getLikes());
          }
          if (_owner.getSubscribers() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _owner.getSubscribers());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
  }

  /**
   * Writes the whole list in one transaction: if any insert throws, setTransactionSuccessful is
   * skipped and endTransaction in the finally block rolls every row of the batch back. An empty
   * list commits with no rows written.
   */
  @Override
  public void insertAll(List<PhotoItem> photoItemList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotoItem.insert(photoItemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every photo whose type equals the argument, sorted by id ascending; no match gives an
   * empty list, not null.
   */
  @Override
  public List<PhotoItem> queryAllPhotoByType(int type) {
    final String _sql = "SELECT * FROM photo_table WHERE type = ? ORDER BY id ASC";
    // Takes a pooled query object sized for one argument; it is handed back with release in the
    // finally block after the cursor closes, on both normal and failing paths.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the result lacks any of them.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhotoCover = _cursor.getColumnIndexOrThrow("photo_cover");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
      final int _cursorIndexOfTotalComments = _cursor.getColumnIndexOrThrow("total_comments");
      final int _cursorIndexOfDateAdded = _cursor.getColumnIndexOrThrow("date_added");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfFullAvatarPath = _cursor.getColumnIndexOrThrow("full_avatar_path");
      final int _cursorIndexOfUserId_1 = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
      final int _cursorIndexOfSubscribers = _cursor.getColumnIndexOrThrow("subscribers");
      // getCount sizes the list up front to the number of matching rows.
      final List<PhotoItem> _result = new ArrayList<PhotoItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoItem _item;
        final Owner _tmpOwner;
        // The Owner is null only when all five owner columns are NULL; if even one holds a value,
        // a new Owner is built and the NULL ones stay null. An Owner saved with every field null
        // therefore comes back as a null Owner.
        final boolean _tmp = _cursor.isNull(_cursorIndexOfFullAvatarPath) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfLikes) && _cursor.isNull(_cursorIndexOfSubscribers);
        if (_tmp) {
          _tmpOwner = null;
        } else {
          _tmpOwner= new Owner();
          _tmpOwner.setFullAvatarPath(_cursor.getString(_cursorIndexOfFullAvatarPath));
          _tmpOwner.setUserId(_cursor.getString(_cursorIndexOfUserId_1));
          _tmpOwner.setUserName(_cursor.getString(_cursorIndexOfUserName));
          _tmpOwner.setLikes(_cursor.getString(_cursorIndexOfLikes));
          _tmpOwner.setSubscribers(_cursor.getString(_cursorIndexOfSubscribers));
        }
        _item = new PhotoItem();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setPhotoCover(_cursor.getString(_cursorIndexOfPhotoCover));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setViews(_cursor.getString(_cursorIndexOfViews));
        _item.setTotalComments(_cursor.getString(_cursorIndexOfTotalComments));
        _item.setDateAdded(_cursor.getString(_cursorIndexOfDateAdded));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setOwner(_tmpOwner);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the photos whose user_id (the photo's own column, not the owner's userid) equals the
   * argument, newest date_added first. A null userId binds NULL, and since = never matches NULL in
   * SQL, that call returns an empty list.
   */
  @Override
  public List<PhotoItem> queryAllPhotoByUserId(String userId) {
    final String _sql = "SELECT * FROM photo_table WHERE user_id = ? ORDER BY date_added DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Reads columns and builds each PhotoItem and Owner exactly as queryAllPhotoByType does, so
      // a change to the entity's fields has to be made in both loops.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhotoCover = _cursor.getColumnIndexOrThrow("photo_cover");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
      final int _cursorIndexOfTotalComments = _cursor.getColumnIndexOrThrow("total_comments");
      final int _cursorIndexOfDateAdded = _cursor.getColumnIndexOrThrow("date_added");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfFullAvatarPath = _cursor.getColumnIndexOrThrow("full_avatar_path");
      final int _cursorIndexOfUserId_1 = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
      final int _cursorIndexOfSubscribers = _cursor.getColumnIndexOrThrow("subscribers");
      final List<PhotoItem> _result = new ArrayList<PhotoItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoItem _item;
        final Owner _tmpOwner;
        final boolean _tmp = _cursor.isNull(_cursorIndexOfFullAvatarPath) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfLikes) && _cursor.isNull(_cursorIndexOfSubscribers);
        if (_tmp) {
          _tmpOwner = null;
        } else {
          _tmpOwner= new Owner();
          _tmpOwner.setFullAvatarPath(_cursor.getString(_cursorIndexOfFullAvatarPath));
          _tmpOwner.setUserId(_cursor.getString(_cursorIndexOfUserId_1));
          _tmpOwner.setUserName(_cursor.getString(_cursorIndexOfUserName));
          _tmpOwner.setLikes(_cursor.getString(_cursorIndexOfLikes));
          _tmpOwner.setSubscribers(_cursor.getString(_cursorIndexOfSubscribers));
        }
        _item = new PhotoItem();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setPhotoCover(_cursor.getString(_cursorIndexOfPhotoCover));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setViews(_cursor.getString(_cursorIndexOfViews));
        _item.setTotalComments(_cursor.getString(_cursorIndexOfTotalComments));
        _item.setDateAdded(_cursor.getString(_cursorIndexOfDateAdded));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setOwner(_tmpOwner);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
