/*
 * Links the fragment's view fields to views looked up by id in the inflated root, and sets them
 * back to null on unbind. The constructor fills five fields, and a binding can be unbound only
 * once.
 */
package tv.evdavo.bodyinbalance.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.swiftcmsapp.R;

public class HomepageFragment_ViewBinding implements Unbinder {
  private HomepageFragment target;

  @UiThread
  public HomepageFragment_ViewBinding(HomepageFragment target, View source) {
    this.target = target;

    // A lookup throws if the id is missing from the root or the view is of a different type, and
    // the message names the field.
    target.mCommonLayout = Utils.findRequiredViewAsType(source, R.id.fragment_common_content_layout, "field 'mCommonLayout'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingView'", AVLoadingIndicatorView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageFragment target = this.target;
    // Calling unbind twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mEmptyText = null;
  }
}
