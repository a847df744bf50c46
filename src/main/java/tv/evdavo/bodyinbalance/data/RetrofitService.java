/*
 * Declares the app's HTTP API as Retrofit interfaces grouped by feature, and each method maps to
 * one endpoint whose path and parameter names come from API constants. Retrofit builds the
 * implementations at runtime, and each method returns a Call that the caller executes or enqueues.
 * The wrapper type, CommonResponse or AccountResponse, decides how Gson parses the body. Several
 * methods hit the same endpoint with different query keys, so the parameter chosen decides what
 * the server filters on.
 */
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

import tv.evdavo.bodyinbalance.API;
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

/**
 * The outer type only namespaces the nested service interfaces and declares no endpoint of its
 * own.
 */
public interface RetrofitService {

    // фоточки
    interface PhotoContentService {

        @GET(API.GET_PHOTO_CONTENT_LIST)
        Call<List<PhotoItem>> getPhotoContentList();

    }

    interface PhotoDetailService {

        /**
         * This method hits the same endpoint as PhotoContentService.getPhotoContentList and takes
         * no photo id, so it fetches the same list.
         */
        @GET(API.GET_PHOTO_CONTENT_LIST)
        Call<List<PhotoItem>> getPhotoCommentList();

        /**
         * The photoId fills the placeholder named by API.PATH.ID, and Retrofit URL-encodes it
         * first.
         */
        @GET(API.GET_PHOTO_DETAIL)
        Call<List<PhotoDetail>> getPhotoDetail(@Path(API.PATH.ID) String photoId);

    }

    interface UserTabService {

        @GET(API.GET_USER_DETAIL)
        Call<UserDetail> getUserDetail(@Path(API.PATH.ID) String userId);

        @GET(API.GET_USER_PHOTO_CONTENT_LIST)
        Call<List<PhotoItem>> getUserPhotoContentList(@Path(API.PATH.ID) String userId);

        /**
         * The literal path has an {id} placeholder, so API.PATH.ID must equal "id" or Retrofit
         * rejects the method when building it.
         */
        @GET("video/{id}")
        Call<List<StreamDetail>> getUserVideoDetail(@Path(API.PATH.ID) String videoId);

        @GET(API.GET_USER_VIDEO_CONTENT_LIST)
        Call<List<StreamItem>> getUserVideoContentList(@Path(API.PATH.ID) String userId);

        @GET(API.GET_USER_RECOMMEND_VIDEOS)
        Call<List<StreamItem>> getUserRecommendVideoContentList(@Path(API.PATH.ID) String userId);

    }

    // запросы главной таб хоум
    interface HomepageService {

        @GET(API.GET_HOMEPAGE_CONTENT_LIST)
        Call<CommonResponse<VideoDataItem>> getHomepageContentList();

        @GET(API.GET_VIDEOS)
        Call<CommonResponse<VideosItem>> getVideosBySort(@Query(API.GET_VIDEOS_PARAMS.SORT) String sort, @Query(API.GET_VIDEOS_PARAMS.PAGE) int page);

        @GET(API.GET_VIDEOS)
        Call<CommonResponse<VideosItem>> getVideosBySort(@Query(API.GET_VIDEOS_PARAMS.SORT) String sort, @Query(API.GET_VIDEOS_PARAMS.CATEGORY) String category, @Query(API.GET_VIDEOS_PARAMS.PAGE) int page);

        @GET(API.GET_LIVE_CHANNELS)
        Call<CommonResponse<VideosItem>> getLiveChannels();

    }

    interface HomepageCollectionService {

        /**
         * Same endpoint and response type as HomepageService.getHomepageContentList.
         */
        @GET(API.GET_HOMEPAGE_CONTENT_LIST)
        Call<CommonResponse<VideoDataItem>> getHomepageCollectionList();

    }

    // запросы список категорий
    interface CategoryService {

        @GET(API.GET_CATEGORY_CONTENT_LIST)
        Call<CommonResponse<CategoryDataItem>> getCategoryContentList();

        /**
         * Same videos endpoint as the sort queries, filtered only by category and page.
         */
        @GET(API.GET_VIDEOS)
        Call<CommonResponse<VideosItem>> getVideosByCategory(@Query(API.GET_VIDEOS_PARAMS.CATEGORY) String category, @Query(API.GET_VIDEOS_PARAMS.PAGE) int page);

    }

    // запросы список коллекций
    interface CollectionService {

        @GET(API.GET_COLLECTION_CONTENT_LIST)
        Call<CommonResponse<VideoDataItem>> getCollectionContentList();

        /**
         * Both methods share one endpoint. The query key chosen, collection id or parent id, picks
         * the filter, and each method parses the body into a different item type.
         */
        @GET(API.GET_SUB_COLLECTION_CONTENT_LIST)
        Call<CommonResponse<VideoDataItem>> getCollectionsByCollectionId(@Query(API.GET_VIDEOS_PARAMS.COLLECTION_ID) String collectionId);

