/*
 * Account screen with three actions: open the host account's homepage, switch the host account,
 * and sign out. Switching runs as a chain of calls. loadAllAccounts returns the list in
 * showAllAccounts, which records the host's position and asks for the first account's detail. Each
 * showAccountDetail stores one detail and asks for the next, until the queue is empty and
 * showAccountsDialog lists them. Picking a row moves the host flag, saves the accounts and stores
 * the chosen user_id, and savedAccounts closes the dialog. Sign-out goes through a separate UMS
 * presenter whose answer arrives in mLogoutView.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import fj.com.walesi.swiftcmsapp.R;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.contact.AccountContact;
import tv.evdavo.bodyinbalance.contact.UmsContact;
import tv.evdavo.bodyinbalance.data.bean.AccountItem;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.LoginResponse;
import tv.evdavo.bodyinbalance.data.bean.MobileOperator;
import tv.evdavo.bodyinbalance.data.bean.Owner;
import tv.evdavo.bodyinbalance.data.bean.UserData;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.local.AccountLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.AccountRemoteDataSource;
import tv.evdavo.bodyinbalance.data.remote.UmsRemoteDataSource;
import tv.evdavo.bodyinbalance.data.repository.AccountRepository;
import tv.evdavo.bodyinbalance.presenter.AccountPresenter;
import tv.evdavo.bodyinbalance.presenter.UmsPresenter;
import tv.evdavo.bodyinbalance.ui.adapter.SwitchAccountListAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.SwitchAccountListItem;
import tv.evdavo.bodyinbalance.ui.base.BaseActivity;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class AccountActivity extends BaseActivity
        implements AccountContact.View, View.OnClickListener {
    private static String LOG_TAG = "AccountActivity";
    @BindView(R.id.main_content) View mParentView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.my_homepage) LinearLayout mHomepageView;
    @BindView(R.id.switch_account) LinearLayout mSwitchAccountView;
    @BindView(R.id.sign_out) LinearLayout mSignOutView;
    @BindView(R.id.current_version) TextView mCurrentVersionView;

    private SwitchAccountListAdapter mDialogAdapter;
    /**
     * Position of the account whose host flag is 1. The same position indexes originalItems,
     * details and the dialog rows, because all three are filled in the order the accounts were
     * loaded.
     */
    private int mHostIndex;
    /**
     * originalItems holds the full loaded list, which is saved back after a switch. accountItems
     * is a working queue that the detail chain empties, and details gathers one UserDetail per
     * account in the same order.
     */
    private List<AccountItem> originalItems;
    private List<AccountItem> accountItems;
    private List<UserDetail> details;

    private SharedPreferences mSharedPreferences;

    private MaterialDialog mDialog;

    private AccountContact.Presenter mPresenter;

    private UmsContact.UmsPresenter mUmsPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        initViews();
        // The presenter is handed in directly, so mPresenter is set before any click can reach
        // onClick.
        setPresenter(new AccountPresenter(this,
                AccountRepository.newInstance(AccountRemoteDataSource.newInstance(),
                        AccountLocalDataSource.newInstance(getApplicationContext()))));
        // The UMS presenter object is not kept here. mUmsPresenter is filled only through
        // mLogoutView.setPresenter, and mLogoutView already exists at this point because field
        // initializers run before onCreate.
        new UmsPresenter(mLogoutView, UmsRemoteDataSource.newInstance(getApplicationContext()));
    }

    @Override
    public void initViews() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_close_white_24dp));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getResources().getString(R.string.durian_account));

        mHomepageView.setOnClickListener(this);
        mSwitchAccountView.setOnClickListener(this);
        mSignOutView.setOnClickListener(this);

        mCurrentVersionView.setText(Utils.getAppVersionName(this));

        originalItems = new ArrayList<>();
        accountItems = new ArrayList<>();
        details = new ArrayList<>();

        mDialogAdapter = new SwitchAccountListAdapter();
        mDialogAdapter.setCallback(mDialogCallback);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_homepage:
                // The answer comes back in showHostAccount, which loads that user's detail and
                // then opens UserActivity from showUserDetail.
                mPresenter.loadHostAccount(1);
                break;
            case R.id.switch_account:
                // showAllAccounts and showAccountDetail append to these lists. Without clearing
                // them, a second tap would add duplicate entries and move the host index out of
                // line with the dialog rows.
                originalItems.clear();
                accountItems.clear();
                details.clear();
                mPresenter.loadAllAccounts();
                break;
            case R.id.sign_out:
                // Stored credentials are read at click time; an empty string is sent when nothing
                // is stored.
                mUmsPresenter.logout(mSharedPreferences.getString("username", ""),
                        mSharedPreferences.getString("password", ""));
                break;
            default:
        }
    }

    /**
     * Takes the logout result: on "success" the stored login is cleared and the app is shown
     * again, logged out.
     */
    UmsContact.View mLogoutView = new UmsContact.View() {
        @Override
        public void setPresenter(UmsContact.UmsPresenter presenter) {
            mUmsPresenter = presenter;
        }

        @Override
        public void initViews() {
        }

        @Override
        public void showResponse(@NonNull AccountResponse response) {
            // Any message other than "success" is shown as a toast, and the stored login is left
            // untouched.
            if (!response.getMsg().equals("success")) {
                showFailed(response.getMsg());
                return;
            }
            // Removes every stored login key together in one edit; apply() writes them in the
            // background.
            mSharedPreferences.edit().remove("user_id").remove("username").remove("password")
                    .remove("avatar").remove("cookie").apply();
            Intent intent = new Intent(AccountActivity.this, MainActivity.class);
            // CLEAR_TOP drops activities above an existing MainActivity, and no_splash is passed
            // as an extra.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("no_splash", true);
            startActivity(intent);
            finish();
        }

        @Override
        public void showFailed(String error) {
            Toast.makeText(AccountActivity.this, error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showLoginResponse(@NonNull AccountResponse<LoginResponse> response) {
        }

        @Override
        public void showMobileOperators(@NonNull CommonResponse<MobileOperator> response) {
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

        @Override
        public void showMobileOperatorsNext() {
        }
    };


    SwitchAccountListAdapter.Callback mDialogCallback = new SwitchAccountListAdapter.Callback() {
        @Override
        public void onMaterialListItemSelected(MaterialDialog dialog, int index,
                                               final SwitchAccountListItem item) {
            // Taps on the current host or outside the adapter are ignored. For example, with the
            // host at 0, tapping row 2 moves the adapter's host mark from 0 to 2, clears item 0's
            // flag, sets item 2's flag, saves the whole list and stores item 2's user id.
            if (index < mDialogAdapter.getItemCount() && index != mHostIndex) {
                mDialogAdapter.updateHost(mHostIndex, index);

                originalItems.get(mHostIndex).setHost(0);
                originalItems.get(index).setHost(1);

                // The full list is saved rather than only the two changed items; the dialog closes
                // later, in savedAccounts.
                mPresenter.saveAllAccount(originalItems);

                mSharedPreferences.edit().putString("user_id",
                        originalItems.get(index).getUserId()).apply();

            }
        }
    };

    @Override
    public void setPresenter(AccountContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Always true, so every presenter callback reaches this activity.
        return true;
    }

    @Override
    public void showAllAccounts(@NonNull List<AccountItem> items) {
        L.i(LOG_TAG + " showAllAccounts.items.size: " + items.size());
        originalItems.addAll(items);
        accountItems.addAll(items);

        AccountItem item;
        for (int i = 0; i < accountItems.size(); i++) {
            item = accountItems.get(i);
            L.i(LOG_TAG + " item.id: "
                    + item.getUserId()
                    + ", host:" + item.getHost());
            // If several items carry host 1, the last one wins. If none does, mHostIndex keeps its
            // previous value, which starts at 0.
            if (item.getHost() == 1)
                mHostIndex = i;
        }

        // Starts the one-at-a-time detail chain: the first id is requested and removed from the
        // queue. With three accounts, three loadAccountDetail calls run in turn, and the dialog
        // opens after the third detail arrives.
        if (accountItems.size() > 0) {
            mPresenter.loadAccountDetail(accountItems.get(0).getUserId());
            accountItems.remove(0);
        } else {
            Toast.makeText(this,
                    getResources().getString(R.string.durian_no_accounts), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showAllAccountsNext() {

    }

    @Override
    public void showHostAccount(@NonNull AccountItem item) {
        // Opens the homepage path: the detail requested here arrives in showUserDetail.
        mPresenter.loadUserDetail(item.getUserId(), true, false);
    }

    @Override
    public void showHostAccountNext() {

    }

    @Override
    public void savedAccounts() {
        mDialog.dismiss();
    }

    @Override
    public void showUserDetail(@NonNull UserDetail userDetail) {
        // The detail is copied into an Owner, which is passed to UserActivity under the "owner"
        // extra.
        Owner owner = new Owner();
        Utils.userDetailToOwner(userDetail, owner);
        Intent intent = new Intent(this, UserActivity.class);
        intent.putExtra("owner", owner);
        startActivity(intent);

    }

    @Override
    public void showUserDetailNext() {

    }

    @Override
    public void showAccountDetail(@NonNull UserDetail userDetail) {
        L.i(LOG_TAG + " showAccountDetail.detail.id: " + userDetail.getUserId());
        details.add(userDetail);

        // Continues the chain with the next queued account. Because showAccountDetailNext does
        // nothing, a failed detail ends the chain without showing the dialog.
        if (accountItems.size() > 0) {
            mPresenter.loadAccountDetail(accountItems.get(0).getUserId());
            accountItems.remove(0);
        } else {
            showAccountsDialog();
        }

    }

    @Override
    public void showAccountDetailNext() {

    }


    private void showAccountsDialog() {
        L.i(LOG_TAG + " showAccountsDialog");
        if (mDialogAdapter == null) {
            mDialogAdapter = new SwitchAccountListAdapter();
            mDialogAdapter.setCallback(mDialogCallback);
        }

        // If the dialog is already open, its rows are left alone and no second dialog is stacked
        // on top.
        if (mDialog != null && mDialog.isShowing())
            return;

        // Rows are rebuilt from details in order, and only the row at mHostIndex is built with the
        // host mark.
        mDialogAdapter.clear();
        UserDetail detail;
        for (int i = 0; i < details.size(); i++) {
            detail = details.get(i);
            if (i == mHostIndex) {
                L.i(LOG_TAG + " detail: " + detail.getUserName());
                mDialogAdapter.add(new SwitchAccountListItem.Builder(this)
                        .content(detail.getUserName())
                        .tag(detail)
                        .host()
                        .backgroundColor(Color.WHITE)
                        .build());
            } else {
                mDialogAdapter.add(new SwitchAccountListItem.Builder(this)
                        .content(detail.getUserName())
                        .tag(detail)
                        .backgroundColor(Color.WHITE)
                        .build());
            }
        }

        mDialog = new MaterialDialog.Builder(this)
                .title(R.string.durian_switch_account_dialog_title)
                .adapter(mDialogAdapter, null)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The white background is set again each time the screen returns to the foreground.
        mParentView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
    }
}
