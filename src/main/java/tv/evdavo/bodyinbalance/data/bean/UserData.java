/*
 * Holds one user record read from JSON. Gson fills each private field by reflection, matching the
 * key in its @SerializedName annotation, and leaves a field null when its key is absent from the
 * input. Every value is kept as text except two: avatars is bound to the nested Avatars type, and
 * browseCriteria takes whatever shape the JSON carries. The getters and setters read and replace
 * single fields with no checks or conversions, so callers that need a number, flag or time parse
 * the text themselves. toString joins every field into one line, and Serializable lets a filled
 * instance be passed whole where Java serialization is used.
 */
package tv.evdavo.bodyinbalance.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No constructor is declared, so Gson uses the implicit no-argument one and every field starts at
 * null. With no serialVersionUID declared, the runtime derives one from the class's members.
 * Adding, removing or retyping a field therefore changes it, and an instance written before such a
 * change cannot be read back after it. For Java serialization to succeed, the objects held in
 * avatars and browseCriteria must themselves be Serializable; otherwise writing throws
 * NotSerializableException. Marking a field transient would drop it from both Gson output and Java
 * serialization.
 */
public class UserData implements Serializable {

    /**
     * Gson binds by the annotation value, not by the Java name. Renaming a field does not affect
     * parsing, but changing the quoted string breaks the link to the JSON key. A field whose key
     * is missing from the input simply stays null.
     */
    @SerializedName("education")
    private String education;

    @SerializedName("occupation")
    private String occupation;

    @SerializedName("upload")
    private String upload;

    /**
     * The voters, voted, rating and rated_by keys are read into four separate text fields, and
     * nothing in this class keeps them consistent with one another.
     */
    @SerializedName("voters")
    private String voters;

    @SerializedName("profile_item")
    private String profileItem;

    @SerializedName("voted")
    private String voted;

    @SerializedName("fav_music")
    private String favMusic;

    @SerializedName("icon_id")
    private String iconId;

    /**
     * The id is kept as text even when the input sends a number, because Gson's string adapter
     * turns a JSON number such as 42 into "42". Comparing two ids therefore needs equals rather
     * than ==. Numeric use needs Integer.parseInt, which throws on null or an empty string.
     */
    @SerializedName("userid")
    private String userid;

    @SerializedName("about_me")
    private String aboutMe;

    @SerializedName("album_privacy")
    private String albumPrivacy;

    /**
     * Holds whatever text the input carries under this key. Nothing here hashes or masks it, and
     * toString prints it along with the other fields.
     */
    @SerializedName("password")
    private String password;

    @SerializedName("companies")
    private String companies;

    @SerializedName("last_commented")
    private String lastCommented;

    @SerializedName("profile_tags")
    private String profileTags;

    /**
     * The show_ and allow_ settings are stored as text, not booleans. A JSON true is stored as
     * "true" and a JSON 1 as "1", so a check must match the exact text the input uses. A JSON
     * object under one of these keys fails the whole parse with JsonSyntaxException.
     */
    @SerializedName("show_profile")
    private String showProfile;

    /**
     * Counts like this one arrive as text, so a value such as "17" must be parsed before any
     * arithmetic. An absent key leaves null here, not zero.
     */
    @SerializedName("num_visits")
    private String numVisits;

    /**
     * The only field bound to a project type. Gson reads the JSON object under this key into an
     * Avatars instance using the same annotation rules, and leaves null when the key is missing.
     * If the key holds a plain string instead of an object, the whole parse fails.
     */
    @SerializedName("avatars")
    private Avatars avatars;

    @SerializedName("subscribers")
    private String subscribers;

    @SerializedName("allow_comments")
    private String allowComments;

    /**
     * Two address values are kept, this one and signup_ip. Each is copied from its own key, and
     * nothing here compares or updates one from the other.
     */
    @SerializedName("ip")
    private String ip;

    @SerializedName("show_dob")
    private String showDob;

    @SerializedName("soclid")
    private String soclid;

    @SerializedName("ban_status")
    private String banStatus;

