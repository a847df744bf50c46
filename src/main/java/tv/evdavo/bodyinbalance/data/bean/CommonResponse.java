/*
 * Gson envelope like AccountResponse, except that data holds a list of T.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonResponse<T> {

    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null, not empty, when the JSON has no data key.
     */
    public List<T> getData() {
        return data;
    }
}
