/*
 * Supplies looping poster pages to a RollPagerView through LoopPagerAdapter. Images come from one
 * of three sources, checked in this order: resource ids, URLs, then VideosItem entries. The first
 * source that is non-empty wins, in both getRealCount and getView, so the two stay in step. Each
 * page is inflated fresh, sized to full width and mPosterHeight, filled from the chosen source,
 * and reports a tap with its position to the poster listener.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickPosterListener;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class SimpleImagePagerAdapter extends LoopPagerAdapter {
    /**
     * Each source setter stores the caller's array or list reference itself and calls
     * notifyDataSetChanged.
     */
    private int[] mImageResIds;
    private List<String> mImageUrls;
    private List<VideosItem> mVideosItems;
    private OnClickPosterListener mListener;
    /**
     * Starts at 0 as a Java int default, and a height of 0 makes the image view zero pixels tall.
     * setPosterHeight does not notify, so pages made earlier keep their old height.
     */
    private int mPosterHeight;

    public SimpleImagePagerAdapter(RollPagerView view) {
        super(view);
    }

    public void setPosterStatic(int[] posters) {
        mImageResIds = posters;
        notifyDataSetChanged();
    }

    public void setPosterUrl(List<String> posters) {
        mImageUrls = posters;
        notifyDataSetChanged();
    }

    public void setPosterVideosItems(List<VideosItem> posters) {
        mVideosItems = posters;
        notifyDataSetChanged();
    }

    public void setOnClickPosterListener(OnClickPosterListener clickPosterListener) {
        mListener = clickPosterListener;
    }

    public void setPosterHeight(int height) {
        mPosterHeight = height;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.simple_pager_image, container, false);
        ImageView imageView = view.findViewById(R.id.simple_pager_image);
        // CENTER_CROP scales the image to cover the fixed-height box and trims the overflow.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, mPosterHeight));
        // The chosen source is indexed with position directly, so position must be below
        // getRealCount, which counts that same source.
        if (mImageResIds != null && mImageResIds.length > 0) {
            imageView.setImageResource(mImageResIds[position]);
        } else if (mImageUrls != null && mImageUrls.size() > 0) {
            Utils.showPosterWithGlide(mImageUrls.get(position), imageView);
        } else if (mVideosItems != null && mVideosItems.size() > 0) {
            VideosItem videosItem = mVideosItems.get(position);
            // The video item's default thumbnail is preferred and the cover URL is the fallback.
            // If both are null, no image is loaded into the page.
            if (videosItem != null && videosItem.getVideoItem() != null
                && videosItem.getVideoItem().getVideoThumb() != null) {
                Utils.showPosterWithGlide(videosItem.getVideoItem().getVideoThumb()
                        .getDefaultThumb(), imageView);
            } else if (videosItem != null && videosItem.getCoverUrl() != null) {
                Utils.showPosterWithGlide(videosItem.getCoverUrl(), imageView);
            }
        }

        // position is final, so each page's click handler reports the index it was built for.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the pages were built still
                // receives taps.
                if (mListener != null) {
                    mListener.onClickPoster(position);
                }
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        // Uses the same order as getView. For example, with 3 resource ids and 5 URLs set, the
        // count is 3 and only the resources are shown. With every source null or empty the count
        // is 0.
        if (mImageResIds != null && mImageResIds.length > 0) {
            return mImageResIds.length;
        } else if (mImageUrls != null && mImageUrls.size() > 0) {
            return mImageUrls.size();
        } else if (mVideosItems != null && mVideosItems.size() > 0) {
            return mVideosItems.size();
        } else {
            return 0;
        }
    }
}
