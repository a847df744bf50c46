/*
 * Copies three views from an inflated layout into a WatchLaterFragment's fields and clears them
 * again. The constructor finds each view by resource id and casts it to the field's type. unbind
 * nulls the fields and the stored fragment.
 */
package tv.evdavo.bodyinbalance.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.swiftcmsapp.R;

public class WatchLaterFragment_ViewBinding implements Unbinder {
  private WatchLaterFragment target;

  @UiThread
  public WatchLaterFragment_ViewBinding(WatchLaterFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingView'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchLaterFragment target = this.target;
    // The target is cleared on the first unbind, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
  }
}
