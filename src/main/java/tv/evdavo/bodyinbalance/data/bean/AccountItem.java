/*
 * Room entity for account_table that is also Gson-mapped and Serializable. It pairs a user id with
 * an integer host value, and the column and JSON names match.
 */
package tv.evdavo.bodyinbalance.data.bean;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "account_table")
public class AccountItem implements Serializable {

    /**
     * As the primary key, each user id fits at most one row. Room requires the NonNull marker on a
     * non-primitive key.
     */
    @ColumnInfo(name = "user_id")
    @SerializedName("user_id")
    @PrimaryKey
    @NonNull
    private String userId;

    @ColumnInfo(name = "host")
    @SerializedName("host")
    private int host;

    public AccountItem(@NonNull String userId, int host) {
        this.userId = userId;
        this.host = host;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public int getHost() {
        return host;
    }

    public void setHost(int host) {
        this.host = host;
    }

}
