/*
 * Holds the permission block of a login reply as one String per JSON key, filled by Gson through
 * the @SerializedName keys. Each value is stored exactly as received. Nothing here parses, checks
 * or compares it, so reading a flag as allowed or denied is left to the code that calls the
 * getters. Getters and setters each touch a single field and do not depend on each other, so no
 * call order is needed. Being Serializable lets an instance be written out as part of a serialized
 * LoginResponse, which holds one.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson writes these fields directly by reflection rather than through the setters, so any check or
 * conversion added to a setter would not run for data parsed from JSON.
 */
public class LoginPermissions implements Serializable{

    /**
     * Every key is declared as String, so a JSON number or boolean under it arrives as its text
     * form, for example true becomes "true". A key absent from the reply, or sent as JSON null,
     * leaves the field null.
     */
    @SerializedName("tool_box")
    private String toolBox;

    @SerializedName("admin_access")
    private String adminAccess;

    @SerializedName("collection_moderation")
    private String collectionModeration;

    /**
     * view_channels here and view_channel further down are separate keys bound to separate fields.
     * Giving both fields the same serialized name would make Gson refuse the class with a
     * duplicate-field error at parse time.
     */
    @SerializedName("view_channels")
    private String viewChannels;

    @SerializedName("allow_create_collection")
    private String allowCreateCollection;

    @SerializedName("download_video")
    private String downloadVideo;

    /**
     * view_videos and the later view_video are distinct keys, so renaming either annotation
     * changes which JSON value lands in which field.
     */
    @SerializedName("view_videos")
    private String viewVideos;

    @SerializedName("allow_manage_user_level")
    private String allowManageUserLevel;

    /**
     * view_groups and the later view_group are likewise two separate keys with two separate
     * fields.
     */
    @SerializedName("view_groups")
    private String viewGroups;

    @SerializedName("playlist_access")
    private String playlistAccess;

    @SerializedName("plugins_moderation")
    private String pluginsModeration;

    @SerializedName("allow_make_premium")
    private String allowMakePremium;

    @SerializedName("member_moderation")
    private String memberModeration;

    @SerializedName("web_config_access")
    private String webConfigAccess;

    /**
     * The level id is held as text like every other key, so code that needs it as a number must
     * parse it and first handle null for a reply that omits it.
     */
    @SerializedName("user_level_id")
    private String userLevelId;

    @SerializedName("view_group")
    private String viewGroup;

    @SerializedName("private_msg_access")
    private String privateMsgAccess;

    @SerializedName("allow_channel_bg")
    private String allowChannelBg;

    @SerializedName("allow_create_playlist")
    private String allowCreatePlaylist;

    /**
     * A second id kept apart from user_level_id; the class does not relate the two values, so each
     * may be set or null on its own.
     */
    @SerializedName("user_level_permission_id")
    private String userLevelPermissionId;

    @SerializedName("photos_moderation")
    private String photosModeration;

    @SerializedName("plugins_perms")
    private String pluginsPerms;

    @SerializedName("edit_video")
    private String editVideo;

    @SerializedName("admin_del_access")
    private String adminDelAccess;

    @SerializedName("manage_template_access")
    private String manageTemplateAccess;

    @SerializedName("video_moderation")
    private String videoModeration;

    @SerializedName("ad_manager_access")
    private String adManagerAccess;

    @SerializedName("allow_video_upload")
    private String allowVideoUpload;

    @SerializedName("view_video")
    private String viewVideo;

    @SerializedName("avatar_upload")
    private String avatarUpload;

    @SerializedName("view_channel")
    private String viewChannel;

    @SerializedName("group_moderation")
    private String groupModeration;

    /**
     * Setters store the argument as given, with no null or format check. Calling one never changes
     * any other field.
     */
    public void setToolBox(String toolBox){
        this.toolBox = toolBox;
    }

    /**
     * Getters return the stored reference unchanged, null when the key was missing from the parsed
     * JSON or no setter has been called.
     */
    public String getToolBox(){
        return toolBox;
    }

