package com.Gardarel.shipping.manager.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.fragment.CoFragmentOne;
import com.Gardarel.shipping.manager.fragment.CoFragmentTwo;
import com.Gardarel.shipping.manager.model.CompanyInfo;
import com.Gardarel.shipping.manager.util.StatusBarCompat;

/**
 * Company detail screen that stacks two fragments in one container. Switching uses hide/show, so
 * each fragment keeps its state.
 */
public class CompanyInfoActivity extends BaseActivity {

	private FrameLayout root;
	public CompanyInfo.Content companyInfo;
	public CompanyInfo.Content content;
	private FragmentManager fragmentManager;
	private CoFragmentOne one;// 企业基本信息
	private CoFragmentTwo two;// 企业船舶
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Null when the "data" extra is missing. content is a fresh, empty Content created through
		// an outer CompanyInfo instance. Both are set first, because fragments restored by
		// super.onCreate read them when they attach.
		companyInfo=(CompanyInfo.Content) getIntent().getSerializableExtra("data");
		content=new CompanyInfo().new Content();
		super.onCreate(savedInstanceState);
		
		StatusBarCompat.compat(this, Color.parseColor("#1A428A")); 
		fragmentManager = getSupportFragmentManager();
		one = new CoFragmentOne();
		two = new CoFragmentTwo();
		// 初始化
		root = new FrameLayout(this);
		FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		root.setLayoutParams(rootParams);
		// 初始化一个ID
		root.setId(R.id.rootView);
		// Makes the container pad for the status bar tinted by StatusBarCompat.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			root.setFitsSystemWindows(true); 
		} 
		setContentView(root); 
		// Both fragments are added in one transaction with two hidden, so one is visible first. On
		// a recreate the framework has restored both, with their shown and hidden states.
		if (savedInstanceState != null) {
			one = (CoFragmentOne) fragmentManager.findFragmentByTag("one");
			two = (CoFragmentTwo) fragmentManager.findFragmentByTag("two");
			return;
		}
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction(); 
		fragmentTransaction.add(R.id.rootView, one, "one");
		fragmentTransaction.add(R.id.rootView, two, "two"); 
		fragmentTransaction.hide(two).show(one); 
		fragmentTransaction.commit();
	}

	/**
	 * 0 shows one and 1 shows two. Other values commit an empty transaction. Allowing state loss
	 * avoids an exception after onSaveInstanceState, but the switch may then be lost on restore.
	 */
	public void setChoiceItem(int index) {
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		switch (index) {
		case 0:
			fragmentTransaction.hide(two).show(one);
			break;
		case 1:
			fragmentTransaction.hide(one).show(two);
			break;
		}
		fragmentTransaction.commitAllowingStateLoss();
	} 
}
