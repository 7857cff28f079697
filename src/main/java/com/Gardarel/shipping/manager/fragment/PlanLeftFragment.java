/*
 * Shows one ship's plans as a three-row window that can be stepped up and down, with a car image
 * sliding along it. After binding, it asks the server for a value and passes it into a second
 * request for the plan list. It then wraps the plans between an 起始 row and a 新增 row, reverses them
 * and shows three at a time. The arrows move that window by rewriting the shared visiblePlans
 * list, and num tracks its place. An 'update' broadcast reloads everything, and 'factivity' either
 * opens the add dialog or shows a detail fragment in the host's second pane.
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.PlanActivity;
import com.Gardarel.shipping.manager.adapter.PlanLeftAdapter;
import com.Gardarel.shipping.manager.model.Plan_list;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.CityZone;
import com.Gardarel.shipping.manager.util.MyListView;
import com.Gardarel.shipping.manager.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

public class PlanLeftFragment extends Fragment implements View.OnClickListener, PlanLeftAdapter.PlanCallBack {
    @Bind(R.id.up)
    ImageView up;
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.down)
    ImageView down;
    @Bind(R.id.nonedata)
    LinearLayout nonedata;
    @Bind(R.id.noneadd)
    Button noneadd;
    @Bind(R.id.car)
    ImageView car;
    /**
     * Full list after loading: the plans reversed, with the 新增 row at index 0 and the 起始 row last,
     * so higher indexes lie further up the screen.
     */
    private LinkedList<Plan_list.Plan> list_plan = new LinkedList<>();
    private PlanActivity activity;
    private String shipsId;
    private String shipsName;
    /**
     * Size of list_plan including both added rows; it is the upper bound when paging up.
     */
    private int numTotal;
    /**
     * One more than the list_plan index of the bottom row shown; it starts at 1 because the first
     * window is indexes 0 to 2.
     */
    private int num = 1;
    /**
     * The very list handed to the adapter, so paging edits it in place and calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    private ArrayList<Plan_list.Plan> visiblePlans = new ArrayList<>();
    private PlanLeftAdapter adapter;
    private View view;
    private LinearLayout fragment2;
    private FragmentManager fragmentManager;
    /**
     * True until the first detail fragment is shown, so the second pane's layout params are set
     * only once.
     */
    private boolean firstReplace = true;
    private String total;

    /**
     * Slides the given view down by the list's current height over three seconds. When it ends,
     * continueCarAnimation starts an identical slide, and that one calls back here, so the car
     * loops for as long as the animations keep finishing.
     */
    public void startCarAnimation(final View v) {
        final TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                0, listView.getHeight());
        translateAnimation.setDuration(3000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                continueCarAnimation(v);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.setAnimation(translateAnimation);
        translateAnimation.startNow();
    }

    /**
     * Mirror of startCarAnimation that hands control back to it on end; together the pair keeps
     * the loop going without a repeat count.
     */
    public void continueCarAnimation(final View v) {
        final TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                0, listView.getHeight());
        translateAnimation.setDuration(3000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startCarAnimation(v);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.setAnimation(translateAnimation);
        translateAnimation.startNow();
    }

    /**
     * The host must be a PlanActivity, or the cast throws; its fragment manager and second-pane
     * layout are kept for replacefragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (PlanActivity) context;
        fragmentManager = activity.fragmentManager;
        fragment2 = activity.fragment2;
    }

    /**
     * Needs arguments carrying shipsId and shipsName. The receivers can be registered here because
     * onAttach has already set activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        shipsId = bundle.getString("shipsId");
        shipsName = bundle.getString("shipsName");
        initBroadCast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so after the first time the same
        // layout is re-bound rather than inflated again.
        if (view == null) {
            view = inflater.inflate(R.layout.plan, null);
        }
        ButterKnife.bind(this, view);
        activity.initView();
        // Loading starts only after binding, since getTotal disables the up and down views right
        // away.
        getTotal();

        up.setOnClickListener(this);
        down.setOnClickListener(this);
        return view;
    }

    /**
     * 初始化广播，监听内容
     */
    private void initBroadCast() {
        // Both receivers are registered on the activity and removed again in onDestroy, so they
        // live for the whole life of the fragment, not just while its view exists.
        IntentFilter factivity = new IntentFilter();
        factivity.addAction("factivity");
        activity.registerReceiver(factivityReceiver, factivity);
        IntentFilter update = new IntentFilter();
        update.addAction("update");
        activity.registerReceiver(updatereciver, update);

    }

    private BroadcastReceiver factivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A true extra keyed 新增 means the 新增 row was chosen; otherwise the intent carries a
            // plan id and execute plan to show in detail. The harbour is stored on the activity in
            // both cases.
            boolean add = intent.getBooleanExtra("新增", false);
            String arriveHarbor = intent.getStringExtra("arriveHarbor");
            activity.arriveHarbor = arriveHarbor;
            if (add) {
                //当是新增时，接收广播
                Plan_list.Plan plan = list_plan.get(1);
                if (TextUtils.equals(StringUtil.converjihua(plan.executePlan), "转卖") || TextUtils.equals(StringUtil.converjihua(plan.executePlan), "拆船")) {
                    Toast.makeText(activity, "该船舶已经转卖或拆船，无法继续进行设置", Toast.LENGTH_SHORT).show();
                } else {
                    activity.showDialog(CityZone.getSetZone(), shipsName + "当前状态");
                }
            } else {
                String id = intent.getStringExtra("id");
                String executePlan = intent.getStringExtra("executePlan");
                //跳Fragment
                replacefragment(id, executePlan);
            }
        }
    };
    /**
     * 接收更新广播，刷新数据
     */
    private BroadcastReceiver updatereciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // visiblePlans must be emptied here because the load only appends the first window to
            // it; without this the old rows would be shown along with the new ones. num is reset
            // to match that fresh first window.
            list_plan.clear();
            visiblePlans.clear();
            num = 1;
            getTotal();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(factivityReceiver);
        activity.unregisterReceiver(updatereciver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void getTotal() {
        // The arrows wait for the list that this load brings.
        up.setEnabled(false);
        down.setEnabled(false);
        // The first request's content becomes total, which http then passes into the plan list
        // request, so the two calls always run in this order. On error the arrows stay disabled.
        RequestsManger.findTop(activity, shipsId, new RequestListener<BaseJson>() {
            @Override
            public void onSuccess(BaseJson s) {
                total = s.content;
                http();
            }

            @Override
            public void onError(String code, String message) {
                Toast.makeText(activity, "请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void http() {
        RequestsManger.GetnavigationPlanList(activity, 0, total, shipsId, false, new PlanlistRequest());
    }

    class PlanlistRequest implements RequestListener<Plan_list> {

        @Override
        public void onSuccess(Plan_list plan_list) {
            // The views are unbound once the screen is left.
            if (listView == null) {
                return;
            }
            // The total is compared as text, so only the exact string 0 shows the empty state; in
            // that case list_plan and the list view keep whatever they held.
            if (TextUtils.equals(plan_list.total, "0")) {
                //没有计划，显示无数据图标
                nonedata.setVisibility(View.VISIBLE);
                up.setEnabled(false);
                down.setEnabled(false);
                noneadd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //添加计划
                        activity.showDialog(CityZone.getSetZone(), shipsName + "当前状态");
                    }
                });
            } else {
                //存在计划，显示list
                list_plan.clear();
                // list_plan is refilled from scratch, so a repeat load does not duplicate plans.
                list_plan.addAll(plan_list.content);

                if (nonedata.getVisibility() == View.VISIBLE) {
                    nonedata.setVisibility(View.GONE);
                }
                //添加头尾布局
                Plan_list.Plan head = new Plan_list().new Plan();
                head.arriveHarbor = "起始";
                Plan_list.Plan tail = new Plan_list().new Plan();
                tail.arriveHarbor = "新增";
                list_plan.addFirst(head);
                list_plan.addLast(tail);
                // Example: plans A, B, C become 起始, A, B, C, 新增 and then, reversed, 新增, C, B, A,
                // 起始, giving numTotal 5.
                Collections.reverse(list_plan);
                numTotal = list_plan.size();
                //当总数大于3，上下滚动三行
                if (list_plan.size() > 3) {
                    visiblePlans.add(list_plan.get(0));
                    visiblePlans.add(list_plan.get(1));
                    visiblePlans.add(list_plan.get(2));
                    up.setEnabled(true);
                    down.setEnabled(true);
                    up.setImageResource(R.drawable.up2_icon);
                } else {
                    //当总数不大于三项，上下滚动不启动
                    for (Plan_list.Plan plan : list_plan) {
                        visiblePlans.add(plan);
                    }
                    up.setEnabled(false);
                    down.setEnabled(false);
                    up.setImageResource(R.drawable.up1_icon);
                    down.setImageResource(R.drawable.down1_icon);
                }
                // Reversing the window puts the lowest index at the bottom, so 新增 is the last row
                // shown and 起始 appears at the top once reached.
                Collections.reverse(visiblePlans);
                adapter = new PlanLeftAdapter(activity, visiblePlans, PlanLeftFragment.this);
                listView.setAdapter(adapter);
                //车的动画，等列表排好、有了高度再开始
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        startCarAnimation(car);
                    }
                });
            }
        }

        @Override
        public void onError(String code, String message) {
            Toast.makeText(activity, "请稍后重试", Toast.LENGTH_SHORT).show();
            // The views may already be unbound after the screen was left, hence the null check
            // before touching the arrows.
            if (listView == null) {
                return;
            }
            up.setEnabled(false);
            down.setEnabled(false);
        }
    }

    /**
     * @param position 当前listview的第一项的位置
     * @param size    数据源的数量
     * @return 向上滚动后要显示的数据位置
     */
    private int[] computeUpIndexes(int position, int size) {
        if (position == 0) {
            position = 1;
            num = 1;
        }
        int indexes[];
        if (position + 2 < size) {
            // 后面还有至少三项，取连续三项
            indexes = new int[]{position,
                    position + 1,
                    position + 2};
        } else {
            // 取到数据末尾的剩余项
            indexes = new int[size - position];
            indexes[0] = position;
            for (int i = 0; i < indexes.length - 1; i++) {
                indexes[i + 1] = position + i + 1;
            }
        }
        return indexes;
    }

    /**
     * @param position 当前位置
     * @return 向下滚动后要显示的数据位置
     */
    private int[] computeDownIndexes(int position) {
        return new int[]{position - 2, position - 1, position};
    }

    @Override
    public void onClick(View v) {
        int[] indexes;
        switch (v.getId()) {
            case R.id.up:
                // Highlights are cleared first because the rows are about to show other plans.
                clear();
                // The top visible row's first child holds the harbour text; once it reads 起始 the
                // window is already at the top, so only the arrow icon changes.
                LinearLayout layout = (LinearLayout) listView.getChildAt(0);
                Button topButton = (Button) layout.getChildAt(0);
                String s = topButton.getText().toString().trim();
                if (TextUtils.equals(s, "起始")) {
                    up.setImageResource(R.drawable.up1_icon);
                } else {
                    down.setImageResource(R.drawable.down2_icon);

                    indexes = computeUpIndexes(num, numTotal);
                    Log.e("numup", num + "");
                    visiblePlans.clear();
                    // computeUpIndexes used the old num, which is the new bottom index; raising it
                    // keeps num one above the bottom row shown.
                    num++;

                    for (int i = 0; i < indexes.length; i++) {
                        visiblePlans.add(list_plan.get(indexes[i]));
                    }
                    Collections.reverse(visiblePlans);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.down:
                clear();
                // Index 2 is the third and lowest row of the full window that paging needs;
                // reading 新增 there means the bottom has been reached.
                LinearLayout layout2 = (LinearLayout) listView.getChildAt(2);
                Button bottomButton = (Button) layout2.getChildAt(0);
                String s2 = bottomButton.getText().toString().trim();
                if (TextUtils.equals(s2, "新增")) {
                    down.setImageResource(R.drawable.down1_icon);
                } else {
                    up.setImageResource(R.drawable.up2_icon);

                    indexes = computeDownIndexes(num);
                    Log.e("numdown", num + "");
                    visiblePlans.clear();

                    for (int i = 0; i < indexes.length; i++) {
                        visiblePlans.add(list_plan.get(indexes[i]));
                    }
                    // num is lowered only after the indexes are built, keeping it one above the
                    // new bottom row; from 2, the window 0, 1, 2 leaves num at 1.
                    num--;

                    Collections.reverse(visiblePlans);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Builds a detail fragment for one plan, passing the ship's id and name and the plan's id and
     * execute plan, then swaps it into the host's second pane.
     */
    private void replacefragment(String id, String name) {
        PlanRightFragment planrightfragment = new PlanRightFragment();
        Bundle args = new Bundle();
        args.putString("shipsId", shipsId);
        args.putString("shipsName", shipsName);
        args.putString("id", id);
        args.putString("executePlan", name);
        planrightfragment.setArguments(args);
        // On the first call the pane gets zero width with weight 1.2 plus margins, so it takes its
        // share of the row beside this list; later calls keep those params.
        if (firstReplace) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1.2f;
            lp.leftMargin = 5;
            lp.topMargin = 100;
            fragment2.setLayoutParams(lp);
        }
        fragmentManager.beginTransaction().replace(R.id.fragment2, planrightfragment).commit();
        firstReplace = false;
    }

    /**
     * Resets the first child of every row now on screen to the plain background; rows that are not
     * LinearLayouts are skipped.
     */
    public void clear() {
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (listView.getChildAt(i) instanceof LinearLayout) {
                LinearLayout child = (LinearLayout) listView.getChildAt(i);
                child.getChildAt(0).setBackgroundResource(R.drawable.btn_tttwo);

            }
        }
    }

    /**
     * Adapter callback: clears all rows, then highlights the clicked view, so only one row looks
     * selected at a time.
     */
    @Override
    public void click(View v, int poistion) {
        clear();
        v.setBackgroundResource(R.drawable.btn_tt);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the fields are null, which the null checks in PlanlistRequest rely on
        // when a response arrives late.
        ButterKnife.unbind(this);
    }
}
