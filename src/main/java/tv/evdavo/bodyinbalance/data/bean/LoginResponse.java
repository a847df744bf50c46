/*
 * Holds the user record returned on login as one String per JSON key, plus a nested
 * LoginPermissions object, all filled by Gson through the @SerializedName keys in a single parse.
 * Counts, flags, ratings and dates are kept as the raw text received, so any arithmetic or yes/no
 * test needs parsing by the caller. Accessors each read or write a single field and impose no call
 * order. toString flattens the whole record, including the nested permissions, into one line
 * labelled with the JSON keys.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable works here because every field is either a String or a LoginPermissions, which is
 * itself Serializable. Adding a field of a non-serializable type would make writing the object
 * fail at run time.
 */
public class LoginResponse implements Serializable{

    @SerializedName("rated_by")
    private String ratedBy;

    @SerializedName("featured")
    private String featured;

    /**
     * Totals here and below (photos, dislikes, groups, videos, likes, collections, subscriptions,
     * hits) are Strings. Summing or comparing them needs Integer.parseInt or similar, which throws
     * NumberFormatException on null or on text that is not all digits.
     */
    @SerializedName("total_photos")
    private String totalPhotos;

    @SerializedName("city")
    private String city;

    @SerializedName("rating")
    private String rating;

    @SerializedName("profile_desc")
    private String profileDesc;

    /**
     * The user id is text, so comparing two ids with == compares references rather than contents;
     * use equals.
     */
    @SerializedName("userid")
    private String userid;

    @SerializedName("about_me")
    private String aboutMe;

    @SerializedName("channel_link")
    private String channelLink;

    @SerializedName("total_dislikes")
    private String totalDislikes;

    /**
     * Gson builds a LoginPermissions from the JSON object under permissions during the same parse.
     * A missing key or JSON null leaves this field null, so a chain like
     * getPermissions().getAdminAccess() needs a null check on the first call.
     */
    @SerializedName("permissions")
    private LoginPermissions permissions;

    /**
     * The session id is stored as received. If the reply omits it the field stays null, so code
     * that sends it back must check for that first.
     */
    @SerializedName("sess_id")
    private String sessId;

    /**
     * first_name, last_name, name and fullname are four independent keys. None is derived from
     * another here, so any of them may be null while the others are set.
     */
    @SerializedName("first_name")
    private String firstName;

    @SerializedName("email")
    private String email;

    @SerializedName("hometown")
    private String hometown;

    @SerializedName("level")
    private String level;

    @SerializedName("total_groups")
    private String totalGroups;

    @SerializedName("subscribers")
    private String subscribers;

    @SerializedName("sex")
    private String sex;

    @SerializedName("ban_status")
    private String banStatus;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("total_videos")
    private String totalVideos;

    @SerializedName("total_likes")
    private String totalLikes;

    /**
     * Flags such as is_verified, is_live, is_subscribed and ban_status are text. Test them by
     * string comparison, since a JSON true arrives as "true" and a number as its digits.
     */
    @SerializedName("is_verified")
    private String isVerified;

    @SerializedName("usr_status")
    private String usrStatus;

    @SerializedName("profile_title")
    private String profileTitle;

    /**
     * Date of birth is kept as plain text and not parsed into a date type, so its format is
     * whatever the reply carries.
     */
    @SerializedName("dob")
    private String dob;

    @SerializedName("is_live")
    private String isLive;

    @SerializedName("name")
    private String name;

    @SerializedName("total_collections")
    private String totalCollections;

    @SerializedName("is_subscribed")
    private String isSubscribed;

    @SerializedName("profile_hits")
    private String profileHits;

    @SerializedName("fullname")
    private String fullname;

    @SerializedName("total_subscriptions")
    private String totalSubscriptions;

    @SerializedName("username")
    private String username;

    public void setRatedBy(String ratedBy){
        this.ratedBy = ratedBy;
    }

    public String getRatedBy(){
        return ratedBy;
    }

    public void setFeatured(String featured){
        this.featured = featured;
    }

    public String getFeatured(){
        return featured;
    }

    public void setTotalPhotos(String totalPhotos){
        this.totalPhotos = totalPhotos;
    }

    public String getTotalPhotos(){
        return totalPhotos;
    }

    public void setCity(String city){
        this.city = city;
    }

    public String getCity(){
        return city;
    }

    public void setRating(String rating){
        this.rating = rating;
    }

    public String getRating(){
        return rating;
    }

    public void setProfileDesc(String profileDesc){
        this.profileDesc = profileDesc;
    }

    public String getProfileDesc(){
        return profileDesc;
    }

    public void setUserid(String userid){
        this.userid = userid;
    }

    public String getUserid(){
        return userid;
    }

    public void setAboutMe(String aboutMe){
        this.aboutMe = aboutMe;
    }

    public String getAboutMe(){
        return aboutMe;
    }

    public void setChannelLink(String channelLink){
        this.channelLink = channelLink;
    }

    public String getChannelLink(){
        return channelLink;
    }

    public void setTotalDislikes(String totalDislikes){
        this.totalDislikes = totalDislikes;
    }

    public String getTotalDislikes(){
        return totalDislikes;
    }

    /**
     * Stores the reference itself, so later changes made through the same LoginPermissions object
     * are visible here too.
     */
    public void setPermissions(LoginPermissions permissions){
        this.permissions = permissions;
    }

    public LoginPermissions getPermissions(){
        return permissions;
    }

