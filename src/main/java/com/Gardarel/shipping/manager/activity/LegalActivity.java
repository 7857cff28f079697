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
    private LegalFragment personFragment1, personFragment2, personFragment3, personFragment4;
    private UILApplication application;
    public Register register;

    private void hideFragments(FragmentTransaction transaction) {


        if (personFragment1 != null) {
            transaction.hide(personFragment1);
        }

        if (personFragment2 != null) {
            transaction.hide(personFragment2);
        }

        if (personFragment3 != null) {
            transaction.hide(personFragment3);
        }

        if (personFragment4 != null) {
            transaction.hide(personFragment4);
        }


    }

    public void onBackPressed() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (personFragment1.isVisible()) {
            super.onBackPressed();
        } else if (personFragment2.isVisible()) {
            transaction.hide(personFragment2).show(personFragment1);

        } else if (personFragment3.isVisible()) {
            transaction.hide(personFragment3).show(personFragment2);

        } else if (personFragment4.isVisible()) {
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
        switch (i) {
            case 0:

                if (personFragment1 != null) {
                    transaction.show(personFragment1);
                } else {
                    bundle.putInt("type", 1);
                    personFragment1 = new LegalFragment();
                    personFragment1.setArguments(bundle);
                    transaction.add(R.id.rootView, personFragment1);

                }

                break;
            case 1:

                if (personFragment2 != null) {
                    transaction.show(personFragment2);
                } else {
                    bundle.putInt("type", 2);
                    personFragment2 = new LegalFragment();
                    personFragment2.setArguments(bundle);
                    transaction.add(R.id.rootView, personFragment2);

                }

                break;
            case 2:

                if (personFragment3 != null) {
                    transaction.show(personFragment3);
                } else {
                    bundle.putInt("type", 3);
                    personFragment3 = new LegalFragment();
                    personFragment3.setArguments(bundle);
                    transaction.add(R.id.rootView, personFragment3);

                }

                break;
            case 3:

                if (personFragment4 != null) {
                    transaction.show(personFragment4);
                } else {
                    bundle.putInt("type", 4);
                    personFragment4 = new LegalFragment();
                    personFragment4.setArguments(bundle);
                    transaction.add(R.id.rootView, personFragment4);

                }

                break;
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        setChoiceItem(0);

    }
}
