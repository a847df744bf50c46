/*
 * Room entity for photo_table that doubles as a Gson model, with the same fields as PhotoDetail
 * plus an int type. The owner object is embedded, adding its five columns to this table. Unlike
 * PhotoDetail, it is not Serializable.
 */
package tv.evdavo.bodyinbalance.data.bean;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "photo_table")
public class PhotoItem {

    @ColumnInfo(name = "id")
    @SerializedName("id")
    @PrimaryKey
    @NonNull
    private String id;

    @ColumnInfo(name = "name")
    @SerializedName("name")
    private String name;

    @ColumnInfo(name = "photo_cover")
    @SerializedName("photo_cover")
    private String photoCover;

    @ColumnInfo(name = "description")
    @SerializedName("description")
    private String description;

    @ColumnInfo(name = "title")
    @SerializedName("title")
    private String title;

    @ColumnInfo(name = "views")
    @SerializedName("views")
    private String views;

    /**
     * Counts are Strings and must be parsed before arithmetic.
     */
    @ColumnInfo(name = "total_comments")
    @SerializedName("total_comments")
    private String totalComments;

    /**
     * The date is unparsed text, so ordering by it compares characters.
     */
    @ColumnInfo(name = "date_added")
    @SerializedName("date_added")
    private String dateAdded;

    /**
     * Separate from the embedded owner's userid column.
     */
    @ColumnInfo(name = "user_id")
    @SerializedName("user_id")
    private String userId;

    /**
     * An int unlike the other values: a missing key leaves 0, and a value Gson cannot read as a
     * number fails the parse.
     */
    @ColumnInfo(name = "type")
    @SerializedName("type")
    private int type;

    /**
     * Owner fields become columns of photo_table; if all are null on read, owner is null.
     */
    @Embedded
    @SerializedName("owner")
    private Owner owner;

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Must not be given null, since the value is the non-null key.
     */
    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoCover() {
        return photoCover;
    }

    public void setPhotoCover(String photoCover) {
        this.photoCover = photoCover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(String totalComments) {
        this.totalComments = totalComments;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }
}
