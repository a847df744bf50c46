/*
 * Gson-mapped, Serializable holder for a response's logged_out value, kept as a string and null
 * when the key is absent.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemResponse implements Serializable {

    @SerializedName("logged_out")
    private String loggedOut;

    public String getLoggedOut() {
        return loggedOut;
    }

    public void setLoggedOut(String loggedOut) {
        this.loggedOut = loggedOut;
    }

}