    /**
     * The total_ counts are text. Integer.parseInt("250") gives 250, but null, "" or a value above
     * Integer.MAX_VALUE throws NumberFormatException, so a guard or Long.parseLong may be needed.
     */
    @SerializedName("total_videos")
    private String totalVideos;

    @SerializedName("usr_status")
    private String usrStatus;

    @SerializedName("show_my_photos")
    private String showMyPhotos;

    @SerializedName("background_attachement")
    private String backgroundAttachement;

    @SerializedName("profile_title")
    private String profileTitle;

    @SerializedName("schools")
    private String schools;

    @SerializedName("dob")
    private String dob;

    /**
     * Both comments_count and total_comments are read, into two unrelated fields. This class does
     * not reconcile them, so a screen has to pick one.
     */
    @SerializedName("comments_count")
    private String commentsCount;

    @SerializedName("total_subscriptions")
    private String totalSubscriptions;

    @SerializedName("doj")
    private String doj;

    @SerializedName("city")
    private String city;

    @SerializedName("usertbl_avatar")
    private String usertblAvatar;

    @SerializedName("background_repeat")
    private String backgroundRepeat;

    @SerializedName("show_my_videos")
    private String showMyVideos;

    /**
     * Time values such as this one and last_active stay as the raw input text. No parsing or time
     * zone conversion happens here, so formatting and comparing them is the caller's job.
     */
    @SerializedName("last_logged")
    private String lastLogged;

    @SerializedName("fav_movies")
    private String favMovies;

    @SerializedName("show_my_subscribers")
    private String showMySubscribers;

    /**
     * Link values such as this one, fb_url, insta_url and web_url are stored as given. An empty or
     * malformed value passes straight through to whatever code opens it.
     */
    @SerializedName("twitter_url")
    private String twitterUrl;

    @SerializedName("email")
    private String email;

    @SerializedName("total_comments")
    private String totalComments;

    @SerializedName("online_status")
    private String onlineStatus;

    @SerializedName("sex")
    private String sex;

    @SerializedName("show_my_subscriptions")
    private String showMySubscriptions;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("allow_ratings")
    private String allowRatings;

    @SerializedName("avatar")
    private String avatar;

    /**
     * This is one of three session-related values, alongside user_session_code and session. Each
     * is stored separately as text, and nothing in this class ties them together or refreshes
     * them.
     */
    @SerializedName("user_session_key")
    private String userSessionKey;

    @SerializedName("is_verified")
    private String isVerified;

    /**
     * Stored alongside avatar, usertbl_avatar and the avatars object. This class does not choose
     * between them, so whichever one a screen reads decides what it shows.
     */
    @SerializedName("avatar_url")
    private String avatarUrl;

    /**
     * Kept as the input's text. Turning it into a color value, and handling a missing one, falls
     * to the caller.
     */
    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("hobbies")
    private String hobbies;

    @SerializedName("total_collections")
    private String totalCollections;

    @SerializedName("last_active")
    private String lastActive;

    @SerializedName("postal_code")
    private String postalCode;

    @SerializedName("show_my_collections")
    private String showMyCollections;

    @SerializedName("country")
    private String country;

    @SerializedName("featured")
    private String featured;

    @SerializedName("total_photos")
    private String totalPhotos;

    /**
     * Kept as text even when it holds a decimal. Double.parseDouble("4.5") gives 4.5, and the
     * caller must allow for null when the key is absent.
     */
    @SerializedName("rating")
    private String rating;

    @SerializedName("social_account_id")
    private String socialAccountId;

    @SerializedName("profile_desc")
    private String profileDesc;

    /**
     * The name is plural, but the value arrives as one string, and any list inside it is not split
     * here.
     */
    @SerializedName("banned_users")
    private String bannedUsers;

    @SerializedName("total_downloads")
    private String totalDownloads;

    @SerializedName("avcode")
    private String avcode;

    @SerializedName("content_filter")
    private String contentFilter;

    @SerializedName("user_photo")
    private String userPhoto;

    @SerializedName("likes")
    private String likes;

    @SerializedName("relation_status")
    private String relationStatus;

