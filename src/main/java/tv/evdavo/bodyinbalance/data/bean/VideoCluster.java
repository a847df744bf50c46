/*
 * Wraps one VideosItem with an int type tag. The tag has no range check and is not linked to
 * whether a video is set.
 */
package tv.evdavo.bodyinbalance.data.bean;

import java.io.Serializable;

public class VideoCluster implements Serializable{

    private VideosItem videosItem;

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VideosItem getVideosItem() {
        return videosItem;
    }

    public void setVideosItem(VideosItem videosItem) {
        this.videosItem = videosItem;
    }
}
