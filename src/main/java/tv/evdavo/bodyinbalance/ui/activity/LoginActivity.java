/*
 * Drives the login screen: it checks the two fields, hands them to the UMS presenter, and on a
 * successful reply stores the session and marks the account as host before closing. onCreate sets
 * up the preferences and views before the presenter, because the reply handler writes to the
 * preferences and reads the password field. The other links open registration, or open
 * ForgetPwdActivity with an extra that picks the password or username flow. The empty View methods
 * below are replies this screen ignores.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;

import tv.evdavo.bodyinbalance.API;
import tv.evdavo.bodyinbalance.contact.UmsContact;
import tv.evdavo.bodyinbalance.data.bean.AccountItem;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.LoginResponse;
import tv.evdavo.bodyinbalance.data.bean.MobileOperator;
import tv.evdavo.bodyinbalance.data.bean.UserData;
import tv.evdavo.bodyinbalance.data.datasource.AccountDataSource;
import tv.evdavo.bodyinbalance.data.local.AccountLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.UmsRemoteDataSource;
import tv.evdavo.bodyinbalance.presenter.UmsPresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseActivity;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;

/**
 * Logs in with a username and password. On "success" it keeps the login in the default
 * SharedPreferences (user_id, username, password, avatar) and in Room as the host account, then
 * finishes with the login success result.
 */
public class LoginActivity extends BaseActivity implements UmsContact.View, View.OnClickListener {
    private static String LOG_TAG = "LoginActivity";

    private Toolbar toolbar;
    private EditText editTextUsername;
    private EditText editTextPassword;

    /**
     * Assigned in onCreate through setPresenter; onClick calls login on it.
     */
    private UmsContact.UmsPresenter mPresenter;

