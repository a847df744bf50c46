/*
 * Room entity for watch_history_table that doubles as a Gson model; each column and JSON key share
 * one name. The id is the non-null primary key, so at most one row exists per id. Every value,
 * timestamp and duration included, is a String.
 */
package tv.evdavo.bodyinbalance.data.bean;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "watch_history_table")
public class HistoryItem {

    @ColumnInfo(name = "id")
    @SerializedName("id")
    @PrimaryKey
    @NonNull
    private String id;

    /**
     * Kept as text, so ordering history by this column compares characters, and "9" sorts after
     * "10".
     */
    @ColumnInfo(name = "timestamp")
    @SerializedName("timestamp")
    private String timeStamp;

    @ColumnInfo(name = "video_cover")
    @SerializedName("video_cover")
    private String videoCover;

    /**
     * The owner's name is a plain column here, not an embedded Owner as in the photo and stream
     * entities.
     */
    @ColumnInfo(name = "owner_name")
    @SerializedName("owner_name")
    private String ownerName;

    @ColumnInfo(name = "duration")
    @SerializedName("duration")
    private String duration;

    @ColumnInfo(name = "title")
    @SerializedName("title")
    private String title;

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Must not be given null, since the value is the non-null key.
     */
    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
