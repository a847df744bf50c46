/*
 * Defines the callback-based user-management calls: countries, mobile operators, user info, login,
 * logout, account editing, password change, registration, username and password recovery, and
 * avatar upload. Every failure callback takes a String message except the mobile-operator one,
 * which takes no argument. Many of these operations share LoadCommonCallback, whose success method
 * receives an AccountResponse with no type argument.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.http.Part;

import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.LoginResponse;
import tv.evdavo.bodyinbalance.data.bean.MobileOperator;
import tv.evdavo.bodyinbalance.data.bean.UserData;

public interface UmsDataSource {

    interface LoadCountriesCallback {

        /**
         * Countries arrive as a HashMap of string keys to string values inside an AccountResponse.
         */
        void onCountriesLoaded(@NonNull AccountResponse<HashMap<String, String>> response);

        void onCountriesNotAvailable(String message);
    }

    interface LoadMobileOperatorsCallback {

        void onDataLoaded(@NonNull CommonResponse<MobileOperator> response);

        void onDataNotAvailable();
    }

    interface LoadUserInfoCallback {

        void onUserInfoLoaded(@NonNull AccountResponse<UserData> code);

        void onUserInfoNotAvailable(String message);
    }

    interface LoadLoginCallback {

        void onLoginResponse(@NonNull AccountResponse<LoginResponse> response);

        void onLoginFailed(String message);
    }

    interface LoadCommonCallback {

        void onCommonResponse(@NonNull AccountResponse response);

        void onCommonFailed(String message);
    }

    /**
     * Has the same two methods as LoadCommonCallback but is a separate type, used only by
     * getChangeAvatarResult.
     */
    interface LoadChangeAvatarCallback {

        void onCommonResponse(@NonNull AccountResponse response);

        void onCommonFailed(String message);
    }

    void getCountries(@NonNull LoadCountriesCallback callback);

    void getMobileOperators(@NonNull LoadMobileOperatorsCallback callback);

    void getUserInfoResult(@NonNull String userId, @NonNull LoadUserInfoCallback callback);

    void getLoginResult(String username, String password, @NonNull LoadLoginCallback callback);

    void getLogoutResult(String username, String password, @NonNull LoadCommonCallback callback);

    void getEditAccountResult(String country, String sex, String dob, String category, String firstName, String lastName, @NonNull LoadCommonCallback callback);

    void getChangePwdResult(String oldPassword, String newPassword, String confirmPassword, @NonNull LoadCommonCallback callback);

    void getRegisterResult(String username, String password, String setTopBox, @NonNull LoadCommonCallback callback);

    void getForgetUsernameResult(String email, @NonNull LoadCommonCallback callback);

    void getForgetPwdResult(String username, @NonNull LoadCommonCallback callback);

    /**
     * The avatar is passed as an OkHttp MultipartBody.Part, a single part of a multipart request
     * body.
     */
    void getChangeAvatarResult(@Part MultipartBody.Part partAvatar, @NonNull LoadChangeAvatarCallback callback);

}