    private SharedPreferences mSF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The preferences are fetched before the presenter is set, since showLoginResponse writes
        // to them.
        mSF = PreferenceManager.getDefaultSharedPreferences(this);
        initViews();
        // The presenter is created last, after the views exist, because its replies come back
        // through this View and read the password field.
        setPresenter(new UmsPresenter(this, UmsRemoteDataSource.newInstance(getApplicationContext())));
    }

    @Override
    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editTextUsername = (EditText) findViewById(R.id.editText_username);
        editTextPassword = (EditText) findViewById(R.id.editText_password);
        toolbar.setTitle(R.string.cms_login);
        // The back arrow closes the screen without setting a result, so the caller receives
        // RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.button_login).setOnClickListener(this);
        findViewById(R.id.textView_register).setOnClickListener(this);
        findViewById(R.id.textView_forget_pwd).setOnClickListener(this);
        findViewById(R.id.textView_forget_username).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_login:
                // Both fields are trimmed for the check and again for the request: "   " is
                // rejected as empty, and " abc " is sent as "abc".
                if (TextUtils.isEmpty(editTextUsername.getText().toString().trim())) {
                    Utils.toastMsg(this, getResources().getString(R.string.cms_username_empty));
                    return;
                }
                if (TextUtils.isEmpty(editTextPassword.getText().toString().trim())) {
                    Utils.toastMsg(this, getResources().getString(R.string.cms_password_empty));
                    return;
                }
                // The outcome comes back later through this activity's View methods, such as
                // showLoginResponse or showFailed.
                mPresenter.login(editTextUsername.getText().toString().trim(),
                        editTextPassword.getText().toString().trim());
                break;
            case R.id.textView_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.textView_forget_pwd:
                // Both forgot links open the same screen, and the "forget" extra selects
                // FORGETPASSWORD or FORGETUSERNAME.
                startActivity(new Intent(this, ForgetPwdActivity.class)
                        .putExtra("forget", ForgetPwdActivity.FORGETPASSWORD));
                break;
            case R.id.textView_forget_username:
                startActivity(new Intent(this, ForgetPwdActivity.class)
                        .putExtra("forget", ForgetPwdActivity.FORGETUSERNAME));
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(UmsContact.UmsPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoginResponse(@NonNull AccountResponse<LoginResponse> response) {
        // Success is judged only by the message text, compared case-sensitively with "success".
        // Any other text, such as "Success" or a server error, is shown as a toast, and nothing is
        // stored.
        if (!response.getMsg().equals("success")) {
            Utils.toastMsg(this, response.getMsg());
            return;
        }
        LoginResponse login = response.getData();
        L.i(LOG_TAG + " login.userid: " + login.getUserid());
        // The stored password is read again from the field when the reply arrives, not taken from
        // the response, so text edited while the request was pending is what gets saved. apply()
        // writes in the background, and the Room update below starts without waiting for it.
        mSF.edit().putString("user_id", login.getUserid())
                .putString("username", login.getUsername())
                .putString("password", editTextPassword.getText().toString().trim())
                .putString("avatar", login.getAvatar())
                .apply();
        // Login is only reported to the caller once the Room step below has finished or failed.
        saveHostAccount(login.getUserid());
    }

    /**
     * Makes userId the host (1) account in Room and every other stored account a guest (0), then
     * returns the login result.
     */
    private void saveHostAccount(final String userId) {
        final AccountLocalDataSource accounts = AccountLocalDataSource.newInstance(getApplicationContext());
        accounts.getAccountList(new AccountDataSource.LoadAccountCallback() {
            @Override
            public void onAccountsLoaded(@NonNull List<AccountItem> items) {
                // One pass over the stored accounts gives the logged-in id host 1 and every other
                // account 0, while stored records whether the id was already present. For example,
                // with A (host 1) and B (host 0) stored and B logging in, the result is A 0 and B
                // 1, and nothing is added.
                boolean stored = false;
                for (AccountItem item : items) {
                    item.setHost(item.getUserId().equals(userId) ? 1 : 0);
                    stored = stored || item.getUserId().equals(userId);
                }
                if (!stored) {
                    // On a first login with this id, or with an empty store, the id is appended as
                    // a new host account.
                    items.add(new AccountItem(userId, 1));
                }
                // Both save outcomes finish as a successful login: the preferences already hold
                // the session, so a failed Room write does not undo it.
                accounts.saveAllAccounts(items, new AccountDataSource.SaveAccountCallback() {
                    @Override
                    public void onSaved() {
                        loggedIn();
                    }

                    @Override
                    public void onSaveNotAvailable() {
                        loggedIn();
                    }
                });
            }

            // Left empty; this flow acts only on the list result and on onDataNotAvailable.
            @Override
            public void onAccountLoaded(@NonNull AccountItem account) {
            }

            @Override
            public void onDataNotAvailable() {
                // If no account list can be loaded, the login still finishes, without any Room
                // write.
                loggedIn();
            }
        });
    }

    private void loggedIn() {
        // setResult and finish are posted to the UI thread, so they work whichever thread the data
        // source calls back on. When called on the UI thread already, the runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity that started this screen for a result receives
                // LOGIN_SUCCESS_RESULT_OK.
                setResult(API.RESULT_CODE.LOGIN_SUCCESS_RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void showFailed(String error) {
        // Presenter errors are only shown as a toast, and the screen stays open for another try.
        Utils.toastMsg(this, error);
    }

    @Override
    public void showResponse(@NonNull AccountResponse response) {
    }

    @Override
    public void showMobileOperators(@NonNull CommonResponse<MobileOperator> response) {
    }

    @Override
    public void showMobileOperatorsNext() {
    }

    @Override
    public void showUserInfo(@NonNull AccountResponse<UserData> response) {
    }

    @Override
    public void showUserInfoFailed(String failedMsg) {
    }

    @Override
    public void showChangeAvatarResponse(@NonNull AccountResponse response) {
    }

    @Override
    public void showChangeAvatarFailed(String failedMsg) {
    }
}
