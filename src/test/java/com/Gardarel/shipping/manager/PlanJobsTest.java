package com.Gardarel.shipping.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Gardarel.shipping.manager.activity.ChooseAreaActivity;
import com.Gardarel.shipping.manager.activity.ChooseConditionActivity;
import com.Gardarel.shipping.manager.activity.EnOutPortActivity;
import com.Gardarel.shipping.manager.activity.HomeActivity;
import com.Gardarel.shipping.manager.activity.PlanActivity;
import com.Gardarel.shipping.manager.activity.PortListActivity;
import com.Gardarel.shipping.manager.activity.RootHome2Activity;
import com.Gardarel.shipping.manager.activity.RootHomeActivity;
import com.Gardarel.shipping.manager.activity.ShipNewActivity;
import com.Gardarel.shipping.manager.activity.ShippingDynamicActivity;
import com.Gardarel.shipping.manager.fragment.HomeFragment;
import com.Gardarel.shipping.manager.model.Plan_list;
import com.Gardarel.shipping.manager.model.Port_list;
import com.Gardarel.shipping.manager.model.ShipSet;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.bigkoo.pickerview.TimePopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Navigation plans: the sailor's report, ship movements, the operating list and its filter, the timeline. */
public class PlanJobsTest extends AppTest {

    private String yangshan;
    private String nansha;
    private String star;
    private String moon;

    /**
     * The shipowner's fleet, newest first 海月号 (no plans) and 海星号 with two plans: 洋山港 (华东),
     * arrived and left, then 南沙港 (华南), not yet reached.
     */
    private HomeActivity fleet() {
        HomeActivity home = shipowner();
        yangshan = port("洋山港", "1");
        nansha = port("南沙港", "2");
        star = addShip("海星号");
        moon = addShip("海月号");
        String done = plan(star, yangshan, "shipment", "2026-05-01 08:00");
        report(done, "2", "2026-05-01 09:30");
        report(done, "6", "2026-05-02 18:00");
        plan(star, nansha, "unload", "2026-05-05 10:00");
        return home;
    }

    /** The sailor's image1 lists the plans of his own ship only, with the status backgrounds. */
    @Test
    public void sailorSeesOwnShipPlans() {
        fleet();
        plan(moon, nansha, "anchor", "2026-05-06 10:00");
        addEmployee("sailor", "sailor1", star);
        HomeActivity home = login("sailor1", "123456");
        click(tab(home), R.id.image1);
        RootHomeActivity root = next(home, RootHomeActivity.class);

        ListView plans = (ListView) root.findViewById(R.id.plan_lis);
        assertEquals(Arrays.asList("1", "2"), column(plans, R.id.plan_id));
        assertEquals(Arrays.asList("洋山港", "南沙港"), column(plans, R.id.plan_city));
        assertEquals(Arrays.asList("装货", "卸货"), column(plans, R.id.plan_name));
        assertEquals(R.drawable.y, background(row(plans, "洋山港")));
        assertEquals(R.drawable.x, background(row(plans, "南沙港")));

        // A failed refresh leaves no stale rows to tap; a failed load-more is asked for again.
        offline(() -> click(root, R.id.refresh));
        assertFalse(listed(plans, "洋山港"));
        click(root, R.id.refresh);
        row(plans, "洋山港");
        for (int i = 0; i < 9; i++) {
            plan(star, yangshan, "repair", "2026-06-01 08:00");
        }
        offline(() -> loadMore(plans));
        loadMore(plans);
        assertEquals(2 + 3, plans.getCount());
    }

