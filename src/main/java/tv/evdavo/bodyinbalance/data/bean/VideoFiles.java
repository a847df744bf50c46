/*
 * Holds up to six URLs for the same video, one per resolution plus a "scalar" variant, read from
 * JSON by Gson and mapped to Room columns, and chooses the one to play. hasPlayUrl reports whether
 * any variant is usable. getPlayUrl and getPlayVideoType walk the same fixed order, 240, 360, 480,
 * 720, 1080 and then scalar, so for unchanged fields the URL and the label they return come from
 * the same field.
 */
package tv.evdavo.bodyinbalance.data.bean;

import android.arch.persistence.room.ColumnInfo;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoFiles implements Serializable{
    public String getVideoFileScalar() {
        return videoFileScalar;
    }

    public void setVideoFileScalar(String videoFileScalar) {
        this.videoFileScalar = videoFileScalar;
    }
    @Expose
    @SerializedName(value = "240")
    @ColumnInfo(name = "video_file_240")
    private String videoFile240;
    @Expose
    @SerializedName(value = "360")
    @ColumnInfo(name = "video_file_360")
    private String videoFile360;
    @Expose
    @SerializedName(value = "480")
    @ColumnInfo(name = "video_file_480")
    private String videoFile480;
    /**
     * The scalar URL is listed here but is the last choice in getPlayUrl, behind every numbered
     * resolution.
     */
    @Expose
    @SerializedName(value = "scalar")
    @ColumnInfo(name = "video_file_scalar")
    private String videoFileScalar;
    @Expose
    @SerializedName(value = "720")
    @ColumnInfo(name = "video_file_720")
    private String videoFile720;
    @Expose
    @SerializedName(value = "1080")
    @ColumnInfo(name = "video_file_1080")
    private String videoFile1080;

    public String getVideoFile240() {
        return videoFile240;
    }

    public void setVideoFile240(String videoFile240) {
        this.videoFile240 = videoFile240;
    }

    public String getVideoFile360() {
        return videoFile360;
    }

    public void setVideoFile360(String videoFile360) {
        this.videoFile360 = videoFile360;
    }

    public String getVideoFile480() {
        return videoFile480;
    }

    public void setVideoFile480(String videoFile480) {
        this.videoFile480 = videoFile480;
    }

    public String getVideoFile720() {
        return videoFile720;
    }

    public void setVideoFile720(String videoFile720) {
        this.videoFile720 = videoFile720;
    }

    public String getVideoFile1080() {
        return videoFile1080;
    }

    public void setVideoFile1080(String videoFile1080) {
        this.videoFile1080 = videoFile1080;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a true result here means getPlayUrl
     * returns a non-null, non-empty URL; checking scalar first does not matter because the test is
     * a plain OR.
     */
    public boolean hasPlayUrl() {
        return !TextUtils.isEmpty(getVideoFileScalar()) || !TextUtils.isEmpty(getVideoFile240())
                || !TextUtils.isEmpty(getVideoFile360()) || !TextUtils.isEmpty(getVideoFile480())
                || !TextUtils.isEmpty(getVideoFile720()) || !TextUtils.isEmpty(getVideoFile1080());
    }

    /**
     * Prefers the lowest non-empty resolution. For example, with 240 set to "", 360 set to "a" and
     * 1080 set to "b", this returns "a". If all six fields are null or empty, it returns null.
     */
    public String getPlayUrl() {
        if (!TextUtils.isEmpty(getVideoFile240())) {
            return getVideoFile240();
        } else if (!TextUtils.isEmpty(getVideoFile360())) {
            return getVideoFile360();
        } else if (!TextUtils.isEmpty(getVideoFile480())) {
            return getVideoFile480();
        } else if (!TextUtils.isEmpty(getVideoFile720())) {
            return getVideoFile720();
        } else if (!TextUtils.isEmpty(getVideoFile1080())) {
            return getVideoFile1080();
        } else if (!TextUtils.isEmpty(getVideoFileScalar())) {
            return getVideoFileScalar();
        } else {
            return null;
        }
    }

    /**
     * Returns the label of the field getPlayUrl would pick, or null when none is set, so any
     * change to the order in getPlayUrl must be copied here. For example, with only 720 and scalar
     * set, this returns "720".
     */
    public String getPlayVideoType() {
        if (!TextUtils.isEmpty(getVideoFile240())) {
            return "240";
        } else if (!TextUtils.isEmpty(getVideoFile360())) {
            return "360";
        } else if (!TextUtils.isEmpty(getVideoFile480())) {
            return "480";
        } else if (!TextUtils.isEmpty(getVideoFile720())) {
            return "720";
        } else if (!TextUtils.isEmpty(getVideoFile1080())) {
            return "1080";
        } else if (!TextUtils.isEmpty(getVideoFileScalar())) {
            return "scalar";
        } else {
            return null;
        }
    }
}
