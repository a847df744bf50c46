/*
 * Stores and reads StreamItem rows in the `stream_table` SQLite table through a Room database
 * handle. The constructor builds two statement adapters once: one for insert-or-replace and one
 * for update by id. insertAll and updateItem run these adapters inside a transaction. The four
 * query methods bind their argument, resolve column indexes by name, then turn each cursor row
 * into a StreamItem, rebuilding its nested Owner from five flat columns. All of this shares one
 * fixed 18-column layout, so adding, removing or reordering a column means changing both SQL
 * strings, both bind methods and every read loop together.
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

import tv.evdavo.bodyinbalance.data.bean.Owner;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;

/**
 * Room-backed implementation of StreamItemDao. Every method runs synchronously on the calling
 * thread against the single database passed to the constructor.
 */
public class StreamItemDao_Impl implements StreamItemDao {
  /**
   * Database shared by both adapters and all queries; transactions begun here wrap the adapter
   * writes.
   */
  private final RoomDatabase db;

  /**
   * Holds the compiled INSERT OR REPLACE statement; insertAll uses it to write whole lists,
   * binding each item through its bind method.
   */
  private final EntityInsertionAdapter insertionAdapterOfStreamItem;

  /**
   * Holds the compiled UPDATE statement that updateItem runs for a single item, matched by id.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapterOfStreamItem;

  /**
   * Both adapters are tied to the given database here, so the DAO is ready for any call as soon as
   * construction returns; nothing else needs to be initialised first.
   */
  public StreamItemDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfStreamItem = new EntityInsertionAdapter<StreamItem>(db) {
      @Override
      public String createQuery() {
        // The placeholders follow this column order exactly, and bind fills them by position 1 to
        // 18. OR REPLACE means a row that breaks a uniqueness constraint removes the clashing row
        // first, so writing a fetched list again overwrites rows instead of failing.
        return "INSERT OR REPLACE INTO `stream_table`(`id`,`name`,`title`,`video_cover`,`full_sd_path`,`full_hd_path`,`description`,`datecreated`,`duration`,`views`,`user_id`,`type`,`recommend`,`full_avatar_path`,`userid`,`username`,`likes`,`subscribers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StreamItem value) {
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
        // Type and recommend are bound as integers with no null check; the readers restore them
        // with getInt.
        stmt.bindLong(12, value.getType());
        stmt.bindLong(13, value.getRecommend());
        // Owner is stored flattened into columns 14 to 18 rather than in its own table. A null
        // owner writes NULL into all five columns, which the query methods later turn back into a
        // null Owner.
        final Owner owner_ = value.getOwner();
        if (owner_ != null) {
          if (owner_.getFullAvatarPath() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, owner_.getFullAvatarPath());
          }
          if (owner_.getUserId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, owner_.getUserId());
          }
          if (owner_.getUserName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, owner_.getUserName());
          }
          if (owner_.getLikes() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, owner_.getLikes());
          }
          if (owner_.getSubscribers() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, owner_.getSubscribers());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    this.updateAdapterOfStreamItem = new EntityDeletionOrUpdateAdapter<StreamItem>(db) {
      @Override
      public String createQuery() {
        // Has 19 placeholders: 1 to 18 set every column in the same order as the insert, and the
        // 19th is the id used to find the row. OR ABORT makes a constraint violation undo this
        // statement and raise an error rather than replace another row.
        return "UPDATE OR ABORT `stream_table` SET `id` = ?,`name` = ?,`title` = ?,`video_cover` = ?,`full_sd_path` = ?,`full_hd_path` = ?,`description` = ?,`datecreated` = ?,`duration` = ?,`views` = ?,`user_id` = ?,`type` = ?,`recommend` = ?,`full_avatar_path` = ?,`userid` = ?,`username` = ?,`likes` = ?,`subscribers` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StreamItem value) {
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
        stmt.bindLong(12, value.getType());
        stmt.bindLong(13, value.getRecommend());
        // Same flattening as on insert: a null owner clears all five owner columns of the matched
        // row.
        final Owner owner_ = value.getOwner();
        if (owner_ != null) {
          if (owner_.getFullAvatarPath() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, owner_.getFullAvatarPath());
          }
          if (owner_.getUserId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, owner_.getUserId());
          }
          if (owner_.getUserName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, owner_.getUserName());
          }
          if (owner_.getLikes() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, owner_.getLikes());
          }
          if (owner_.getSubscribers() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, owner_.getSubscribers());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // The id is bound a second time for the WHERE clause. With a null id the clause becomes
        // `id = NULL`, which SQL never treats as true, so no row is updated.
        if (value.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getId());
        }
      }
    };
  }

  @Override
  public void insertAll(List<StreamItem> itemList) {
    db.beginTransaction();
    try {
      insertionAdapterOfStreamItem.insert(itemList);
      // Marks the transaction for commit; it must stay the last step in the try block, so that a
      // failure before it leads to a rollback.
      db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure. It commits only if the transaction was marked successful,
      // otherwise it rolls back, and it always closes the transaction begun above.
      db.endTransaction();
    }
  }

  @Override
  public void updateItem(StreamItem item) {
    db.beginTransaction();
    try {
      updateAdapterOfStreamItem.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<StreamItem> queryAllStreamByType(int type) {
    final String _sql = "SELECT * FROM stream_table WHERE type = ? ORDER BY id ASC";
    // Takes a pooled query object sized for one argument. It goes back to the pool in the finally
    // block, so each acquire needs a matching release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // Runs synchronously on the calling thread; the cursor stays open until the finally block
    // below.
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row.
      // getColumnIndexOrThrow fails with an exception if the table lacks any of the named columns.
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
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRecommend = _cursor.getColumnIndexOrThrow("recommend");
      final int _cursorIndexOfFullAvatarPath = _cursor.getColumnIndexOrThrow("full_avatar_path");
      // The suffix separates the owner's `userid` column (position 15 on write) from the item's
      // own `user_id` column looked up just above.
      final int _cursorIndexOfUserId_1 = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
      final int _cursorIndexOfSubscribers = _cursor.getColumnIndexOrThrow("subscribers");
      // Pre-sized from the row count so that adding rows does not regrow the list.
      final List<StreamItem> _result = new ArrayList<StreamItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Owner _tmpOwner;
        // Owner is null only when all five owner columns are NULL. If any one holds a value, an
        // Owner is built and the rest stay null. For example, a row with only `username` set
        // yields an Owner with a user name and four null fields.
        if (!(_cursor.isNull(_cursorIndexOfFullAvatarPath) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfLikes) && _cursor.isNull(_cursorIndexOfSubscribers))) {
          _tmpOwner = new Owner();
          _tmpOwner.setFullAvatarPath(_cursor.getString(_cursorIndexOfFullAvatarPath));
          _tmpOwner.setUserId(_cursor.getString(_cursorIndexOfUserId_1));
          _tmpOwner.setUserName(_cursor.getString(_cursorIndexOfUserName));
          _tmpOwner.setLikes(_cursor.getString(_cursorIndexOfLikes));
          _tmpOwner.setSubscribers(_cursor.getString(_cursorIndexOfSubscribers));
        } else {
          _tmpOwner = null;
        }
        // The item is filled from the columns of the current row, and the Owner decided above is
        // attached last.
        final StreamItem _item = new StreamItem();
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
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setRecommend(_cursor.getInt(_cursorIndexOfRecommend));
        _item.setOwner(_tmpOwner);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released to the pool. Both run even when
      // mapping throws, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StreamItem> queryAllVideoByUserId(String userId) {
    final String _sql = "SELECT * FROM stream_table WHERE user_id = ? ORDER BY datecreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null check is made before binding because a null cannot go through bindString.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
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
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRecommend = _cursor.getColumnIndexOrThrow("recommend");
      final int _cursorIndexOfFullAvatarPath = _cursor.getColumnIndexOrThrow("full_avatar_path");
      final int _cursorIndexOfUserId_1 = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
      final int _cursorIndexOfSubscribers = _cursor.getColumnIndexOrThrow("subscribers");
      final List<StreamItem> _result = new ArrayList<StreamItem>(_cursor.getCount());
      // The mapping is the same as in queryAllStreamByType: one StreamItem per row, with Owner
      // null only when all five owner columns are NULL.
      while(_cursor.moveToNext()) {
        final Owner _tmpOwner;
        if (!(_cursor.isNull(_cursorIndexOfFullAvatarPath) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfLikes) && _cursor.isNull(_cursorIndexOfSubscribers))) {
          _tmpOwner = new Owner();
          _tmpOwner.setFullAvatarPath(_cursor.getString(_cursorIndexOfFullAvatarPath));
          _tmpOwner.setUserId(_cursor.getString(_cursorIndexOfUserId_1));
          _tmpOwner.setUserName(_cursor.getString(_cursorIndexOfUserName));
          _tmpOwner.setLikes(_cursor.getString(_cursorIndexOfLikes));
          _tmpOwner.setSubscribers(_cursor.getString(_cursorIndexOfSubscribers));
        } else {
          _tmpOwner = null;
        }
        final StreamItem _item = new StreamItem();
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
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setRecommend(_cursor.getInt(_cursorIndexOfRecommend));
        _item.setOwner(_tmpOwner);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StreamItem> queryAllRecommendVideo() {
    final String _sql = "SELECT * FROM stream_table WHERE recommend = 1 ORDER BY datecreated DESC";
    // The filter value is written into the SQL itself, so the query object is acquired with zero
    // arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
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
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRecommend = _cursor.getColumnIndexOrThrow("recommend");
      final int _cursorIndexOfFullAvatarPath = _cursor.getColumnIndexOrThrow("full_avatar_path");
      final int _cursorIndexOfUserId_1 = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
      final int _cursorIndexOfSubscribers = _cursor.getColumnIndexOrThrow("subscribers");
      final List<StreamItem> _result = new ArrayList<StreamItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Owner _tmpOwner;
        // The owner rebuild follows the same all-NULL rule as the other queries, so a recommended
        // item stored without an owner comes back with a null Owner.
        if (!(_cursor.isNull(_cursorIndexOfFullAvatarPath) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfLikes) && _cursor.isNull(_cursorIndexOfSubscribers))) {
          _tmpOwner = new Owner();
          _tmpOwner.setFullAvatarPath(_cursor.getString(_cursorIndexOfFullAvatarPath));
          _tmpOwner.setUserId(_cursor.getString(_cursorIndexOfUserId_1));
          _tmpOwner.setUserName(_cursor.getString(_cursorIndexOfUserName));
          _tmpOwner.setLikes(_cursor.getString(_cursorIndexOfLikes));
          _tmpOwner.setSubscribers(_cursor.getString(_cursorIndexOfSubscribers));
        } else {
          _tmpOwner = null;
        }
        final StreamItem _item = new StreamItem();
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
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setRecommend(_cursor.getInt(_cursorIndexOfRecommend));
        _item.setOwner(_tmpOwner);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StreamItem queryVideoById(String uid) {
    final String _sql = "SELECT * FROM stream_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    final Cursor _cursor = db.query(_statement);
    try {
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
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRecommend = _cursor.getColumnIndexOrThrow("recommend");
      final int _cursorIndexOfFullAvatarPath = _cursor.getColumnIndexOrThrow("full_avatar_path");
      final int _cursorIndexOfUserId_1 = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
      final int _cursorIndexOfSubscribers = _cursor.getColumnIndexOrThrow("subscribers");
      final StreamItem _result;
      // moveToFirst is false on an empty result, which leads to the null return. When it is true,
      // only the first row is mapped and any later rows are ignored.
      if(_cursor.moveToFirst()) {
        final Owner _tmpOwner;
        // Same all-NULL rule as the list queries: the Owner is created unless every one of its
        // five columns is NULL.
        if (!(_cursor.isNull(_cursorIndexOfFullAvatarPath) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfLikes) && _cursor.isNull(_cursorIndexOfSubscribers))) {
          _tmpOwner = new Owner();
          _tmpOwner.setFullAvatarPath(_cursor.getString(_cursorIndexOfFullAvatarPath));
          _tmpOwner.setUserId(_cursor.getString(_cursorIndexOfUserId_1));
          _tmpOwner.setUserName(_cursor.getString(_cursorIndexOfUserName));
          _tmpOwner.setLikes(_cursor.getString(_cursorIndexOfLikes));
          _tmpOwner.setSubscribers(_cursor.getString(_cursorIndexOfSubscribers));
        } else {
          _tmpOwner = null;
        }
        _result = new StreamItem();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setVideoCover(_cursor.getString(_cursorIndexOfVideoCover));
        _result.setFullSdPath(_cursor.getString(_cursorIndexOfFullSdPath));
        _result.setFullHdPath(_cursor.getString(_cursorIndexOfFullHdPath));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setDateCreated(_cursor.getString(_cursorIndexOfDateCreated));
        _result.setDuration(_cursor.getString(_cursorIndexOfDuration));
        _result.setViews(_cursor.getString(_cursorIndexOfViews));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setRecommend(_cursor.getInt(_cursorIndexOfRecommend));
        _result.setOwner(_tmpOwner);
      } else {
        // Callers must check for null before using the result, because a missing id is reported
        // this way rather than by an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs for both the found and the not-found case, closing the cursor and then
      // returning the query object to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
