/*
 * Runs the account operations over HTTP through one Retrofit UmsService: login, logout,
 * registration, password change and recovery, username recovery, profile edits, user info and
 * avatar upload. It also loads the list of countries and of mobile operators. The Retrofit client
 * uses the OkHttp client from OkHttpFactory, built with the Context passed in. Every method
 * enqueues its call and returns at once, and the callback later receives the parsed body on HTTP
 * 200. Unlike the content sources, most failure paths here pass a text reason: response.message()
 * for a non-200 status, or the Throwable's message for a transport failure.
 */
package tv.evdavo.bodyinbalance.data.remote;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Part;

import tv.evdavo.bodyinbalance.data.OkHttpFactory;
import tv.evdavo.bodyinbalance.data.RetrofitService;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.LoginResponse;
import tv.evdavo.bodyinbalance.data.bean.MobileOperator;
import tv.evdavo.bodyinbalance.data.bean.UserData;
import tv.evdavo.bodyinbalance.data.datasource.UmsDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * Concrete implementation to load data from remote
 */
public class UmsRemoteDataSource implements UmsDataSource {

    /**
     * Prefix added to every log line written by this class.
     */
    private static String LOG_TAG = "UmsRemoteDataSource";

    @Nullable
    private static UmsRemoteDataSource INSTANCE;

    /**
     * The single service proxy that every account method below calls.
     */
    private RetrofitService.UmsService umsService;

    // Prevent direct instantiation.
    private UmsRemoteDataSource(Context context) {
        // Uses the same public API base as the search source. The OkHttp client comes from
        // OkHttpFactory, so any settings it applies reach every account call.
        String baseUrl = "https://content-api.example/api_public/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        umsService = retrofit.create(RetrofitService.UmsService.class);
    }

    /**
     * Returns INSTANCE when it is set; otherwise it builds a new source from the given Context.
     */
    public static UmsRemoteDataSource newInstance(Context context) {
        if (INSTANCE == null) {
            return new UmsRemoteDataSource(context);
        } else {
            return INSTANCE;
        }
    }

