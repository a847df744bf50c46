/*
 * Gson model for one section of video data: a type and name, category and collection ids, a list
 * of videos, a Collection object and a list of subcollection entries. It has only getters, so
 * values come from parsing. Any list whose key is missing stays null.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoDataItem implements Serializable {

    /**
     * type is a String here, unlike the int type of StreamItem and PhotoItem.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("collection_id")
    private String collectionId;

    @SerializedName("videos")
    private List<VideosItem> videos;

    /**
     * The key is capitalized, unlike the others; Gson matches keys by exact case, so a lowercase
     * collection key would leave this null.
     */
    @SerializedName("Collection")
    private Collection collection;

    /**
     * Gson fills this from the subcollection key.
     */
    @SerializedName("subcollection")
    private List<SubCollectionItem> subCollectionItems;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public List<VideosItem> getVideos() {
        return videos;
    }

    public Collection getCollection() {
        return collection;
    }

    public List<SubCollectionItem> getSubCollectionItems() {
        return subCollectionItems;
    }
}
