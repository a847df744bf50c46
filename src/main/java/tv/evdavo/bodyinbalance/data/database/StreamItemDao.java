/*
 * Declares the Room queries and writes for stream_table: a bulk insert that replaces clashing
 * rows, an update of one item, and lookups by type, by user, by id and by the recommend flag.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.StreamItem;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface StreamItemDao {

    @Insert(onConflict = REPLACE)
    void insertAll(List<StreamItem> streamItemList);

    @Update
    void updateItem(StreamItem streamItem);

    @Query("SELECT * FROM stream_table WHERE type = :type ORDER BY id ASC")
    List<StreamItem> queryAllStreamByType(int type);

    @Query("SELECT * FROM stream_table WHERE user_id = :userId ORDER BY datecreated DESC")
    List<StreamItem> queryAllVideoByUserId(String userId);

    /**
     * Returns a single StreamItem rather than a list; Room gives null when no row has this id.
     */
    @Query("SELECT * FROM stream_table WHERE id = :id")
    StreamItem queryVideoById(String id);

    @Query("SELECT * FROM stream_table WHERE recommend = 1 ORDER BY datecreated DESC")
    List<StreamItem> queryAllRecommendVideo();

}
