/*
 * Declares the Room access for stream_detail_table: a lookup of details by id, returned as a list,
 * and an insert that replaces a conflicting row.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.StreamDetail;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface StreamDetailDao {

    @Query("SELECT * FROM stream_detail_table WHERE id = :id")
    List<StreamDetail> queryStreamDetailById(String id);

    @Insert(onConflict = REPLACE)
    void insertAll(StreamDetail streamDetail);

}
