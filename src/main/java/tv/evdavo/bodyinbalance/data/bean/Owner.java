/*
 * Holds owner fields that PhotoDetail, PhotoItem and StreamDetail embed with @Embedded and Gson
 * parses from an owner object. It is not an entity: its @ColumnInfo names become columns of the
 * embedding table.
 */
package tv.evdavo.bodyinbalance.data.bean;

import android.arch.persistence.room.ColumnInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Owner implements Serializable {

    @ColumnInfo(name = "full_avatar_path")
    @SerializedName("full_avatar_path")
    private String fullAvatarPath;

    /**
     * The column is userid with no underscore, so it sits beside the embedding entity's user_id
     * column without a clash.
     */
    @ColumnInfo(name = "userid")
    @SerializedName("userid")
    private String userId;

    @ColumnInfo(name = "username")
    @SerializedName("username")
    private String userName;

    /**
     * Counts such as likes and subscribers are Strings, to be parsed before any arithmetic.
     */
    @ColumnInfo(name = "likes")
    @SerializedName("likes")
    private String likes;

    @ColumnInfo(name = "subscribers")
    @SerializedName("subscribers")
    private String subscribers;

    /**
     * Values are set through these setters or by Gson.
     */
    public String getFullAvatarPath() {
        return fullAvatarPath;
    }

    public void setFullAvatarPath(String fullAvatarPath) {
        this.fullAvatarPath = fullAvatarPath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