    /**
     * A row opens the plan with the extras Id and sid; a reported time shows and is stored; the
     * real unberthing locks the plan, and a left plan shows its real arrival (not the expected one) read-only.
     */
    @Test
    public void sailorReportsPlanTimes() {
        fleet();
        addEmployee("sailor", "sailor1", star);
        HomeActivity home = login("sailor1", "123456");
        click(tab(home), R.id.image1);
        RootHomeActivity root = next(home, RootHomeActivity.class);
        ListView plans = (ListView) root.findViewById(R.id.plan_lis);

        tapRow(plans, "南沙港");
        Intent open = nextIntent(root, RootHome2Activity.class);
        assertEquals(star, open.getStringExtra("sid"));
        RootHome2Activity detail = start(RootHome2Activity.class, open);
        assertEquals("海星号 详情", text(detail, R.id.title));
        assertEquals("卸货", text(detail, R.id.shre_lv_item_plan));
        assertEquals("2026-05-05 10:00", text(detail, R.id.expectArrive));
        assertEquals("触摸选定时间", text(detail, R.id.realArrive));

        click(detail, R.id.item_realArrive);
        pick("2026-05-05 11:15");
        assertEquals("2026-05-05 11:15", text(detail, R.id.realArrive));
        assertEquals("2026-05-05 11:15", plans(star).get(1).RealArrive);
        click(detail, R.id.item_realUnberthing);
        pick("2026-05-06 20:00");
        assertEquals("未报", text(detail, R.id.expectBerthing));
        assertFalse(detail.findViewById(R.id.item_expectArrive).isEnabled());
        assertEquals("2026-05-06 20:00", plans(star).get(1).RealUnberthing);

        tapRow(plans, "洋山港");
        RootHome2Activity left = next(root, RootHome2Activity.class);
        assertEquals("2026-05-01 09:30", text(left, R.id.realArrive));
        assertEquals("未报", text(left, R.id.realBerthing));
        assertFalse(left.findViewById(R.id.item_realBerthing).isEnabled());

        // With a shipsName extra the plan loads as well.
        RootHome2Activity named = start(RootHome2Activity.class, open.putExtra("shipsName", "海星号"));
        assertEquals("海星号 详情", text(named, R.id.title));
        assertEquals("2026-05-05 10:00", text(named, R.id.expectArrive));
    }

    /**
     * The shipowner's image1 lists the ships; a ship's plans take a reported time; a left plan reads
     * 未报; a search without hit shows 没结果哦.
     */
    @Test
    public void shipownerRecordsShipMovements() {
        HomeActivity home = fleet();
        plan(star, port("舟山港", "1"), "shipment", "2026-05-09 10:00");
        click(tab(home), R.id.image1);
        ShippingDynamicActivity ships = next(home, ShippingDynamicActivity.class);
        assertEquals("公司隶属船舶动态", text(ships, R.id.title));
        ListView list = (ListView) ships.findViewById(R.id.shippingdynamic_lv);
        assertEquals(Arrays.asList("海月号", "海星号"), column(list, R.id.ship_name));

        tapRow(list, "海星号");
        EnOutPortActivity port = next(ships, EnOutPortActivity.class);
        assertEquals("海星号 详情", text(port, R.id.title));
        ListView plans = (ListView) port.findViewById(R.id.enoutport_lv);
        assertEquals("未报", text(row(plans, "洋山港"), R.id.expectBerthing));
        click(row(plans, "南沙港"), R.id.item_realBerthing);
        pick("2026-05-05 14:00");
        assertEquals("2026-05-05 14:00", text(row(plans, "南沙港"), R.id.realBerthing));
        assertEquals("2026-05-05 14:00", plans(star).get(1).RealBerthing);
        // 南沙港's real unberthing locks its row; after 洋山港 is gone, that row shows 舟山港, still open.
        click(row(plans, "南沙港"), R.id.item_realUnberthing);
        pick("2026-05-06 20:00");
        call(l -> RequestsManger.deleteplan(app, plans(star).get(0).Id, l));
        click(port, R.id.refresh);
        click(row(plans, "舟山港"), R.id.item_realBerthing);
        pick("2026-05-09 12:00");
        assertEquals("2026-05-09 12:00", plans(star).get(1).RealBerthing);

        for (int i = 3; i <= 11; i++) {
            addShip("海" + i + "号");
        }
        click(ships, R.id.search);
        offline(() -> loadMore(list));
        loadMore(list);
        waitUntil("page 1", () -> list.getAdapter().getCount() == 11 + 2);

        type(ships, R.id.key, "不存在的船");
        ships.findViewById(R.id.search).performClick();
        assertEquals(list.getAdapter().getCount(), list.getCount());
        settle();
        assertTrue(shows(ships, "没结果哦"));
    }

