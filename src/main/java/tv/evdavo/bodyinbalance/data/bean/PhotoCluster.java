/*
 * Holds an int type, a PhotoDetail and a PhotoItem; it has no Gson or Room annotations, so it is
 * filled only through its setters.
 */
package tv.evdavo.bodyinbalance.data.bean;

public class PhotoCluster {

    /**
     * No values for type are defined here.
     */
    private int type;

    private PhotoDetail detail;

    private PhotoItem item;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PhotoDetail getDetail() {
        return detail;
    }

    public void setDetail(PhotoDetail detail) {
        this.detail = detail;
    }

    public PhotoItem getItem() {
        return item;
    }

    public void setItem(PhotoItem item) {
        this.item = item;
    }
}
