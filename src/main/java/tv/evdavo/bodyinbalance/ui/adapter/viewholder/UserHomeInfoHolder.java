/*
 * Binds a UserDetail into the header of a user's home page. The header shows a cover and an
 * avatar, both loaded from the same avatar image, along with the user name, a sex icon and a
 * subscriber count. The cover's size is set once in the constructor from the params passed to
 * newInstance, and onBindHolder only fills in content.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class UserHomeInfoHolder extends RecyclerView.ViewHolder implements BaseViewHolder<UserDetail> {
    private static String LOG_TAG = "UserHomeInfoHolder";

    private Context mContext;

    private ImageView mCoverView;
    private ImageView mAvatarView;
    private TextView mTitleView;
    private ImageView mSexView;

    private TextView mSubscribeBtn;
    private TextView mSubscribersView;

    /**
     * Applying the params here sizes the cover once per holder, so a different size needs a new
     * holder.
     */
    private UserHomeInfoHolder(View view, FrameLayout.LayoutParams params) {
        super(view);
        mContext = view.getContext();

        mCoverView = view.findViewById(R.id.user_cover);
        mAvatarView = view.findViewById(R.id.avatar);
        mTitleView = view.findViewById(R.id.title);
        mSexView = view.findViewById(R.id.sex);
        mSubscribeBtn = view.findViewById(R.id.subscribe);
        mSubscribersView = view.findViewById(R.id.subscribers);

        mCoverView.setLayoutParams(params);
    }

    public static UserHomeInfoHolder newInstance(ViewGroup parent, FrameLayout.LayoutParams params) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_home_info, parent, false);
        return new UserHomeInfoHolder(view, params);
    }

    @Override
    public void onBindHolder(final UserDetail item, final int position, final OnItemClickListener<UserDetail> listener) {
        if (item == null)
            return;
       // Only the exact strings "female" and "male" change the icon; any other value leaves
       // whatever icon the layout or an earlier binding set.
       if (item.getSex().equals("female")){
           mSexView.setImageResource(R.drawable.ic_female_red_20dp);
       }
       if (item.getSex().equals("male")){
           mSexView.setImageResource(R.drawable.ic_male_blue_20dp);
       }

        // Both images are built by appending the user's full avatar path to a fixed media host, so
        // the same picture is shown as the poster-style cover and as the avatar.
        Utils.showPosterWithGlide("https://media.example"+item.getFullAvatarPath(), mCoverView);
        Utils.showAvatarWithGlide("https://media.example"+item.getFullAvatarPath(), mAvatarView);

        mTitleView.setText(item.getUserName());
        // The subscriber count is formatted into a string resource, so the resource's placeholder
        // has to fit the type that getSubscribers returns.
        mSubscribersView.setText(String.format(mContext.getResources().getString(R.string.durian_subscribers), item.getSubscribers()));
    }
}
