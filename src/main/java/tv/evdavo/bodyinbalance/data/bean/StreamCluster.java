/*
 * Bundles one entry of a stream listing: an int type tag, optional StreamDetail, StreamItem and
 * UserDetail parts, and a video count, all set and read through plain accessors. Nothing here ties
 * the tag to which parts are filled.
 */
package tv.evdavo.bodyinbalance.data.bean;

public class StreamCluster {

    /**
     * A plain int with no range check; its meaning is set by whoever fills the object.
     */
    private int type;
    private StreamDetail detail;
    private StreamItem item;
    private UserDetail user;
    private int videoCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public StreamDetail getDetail() {
        return detail;
    }

    public void setDetail(StreamDetail detail) {
        this.detail = detail;
    }

    public StreamItem getItem() {
        return item;
    }

    public void setItem(StreamItem item) {
        this.item = item;
    }

    public UserDetail getUser() {
        return user;
    }

    public void setUser(UserDetail user) {
        this.user = user;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }
}
