/*
 * Describes a downloaded video both as a Gson model and as a Room row in download_table. Each JSON
 * key and its column share one name, so a parsed server object can be inserted as it is. id is the
 * non-null primary key; every other value, including duration, views and timestamp, is held as a
 * String.
 */
package tv.evdavo.bodyinbalance.data.bean;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "download_table")
public class DownloadItem {

    @ColumnInfo(name = "id")
    @SerializedName("id")
    @PrimaryKey
    @NonNull
    private String id;

    @ColumnInfo(name = "name")
    @SerializedName("name")
    private String name;

    @ColumnInfo(name = "title")
    @SerializedName("title")
    private String title;

    @ColumnInfo(name = "video_cover")
    @SerializedName("video_cover")
    private String videoCover;

    /**
     * The SD and HD paths are stored side by side.
     */
    @ColumnInfo(name = "full_sd_path")
    @SerializedName("full_sd_path")
    private String fullSdPath;

    @ColumnInfo(name = "full_hd_path")
    @SerializedName("full_hd_path")
    private String fullHdPath;

    @ColumnInfo(name = "description")
    @SerializedName("description")
    private String description;

    /**
     * Column and key are datecreated with no underscore; renaming the column changes the table
     * schema.
     */
    @ColumnInfo(name = "datecreated")
    @SerializedName("datecreated")
    private String dateCreated;

    @ColumnInfo(name = "duration")
    @SerializedName("duration")
    private String duration;

    /**
     * Stored as text, so a numeric sort in SQL needs a cast.
     */
    @ColumnInfo(name = "views")
    @SerializedName("views")
    private String views;

    @ColumnInfo(name = "user_id")
    @SerializedName("user_id")
    private String userId;

    /**
     * Text comparison orders "9" after "10", so sorting rows by this column is only numeric when
     * all values have the same length.
     */
    @ColumnInfo(name = "timestamp")
    @SerializedName("timestamp")
    private String timeStamp;

    @ColumnInfo(name = "status")
    @SerializedName("status")
    private String status;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getFullSdPath() {
        return fullSdPath;
    }

    public void setFullSdPath(String fullSdPath) {
        this.fullSdPath = fullSdPath;
    }

    public String getFullHdPath() {
        return fullHdPath;
    }

    public void setFullHdPath(String fullHdPath) {
        this.fullHdPath = fullHdPath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
