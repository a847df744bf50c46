/*
 * Contract for user account management, in which one presenter, UmsPresenter, serves two views.
 * Login, registration, password, profile, avatar and lookup calls report either to View, which has
 * separate success and failure methods for several areas, or to UserDataView, which receives hash,
 * common and user data responses. Parameters carry Retrofit @Field and @Part annotations naming
 * form keys and a multipart file part.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.Part;

import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.LoginResponse;
import tv.evdavo.bodyinbalance.data.bean.MobileOperator;
import tv.evdavo.bodyinbalance.data.bean.UserData;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface UmsContact {

    interface UmsPresenter extends BasePresenter {

        void getMobileOperators();

        void getCountries();

        /**
         * Six plain strings, each annotated with its form key, so argument order must follow
         * country, sex, dob, category, first_name, last_name.
         */
        void editAccount(@Field("country")String country, @Field("sex")String sex, @Field("dob")String dob, @Field("category")String category, @Field("first_name")String firstName, @Field("last_name")String lastName);

        void changePwd(@Field("old_pass")String oldPass, @Field("new_pass")String newPass, @Field("c_new_pass")String cnewPass);

        void register(@Field("username") String userName, @Field("password") String password, @Field("settopbox") String settopbox);

        void login(@Field("username") String userName, @Field("password") String password);

        void forgetUsername(@Field("email")String email);

        void forgetPwd(@Field("username")String username);

        void getUserInfo(@NonNull String id);

        void logout(@Field("username")String username, @Field("password")String password);

        void userInfo(@NonNull String id);

        /**
         * Takes an already built MultipartBody.Part, so the caller prepares the file part before
         * calling.
         */
        void changeAvatar(@Part MultipartBody.Part file);
    }

    interface View extends BaseView<UmsPresenter> {

        /**
         * Takes a raw AccountResponse without a type argument, unlike showLoginResponse and
         * showUserInfo, so a response of any data type can be passed.
         */
        void showResponse(@NonNull AccountResponse response);

        void showFailed(String error);

        void showLoginResponse(@NonNull AccountResponse<LoginResponse> response);

        void showMobileOperators(@NonNull CommonResponse<MobileOperator> response);

        void showUserInfo(@NonNull AccountResponse<UserData> response);

        void showUserInfoFailed(String failedMsg);

        void showChangeAvatarResponse(@NonNull AccountResponse response);

        void showChangeAvatarFailed(String failedMsg);

        void showMobileOperatorsNext();

    }

    /**
     * Second view on UmsPresenter, with its own showFailed and a showResponse typed to
     * AccountResponse<UserData>.
     */
    interface UserDataView extends BaseView<UmsPresenter> {

        void showFailed(String error);

        void showHashResponse(@NonNull AccountResponse<HashMap<String, String>> response);

        void showCommonResponse(@NonNull AccountResponse response);

        void showResponse(@NonNull AccountResponse<UserData> response);
    }
}
