/*
 * Room DAO for photo_table. It saves a list of PhotoItems, replacing conflicting rows. It lists
 * photos of one integer type in ascending id order, or of one user with the newest date_added
 * first.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.PhotoItem;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface PhotoItemDao {

    @Insert(onConflict = REPLACE)
    void insertAll(List<PhotoItem> photoItemList);

    @Query("SELECT * FROM photo_table WHERE type = :type ORDER BY id ASC")
    List<PhotoItem> queryAllPhotoByType(int type);

    @Query("SELECT * FROM photo_table WHERE user_id = :userId ORDER BY date_added DESC")
    List<PhotoItem> queryAllPhotoByUserId(String userId);

}
