/*
 * Fills EditAccountActivity's nine view fields from a root view and routes clicks on the birth
 * date field and the update button to its onViewClicked. Each lookup throws if its id is missing
 * or the view has a different type. The two clickable views are kept so unbind can detach their
 * listeners after nulling every bound field. unbind can run once; a second call throws because
 * target is already cleared.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fj.com.walesi.swiftcmsapp.R;

public class EditAccountActivity_ViewBinding implements Unbinder {
  private EditAccountActivity target;

  /**
   * Holds the birth date edit text, and the next field holds the update button, so unbind can
   * remove their click listeners.
   */
  private View view2131296415;

  private View view2131296338;

  @UiThread
  public EditAccountActivity_ViewBinding(EditAccountActivity target) {
    // Searches the whole window from its decor view, which needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAccountActivity_ViewBinding(final EditAccountActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinner_country, "field 'spinnerCountry'", Spinner.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFamale = Utils.findRequiredViewAsType(source, R.id.rb_famale, "field 'rbFamale'", RadioButton.class);
    target.spinnerDetails = Utils.findRequiredViewAsType(source, R.id.spinner_details, "field 'spinnerDetails'", Spinner.class);
    // Fetched as a plain View, then cast, so the same object serves both the field and the kept
    // reference.
    view = Utils.findRequiredView(source, R.id.editText_birth, "field 'editTextBirth' and method 'onViewClicked'");
    target.editTextBirth = Utils.castView(view, R.id.editText_birth, "field 'editTextBirth'", EditText.class);
    view2131296415 = view;
    // The debouncing listener ignores a quick second tap, so a double tap does not open two date
    // pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_update, "field 'buttonUpdate' and method 'onViewClicked'");
    target.buttonUpdate = Utils.castView(view, R.id.button_update, "field 'buttonUpdate'", Button.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextFirstname = Utils.findRequiredViewAsType(source, R.id.editText_firstname, "field 'editTextFirstname'", EditText.class);
    target.editTextLastname = Utils.findRequiredViewAsType(source, R.id.editText_lastname, "field 'editTextLastname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.spinnerCountry = null;
    target.rbMale = null;
    target.rbFamale = null;
    target.spinnerDetails = null;
    target.editTextBirth = null;
    target.buttonUpdate = null;
    target.editTextFirstname = null;
    target.editTextLastname = null;

    // Removing the listeners drops their captured references to the activity.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
  }
}
