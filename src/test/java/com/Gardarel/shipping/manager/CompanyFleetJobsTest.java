/*
 * Runs the shipowner's Company and Fleet screens end to end under Robolectric. Each test logs in
 * through an AppTest helper and seeds data with RequestsManger calls. It then clicks and types in
 * the real activities and fragments, and checks both what the screens show and what the server
 * returns afterwards. Screens that report back are driven in pairs: nextIntent captures the intent
 * the caller started, start builds the target from it, and returnResult joins the finished target
 * to that request. Replies are awaited with waitUntil or settle rather than assumed, and the
 * private helpers at the end open tabs, lists and ship screens and add companies, ships and holds.
 */
package com.Gardarel.shipping.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.Gardarel.shipping.manager.activity.CompanyInfoActivity;
import com.Gardarel.shipping.manager.activity.GcompanyInfoActivity;
import com.Gardarel.shipping.manager.activity.GpersonInfoActivity;
import com.Gardarel.shipping.manager.activity.HomeActivity;
import com.Gardarel.shipping.manager.activity.RelateActivity;
import com.Gardarel.shipping.manager.activity.SailorActivity;
import com.Gardarel.shipping.manager.activity.SailorInfoActivity;
import com.Gardarel.shipping.manager.activity.SelectCompanyActivity;
import com.Gardarel.shipping.manager.activity.Ship_InfoActivity;
import com.Gardarel.shipping.manager.activity.ShippingDynamicActivity;
import com.Gardarel.shipping.manager.fragment.CoFragmentOne;
import com.Gardarel.shipping.manager.fragment.CoFragmentTwo;
import com.Gardarel.shipping.manager.fragment.CompanyFragment;
import com.Gardarel.shipping.manager.fragment.FleetFragment;
import com.Gardarel.shipping.manager.model.CompanyInfo;
import com.Gardarel.shipping.manager.model.HoldList;
import com.Gardarel.shipping.manager.model.Register;
import com.Gardarel.shipping.manager.model.Sailor;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.net.RequestsManger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shipowner's Company tab (company, sailors, shore staff, related companies) and Fleet tab. */
public class CompanyFleetJobsTest extends AppTest {

    /** The Company tab shows the company's name, province and manager. */
    @Test
    public void companyTabShowsTheCompany() {
        HomeActivity home = shipowner();
        View company = companyTab(home);
        // The name, province and manager values are the ones the shipowner helper registers, so
        // they show only after companyTab has waited for the first load.
        assertEquals("远洋航运", text(company, R.id.companyName));
        assertEquals("上海", text(company, R.id.registerProvince));
        assertEquals("张经理", text(company, R.id.managerName));
        assertEquals("13800000000", text(company, R.id.managerPhone));
        // A reply that comes after the view is gone is dropped.
        CompanyFragment fragment = fragment(home, CompanyFragment.class);
        // http starts a fresh load and the fragment is detached before its reply arrives, so
        // settle delivers that reply to a fragment with no view. The test has no assertion here
        // and passes as long as settling raises nothing.
        fragment.http();
        home.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        settle();
    }

    /** Both pages of the company details are saved by 保存 and the Company tab reloads them. */
    @Test
    public void companyDetailsAreSaved() {
        HomeActivity home = shipowner();
        View company = companyTab(home);
        // Tapping the name opens the two-page details screen; the captured intent is kept so its
        // result can later be returned to the tab.
        click(company, R.id.companyName);
        Intent request = nextIntent(home, CompanyInfoActivity.class);
        CompanyInfoActivity info = start(CompanyInfoActivity.class, request);
        View one = fragment(info, CoFragmentOne.class).getView();
        View two = fragment(info, CoFragmentTwo.class).getView();
        assertEquals("远洋航运", text(one, R.id.companyName));
        type(one, R.id.companyNum, "91310000X");
        // button1 on the first page moves to the second page, which must then be shown with the
        // stored manager already filled in.
        click(one, android.R.id.button1);
        assertTrue(two.isShown());
        assertEquals("张经理", text(two, R.id.managerName));
        type(two, R.id.managerPhone, "13912345678");
        // Both edits (registration number on page one, phone on page two) must reach the server
        // from the single 保存 on page one.
        click(two, R.id.imageView1);
        click(one, R.id.done);

        waitUntil("saved", info::isFinishing);
        assertEquals("修改成功", toast());
        returnResult(home, request, info);
        // The tab reloads only after the result is returned, so the wait is keyed to the new
        // registration number appearing rather than to a fixed delay.
        waitUntil("reload", () -> text(company, R.id.registerNumber).equals("91310000X"));
        assertEquals("13912345678", text(company, R.id.managerPhone));
        assertEquals("远洋航运", text(company, R.id.companyName));
        // Recreating the details screen must leave exactly two fragments, one per page; re-adding
        // them on recreate would give four.
        CompanyInfoActivity turned = Robolectric.buildActivity(CompanyInfoActivity.class, request).setup().recreate().get();
        assertEquals(2, turned.getSupportFragmentManager().getFragments().size());
    }

