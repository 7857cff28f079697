/*
 * Builds up one shared Bundle while the user works the screen. Each time view opens a date-time
 * popup, and the pick is written both to that view and to a fixed bundle key. The radio group
 * writes an int status, and the add button opens ChooseAreaActivity, whose replies are appended to
 * datalist and shown through an adapter built on the first reply. The clear button empties the
 * bundle and the time views. On done, datalist is joined into the "harbors" entry and the bundle
 * travels inside the reused Intent.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.util.StatusBarCompat;
import com.Gardarel.shipping.manager.util.StringUtil;
import com.Gardarel.shipping.manager.widget.XListViewTow;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.Date;
import java.util.Vector;

/**
 * Screen that collects ship filter conditions: twelve time fields, a status choice and up to 10
 * harbors. Tapping done sends them as one local broadcast with action "searchReceiver", and as
 * the RESULT_OK result.
 */
public class ChooseConditionActivity extends BaseActivity implements View.OnClickListener {
	private TextView back;
	private TextView title_text;
	private TextView done;//完成
	private ImageButton add;
	private XListViewTow list_view;
	TextView icon1;
	TextView icon2;
	TextView icon3;
	TextView text1;
	TextView text2;
	TextView yujizhihou;
	TextView button1;
	TextView button2;
	TextView button3;
	TextView paste;
	TextView primary;
	TextView progress;
	RadioGroup radioGroup;
	//清空按钮
	Button clear;
	private TextView areaName;
	private ImageButton delete;
	private ArrayAdapter<String> adapter;
	/**
	 * Holds every chosen condition until done. Keys are only added or replaced, so a field picked
	 * twice keeps its latest value.
	 */
	private Bundle  bundle;
	private View dec;
	/**
	 * Created once in onCreate and reused as the broadcast and result Intent. The local intent in
	 * onClick's add case shadows it, which is why the done case writes this.intent.
	 */
	private Intent intent;
	/**
	 * Harbor names in the order they were added, duplicates included. The adapter reads this list
	 * directly for count, items and rows, and the done case serializes it.
	 */
	private Vector<String> datalist=new Vector<String>();
	private String dateTime;
    /**
     * 时间选择器
     */
    private TimePopupWindow pwTime;
    private String district;
    private String harbors;
    private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dec = getWindow().getDecorView();
		// setContentView triggers onContentChanged, which binds the views. The bundle and intent
		// are created right after, before any click can reach listeners that use them.
		setContentView(R.layout.choose_condition);
		bundle=new Bundle();
		intent=new Intent();
		StatusBarCompat.compat(this, Color.parseColor("#1A428A")); 
	}
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		back = (TextView) findViewById(R.id.imageView1);
		back.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("船舶筛选");
		done = (TextView) findViewById(R.id.done);
		done.setOnClickListener(this);
		done.setText("完成");
		add = (ImageButton) findViewById(R.id.add);
		add.setOnClickListener(this);
		icon1 = (TextView) findViewById(android.R.id.icon1);
		list_view = (XListViewTow) findViewById(R.id.list_view);
		// The harbor list has no paging: pull refresh and pull load are both turned off.
		list_view.setPullLoadEnable(false);
		list_view.setPullRefreshEnable(false);
		icon2 = (TextView) findViewById(android.R.id.icon2);
		icon3 = (TextView) findViewById(android.R.id.icon);
		text1 = (TextView) findViewById(android.R.id.text1);
		text2 = (TextView) findViewById(android.R.id.text2);
		yujizhihou = (TextView) findViewById(R.id.yujizhihou);
		button1 = (TextView) findViewById(android.R.id.button1);
		button2 = (TextView) findViewById(android.R.id.button2);
		button3 = (TextView) findViewById(android.R.id.button3);
		paste = (TextView) findViewById(android.R.id.paste);
		primary = (TextView) findViewById(android.R.id.primary);
		progress = (TextView) findViewById(android.R.id.progress);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		clear = (Button) findViewById(R.id.clear);
		clear.setOnClickListener(this);
		icon1.setOnClickListener(this);
		icon2.setOnClickListener(this);
		icon3.setOnClickListener(this);
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		yujizhihou.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		paste.setOnClickListener(this);
		primary.setOnClickListener(this);
		progress.setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Switches on resultCode, not requestCode, so a reply is taken only when its result code
    	// is 10000. Once datalist holds 10 entries further picks are ignored, so it never exceeds
    	// 10. The case has no break and falls into default, which only breaks.
    	switch(resultCode){
    	case 10000:
    		if(null!=data&&datalist.size()!=10){
    			// id keeps only the latest pick, while each pick appends its district to datalist.
    			id = data.getStringExtra("id");
    			district = data.getStringExtra("district");
    			datalist.add(district);
    			if(null==adapter){
    				// Built once, on the first pick. The layout resource is -1, but getView
    				// inflates its own row, and getCount and getItem read datalist, so the
    				// adapter's own item storage is never used. Later picks only call
    				// notifyDataSetChanged.
    				adapter=new ArrayAdapter<String>(this, -1){
    					@Override
    					public android.view.View getView(final int position, android.view.View convertView, android.view.ViewGroup parent) {
    						convertView = getLayoutInflater().inflate(R.layout.choose_area_delete, null);
    						areaName = (TextView) convertView.findViewById(R.id.area);
    						delete = (ImageButton) convertView.findViewById(R.id.delete);
    						areaName.setText(datalist.get(position));
    						delete.setOnClickListener(new View.OnClickListener() {
    							
    							@Override
    							public void onClick(View v) {
    								// Removes by the position captured when this row was built.
    								// notifyDataSetChanged then rebuilds the rows, so their
    								// positions match datalist again.
    								datalist.remove(position);
    								adapter.notifyDataSetChanged();
    							}
    						}); 
    						return convertView;
    					}
    					@Override
    					public String getItem(int position) {
    						return datalist.get(position);
    					}
    					@Override
    					public int getCount() {
    						return datalist.size();
    					}
    				};
    				list_view.setAdapter(adapter);
    			}else{
    				adapter.notifyDataSetChanged();
    			}
    		}
    	default:
    		break;
    	}
    }
    
    @Override
	public void onClick(View v) {
    	// Each time view maps to a field number from 1 to 12, and setTime turns that number into a
    	// bundle key. For example, tapping icon2 calls setTime(2), which stores the pick under
    	// "expectArrive1".
    	switch (v.getId()) {
		case android.R.id.icon1:
			setTime(1);
			break;
		case android.R.id.icon2:
			setTime(2);
			break;
		//预计靠泊
		case android.R.id.icon:
			setTime(3);
			break;
		case android.R.id.text1:
			setTime(4);
			break;
		case android.R.id.text2:
			setTime(5);
			break;
		case R.id.yujizhihou:
			setTime(6);
			break;
		case android.R.id.button1:
			setTime(7);
			break;
		case android.R.id.button2:
			setTime(8);
			break;
		case android.R.id.button3:
			setTime(9);
			break;
		case android.R.id.paste:
			setTime(10);
			break;
		case android.R.id.primary:
			setTime(11);
			break;
		case android.R.id.progress:
			setTime(12);
			break;
		case R.id.imageView1:
			finish();
			break;
		// 选择区域
		case R.id.add:
			Intent intent = new Intent(this, ChooseAreaActivity.class);
			// ChooseAreaActivity's reply comes back through onActivityResult.
			startActivityForResult(intent, 10000);
			break;
			// 清空按钮
		case R.id.clear:
			// Status and the time values leave the bundle; the harbor list stays and is still
			// sent on done. clearCheck first fires the listener with the checked button's id,
			// which puts status back, so the bundle is cleared after it.
			radioGroup.clearCheck();
			bundle.clear();
			icon1.setText("");
			icon2.setText("");
			icon3.setText("");
			text1.setText("");
			text2.setText("");
			yujizhihou.setText("");
			button1.setText("");
			button2.setText("");
			button3.setText("");
			paste.setText("");
			primary.setText("");
			progress.setText("");
			break;
		// 完成
		case R.id.done:
			//把listview中所添加的港口信息转成字符串放进bundle
			harbors = StringUtil.listToString(datalist);
			bundle.putString("harbors", harbors);
			
			//放进意图
			this.intent.putExtras(bundle);
			//设置意图action
			this.intent.setAction("searchReceiver");
			//发送广播,并将意图传递出去，意图任然保存bundle
			LocalBroadcastManager.getInstance(this).sendBroadcast(this.intent);
			setResult(RESULT_OK, this.intent);
			finish();
			break;
		}
		// Every click is also passed to BaseActivity's onClick, including back and done after
		// finish().
		super.onClick(v);
	}
	private void setTime(final int timeField) {
        // A new popup is made on each tap, starting at the current time. Only the listener below,
        // bound to timeField, decides which view and key receive the pick.
        pwTime = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
        pwTime.setTime(new Date());
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // UILApplication.getTime formats the pick. The same string goes to the view and to
                // the bundle, replacing any earlier value under that key.
                dateTime = UILApplication.getTime(date); 
                switch (timeField) {
				case 1:
					icon1.setText(dateTime);
					bundle.putString("expectArrive", dateTime);
					break;
				case 2:
					icon2.setText(dateTime);
					bundle.putString("expectArrive1", dateTime);
					break;
				case 3:
					icon3.setText(dateTime);
					bundle.putString("expectBerthing", dateTime);
					break;
				case 4:
					text1.setText(dateTime);
					bundle.putString("expectBerthing1", dateTime);
					break;
				case 5:
					text2.setText(dateTime);
					bundle.putString("expectUnberthinge", dateTime);
					break;
				case 6:
					yujizhihou.setText(dateTime);
					bundle.putString("expectUnberthing1", dateTime);
					break;
				case 7:
					button1.setText(dateTime);
					bundle.putString("realArrive", dateTime);
					break;
				case 8:
					button2.setText(dateTime);
					bundle.putString("realArrive1", dateTime);
					break;
				case 9:
					button3.setText(dateTime);
					bundle.putString("realBerthing", dateTime);
					break;
				case 10:
					paste.setText(dateTime);
					bundle.putString("realBerthing1", dateTime);
					break;
				case 11:
					primary.setText(dateTime);
					bundle.putString("realUnberthing1", dateTime);
					break;
				case 12:
					progress.setText(dateTime);
					bundle.putString("realUnberthing", dateTime);
					break;

				// An unknown field number leaves both the views and the bundle unchanged.
				default:
					break;
				}
            }
        });
        //弹出时间选择界面
        pwTime.showAtLocation(dec, Gravity.BOTTOM, 0, 0,new Date());
    }
	// RadioGroup选择改变监听事件
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Buttons 1, 2 and 3 store status 4, 5 and 6. Any other id, including -1 for no
			// selection, leaves status as it is.
			switch (checkedId) {
			case R.id.radioButton1:
				//删除上一次的选中的状态
				bundle.remove("status");
				bundle.putInt("status", 4);
				break;
			case R.id.radioButton2:
				//删除上一次的选中的状态
				bundle.remove("status");
				bundle.putInt("status", 5);
				break;
			case R.id.radioButton3:
				//删除上一次的选中的状态
				bundle.remove("status");
				bundle.putInt("status", 6);
				
				break;
			default:
				break;
			}
		}
	};
}
