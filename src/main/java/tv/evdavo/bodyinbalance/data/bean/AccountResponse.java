/*
 * Gson envelope for a server reply: code and msg strings plus one data object of type T.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

public class AccountResponse<T> {

    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the JSON has no data key.
     */
    public T getData() {
        return data;
    }
}
