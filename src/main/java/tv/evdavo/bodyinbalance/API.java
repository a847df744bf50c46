package tv.evdavo.bodyinbalance;

/**
 * All API references of the app.
 */
public interface API {
    /*
     true = ads are removed from the app.
     */
    boolean removeAd = true, removeKfcAd = true;

    /*
     true = no watermark shown in app.
     */
    boolean removeOwner = true;
    /**
     * This is class for base resource url.
     */
    interface BASE_RESOURCE {
        //Advert link
        String AD_URL = "https://ads-cache.example/wp-content/uploads/videoplaylist/playlist.m3u8";

        String AD_BANNER_WEBSITE = "https://ad-banner.example/home";

        String AD_WEBSITE = "https://ads-cache.example/";


        //Resource Server
        String RESOURCE_DURIAN = "https://resources.media-one.example";
    }


    /**
     * This is class for API to communicate with server.
     * */
    interface SERVER {
        String BLOCK_OUT_VIDEO = "https://stream-secure.example/vod/testfolder/" +
                "1517/1/3/108/manifest.m3u8";
        String SERVER_DURIAN    = "https://api.media-one.example/";
        String CMS_SERVER = "https://cms.example/api_public/";

    }

    /**
     * This class holds the all paths for the APIs.
     * */
    interface PATH {
        String ID = "id";
    }


    /**
     * This class holds PHOTO STREAM.
     * */
    interface STREAM_TYPE {
        int PHOTO_COMMENT = 5;
        int PHOTO_AD = 4;
        int PHOTO_HOME = 3;
        int STREAM_AD = 2;
        int STREAM_HOME = 1;
    }


    /**
     * This class holds the keys for intent.
     * */
    interface INTENT_KEY {
        String USER_ID = "user_id";
        String VIDEO_TYPE = "video_type";
        String CATEGORY_TYPE = "category_type";
        String VIDEO = "video";
        String VIDEOS_ITEM = "videos_item";
        String VIDEO_COLLECTION_ITEM = "video_collection_item";
        String VIDEO_SUB_COLLECTION_ITEM = "video_sub_collection_item";
        String VIDEO_CATEGORY_ITEM = "video_category_item";
        String VIDEO_DATA_ITEM = "video_data_item";
        String CATEGORY_DATA_ITEM = "category_data_item";
        String INTENT_LOGIN_FROM = "intent_login_from";
        String PHOTO_DETAIL = "photo_detail";
        String OWNER = "owner";
        String PHOTO = "photo";
        String VIDEO_UPLOADER = "video_uploader";

        /*
        Key to check should disable splash screen or not
         */
        String NO_SPLASH = "no_splash";

    }

    /**
     * This class holds the shared preference keys
     */
    interface SHARED_PREFERENCES_KEY {
        String WATCH_LATER_PREFIX = "watch_later_";
        String USER_ID = "user_id";
        String USERNAME = "username";
        String COOKIE = "cookie";
    }

    interface RESPONSE_CODE {
        String SUCCESS = "200";
        String LIKED_SUCCESS = "204";

        String COMMON_FAILURE = "518";
        String RATED_FAILURE = "518";

        String SUCCESSED = "success";

        int SUCCESS_CODE = 200;
        int FAILURE_CODE = 518;
    }


    interface VIDEOS_CONTENT_TYPE {
        String FBC_TV_CATCH_UP = "fbctv_catch_up";
        String FIJI_TV_CATCH_UP = "fijitv_catch_up";
        String MAI_TV_CATCH_UP = "maitv_catch_up";
        String TV_CHANNEL = "tv_channel";
        String FEATURED_LIVE_CHANNELS = "featured_live_channels";
        String FEATURED = "featured";
        String TRENDING = "trending";
        String EDITORS_PICK = "editors_pick";
        String CATEGORY_POSTER = "category_posters";
        String MOST_VIEWED = "most_viewed";
        String RECENT_VIDEOS = "recent_videos";
    }
    interface MAIN_CONTENT_TYPE {
        int HOME = 0;
        int TRENDING = 1;
        int SEARCH = 2;
        int FEATURED = 3;
        int CATEGORY = 4;
        int TV_CHANNEL = 5;

    }

    interface REQUEST_CODE {
        int LOGIN_REQUEST_CODE = 20028;
    }

    interface RESULT_CODE {
        int LOGIN_SUCCESS_RESULT_OK = 10028;
    }

