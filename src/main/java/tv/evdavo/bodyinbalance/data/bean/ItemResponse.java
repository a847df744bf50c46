package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemResponse implements Serializable {

    @SerializedName("logged_out")
    private String logged_out;

    public String getCode() {
        return logged_out;
    }

    public void setCode(String code) {
        this.logged_out = code;
    }

}
