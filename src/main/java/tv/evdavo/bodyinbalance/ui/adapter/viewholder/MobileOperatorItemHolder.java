/*
 * Shows one mobile operator as a logo tile with a selection marker. Selection state lives in the
 * MobileOperator item itself. The holder only mirrors isSelected into the marker's visibility and
 * passes taps on the whole tile to the listener, together with the item and its position.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.MobileOperator;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class MobileOperatorItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<MobileOperator>
{

    private Context mContext;
    private FrameLayout mLayout;
    private ImageView mCoverView;
    private View mSelectorView;

    private MobileOperatorItemHolder(View itemView)
    {
        super(itemView);
        mContext = itemView.getContext();
        mLayout = (FrameLayout) itemView.findViewById(R.id.item_layout);
        mCoverView = (ImageView) itemView.findViewById(R.id.logo);
        mSelectorView = itemView.findViewById(R.id.seletor_view);
    }

    public static MobileOperatorItemHolder newInstance(ViewGroup container)
    {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_mobile_operator, container, false);
        return new MobileOperatorItemHolder(itemView);
    }

    @Override
    public void onBindHolder(final MobileOperator item, final int position, final OnItemClickListener<MobileOperator> listener)
    {
        // A null item binds nothing, so the recycled tile keeps its previous logo, marker and
        // click listener.
        if(null != item)
        {
            String logoUrl = item.getLogoUrl();
            // TextUtils.isEmpty covers both null and empty. In either case no load starts and the
            // image view keeps whatever a recycled holder showed before.
            if(!TextUtils.isEmpty(logoUrl))
            {
                Utils.showLogoWithGlide(logoUrl, mCoverView);
            }
            // Both branches set visibility because a reused holder may still show the marker from
            // an earlier selected operator. GONE also removes the marker from layout, not just
            // from view.
            if(item.isSelected())
            {
                mSelectorView.setVisibility(View.VISIBLE);
            }
            else
            {
                mSelectorView.setVisibility(View.GONE);
            }

            // The tap target is the whole frame, not only the logo, so taps on the marker area
            // count too.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != listener)
                    {
                        listener.onItemClick(item, v, position);
                    }
                }
            });
        }
    }
}
