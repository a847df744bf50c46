/*
 * Registration screen that checks the typed username and passwords locally and then asks a
 * UmsPresenter to register with the username, password and box serial. onCreate binds the views,
 * builds the operator list and only then creates the presenter with a remote data source, which
 * hands itself back through setPresenter. The presenter reports through the UmsContact.View
 * callbacks: showResponse closes the screen on a "success" message and otherwise shows the
 * message, while showFailed shows the cause. A horizontal list filled by showMobileOperators lets
 * the user pick at most one mobile operator, whose id is held in operatorId.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.UmsContact;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.LoginResponse;
import tv.evdavo.bodyinbalance.data.bean.MobileOperator;
import tv.evdavo.bodyinbalance.data.bean.UserData;
import tv.evdavo.bodyinbalance.data.remote.UmsRemoteDataSource;
import tv.evdavo.bodyinbalance.presenter.UmsPresenter;
import tv.evdavo.bodyinbalance.ui.adapter.MobileOperatorAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseActivity;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class RegisterActivity extends BaseActivity implements UmsContact.View {

    @BindView(R.id.button_facebook)
    Button buttonFacebook;
    @BindView(R.id.button_twitter)
    Button buttonTwitter;
    @BindView(R.id.button_google)
    Button buttonGoogle;
    @BindView(R.id.button_linkedin)
    Button buttonLinkedin;
    @BindView(R.id.textView_login_with)
    TextView textViewLoginWith;
    @BindView(R.id.spinner_country)
    Spinner spinnerCountry;
    @BindView(R.id.editText_username)
    EditText editTextUsername;
    @BindView(R.id.editText_email)
    EditText editTextEmail;
    @BindView(R.id.spinner_user)
    Spinner spinnerUser;
    @BindView(R.id.editText_date)
    EditText editTextDate;
    @BindView(R.id.editText_mobile)
    EditText editTextMobile;
    @BindView(R.id.editText_box_serial)
    EditText editTextBoxSeries;
    @BindView(R.id.editText_password)
    EditText editTextPassword;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_famale)
    RadioButton rbFamale;
    @BindView(R.id.editText_reentry_pwd)
    EditText editTextReentryPwd;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.button_register)
    Button buttonRegister;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set only through setPresenter; doRegister calls it, so registration depends on onCreate
     * having created it.
     */
    private UmsContact.UmsPresenter mPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MobileOperatorAdapter mobileOperatorAdapter;
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Binding must follow setContentView so the annotated fields resolve against this layout;
        // the toolbar calls just below rely on it.
        ButterKnife.bind(this);
        toolbar.setTitle("Register");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon simply closes this screen.
                finish();
            }
        });

        // initViews creates the operator adapter before the presenter exists, and
        // showMobileOperators needs that adapter.
        initViews();

        setPresenter(new UmsPresenter(this,
                UmsRemoteDataSource.newInstance(getApplicationContext())
        ));
    }

    /**
     * Many views are routed here, but only button_register leads to an action; every other click
     * falls through to the default branch.
     */
    @OnClick({R.id.toolbar, R.id.editText_username, R.id.editText_password, R.id.button_register,
            R.id.textView_login_with, R.id.button_google, R.id.button_facebook, R.id.button_twitter,
            R.id.button_linkedin, R.id.editText_email, R.id.editText_reentry_pwd, R.id.editText_date,
            R.id.rb_male, R.id.rb_famale, R.id.checkBox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_register:
                // The checks run in order and stop at the first empty field, so only one message
                // is shown at a time. Trimming makes a field holding only spaces count as empty.
                if(TextUtils.isEmpty(editTextUsername.getText().toString().trim())) {
                    Utils.toastMsg(this,
                            getResources().getString(R.string.cms_username_empty));
                    return;
                }

                if(TextUtils.isEmpty(editTextPassword.getText().toString().trim())) {
                    Utils.toastMsg(this,
                            getResources().getString(R.string.cms_password_empty));
                    return;
                }

                if(TextUtils.isEmpty(editTextReentryPwd.getText().toString().trim())) {
                    Utils.toastMsg(this,
                            getResources().getString(R.string.cms_re_enter_password_empty));
                    return;
                }

                doRegister();

                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 clears the username, password and email fields.
        if(requestCode == 1) {
            editTextUsername.setText("");
            editTextPassword.setText("");
            editTextEmail.setText("");
        }

        if(requestCode == 0) {
            if(data == null)
                return;

        }
    }

    private void doRegister() {
        String username = editTextUsername.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();
        String rePassword = editTextReentryPwd.getText().toString().trim();
        String email = editTextEmail.getText().toString().trim();
        String phoneNo = editTextMobile.getText().toString().trim();
        String boxSerial = editTextBoxSeries.getText().toString().trim();

        // Both passwords are compared after trimming, so "abc123 " and "abc123" count as a match.
        if(!password.equals(rePassword)) {
            Utils.toastMsg(this,
                    "Password does not match");

            return;
        }

        // The mismatch check runs first, so a short pair that also differs reports a mismatch.
        // Length counts trimmed characters: "12345" (5) is rejected, while "123456" (6) passes.
        if(password.length() < 6) {
            Utils.toastMsg(this,
                    getResources().getString(R.string.password_less_than_six));
            return;
        }

        // Only the username, password and box serial are passed on to the presenter.
        mPresenter.register(username, password, boxSerial);
    }

    @Override
    public void setPresenter(UmsContact.UmsPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Id of the currently selected operator, or null when none is selected; only the item click
     * listener below changes it.
     */
    private String operatorId = null;

    /**
     * Only the overload that takes a View does the work; the two-argument one is empty.
     */
    OnItemClickListener<MobileOperator> mClickListener = new OnItemClickListener<MobileOperator>() {
        @Override
        public void onItemClick(MobileOperator model, int position) {

        }

        @Override
        public void onItemClick(MobileOperator operator, View view, int position) {
            // The adapter exists only after initViews, so a click arriving earlier is ignored.
            if (mobileOperatorAdapter != null) {
                List<MobileOperator> operators = mobileOperatorAdapter.getOperators();

                // Toggle the clicked operator and deselect all others
                for (int i = 0; i < operators.size(); i++) {
                    // Every row other than the clicked one is cleared, which keeps at most one
                    // operator selected.
                    if (i != position) {
                        operators.get(i).setSelected(false);
                        continue;
                    }

                    // The clicked row flips its state. For example, tapping a row that is already
                    // selected clears it and sets operatorId to null; tapping it again selects it
                    // and stores its id.
                    if(operator.isSelected()) {
                        operatorId = null;
                        operators.get(position).setSelected(false);
                    } else {
                        operatorId = operator.getId();
                        operators.get(position).setSelected(true);
                    }

                }

                // The whole data set is refreshed because up to two rows can change in one tap,
                // the old selection and the new one.
                mobileOperatorAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The horizontal orientation makes the operator list scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The listener is attached before the adapter is set, so every row it shows reports clicks
        // to mClickListener.
        mobileOperatorAdapter = new MobileOperatorAdapter();
        mobileOperatorAdapter.setOnClickListener(mClickListener);
        recyclerView.setAdapter(mobileOperatorAdapter);
    }

    @Override
    public void showLoginResponse(@NonNull AccountResponse<LoginResponse> data) {

    }

    @Override
    public void showResponse(@NonNull AccountResponse data) {
        // Only the exact text "success" closes the screen; any other message, including a
        // differently cased one, is shown as a toast instead.
        if(data.getMsg().equals("success")) {
            finish();
        } else {
            Utils.toastMsg(this, data.getMsg());
        }
    }

    @Override
    public void showFailed(String cause) {
        Utils.toastMsg(this, cause);
    }

    @Override
    public void showMobileOperators(@NonNull CommonResponse<MobileOperator> response) {
        List<MobileOperator> items = response.getData();
        // Every incoming operator starts unselected before the list reaches the adapter, so a
        // freshly loaded list shows no selection.
        for(MobileOperator operator: items) {
            operator.setSelected(false);
        }

        mobileOperatorAdapter.setOperators(items);
    }

    @Override
    public void showMobileOperatorsNext() {
        // Not necessary for this Activity
    }

    @Override
    public void showUserInfo(@NonNull AccountResponse<UserData> user) {

    }

    @Override
    public void showUserInfoFailed(String msg) {

    }

    @Override
    public void showChangeAvatarFailed(String msg) {

    }

    @Override
    public void showChangeAvatarResponse(@NonNull AccountResponse url) {

    }
}
