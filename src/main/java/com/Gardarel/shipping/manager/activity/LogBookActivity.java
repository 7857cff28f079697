/*
 * Hosts a log book list and a create/edit form as two fragments in one container, and flips
 * between them with a slide animation. onCreate stores the ship id from the intent and a last
 * known location, then adds both fragments and shows the list. Other code calls switchContent to
 * move to the form, and the back key returns from the form to the list before it closes the
 * activity. The public fields ShipId, location, logBook and editFlag are shared with code outside
 * this class.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.fragment.LogBookFragment;
import com.Gardarel.shipping.manager.fragment.LogBookListFragment;
import com.Gardarel.shipping.manager.model.LogBook_list;

public class LogBookActivity extends BaseActivity {

    public LocationManager locationManager;
    private Fragment mContent;//当前Fragment
    private String name;
    public LogBookListFragment logBookListfm;
    private LogBookFragment logBookfm;

    public LogBook_list.LogBook logBook;
    public Boolean editFlag;
    public Location location;

    public String ShipId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logbook);
        ShipId = getIntent().getStringExtra("shipsId");
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The GPS fix is tried first and the network fix is the fallback; location stays null when
        // neither provider has a fix.
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        initView();
        initFragment();
    }

    private void initView() {
        logBookListfm = new LogBookListFragment();
        logBookfm = new LogBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        logBookfm.setArguments(bundle);

    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Both fragments are added once and are only hidden or shown afterwards, so each keeps its
        // state across switches.
        transaction.add(R.id.container, logBookfm);
        transaction.add(R.id.container, logBookListfm);
        transaction.commit();
        switchContent(0,false);
    }

    /**
     * 切换显示的Fragment
     *
     * @param type 0：列表啊界面；1：创建/编辑界面
     */
    public void switchContent(int type,Boolean editFlag) {
        // Any type other than 1 shows the list. editFlag is unboxed below, so it must not be null,
        // and when it is true logBook must already hold the entry to edit, because it is passed to
        // the form after the switch.
        this.editFlag=editFlag;
        FragmentTransaction transaction = this.getSupportFragmentManager()
                .beginTransaction().setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        if (1 == type) {
            transaction.hide(logBookListfm).show(logBookfm).commit();
            // mContent records the visible fragment so onKeyUp knows where back should go.
            mContent = logBookfm;
        } else {
            transaction.hide(logBookfm).show(logBookListfm).commit();
            mContent = logBookListfm;
        }
        if (editFlag){
            logBookfm.editLogBook(logBook);
        }
    }
    /**
     * 点击返回切换Fragment
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mContent instanceof LogBookFragment) {
                // Consumes the key so the activity stays open and only the list comes back.
                switchContent(0,false);
                return true;
            } else {
                // From the list the activity finishes, and the event still goes on to super.
                finish();
            }

        }

        return super.onKeyUp(keyCode, event);
    }
}
