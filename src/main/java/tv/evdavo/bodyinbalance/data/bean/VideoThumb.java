/*
 * Gson maps the JSON key "default", a reserved Java word, onto defaultThumb. The value is
 * read-only afterwards.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoThumb implements Serializable {

    @SerializedName("default")
    private String defaultThumb;

    public String getDefaultThumb() {
        return defaultThumb;
    }
}
