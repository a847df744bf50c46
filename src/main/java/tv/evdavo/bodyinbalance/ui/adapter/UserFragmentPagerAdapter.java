/*
 * Feeds a three-tab pager for a user profile: home, videos and photos, in that order. setFragments
 * and setUserId must be called before the pager asks for pages, because getItem puts the stored
 * user id in each fragment's arguments and returns the fragments handed in. Tab titles come from
 * string resources through the context given at construction.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.ui.fragment.UserHomeTabFragment;
import tv.evdavo.bodyinbalance.ui.fragment.UserPhotoTabFragment;
import tv.evdavo.bodyinbalance.ui.fragment.UserVideoTabFragment;

public class UserFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    @NonNull
    private UserHomeTabFragment mHomeTabFragment;
    @NonNull
    private UserVideoTabFragment mVideoTabFragment;
    @NonNull
    private UserPhotoTabFragment mPhotoTabFragment;
    /**
     * Read only inside getItem; FragmentPagerAdapter calls getItem only for pages it has not
     * created yet, so a later setUserId does not reach pages already made.
     */
    @NonNull
    private String mUserId;

    public UserFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    public void setUserId(@NonNull String userId) {
        mUserId = userId;
    }

    public void setFragments(@NonNull UserHomeTabFragment user, @NonNull UserVideoTabFragment video,
                             @NonNull UserPhotoTabFragment photo) {
        mHomeTabFragment = user;
        mVideoTabFragment = video;
        mPhotoTabFragment = photo;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh Bundle on each call carries the user id under the key "user_id".
        Bundle args = new Bundle();

        if (position == 0) {
            args.putString("user_id", mUserId);
            mHomeTabFragment.setArguments(args);
            return mHomeTabFragment;
        } else if (position == 1) {
            args.putString("user_id", mUserId);
            mVideoTabFragment.setArguments(args);
            return mVideoTabFragment;
        } else if (position == 2) {
            args.putString("user_id", mUserId);
            mPhotoTabFragment.setArguments(args);
            return mPhotoTabFragment;
        }
        // Positions outside 0 to 2 get no fragment.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getResources().getString(R.string.tab_user_home);
            case 1:
                return mContext.getResources().getString(R.string.tab_user_videos);
            case 2:
                return mContext.getResources().getString(R.string.tab_user_photos);
            default:
                // Any other position falls back to the superclass title.
                return super.getPageTitle(position);
        }
    }

    @Override
    public int getCount() {
        // Must match the three positions handled by getItem and getPageTitle.
        return 3;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each fragment's tag from this id, so the position doubles as
        // the key for finding an existing page.
        return position;
    }
}
