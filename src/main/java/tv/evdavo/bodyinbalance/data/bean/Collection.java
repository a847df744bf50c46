package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for a collection's id, name, thumb and total_objects count, Serializable for Java
 * serialization.
 */
public class Collection implements Serializable {

    @SerializedName("collection_id")
    private String collectionId;

    @SerializedName("collection_name")
    private String collectionName;

    @SerializedName("thumb")
    private String thumb;

    /**
     * Held as a String, so callers must parse it before using it as a number.
     */
    @SerializedName("total_objects")
    private String totalObjects;

    public String getCollectionId() {
        return collectionId;
    }

    /**
     * Only id and name have setters; thumb and total_objects are set only by Gson.
     */
    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTotalObjects() {
        return totalObjects;
    }
}
