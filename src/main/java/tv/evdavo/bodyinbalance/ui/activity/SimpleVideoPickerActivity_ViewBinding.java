/*
 * Binds SimpleVideoPickerActivity's player, three buttons and two labels to views found by id, and
 * routes clicks on the player and buttons to the activity's onViewClicked(View). The four
 * clickable views are looked up, type-checked, stored on the activity, given a debounced click
 * listener and also kept in click-target fields. The time and size labels are only looked up.
 * unbind() nulls the activity's six fields and then removes the four listeners, and it may run
 * only once.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fj.com.walesi.swiftcmsapp.R;

public class SimpleVideoPickerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null as its already-cleared marker.
   */
  private SimpleVideoPickerActivity target;

  /**
   * Only the four views that get listeners are kept here. time and size need no cleanup beyond
   * nulling the activity's fields.
   */
  private View videoViewClickTarget;
  private View btGallerySingleVideoClickTarget;
  private View btCameraVideoClickTarget;
  private View buttonUploadClickTarget;

  @UiThread
  public SimpleVideoPickerActivity_ViewBinding(SimpleVideoPickerActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleVideoPickerActivity_ViewBinding(final SimpleVideoPickerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if videoView is missing or is not a VideoView, with a message naming the field and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onViewClicked'");
    target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", VideoView.class);
    videoViewClickTarget = view;
    // The debounced listener lets only one click through until the main thread re-enables
    // clicking, across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btGallerySingleVideo, "field 'btGallerySingleVideo' and method 'onViewClicked'");
    target.btGallerySingleVideo = Utils.castView(view, R.id.btGallerySingleVideo, "field 'btGallerySingleVideo'", Button.class);
    btGallerySingleVideoClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCameraVideo, "field 'btCameraVideo' and method 'onViewClicked'");
    target.btCameraVideo = Utils.castView(view, R.id.btCameraVideo, "field 'btCameraVideo'", Button.class);
    btCameraVideoClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_upload, "field 'buttonUpload' and method 'onViewClicked'");
    target.buttonUpload = Utils.castView(view, R.id.button_upload, "field 'buttonUpload'", Button.class);
    buttonUploadClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two labels are bound with a lookup and a type check only, with no click handler.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleVideoPickerActivity target = this.target;
    // A repeated unbind() throws here instead of failing on the null click targets below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references. Its onPause and onVideosChosen would hit null on these
    // fields if they ran after unbind().
    target.videoView = null;
    target.btGallerySingleVideo = null;
    target.btCameraVideo = null;
    target.buttonUpload = null;
    target.time = null;
    target.size = null;

    // Detaches each listener, which captures the activity, before this binding drops its own
    // reference to the view.
    videoViewClickTarget.setOnClickListener(null);
    videoViewClickTarget = null;
    btGallerySingleVideoClickTarget.setOnClickListener(null);
    btGallerySingleVideoClickTarget = null;
    btCameraVideoClickTarget.setOnClickListener(null);
    btCameraVideoClickTarget = null;
    buttonUploadClickTarget.setOnClickListener(null);
    buttonUploadClickTarget = null;
  }
}
