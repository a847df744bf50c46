/*
 * Connects LibraryFragment's six view fields to views found by id in the inflated layout, and
 * clears them again. The constructor looks up each id and casts it to the field's type;
 * ButterKnife's findRequiredViewAsType throws if a view is missing or of the wrong type. unbind
 * nulls the stored target first, so a second call fails, then sets every bound field to null so
 * the fragment no longer holds those views.
 */
package tv.evdavo.bodyinbalance.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fj.com.walesi.swiftcmsapp.R;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  @UiThread
  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    this.target = target;

    target.mRecentParentLayout = Utils.findRequiredViewAsType(source, R.id.recent_parent_layout, "field 'mRecentParentLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recent_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mOthersLayout = Utils.findRequiredViewAsType(source, R.id.others_layout, "field 'mOthersLayout'", LinearLayout.class);
    target.mWatchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.watch_history, "field 'mWatchHistoryLayout'", LinearLayout.class);
    target.mWatchLaterLayout = Utils.findRequiredViewAsType(source, R.id.watch_later, "field 'mWatchLaterLayout'", LinearLayout.class);
    target.mDownloadLayout = Utils.findRequiredViewAsType(source, R.id.download, "field 'mDownloadLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecentParentLayout = null;
    target.mRecyclerView = null;
    target.mOthersLayout = null;
    target.mWatchHistoryLayout = null;
    target.mWatchLaterLayout = null;
    target.mDownloadLayout = null;
  }
}
