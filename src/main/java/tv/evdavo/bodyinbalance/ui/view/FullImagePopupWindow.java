/*
 * Shows one image full-screen in a focusable popup with a transparent background, and a tap
 * anywhere closes it. The photo view is loaded through a shared Glide helper. Construct the popup,
 * call setImageUrl with a path, then show it.
 */
package tv.evdavo.bodyinbalance.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.github.chrisbanes.photoview.PhotoView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.ui.util.Utils;

public class FullImagePopupWindow extends PopupWindow {

    private PhotoView mImageView;

    /**
     * The root and the photo view share this one listener, so a tap on either dismisses the popup.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public FullImagePopupWindow(Context context) {
        super(context);

        View root = LayoutInflater.from(context).inflate(R.layout.popup_durian_photo, null);
        mImageView = root.findViewById(R.id.photo);
        root.setOnClickListener(mClickListener);
        mImageView.setOnClickListener(mClickListener);
        setContentView(root);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.colorTransparent)));
    }

    public void setImageUrl(String url) {
        // The argument is appended to a fixed host prefix, so callers pass a path such as "/a.jpg"
        // rather than a full URL.
        url = "https://media.example" + url;
        Utils.showFullImageWithGlide(url, mImageView);
    }
}
