/*
 * Describes one node of a collection tree: the collection, child subcollections of this same
 * class, and its videos, read by Gson from the keys sketched below. Because the child list holds
 * SubCollectionItem again, Gson parses nesting to whatever depth the JSON has. A missing key
 * leaves its field null.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//{
//    "Collection": {
//
//},
//    "subcollection": [],
//    "videos": []
//}
public class SubCollectionItem implements Serializable {

    @SerializedName("Collection")
    private Collection collection;
    @SerializedName("subcollection")
    private List<SubCollectionItem> subCollectionItems;
    @SerializedName("videos")
    private List<VideosItem> videosItems;

    public Collection getCollection() {
        return collection;
    }

    public void setCollection(Collection collection) {
        this.collection = collection;
    }

    public List<SubCollectionItem> getSubCollectionItems() {
        return subCollectionItems;
    }

    public void setSubCollectionItems(List<SubCollectionItem> subCollectionItems) {
        this.subCollectionItems = subCollectionItems;
    }

    public List<VideosItem> getVideosItems() {
        return videosItems;
    }

    public void setVideosItems(List<VideosItem> videosItems) {
        this.videosItems = videosItems;
    }
}
