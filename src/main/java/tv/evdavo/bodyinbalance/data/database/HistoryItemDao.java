/*
 * Room DAO for watch_history_table. insertItem replaces a conflicting row instead of failing, and
 * deleteItem removes by primary key. Both queries return rows newest-first by timestamp;
 * queryTopHistory also caps the count at size.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.HistoryItem;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface HistoryItemDao {

    @Insert(onConflict = REPLACE)
    void insertItem(HistoryItem historyItem);

    @Delete
    void deleteItem(HistoryItem historyItem);

    @Query("SELECT * FROM watch_history_table ORDER BY timestamp DESC")
    List<HistoryItem> queryAllHistory();

    @Query("SELECT * FROM watch_history_table ORDER BY timestamp DESC LIMIT :size")
    List<HistoryItem> queryTopHistory(int size);

}
