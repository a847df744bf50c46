/*
 * Gson model for an operator's id and logo URL, plus a selected flag.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

public class MobileOperator {

    @SerializedName("id")
    private String id;

    @SerializedName("logo_url")
    private String logoUrl;

    /**
     * Gson also maps this field under its own name, so it stays false unless the JSON has a
     * selected key or setSelected is called.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
