/*
 * Fills ForgetPwdActivity's five view fields from a root view and routes clicks on the content
 * edit text and the reset button to its onViewClicked. Lookups throw if an id is missing or the
 * view has a different type. The two clickable views are kept so that unbind can detach their
 * listeners after nulling the bound fields. A second unbind throws, since target is cleared first.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fj.com.walesi.swiftcmsapp.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Holds the content edit text, and the next field holds the reset button, so unbind can remove
   * their click listeners.
   */
  private View view2131296418;

  private View view2131296335;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.textViewContent = Utils.findRequiredViewAsType(source, R.id.textView_content, "field 'textViewContent'", TextView.class);
    // Kept as a plain View so the same object is cast for the field and stored for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.editText_content, "field 'editTextContent' and method 'onViewClicked'");
    target.editTextContent = Utils.castView(view, R.id.editText_content, "field 'editTextContent'", EditText.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_reset, "field 'buttonReset' and method 'onViewClicked'");
    target.buttonReset = Utils.castView(view, R.id.button_reset, "field 'buttonReset'", Button.class);
    view2131296335 = view;
    // The debouncing listener ignores quick repeat taps, so one double tap does not send two reset
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw at the check above.
    this.target = null;

    target.toolbar = null;
    target.textViewTitle = null;
    target.textViewContent = null;
    target.editTextContent = null;
    target.buttonReset = null;

    // Detaching the listeners drops their captured references to the activity.
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}
