/*
 * Room access to account_table: both inserts overwrite any row with a conflicting key, one query
 * fetches an account by its host value, and the other lists every account sorted by user_id.
 */
package tv.evdavo.bodyinbalance.data.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.AccountItem;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface AccountItemDao {
    @Insert(onConflict = REPLACE)
    void insertItem(AccountItem accountItem);

    @Insert(onConflict = REPLACE)
    void insertAll(List<AccountItem> accountItemList);

    /**
     * Returns null when no row has this host; if several match, only the first row read is
     * returned.
     */
    @Query("SELECT * FROM account_table WHERE host = :host")
    AccountItem queryHostAccount(int host);

    @Query("SELECT * FROM account_table ORDER BY user_id ASC")
    List<AccountItem> queryAllAccounts();

}