    /** The sailor list, a search, an unknown name, and a new sailor bound to a picked ship. */
    @Test
    public void sailorIsAddedWithAShip() {
        HomeActivity home = shipowner();
        // Two ships are added so the picker has a choice; only the second id is kept, to check the
        // sailor was bound to the ship that was tapped.
        addShip("海丰1号");
        String shipId = addShip("海丰2号");
        addEmployee("sailor", "sailor1", "");
        SailorActivity sailors = staffList(home, R.id.newseller_one);
        ListView list = (ListView) sailors.findViewById(R.id.sail_ListView);
        assertEquals("船员管理", text(sailors, R.id.title_text));
        // row waits for the seeded sailor, whose listed name is the 李 prefix plus the account name
        // given to addEmployee.
        row(list, "李sailor1");

        click(sailors, R.id.done);
        Intent request = nextIntent(sailors, SailorInfoActivity.class);
        SailorInfoActivity info = start(SailorInfoActivity.class, request);
        assertEquals("船员详情", text(info, R.id.title_text));
        type(info, R.id.userName, "sailor2");
        type(info, R.id.phone, "13700000002");
        type(info, R.id.username, "张三");
        type(info, R.id.email1, "zhang@example.com");
        click(info, R.id.fleet_id);
        Intent pick = nextIntent(info, ShippingDynamicActivity.class);
        // The ship picker is opened with the extra intent set to 10; the test pins that value
        // because the picker is started this way only from the sailor form.
        assertEquals(10, pick.getIntExtra("intent", 0));
        ShippingDynamicActivity ships = start(ShippingDynamicActivity.class, pick);
        tapRow((ListView) ships.findViewById(R.id.shippingdynamic_lv), "海丰2号");
        returnResult(info, pick, ships);
        // After the picked ship returns, the field shows the ship's name while the saved record
        // holds its id, checked below through getEmployeeList.
        assertEquals("海丰2号", text(info, R.id.fleet_id));
        click(info, R.id.done1);
        waitUntil("added", info::isFinishing);
        assertEquals("保存成功", toast());
        returnResult(sailors, request, info);
        row(list, "张三");
        assertTrue(listed(list, "李sailor1"));
        // The server is asked directly, by the real name 张三, to prove the ship id was stored and
        // not just the label in the form.
        Sailor added = call(l -> RequestsManger.getEmployeeList(app, "sailor", 0, "张三", false, l));
        assertEquals(shipId, added.content.get(0).shipsId);

        type(sailors, R.id.key, "张三");
        sailors.findViewById(R.id.search).performClick();
        // Checked right after the click and before any reply: the ListView's cached count must
        // still match its adapter, which fails if the search changed the adapter's data without
        // notifying the list.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        settle();
        waitUntil("search", () -> !listed(list, "李sailor1"));
        assertTrue(listed(list, "张三"));
        type(sailors, R.id.key, "王五");
        click(sailors, R.id.search);
        // An unmatched name both empties the list and shows the empty-result text 没有结果哦.
        waitUntil("no hit", () -> shows(sailors, "没有结果哦"));
        assertFalse(listed(list, "张三"));

        // sailor3 to sailor11 bring the total to 11 with the two earlier ones, so the list needs
        // more than its first page.
        for (int i = 3; i <= 11; i++) {
            addEmployee("sailor", "sailor" + i, "");
        }
        type(sailors, R.id.key, "");
        click(sailors, R.id.search);
        // The first load-more fails offline; the second must ask for that same page again, and the
        // wait for 11 entries in list_Data proves nothing was skipped or repeated.
        offline(() -> loadMore(list));
        loadMore(list);
        waitUntil("page 1", () -> sailors.list_Data.size() == 11);
    }

    /** A tapped sailor is edited (the real name is saved and listed), another is deleted. */
    @Test
    public void sailorIsEditedAndDeleted() {
        HomeActivity home = shipowner();
        addEmployee("sailor", "sailor1", "");
        addEmployee("sailor", "sailor2", "");
        SailorActivity sailors = staffList(home, R.id.newseller_one);
        ListView list = (ListView) sailors.findViewById(R.id.sail_ListView);

        tapRow(list, "李sailor1");
        Intent request = nextIntent(sailors, SailorInfoActivity.class);
        SailorInfoActivity info = start(SailorInfoActivity.class, request);
        // The form fills in from the server, so the test waits for the real name before checking
        // that the account name is shown but disabled in edit mode.
        waitUntil("loaded", () -> text(info, R.id.username).equals("李sailor1"));
        assertEquals("sailor1", text(info, R.id.userName));
        assertFalse(info.findViewById(R.id.userName).isEnabled());
        type(info, R.id.username, "王船长");
        type(info, R.id.email1, "wang@example.com");
        click(info, R.id.done1);
        waitUntil("edited", info::isFinishing);
        assertEquals("修改成功", toast());
        returnResult(sailors, request, info);
        row(list, "王船长");
        assertFalse(listed(list, "李sailor1"));
        // Neither the old real name nor the bare account name may remain, so the row is
        // relabelled, not duplicated.
        assertFalse(listed(list, "sailor1"));

        // The delete button sits inside the row; answer presses the positive button of the confirm
        // dialog and returns its message.
        click(row(list, "李sailor2"), R.id.sail_delete);
        assertEquals("确定删除", answer(DialogInterface.BUTTON_POSITIVE));
        waitUntil("deleted", () -> shows(sailors, "删除成功"));
        // The 删除成功 message comes first and the list reload after it, hence two separate waits.
        waitUntil("reload", () -> !listed(list, "李sailor2"));
        assertTrue(listed(list, "王船长"));
    }