    /** Shore staff see the operating list, find a ship by name, and a nonsense name gives 没结果哦. */
    @Test
    public void staffBrowsesAndSearchesOperatingShips() {
        fleet();
        addEmployee("bankStaff", "clerk", "");
        HomeActivity home = login("clerk", "123456");
        click(home, R.id.lin2);
        View operating = tab(home);
        ListView list = (ListView) operating.findViewById(R.id.shippingdynamic_lv);
        assertEquals(Arrays.asList("海月号", "海星号"), column(list, R.id.ship_name));
        assertEquals(Arrays.asList("散货船", "散货船"), column(list, R.id.ship_type));

        type(operating, R.id.key, "海星");
        click(operating, R.id.search);
        assertEquals(Arrays.asList("海星号"), column(list, R.id.ship_name));

        type(operating, R.id.key, "zzz");
        click(operating, R.id.search);
        assertTrue(shows(home, "没结果哦"));
    }

    /**
     * Status, a time bound and an area from ChooseAreaActivity replace the operating list with the
     * matching ships; 清空 takes the picked status and times out again, so the next 完成 lists every ship.
     */
    @Test
    public void filterShipsByCondition() {
        HomeActivity home = fleet();
        String gull = addShip("海鸥号");
        report(plan(gull, yangshan, "shipment", "2026-05-03 08:00"), "2", "2026-05-03 09:00");
        click(home, R.id.lin2);
        View operating = tab(home);
        ListView list = (ListView) operating.findViewById(R.id.shippingdynamic_lv);

        click(operating, R.id.ship_state);
        ChooseConditionActivity filter = next(home, ChooseConditionActivity.class);
        assertEquals("船舶筛选", text(filter, R.id.title_text));
        click(filter, R.id.radioButton2);
        click(filter, android.R.id.icon1);
        pick("2026-04-01 00:00");
        assertEquals("2026-04-01 00:00", text(filter, android.R.id.icon1));
        click(filter, R.id.add);
        pickRow(filter, ChooseAreaActivity.class, R.id.selectListView, "华东");
        assertTrue(shows(filter, "华东"));
        click(filter, R.id.done);
        assertTrue(filter.isFinishing());
        waitUntil("filtered list", () -> column(list, R.id.ship_name).equals(Arrays.asList("海鸥号")));
        // The filter has no pages: no load-more of the unfiltered list under it.
        assertFalse(shows(operating, "查看更多"));

        click(operating, R.id.ship_state);
        ChooseConditionActivity again = next(home, ChooseConditionActivity.class);
        click(again, R.id.radioButton2);
        click(again, android.R.id.icon1);
        pick("2030-01-01 00:00");
        click(again, R.id.clear);
        assertEquals("", text(again, android.R.id.icon1));
        click(again, R.id.done);
        List<String> all = Arrays.asList("海鸥号", "海月号", "海星号");
        waitUntil("whole list", () -> column(list, R.id.ship_name).equals(all));

        click(home, R.id.lin1);
        click(fragment(home, HomeFragment.class).getView(), R.id.image1);
        ShippingDynamicActivity ships = next(home, ShippingDynamicActivity.class);
        click(ships, R.id.ship_state);
        Intent request = nextIntent(ships, ChooseConditionActivity.class);
        ChooseConditionActivity chooser = start(ChooseConditionActivity.class, request);
        click(chooser, R.id.radioButton2);
        click(chooser, R.id.done);
        returnResult(ships, request, chooser);
        ListView shipList = (ListView) ships.findViewById(R.id.shippingdynamic_lv);
        waitUntil("filtered ships", () -> column(shipList, R.id.ship_name).equals(Arrays.asList("海鸥号")));
    }

