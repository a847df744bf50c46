/*
 * Binds SimpleImagePickerActivity's preview image and its three buttons to views found by id, and
 * routes clicks on all four to the activity's onViewClicked(View). Each view is looked up,
 * type-checked, stored on the activity and given a debounced click listener. The same View is also
 * kept in a click-target field, so unbind() can remove the listener after it has nulled the
 * activity's fields. unbind() may run only once.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fj.com.walesi.swiftcmsapp.R;

public class SimpleImagePickerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(). null marks the bindings as already cleared.
   */
  private SimpleImagePickerActivity target;

  /**
   * Copies of the four clickable views, kept so unbind() can remove their listeners independently
   * of the activity's fields.
   */
  private View ivImageClickTarget;
  private View btGallerySingleImageClickTarget;
  private View btCameraImageClickTarget;
  private View buttonUploadClickTarget;

  @UiThread
  public SimpleImagePickerActivity_ViewBinding(SimpleImagePickerActivity target) {
    // Searches from the window's decor view, so it finds the views only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleImagePickerActivity_ViewBinding(final SimpleImagePickerActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field and the method, if ivImage is missing from
    // the layout. castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    ivImageClickTarget = view;
    // The debounced listener drops further clicks until the main thread re-enables clicking, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btGallerySingleImage, "field 'btGallerySingleImage' and method 'onViewClicked'");
    target.btGallerySingleImage = Utils.castView(view, R.id.btGallerySingleImage, "field 'btGallerySingleImage'", Button.class);
    btGallerySingleImageClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCameraImage, "field 'btCameraImage' and method 'onViewClicked'");
    target.btCameraImage = Utils.castView(view, R.id.btCameraImage, "field 'btCameraImage'", Button.class);
    btCameraImageClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // button_upload is the view whose handler checks for a chosen image before starting the edit
    // screen.
    view = Utils.findRequiredView(source, R.id.button_upload, "field 'buttonUpload' and method 'onViewClicked'");
    target.buttonUpload = Utils.castView(view, R.id.button_upload, "field 'buttonUpload'", Button.class);
    buttonUploadClickTarget = view;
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
    SimpleImagePickerActivity target = this.target;
    // A second unbind() throws here rather than failing on the already-null click targets below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's four view fields are null, and code that uses them will fail.
    target.ivImage = null;
    target.btGallerySingleImage = null;
    target.btCameraImage = null;
    target.buttonUpload = null;

    // Removes each listener before dropping the view reference. The listener captures the
    // activity, so a view that outlives the binding would otherwise keep calling into it.
    ivImageClickTarget.setOnClickListener(null);
    ivImageClickTarget = null;
    btGallerySingleImageClickTarget.setOnClickListener(null);
    btGallerySingleImageClickTarget = null;
    btCameraImageClickTarget.setOnClickListener(null);
    btCameraImageClickTarget = null;
    buttonUploadClickTarget.setOnClickListener(null);
    buttonUploadClickTarget = null;
  }
}