    public void setSessId(String sessId){
        this.sessId = sessId;
    }

    public String getSessId(){
        return sessId;
    }

    public void setFirstName(String firstName){
        this.firstName = firstName;
    }

    public String getFirstName(){
        return firstName;
    }

    public void setEmail(String email){
        this.email = email;
    }

    public String getEmail(){
        return email;
    }

    public void setHometown(String hometown){
        this.hometown = hometown;
    }

    public String getHometown(){
        return hometown;
    }

    public void setLevel(String level){
        this.level = level;
    }

    public String getLevel(){
        return level;
    }

    public void setTotalGroups(String totalGroups){
        this.totalGroups = totalGroups;
    }

    public String getTotalGroups(){
        return totalGroups;
    }

    public void setSubscribers(String subscribers){
        this.subscribers = subscribers;
    }

    public String getSubscribers(){
        return subscribers;
    }

    public void setSex(String sex){
        this.sex = sex;
    }

    public String getSex(){
        return sex;
    }

    public void setBanStatus(String banStatus){
        this.banStatus = banStatus;
    }

    public String getBanStatus(){
        return banStatus;
    }

    public void setLastName(String lastName){
        this.lastName = lastName;
    }

    public String getLastName(){
        return lastName;
    }

    public void setAvatar(String avatar){
        this.avatar = avatar;
    }

    public String getAvatar(){
        return avatar;
    }

    public void setTotalVideos(String totalVideos){
        this.totalVideos = totalVideos;
    }

    public String getTotalVideos(){
        return totalVideos;
    }

    public void setTotalLikes(String totalLikes){
        this.totalLikes = totalLikes;
    }

    public String getTotalLikes(){
        return totalLikes;
    }

    public void setIsVerified(String isVerified){
        this.isVerified = isVerified;
    }

    public String getIsVerified(){
        return isVerified;
    }

    public void setUsrStatus(String usrStatus){
        this.usrStatus = usrStatus;
    }

    public String getUsrStatus(){
        return usrStatus;
    }

    public void setProfileTitle(String profileTitle){
        this.profileTitle = profileTitle;
    }

    public String getProfileTitle(){
        return profileTitle;
    }

    public void setDob(String dob){
        this.dob = dob;
    }

    public String getDob(){
        return dob;
    }

    public void setIsLive(String isLive){
        this.isLive = isLive;
    }

    public String getIsLive(){
        return isLive;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setTotalCollections(String totalCollections){
        this.totalCollections = totalCollections;
    }

    public String getTotalCollections(){
        return totalCollections;
    }

    public void setIsSubscribed(String isSubscribed){
        this.isSubscribed = isSubscribed;
    }

    public String getIsSubscribed(){
        return isSubscribed;
    }

    public void setProfileHits(String profileHits){
        this.profileHits = profileHits;
    }

    public String getProfileHits(){
        return profileHits;
    }

    public void setFullname(String fullname){
        this.fullname = fullname;
    }

    public String getFullname(){
        return fullname;
    }

    public void setTotalSubscriptions(String totalSubscriptions){
        this.totalSubscriptions = totalSubscriptions;
    }

    public String getTotalSubscriptions(){
        return totalSubscriptions;
    }

    public void setUsername(String username){
        this.username = username;
    }

    public String getUsername(){
        return username;
    }

    /**
     * Concatenates every field under its JSON key. permissions contributes its own toString, a
     * full Permissions{...} block inside the quotes, or 'null' when absent. The line also carries
     * the email and sess_id values as they are.
     */
    @Override
    public String toString(){
        return
                "LoginResponse{" +
                "rated_by = '" + ratedBy + '\'' +
                ",featured = '" + featured + '\'' +
                ",total_photos = '" + totalPhotos + '\'' +
                ",city = '" + city + '\'' +
                ",rating = '" + rating + '\'' +
                ",profile_desc = '" + profileDesc + '\'' +
                ",userid = '" + userid + '\'' +
                ",about_me = '" + aboutMe + '\'' +
                ",channel_link = '" + channelLink + '\'' +
                ",total_dislikes = '" + totalDislikes + '\'' +
                ",permissions = '" + permissions + '\'' +
                ",sess_id = '" + sessId + '\'' +
                ",first_name = '" + firstName + '\'' +
                ",email = '" + email + '\'' +
                ",hometown = '" + hometown + '\'' +
                ",level = '" + level + '\'' +
                ",total_groups = '" + totalGroups + '\'' +
                ",subscribers = '" + subscribers + '\'' +
                ",sex = '" + sex + '\'' +
                ",ban_status = '" + banStatus + '\'' +
                ",last_name = '" + lastName + '\'' +
                ",avatar = '" + avatar + '\'' +
                ",total_videos = '" + totalVideos + '\'' +
                ",total_likes = '" + totalLikes + '\'' +
                ",is_verified = '" + isVerified + '\'' +
                ",usr_status = '" + usrStatus + '\'' +
                ",profile_title = '" + profileTitle + '\'' +
                ",dob = '" + dob + '\'' +
                ",is_live = '" + isLive + '\'' +
                ",name = '" + name + '\'' +
                ",total_collections = '" + totalCollections + '\'' +
                ",is_subscribed = '" + isSubscribed + '\'' +
                ",profile_hits = '" + profileHits + '\'' +
                ",fullname = '" + fullname + '\'' +
                ",total_subscriptions = '" + totalSubscriptions + '\'' +
                ",username = '" + username + '\'' +
                "}";
    }
}
