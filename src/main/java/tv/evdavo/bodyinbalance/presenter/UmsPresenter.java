/*
 * Sends account requests to UmsRemoteDataSource and passes each result or failure message to a
 * view. The requests cover login, logout, registration, password change and recovery, username
 * recovery, profile edits, user info, countries, avatar upload and mobile operators. Which view
 * gets the result depends on the constructor used: one sets mView, the other sets userDataView,
 * and each one registers this presenter on its view. Methods that report to mView reach a view
 * only when the first constructor was used, and methods that report to userDataView only when the
 * second was used. Beyond the data source and the two view references, no state is kept between
 * calls.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.http.Part;

import tv.evdavo.bodyinbalance.contact.UmsContact;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.LoginResponse;
import tv.evdavo.bodyinbalance.data.bean.MobileOperator;
import tv.evdavo.bodyinbalance.data.bean.UserData;
import tv.evdavo.bodyinbalance.data.datasource.UmsDataSource;
import tv.evdavo.bodyinbalance.data.remote.UmsRemoteDataSource;

/**
 * Desc: This file is for UmsPresenter.
 */
public class UmsPresenter implements UmsContact.UmsPresenter {

    private static String LOG_TAG = UmsPresenter.class.getSimpleName();

    /**
     * Assigned only by the View constructor. With the UserDataView constructor this stays null, so
     * the methods that report here need a presenter built for a View.
     */
    @NonNull
    private UmsContact.View mView;

    /**
     * Both constructors assign this. Each public method makes one request through it and passes an
     * anonymous callback that forwards the outcome.
     */
    @NonNull
    private UmsRemoteDataSource mRepository;


    /**
     * Assigned only by the UserDataView constructor. Only editAccount, userInfo and getCountries
     * report here.
     */
    @NonNull
    private UmsContact.UserDataView userDataView;

    /**
     * Fields are set before setPresenter is called, so the view receives a presenter that already
     * holds its data source.
     */
    public UmsPresenter(@NonNull UmsContact.View view, @NonNull UmsRemoteDataSource umsRemoteDataSource) {
        mView = view;
        mRepository = umsRemoteDataSource;
        mView.setPresenter(this);
    }

    /**
     * This is the profile-screen variant. It leaves mView unset and registers with the
     * UserDataView instead.
     */
    public UmsPresenter(@NonNull UmsContact.UserDataView view, @NonNull UmsRemoteDataSource umsRemoteDataSource) {
        userDataView = view;
        mRepository = umsRemoteDataSource;
        userDataView.setPresenter(this);
    }

    @Override
    public void login(String username, String password) {
        // This callback is typed to AccountResponse<LoginResponse>, so a successful login goes to
        // its own showLoginResponse. Other actions share the generic showResponse.
        mRepository.getLoginResult(username, password, new UmsDataSource.LoadLoginCallback() {
            @Override
            public void onLoginResponse(@NonNull AccountResponse<LoginResponse> accountResponse) {
                mView.showLoginResponse(accountResponse);
            }

            @Override
            public void onLoginFailed(String message) {
                mView.showFailed(message);
            }
        });
    }

    @Override
    public void logout(String username, String password) {
        // Logout, register, changePwd, forgetPwd and forgetUsername all use LoadCommonCallback.
        // They send a success to mView.showResponse and a failure message to mView.showFailed.
        mRepository.getLogoutResult(username, password, new UmsDataSource.LoadCommonCallback() {
            @Override
            public void onCommonResponse(@NonNull AccountResponse accountResponse) {
                mView.showResponse(accountResponse);
            }

            @Override
            public void onCommonFailed(String message) {
                mView.showFailed(message);
            }
        });
    }

    @Override
    public void register(String username, String password, String setTopBox) {
        mRepository.getRegisterResult(username, password, setTopBox, new UmsDataSource.LoadCommonCallback() {
            @Override
            public void onCommonResponse(@NonNull AccountResponse accountResponse) {
                mView.showResponse(accountResponse);
            }

            @Override
            public void onCommonFailed(String message) {
                mView.showFailed(message);
            }
        });
    }

    @Override
    public void changePwd(String oldPassword, String newPassword, String confirmPassword) {
        // The presenter does not compare newPassword with confirmPassword. All three values go to
        // the data source unchanged.
        mRepository.getChangePwdResult(oldPassword, newPassword, confirmPassword, new UmsDataSource.LoadCommonCallback() {
            @Override
            public void onCommonResponse(@NonNull AccountResponse accountResponse) {
                mView.showResponse(accountResponse);
            }

            @Override
            public void onCommonFailed(String message) {
                mView.showFailed(message);
            }
        });
    }

