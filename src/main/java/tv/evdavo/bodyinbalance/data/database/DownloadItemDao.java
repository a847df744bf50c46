/*
 * Room DAO for download_table. It rewrites an existing row matched by its primary key and lists
 * every row newest-first by the timestamp column.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.DownloadItem;

@Dao
public interface DownloadItemDao {

    @Update
    void updateItem(DownloadItem downloadItem);

    @Query("SELECT * FROM download_table ORDER BY timestamp DESC")
    List<DownloadItem> queryAllDownloadVideo();

}
