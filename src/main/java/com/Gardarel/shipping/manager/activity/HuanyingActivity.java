/*
 * Welcome screen that pages through three NavigationFragment instances in a ViewPager. onCreate
 * removes the title bar, sets the layout and finds the pager, then initData builds the fragments
 * and attaches the adapter. The adapter serves fragments straight from the list by position.
 */
package com.Gardarel.shipping.manager.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.fragment.NavigationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎界面
 */
public class HuanyingActivity extends FragmentActivity {

    /**
     * The support fragment manager, fetched in onCreate before initData because the adapter needs
     * it.
     */
    private FragmentManager fm;
    private ViewPager mViewPager;
    /**
     * Fragments in page order. The adapter holds the same list, so its size is the page count.
     */
    private List<NavigationFragment> mFragList;

    private View mRootView;
    // 默认界面文本
    private final String title0 = "全新改版";
    private final String desc0 = "";
    // 第一个界面的文本
    private final String title1 = "APP找房";
    private final String desc1 = "随时随地      轻松找房";
    // 第二个界面的文本
    private final String title2 = "收藏   约看";
    private final String desc2 = "收藏房源      高效约看";
    // 第三个界面的文本
    private final String title3 = "自如服务";
    private final String desc3 = "品质服务      全城共享";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to come before setContentView.
        setContentView(R.layout.activity_huanying);

        fm = getSupportFragmentManager();
        // 初始化控件
        initView();
        // Must run after initView, because it sets the adapter on mViewPager, which is null until
        // initView finds it.
        initData();
    }

    // 准备数据
    private void initData() {
        // 用于装载管页的集合
        mFragList = new ArrayList<NavigationFragment>();

        // Each fragment gets its page number together with a title and description.
        NavigationFragment frag1 = new NavigationFragment(1, title1, desc1);
        NavigationFragment frag2 = new NavigationFragment(2, title2, desc2);
        NavigationFragment frag3 = new NavigationFragment(3, title3, desc3);

        mFragList.add(frag1);
        mFragList.add(frag2);
        mFragList.add(frag3);

        mViewPager.setAdapter(new NavigationPagerAdapter(fm,
                mFragList));
        mViewPager
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {


                    }

                    @Override
                    public void onPageScrolled(int position,
                                               float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
    }

    // 初始化控件
    private void initView() {

        mViewPager = (ViewPager) findViewById(R.id.vp);

    }

    /**
     * Returns the prebuilt fragment at each position, and the count is the list size. Here that
     * gives three pages, positions 0 to 2.
     */
    class NavigationPagerAdapter extends FragmentPagerAdapter {

        private List<NavigationFragment> list;

        public NavigationPagerAdapter(FragmentManager fm,
                                      List<NavigationFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

}
