/*
 * Connects MyAccountActivity's annotated view fields and its onViewClicked handler to the layout.
 * The constructor looks up each view under the given root and stores it in the activity's field.
 * For the five clickable views it installs a DebouncingOnClickListener that forwards the click to
 * onViewClicked and keeps the view in its own field. unbind later nulls the activity's fields,
 * removes those listeners and forgets the activity.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fj.com.walesi.swiftcmsapp.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and a second unbind uses that to throw.
   */
  private MyAccountActivity target;

  private View view2131296619;

  private View view2131296770;

  private View view2131296756;

  private View view2131296771;

  private View view2131296495;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: if the layout has no such view, ButterKnife fails using the description
    // string.
    view = Utils.findRequiredView(source, R.id.personal_avatar, "field 'personalAvatar' and method 'onViewClicked'");
    target.personalAvatar = Utils.castView(view, R.id.personal_avatar, "field 'personalAvatar'", ImageView.class);
    view2131296619 = view;
    // Repeat clicks posted before the previous one has been handled are dropped before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name, sex icon and version views get fields only and no click listener.
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
    target.imageViewSex = Utils.findRequiredViewAsType(source, R.id.imageView_sex, "field 'imageViewSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textView_profile, "field 'textViewProfile' and method 'onViewClicked'");
    target.textViewProfile = Utils.castView(view, R.id.textView_profile, "field 'textViewProfile'", TextView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_account, "field 'textViewAccount' and method 'onViewClicked'");
    target.textViewAccount = Utils.castView(view, R.id.textView_account, "field 'textViewAccount'", TextView.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_settings, "field 'textViewSettings' and method 'onViewClicked'");
    target.textViewSettings = Utils.castView(view, R.id.textView_settings, "field 'textViewSettings'", TextView.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewVersion = Utils.findRequiredViewAsType(source, R.id.textView_version, "field 'textViewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_back, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
    view2131296495 = view;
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
    MyAccountActivity target = this.target;
    // Clearing the target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalAvatar = null;
    target.textViewName = null;
    target.imageViewSex = null;
    target.textViewProfile = null;
    target.textViewAccount = null;
    target.textViewSettings = null;
    target.textViewVersion = null;
    target.imageViewBack = null;

    // Removing each listener stops the views from keeping a reference to the activity through the
    // forwarding code.
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
