/*
 * Pairs a VideosItem with a SubCollectionItem without JSON annotations. The two fields are set
 * separately and either may stay null, so readers check which one holds a value.
 */
package tv.evdavo.bodyinbalance.data.bean;

import java.io.Serializable;

public class SubVideoCluster implements Serializable {
    private VideosItem videosItem;
    private SubCollectionItem subCollectionItem;

    public SubCollectionItem getSubCollectionItem() {
        return subCollectionItem;
    }

    public void setSubCollectionItem(SubCollectionItem subCollectionItem) {
        this.subCollectionItem = subCollectionItem;
    }

    public VideosItem getVideosItem() {
        return videosItem;
    }

    public void setVideosItem(VideosItem videosItem) {
        this.videosItem = videosItem;
    }


}
