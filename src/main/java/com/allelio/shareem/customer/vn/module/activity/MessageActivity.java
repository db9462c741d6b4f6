/*
 * Holds a two-tab message centre: a TabLayout above a ViewPager whose pages are two
 * MessageFragments, for the unread and read types. Titles and fragments are built in initData.
 * initListener then links the tabs to the pager and sets an adapter that reads both lists by
 * position. There is no presenter.
 */
package com.allelio.shareem.customer.vn.module.activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.module.fragment.MessageFragment;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre with two tabs, unread and read, each a MessageFragment whose type is the is_read
 * value it lists. A message opened from the unread tab is marked read and moves over on return.
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    //未读 0 已读 1
    public static final String UNREAD_TYPE = "0";
    public static final String READ_TYPE = "1";
    /**
     * Tab titles in the order of mFragment.
     */
    private final List<String> title = new ArrayList<>();
    /**
     * Must match title in length and order, because getItem and getPageTitle read the two lists at
     * the same position.
     */
    private final List<Fragment> mFragment = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected BasePresenter initPresenter() {
        // Without a presenter mPresenter is null here, so nothing in this screen may call it.
        return null;
    }

    @Override
    protected void initData() {
        title.add(getString(R.string.message_unread));
        title.add(getString(R.string.message_read));
        mFragment.add(MessageFragment.newInstance(UNREAD_TYPE));
        mFragment.add(MessageFragment.newInstance(READ_TYPE));
        // With two pages, a limit of 2 keeps both fragments' views alive while the user switches
        // tabs, so neither is rebuilt.
        vpView.setOffscreenPageLimit(2);
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(v -> finish());
        // Called before setAdapter; the TabLayout follows adapter changes on the pager, so it
        // builds its tabs once the adapter arrives.
        tabLayout.setupWithViewPager(vpView);
        vpView.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instance on each call; position 0 is the unread fragment and 1
                // the read one.
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return title.get(position);
            }
        });
    }

    @Override
    public void showDialog() {
        displayDialog();
    }

    @Override
    public void hideDialog() {
        dissmissDialog();
    }
}
