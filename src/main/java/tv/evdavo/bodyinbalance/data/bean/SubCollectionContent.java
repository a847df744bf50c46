/*
 * Maps the JSON reply for a collection view: the collection, its subcollections, a list of videos,
 * a single video, the video categories and the uploader, each bound by Gson through
 * @SerializedName. The list fields are plain List references, so a missing key gives null rather
 * than an empty list. Accessors are independent and impose no order.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubCollectionContent implements Serializable {
    @SerializedName("subcollection")
    private List<SubCollectionItem> subCollectionItems;
    /**
     * video holds one object and videos an array; giving either the other's type would make Gson
     * fail to parse with a type mismatch.
     */
    @SerializedName("video")
    private VideoItem videoItem;
    @SerializedName("videos")
    private List<VideosItem> videosItems;
    @SerializedName("video_categories")
    private List<VideoCategoryItem> videoCategoryItems;
    @SerializedName("uploader")
    private VideoUploader videoUploader;
    /**
     * The key is Collection with a capital C. JSON keys match case-sensitively, so a reply using
     * collection would leave this field null.
     */
    @SerializedName("Collection")
    private Collection collection;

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

    public VideoItem getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(VideoItem videoItem) {
        this.videoItem = videoItem;
    }

    public List<VideoCategoryItem> getVideoCategoryItems() {
        return videoCategoryItems;
    }

    public void setVideoCategoryItems(List<VideoCategoryItem> videoCategoryItems) {
        this.videoCategoryItems = videoCategoryItems;
    }

    public VideoUploader getVideoUploader() {
        return videoUploader;
    }

    public void setVideoUploader(VideoUploader videoUploader) {
        this.videoUploader = videoUploader;
    }
}