    public void setAdminAccess(String adminAccess){
        this.adminAccess = adminAccess;
    }

    public String getAdminAccess(){
        return adminAccess;
    }

    public void setCollectionModeration(String collectionModeration){
        this.collectionModeration = collectionModeration;
    }

    public String getCollectionModeration(){
        return collectionModeration;
    }

    public void setViewChannels(String viewChannels){
        this.viewChannels = viewChannels;
    }

    public String getViewChannels(){
        return viewChannels;
    }

    public void setAllowCreateCollection(String allowCreateCollection){
        this.allowCreateCollection = allowCreateCollection;
    }

    public String getAllowCreateCollection(){
        return allowCreateCollection;
    }

    public void setDownloadVideo(String downloadVideo){
        this.downloadVideo = downloadVideo;
    }

    public String getDownloadVideo(){
        return downloadVideo;
    }

    public void setViewVideos(String viewVideos){
        this.viewVideos = viewVideos;
    }

    public String getViewVideos(){
        return viewVideos;
    }

    public void setAllowManageUserLevel(String allowManageUserLevel){
        this.allowManageUserLevel = allowManageUserLevel;
    }

    public String getAllowManageUserLevel(){
        return allowManageUserLevel;
    }

    public void setViewGroups(String viewGroups){
        this.viewGroups = viewGroups;
    }

    public String getViewGroups(){
        return viewGroups;
    }

    public void setPlaylistAccess(String playlistAccess){
        this.playlistAccess = playlistAccess;
    }

    public String getPlaylistAccess(){
        return playlistAccess;
    }

    public void setPluginsModeration(String pluginsModeration){
        this.pluginsModeration = pluginsModeration;
    }

    public String getPluginsModeration(){
        return pluginsModeration;
    }

    public void setAllowMakePremium(String allowMakePremium){
        this.allowMakePremium = allowMakePremium;
    }

    public String getAllowMakePremium(){
        return allowMakePremium;
    }

    public void setMemberModeration(String memberModeration){
        this.memberModeration = memberModeration;
    }

    public String getMemberModeration(){
        return memberModeration;
    }

    public void setWebConfigAccess(String webConfigAccess){
        this.webConfigAccess = webConfigAccess;
    }

    public String getWebConfigAccess(){
        return webConfigAccess;
    }

    public void setUserLevelId(String userLevelId){
        this.userLevelId = userLevelId;
    }

    public String getUserLevelId(){
        return userLevelId;
    }

    public void setViewGroup(String viewGroup){
        this.viewGroup = viewGroup;
    }

    public String getViewGroup(){
        return viewGroup;
    }

    public void setPrivateMsgAccess(String privateMsgAccess){
        this.privateMsgAccess = privateMsgAccess;
    }

    public String getPrivateMsgAccess(){
        return privateMsgAccess;
    }

    public void setAllowChannelBg(String allowChannelBg){
        this.allowChannelBg = allowChannelBg;
    }

    public String getAllowChannelBg(){
        return allowChannelBg;
    }

    public void setAllowCreatePlaylist(String allowCreatePlaylist){
        this.allowCreatePlaylist = allowCreatePlaylist;
    }

    public String getAllowCreatePlaylist(){
        return allowCreatePlaylist;
    }

    public void setUserLevelPermissionId(String userLevelPermissionId){
        this.userLevelPermissionId = userLevelPermissionId;
    }

    public String getUserLevelPermissionId(){
        return userLevelPermissionId;
    }

    public void setPhotosModeration(String photosModeration){
        this.photosModeration = photosModeration;
    }

    public String getPhotosModeration(){
        return photosModeration;
    }

    public void setPluginsPerms(String pluginsPerms){
        this.pluginsPerms = pluginsPerms;
    }

    public String getPluginsPerms(){
        return pluginsPerms;
    }

    public void setEditVideo(String editVideo){
        this.editVideo = editVideo;
    }

    public String getEditVideo(){
        return editVideo;
    }

    public void setAdminDelAccess(String adminDelAccess){
        this.adminDelAccess = adminDelAccess;
    }

