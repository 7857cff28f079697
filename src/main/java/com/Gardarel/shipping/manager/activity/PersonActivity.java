/*
 * Shows four PersonFragment steps in a full-screen FrameLayout built in code, switching by hiding
 * and showing them in one container. onCreate reads the shared Register and builds the container
 * with id R.id.rootView. It then shows step 0, or after a recreate takes back the restored steps
 * by tag. setChoiceItem creates a step the first time it is chosen and reuses it after that, and
 * onBackPressed moves from the third step to the second to the first. Each step is added under a
 * tag from "1" to "4", which is what lets onCreate find it again.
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
import com.Gardarel.shipping.manager.fragment.PersonFragment;
import com.Gardarel.shipping.manager.model.Register;

public class PersonActivity extends BaseActivity {
    private Bundle bundle;
    private FrameLayout root;
    private FragmentManager fragmentManager;
    /**
     * Each field is null until its step is first chosen or restored, and hideFragments skips the
     * null ones.
     */
    private PersonFragment personFragment1, personFragment2, personFragment3, personFragment4;
    private UILApplication application;
    public Register register;

    /**
     * Hides every step known so far, so the step shown in the same transaction is the only one
     * visible.
     */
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

    /**
     * Back on the first or last step falls through to the default, which leaves the activity; on
     * the second or third it goes back one step. The transaction commits in every case, even when
     * it is empty.
     */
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

                // A field that is set but no longer added to the manager gets a new fragment, so
                // no step is shown unless it is in the container.
                if (personFragment1 != null&&personFragment1.isAdded()) {
                    transaction.show(personFragment1);
                } else {
                    // Index 0 to 3 gives type 1 to 4 and tag "1" to "4", e.g. setChoiceItem(3)
                    // adds a step with type 4 under tag "4"; any other index only hides all steps.
                    bundle.putInt("type", 1);
                    personFragment1 = new PersonFragment();
                    personFragment1.setArguments(bundle);
                    transaction.add(R.id.rootView, personFragment1, "1");

                }

                break;
            case 1:

                if (personFragment2 != null&&personFragment2.isAdded()) {
                    transaction.show(personFragment2);
                } else {
                    bundle.putInt("type", 2);
                    personFragment2 = new PersonFragment();
                    personFragment2.setArguments(bundle);
                    transaction.add(R.id.rootView, personFragment2, "2");

                }

                break;
            case 2:

                if (personFragment3 != null&&personFragment3.isAdded()) {
                    transaction.show(personFragment3);
                } else {
                    bundle.putInt("type", 3);
                    personFragment3 = new PersonFragment();
                    personFragment3.setArguments(bundle);
                    transaction.add(R.id.rootView, personFragment3, "3");

                }

                break;
            case 3:

                if (personFragment4 != null&& personFragment4.isAdded()) {
                    transaction.show(personFragment4);
                } else {
                    bundle.putInt("type", 4);
                    personFragment4 = new PersonFragment();
                    personFragment4.setArguments(bundle);
                    transaction.add(R.id.rootView, personFragment4, "4");

                }

                break;
        }
        // commitAllowingStateLoss lets the switch happen after state is saved, but such a switch
        // may be lost on a recreate.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set first, because steps restored by super.onCreate read register when they attach.
        application = (UILApplication) getApplication();
        register = application.getRegister();
        super.onCreate(savedInstanceState);
        fragmentManager = this.getSupportFragmentManager();
        root = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(params);
        root.setId(R.id.rootView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            root.setFitsSystemWindows(true);
        }

        setContentView(root);

        // On a recreate the framework has restored the steps already added, with the one shown.
        if (savedInstanceState != null) {
            // A step that was never added before the recreate comes back as null here and is
            // created later by setChoiceItem.
            personFragment1 = (PersonFragment) fragmentManager.findFragmentByTag("1");
            personFragment2 = (PersonFragment) fragmentManager.findFragmentByTag("2");
            personFragment3 = (PersonFragment) fragmentManager.findFragmentByTag("3");
            personFragment4 = (PersonFragment) fragmentManager.findFragmentByTag("4");
            // Returning skips setChoiceItem(0), which would otherwise hide the restored step and
            // show the first one again.
            return;
        }
        setChoiceItem(0);

    }
}
