/*
 * Fills AccountActivity's annotated view fields by looking up each id inside a source view, and
 * clears them again on unbind. findRequiredView and findRequiredViewAsType throw if an id is
 * missing, and the typed variant also checks the view's class, so a layout mismatch fails at bind
 * time rather than on first use.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fj.com.walesi.swiftcmsapp.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // With only the activity given, the lookup starts from its window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    target.mParentView = Utils.findRequiredView(source, R.id.main_content, "field 'mParentView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mHomepageView = Utils.findRequiredViewAsType(source, R.id.my_homepage, "field 'mHomepageView'", LinearLayout.class);
    target.mSwitchAccountView = Utils.findRequiredViewAsType(source, R.id.switch_account, "field 'mSwitchAccountView'", LinearLayout.class);
    target.mSignOutView = Utils.findRequiredViewAsType(source, R.id.sign_out, "field 'mSignOutView'", LinearLayout.class);
    target.mCurrentVersionView = Utils.findRequiredViewAsType(source, R.id.current_version, "field 'mCurrentVersionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentView = null;
    target.mToolbar = null;
    target.mHomepageView = null;
    target.mSwitchAccountView = null;
    target.mSignOutView = null;
    target.mCurrentVersionView = null;
  }
}
