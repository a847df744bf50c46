/*
 * Fills a ChangePwdActivity's view fields from the window and sends clicks on the old, new and
 * confirm password edit texts and on the change button to the activity's onViewClicked. The
 * constructor finds each view by id under a root view and casts it to the field's type. It keeps
 * the four clickable views in its own fields so that unbind can later detach their listeners.
 * unbind nulls every bound field and removes those listeners. A second call to unbind throws,
 * because the first one clears target.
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

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, and that null is the guard
   * against unbinding twice.
   */
  private ChangePwdActivity target;

  /**
   * Holds the change button, like the three view fields below it for the old, new and confirm edit
   * texts, so unbind can remove its click listener.
   */
  private View view2131296328;

  private View view2131296424;

  private View view2131296425;

  private View view2131296417;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view or the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type. The quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.textViewOld = Utils.findRequiredViewAsType(source, R.id.textView_old, "field 'textViewOld'", TextView.class);
    // Clickable views are first fetched as a plain View, so the same object can be cast into the
    // field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.editText_old, "field 'editTextOld' and method 'onViewClicked'");
    target.editTextOld = Utils.castView(view, R.id.editText_old, "field 'editTextOld'", EditText.class);
    view2131296425 = view;
    // The debouncing listener ignores taps that follow too quickly on an earlier one, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_change, "field 'buttonChange' and method 'onViewClicked'");
    target.buttonChange = Utils.castView(view, R.id.button_change, "field 'buttonChange'", Button.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewNew = Utils.findRequiredViewAsType(source, R.id.textView_new, "field 'textViewNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editText_new, "field 'editTextNew' and method 'onViewClicked'");
    target.editTextNew = Utils.castView(view, R.id.editText_new, "field 'editTextNew'", EditText.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewConfirm = Utils.findRequiredViewAsType(source, R.id.textView_confirm, "field 'textViewConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editText_confirm, "field 'editTextConfirm' and method 'onViewClicked'");
    target.editTextConfirm = Utils.castView(view, R.id.editText_confirm, "field 'editTextConfirm'", EditText.class);
    view2131296417 = view;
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
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.textViewTitle = null;
    target.textViewOld = null;
    target.editTextOld = null;
    target.buttonChange = null;
    target.textViewNew = null;
    target.editTextNew = null;
    target.textViewConfirm = null;
    target.editTextConfirm = null;

    // Detaching the anonymous listeners drops their references to the activity, which they capture
    // as target.
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