    public String getAdminDelAccess(){
        return adminDelAccess;
    }

    public void setManageTemplateAccess(String manageTemplateAccess){
        this.manageTemplateAccess = manageTemplateAccess;
    }

    public String getManageTemplateAccess(){
        return manageTemplateAccess;
    }

    public void setVideoModeration(String videoModeration){
        this.videoModeration = videoModeration;
    }

    public String getVideoModeration(){
        return videoModeration;
    }

    public void setAdManagerAccess(String adManagerAccess){
        this.adManagerAccess = adManagerAccess;
    }

    public String getAdManagerAccess(){
        return adManagerAccess;
    }

    public void setAllowVideoUpload(String allowVideoUpload){
        this.allowVideoUpload = allowVideoUpload;
    }

    public String getAllowVideoUpload(){
        return allowVideoUpload;
    }

    public void setViewVideo(String viewVideo){
        this.viewVideo = viewVideo;
    }

    public String getViewVideo(){
        return viewVideo;
    }

    public void setAvatarUpload(String avatarUpload){
        this.avatarUpload = avatarUpload;
    }

    public String getAvatarUpload(){
        return avatarUpload;
    }

    public void setViewChannel(String viewChannel){
        this.viewChannel = viewChannel;
    }

    public String getViewChannel(){
        return viewChannel;
    }

    public void setGroupModeration(String groupModeration){
        this.groupModeration = groupModeration;
    }

    public String getGroupModeration(){
        return groupModeration;
    }

    /**
     * Builds the text by string concatenation, so a null field prints as the word null inside the
     * quotes, for example tool_box = 'null'. Labels are the JSON keys rather than the Java field
     * names, and the prefix is Permissions rather than the class name, so log searches should use
     * those. LoginResponse.toString embeds this text for its permissions field.
     */
    @Override
    public String toString(){
        return
                "Permissions{" +
                "tool_box = '" + toolBox + '\'' +
                ",admin_access = '" + adminAccess + '\'' +
                ",collection_moderation = '" + collectionModeration + '\'' +
                ",view_channels = '" + viewChannels + '\'' +
                ",allow_create_collection = '" + allowCreateCollection + '\'' +
                ",download_video = '" + downloadVideo + '\'' +
                ",view_videos = '" + viewVideos + '\'' +
                ",allow_manage_user_level = '" + allowManageUserLevel + '\'' +
                ",view_groups = '" + viewGroups + '\'' +
                ",playlist_access = '" + playlistAccess + '\'' +
                ",plugins_moderation = '" + pluginsModeration + '\'' +
                ",allow_make_premium = '" + allowMakePremium + '\'' +
                ",member_moderation = '" + memberModeration + '\'' +
                ",web_config_access = '" + webConfigAccess + '\'' +
                ",user_level_id = '" + userLevelId + '\'' +
                ",view_group = '" + viewGroup + '\'' +
                ",private_msg_access = '" + privateMsgAccess + '\'' +
                ",allow_channel_bg = '" + allowChannelBg + '\'' +
                ",allow_create_playlist = '" + allowCreatePlaylist + '\'' +
                ",user_level_permission_id = '" + userLevelPermissionId + '\'' +
                ",photos_moderation = '" + photosModeration + '\'' +
                ",plugins_perms = '" + pluginsPerms + '\'' +
                ",edit_video = '" + editVideo + '\'' +
                ",admin_del_access = '" + adminDelAccess + '\'' +
                ",manage_template_access = '" + manageTemplateAccess + '\'' +
                ",video_moderation = '" + videoModeration + '\'' +
                ",ad_manager_access = '" + adManagerAccess + '\'' +
                ",allow_video_upload = '" + allowVideoUpload + '\'' +
                ",view_video = '" + viewVideo + '\'' +
                ",avatar_upload = '" + avatarUpload + '\'' +
                ",view_channel = '" + viewChannel + '\'' +
                ",group_moderation = '" + groupModeration + '\'' +
                "}";
    }
}
