/*
 * Shows a ship's details in three tabs (basic info, length and load, hold capacity), each backed
 * by a ShipInfoFragment that is created on first selection and afterwards hidden or shown in the
 * content container. The "add" extra and a per-tab "type" go into three argument bundles. When not
 * adding, a network request fills the first two bundles from the loaded ship. Moving to the second
 * tab copies the first fragment's inputs into ship, and in add mode all of them must be non-blank.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.fragment.ShipInfoFragment;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StatusBarCompat;

public class Ship_InfoActivity extends BaseActivity implements View.OnClickListener{
	@Bind(R.id.tabLayout)
	TabLayout tabLayout;
	@Bind(R.id.imageView1)
	TextView imageView;
	@Bind(R.id.title_text)
	TextView title_text;
	/**
	 * Created lazily by setChoiceItem and null until that tab is first shown; tab 1's listener
	 * reads shipInfoFragment1's views, which exist because initView shows tab 0 first.
	 */
	public ShipInfoFragment shipInfoFragment1;
	public ShipInfoFragment shipInfoFragment2;
	public ShipInfoFragment shipInfoFragment3;
	private FragmentManager fragmentManager;
	/**
	 * bundle gets the basic-info values and bundle2 the dimension and tonnage values when
	 * Ship_infoListener succeeds; bundle3 carries shipsId.
	 */
	private Bundle bundle;
	private Bundle bundle2;
	private Bundle bundle3;
	public String shipsId;
	/**
	 * Taken from the intent, default false; when true no request is made and tab 1 demands filled
	 * inputs.
	 */
	private boolean add;
	public boolean holdsTabAllowed;//判断完基本信息是否可以进入下一个界面
	public Ship_list.Content ship;//从基本信息页读取的内容
	public Ship_list.Content loadedShip;//由Ship_infoListener赋值
	/**
	 * On a local "receive_fleet" broadcast, keep the sent shipsId and jump to the third tab.
	 * Selecting the tab also runs the tab listener, so the holdsTabAllowed check in case 2 applies again.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			shipsId = intent.getStringExtra("shipsId");
			setChoiceItem(2);
			tabLayout.getTabAt(2).select();
		}
	};
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ship_info);
		StatusBarCompat.compat(this,Color.parseColor("#1A428A"));
		initBroadListener();
		// Empty Content filled by tab 1's listener; it needs an outer Ship_list instance because
		// Content is an inner class.
		ship=new Ship_list().new Content();
		add = getIntent().getBooleanExtra("add", false);
		bundle = new Bundle();
		bundle.putBoolean("add", add);
		bundle.putInt("type", 1);
		bundle2 = new Bundle();
		bundle2.putBoolean("add", add);
		bundle2.putInt("type", 2);
		bundle3 = new Bundle();
		bundle3.putBoolean("add", add);
		bundle3.putInt("type", 3);
		// Read straight from the intent even in add mode, where the extra may be absent and the
		// value null.
		bundle3.putString("shipsId", getIntent().getStringExtra("shipsId"));
		if(!add){
			shipsId = getIntent().getStringExtra("shipsId");
			RequestsManger.getShipName(Ship_InfoActivity.this, shipsId, new Ship_infoListener());
		}
		// Views must be bound and fragmentManager set before initView, which uses tabLayout and
		// calls setChoiceItem(0).
		ButterKnife.bind(this);
		fragmentManager = getSupportFragmentManager();
		initView();
	}
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so the local broadcast manager stops delivering
		// to this activity and holding it.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
	}
	private void initBroadListener(){
		IntentFilter intentFilter = new IntentFilter("receive_fleet");
		LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
	}
	// 隐藏fragment
	private void hideFragments(FragmentTransaction ft) {
		if (shipInfoFragment1 != null) {
			ft.hide(shipInfoFragment1);
		}
		if (shipInfoFragment2 != null) {
			ft.hide(shipInfoFragment2);
		}
		if (shipInfoFragment3 != null) {
			ft.hide(shipInfoFragment3);
		}
	}
	/**
	 * 根据选择切换显示的fragment
	 */
	public void setChoiceItem(int index) {
		// Every call hides all existing fragments, then adds the chosen one with its bundle on
		// first use or shows it again; an index outside 0 to 2 leaves all hidden. For example, the
		// order 0, 1, 0 adds fragment 1, adds fragment 2 and hides 1, then hides 2 and shows 1.
		FragmentTransaction fTransaction = fragmentManager.beginTransaction();
		hideFragments(fTransaction);
		// 切换
		switch (index) {
		case 0:
			if (shipInfoFragment1 == null) {
				shipInfoFragment1 = new ShipInfoFragment();
				shipInfoFragment1.setArguments(bundle);
				fTransaction.add(R.id.content, shipInfoFragment1);
			} else {
				fTransaction.show(shipInfoFragment1);
			}
			break;
		case 1:
			if (shipInfoFragment2 == null) {
				shipInfoFragment2 = new ShipInfoFragment();
				shipInfoFragment2.setArguments(bundle2);
				fTransaction.add(R.id.content, shipInfoFragment2);
			} else {
				fTransaction.show(shipInfoFragment2);
			}
			break;
		case 2:
			if (shipInfoFragment3 == null) {
				shipInfoFragment3 = new ShipInfoFragment();
				shipInfoFragment3.setArguments(bundle3);
				fTransaction.add(R.id.content, shipInfoFragment3);
			} else {
				fTransaction.show(shipInfoFragment3);
			}
			break;
		}
		// Lets the switch go through even after the state is saved, such as when a broadcast
		// arrives, but the change may then not be restored.
		fTransaction.commitAllowingStateLoss();
	}
	/**
	 * 判断是否为空，包含：null   ""     "  "     "\t\n\r"     回车， tab
	 */
    public static boolean isEmpty(CharSequence text) {
        // An empty CharSequence that is not a String fails this equals test but still gives true,
        // because the loop runs zero times.
        if (text==null || "".equals(text)) {
            return true;
        }
        // Only space, tab, CR and LF count as blank: " \t\n" gives true, while " a" returns false
        // at 'a'.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }
    /**
     * 判断传入的文本是否有一个为空，包含：null   ""     "  "     "\t\n\r"     回车， tab
     */
    public static boolean isEmpty(CharSequence... texts) {
        // Stops at the first blank entry, so isEmpty("x", null) is true, and no arguments give
        // false; a call with one argument resolves to the other overload.
        for (CharSequence text : texts) {
            if (isEmpty(text))
                return true;
        }
        return false;
    }
	private void initView() {
		tabLayout.addTab(tabLayout.newTab().setText("基本信息"));
		tabLayout.addTab(tabLayout.newTab().setText("长度载重"));
		tabLayout.addTab(tabLayout.newTab().setText("货仓容量"));
		title_text.setText("船舶详情");
		imageView.setOnClickListener(this);
		// Runs before the listener is attached, so it does not reach onTabSelected, and it ensures
		// shipInfoFragment1 exists before tab 1 can be chosen.
		setChoiceItem(0);
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				switch (tab.getPosition()) {
				case 0:
					setChoiceItem(0);
					break;
				case 1:
					// Trimmed inputs are copied into ship on each selection of tab 1, in both
					// modes.
					ship.shipsName=shipInfoFragment1.sail_name.getText().toString().trim();
					ship.imo=shipInfoFragment1.imq.getText().toString().trim();
					ship.mmsi=shipInfoFragment1.msi.getText().toString().trim();
					ship.completedYear=shipInfoFragment1.year.getText().toString().trim();
					ship.approvedNumber=shipInfoFragment1.cardNo.getText().toString().trim();
					ship.cargoInformation=shipInfoFragment1.content_area_zone.getText().toString().trim();
					ship.callSign=shipInfoFragment1.huNum.getText().toString().trim();
					ship.shipMobile=shipInfoFragment1.phone.getText().toString().trim();
					ship.shipEmail=shipInfoFragment1.email.getText().toString().trim();
					if(add){
					// Any blank field shows a toast and moves back to tab 0, whose selection also
					// runs case 0.
					if(isEmpty(ship.shipsName, ship.imo, ship.mmsi, ship.completedYear, ship.approvedNumber, ship.cargoInformation, ship.callSign, ship.shipMobile, ship.shipEmail)){
						Toast.makeText(Ship_InfoActivity.this, "请检查", Toast.LENGTH_SHORT).show();
						tabLayout.getTabAt(0).select();
						setChoiceItem(0);
					}else{
						setChoiceItem(1);
					}
					}else{
						setChoiceItem(1);
					}
					break;
				case 2:
					// Tab 2 opens only when holdsTabAllowed is true. Otherwise tab 1 is selected, which
					// runs case 1 again.
					if(holdsTabAllowed)
					setChoiceItem(2);
					else tabLayout.getTabAt(1).select();
					break;
				default:
					break;
				}
			}
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.imageView1:finish();
		break;
		}
		
	}
	/**
	 * Handles the getShipName result for an existing ship and uses only the first entry of
	 * content.
	 */
	class Ship_infoListener implements RequestListener<Ship_list>{
		@Override
		public void onSuccess(Ship_list fromJson) {
			// Copies basic fields into bundle and dimension and tonnage fields into bundle2;
			// companyInfo is stored under the key "companyInfo1".
			loadedShip= fromJson.content.get(0);
			bundle.putString("shipsName", loadedShip.shipsName);
			bundle.putString("companyInfo1", loadedShip.companyInfo);
			bundle.putString("companyInfoId", loadedShip.companyInfoId);
			bundle.putString("flagCountry", loadedShip.flagCountry);
			bundle.putString("flagHarbour", loadedShip.flagHarbour);
			bundle.putString("flag", loadedShip.flag);
			bundle.putString("imo", loadedShip.imo);
			bundle.putString("mmsi", loadedShip.mmsi);
			bundle.putString("completedYear", loadedShip.completedYear);
			bundle.putString("shipType", loadedShip.shipType);
			bundle.putString("sailingArea", loadedShip.sailingArea);
			bundle.putString("operationProperty", loadedShip.operationProperty);
			bundle.putString("useType", loadedShip.useType);
			bundle.putString("approvedNumber", loadedShip.approvedNumber);
			bundle.putString("cargoInformation", loadedShip.cargoInformation);
			bundle.putString("callSign", loadedShip.callSign);
			bundle.putString("shipMobile", loadedShip.shipMobile);
			bundle.putString("shipEmail", loadedShip.shipEmail);
			bundle2.putString("totalLength", loadedShip.totalLength);
			bundle2.putString("columnLength", loadedShip.columnLength);
			bundle2.putString("beam", loadedShip.beam);
			bundle2.putString("depth", loadedShip.depth);
			bundle2.putString("fullDraft", loadedShip.fullDraft);
			bundle2.putString("airDraft", loadedShip.airDraft);
			bundle2.putString("totalSpace", loadedShip.totalSpace);
			bundle2.putString("warehouseNumber", loadedShip.warehouseNumber);
			bundle2.putString("isMast", loadedShip.isMast);
			bundle2.putString("iscrane", loadedShip.iscrane);
			bundle2.putString("totalTons", loadedShip.totalTons);
			bundle2.putString("netTons", loadedShip.netTons);
			bundle2.putString("referenceTons", loadedShip.referenceTons);
			bundle2.putString("waterTons", loadedShip.waterTons);
		}
		@Override
		public void onError(String code, String message) {
			// On failure only a retry hint appears, anchored to title_text, and the bundles keep
			// only add and type.
			Snackbar.make(title_text, "请稍后重试", Snackbar.LENGTH_SHORT).show();
		}
	}
}
