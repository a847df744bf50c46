/*
 * Gson model for a category: its id, name and the VideosItem list under the videos key,
 * Serializable for Java serialization.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryDataItem implements Serializable {

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("videos")
    private List<VideosItem> videos;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Null, not empty, when the JSON has no videos key.
     */
    public List<VideosItem> getVideos() {
        return videos;
    }
}
