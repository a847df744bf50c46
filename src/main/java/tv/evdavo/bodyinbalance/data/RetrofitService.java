package tv.evdavo.bodyinbalance.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CategoryDataItem;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.EPGItem;
import tv.evdavo.bodyinbalance.data.bean.LoginResponse;
import tv.evdavo.bodyinbalance.data.bean.MobileOperator;
import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.bean.RatingDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionContent;
import tv.evdavo.bodyinbalance.data.bean.UserData;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.bean.VideoCategoryItem;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;

public interface RetrofitService {

    // фоточки
    interface PhotoContentService {

        @GET("photo/all")
        Call<List<PhotoItem>> getPhotoContentList();

    }

    interface PhotoDetailService {

        @GET("photo/all")
        Call<List<PhotoItem>> getPhotoCommentList();

        @GET("photo/{id}")
        Call<List<PhotoDetail>> getPhotoDetail(@Path("id") String photoId);

    }

    interface UserTabService {

        @GET("user/{id}")
        Call<UserDetail> getUserDetail(@Path("id") String userId);

        @GET("photo/all/{id}")
        Call<List<PhotoItem>> getUserPhotoContentList(@Path("id") String userId);

        @GET("video/{id}")
        Call<List<StreamDetail>> getUserVideoDetail(@Path("id") String videoId);

        @GET("video/all/{id}")
        Call<List<StreamItem>> getUserVideoContentList(@Path("id") String userId);

        @GET("user/{id}/recomvideo")
        Call<List<StreamItem>> getUserRecommendVideoContentList(@Path("id") String userId);

    }

    // запросы главной таб хоум
    interface HomepageService {

        @GET("homePage/?w=1024&h=768")
        Call<CommonResponse<VideoDataItem>> getHomepageContentList();

        @GET("getVideos/")
        Call<CommonResponse<VideosItem>> getVideosBySort(@Query("sort") String sort, @Query("page") int page);

        @GET("getVideos/")
        Call<CommonResponse<VideosItem>> getVideosBySort(@Query("sort") String sort, @Query("category") String category, @Query("page") int page);

        @GET("getLiveChannels/?w=1024&h=768")
        Call<CommonResponse<VideosItem>> getLiveChannels();

    }

    interface HomepageCollectionService {

        @GET("homePage/?w=1024&h=768")
        Call<CommonResponse<VideoDataItem>> getHomepageCollectionList();

    }

    // запросы список категорий
    interface CategoryService {

        @GET("homepageCat/?exclusive=1&w=1024&h=768")
        Call<CommonResponse<CategoryDataItem>> getCategoryContentList();

        @GET("getVideos/")
        Call<CommonResponse<VideosItem>> getVideosByCategory(@Query("category") String category, @Query("page") int page);

    }

    // запросы список коллекций
    interface CollectionService {

        @GET("getCollections/?parent=true")
        Call<CommonResponse<VideoDataItem>> getCollectionContentList();

        @GET("getCollections/")
        Call<CommonResponse<VideoDataItem>> getCollectionsByCollectionId(@Query("cid") String collectionId);

        @GET("getCollections/")
        Call<CommonResponse<SubCollectionContent>> getCollectionsByParentId(@Query("parent_id") String parentId);

    }

    interface VideoService {

        @GET("getVideos/")
        Call<CommonResponse<VideosItem>> getVideoDetail(@Query("video_id") String videoId);

        @GET("getEPG/?blockout=1")
        Call<AccountResponse<Map<String, List<EPGItem>>>> getEPG();

        @FormUrlEncoded
        @POST("rateIt/")
        Call<AccountResponse<RatingDetail>> rateItem(@Field("type") String type, @Field("id") String id,
                                                     @Field("rating") String rating);

        @GET("isUserLoggedInNow/")
        Call<Void> checkLoginStatus();

    }

    interface SearchService {

        @GET("search/")
        Call<CommonResponse<VideosItem>> searchVideos(@Query("type") String type,
                                                      @Query("query") String query,
                                                      @Query("page") int page);

        @GET("getCategories/?type=v")
        Call<CommonResponse<VideoCategoryItem>> getVideoCategories();

        @GET("getVideos/")
        Call<CommonResponse<VideosItem>> getVideoDetail(@Query("video_id") String videoId);

    }

    interface UmsService {

        @FormUrlEncoded
        @POST("signup/")
        Call<AccountResponse> registerAccount(@Field("username") String username,
                                              @Field("password") String password,
                                              @Field("settopbox") String setTopBox);

        @FormUrlEncoded
        @POST("login/")
        Call<AccountResponse<LoginResponse>> loginAccount(@Field("username") String username,
                                                          @Field("password") String password);

        @FormUrlEncoded
        @POST("logout/")
        Call<AccountResponse> logoutAccount(@Field("username") String username,
                                            @Field("password") String password);

        @GET("getUser/")
        Call<AccountResponse<UserData>> getUserInfo(@Query("userid") String userId);

        @GET("getCountries/")
        Call<AccountResponse<HashMap<String, String>>> getCountries();

        @GET("getTelco/")
        Call<CommonResponse<MobileOperator>> getMobileOperators();

        @FormUrlEncoded
        @POST("forgotUsername/")
        Call<AccountResponse> forgetUsername(@Field("email") String email);

        @FormUrlEncoded
        @POST("forgotPassword/")
        Call<AccountResponse> forgetPassword(@Field("username") String username);

        @FormUrlEncoded
        @POST("changePassword/")
        Call<AccountResponse> changePassword(@Field("old_pass") String oldPassword,
                                             @Field("new_pass") String newPassword,
                                             @Field("c_new_pass") String confirmPassword);

        @FormUrlEncoded
        @POST("editAccount/")
        Call<AccountResponse> editAccount(@Field("country") String country,
                                          @Field("sex") String gender, @Field("dob") String dob,
                                          @Field("category") String category,
                                          @Field("first_name") String firstName,
                                          @Field("last_name") String lastName);

        @Multipart
        @POST("changeAvatar/")
        Call<AccountResponse> changeAvatar(@Part MultipartBody.Part file);

    }

}