    /** After a reset the sailor logs in with 123456 again. */
    @Test
    public void sailorPasswordIsReset() {
        shipowner();
        addEmployee("sailor", "sailor1", addShip("海丰1号"));
        // The sailor first logs in with the default 123456 and changes it to sea789 through
        // memberedit, so a later login with 123456 works only if the reset really happened.
        login("sailor1", "123456");
        call(l -> RequestsManger.memberedit(app, "sea789", "sea789", l));
        // The owner logs back in with its own password before opening the sailor list, since the
        // session now belongs to the sailor.
        SailorActivity sailors = staffList(login("owner", "pass1"), R.id.newseller_one);
        ListView list = (ListView) sailors.findViewById(R.id.sail_ListView);

        click(row(list, "李sailor1"), R.id.sail_update);
        // sail_update is the row's reset button; its confirm message states that the password goes
        // back to 123456.
        assertEquals("重置密码后,会对该帐号登录密码还原为123456", answer(DialogInterface.BUTTON_POSITIVE));
        waitUntil("reset", () -> shows(sailors, "修改成功"));
        login("sailor1", "123456");
    }

    /** A shore employee is added with both contact numbers, which the details screen shows. */
    @Test
    public void shoreStaffIsAddedWithContactNumbers() {
        HomeActivity home = shipowner();
        addEmployee("bankStaff", "clerk1", "");
        // The same SailorActivity serves shore staff when opened from newseller_two, which the
        // title 岸职员工管理 confirms.
        SailorActivity staff = staffList(home, R.id.newseller_two);
        ListView list = (ListView) staff.findViewById(R.id.sail_ListView);
        assertEquals("岸职员工管理", text(staff, R.id.title_text));
        row(list, "李clerk1");

        click(staff, R.id.done);
        Intent request = nextIntent(staff, SailorInfoActivity.class);
        SailorInfoActivity info = start(SailorInfoActivity.class, request);
        assertEquals("岸职员工详情", text(info, R.id.title_text));
        type(info, R.id.userName, "clerk2");
        type(info, R.id.phone, "13700000003");
        type(info, R.id.username, "赵会计");
        type(info, R.id.line_phone, "021-5555");
        type(info, R.id.total_phone, "021-6666");
        click(info, R.id.fleet_id);
        // On a shore-staff form the ship field starts no picker, unlike the sailor form.
        assertNull(shadowOf(info).peekNextStartedActivity());
        click(info, R.id.done1);
        waitUntil("added", info::isFinishing);
        returnResult(staff, request, info);

        tapRow(list, "赵会计");
        SailorInfoActivity view = next(staff, SailorInfoActivity.class);
        // Reopening the added employee must show both contact numbers from the server, not from
        // the form just closed.
        waitUntil("loaded", () -> text(view, R.id.line_phone).equals("021-5555"));
        assertEquals("021-6666", text(view, R.id.total_phone));
        assertTrue(listed(list, "李clerk1"));
    }

    /** Related companies are added, searched, viewed read-only and deleted. */
    @Test
    public void relatedCompaniesAreManaged() {
        RelateActivity relate = relateList(shipowner());
        ListView list = (ListView) relate.findViewById(R.id.selectListView);
        // A fresh shipowner starts with no related companies, so the empty-result text is shown
        // before any add.
        assertTrue(shows(relate, "没有结果哦"));
        addRelatedCompany(relate, "东海物流");
        addRelatedCompany(relate, "南洋贸易");
        row(list, "东海物流");

        tapRow(list, "南洋贸易");
        GcompanyInfoActivity view = next(relate, GcompanyInfoActivity.class);
        waitUntil("loaded", () -> text(view, R.id.companyName).equals("南洋贸易"));
        assertEquals("浙江", text(view, R.id.companyProvince));
        // A related company opened from its row is read-only: the save button is gone and the name
        // field is disabled.
        assertEquals(View.GONE, view.findViewById(R.id.done1).getVisibility());
        assertFalse(view.findViewById(R.id.companyName).isEnabled());

        click(row(list, "东海物流"), R.id.company_delete);
        assertEquals("确定删除", answer(DialogInterface.BUTTON_POSITIVE));
        waitUntil("deleted", () -> shows(relate, "删除成功"));
        waitUntil("reload", () -> !listed(list, "东海物流"));
        // A third company is added after the delete so the search has a non-matching row left to
        // filter out.
        addRelatedCompany(relate, "北方航运");
        type(relate, R.id.key, "南洋");
        relate.findViewById(R.id.search).performClick();
        // As in the sailor search, the list's count must match the adapter at the moment of the
        // click.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        settle();
        waitUntil("search", () -> !listed(list, "北方航运"));
        assertTrue(listed(list, "南洋贸易"));
    }

