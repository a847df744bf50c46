/*
 * Wires RegisterActivity's view fields to views found by id under a root view, and sends clicks on
 * fifteen of them to the activity's one onViewClicked(View) handler. The constructor does every
 * lookup in order. Any id that is missing, or that belongs to a widget of the wrong class, stops
 * binding with an exception that names the field. Views that get a click handler are also kept in
 * the *ClickTarget fields, because unbind() still needs them to remove the listeners after it has
 * nulled the activity's own references. unbind() may be called only once; after it, the activity's
 * view fields are null.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fj.com.walesi.swiftcmsapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind(), which uses null to mean
   * the bindings are already cleared.
   */
  private RegisterActivity target;

  /**
   * The click-target fields hold the same View objects that are given to the activity, kept apart
   * so their listeners can still be removed after the activity's fields are nulled. Only views
   * that get a listener have one: editTextMobile, editTextBoxSeries, both spinners and
   * recyclerView are bound as fields only.
   */
  private View toolbarClickTarget;
  private View editTextUsernameClickTarget;
  private View editTextPasswordClickTarget;
  private View buttonRegisterClickTarget;
  private View textViewLoginWithClickTarget;
  private View buttonGoogleClickTarget;
  private View buttonFacebookClickTarget;
  private View buttonTwitterClickTarget;
  private View buttonLinkedinClickTarget;
  private View editTextEmailClickTarget;
  private View editTextReentryPwdClickTarget;
  private View editTextDateClickTarget;
  private View rbMaleClickTarget;
  private View rbFamaleClickTarget;
  private View checkBoxClickTarget;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so any id in the whole window can be found.
    // The views only exist there once the activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // Kept so that unbind() clears the fields of this same activity.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not under source. The description
    // string goes into that message, so a failure names both the field and the click method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    // castView throws if the view found is not a Toolbar. The same View object then serves as both
    // the field value and the click source.
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarClickTarget = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks, on this view or any other
    // debounced view, until the main thread has run its pending re-enable. A fast double tap
    // therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same method, so the activity must tell the
        // sources apart by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editText_username, "field 'editTextUsername' and method 'onViewClicked'");
    target.editTextUsername = Utils.castView(view, R.id.editText_username, "field 'editTextUsername'", EditText.class);
    editTextUsernameClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editText_password, "field 'editTextPassword' and method 'onViewClicked'");
    target.editTextPassword = Utils.castView(view, R.id.editText_password, "field 'editTextPassword'", EditText.class);
    editTextPasswordClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_register, "field 'buttonRegister' and method 'onViewClicked'");
    target.buttonRegister = Utils.castView(view, R.id.button_register, "field 'buttonRegister'", Button.class);
    buttonRegisterClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_login_with, "field 'textViewLoginWith' and method 'onViewClicked'");
    target.textViewLoginWith = Utils.castView(view, R.id.textView_login_with, "field 'textViewLoginWith'", TextView.class);
    textViewLoginWithClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_google, "field 'buttonGoogle' and method 'onViewClicked'");
    target.buttonGoogle = Utils.castView(view, R.id.button_google, "field 'buttonGoogle'", Button.class);
    buttonGoogleClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_facebook, "field 'buttonFacebook' and method 'onViewClicked'");
    target.buttonFacebook = Utils.castView(view, R.id.button_facebook, "field 'buttonFacebook'", Button.class);
    buttonFacebookClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_twitter, "field 'buttonTwitter' and method 'onViewClicked'");
    target.buttonTwitter = Utils.castView(view, R.id.button_twitter, "field 'buttonTwitter'", Button.class);
    buttonTwitterClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_linkedin, "field 'buttonLinkedin' and method 'onViewClicked'");
    target.buttonLinkedin = Utils.castView(view, R.id.button_linkedin, "field 'buttonLinkedin'", Button.class);
    buttonLinkedinClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editText_email, "field 'editTextEmail' and method 'onViewClicked'");
    target.editTextEmail = Utils.castView(view, R.id.editText_email, "field 'editTextEmail'", EditText.class);
    editTextEmailClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click listener. findRequiredViewAsType does the lookup and the type check in
    // one call, so no click-target field is needed.
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editText_mobile, "field 'editTextMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.editText_reentry_pwd, "field 'editTextReentryPwd' and method 'onViewClicked'");
    target.editTextReentryPwd = Utils.castView(view, R.id.editText_reentry_pwd, "field 'editTextReentryPwd'", EditText.class);
    editTextReentryPwdClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editText_date, "field 'editTextDate' and method 'onViewClicked'");
    target.editTextDate = Utils.castView(view, R.id.editText_date, "field 'editTextDate'", EditText.class);
    editTextDateClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id editText_box_serial is bound to the field editTextBoxSeries, again with no
    // click listener.
    target.editTextBoxSeries = Utils.findRequiredViewAsType(source, R.id.editText_box_serial, "field 'editTextBoxSeries'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rb_male, "field 'rbMale' and method 'onViewClicked'");
    target.rbMale = Utils.castView(view, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    rbMaleClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_famale, "field 'rbFamale' and method 'onViewClicked'");
    target.rbFamale = Utils.castView(view, R.id.rb_famale, "field 'rbFamale'", RadioButton.class);
    rbFamaleClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both spinners are looked up and type-checked only. Their item selection is not wired here.
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinner_country, "field 'spinnerCountry'", Spinner.class);
    target.spinnerUser = Utils.findRequiredViewAsType(source, R.id.spinner_user, "field 'spinnerUser'", Spinner.class);
    // A click on the checkbox reaches onViewClicked through the debounced listener. Whatever the
    // view does with a click by default, such as toggling, is not part of this binding.
    view = Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = Utils.castView(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    checkBoxClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView is the last lookup, so a layout missing any earlier id fails before this point
    // and leaves the earlier fields already assigned.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the field can be marked cleared before the activity's references
    // are released.
    RegisterActivity target = this.target;
    // A second unbind() fails loudly here instead of calling setOnClickListener on click targets
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views. Any code in the activity that touches these
    // fields after unbind() will find null.
    target.toolbar = null;
    target.editTextUsername = null;
    target.editTextPassword = null;
    target.buttonRegister = null;
    target.textViewLoginWith = null;
    target.buttonGoogle = null;
    target.buttonFacebook = null;
    target.buttonTwitter = null;
    target.buttonLinkedin = null;
    target.editTextEmail = null;
    target.editTextMobile = null;
    target.editTextReentryPwd = null;
    target.editTextDate = null;
    target.editTextBoxSeries = null;
    target.rbMale = null;
    target.rbFamale = null;
    target.spinnerCountry = null;
    target.spinnerUser = null;
    target.checkBox = null;
    target.recyclerView = null;

    // Each listener captures the final target, so it is detached from its view before this binding
    // drops its own reference. Otherwise a view that outlives the binding would still call into
    // the activity.
    toolbarClickTarget.setOnClickListener(null);
    toolbarClickTarget = null;
    editTextUsernameClickTarget.setOnClickListener(null);
    editTextUsernameClickTarget = null;
    editTextPasswordClickTarget.setOnClickListener(null);
    editTextPasswordClickTarget = null;
    buttonRegisterClickTarget.setOnClickListener(null);
    buttonRegisterClickTarget = null;
    textViewLoginWithClickTarget.setOnClickListener(null);
    textViewLoginWithClickTarget = null;
    buttonGoogleClickTarget.setOnClickListener(null);
    buttonGoogleClickTarget = null;
    buttonFacebookClickTarget.setOnClickListener(null);
    buttonFacebookClickTarget = null;
    buttonTwitterClickTarget.setOnClickListener(null);
    buttonTwitterClickTarget = null;
    buttonLinkedinClickTarget.setOnClickListener(null);
    buttonLinkedinClickTarget = null;
    editTextEmailClickTarget.setOnClickListener(null);
    editTextEmailClickTarget = null;
    editTextReentryPwdClickTarget.setOnClickListener(null);
    editTextReentryPwdClickTarget = null;
    editTextDateClickTarget.setOnClickListener(null);
    editTextDateClickTarget = null;
    rbMaleClickTarget.setOnClickListener(null);
    rbMaleClickTarget = null;
    rbFamaleClickTarget.setOnClickListener(null);
    rbFamaleClickTarget = null;
    checkBoxClickTarget.setOnClickListener(null);
    checkBoxClickTarget = null;
  }
}