    /**
     * An operating row opens the ship's timeline: plans between 新增 and 起始, three at a time; a ship
     * without plans shows nonedata, whose noneadd asks for the ship's state.
     */
    @Test
    public void viewPlanTimeline() {
        HomeActivity home = fleet();
        click(home, R.id.lin2);
        ListView list = (ListView) tab(home).findViewById(R.id.shippingdynamic_lv);

        tapRow(list, "海星号");
        PlanActivity plan = next(home, PlanActivity.class);
        assertEquals("任务计划:海星号", text(plan, R.id.title_text));
        assertEquals(Arrays.asList("洋山港", "南沙港", "新增"), buttons(plan));
        click(plan, R.id.up);
        assertEquals(Arrays.asList("起始", "洋山港", "南沙港"), buttons(plan));

        // Without the list the arrows stay off.
        PlanActivity[] failed = new PlanActivity[1];
        offline(() -> failed[0] = timeline(star, "海星号").get());
        assertFalse(failed[0].findViewById(R.id.up).isEnabled());

        tapRow(list, "海月号");
        PlanActivity empty = next(home, PlanActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nonedata).getVisibility());
        click(empty, R.id.noneadd);
        View selector = selector(empty);
        assertTrue(shows(selector, "海月号当前状态"));
        assertTrue(shows(selector, "在正常运营中"));
        assertTrue(shows(selector, "在停运状态中"));
    }

    /**
     * A plan button opens its times (a left plan locked); a changed time shows and is stored; 删除
     * removes the plan and the timeline reloads from its last three rows, even after a scroll.
     */
    @Test
    public void changeAndDeletePlan() {
        fleet();
        plan(star, port("舟山港", "1"), "shipment", "2026-05-09 10:00");
        PlanActivity plan = timeline(star, "海星号").get();
        click(plan, R.id.up);
        assertEquals(Arrays.asList("洋山港", "南沙港", "舟山港"), buttons(plan));
        tapButton(plan, "洋山港");
        assertEquals("装货", text(plan, R.id.fragmentjihua));
        assertEquals("2026-05-01 09:30", text(plan, R.id.realArrive));
        assertEquals("未报", text(plan, R.id.expectBerthing));
        assertFalse(plan.findViewById(R.id.expectArrive).isEnabled());

        // A pane replaced before its plan comes back leaves that reply alone.
        ListView timeline = (ListView) plan.findViewById(R.id.list_view);
        View first = row(timeline, "舟山港").findViewById(R.id.btn_item);
        View second = row(timeline, "洋山港").findViewById(R.id.btn_item);
        SystemClock.sleep(600);
        first.performClick();
        SystemClock.sleep(600);
        second.performClick();
        settle();
        SystemClock.sleep(600);
        tapButton(plan, "南沙港");
        assertEquals("卸货", text(plan, R.id.fragmentjihua));
        assertEquals("2026-05-05 10:00", text(plan, R.id.expectArrive));
        click(plan, R.id.realArrive);
        pick("2026-05-05 11:20");
        assertEquals("2026-05-05 11:20", text(plan, R.id.realArrive));
        assertEquals("2026-05-05 11:20", plans(star).get(1).RealArrive);

        click(plan, R.id.delete);
        assertEquals("删除成功", toast());
        assertNull(plan.getSupportFragmentManager().findFragmentById(R.id.fragment2));
        assertEquals(Arrays.asList("洋山港", "舟山港", "新增"), buttons(plan));
        click(plan, R.id.up);
        assertEquals(Arrays.asList("起始", "洋山港", "舟山港"), buttons(plan));
        click(plan, R.id.down);
        assertEquals(Arrays.asList("洋山港", "舟山港", "新增"), buttons(plan));
        assertEquals(2, plans(star).size());
    }

    /**
     * 新增 on an operating ship opens DoingFragment; done without a voyage is refused; voyage, port,
     * time, 卸货 and a confirmed next port with a repair add two plans and close the screen; the
     * timeline, three rows before, now scrolls.
     */
    @Test
    public void addPlanForOperatingShip() {
        fleet();
        plan(moon, nansha, "unload", "2026-05-05 10:00");
        PlanActivity plan = timeline(moon, "海月号").get();
        assertFalse(plan.findViewById(R.id.up).isEnabled());
        tapButton(plan, "新增");
        // A screen left before its plan list comes back leaves that reply alone.
        tapRow(find(selector(plan), ListView.class), "在正常运营中");
        Robolectric.buildActivity(ShipNewActivity.class, nextIntent(plan, ShipNewActivity.class)).setup().pause().stop().destroy();
        settle();
        SystemClock.sleep(600);
        tapButton(plan, "新增");
        ShipNewActivity add = choose(plan, "在正常运营中");
        assertEquals("运营状态设置", text(add, R.id.title_text));
        assertEquals("前往[南沙港]执行计划", text(add, R.id.text2));

        click(add, R.id.done);
        assertEquals("设置船舶信息不完整", toast());
        type(add, R.id.voyage1, "V0508");
        click(add, R.id.port_end_run_rl);
        pickRow(add, PortListActivity.class, R.id.portlist_lv, "洋山港");
        assertEquals("洋山港", text(add, R.id.port_end_run));
        click(add, R.id.portend_time_run_rl);
        pick("2026-05-08 07:00");
        click(add, R.id.toport_end_run_rl);
        pickRow(add, PortListActivity.class, R.id.portlist_lv, "南沙港");
        click(add, R.id.portend_unload_rd_run);
        click(add, R.id.xiuchuan);
        click(add, R.id.done);

        assertTrue(add.isFinishing());
        List<Plan_list.Plan> plans = plans(moon);
        assertEquals(3, plans.size());
        assertEquals("V0508", plans.get(1).voyage);
        assertEquals("洋山港", plans.get(1).arriveHarbor);
        assertEquals("unload", plans.get(1).executePlan);
        assertEquals("2026-05-08 07:00", plans.get(1).ExpectArrive);
        assertEquals("南沙港", plans.get(2).arriveHarbor);
        assertEquals("repair", plans.get(2).executePlan);
        settle();
        click(plan, R.id.up);
        assertEquals(Arrays.asList("南沙港", "洋山港", "南沙港"), buttons(plan));
    }

    /**
     * The noneadd button on a laid-up ship opens FinishFragment; port, time and 抛锚 add a laid-up plan, and
     * the timeline shows it.
     */
    @Test
    public void addPlanForLaidUpShip() {
        fleet();
        PlanActivity plan = timeline(moon, "海月号").get();
        click(plan, R.id.noneadd);
        ShipNewActivity add = choose(plan, "在停运状态中");
        click(add, R.id.port_end_norun_rl);
        pickRow(add, PortListActivity.class, R.id.portlist_lv, "洋山港");
        assertEquals("洋山港", text(add, R.id.port_end_norun));
        click(add, R.id.portend_time_norun_rl);
        pick("2026-06-01 09:00");
        click(add, R.id.baoting_rd_norun);
        click(add, R.id.toport_cancel_norun);
        click(add, R.id.done);

        assertTrue(add.isFinishing());
        Plan_list.Plan added = plans(moon).get(0);
        assertEquals("anchor", added.executePlan);
        Ship_list ships = call(l -> RequestsManger.getShipList(app, 0, false, "海月号", l));
        assertEquals("Unoprating", ships.content.get(0).status);
        assertEquals("洋山港", added.arriveHarbor);
        assertEquals("2026-06-01 09:00", added.ExpectArrive);
        assertEquals(View.GONE, plan.findViewById(R.id.nonedata).getVisibility());
        assertEquals(Arrays.asList("起始", "洋山港", "新增"), buttons(plan));
    }

    /**
     * Timeline rules: when the newest plan is a resale or breaking, 新增 only toasts and opens no selector;
     * an older resale does not block; 起始 opens no plan pane.
     */
    @Test
    public void resoldOrBrokenShipTakesNoNewPlan() {
        shipowner();
        String port = port("洋山港", "1");
        String sold = addShip("海鸥号");
        plan(sold, port, "shipment", "2026-05-01 08:00");
        plan(sold, port, "resell", "2026-05-02 08:00");
        String broken = addShip("海燕号");
        plan(broken, port, "breaking", "2026-05-01 08:00");
        String resold = addShip("海鹰号");
        plan(resold, port, "resell", "2026-05-01 08:00");
        plan(resold, port, "shipment", "2026-05-02 08:00");

        for (String ship : Arrays.asList(sold, broken)) {
            ActivityController<PlanActivity> controller = timeline(ship, "船");
            ShadowToast.reset();
            tapButton(controller.get(), "新增");
            assertEquals("该船舶已经转卖或拆船，无法继续进行设置", toast());
            assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("selector"));
            controller.pause().stop().destroy();
        }

        ActivityController<PlanActivity> controller = timeline(broken, "海燕号");
        tapButton(controller.get(), "起始");
        assertNull(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment2));
        controller.pause().stop().destroy();

        PlanActivity plan = timeline(resold, "海鹰号").get();
        tapButton(plan, "新增");
        assertTrue(shows(selector(plan), "海鹰号当前状态"));
    }

    // ---- data through the app's own calls, as the logged-in shipowner

    private String port(String name, String district) {
        call(l -> RequestsManger.addPort(app, name, "上海", district, false, l));
        Port_list ports = call(l -> RequestsManger.findPortsList(app, 0, false, name, l));
        return ports.content.get(0).id;
    }

    /** Adds a plan without a next leg; returns its id. */
    private String plan(String shipId, String portId, String executePlan, String expectArrive) {
        ShipSet set = new ShipSet();
        set.setShipId(shipId);
        set.setStatus("operating");
        set.setExecutePlan(executePlan);
        set.setArriveHarbor(portId);
        set.setVoyage("V01");
        set.setExpectArrive(expectArrive);
        set.setIsConfirm("Unconfirmed");
        call(l -> RequestsManger.navigationPlanAdd(app, set, false, l));
        List<Plan_list.Plan> plans = plans(shipId);
        return plans.get(plans.size() - 1).Id;
    }

    /** Reports one of the six times (contentType "1".."6") of a plan. */
    private void report(String planId, String contentType, String time) {
        call(l -> RequestsManger.navigationPlanUpdate(app, planId, null, contentType, time, false, l));
    }

    private List<Plan_list.Plan> plans(String shipId) {
        Plan_list plans = call(l -> RequestsManger.GetnavigationPlanList(app, 0, "99", shipId, false, l));
        return plans.content;
    }

    // ---- screens

    /** The view of the tab that HomeActivity shows last. */
    private static View tab(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.viewPager).getView();
    }

    private ActivityController<PlanActivity> timeline(String shipsId, String shipsName) {
        Intent intent = new Intent(app, PlanActivity.class);
        intent.putExtra("shipsId", shipsId);
        intent.putExtra("shipsName", shipsName);
        ActivityController<PlanActivity> controller = Robolectric.buildActivity(PlanActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** The texts of the timeline buttons, top to bottom. */
    private static List<String> buttons(PlanActivity plan) {
        return column((ListView) plan.findViewById(R.id.list_view), R.id.btn_item);
    }

    private static void tapButton(PlanActivity plan, String text) {
        row((ListView) plan.findViewById(R.id.list_view), text).findViewById(R.id.btn_item).performClick();
        settle();
    }

    /** The content of the state selector that PlanActivity shows. */
    private static View selector(PlanActivity plan) {
        DialogFragment selector = (DialogFragment) plan.getSupportFragmentManager().findFragmentByTag("selector");
        return selector.getDialog().getWindow().getDecorView();
    }

    /** Picks a state in the selector and returns the ShipNewActivity it opens. */
    private static ShipNewActivity choose(PlanActivity plan, String state) {
        tapRow(find(selector(plan), ListView.class), state);
        Intent intent = nextIntent(plan, ShipNewActivity.class);
        assertEquals(state, intent.getStringExtra("SetStatus"));
        return start(ShipNewActivity.class, intent);
    }

    /** Opens the picker screen that `from` started, taps the row and hands its result back to `from`. */
    private static void pickRow(Activity from, Class<? extends Activity> picker, int listId, String text) {
        Intent request = nextIntent(from, picker);
        Activity child = start(picker, request);
        tapRow((ListView) child.findViewById(listId), text);
        assertTrue(child.isFinishing());
        returnResult(from, request, child);
    }

    /** Sets the time picker that the last tap opened and taps its 确定. */
    private void pick(String time) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        LocalDateTime at = LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        ((TimePopupWindow) popup).setTime(Date.from(at.atZone(ZoneId.systemDefault()).toInstant()));
        Button ok = (Button) ((ViewGroup) popup.getContentView()).getChildAt(0);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        settle();
    }

    // ---- lists

    /** One column's texts over the rows that the list shows. */
    private static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(id);
            if (cell != null && cell.isShown()) {
                texts.add(((TextView) cell).getText().toString());
            }
        }
        return texts;
    }

    private static int background(View row) {
        return shadowOf(row.findViewById(R.id.plan_set).getBackground()).getCreatedFromResId();
    }

}
