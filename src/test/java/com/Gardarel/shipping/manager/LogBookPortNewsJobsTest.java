package com.Gardarel.shipping.manager;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.Gardarel.shipping.manager.activity.ArticleListActivity;
import com.Gardarel.shipping.manager.activity.HomeActivity;
import com.Gardarel.shipping.manager.activity.LogBookActivity;
import com.Gardarel.shipping.manager.activity.NewsHtmlActivity;
import com.Gardarel.shipping.manager.activity.Operation_news;
import com.Gardarel.shipping.manager.activity.PortListActivity;
import com.Gardarel.shipping.manager.fragment.LogBookFragment;
import com.Gardarel.shipping.manager.model.LogBook_list;
import com.Gardarel.shipping.manager.model.Port_list;
import com.Gardarel.shipping.manager.model.ShipSet;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.widget.XListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log book, ports, announcements, news and the position report. */
public class LogBookPortNewsJobsTest extends AppTest {

    private String shipId, ningbo, shanghai;

    /** A company with ship 海星号 and ports 宁波港 / 上海港; its sailor sailor1 is logged in. */
    private HomeActivity sailor() {
        shipownerWithPorts();
        addEmployee("sailor", "sailor1", shipId);
        return login("sailor1", "123456");
    }

    private void shipownerWithPorts() {
        shipowner();
        shipId = addShip("海星号");
        ningbo = port("宁波港", "浙江省");
        shanghai = port("上海港", "上海市");
    }

    private String port(String name, String province) {
        call(l -> RequestsManger.addPort(app, name, province, "1", false, l));
        Port_list ports = call(l -> RequestsManger.findPortsList(app, 0, false, name, l));
        return ports.content.get(0).id;
    }

    /** An entry from 宁波港 to 上海港 of the sailor's ship, saved with the app's own call. */
    private void addEntry(String time, String state, String course, String weather) {
        LogBook_list.LogBook book = new LogBook_list().new LogBook();
        book.createtime = time;
        book.shipstatus = state;
        book.Longitude = "121.55";
        book.latitude = "29.87";
        book.startport = ningbo;
        book.endport = shanghai;
        book.course = course;
        book.weather = weather;
        book.cabin = "满舱";
        book.Beside = "";
        call(l -> RequestsManger.addLogBook(app, book, false, shipId, l));
    }

    /** The first page of the ship's log book, read back with the app's own call. */
    private LogBook_list entries() {
        return call(l -> RequestsManger.getLogBookList(app, 0, false, shipId, l));
    }

    /** Taps a tile of HomeFragment (the bottom bar of HomeActivity reuses the ids image1..4). */
    private static void tile(HomeActivity home, int id) {
        click(home.getSupportFragmentManager().getFragments().get(0).getView(), id);
    }

    /** The sailor's way in: HomeFragment image2 opens LogBookActivity with no extras. */
    private LogBookActivity openLogBook(HomeActivity home) {
        tile(home, R.id.image2);
        return next(home, LogBookActivity.class);
    }

    private static View form(LogBookActivity book) {
        return fragment(book, LogBookFragment.class).getView();
    }

    private static View list(LogBookActivity book) {
        return book.logBookListfm.getView();
    }

    private static ListView rows(LogBookActivity book) {
        return (ListView) list(book).findViewById(R.id.logbook_lv);
    }