    @Override
    public void forgetPwd(String username) {
        mRepository.getForgetPwdResult(username, new UmsDataSource.LoadCommonCallback() {
            @Override
            public void onCommonResponse(@NonNull AccountResponse accountResponse) {
                mView.showResponse(accountResponse);
            }

            @Override
            public void onCommonFailed(String message) {
                mView.showFailed(message);
            }
        });
    }

    @Override
    public void forgetUsername(String email) {
        mRepository.getForgetUsernameResult(email, new UmsDataSource.LoadCommonCallback() {
            @Override
            public void onCommonResponse(@NonNull AccountResponse accountResponse) {
                mView.showResponse(accountResponse);
            }

            @Override
            public void onCommonFailed(String message) {
                mView.showFailed(message);
            }
        });
    }


    @Override
    public void editAccount(String country, String sex, String dob, String category, String firstName, String lastName) {
        // The profile edit reports to userDataView.showCommonResponse, not showResponse. That
        // keeps it apart from the typed user-info result handled in userInfo.
        mRepository.getEditAccountResult(country, sex, dob, category, firstName, lastName, new UmsDataSource.LoadCommonCallback() {
            @Override
            public void onCommonResponse(@NonNull AccountResponse accountResponse) {
                userDataView.showCommonResponse(accountResponse);
            }

            @Override
            public void onCommonFailed(String message) {
                userDataView.showFailed(message);
            }
        });
    }


    @Override
    public void userInfo(@NonNull String userId) {
        // This makes the same request as getUserInfo. Here the UserData result goes to
        // userDataView.showResponse and a failure to userDataView.showFailed.
        mRepository.getUserInfoResult(userId, new UmsDataSource.LoadUserInfoCallback() {
            @Override
            public void onUserInfoLoaded(@NonNull AccountResponse<UserData> accountResponse) {
                userDataView.showResponse(accountResponse);
            }

            @Override
            public void onUserInfoNotAvailable(String message) {
                userDataView.showFailed(message);
            }
        });
    }


    @Override
    public void getUserInfo(@NonNull String userId) {
        // This repeats the request in userInfo, but sends the result to mView's own showUserInfo
        // and showUserInfoFailed. A screen using the View constructor can therefore load user data
        // too.
        mRepository.getUserInfoResult(userId, new UmsDataSource.LoadUserInfoCallback() {
            @Override
            public void onUserInfoLoaded(@NonNull AccountResponse<UserData> accountResponse) {
                mView.showUserInfo(accountResponse);
            }

            @Override
            public void onUserInfoNotAvailable(String message) {
                mView.showUserInfoFailed(message);
            }
        });
    }

    @Override
    public void getCountries() {
        mRepository.getCountries(new UmsDataSource.LoadCountriesCallback() {
            @Override
            public void onCountriesLoaded(@NonNull AccountResponse<HashMap<String, String>> accountResponse) {
                // The countries arrive as a String-to-String HashMap inside the response and go
                // through showHashResponse.
                userDataView.showHashResponse(accountResponse);
            }

            @Override
            public void onCountriesNotAvailable(String message) {
                userDataView.showFailed(message);
            }
        });
    }


    @Override
    public void changeAvatar(@Part MultipartBody.Part file) {
        // The multipart file part is forwarded as given. Success and failure use avatar-specific
        // view methods, so they don't mix with the generic showResponse and showFailed.
        mRepository.getChangeAvatarResult(file, new UmsDataSource.LoadChangeAvatarCallback() {
            @Override
            public void onCommonResponse(@NonNull AccountResponse accountResponse) {
                mView.showChangeAvatarResponse(accountResponse);
            }

            @Override
            public void onCommonFailed(String message) {
                mView.showChangeAvatarFailed(message);
            }
        });
    }

    @Override
    public void getMobileOperators() {
        // The failure callback here carries no message. The view is only told through
        // showMobileOperatorsNext.
        mRepository.getMobileOperators(new UmsDataSource.LoadMobileOperatorsCallback() {
            @Override
            public void onDataLoaded(@NonNull CommonResponse<MobileOperator> response) {
                mView.showMobileOperators(response);
            }

            @Override
            public void onDataNotAvailable() {
                mView.showMobileOperatorsNext();
            }
        });
    }


    /**
     * Nothing is loaded on start; each screen calls the action it needs.
     */
    @Override
    public void start() {
        //do nothing
    }
}
