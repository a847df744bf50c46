/*
 * Hosts a user profile screen whose home, video and photo tabs are pages of a ViewPager linked to
 * a TabLayout. onCreate reads the owner from the arguments and creates the three tab fragments,
 * and onCreateView builds the pager adapter. onViewCreated then pairs each tab fragment with its
 * own presenter, each backed by a repository of remote and local data sources. updateArguments
 * later passes the owner's user id and the tab fragments to the adapter. mCurrentFragment tracks
 * the selected page.
 */
package tv.evdavo.bodyinbalance.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.Owner;
import tv.evdavo.bodyinbalance.data.local.UserTabContentLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.UserTabContentRemoteDataSource;
import tv.evdavo.bodyinbalance.data.repository.UserTabContentRepository;
import tv.evdavo.bodyinbalance.presenter.UserTabContentPresenter;
import tv.evdavo.bodyinbalance.ui.adapter.UserFragmentPagerAdapter;
import tv.evdavo.bodyinbalance.ui.base.BaseFragment;
import tv.evdavo.bodyinbalance.ui.util.L;

public class UserFragment extends BaseFragment {

    private static final String LOG_TAG = UserFragment.class.getSimpleName();

    @BindView(R.id.sliding_tabs)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Starts as the home tab and follows page selection afterwards.
     */
    private Fragment mCurrentFragment;

    private UserHomeTabFragment mUserTabFragment;

    private UserVideoTabFragment mVideoTabFragment;

    private UserPhotoTabFragment mPhotoTabFragment;

    private UserFragmentPagerAdapter mPagerAdapter;

    /**
     * Default shared preferences, obtained in initData.
     */
    private SharedPreferences mSf;

    private Owner mOwner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data and tab fragments are prepared before any view exists, so onViewCreated and
        // updateArguments can use them.
        initData();
        initFragments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Binding must happen before initViews uses the pager and tab views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each tab fragment is passed to a new presenter with its own repository. The presenter
        // objects are not stored in this class.
        new UserTabContentPresenter(mUserTabFragment, UserTabContentRepository.newInstance(UserTabContentRemoteDataSource.newInstance(), UserTabContentLocalDataSource.newInstance(getContext())));
        new UserTabContentPresenter(mVideoTabFragment, UserTabContentRepository.newInstance(UserTabContentRemoteDataSource.newInstance(), UserTabContentLocalDataSource.newInstance(getContext())));
        new UserTabContentPresenter(mPhotoTabFragment, UserTabContentRepository.newInstance(UserTabContentRemoteDataSource.newInstance(), UserTabContentLocalDataSource.newInstance(getContext())));
    }

    private void initViews() {
        // Uses the child fragment manager, so the pages are nested inside this fragment.
        mPagerAdapter = new UserFragmentPagerAdapter(getChildFragmentManager(), getContext());
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps up to three pages on either side of the current one attached.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the fragment the adapter returns for the newly selected position.
                mCurrentFragment = mPagerAdapter.getItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        // Requires an arguments bundle; the owner inside it may be null.
        mOwner = (Owner) getArguments().getSerializable("owner");
        mSf = PreferenceManager.getDefaultSharedPreferences(mActivity);
    }

    private void initFragments() {
        mUserTabFragment = UserHomeTabFragment.newInstance();
        mVideoTabFragment = UserVideoTabFragment.newInstance();
        mPhotoTabFragment = UserPhotoTabFragment.newInstance();

        mCurrentFragment = mUserTabFragment;
    }

    /**
     * Uses mPagerAdapter, so it must run after onCreateView. A null owner still replaces mOwner
     * but leaves the adapter unchanged.
     */
    public void updateArguments(@NonNull Bundle args) {
        L.i(LOG_TAG + " updateArguments");
        mOwner = (Owner) args.getSerializable("owner");
        if (mOwner != null) {
            L.i(LOG_TAG + " mOwner: " + mOwner.toString());
            mPagerAdapter.setUserId(mOwner.getUserId());
            mPagerAdapter.setFragments(mUserTabFragment, mVideoTabFragment, mPhotoTabFragment);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only forwards to the superclass; showing or hiding triggers no reload here.
        super.onHiddenChanged(hidden);
    }
}