    @SerializedName("level")
    private String level;

    @SerializedName("total_groups")
    private String totalGroups;

    @SerializedName("featured_date")
    private String featuredDate;

    @SerializedName("background")
    private String background;

    @SerializedName("featured_video")
    private String featuredVideo;

    @SerializedName("signup_ip")
    private String signupIp;

    @SerializedName("user_profile_id")
    private String userProfileId;

    @SerializedName("insta_url")
    private String instaUrl;

    @SerializedName("rated_by")
    private String ratedBy;

    @SerializedName("user_session_code")
    private String userSessionCode;

    @SerializedName("background_url")
    private String backgroundUrl;

    @SerializedName("session")
    private String session;

    @SerializedName("fb_url")
    private String fbUrl;

    @SerializedName("show_my_friends")
    private String showMyFriends;

    @SerializedName("msg_notify")
    private String msgNotify;

    @SerializedName("total_watched")
    private String totalWatched;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("welcome_email_sent")
    private String welcomeEmailSent;

    @SerializedName("hometown")
    private String hometown;

    @SerializedName("profile_video")
    private String profileVideo;

    @SerializedName("time_zone")
    private String timeZone;

    @SerializedName("fav_books")
    private String favBooks;

    /**
     * Typed as Object, so Gson picks the Java type from the JSON value itself. An object becomes a
     * map, an array a list, a string a String, true a Boolean, and a number a Double, so 3 reads
     * back as 3.0. Callers must check with instanceof before casting, because a wrong cast throws
     * ClassCastException.
     */
    @SerializedName("browse_criteria")
    private Object browseCriteria;

    @SerializedName("web_url")
    private String webUrl;

    /**
     * Although it reads like a flag, this is text, and getIsLive returns a String. A test should
     * compare against the input's exact text by calling equals on the constant, so a null value
     * gives false instead of throwing.
     */
    @SerializedName("is_live")
    private String isLive;

    @SerializedName("allow_subscription")
    private String allowSubscription;

    @SerializedName("profile_hits")
    private String profileHits;

    @SerializedName("category")
    private String category;

    @SerializedName("username")
    private String username;

    /**
     * Setters like this one store the argument as given, null included, with no checks. Gson does
     * not call setters when parsing, so logic added to a setter will not run on values read from
     * JSON.
     */
    public void setEducation(String education) {
        this.education = education;
    }

