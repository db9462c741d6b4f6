/*
 * Shows the user's coupons in two swipeable tabs, one for unused coupons and one for history, and
 * each page is a CouponsFragment made with a type code. initData fills the tab titles and the
 * fragment list. initListener then links the TabLayout to the ViewPager and sets an adapter that
 * reads those same two lists, so both lists must be filled before the pager asks for pages. The
 * question-mark icon in the title bar opens MyWebViewActivity.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.module.fragment.CouponsFragment;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

public class CouponslListActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.right_image)
    ImageView right_image;
    /**
     * Pager pages, in the same order as title; the adapter returns entry 0 for the first tab and
     * entry 1 for the second.
     */
    List<Fragment> mFragment;
    //未使用 0 历史 1
    public static final String UNUSER_TYPE = "0";
    public static final String HISTORY_TYPE = "1";
    /**
     * Tab titles, indexed like mFragment; getPageTitle reads from this list, so both lists must
     * keep the same length and order.
     */
    List<String> title = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        title.add(getString(R.string.un_use_coupons));
        title.add(getString(R.string.history_coupons));
        right_image.setImageResource(R.mipmap.ic_question);
        tabLayout.addTab(tabLayout.newTab().setText(title.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(title.get(1)));
        mFragment = new ArrayList<>();
        // Each fragment gets its own type code, so one fragment class can serve both the unused
        // list and the history list.
        mFragment.add(CouponsFragment.newInstance(UNUSER_TYPE));
        mFragment.add(CouponsFragment.newInstance(HISTORY_TYPE));
        // A limit of 2 is at least the page count, so both coupon fragments stay alive when the
        // user switches tabs and neither page is rebuilt.
        vpView.setOffscreenPageLimit(2);
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(v -> finish());
        titleBar.setRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes type "5" as the extra that MyWebViewActivity reads to choose its page.
                startActivity(new Intent(CouponslListActivity.this, MyWebViewActivity.class)
                        .putExtra("type", "5"));
            }
        });
        // Linking the tabs to the pager keeps tab taps and page swipes in step; the listener added
        // below adds no behaviour, because all its callbacks are empty.
        tabLayout.setupWithViewPager(vpView);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // getItem hands out the prebuilt list entries instead of creating new fragments, and
        // getCount follows the list size, so there are always two pages here.
        vpView.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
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

    /**
     * Errors reported to this screen are dropped without showing anything.
     */
    @Override
    public void showError(String error) {

    }
}
