/*
 * Gson-mapped, Serializable holder for three sizes of avatar reference, read from the JSON keys
 * large, xmedium and medium. A missing key leaves its field null.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Avatars implements Serializable {

    @SerializedName("large")
    private String large;

    @SerializedName("xmedium")
    private String xmedium;

    @SerializedName("medium")
    private String medium;

    public void setLarge(String large){
        this.large = large;
    }

    public String getLarge(){
        return large;
    }

    public void setXmedium(String xmedium){
        this.xmedium = xmedium;
    }

    public String getXmedium(){
        return xmedium;
    }

    public void setMedium(String medium){
        this.medium = medium;
    }

    public String getMedium(){
        return medium;
    }

    @Override
    public String toString(){
        return
                "Avatars{" +
                        "large = '" + large + '\'' +
                        ",xmedium = '" + xmedium + '\'' +
                        ",medium = '" + medium + '\'' +
                        "}";
    }

}