        @GET(API.GET_SUB_COLLECTION_CONTENT_LIST)
        Call<CommonResponse<SubCollectionContent>> getCollectionsByParentId(@Query(API.GET_VIDEOS_PARAMS.PARENT_ID) String parentId);

    }

    interface VideoService {

        /**
         * Looks up one video through the list endpoint by video id, so the result still arrives
         * inside a CommonResponse wrapper.
         */
        @GET(API.GET_VIDEOS)
        Call<CommonResponse<VideosItem>> getVideoDetail(@Query(API.GET_VIDEOS_PARAMS.VIDEO_ID) String videoId);

        @GET(API.GET_EPG)
        Call<AccountResponse<Map<String, List<EPGItem>>>> getEPG();

        /**
         * Sends the three fields as an application/x-www-form-urlencoded body, with the rating
         * sent as a string.
         */
        @FormUrlEncoded
        @POST(API.LIKE_VIDEO)
        Call<AccountResponse<RatingDetail>> rateItem(@Field(API.LIKE_VIDEO_FIELD.TYPE) String type, @Field(API.LIKE_VIDEO_FIELD.ID) String id,
                                                     @Field(API.LIKE_VIDEO_FIELD.RATING) String rating);

        /**
         * With a Void body Retrofit discards the content, so the outcome is read from the HTTP
         * status alone.
         */
        @GET(API.CHECK_LOGIN_STATUS)
        Call<Void> checkLoginStatus();

    }

    interface SearchService {

        /**
         * Type, query text and page are all sent as URL query parameters, and a null type or query
         * is left out of the URL.
         */
        @GET(API.SEARCH_VIDEOS)
        Call<CommonResponse<VideosItem>> searchVideos(@Query(API.SEARCH_VIDEO_PARAMS.TYPE) String type,
                                                      @Query(API.SEARCH_VIDEO_PARAMS.QUERY) String query,
                                                      @Query(API.SEARCH_VIDEO_PARAMS.PAGE) int page);

        @GET(API.GET_VIDEO_CATEGORIES)
        Call<CommonResponse<VideoCategoryItem>> getVideoCategories();

        /**
         * Identical request to VideoService.getVideoDetail.
         */
        @GET(API.GET_VIDEOS)
        Call<CommonResponse<VideosItem>> getVideoDetail(@Query(API.GET_VIDEOS_PARAMS.VIDEO_ID) String videoId);

    }

    interface UmsService {

        /**
         * Form POST of username, password and set-top-box value. The raw AccountResponse leaves
         * its payload type unspecified.
         */
        @FormUrlEncoded
        @POST(API.REGISTER)
        Call<AccountResponse> registerAccount(@Field(API.USERNAME) String username,
                                              @Field(API.PASSWORD) String password,
                                              @Field(API.SETTOPBOX) String setTopBox);

        /**
         * Unlike register and logout, login parses the payload as a LoginResponse.
         */
        @FormUrlEncoded
        @POST(API.LOGIN)
        Call<AccountResponse<LoginResponse>> loginAccount(@Field(API.USERNAME) String username,
                                                          @Field(API.PASSWORD) String password);

        @FormUrlEncoded
        @POST(API.LOGOUT)
        Call<AccountResponse> logoutAccount(@Field(API.USERNAME) String username,
                                            @Field(API.PASSWORD) String password);

        @GET(API.GET_USER_INFO)
        Call<AccountResponse<UserData>> getUserInfo(@Query(API.USERID) String userId);

        /**
         * Countries arrive as a string-to-string map inside the account wrapper.
         */
        @GET(API.GET_COUNTRIES)
        Call<AccountResponse<HashMap<String, String>>> getCountries();

        @GET(API.GET_MOBILE_OPERATORS)
        Call<CommonResponse<MobileOperator>> getMobileOperators();

        @FormUrlEncoded
        @POST(API.FORGETUSERNAME)
        Call<AccountResponse> forgetUsername(@Field(API.EMAIL) String email);

        @FormUrlEncoded
        @POST(API.FORGETPASSWORD)
        Call<AccountResponse> forgetPassword(@Field(API.USERNAME) String username);

        /**
         * Sends the old password together with the new one twice, as new and repeated values. No
         * user id is part of this request.
         */
        @FormUrlEncoded
        @POST(API.CHANGEPASSWORD)
        Call<AccountResponse> changePassword(@Field(API.OLDPASS) String oldPassword,
                                             @Field(API.NEWPASS) String newPassword,
                                             @Field(API.RENEWPASS) String confirmPassword);

        /**
         * All six profile fields are sent on every call, and Retrofit drops any field whose value
         * is null.
         */
        @FormUrlEncoded
        @POST(API.EDITACCOUNT)
        Call<AccountResponse> editAccount(@Field(API.COUNTRY) String country,
                                          @Field(API.SEX) String gender, @Field(API.DOB) String dob,
                                          @Field(API.CATEGORY) String category,
                                          @Field(API.FIRSTNAME) String firstName,
                                          @Field(API.LASTNAME) String lastName);

        @Multipart
        @POST(API.CHANGEAVATAR)
        Call<AccountResponse> changeAvatar(@Part MultipartBody.Part file);

    }

}
