/*
 * Gson bean for one video entry of the content API. CategoryRemoteDataSource.getVideoDetail
 * receives it as the payload of CommonResponse<VideosItem>. Any key absent from the JSON leaves
 * its field null, so every getter may return null. Because the class is Serializable, each nested
 * object it holds must also be serializable at runtime, or Java serialization of the whole entry
 * fails.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideosItem implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("short_name")
    private String shortName;

    @SerializedName("description")
    private String description;

    @SerializedName("live_url")
    private String liveUrl;

    @SerializedName("logo_url")
    private String logoUrl;

    @SerializedName("cover_url")
    private String coverUrl;

    @SerializedName("video")
    private VideoItem videoItem;

    @SerializedName("video_categories")
    private List<VideoCategoryItem> categoryItems;

    @SerializedName("uploader")
    private VideoUploader videoUploader;

    /**
     * Unlike the other keys, this one is capitalised, and Gson matches keys case-sensitively.
     * Collection here resolves to a type in this package, not java.util.Collection, which is not
     * imported.
     */
    @SerializedName("Collection")
    private Collection collection;

    @SerializedName("subcollection")
    private List<SubCollectionItem> subCollectionItems;

    /**
     * The entry is recursive: an item can carry a list of further VideosItem entries, each of
     * which may hold its own list.
     */
    @SerializedName("videos")
    private List<VideosItem> videos;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getDescription() {
        return description;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public VideoItem getVideoItem() {
        return videoItem;
    }

    /**
     * Only the video, category and uploader parts have setters, so only they can be replaced after
     * parsing. All other fields keep what Gson wrote.
     */
    public void setVideoItem(VideoItem videoItem) {
        this.videoItem = videoItem;
    }

    public List<VideoCategoryItem> getCategoryItems() {
        return categoryItems;
    }

    public void setCategoryItems(List<VideoCategoryItem> categoryItems) {
        this.categoryItems = categoryItems;
    }

    public VideoUploader getVideoUploader() {
        return videoUploader;
    }

    public void setVideoUploader(VideoUploader videoUploader) {
        this.videoUploader = videoUploader;
    }

    public Collection getCollection() {
        return collection;
    }

    public List<SubCollectionItem> getSubCollectionItems() {
        return subCollectionItems;
    }

    public List<VideosItem> getVideos() {
        return videos;
    }
}
