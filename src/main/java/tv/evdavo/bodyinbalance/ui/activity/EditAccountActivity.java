/*
 * Shows and edits the logged-in user's account details. initViews reads the LoginResponse extra
 * and asks the presenter for that user's info. showResponse fills the form and then requests the
 * country list. showHashResponse sorts the country names, loads them into the country spinner and
 * selects the user's country. The update button gathers gender, birth date, the details spinner
 * position, the names and the selected country, and passes them to the presenter's editAccount.
 * Both the toolbar's navigation and the back button set the LOGIN_SUCCESS_RESULT_OK result before
 * closing.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fj.com.walesi.swiftcmsapp.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tv.evdavo.bodyinbalance.API;
import tv.evdavo.bodyinbalance.contact.UmsContact;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.LoginResponse;
import tv.evdavo.bodyinbalance.data.bean.UserData;
import tv.evdavo.bodyinbalance.data.remote.UmsRemoteDataSource;
import tv.evdavo.bodyinbalance.presenter.UmsPresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseActivity;

public class EditAccountActivity extends BaseActivity implements UmsContact.UserDataView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.spinner_country)
    Spinner spinnerCountry;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_famale)
    RadioButton rbFamale;
    @BindView(R.id.spinner_details)
    Spinner spinnerDetails;
    @BindView(R.id.editText_birth)
    EditText editTextBirth;
    @BindView(R.id.button_update)
    Button buttonUpdate;
    @BindView(R.id.editText_firstname)
    EditText editTextFirstname;
    @BindView(R.id.editText_lastname)
    EditText editTextLastname;
    /**
     * Assigned in initViews, so every presenter call relies on initViews having run first.
     */
    private UmsContact.UmsPresenter mPresenter;
    private LoginResponse loginResponse;
    private int countryPosition;
    /**
     * Index chosen in the details spinner. It is sent to editAccount as a decimal string.
     */
    private int userPosition;
    /**
     * Set by showResponse and read by showHashResponse to preselect the country. It stays null
     * until user info arrives.
     */
    private UserData userData;
    /**
     * Country names backing the spinner. showHashResponse appends to it on each call.
     */
    private List<String> list = new ArrayList<>();
    private ArrayAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_account);
        // Binding must follow setContentView so the ids exist, and initViews uses the bound
        // fields.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void setPresenter(UmsContact.UmsPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void initViews() {
        toolbar.setTitle("Account Details");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(API.RESULT_CODE.LOGIN_SUCCESS_RESULT_OK);
                EditAccountActivity.this.finish();
            }
        });
        // The starting intent must carry this extra, because getUserid is called on it below.
        loginResponse = (LoginResponse) getIntent().getSerializableExtra("loginResponse");
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                countryPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerDetails.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                userPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The presenter must exist before the userInfo request on the next line.
        setPresenter(new UmsPresenter(this, UmsRemoteDataSource.newInstance(getApplicationContext())));
        mPresenter.userInfo(loginResponse.getUserid());
    }

    @Override
    public void onBackPressed() {
        setResult(API.RESULT_CODE.LOGIN_SUCCESS_RESULT_OK);
        super.onBackPressed();
    }

    @OnClick({R.id.editText_birth, R.id.button_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editText_birth:
                // DatePickerDialog months are zero-based, so 7 opens on August 2013, and the
                // listener adds 1 back. For example, picking 5 March 1990 gives month 2 and the
                // text "1990-3-5", with no zero padding.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Toast.makeText(EditAccountActivity.this, year + "year " + (month + 1) + "month " + dayOfMonth + "day", Toast.LENGTH_SHORT).show();
                        editTextBirth.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, 2013, 7, 20).show();
                break;
            case R.id.button_update:
                // Only the male radio is tested, so if neither radio is checked the value sent is
                // "female".
                String gender = "";
                if (rbMale.isChecked()) {
                    gender = "male";
                } else {
                    gender = "female";
                }
                // Sends the selected country's name, or an empty string while the spinner has no
                // selection, such as before the country list has loaded.
                if (spinnerCountry != null && spinnerCountry.getSelectedItem() != null) {
                    mPresenter.editAccount(spinnerCountry.getSelectedItem().toString(),
                            gender,
                            editTextBirth.getText().toString(),
                            userPosition + "",
                            editTextFirstname.getText().toString(),
                            editTextLastname.getText().toString());
                } else {
                    mPresenter.editAccount("",
                            gender,
                            editTextBirth.getText().toString(),
                            userPosition + "",
                            editTextFirstname.getText().toString(),
                            editTextLastname.getText().toString());
                }
                break;
        }
    }

    @Override
    public void showResponse(@NonNull AccountResponse<UserData> response) {
        if (response != null) {
            // userData is stored before the countries are requested, so showHashResponse can match
            // the user's country when the list arrives.
            userData = response.getData();
            mPresenter.getCountries();
            editTextBirth.setText(response.getData().getDob());
            // Places the cursor after the last character of the birth date.
            editTextBirth.setSelection(response.getData().getDob().length());
            editTextFirstname.setText(response.getData().getFirstName());
            editTextLastname.setText(response.getData().getLastName());
            // Only an exact "male" checks the male radio. Any other value checks the female one.
            if (response.getData().getSex().equals("male")) {
                rbMale.setChecked(true);
            } else {
                rbFamale.setChecked(true);
            }
        }
    }

    @Override
    public void showCommonResponse(@NonNull AccountResponse response) {
        Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showHashResponse(@NonNull AccountResponse<HashMap<String, String>> response) {
        HashMap<String, String> hashMap = response.getData();
        // Only the map's values, the country names, are kept; the keys are discarded.
        for (String code : hashMap.keySet()) {
            list.add(hashMap.get(code));
        }
        // A Collator for English orders the names by locale rules rather than by raw character
        // codes.
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                Collator collator = Collator.getInstance(Locale.ENGLISH);
                return collator.compare(o1, o2);
            }
        });
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, list);
        spinnerCountry.setAdapter(adapter);
        // Every index whose name equals the user's country is selected in turn, so with duplicate
        // names the last match wins.
        for (int i = 0; i < list.size(); i++) {
            if (userData != null && list.get(i).equals(userData.getCountry())) {
                spinnerCountry.setSelection(i);
            }
        }
    }

    @Override
    public void showFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
