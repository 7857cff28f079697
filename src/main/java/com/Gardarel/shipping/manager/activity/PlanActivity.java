/*
 * Hosts a ship's task plan screen: it reads the ship id and name from the launching intent, shows
 * the name in the title and places a PlanLeftFragment into the fragment1 container. The fragment
 * receives the same id and name as arguments. Both header buttons simply close the screen.
 * showDialog is public so that other code holding this activity can open a selector. The picked
 * value, together with the ship id, name and the current arriveHarbor, is forwarded to
 * ShipNewActivity.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.fragment.PlanLeftFragment;
import com.Gardarel.shipping.manager.fragment.SelectorDialogFragment;
import com.Gardarel.shipping.manager.util.StatusBarCompat;

import java.util.ArrayList;

/**
 * 计划
 */

public class PlanActivity extends BaseActivity implements View.OnClickListener {
    private PlanLeftFragment planleftfragment;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public LinearLayout fragment2;
    private String shipsId;//获得船的id
    private String shipsName;//获得船的名字
    TextView imageView1;
    TextView done;
    LinearLayout rootlin;//底部布局
    public String arriveHarbor;//准备到达港口
    private TextView title_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmentactivityplan);
        StatusBarCompat.compat(this, Color.parseColor("#1A428A"));
        // Either extra may be null if the launcher left it out; both are read before initView
        // because the title text uses shipsName.
        shipsId = getIntent().getStringExtra("shipsId");
        shipsName = getIntent().getStringExtra("shipsName");
        initView();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // The same two values are passed on in a Bundle so the fragment reads them from its
        // arguments rather than from this activity.
        Bundle bundle = new Bundle();
        bundle.putString("shipsId", shipsId);
        bundle.putString("shipsName", shipsName);
        planleftfragment = new PlanLeftFragment();
        planleftfragment.setArguments(bundle);
        fragmentTransaction.add(R.id.fragment1, planleftfragment).commit();
    }

    public void initView() {
        imageView1 = (TextView) findViewById(R.id.imageView1);
        imageView1.setText("取消");
        fragment2 = (LinearLayout) findViewById(R.id.fragment2);
        done = (TextView) findViewById(R.id.done);
        done.setText("完成");
        rootlin = (LinearLayout) findViewById(R.id.rootlin);
        done.setOnClickListener(this);
        imageView1.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("任务计划:" + shipsName);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Cancel and done both just finish the activity; nothing is saved here.
            case R.id.imageView1:
                finish();
                break;
            case R.id.done:
                finish();
                break;
        }
    }

    //Dialog
    public void showDialog(ArrayList<String> data, String title) {
        final SelectorDialogFragment dialog = new SelectorDialogFragment(this);
        dialog.setData(data, title, new SelectorDialogFragment.OnSelectListener() {
            @Override
            public void onSelect(String id, final String value) {
                Intent newintent = new Intent(PlanActivity.this, ShipNewActivity.class);
                newintent.putExtra("SetStatus", value);
                newintent.putExtra("shipsId", shipsId);
                newintent.putExtra("shipsName", shipsName);
                // arriveHarbor is read when the user picks, not when the dialog opens, so
                // ShipNewActivity gets whatever the field holds at that moment, which may be null.
                newintent.putExtra("arriveHarbor", arriveHarbor);
                startActivity(newintent);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager().beginTransaction(), "selector");
    }
}