    /** A person company adds a related person and edits it; the list shows the change. */
    @Test
    public void relatedPersonIsAddedAndEdited() {
        // A person-type account is registered directly, with an idCard document, so its related
        // list opens GpersonInfoActivity instead of the company form.
        Register register = new Register();
        register.setLegalName("陈船东");
        register.setProvince("福建");
        register.setDocument_type("idCard");
        register.setDocument("350200199001010011");
        register.setaName("陈船东");
        register.setaPhone("13600000000");
        register.setUsername("person1");
        register.setPassword("pass2");
        register.setPasswordagin("pass2");
        call(l -> RequestsManger.regiest(app, register, l));
        RelateActivity relate = relateList(login("person1", "pass2"));
        ListView list = (ListView) relate.findViewById(R.id.selectListView);

        click(relate, R.id.done);
        Intent request = nextIntent(relate, GpersonInfoActivity.class);
        GpersonInfoActivity add = start(GpersonInfoActivity.class, request);
        type(add, R.id.companyName, "林一");
        type(add, R.id.companyProvince, "福建");
        ((Spinner) add.findViewById(R.id.spinner)).setSelection(1);
        // Spinner position 1 picks the document type; it must come back as position 1 when the row
        // is reopened for editing.
        type(add, R.id.document, "D12345");
        type(add, R.id.address, "厦门");
        // settle lets the spinner selection be delivered to the activity before 保存 reads the form.
        settle();
        click(add, R.id.done);
        waitUntil("added", add::isFinishing);
        returnResult(relate, request, add);

        tapRow(list, "林一");
        request = nextIntent(relate, GpersonInfoActivity.class);
        GpersonInfoActivity edit = start(GpersonInfoActivity.class, request);
        waitUntil("loaded", () -> text(edit, R.id.document).equals("D12345"));
        // The edit screen waits for the document number before checking the spinner, because both
        // fill in from the same server reply.
        assertEquals(1, ((Spinner) edit.findViewById(R.id.spinner)).getSelectedItemPosition());
        type(edit, R.id.companyName, "林二");
        click(edit, R.id.done);
        waitUntil("edited", edit::isFinishing);
        returnResult(relate, request, edit);
        row(list, "林二");
        // The renamed person replaces the old row rather than being added beside it.
        assertFalse(listed(list, "林一"));
    }

    /** The fleet lists the ships, a search narrows them, and a row opens that ship. */
    @Test
    public void fleetListIsSearchedAndOpened() {
        HomeActivity home = shipowner();
        addShip("海丰1号");
        String id = addShip("海丰2号");
        View fleet = fleetTab(home);
        // The list shows the two added ships; row waits for each to appear.
        ListView list = (ListView) fleet.findViewById(R.id.fleet_List);
        row(list, "海丰1号");
        row(list, "海丰2号");
        // A recreated view neither loads the list again nor hears a refresh twice.
        FragmentManager fm = home.getSupportFragmentManager();
        Fragment fragment = fragment(home, FleetFragment.class);
        fm.beginTransaction().detach(fragment).commitNow();
        fm.beginTransaction().attach(fragment).commitNow();
        settle();
        // The adapter count is the two ships plus two non-ship entries (an 11-ship list gives 13),
        // so 4 means the reattach did not add the rows again.
        assertEquals(4, list.getAdapter().getCount());
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("fleet_refresh"));
        settle();
        // After the fleet_refresh broadcast the count is still 4, so the list was reloaded once
        // and not appended or reloaded by a second receiver.
        assertEquals(4, list.getAdapter().getCount());

