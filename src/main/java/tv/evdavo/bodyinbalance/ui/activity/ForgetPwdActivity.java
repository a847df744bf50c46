/*
 * One screen serves both password recovery and username recovery, chosen by the int "forget"
 * extra. A value of 1 switches the texts to the username variant. Any other value, including a
 * missing extra, keeps password mode. The reset button trims the entered text, rejects it if
 * empty, and otherwise calls the presenter's forgetUsername or forgetPwd. showResponse toasts a
 * mode-specific confirmation when the message is "success" and the server's message otherwise. The
 * remaining UmsContact.View callbacks do nothing.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

public class ForgetPwdActivity extends AppCompatActivity implements UmsContact.View {
    /**
     * Mode values compared with value; only FORGETUSERNAME is tested explicitly.
     */
    static final int FORGETPASSWORD = 0;
    static final int FORGETUSERNAME = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.textView_content)
    TextView textViewContent;
    @BindView(R.id.editText_content)
    EditText editTextContent;
    @BindView(R.id.button_reset)
    Button buttonReset;
    private UmsContact.UmsPresenter mPresenter;
    /**
     * Mode read once in onCreate and consulted again both on click and when the response arrives.
     */
    int value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        // A missing extra defaults to 0, which is password mode.
        value = getIntent().getIntExtra("forget", 0);
        if (value == FORGETUSERNAME) {
            textViewTitle.setText("Forgot your username?");
            // Username mode hides the content label and shows an email hint instead.
            textViewContent.setVisibility(View.GONE);
            editTextContent.setHint("name@youremail.com");
            toolbar.setTitle("Forgot Username");
            buttonReset.setText("Recover");
        } else {
            toolbar.setTitle("Forgot Password");
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPwdActivity.this.finish();
            }
        });
        // The presenter is created at the end of onCreate, before any click can reach
        // onViewClicked.
        setPresenter(new UmsPresenter(this, UmsRemoteDataSource.newInstance(getApplicationContext())));
    }

    @OnClick({R.id.button_reset, R.id.editText_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicks on the content edit text also arrive here but match no case, so they do
            // nothing.
            case R.id.button_reset:
                // Whitespace-only input, such as "   ", counts as empty. The trimmed text is what
                // gets sent.
                if (editTextContent.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "Cannot null", Toast.LENGTH_SHORT).show();
                } else {
                    if (value == FORGETUSERNAME) {
                        mPresenter.forgetUsername(editTextContent.getText().toString().trim());
                    } else {
                        mPresenter.forgetPwd(editTextContent.getText().toString().trim());
                    }

                }
                break;
        }
    }

    @Override
    public void setPresenter(UmsContact.UmsPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void showLoginResponse(@NonNull AccountResponse<LoginResponse> response) {

    }

    @Override
    public void showResponse(@NonNull AccountResponse response) {
        // Only an exact "success" message shows the fixed confirmation. Anything else is shown as
        // the server sent it.
        if (response.getMsg().equals("success")) {
            if (value == FORGETUSERNAME) {
                Toast.makeText(this, "An email with your username has been sent to you.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "An Email Has Been Sent To You. Please Follow the Instructions there to Reset Your Password", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showChangeAvatarResponse(@NonNull AccountResponse response) {

    }

    @Override
    public void showChangeAvatarFailed(String message) {

    }

    @Override
    public void showUserInfo(@NonNull AccountResponse<UserData> response) {

    }

    @Override
    public void showUserInfoFailed(String message) {

    }

    @Override
    public void showMobileOperatorsNext() {

    }

    @Override
    public void showMobileOperators(@NonNull CommonResponse<MobileOperator> response) {

    }
}