    /**
     * This is class for video types from API.
     */
    interface VIDEO_TYPE {

        String TYPE_SCALAR = "scalar";
        String TYPE_OTHERS = "others";

        String ALL = "all";
    }

    /**
     * Content Page Count
     */
    interface CONTENT_PAGE_COUNT {
        int TRENDING = 20;
    }

    /**
     * This is class for broadcast actions from API.
     */
    interface BROADCAST_ACTION {
        String FINISH_MAIN_ACTIVITY = "com.secureswiftcontent.walesi.finish.mainactivity";
    }


    /**
     * This is class for get videos.
     */
    interface GET_VIDEOS_PARAMS {
        String CATEGORY = "category";
        String PAGE = "page";
        String PARENT_ID = "parent_id";
        String COLLECTION_ID = "cid";
        String VIDEO_ID = "video_id";
        String SORT = "sort";
    }

    /**
     * This is class for search videos.
     */
    interface SEARCH_VIDEO_PARAMS {
        String TYPE = "type";
        String QUERY = "query";
        String PAGE = "page";
    }

    /**
     * This is class for liking videos.
     */
    interface LIKE_VIDEO_FIELD {
        String ID = "id";
        String TYPE = "type";
        String RATING = "rating";
    }


    /*============================================================
        ============= COMMON APIs =========================
      ============================================================*/

    // GET Videos
    String GET_VIDEOS = "getVideos/";

    // Search VIDEOS
    String SEARCH_VIDEOS = "search/";

    // Upload Video
    String GET_UPLOAD_VIDEO = "video/upload";

    // Upload Photo
    String GET_UPLOAD_PHOTO = "photo/upload";

    // GET User's Videos
    String GET_USER_VIDEO_CONTENT_LIST = "video/all/{id}";

    // GET All Photos
    String GET_PHOTO_CONTENT_LIST = "photo/all";

    // GET Home Page Content List

    String GET_HOMEPAGE_CONTENT_LIST = "homePage/?w=1024&h=768";

    // GET Categories Content List

    String GET_CATEGORY_CONTENT_LIST = "homepageCat/?exclusive=1&w=1024&h=768";

    String GET_VIDEO_CATEGORIES =  "getCategories/?type=v";

    String GET_COLLECTION_CONTENT_LIST = "getCollections/?parent=true";

    String GET_SUB_COLLECTION_CONTENT_LIST = "getCollections/";

    // GET User's Photos
    String GET_USER_PHOTO_CONTENT_LIST = "photo/all/{id}";

    // GET User's Info
    String GET_USER_DETAIL = "user/{id}";

    // GET User's Info
    String GET_USER_INFO = "getUser/";


    // GET Single Photo
    String GET_PHOTO_DETAIL = "photo/{id}";

    // GET User's Recommended Videos
    String GET_USER_RECOMMEND_VIDEOS = "user/{id}/recomvideo";

    //GET TV CHANNEL
    String GET_LIVE_CHANNELS = "getLiveChannels/?w=1024&h=768";

    //POST LIKE A VIDEO OR PHOTO
    String LIKE_VIDEO = "rateIt/";


    //Account endpoints
    String LOGIN = "login/";
    String LOGOUT = "logout/";
    String REGISTER = "signup/";
    String EDITACCOUNT = "editAccount/";
    String CHANGEAVATAR="changeAvatar/";
    String FORGETPASSWORD="forgotPassword/";
    String FORGETUSERNAME="forgotUsername/";
    String CHECK_LOGIN_STATUS = "isUserLoggedInNow/";
    String CHANGEPASSWORD="changePassword/";



    String USERNAME ="username";
    String PASSWORD = "password";
    String USERID = "userid";
    String DOB = "dob";
    String COUNTRY = "country";
    String FIRSTNAME ="first_name";
    String LASTNAME= "last_name";
    String EMAIL="email";
    String PHONE="phone";
    String AVATAR="avatar";
    String MALE="male";
    String FEMALE="female";
    String SEX="sex";

    String OLDPASS="old_pass";
    String NEWPASS="new_pass";
    String RENEWPASS="c_new_pass";


    String CATEGORY = "category";

    String TOKEN = "token";

    String GET_EPG = "getEPG/?blockout=1";

    String SETTOPBOX = "settopbox";
    String TELCO = "telco";

    String GET_MOBILE_OPERATORS = "getTelco/";
    String GET_COUNTRIES = "getCountries/";




}
