/*
 * Declares the Room data-access contract for user_detail_table: one write that upserts a
 * UserDetail row, and one read that looks up a row by its userid column.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import tv.evdavo.bodyinbalance.data.bean.UserDetail;

@Dao
public interface UserDetailDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(UserDetail userDetail);

    @Query("SELECT * FROM user_detail_table WHERE userid = :userId")
    UserDetail queryUserDetailById(String userId);
}
