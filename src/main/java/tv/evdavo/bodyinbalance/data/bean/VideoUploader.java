/*
 * Read-only Gson bean for a video uploader's avatar, user name and subscriber count. The
 * subscriber count arrives as a String, so callers must parse it before doing any arithmetic.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoUploader implements Serializable {

    @SerializedName("avatar")
    private String avatar;

    /**
     * The JSON key is the lowercase "username". Renaming the field without keeping this annotation
     * would stop Gson from filling it.
     */
    @SerializedName("username")
    private String userName;

    @SerializedName("subscribers")
    private String subscribers;

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getSubscribers() {
        return subscribers;
    }
}