        type(fleet, R.id.key, "2号");
        fleet.findViewById(R.id.search).performClick();
        // The fragment is detached while the search reply is pending and reattached after it, and
        // the search result must still reach the reattached view.
        fm.beginTransaction().detach(fragment).commitNow();
        settle();
        fm.beginTransaction().attach(fragment).commitNow();
        waitUntil("search", () -> !listed(list, "海丰1号"));
        tapRow(list, "海丰2号");
        Intent open = nextIntent(home, Ship_InfoActivity.class);
        // A fleet row opens the ship screen by the ship's id in the shipsId extra, not by its
        // name.
        assertEquals(id, open.getStringExtra("shipsId"));
        Ship_InfoActivity info = start(Ship_InfoActivity.class, open);
        // holdsTabAllowed turns true once tab 1 is prefilled, which is the signal that the name
        // field can be read.
        waitUntil("prefill", () -> info.holdsTabAllowed);
        assertEquals("海丰2号", text(info.shipInfoFragment1.getView(), R.id.sail_name));
    }

    /** A load more that failed is asked again by the next one; a failed search leaves no stale rows. */
    @Test
    public void fleetLoadsMoreAfterAFailure() {
        HomeActivity home = shipowner();
        for (int i = 1; i <= 11; i++) {
            addShip("海丰" + i + "号");
        }
        View fleet = fleetTab(home);
        ListView list = (ListView) fleet.findViewById(R.id.fleet_List);
        // With 11 ships the eleventh row must load before load-more is tried.
        row(list, "海丰11号");
        offline(() -> loadMore(list));
        loadMore(list);
        // The failed offline load-more is repeated by the next one: 11 ships plus the two non-ship
        // entries give 13.
        waitUntil("page 1", () -> list.getAdapter().getCount() == 13);
        // A search that fails offline must clear the old rows rather than leave them shown.
        offline(() -> click(fleet, R.id.search));
        assertFalse(listed(list, "海丰11号"));
    }

    /** A ship is added through both tabs with a picked company, then the holds tab opens. */
    @Test
    public void shipIsAdded() {
        HomeActivity home = shipowner();
        // The related company is added through the app's own call so the company picker has an
        // entry to tap.
        CompanyInfo.Content related = new CompanyInfo().new Content();
        related.company_name = "东海物流";
        call(l -> RequestsManger.addRelateCompany(app, related, "company", l));
        View fleet = fleetTab(home);
        // A search that finds nothing does not hide the new ship from the reload after the add.
        type(fleet, R.id.key, "zzz");
        click(fleet, R.id.search);
        click(fleet, R.id.done);
        Intent open = nextIntent(home, Ship_InfoActivity.class);
        // The add button opens the ship screen with the add extra set to true and no shipsId.
        assertTrue(open.getBooleanExtra("add", false));
        Ship_InfoActivity info = start(Ship_InfoActivity.class, open);
        View one = shipForm(info);
        type(one, R.id.sail_name, "海丰3号");
        click(one, R.id.companyName);
        Intent pick = nextIntent(info, SelectCompanyActivity.class);
        SelectCompanyActivity select = start(SelectCompanyActivity.class, pick);
        tapRow((ListView) select.findViewById(R.id.selectListView), "东海物流");
        returnResult(info, pick, select);
        assertEquals("东海物流", text(one, R.id.companyName));
        ((Spinner) one.findViewById(R.id.spinner)).setSelection(1);
        Spinner area = (Spinner) one.findViewById(R.id.spinner4);
        area.setSelection(1);
        settle();
        // Sailing-area position 1 maps to nearsea and position 0 to coastal, so the area is set
        // back to 0 before saving.
        assertEquals("nearsea", info.ship.sailingArea);
        area.setSelection(0);
        type(one, R.id.msi, "412000003");
        type(one, R.id.cardNo, "A-3");
        type(one, R.id.content_area_zone, "煤炭");
        type(one, R.id.huNum, "BQRS");
        type(one, R.id.phone, "13700000000");
        type(one, R.id.email, "ship@example.com");
        click(one, R.id.year);
        // The year field opens a popup whose first child is the 确定 button; clicking it confirms
        // the preset date into the field.
        ViewGroup picker = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("确定", ((TextView) picker.getChildAt(0)).getText().toString());
        picker.getChildAt(0).performClick();
        settle();
        assertTrue(text(one, R.id.year).length() > 0);

        TabLayout tabs = (TabLayout) info.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        settle();
        // With the IMO still blank, moving to tab 2 is refused with 请检查 and the tabs stay on tab 1
        // (position 0).
        assertEquals("请检查", toast());
        assertEquals(0, tabs.getSelectedTabPosition());
        type(one, R.id.imq, "9123457");
        tabs.getTabAt(1).select();
        settle();
        View two = info.shipInfoFragment2.getView();
        // Eleven size and tonnage fields on tab 2 get the same value, so only the total space, set
        // separately to 5000, matters later.
        for (int id : new int[]{R.id.shipThree_length, R.id.length, R.id.shipThree_width, R.id.heep, R.id.waterSea,
                R.id.waterNull, R.id.groupNum, R.id.fleet_total, R.id.netWeight, R.id.loadTon, R.id.edit}) {
            type(two, id, "12");
        }
        type(two, R.id.rootLin, "5000");
        click(two, R.id.checkbox);
        // An array gives the anonymous receiver a counter it can change, since local variables
        // captured by inner classes must be effectively final.
        int[] received = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0]++;
            }
        }, new IntentFilter("receive_fleet"));
        // Saving on tab 2 adds the ship and then moves to the holds tab (position 2), with the
        // save button disabled so the ship cannot be added twice.
        click(two, android.R.id.button2);
        waitUntil("holds tab", () -> tabs.getSelectedTabPosition() == 2);
        assertEquals("添加成功", toast());
        assertFalse(two.findViewById(android.R.id.button2).isEnabled());
        // The holds tab starts with the whole total space, 5000, still free.
        assertEquals("5000", text(info.shipInfoFragment3.getView(), R.id.total));

        Ship_list ships = call(l -> RequestsManger.getShipList(app, 0, false, "海丰3号", l));
        Ship_list.Content ship = ships.content.get(0);
        // The server's record for the new ship must carry the same id the screen now holds.
        assertEquals(ship.shipsId, info.shipsId);
        assertEquals("东海物流", ship.companyInfo);
        assertEquals("巴拿马", ship.flagCountry);
        assertEquals("coastal", ship.sailingArea);
        assertEquals("9123457", ship.imo);
        assertEquals("true", ship.isMast);
        // Later loads of the fleet list do not send receive_fleet again.
        click(fleet, R.id.search);
        row((ListView) fleet.findViewById(R.id.fleet_List), "海丰3号");
        // One receive_fleet came from the add; a later fleet reload must not send it again.
        assertEquals(1, received[0]);
    }

    /** The company picker's next page is listed whole, and a failed page comes with the next load-more. */
    @Test
    public void companyPickerLoadsMore() {
        shipowner();
        for (int i = 1; i <= 11; i++) {
            CompanyInfo.Content related = new CompanyInfo().new Content();
            related.company_name = "公司" + i;
            // Eleven related companies are added so the picker needs a second page.
            call(l -> RequestsManger.addRelateCompany(app, related, "company", l));
        }
        SelectCompanyActivity select = start(SelectCompanyActivity.class);
        ListView list = (ListView) select.findViewById(R.id.selectListView);
        // The first load-more fails offline; the next one must fetch the same page so the wrapped
        // adapter ends with all 11 rows.
        offline(() -> loadMore(list));
        loadMore(list);
        waitUntil("page 1", () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 11);
        // The shipowner's own company is shown in the text1 view.
        assertEquals("远洋航运", text(select, android.R.id.text1));
    }

    /** An opened ship is prefilled; a cleared email is refused, the changed fields are saved. */
    @Test
    public void shipIsEdited() {
        shipowner();
        // fullShip fills every tab-1 field, so the opened screen has a complete form to check
        // against.
        String id = fullShip("海丰1号");
        Ship_InfoActivity info = openShip(id);
        View one = info.shipInfoFragment1.getView();
        assertEquals("9123456", text(one, R.id.imq));
        // In edit mode the ship name is disabled, so only the other fields can change.
        assertFalse(one.findViewById(R.id.sail_name).isEnabled());
        type(one, R.id.email, "");
        click(one, android.R.id.button1);
        // A cleared email is refused with 请重新选择 and the screen stays open.
        assertEquals("请重新选择", toast());
        type(one, R.id.email, "new@example.com");
        type(one, R.id.huNum, "BXYZ");
        ((Spinner) one.findViewById(R.id.spinner)).setSelection(2);
        settle();
        click(one, android.R.id.button1);
        waitUntil("saved", info::isFinishing);
        assertEquals("修改成功", toast());

        Ship_list saved = call(l -> RequestsManger.getShipName(app, id, l));
        Ship_list.Content ship = saved.content.get(0);
        assertEquals("BXYZ", ship.callSign);
        assertEquals("new@example.com", ship.shipEmail);
        assertEquals("利比里亚", ship.flagCountry);
        assertEquals("9123456", ship.imo);
    }

    /**
     * Holds are added, one is edited, another is then added beside it, and one is deleted; an edit
     * and a delete give the hold's old space back to the remaining capacity.
     */
    @Test
    public void cargoHoldsAreManaged() {
        shipowner();
        String id = fullShip("海丰1号");
        View three = holdsTab(openShip(id));
        ListView list = (ListView) three.findViewById(R.id.shipThree_List);
        addHold(three, 1, "1000");
        addHold(three, 2, "2000");
        row(list, "1000");
        row(list, "2000");
        // Total space 5000 minus holds of 1000 and 2000 leaves 2000.0 free.
        assertEquals("2000.0", text(three, R.id.total));

        tapRow(list, "1000");
        // Tapping a hold opens it for editing with its stored space in the edit field.
        assertEquals("1000", text(three, android.R.id.edit));
        type(three, android.R.id.edit, "2500");
        click(three, android.R.id.button2);
        expectToast("修改成功");
        // Changing the hold from 1000 to 2500 takes 1500 more: 2000 - 1500 = 500.0 free.
        assertEquals("500.0", text(three, R.id.total));
        row(list, "2500");
        // Adding 300 leaves 200 free; the edited hold must stay listed.
        addHold(three, 3, "300");
        row(list, "300");
        assertTrue(listed(list, "2500"));

        click(row(list, "2000"), R.id.operation);
        expectToast("删除成功");
        waitUntil("reload", () -> !listed(list, "2000"));
        // Deleting the 2000 hold gives its space back: 200 + 2000 = 2200.0 free.
        assertEquals("2200.0", text(three, R.id.total));
        HoldList holds = call(l -> RequestsManger.getShipHoldList(app, id, "0", l));
        // The server then holds only the 2500 and 300 holds.
        assertEquals(2, holds.content.size());
    }

    /** Rule: a blank field or more space than remains is refused; exactly what remains is taken. */
    @Test
    public void holdNeedsEveryFieldAndFreeSpace() {
        shipowner();
        View three = holdsTab(openShip(fullShip("海丰1号")));
        // The first button2 opens the hold form and the second submits it.
        click(three, android.R.id.button2);
        type(three, android.R.id.edit, "6000");
        click(three, android.R.id.button2);
        // Only the space was typed and the hold number and sizes are blank, so the form is refused
        // with 请检查.
        expectToast("请检查");
        fillHold(three, 1, "6000");
        click(three, android.R.id.button2);
        // With every field filled, 6000 is more than the 5000 free and is refused with 仓容不够.
        expectToast("仓容不够");
        type(three, android.R.id.edit, "5000");
        click(three, android.R.id.button2);
        // Exactly 5000 is accepted, so the check allows a hold that uses all remaining space and
        // leaves 0.0.
        expectToast("增加成功");
        assertEquals("0.0", text(three, R.id.total));
        click(three, android.R.id.button2);
        fillHold(three, 2, "1");
        click(three, android.R.id.button2);
        // With nothing left, even a space of 1 is refused.
        expectToast("仓容不够");
    }

    /** A flag country and a port of registry are added from tab 1; an empty name is refused. */
    @Test
    public void flagEntriesAreAdded() {
        HomeActivity home = shipowner();
        click(fleetTab(home), R.id.done);
        Ship_InfoActivity info = next(home, Ship_InfoActivity.class);
        View one = shipForm(info);
        click(one, R.id.add);
        AlertDialog dialog = addDialog(info);
        // The dialog's prompt asks for the flag-country name and its text field starts empty.
        assertEquals("请输入船籍国名称", text(dialog.getWindow().getDecorView(), android.R.id.text1));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("请检查", toast());
        // An empty name is refused with 请检查 and the dialog stays open for another try.
        assertTrue(dialog.isShowing());
        type(dialog.getWindow().getDecorView(), android.R.id.edit, "马绍尔群岛");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("flag country", () -> offers((Spinner) one.findViewById(R.id.spinner), "马绍尔群岛"));
        // A valid name closes the dialog once the flag spinner offers the new entry.
        assertFalse(dialog.isShowing());

        click(one, R.id.add2);
        AlertDialog second = addDialog(info);
        type(second.getWindow().getDecorView(), android.R.id.edit, "舟山");
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("port of registry", () -> offers((Spinner) one.findViewById(R.id.spinner1), "舟山"));
        // The new port is added to the existing port spinner entries, not in place of them.
        assertTrue(offers((Spinner) one.findViewById(R.id.spinner1), "宁波"));
    }

    /** A confirmed delete removes the ship from the fleet list and keeps the others. */
    @Test
    public void shipIsDeleted() {
        HomeActivity home = shipowner();
        addShip("海丰1号");
        addShip("海丰2号");
        ListView list = (ListView) fleetTab(home).findViewById(R.id.fleet_List);
        row(list, "海丰2号");
        click(row(list, "海丰1号"), R.id.operation);
        // The delete button is inside the row and its confirm dialog asks 你确定要删除么 before anything
        // is sent.
        assertEquals("你确定要删除么", answer(DialogInterface.BUTTON_POSITIVE));
        waitUntil("deleted", () -> shows(home, "删除成功"));
        waitUntil("reload", () -> !listed(list, "海丰1号"));
        assertTrue(listed(list, "海丰2号"));
    }

    /**
     * Opens the Company tab (lin3) and waits until the company name is filled, so callers can read
     * or click its buttons at once.
     */
    private View companyTab(HomeActivity home) {
        click(home, R.id.lin3);
        View company = fragment(home, CompanyFragment.class).getView();
        waitUntil("company", () -> text(company, R.id.companyName).length() > 0);
        return company;
    }

    /**
     * Opens the Fleet tab (lin4) without waiting for the list; callers wait on rows themselves.
     */
    private View fleetTab(HomeActivity home) {
        click(home, R.id.lin4);
        return fragment(home, FleetFragment.class).getView();
    }

    /**
     * button is the Company-tab entry to open, newseller_one for sailors or newseller_two for
     * shore staff, and the started list screen is returned.
     */
    private SailorActivity staffList(HomeActivity home, int button) {
        click(companyTab(home), button);
        return next(home, SailorActivity.class);
    }

    /**
     * newseller_three opens the related list, which is a company list or a person list depending
     * on the logged-in account.
     */
    private RelateActivity relateList(HomeActivity home) {
        click(companyTab(home), R.id.newseller_three);
        return next(home, RelateActivity.class);
    }

    private void addRelatedCompany(RelateActivity relate, String name) {
        click(relate, R.id.done);
        Intent request = nextIntent(relate, GcompanyInfoActivity.class);
        GcompanyInfoActivity add = start(GcompanyInfoActivity.class, request);
        type(add, R.id.companyName, name);
        type(add, R.id.companyProvince, "浙江");
        // The registration number comes from the name's length, so two 4-character names both get
        // REG-4.
        type(add, R.id.companyNum, "REG-" + name.length());
        click(add, R.id.done1);
        waitUntil("added", add::isFinishing);
        returnResult(relate, request, add);
        // Returns only once the new company is listed, so later adds and searches start from a
        // loaded list.
        row((ListView) relate.findViewById(R.id.selectListView), name);
    }

    /** A ship with every field of tab 1 and a total space of 5000, added with the app's own call. */
    private String fullShip(String name) {
        Ship_list.Content ship = new Ship_list().new Content();
        ship.shipsName = name;
        ship.flagCountry = "1";
        ship.flagHarbour = "4";
        ship.flag = "7";
        ship.shipType = "9";
        ship.imo = "9123456";
        ship.mmsi = "412000001";
        ship.completedYear = "2010-05-01";
        ship.approvedNumber = "A-1";
        ship.cargoInformation = "煤炭";
        ship.callSign = "BQRS";
        ship.shipMobile = "13700000000";
        ship.shipEmail = "ship@example.com";
        ship.totalSpace = "5000";
        // The flag, port, category and type fields hold the codes used by the ship form; the IMO
        // value is the one shipIsEdited expects to find prefilled.
        call(l -> RequestsManger.getShipsAdd(app, ship, l));
        Ship_list list = call(l -> RequestsManger.getShipList(app, 0, false, name, l));
        // The id is taken from the first search match, so each test gives its ships distinct
        // names.
        return list.content.get(0).shipsId;
    }

    /** The ship screen as a fleet row opens it, once its tab 1 is prefilled. */
    private static Ship_InfoActivity openShip(String shipsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ship_InfoActivity.class);
        // Started with only shipsId, as a fleet row starts it, so the screen opens in edit mode.
        Ship_InfoActivity info = start(Ship_InfoActivity.class, intent.putExtra("shipsId", shipsId));
        waitUntil("prefill", () -> info.holdsTabAllowed);
        return info;
    }

    /** Tab 1 once its four lists are loaded. */
    private static View shipForm(Ship_InfoActivity info) {
        View one = info.shipInfoFragment1.getView();
        // spinner3 gets its adapter after the other lists, so waiting on it means all four
        // spinners can be selected.
        waitUntil("lists", () -> ((Spinner) one.findViewById(R.id.spinner3)).getAdapter() != null);
        return one;
    }

    private static View holdsTab(Ship_InfoActivity info) {
        ((TabLayout) info.findViewById(R.id.tabLayout)).getTabAt(2).select();
        settle();
        View three = info.shipInfoFragment3.getView();
        // The holds tab is ready once its total shows 5000.0, the space fullShip saves, so this
        // works only for ships made by fullShip.
        waitUntil("holds", () -> text(three, R.id.total).equals("5000.0"));
        return three;
    }

    private static void addHold(View three, int number, String space) {
        // button2 opens the form, the fields are filled, then button2 submits; the 增加成功 toast
        // confirms the add.
        click(three, android.R.id.button2);
        fillHold(three, number, space);
        click(three, android.R.id.button2);
        expectToast("增加成功");
    }

    private static void fillHold(View three, int number, String space) {
        ((Spinner) three.findViewById(R.id.sp)).setSelection(number);
        type(three, android.R.id.edit, space);
        for (int id : new int[]{R.id.meter1, R.id.meter2, R.id.meter3, R.id.meter4, R.id.meter5}) {
            type(three, id, "8");
        }
        // settle delivers the spinner selection before the form is submitted.
        settle();
    }

    private static void expectToast(String text) {
        // Waits for the latest toast to carry the text, then clears the toasts so a later wait for
        // the same text needs a new toast.
        waitUntil(text, () -> text.equals(toast()));
        ShadowToast.reset();
    }

    private static AlertDialog addDialog(Ship_InfoActivity info) {
        // The add dialogs on tab 1 are DialogFragments shown with the tag dialog, and their
        // AlertDialog is read from there.
        return (AlertDialog) ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
    }

    private static boolean offers(Spinner spinner, String item) {
        Adapter adapter = spinner.getAdapter();
        // A spinner with no adapter yet offers nothing, so this returns false rather than failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (item.equals(adapter.getItem(i))) {
                return true;
            }
        }
        return false;
    }

}