    /**
     * Getters return the stored reference as is. A key missing from the input yields null here, so
     * callers should check before calling methods on the result.
     */
    public String getEducation() {
        return education;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public String getUpload() {
        return upload;
    }

    public void setVoters(String voters) {
        this.voters = voters;
    }

    public String getVoters() {
        return voters;
    }

    public void setProfileItem(String profileItem) {
        this.profileItem = profileItem;
    }

    public String getProfileItem() {
        return profileItem;
    }

    public void setVoted(String voted) {
        this.voted = voted;
    }

    public String getVoted() {
        return voted;
    }

    public void setFavMusic(String favMusic) {
        this.favMusic = favMusic;
    }

    public String getFavMusic() {
        return favMusic;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getIconId() {
        return iconId;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Returns the id as text. Two records match only if their strings are equal, so "7" and "07"
     * would not be treated as the same user.
     */
    public String getUserid() {
        return userid;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAlbumPrivacy(String albumPrivacy) {
        this.albumPrivacy = albumPrivacy;
    }

    public String getAlbumPrivacy() {
        return albumPrivacy;
    }

    /**
     * Overwrites the stored text outright; no earlier value is kept.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setCompanies(String companies) {
        this.companies = companies;
    }

    public String getCompanies() {
        return companies;
    }

    public void setLastCommented(String lastCommented) {
        this.lastCommented = lastCommented;
    }

    public String getLastCommented() {
        return lastCommented;
    }

    public void setProfileTags(String profileTags) {
        this.profileTags = profileTags;
    }

    public String getProfileTags() {
        return profileTags;
    }

    public void setShowProfile(String showProfile) {
        this.showProfile = showProfile;
    }

    public String getShowProfile() {
        return showProfile;
    }

    public void setNumVisits(String numVisits) {
        this.numVisits = numVisits;
    }

    public String getNumVisits() {
        return numVisits;
    }

    /**
     * Stores the caller's instance itself, not a copy, so later changes made to that object show
     * through this record.
     */
    public void setAvatars(Avatars avatars) {
        this.avatars = avatars;
    }

    /**
     * Returns the same Avatars instance held here, so changes made through it alter this record
     * too. It is null when the input had no avatars key.
     */
    public Avatars getAvatars() {
        return avatars;
    }

    public void setSubscribers(String subscribers) {
        this.subscribers = subscribers;
    }

    public String getSubscribers() {
        return subscribers;
    }

    public void setAllowComments(String allowComments) {
        this.allowComments = allowComments;
    }

    public String getAllowComments() {
        return allowComments;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setShowDob(String showDob) {
        this.showDob = showDob;
    }

    public String getShowDob() {
        return showDob;
    }

    public void setSoclid(String soclid) {
        this.soclid = soclid;
    }

    public String getSoclid() {
        return soclid;
    }

    public void setBanStatus(String banStatus) {
        this.banStatus = banStatus;
    }

    public String getBanStatus() {
        return banStatus;
    }

    /**
     * Takes the count as text, so a caller holding an int must convert it first, for example
     * String.valueOf(12) gives "12".
     */
    public void setTotalVideos(String totalVideos) {
        this.totalVideos = totalVideos;
    }

    public String getTotalVideos() {
        return totalVideos;
    }

    public void setUsrStatus(String usrStatus) {
        this.usrStatus = usrStatus;
    }

    public String getUsrStatus() {
        return usrStatus;
    }

    public void setShowMyPhotos(String showMyPhotos) {
        this.showMyPhotos = showMyPhotos;
    }

    public String getShowMyPhotos() {
        return showMyPhotos;
    }

    public void setBackgroundAttachement(String backgroundAttachement) {
        this.backgroundAttachement = backgroundAttachement;
    }

    public String getBackgroundAttachement() {
        return backgroundAttachement;
    }

    public void setProfileTitle(String profileTitle) {
        this.profileTitle = profileTitle;
    }

    public String getProfileTitle() {
        return profileTitle;
    }

    public void setSchools(String schools) {
        this.schools = schools;
    }

    public String getSchools() {
        return schools;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getDob() {
        return dob;
    }

    public void setCommentsCount(String commentsCount) {
        this.commentsCount = commentsCount;
    }

    public String getCommentsCount() {
        return commentsCount;
    }

    public void setTotalSubscriptions(String totalSubscriptions) {
        this.totalSubscriptions = totalSubscriptions;
    }

    public String getTotalSubscriptions() {
        return totalSubscriptions;
    }

    public void setDoj(String doj) {
        this.doj = doj;
    }

    public String getDoj() {
        return doj;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setUsertblAvatar(String usertblAvatar) {
        this.usertblAvatar = usertblAvatar;
    }

    public String getUsertblAvatar() {
        return usertblAvatar;
    }

    public void setBackgroundRepeat(String backgroundRepeat) {
        this.backgroundRepeat = backgroundRepeat;
    }

    public String getBackgroundRepeat() {
        return backgroundRepeat;
    }

    public void setShowMyVideos(String showMyVideos) {
        this.showMyVideos = showMyVideos;
    }

    public String getShowMyVideos() {
        return showMyVideos;
    }

    public void setLastLogged(String lastLogged) {
        this.lastLogged = lastLogged;
    }

    public String getLastLogged() {
        return lastLogged;
    }

    public void setFavMovies(String favMovies) {
        this.favMovies = favMovies;
    }

    public String getFavMovies() {
        return favMovies;
    }

    public void setShowMySubscribers(String showMySubscribers) {
        this.showMySubscribers = showMySubscribers;
    }

    public String getShowMySubscribers() {
        return showMySubscribers;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setTotalComments(String totalComments) {
        this.totalComments = totalComments;
    }

    public String getTotalComments() {
        return totalComments;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setShowMySubscriptions(String showMySubscriptions) {
        this.showMySubscriptions = showMySubscriptions;
    }

    public String getShowMySubscriptions() {
        return showMySubscriptions;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setAllowRatings(String allowRatings) {
        this.allowRatings = allowRatings;
    }

    public String getAllowRatings() {
        return allowRatings;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setUserSessionKey(String userSessionKey) {
        this.userSessionKey = userSessionKey;
    }

    public String getUserSessionKey() {
        return userSessionKey;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setTotalCollections(String totalCollections) {
        this.totalCollections = totalCollections;
    }

    public String getTotalCollections() {
        return totalCollections;
    }

    public void setLastActive(String lastActive) {
        this.lastActive = lastActive;
    }

    public String getLastActive() {
        return lastActive;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setShowMyCollections(String showMyCollections) {
        this.showMyCollections = showMyCollections;
    }

    public String getShowMyCollections() {
        return showMyCollections;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setFeatured(String featured) {
        this.featured = featured;
    }

    public String getFeatured() {
        return featured;
    }

    public void setTotalPhotos(String totalPhotos) {
        this.totalPhotos = totalPhotos;
    }

    public String getTotalPhotos() {
        return totalPhotos;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }

    public void setSocialAccountId(String socialAccountId) {
        this.socialAccountId = socialAccountId;
    }

    public String getSocialAccountId() {
        return socialAccountId;
    }

    public void setProfileDesc(String profileDesc) {
        this.profileDesc = profileDesc;
    }

    public String getProfileDesc() {
        return profileDesc;
    }

    public void setBannedUsers(String bannedUsers) {
        this.bannedUsers = bannedUsers;
    }

    public String getBannedUsers() {
        return bannedUsers;
    }

    public void setTotalDownloads(String totalDownloads) {
        this.totalDownloads = totalDownloads;
    }

    public String getTotalDownloads() {
        return totalDownloads;
    }

    public void setAvcode(String avcode) {
        this.avcode = avcode;
    }

    public String getAvcode() {
        return avcode;
    }

    public void setContentFilter(String contentFilter) {
        this.contentFilter = contentFilter;
    }

    public String getContentFilter() {
        return contentFilter;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLikes() {
        return likes;
    }

    public void setRelationStatus(String relationStatus) {
        this.relationStatus = relationStatus;
    }

    public String getRelationStatus() {
        return relationStatus;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public void setTotalGroups(String totalGroups) {
        this.totalGroups = totalGroups;
    }

    public String getTotalGroups() {
        return totalGroups;
    }

    public void setFeaturedDate(String featuredDate) {
        this.featuredDate = featuredDate;
    }

    public String getFeaturedDate() {
        return featuredDate;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackground() {
        return background;
    }

    public void setFeaturedVideo(String featuredVideo) {
        this.featuredVideo = featuredVideo;
    }

    public String getFeaturedVideo() {
        return featuredVideo;
    }

    public void setSignupIp(String signupIp) {
        this.signupIp = signupIp;
    }

    public String getSignupIp() {
        return signupIp;
    }

    public void setUserProfileId(String userProfileId) {
        this.userProfileId = userProfileId;
    }

    public String getUserProfileId() {
        return userProfileId;
    }

    public void setInstaUrl(String instaUrl) {
        this.instaUrl = instaUrl;
    }

    public String getInstaUrl() {
        return instaUrl;
    }

    public void setRatedBy(String ratedBy) {
        this.ratedBy = ratedBy;
    }

    public String getRatedBy() {
        return ratedBy;
    }

    public void setUserSessionCode(String userSessionCode) {
        this.userSessionCode = userSessionCode;
    }

    public String getUserSessionCode() {
        return userSessionCode;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSession() {
        return session;
    }

    public void setFbUrl(String fbUrl) {
        this.fbUrl = fbUrl;
    }

    public String getFbUrl() {
        return fbUrl;
    }

    public void setShowMyFriends(String showMyFriends) {
        this.showMyFriends = showMyFriends;
    }

    public String getShowMyFriends() {
        return showMyFriends;
    }

    public void setMsgNotify(String msgNotify) {
        this.msgNotify = msgNotify;
    }

    public String getMsgNotify() {
        return msgNotify;
    }

    public void setTotalWatched(String totalWatched) {
        this.totalWatched = totalWatched;
    }

    public String getTotalWatched() {
        return totalWatched;
    }

    /**
     * First and last name are separate values. Joining them for display, and skipping a null half,
     * is the caller's work.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setWelcomeEmailSent(String welcomeEmailSent) {
        this.welcomeEmailSent = welcomeEmailSent;
    }

    public String getWelcomeEmailSent() {
        return welcomeEmailSent;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getHometown() {
        return hometown;
    }

    public void setProfileVideo(String profileVideo) {
        this.profileVideo = profileVideo;
    }

    public String getProfileVideo() {
        return profileVideo;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setFavBooks(String favBooks) {
        this.favBooks = favBooks;
    }

    public String getFavBooks() {
        return favBooks;
    }

    /**
     * Accepts any object, so a caller can store a type that differs from what parsing would
     * produce. Code that reads the value back cannot assume it is a map.
     */
    public void setBrowseCriteria(Object browseCriteria) {
        this.browseCriteria = browseCriteria;
    }

    /**
     * Returns the value as Object. For a JSON object parsed by Gson this is a map whose numbers
     * are Doubles; for example, {"page":2} gives 2.0 under "page".
     */
    public Object getBrowseCriteria() {
        return browseCriteria;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    /**
     * Returns text or null, never a boolean, so a direct if on the result does not compile and an
     * explicit comparison is needed.
     */
    public String getIsLive() {
        return isLive;
    }

    public void setAllowSubscription(String allowSubscription) {
        this.allowSubscription = allowSubscription;
    }

    public String getAllowSubscription() {
        return allowSubscription;
    }

    public void setProfileHits(String profileHits) {
        this.profileHits = profileHits;
    }

    public String getProfileHits() {
        return profileHits;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Like the other getters, returns null when the username key was absent, and an empty string
     * when the key was present but empty.
     */
    public String getUsername() {
        return username;
    }

    /**
     * Builds one line listing every field under its JSON key name, in declaration order, with each
     * value wrapped in single quotes. The label reads Data rather than the class name. avatars and
     * browseCriteria print through their own toString.
     */
    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so this never throws on
        // unset fields. For example, with only occupation set to "nurse", the output starts
        // Data{education = 'null',occupation = 'nurse'. Every field appears in the result,
        // password and session values included.
        return "Data{" +
                "education = '" + education + '\'' +
                ",occupation = '" + occupation + '\'' +
                ",upload = '" + upload + '\'' +
                ",voters = '" + voters + '\'' +
                ",profile_item = '" + profileItem + '\'' +
                ",voted = '" + voted + '\'' +
                ",fav_music = '" + favMusic + '\'' +
                ",icon_id = '" + iconId + '\'' +
                ",userid = '" + userid + '\'' +
                ",about_me = '" + aboutMe + '\'' +
                ",album_privacy = '" + albumPrivacy + '\'' +
                ",password = '" + password + '\'' +
                ",companies = '" + companies + '\'' +
                ",last_commented = '" + lastCommented + '\'' +
                ",profile_tags = '" + profileTags + '\'' +
                ",show_profile = '" + showProfile + '\'' +
                ",num_visits = '" + numVisits + '\'' +
                ",avatars = '" + avatars + '\'' +
                ",subscribers = '" + subscribers + '\'' +
                ",allow_comments = '" + allowComments + '\'' +
                ",ip = '" + ip + '\'' +
                ",show_dob = '" + showDob + '\'' +
                ",soclid = '" + soclid + '\'' +
                ",ban_status = '" + banStatus + '\'' +
                ",total_videos = '" + totalVideos + '\'' +
                ",usr_status = '" + usrStatus + '\'' +
                ",show_my_photos = '" + showMyPhotos + '\'' +
                ",background_attachement = '" + backgroundAttachement + '\'' +
                ",profile_title = '" + profileTitle + '\'' +
                ",schools = '" + schools + '\'' +
                ",dob = '" + dob + '\'' +
                ",comments_count = '" + commentsCount + '\'' +
                ",total_subscriptions = '" + totalSubscriptions + '\'' +
                ",doj = '" + doj + '\'' +
                ",city = '" + city + '\'' +
                ",usertbl_avatar = '" + usertblAvatar + '\'' +
                ",background_repeat = '" + backgroundRepeat + '\'' +
                ",show_my_videos = '" + showMyVideos + '\'' +
                ",last_logged = '" + lastLogged + '\'' +
                ",fav_movies = '" + favMovies + '\'' +
                ",show_my_subscribers = '" + showMySubscribers + '\'' +
                ",twitter_url = '" + twitterUrl + '\'' +
                ",email = '" + email + '\'' +
                ",total_comments = '" + totalComments + '\'' +
                ",online_status = '" + onlineStatus + '\'' +
                ",sex = '" + sex + '\'' +
                ",show_my_subscriptions = '" + showMySubscriptions + '\'' +
                ",last_name = '" + lastName + '\'' +
                ",allow_ratings = '" + allowRatings + '\'' +
                ",avatar = '" + avatar + '\'' +
                ",user_session_key = '" + userSessionKey + '\'' +
                ",is_verified = '" + isVerified + '\'' +
                ",avatar_url = '" + avatarUrl + '\'' +
                ",background_color = '" + backgroundColor + '\'' +
                ",hobbies = '" + hobbies + '\'' +
                ",total_collections = '" + totalCollections + '\'' +
                ",last_active = '" + lastActive + '\'' +
                ",postal_code = '" + postalCode + '\'' +
                ",show_my_collections = '" + showMyCollections + '\'' +
                ",country = '" + country + '\'' +
                ",featured = '" + featured + '\'' +
                ",total_photos = '" + totalPhotos + '\'' +
                ",rating = '" + rating + '\'' +
                ",social_account_id = '" + socialAccountId + '\'' +
                ",profile_desc = '" + profileDesc + '\'' +
                ",banned_users = '" + bannedUsers + '\'' +
                ",total_downloads = '" + totalDownloads + '\'' +
                ",avcode = '" + avcode + '\'' +
                ",content_filter = '" + contentFilter + '\'' +
                ",user_photo = '" + userPhoto + '\'' +
                ",likes = '" + likes + '\'' +
                ",relation_status = '" + relationStatus + '\'' +
                ",level = '" + level + '\'' +
                ",total_groups = '" + totalGroups + '\'' +
                ",featured_date = '" + featuredDate + '\'' +
                ",background = '" + background + '\'' +
                ",featured_video = '" + featuredVideo + '\'' +
                ",signup_ip = '" + signupIp + '\'' +
                ",user_profile_id = '" + userProfileId + '\'' +
                ",insta_url = '" + instaUrl + '\'' +
                ",rated_by = '" + ratedBy + '\'' +
                ",user_session_code = '" + userSessionCode + '\'' +
                ",background_url = '" + backgroundUrl + '\'' +
                ",session = '" + session + '\'' +
                ",fb_url = '" + fbUrl + '\'' +
                ",show_my_friends = '" + showMyFriends + '\'' +
                ",msg_notify = '" + msgNotify + '\'' +
                ",total_watched = '" + totalWatched + '\'' +
                ",first_name = '" + firstName + '\'' +
                ",welcome_email_sent = '" + welcomeEmailSent + '\'' +
                ",hometown = '" + hometown + '\'' +
                ",profile_video = '" + profileVideo + '\'' +
                ",time_zone = '" + timeZone + '\'' +
                ",fav_books = '" + favBooks + '\'' +
                ",browse_criteria = '" + browseCriteria + '\'' +
                ",web_url = '" + webUrl + '\'' +
                ",is_live = '" + isLive + '\'' +
                ",allow_subscription = '" + allowSubscription + '\'' +
                ",profile_hits = '" + profileHits + '\'' +
                ",category = '" + category + '\'' +
                ",username = '" + username + '\'' +
                "}";
    }
}