    /** Taps the item of a list whose text (a port's name) equals value. */
    private static void tapItem(ListView list, String value) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            String name = item instanceof Port_list.Port ? ((Port_list.Port) item).portName : String.valueOf(item);
            if (value.equals(name)) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + value);
    }

    /** Picks value in the shown SelectorDialogFragment; returns how many choices it offered. */
    private static int choose(FragmentActivity activity, String value) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("selector");
        ListView list = find(dialog.getDialog().getWindow().getDecorView(), ListView.class);
        int count = list.getAdapter().getCount();
        tapItem(list, value);
        return count;
    }

    /** Taps a port box of the form, picks the port in PortListActivity and hands its result back. */
    private static void pickPort(LogBookActivity book, int boxId, String name) {
        click(form(book), boxId);
        Intent request = nextIntent(book, PortListActivity.class);
        PortListActivity ports = start(PortListActivity.class, request);
        tapItem((ListView) ports.findViewById(R.id.portlist_lv), name);
        assertTrue(ports.isFinishing());
        returnResult(book, request, ports);
    }

    /** Fills every field of the add/edit form, the ports picked through PortListActivity. */
    private static void fill(LogBookActivity book, String state, String course, String weather) {
        View form = form(book);
        click(form, R.id.logb_edit_item_state);
        choose(book, state);
        type(form, R.id.logb_lv_item_longitude, "122.10");
        type(form, R.id.logb_lv_item_dimension, "30.05");
        pickPort(book, R.id.logb_lv_item_from, "宁波港");
        pickPort(book, R.id.logb_lv_item_to, "上海港");
        type(form, R.id.logb_lv_item_course, course);
        type(form, R.id.logb_lv_item_weather, weather);
        type(form, R.id.logb_lv_item_water, "半舱");
    }

    private static void done(LogBookActivity book, String expectedToast) {
        click(form(book), R.id.done);
        waitUntil(expectedToast, () -> expectedToast.equals(toast()));
        settle();
    }

    /** The sailor's log book lists the own ship's entries with time, state label and ports. */
    @Test
    public void sailorSeesTheShipsLogBook() {
        HomeActivity home = sailor();
        addEntry("2016-05-01 12:30", "航行", "东北", "晴");
        addEntry("2016-05-02 08:00", "停靠", "西南", "小雨");
        LogBookActivity book = openLogBook(home);
        View first = row(rows(book), "时间：2016-05-02 08:00");
        View second = row(rows(book), "时间：2016-05-01 12:30");
        assertEquals("停靠", text(first, R.id.logb_lv_item_state));
        assertEquals("航行", text(second, R.id.logb_lv_item_state));
        assertEquals("宁波港", text(second, R.id.logb_lv_item_from));
        assertEquals("上海港", text(second, R.id.logb_lv_item_to));
        assertEquals("晴", text(second, R.id.logb_lv_item_weather));
        // LogBookActivity reads the last location without asking at run time, which on a device only
        // works under the install-time permission model (target SDK 22 or lower).
        assertTrue(app.getApplicationInfo().targetSdkVersion <= 22);
    }

    /** No weather says "请检查"; a full form saves ("保存成功") and lists; the next form has no ports. */
    @Test
    public void sailorAddsALogBookEntry() {
        LogBookActivity book = openLogBook(sailor());
        click(list(book), R.id.add);
        fill(book, "停靠", "东北", "");
        done(book, "请检查");

        type(form(book), R.id.logb_lv_item_weather, "晴");
        done(book, "保存成功");
        View saved = row(rows(book), "东北");
        assertEquals("停靠", text(saved, R.id.logb_lv_item_state));
        assertEquals("宁波港", text(saved, R.id.logb_lv_item_from));
        assertEquals("上海港", text(saved, R.id.logb_lv_item_to));
        assertEquals("半舱", text(saved, R.id.logb_lv_item_water));

        // The ports picked for the saved entry are gone with their names.
        click(list(book), R.id.add);
        View form = form(book);
        type(form, R.id.logb_lv_item_longitude, "122.10");
        type(form, R.id.logb_lv_item_dimension, "30.05");
        type(form, R.id.logb_lv_item_course, "正北");
        type(form, R.id.logb_lv_item_weather, "阴");
        type(form, R.id.logb_lv_item_water, "空舱");
        done(book, "请检查");
        assertEquals(1, entries().content.size());
    }

    /** After a load-more, saving an entry reloads the list from page 0. */
    @Test
    public void savingAfterLoadMoreReloadsTheFirstPage() {
        HomeActivity home = sailor();
        for (int i = 1; i <= 6; i++) {
            addEntry("2016-05-0" + i + " 08:00", "航行", "航向" + i, "晴");
        }
        LogBookActivity book = openLogBook(home);
        assertEquals(5, book.logBookListfm.list_datas.size());
        // A failed load-more leaves the page to the next one.
        offline(() -> loadMore(rows(book)));
        assertEquals(5, book.logBookListfm.list_datas.size());
        loadMore(rows(book));
        waitUntil("page 1", () -> book.logBookListfm.list_datas.size() == 6);

        click(list(book), R.id.add);
        fill(book, "正常", "新航向", "晴");
        done(book, "保存成功");
        assertEquals(5, book.logBookListfm.list_datas.size());
        assertEquals("新航向", book.logBookListfm.list_datas.get(0).course);
        row(rows(book), "新航向");
    }

    /**
     * Edit shows "编辑日志" and the entry's time; changed state, weather and ports save as "修改成功";
     * the next 写日志 form is titled 新增日志 again.
     */
    @Test
    public void sailorEditsALogBookEntry() {
        HomeActivity home = sailor();
        addEntry("2016-05-01 12:30", "航行", "东北", "晴");
        LogBookActivity book = openLogBook(home);
        click(row(rows(book), "时间：2016-05-01 12:30"), R.id.edit);
        View form = form(book);
        assertEquals("编辑日志", text(form, R.id.title));
        assertEquals("2016-05-01 12:30", text(form, R.id.logb_lv_item_date));
        assertEquals("晴", text(form, R.id.logb_lv_item_weather));

        click(form, R.id.logb_edit_item_state);
        choose(book, "偏航");
        type(form, R.id.logb_lv_item_weather, "大雾");
        pickPort(book, R.id.logb_lv_item_from, "上海港");
        pickPort(book, R.id.logb_lv_item_to, "宁波港");
        done(book, "修改成功");
        View edited = row(rows(book), "时间：2016-05-01 12:30");
        assertEquals("偏航", text(edited, R.id.logb_lv_item_state));
        assertEquals("大雾", text(edited, R.id.logb_lv_item_weather));
        assertEquals("上海港", text(edited, R.id.logb_lv_item_from));
        assertEquals(1, entries().content.size());
        // Ports picked for a new entry that was left are not sent with the next edit.
        click(list(book), R.id.add);
        pickPort(book, R.id.logb_lv_item_from, "宁波港");
        pickPort(book, R.id.logb_lv_item_to, "上海港");
        book.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        click(row(rows(book), "时间：2016-05-01 12:30"), R.id.edit);
        done(book, "请检查");
        assertEquals("上海港", entries().content.get(0).startport);
        click(form, R.id.imageView1);
        click(list(book), R.id.add);
        assertEquals("新增日志", text(form(book), R.id.title));
    }

    /** Delete asks "确认删除此日志"; tv_ok removes that entry only. */
    @Test
    public void sailorDeletesALogBookEntry() {
        HomeActivity home = sailor();
        addEntry("2016-05-01 12:30", "航行", "东北", "晴");
        addEntry("2016-05-02 08:00", "停靠", "西南", "小雨");
        LogBookActivity book = openLogBook(home);
        click(row(rows(book), "时间：2016-05-01 12:30"), R.id.delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除此日志", text(confirm.getWindow().getDecorView(), R.id.tv_title));
        click(confirm.getWindow().getDecorView(), R.id.tv_ok);
        waitUntil("row gone", () -> book.logBookListfm.list_datas.size() == 1);
        settle();
        assertFalse(shows(list(book), "时间：2016-05-01 12:30"));
        assertTrue(shows(list(book), "时间：2016-05-02 08:00"));
        LogBook_list left = entries();
        assertEquals("2016-05-02 08:00", left.content.get(0).changetime);
        assertEquals(1, left.content.size());
    }

    /** Taps row `title` of a news list and returns the NewsHtmlActivity it opens. */
    private static NewsHtmlActivity openArticle(Operation_news news, String title) {
        XListView list = find(news.getWindow().getDecorView(), XListView.class);
        View row = row(list, title);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return next(news, NewsHtmlActivity.class);
    }

    /** The image3 tile lists the announcements under "公示公告"; a tap opens one with its title. */
    @Test
    public void readAnnouncements() {
        HomeActivity home = shipowner();
        tile(home, R.id.image3);
        ArticleListActivity articles = next(home, ArticleListActivity.class);
        assertEquals("公示公告", text(articles, R.id.title_text));
        assertTrue(shows(articles, "关于船舶年检的公告"));
        assertTrue(shows(articles, "港口收费标准公示"));
        NewsHtmlActivity article = openArticle(articles, "港口收费标准公示");
        assertEquals("港口收费标准公示", text(article, R.id.title_text));
        assertEquals("<p>港口作业收费标准自七月一日起执行新标准。</p>", article.getIntent().getStringExtra("html"));
    }

    /** The image4 tile lists the operation news under "运营消息"; a tap opens one with its title. */
    @Test
    public void readOperationNews() {
        HomeActivity home = sailor();
        tile(home, R.id.image4);
        Operation_news news = next(home, Operation_news.class);
        assertEquals("运营消息", text(news, R.id.title_text));
        assertTrue(shows(news, "宁波舟山港开通新航线"));
        assertTrue(shows(news, "台风季船舶安全提示"));
        NewsHtmlActivity article = openArticle(news, "台风季船舶安全提示");
        assertEquals("台风季船舶安全提示", text(article, R.id.title_text));
    }

    /** Ports are listed and searched ("zzz": "没结果哦"); with a ship its plans show above; a tap returns the port. */
    @Test
    public void searchAndPickAPort() {
        shipownerWithPorts();
        ShipSet plan = new ShipSet();
        plan.setShipId(shipId);
        plan.setStatus("operating");
        plan.setArriveHarbor(ningbo);
        plan.setExecutePlan("unload");
        plan.setVoyage("V001 & V002");
        plan.setExpectArrive("2016-05-10 08:00");
        plan.setIsConfirm("cancel");
        call(l -> RequestsManger.navigationPlanAdd(app, plan, false, l));

        // As DoingFragment's arrival-port box opens it.
        Intent intent = new Intent(app, PortListActivity.class).putExtra("requestCode", 2).putExtra("shipsId", shipId);
        PortListActivity ports = start(PortListActivity.class, intent);
        View above = ports.findViewById(R.id.port_above);
        assertTrue(above.isShown());
        assertTrue(shows(above, "V001 & V002"));
        View portList = ports.findViewById(R.id.portlist_lv);
        assertTrue(shows(portList, "宁波港"));
        assertTrue(shows(portList, "上海港"));
        type(ports, R.id.key, "宁波");
        offline(() -> click(ports, R.id.search));
        assertFalse(shows(portList, "宁波港"));

        type(ports, R.id.key, "zzz");
        click(ports, R.id.search);
        assertEquals("没结果哦", toast());
        type(ports, R.id.key, "上海");
        click(ports, R.id.search);
        assertTrue(shows(portList, "上海港"));
        assertFalse(shows(portList, "宁波港"));

        tapItem((ListView) portList, "上海港");
        assertTrue(ports.isFinishing());
        assertEquals(2, shadowOf(ports).getResultCode());
        assertEquals(shanghai, shadowOf(ports).getResultIntent().getStringExtra("portId"));
        assertEquals("上海港", shadowOf(ports).getResultIntent().getStringExtra("portName"));
    }

    /**
     * Add needs a name ("港口名不能为空"), then saves name, province and area; a second add offers the same
     * choices; an area left empty is not the one picked before.
     */
    @Test
    public void addAPort() {
        shipowner();
        // As LogBookFragment's start-port box opens it.
        Intent intent = new Intent(app, PortListActivity.class).putExtra("requestCode", 1);
        PortListActivity ports = start(PortListActivity.class, intent);
        click(ports, R.id.add);
        waitUntil("add-port dialog", () -> ports.addPortDialog != null && ports.addPortDialog.isShowing());
        View dialog = ports.addPortDialog.getWindow().getDecorView();
        click(dialog, R.id.submit1);
        assertTrue(shows(dialog, "港口名不能为空"));

        type(dialog, R.id.leavemsg, "舟山港");
        click(dialog, R.id.logb_eate);
        assertEquals(6, choose(ports, "浙江省"));
        click(dialog, R.id.logb_area);
        assertEquals(5, choose(ports, "长江沿线"));
        assertEquals("浙江省", text(dialog, R.id.shengshi));
        click(dialog, R.id.submit1);
        assertFalse(ports.addPortDialog.isShowing());
        View portList = ports.findViewById(R.id.portlist_lv);
        waitUntil("new port listed", () -> shows(portList, "舟山港"));
        assertTrue(shows(portList, "浙江省"));

        // Provinces and districts are not doubled by a second add.
        click(ports, R.id.add);
        waitUntil("second dialog", () -> ports.addPortDialog.isShowing());
        View again = ports.addPortDialog.getWindow().getDecorView();
        click(again, R.id.logb_eate);
        assertEquals(6, choose(ports, "上海市"));
        click(again, R.id.logb_area);
        assertEquals(5, choose(ports, "华东"));
        click(again, R.id.cancel);

        // The next dialog starts with no area, so 华东, picked in the cancelled one, is not sent.
        click(ports, R.id.add);
        waitUntil("third dialog", () -> ports.addPortDialog.isShowing());
        View third = ports.addPortDialog.getWindow().getDecorView();
        type(third, R.id.leavemsg, "嵊泗港");
        click(third, R.id.submit1);
        waitUntil("third port listed", () -> shows(portList, "嵊泗港"));
        assertEquals("", district("嵊泗港"));

        // A failed add leaves no stale rows.
        ListView list = (ListView) portList;
        click(ports, R.id.add);
        waitUntil("fourth dialog", () -> ports.addPortDialog.isShowing());
        type(ports.addPortDialog.getWindow().getDecorView(), R.id.leavemsg, "岱山港");
        offline(() -> click(ports.addPortDialog.getWindow().getDecorView(), R.id.submit1));
        assertEquals(2, list.getCount());

        // An add after a search lists every port; the next page, even after a failed try, comes once.
        for (int i = 10; i < 22; i++) {
            String name = "港" + i;
            call(l -> RequestsManger.addPort(app, name, "浙江省", "1", false, l));
        }
        type(ports, R.id.key, "港2");
        click(ports, R.id.search);
        click(ports, R.id.add);
        waitUntil("fifth dialog", () -> ports.addPortDialog.isShowing());
        type(ports.addPortDialog.getWindow().getDecorView(), R.id.leavemsg, "岱山港");
        click(ports.addPortDialog.getWindow().getDecorView(), R.id.submit1);
        waitUntil("reload", () -> list.getCount() == 2 + 13);
        offline(() -> loadMore(list));
        loadMore(list);
        assertEquals("岱山港", ((Port_list.Port) list.getItemAtPosition(list.getCount() - 2)).portName);
        click(ports, R.id.add);
        waitUntil("sixth dialog", () -> ports.addPortDialog.isShowing());
        click(ports.addPortDialog.getWindow().getDecorView(), R.id.cancel);
        loadMore(list);
        assertEquals(2 + 15, list.getCount());
    }

    /** The area id stored for a port; the app's Port model does not read it back, so the reply is read raw. */
    private String district(String portName) {
        JSONArray ports = JSON.parseObject(get(service.url() + "?methodName=findPorts&sessionid=" + app.getSessionId()))
                .getJSONArray("content");
        for (int i = 0; i < ports.size(); i++) {
            if (portName.equals(ports.getJSONObject(i).getString("portName"))) {
                return ports.getJSONObject(i).getString("district");
            }
        }
        throw new AssertionError("no port " + portName);
    }

    /** A sailor's login starts PlayService, which sends the last fix with updateLat; without a fix it sends nothing. */
    @Test
    public void sailorLoginReportsTheShipPosition() {
        shipowner();
        shipId = addShip("海星号");
        addEmployee("sailor", "sailor1", shipId);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(121.55);
        fix.setLatitude(29.87);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        login("sailor1", "123456");
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PlayService.class.getName(), start.getComponent().getClassName());
        PlayService play = Robolectric.buildService(PlayService.class, start).create().startCommand(0, 1).get();
        assertFalse(shadowOf(play).isStoppedBySelf());
        waitUntil("updateLat reply", () -> shadowOf(play).isStoppedBySelf());
        // The app's models read no position back, so the service's reply for the ship is read raw.
        String ship = get(service.url() + "?methodName=shipIdByship&sessionid=" + app.getSessionId() + "&ShipId=" + shipId);
        assertTrue(ship, ship.contains("\"longitude\":\"121.55\"") && ship.contains("\"latitude\":\"29.87\""));

        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        PlayService noFix = Robolectric.buildService(PlayService.class, start).create().startCommand(0, 2).get();
        assertTrue(shadowOf(noFix).isStoppedBySelf());
    }

    private static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
