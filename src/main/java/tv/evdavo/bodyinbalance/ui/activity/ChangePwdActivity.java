/*
 * Form screen for changing the password. When the intent extra forget is 1, only the labels and
 * button text change to email wording, and the same checks and request still run. A shared text
 * watcher enables the change button only while all three fields contain text. doChange then checks
 * the entries and sends them through the UMS presenter. The answer arrives in showResponse, which
 * on "success" stores the new password and closes the screen.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.contact.UmsContact;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.LoginResponse;
import tv.evdavo.bodyinbalance.data.bean.MobileOperator;
import tv.evdavo.bodyinbalance.data.bean.UserData;
import tv.evdavo.bodyinbalance.data.remote.UmsRemoteDataSource;
import tv.evdavo.bodyinbalance.presenter.UmsPresenter;

public class ChangePwdActivity extends AppCompatActivity implements UmsContact.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.textView_old)
    TextView textViewOld;
    @BindView(R.id.editText_old)
    EditText editTextOld;
    @BindView(R.id.textView_new)
    TextView textViewNew;
    @BindView(R.id.editText_new)
    EditText editTextNew;
    @BindView(R.id.textView_confirm)
    TextView textViewConfirm;
    @BindView(R.id.editText_confirm)
    EditText editTextConfirm;
    @BindView(R.id.button_change)
    Button buttonChange;
    private SharedPreferences mSF;

    private UmsContact.UmsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent, which leaves the password labels from the
        // layout.
        int forget = getIntent().getIntExtra("forget", 0);
        if (forget == 1) {
            textViewTitle.setText("Change Email");
            textViewOld.setText("Current Email");
            textViewNew.setText("New Email");
            textViewConfirm.setText("Confirm New Email");
            buttonChange.setText("Change Email");
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The same watcher is attached to all three fields, so an edit in any of them re-checks
        // every field.
        editTextOld.addTextChangedListener(mTextWatcher);
        editTextNew.addTextChangedListener(mTextWatcher);
        editTextConfirm.addTextChangedListener(mTextWatcher);
        mSF = PreferenceManager.getDefaultSharedPreferences(this);
        // This activity serves as its own UMS view, so results come back to showResponse and
        // showFailed.
        setPresenter(new UmsPresenter(this,UmsRemoteDataSource.newInstance(getApplicationContext())));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setPresenter(UmsContact.UmsPresenter presenter) {
        mPresenter = presenter;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text is checked here without trimming, so a field holding only spaces enables the
            // button. doChange trims it to empty and then rejects it with the length message.
            String old = editTextOld.getText().toString();
            if (TextUtils.isEmpty(old)) {
                buttonChange.setEnabled(false);
                return;
            }
            String new_ = editTextNew.getText().toString();
            if (TextUtils.isEmpty(new_)) {
                buttonChange.setEnabled(false);
                return;
            }
            String confirm = editTextConfirm.getText().toString();
            if (TextUtils.isEmpty(confirm)) {
                buttonChange.setEnabled(false);
                return;
            }
            buttonChange.setEnabled(true);
        }
    };


    /**
     * Only the change button does anything; taps on the other listed views fall through their
     * cases.
     */
    @OnClick({R.id.editText_old, R.id.textView_old, R.id.button_change, R.id.editText_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editText_old:
                break;
            case R.id.textView_old:
                break;
            case R.id.button_change:
                doChange();
                break;
            case R.id.editText_new:
                break;
        }
    }

    private void doChange() {
        String old = editTextOld.getText().toString().trim();
        String new_ = editTextNew.getText().toString().trim();
        String confirm = editTextConfirm.getText().toString().trim();
        // Trimmed values are compared, and a mismatch is reported before the length check. For
        // example, a new value of "abcdef" with a confirmation of "abcdeg" gives "Password not
        // match".
        if (!new_.equals(confirm)) {
            Toast.makeText(this, "Password not match", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each trimmed value needs at least six characters, so "abc12" in any field stops the
        // request.
        if (old.length()<6||new_.length()<6||confirm.length()<6){
            Toast.makeText(this, R.string.password_less_than_six, Toast.LENGTH_SHORT).show();
            return;
        }
        // The confirmation is sent along with the old and new values, even though it has already
        // been matched here.
        mPresenter.changePwd(old, new_, confirm);
    }

    @Override
    public void showLoginResponse(@NonNull AccountResponse<LoginResponse> response) {

    }

    @Override
    public void showFailed(String failed) {
        Toast.makeText(this, failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showResponse(@NonNull AccountResponse response) {
        if (response.getMsg().equals("success")) {
            Toast.makeText(this, "password has been changed successfully", Toast.LENGTH_LONG).show();
            SharedPreferences.Editor edit = mSF.edit();
            // The new field is read again when the response arrives. It is stored under the same
            // "password" key that AccountActivity reads when signing out.
            edit.putString("password", editTextNew.getText().toString().trim());
            edit.apply();
            finish();
        } else {
            // On failure, the server's message is shown as-is and the screen stays open so the
            // user can retry.
            Toast.makeText(this, response.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showMobileOperators(@NonNull CommonResponse<MobileOperator> response) {

    }

    @Override
    public void showMobileOperatorsNext() {

    }

    @Override
    public void showUserInfo(@NonNull AccountResponse<UserData> userData) {

    }

    @Override
    public void showUserInfoFailed(String failed) {

    }

    @Override
    public void showChangeAvatarResponse(@NonNull AccountResponse response) {

    }

    @Override
    public void showChangeAvatarFailed(String failed) {

    }
}
