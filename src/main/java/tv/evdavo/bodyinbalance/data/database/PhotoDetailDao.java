/*
 * Room DAO for photo_detail_table. It reads the rows whose id equals the given value, as a list
 * that is empty when none match. It also saves one PhotoDetail, replacing any conflicting row.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface PhotoDetailDao {

    @Query("SELECT * FROM photo_detail_table WHERE id = :id")
    List<PhotoDetail> queryPhotoDetailById(String id);

    @Insert(onConflict = REPLACE)
    void insertAll(PhotoDetail photoDetail);

}
