/*
 * Shows one of four LegalFragment pages inside a full-screen FrameLayout built in code, and
 * switches between them by hiding and showing rather than replacing. onCreate builds the container
 * with id R.id.rootView, reads the shared Register from the application and opens page 0.
 * setChoiceItem creates each page the first time it is asked for and reuses it after that.
 * onBackPressed walks back from the third page to the second to the first. Both methods commit
 * their own transaction through the fragmentManager field, so onCreate must set it before either
 * of them runs.
 */
package com.Gardarel.shipping.manager.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.fragment.LegalFragment;
import com.Gardarel.shipping.manager.model.Register;

public class LegalActivity extends BaseActivity {
    private Bundle bundle;
    private FrameLayout root;
    private FragmentManager fragmentManager;
    /**
     * Each field stays null until its page is first chosen, and the nulls are how hideFragments
     * and setChoiceItem tell which pages exist.
     */
    private LegalFragment legalFragment1, legalFragment2, legalFragment3, legalFragment4;
    private UILApplication application;
    public Register register;

    /**
     * Queues a hide for every page created so far, so the page shown next in the same transaction
     * is the only visible one.
     */
    private void hideFragments(FragmentTransaction transaction) {


        if (legalFragment1 != null) {
            transaction.hide(legalFragment1);
        }

        if (legalFragment2 != null) {
            transaction.hide(legalFragment2);
        }

        if (legalFragment3 != null) {
            transaction.hide(legalFragment3);
        }

        if (legalFragment4 != null) {
            transaction.hide(legalFragment4);
        }


    }

    /**
     * Back from the first or fourth page falls through to the default behaviour; from the second
     * or third it steps one page back in the same activity. The transaction is committed in every
     * case, empty or not.
     */
    public void onBackPressed() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (legalFragment1.isVisible()) {
            super.onBackPressed();
        } else if (legalFragment2.isVisible()) {
            transaction.hide(legalFragment2).show(legalFragment1);

        } else if (legalFragment3.isVisible()) {
            transaction.hide(legalFragment3).show(legalFragment2);

        } else if (legalFragment4.isVisible()) {
            super.onBackPressed();
        }

        transaction.commitAllowingStateLoss();
    }

    /***
     * 切换fragment
     */
    public void setChoiceItem(int i) {

        bundle = new Bundle();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //隐藏其他fragment
        hideFragments(transaction);
        // Index 0 to 3 maps to type 1 to 4 in the page's arguments, e.g. setChoiceItem(2) creates
        // a page with type 3; any other index only hides every page.
        switch (i) {
            case 0:

                if (legalFragment1 != null) {
                    transaction.show(legalFragment1);
                } else {
                    bundle.putInt("type", 1);
                    legalFragment1 = new LegalFragment();
                    legalFragment1.setArguments(bundle);
                    // The page is added into the container made in onCreate, which is why root is
                    // given R.id.rootView as its id.
                    transaction.add(R.id.rootView, legalFragment1);

                }

                break;
            case 1:

                if (legalFragment2 != null) {
                    transaction.show(legalFragment2);
                } else {
                    bundle.putInt("type", 2);
                    legalFragment2 = new LegalFragment();
                    legalFragment2.setArguments(bundle);
                    transaction.add(R.id.rootView, legalFragment2);

                }

                break;
            case 2:

                if (legalFragment3 != null) {
                    transaction.show(legalFragment3);
                } else {
                    bundle.putInt("type", 3);
                    legalFragment3 = new LegalFragment();
                    legalFragment3.setArguments(bundle);
                    transaction.add(R.id.rootView, legalFragment3);

                }

                break;
            case 3:

                if (legalFragment4 != null) {
                    transaction.show(legalFragment4);
                } else {
                    bundle.putInt("type", 4);
                    legalFragment4 = new LegalFragment();
                    legalFragment4.setArguments(bundle);
                    transaction.add(R.id.rootView, legalFragment4);

                }

                break;
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost that the switch may be lost on a recreate.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register is public so the pages can read it from their activity.
        application = (UILApplication) getApplication();
        register = application.getRegister();
        fragmentManager = this.getSupportFragmentManager();
        root = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(params);
        root.setId(R.id.rootView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            root.setFitsSystemWindows(true);
        }

        setContentView(root);

        // Page 0 is the first one shown.
        setChoiceItem(0);

    }
}
