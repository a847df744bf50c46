/*
 * Gson model of one video: an id, title, description, duration, views, date, tags and like count
 * as Strings, plus nested thumbs and files objects. It is Serializable for Java serialization.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoItem implements Serializable {

    /**
     * The key is videoid with no underscore, unlike user_id elsewhere.
     */
    @SerializedName("videoid")
    private String videoId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("duration")
    private String duration;

    @SerializedName("views")
    private String views;

    @SerializedName("date_added")
    private String dateAdded;

    /**
     * Tags arrive as one String, not a list; any splitting is left to callers.
     */
    @SerializedName("tags")
    private String tags;

    @SerializedName("total_likes")
    private String totalLikes;

    /**
     * Nested objects come from the thumbs and files keys and stay null if those keys are missing.
     */
    @SerializedName("thumbs")
    private VideoThumb videoThumb;

    @SerializedName("files")
    private VideoFiles videoFiles;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getViews() {
        return views;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getTags() {
        return tags;
    }

    public String getTotalLikes() {
        return totalLikes;
    }

    /**
     * The only setter, so the like count is the one value changed after parsing.
     */
    public void setTotalLikes(String totalLikes) {
        this.totalLikes = totalLikes;
    }

    public VideoThumb getVideoThumb() {
        return videoThumb;
    }

    public VideoFiles getVideoFiles() {
        return videoFiles;
    }
}
