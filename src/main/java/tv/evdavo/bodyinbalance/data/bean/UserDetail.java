/*
 * Room entity for user_detail_table, keyed on userid, that doubles as a Gson model. It repeats the
 * five Owner columns and adds email, sex, country and num_visits, all as Strings. Unlike Owner, it
 * is a table of its own, with one row per userid.
 */
package tv.evdavo.bodyinbalance.data.bean;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "user_detail_table")
public class UserDetail {

    @ColumnInfo(name = "userid")
    @SerializedName("userid")
    @PrimaryKey
    @NonNull
    private String userId;

    @ColumnInfo(name = "full_avatar_path")
    @SerializedName("full_avatar_path")
    private String fullAvatarPath;

    @ColumnInfo(name = "username")
    @SerializedName("username")
    private String userName;

    /**
     * likes and subscribers are Strings, to be parsed before arithmetic.
     */
    @ColumnInfo(name = "likes")
    @SerializedName("likes")
    private String likes;

    @ColumnInfo(name = "subscribers")
    @SerializedName("subscribers")
    private String subscribers;

    @ColumnInfo(name = "email")
    @SerializedName("email")
    private String email;

    @ColumnInfo(name = "sex")
    @SerializedName("sex")
    private String sex;

    @ColumnInfo(name = "country")
    @SerializedName("country")
    private String country;

    /**
     * The visit count is text too; an SQL sort on it compares characters, so "9" comes after "10".
     */
    @ColumnInfo(name = "num_visits")
    @SerializedName("num_visits")
    private String numVisits;

    @NonNull
    public String getUserId() {
        return userId;
    }

    /**
     * Must not be given null, since the value is the non-null key.
     */
    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public String getFullAvatarPath() {
        return fullAvatarPath;
    }

    public void setFullAvatarPath(String fullAvatarPath) {
        this.fullAvatarPath = fullAvatarPath;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(String subscribers) {
        this.subscribers = subscribers;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNumVisits() {
        return numVisits;
    }

    public void setNumVisits(String numVisits) {
        this.numVisits = numVisits;
    }
}