    /**
     * Sends the username and password to loginAccount as given. On 200, the typed
     * AccountResponse<LoginResponse> body goes to onLoginResponse without any check of its
     * contents, so the callback must read any result inside the body.
     */
    @Override
    public void getLoginResult(String username, String password, @NonNull final LoadLoginCallback callback) {

        Call<AccountResponse<LoginResponse>> call = umsService.loginAccount(username, password);
        call.enqueue(new Callback<AccountResponse<LoginResponse>>() {
            @Override
            public void onResponse(Call<AccountResponse<LoginResponse>> call, Response<AccountResponse<LoginResponse>> response) {
                L.i(LOG_TAG + " onResponse");

                if (response.code() == 200) {
                    callback.onLoginResponse(response.body());
                } else {
                    // response.message() is the HTTP reason phrase, for example "Unauthorized" for
                    // a 401. Callers get this text, not the status code.
                    callback.onLoginFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<AccountResponse<LoginResponse>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                // The Throwable's message is passed on instead; Throwable.getMessage can return
                // null, so onLoginFailed may receive null.
                callback.onLoginFailed(t.getMessage());
            }
        });
    }

    /**
     * Logout sends the username and password again. The raw AccountResponse goes to the shared
     * LoadCommonCallback, the same callback type used by registration, password and profile calls.
     */
    @Override
    public void getLogoutResult(String username, String password, @NonNull final LoadCommonCallback callback) {

        Call<AccountResponse> call = umsService.logoutAccount(username, password);
        call.enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                L.i(LOG_TAG + " onResponse");

                if (response.code() == 200) {
                    callback.onCommonResponse(response.body());
                } else {
                    callback.onCommonFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onCommonFailed(t.getMessage());
            }
        });
    }

    /**
     * Passes setTopBox to registerAccount along with the credentials. Success and failure are
     * routed as in logout.
     */
    @Override
    public void getRegisterResult(String username, String password, String setTopBox, @NonNull final LoadCommonCallback callback) {

        Call<AccountResponse> call = umsService.registerAccount(username, password, setTopBox);
        call.enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                L.i(LOG_TAG + " onResponse");

                if (response.code() == 200) {
                    callback.onCommonResponse(response.body());
                } else {
                    callback.onCommonFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onCommonFailed(t.getMessage());
            }
        });
    }

    /**
     * Does not compare newPassword with confirmPassword; all three strings go to changePassword as
     * given.
     */
    @Override
    public void getChangePwdResult(String oldPassword, String newPassword, String confirmPassword, @NonNull final LoadCommonCallback callback) {

        Call<AccountResponse> call = umsService.changePassword(oldPassword, newPassword, confirmPassword);
        call.enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                L.i(LOG_TAG + " onResponse");

                if (response.code() == 200) {
                    callback.onCommonResponse(response.body());
                } else {
                    callback.onCommonFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onCommonFailed(t.getMessage());
            }
        });
    }

    /**
     * Needs only the username. Routing matches the other LoadCommonCallback methods: the body on
     * 200, the status phrase otherwise, and the exception message on failure.
     */
    @Override
    public void getForgetPwdResult(String username, @NonNull final LoadCommonCallback callback) {

        Call<AccountResponse> call = umsService.forgetPassword(username);
        call.enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                L.i(LOG_TAG + " onResponse");

                if (response.code() == 200) {
                    callback.onCommonResponse(response.body());
                } else {
                    callback.onCommonFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onCommonFailed(t.getMessage());
            }
        });
    }

    /**
     * Uses an email address, not a username, as the key for recovering the username.
     */
    @Override
    public void getForgetUsernameResult(String email, @NonNull final LoadCommonCallback callback) {

        Call<AccountResponse> call = umsService.forgetUsername(email);
        call.enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                L.i(LOG_TAG + " onResponse");

                if (response.code() == 200) {
                    callback.onCommonResponse(response.body());
                } else {
                    callback.onCommonFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onCommonFailed(t.getMessage());
            }
        });
    }

    /**
     * The six profile fields are passed to editAccount by position, so their order must match that
     * interface's parameter order. dob is a plain string, and no date format is applied here.
     */
    @Override
    public void getEditAccountResult(String country, String sex, String dob, String category,
                                     String firstName, String lastName, @NonNull final LoadCommonCallback callback) {

        Call<AccountResponse> call = umsService.editAccount(country, sex, dob, category, firstName, lastName);
        call.enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                L.i(LOG_TAG + " onResponse");

                if (response.code() == 200) {
                    callback.onCommonResponse(response.body());
                } else {
                    callback.onCommonFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onCommonFailed(t.getMessage());
            }
        });
    }

    /**
     * The failure method of LoadUserInfoCallback gets the same kind of text as the common calls:
     * the HTTP status phrase or the exception message.
     */
    @Override
    public void getUserInfoResult(@NonNull String userId, @NonNull final LoadUserInfoCallback callback) {

        Call<AccountResponse<UserData>> call = umsService.getUserInfo(userId);
        call.enqueue(new Callback<AccountResponse<UserData>>() {
            @Override
            public void onResponse(Call<AccountResponse<UserData>> call, Response<AccountResponse<UserData>> response) {
                L.i(LOG_TAG + " onResponse");

                if (response.code() == 200) {
                    callback.onUserInfoLoaded(response.body());
                } else {
                    callback.onUserInfoNotAvailable(response.message());
                }
            }

            @Override
            public void onFailure(Call<AccountResponse<UserData>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onUserInfoNotAvailable(t.getMessage());
            }
        });
    }

    /**
     * Country data arrives as a HashMap from string keys to string values inside AccountResponse.
     * Unlike the other calls, neither the response nor the failure is logged here.
     */
    @Override
    public void getCountries(@NonNull final LoadCountriesCallback callback) {

        Call<AccountResponse<HashMap<String, String>>> call = umsService.getCountries();
        call.enqueue(new Callback<AccountResponse<HashMap<String, String>>>() {
            @Override
            public void onResponse(Call<AccountResponse<HashMap<String, String>>> call, Response<AccountResponse<HashMap<String, String>>> response) {
                if (response.code() == 200) {
                    callback.onCountriesLoaded(response.body());
                } else {
                    callback.onCountriesNotAvailable(response.message());
                }
            }

            @Override
            public void onFailure(Call<AccountResponse<HashMap<String, String>>> call, Throwable t) {
                callback.onCountriesNotAvailable(t.getMessage());
            }
        });
    }

    /**
     * The avatar arrives already packed as a multipart part, and this method only forwards it. Its
     * callback type is LoadChangeAvatarCallback, but it is driven through the same
     * onCommonResponse and onCommonFailed methods as the common calls.
     */
    @Override
    public void getChangeAvatarResult(@Part MultipartBody.Part partAvatar, @NonNull final LoadChangeAvatarCallback callback) {

        Call<AccountResponse> call = umsService.changeAvatar(partAvatar);
        call.enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                L.i(LOG_TAG + " onResponse");

                if (response.code() == 200) {
                    callback.onCommonResponse(response.body());
                } else {
                    callback.onCommonFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onCommonFailed(t.getMessage());
            }
        });
    }

    /**
     * Mobile operators come back in a CommonResponse, the wrapper the search source uses, rather
     * than in an AccountResponse. This is the one call here whose failure paths pass no reason
     * text.
     */
    @Override
    public void getMobileOperators(@NonNull final LoadMobileOperatorsCallback callback) {
        Call<CommonResponse<MobileOperator>> call = umsService.getMobileOperators();
        call.enqueue(new Callback<CommonResponse<MobileOperator>>() {
            @Override
            public void onResponse(Call<CommonResponse<MobileOperator>> call, Response<CommonResponse<MobileOperator>> response) {
                L.i(LOG_TAG + " onResponse");

                if (response.code() == 200) {
                    callback.onDataLoaded(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<MobileOperator>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });
    }
}
