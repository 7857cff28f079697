package com.Gardarel.shipping.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.Gardarel.shipping.manager.activity.HomeActivity;
import com.Gardarel.shipping.manager.activity.LegalActivity;
import com.Gardarel.shipping.manager.activity.LoginActivity;
import com.Gardarel.shipping.manager.activity.PersonActivity;
import com.Gardarel.shipping.manager.activity.RegisterActivity;
import com.Gardarel.shipping.manager.fragment.HomeFragment;
import com.Gardarel.shipping.manager.fragment.MyCenterFragment;
import com.Gardarel.shipping.manager.model.CompanyInfo;
import com.Gardarel.shipping.manager.net.RequestsManger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: start, log in, register, the home header and tabs, the account tab, session expiry. */
public class AccountJobsTest extends AppTest {

    private SharedPreferences prefs() {
        return app.getSharedPreferences("INFO_Name", Context.MODE_PRIVATE);
    }

    /** Logs in with "remember password" ticked, so prefs keep username and pwd. */
    private static HomeActivity loginRemembered(String user, String pwd) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.editText1, user);
        type(login, R.id.editText2, pwd);
        ((CheckBox) login.findViewById(R.id.savePasswordCB)).setChecked(true);
        click(login, R.id.button1);
        return next(login, HomeActivity.class);
    }

    /** The fragment now shown by the activity (of the given type, or any). */
    private static Fragment visible(FragmentActivity activity, Class<? extends Fragment> type) {
        settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && (type == null || type.isInstance(f))) {
                return f;
            }
        }
        throw new AssertionError("no fragment shown");
    }

    private static View shown(FragmentActivity activity, Class<? extends Fragment> type) {
        return visible(activity, type).getView();
    }

    /** Opens a tab of the bottom bar and returns its fragment's view. */
    private static View tab(HomeActivity home, int lin, Class<? extends Fragment> type) {
        click(home, lin);
        return shown(home, type);
    }

    /** Step 3 of either sign-up: account, SMS code from sendMsg, submit; returns the login it ends on. */
    private static Intent account(FragmentActivity activity, String user, String pwd) {
        Fragment fragment = visible(activity, null);
        View step = fragment.getView();
        type(step, R.id.userName, user);
        type(step, R.id.phone, "13700000000");
        type(step, R.id.email, user + "@example.com");
        type(step, R.id.password, pwd);
        type(step, R.id.confirmPass, pwd);
        click(step, android.R.id.button1);
        waitUntil("发送成功", () -> shows(activity, "发送成功"));
        type(step, R.id.phoneCode, (String) ReflectionHelpers.getField(fragment, "msgCode"));
        click(step, android.R.id.button2);
        waitUntil("注册成功", () -> shows(activity, "注册成功"));
        click(shown(activity, null), android.R.id.cut);
        return nextIntent(activity, LoginActivity.class);
    }

    /** The own company as the service holds it, read with the app's companyInfo call. */
    private CompanyInfo.Content company() {
        CompanyInfo info = call(l -> RequestsManger.companyInfo(app, l));
        return info.content.get(0);
    }

    /** A saved login opens the home tab without the login screen; a wrong saved password wipes prefs and opens it. */
    @Test
    public void savedLoginLogsInOnStart() {
        signUpCompany("远洋航运", "owner", "pass1");
        prefs().edit().putString("username", "owner").putString("pwd", "pass1").apply();
        HomeActivity home = start(HomeActivity.class);
        View header = shown(home, HomeFragment.class);
        waitUntil("header", () -> shows(header, "远洋航运   管理员"));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.findViewById(R.id.lin4).isEnabled());

        prefs().edit().putString("pwd", "wrong").apply();
        HomeActivity again = start(HomeActivity.class);
        Intent login = nextIntent(again, LoginActivity.class);
        assertFalse(login.getBooleanExtra("fail", true));
        assertTrue(again.isFinishing());
        assertTrue(prefs().getAll().isEmpty());
    }

    /** An empty password is refused before any request; a sailor without a ship stays; a login opens home. */
    @Test
    public void logIn() {
        shipowner();
        addEmployee("sailor", "sailor0", "0");

        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.editText1, "sailor0");
        type(login, R.id.editText2, "");
        click(login, R.id.button1);
        assertEquals("密码不能为空!", toast());

        type(login, R.id.editText2, "123456");
        click(login, R.id.button1);
        waitUntil("toast", () -> "该船员暂未绑定船舶!".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        type(login, R.id.editText1, "owner");
        type(login, R.id.editText2, "pass1");
        click(login, R.id.button1);
        Intent home = nextIntent(login, HomeActivity.class);
        assertEquals("shipowner", home.getStringExtra("loginType"));
        assertFalse(home.getBooleanExtra("fail", true));
        assertEquals("owner", prefs().getString("username", ""));
        loginRemembered("owner", "pass1");
        login("owner", "pass1");
        assertFalse(prefs().contains("pwd"));
    }

    /** The registration hub opens the person form, the company form, or the login. */
    @Test
    public void chooseRegistrationType() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.button2);
        RegisterActivity register = next(login, RegisterActivity.class);
        click(register, R.id.incorporatedPerson);
        nextIntent(register, PersonActivity.class);
        click(register, R.id.incorporatedCompany);
        nextIntent(register, LegalActivity.class);
        click(register, R.id.existingAccount);
        nextIntent(register, LoginActivity.class);
    }

    /** A person signs up in four steps with the SMS code; the chosen document type reaches the service. */
    @Test
    public void registerPerson() {
        PersonActivity turned = Robolectric.buildActivity(PersonActivity.class).setup().recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
        PersonActivity person = start(PersonActivity.class);
        View one = shown(person, null);
        type(one, R.id.companyName, "王船东");
        type(one, R.id.companyProvince, "浙江");
        ((Spinner) one.findViewById(R.id.spinner)).setSelection(1);
        click(one, R.id.btNext);
        assertTrue(shows(person, "请检查"));
        type(one, R.id.cardNo, "B1234567");
        click(one, R.id.btNext);

        View two = shown(person, null);
        type(two, R.id.managerName, "王五");
        type(two, R.id.managerPhone, "13600000000");
        type(two, R.id.managerMail, "wang@example.com");
        type(two, R.id.managerQQ, "20002");
        type(two, R.id.administrationFax, "0571-1234");
        type(two, R.id.administrationAddress, "杭州");
        click(two, R.id.btNext);

        start(LoginActivity.class, account(person, "wang", "pw5"));
        HomeActivity home = login("wang", "pw5");
        assertTrue(shows(shown(home, HomeFragment.class), "王船东   管理员"));
        CompanyInfo.Content company = company();
        assertEquals("person", company.type);
        assertEquals("1", company.document_type);
        assertEquals("B1234567", company.document);
    }

    /** A company signs up through addCompanyInfo and its administrator logs in. */
    @Test
    public void registerCompany() {
        LegalActivity legal = start(LegalActivity.class);
        View one = shown(legal, null);
        type(one, R.id.companyName, "东海物流");
        type(one, R.id.companyProvince, " ");
        click(one, R.id.btNext);
        assertTrue(shows(legal, "请检查"));
        type(one, R.id.companyProvince, "上海");
        click(one, R.id.btNext);

        View two = shown(legal, null);
        type(two, R.id.managerName, "赵六");
        type(two, R.id.managerPhone, "13500000000");
        type(two, R.id.managerMail, "zhao@example.com");
        type(two, R.id.managerQQ, "30003");
        click(two, R.id.btNext);

        start(LoginActivity.class, account(legal, "donghai", "pw6"));
        HomeActivity home = login("donghai", "pw6");
        assertTrue(shows(shown(home, HomeFragment.class), "东海物流   管理员"));
        CompanyInfo.Content company = company();
        assertEquals("company", company.type);
        assertEquals("上海", company.province);
        assertEquals("赵六", company.aName);
    }

    /** The header names company, role, account and (sailor) ship; each role gets only its tabs. */
    @Test
    public void homeHeaderAndTabsFollowTheRole() {
        HomeActivity owner = shipowner();
        View header = shown(owner, HomeFragment.class);
        assertEquals("远洋航运   管理员", text(header, R.id.companyName));
        assertEquals("登录帐号:owner", text(header, R.id.home_account));
        int[] lins = {R.id.lin1, R.id.lin2, R.id.lin3, R.id.lin4, R.id.lin5};
        for (int lin : lins) {
            assertTrue(owner.findViewById(lin).isEnabled());
        }
        String shipId = addShip("海星号");
        addEmployee("sailor", "sailor1", shipId);
        addEmployee("bankStaff", "staff1", null);

        HomeActivity sailor = login("sailor1", "123456");
        header = shown(sailor, HomeFragment.class);
        assertEquals("远洋航运   船员端", text(header, R.id.companyName));
        assertEquals("登录帐号:sailor1", text(header, R.id.home_account));
        assertEquals("登录船舶:海星号", text(header, R.id.home_ship));
        boolean[] sailorTabs = {true, false, false, false, true};
        for (int i = 0; i < lins.length; i++) {
            assertEquals(sailorTabs[i], sailor.findViewById(lins[i]).isEnabled());
        }
        tab(sailor, R.id.lin5, MyCenterFragment.class);

        HomeActivity staff = login("staff1", "123456");
        header = shown(staff, HomeFragment.class);
        assertEquals("远洋航运   岸职员工端", text(header, R.id.companyName));
        assertEquals("登录帐号:staff1", text(header, R.id.home_account));
        boolean[] staffTabs = {true, true, false, false, true};
        for (int i = 0; i < lins.length; i++) {
            assertEquals(staffTabs[i], staff.findViewById(lins[i]).isEnabled());
        }
    }

    /** The account tab shows the member's user name, e-mail and phone. */
    @Test
    public void viewMyAccount() {
        HomeActivity home = shipowner();
        View center = tab(home, R.id.lin5, MyCenterFragment.class);
        waitUntil("account", () -> "owner".equals(text(center, R.id.userName)));
        assertEquals("帐号中心", text(center, R.id.title));
        assertEquals("boss@example.com", text(center, R.id.email));
        assertEquals("13800000000", text(center, R.id.phone));
        // A recreated view asks again; a reply that comes after the view is gone is dropped.
        Fragment fragment = visible(home, MyCenterFragment.class);
        home.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        home.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        settle();
    }

    /** A different confirmation is refused; then the password changes and the new one logs in. */
    @Test
    public void changeMyPassword() {
        signUpCompany("远洋航运", "owner", "pass1");
        HomeActivity home = loginRemembered("owner", "pass1");
        View center = tab(home, R.id.lin5, MyCenterFragment.class);
        type(center, R.id.password, "pass1");
        type(center, R.id.newPassword, "pass2");
        type(center, R.id.confirmPass, "pass3");
        click(center, android.R.id.button1);
        assertTrue(shows(home, "两次密码不正确"));

        type(center, R.id.confirmPass, "pass2");
        click(center, android.R.id.button1);
        waitUntil("修改成功", () -> shows(home, "修改成功"));
        assertEquals("pass2", prefs().getString("pwd", ""));
        login("owner", "pass2");
    }

    /**
     * 注销 asks first, and 取消 leaves the role dialog of the home tiles as it was; 确定 closes home,
     * clears the saved login and opens an empty login screen.
     */
    @Test
    public void logOut() {
        shipowner();
        addEmployee("bankStaff", "staff1", null);
        HomeActivity home = loginRemembered("staff1", "123456");
        View center = tab(home, R.id.lin5, MyCenterFragment.class);
        click(center, R.id.cancel);
        assertEquals("你确定要注销该帐号吗?", answer(DialogInterface.BUTTON_NEGATIVE));
        click(tab(home, R.id.lin1, HomeFragment.class), R.id.image1);
        assertEquals("对不起，您的职位不可以使用该功能！", answer(DialogInterface.BUTTON_POSITIVE));
        assertFalse(home.isFinishing());

        click(tab(home, R.id.lin5, MyCenterFragment.class), R.id.cancel);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("你确定要注销该帐号吗?", answer(DialogInterface.BUTTON_POSITIVE));

        assertTrue(home.isFinishing());
        assertTrue(prefs().getAll().isEmpty());
        Intent intent = nextIntent(home, LoginActivity.class);
        assertFalse(intent.getBooleanExtra("fail", true));
        LoginActivity login = start(LoginActivity.class, intent);
        assertEquals("", text(login, R.id.editText1));
    }

    /** The first Back on home only warns with a snackbar (the second would end the process). */
    @Test
    public void firstBackOnlyWarns() {
        HomeActivity home = shipowner();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertTrue(shows(home, "在按一次退出程序"));
        assertFalse(home.isFinishing());
    }

    /** A failed reply reaches the screen with the service's message; an unknown session sends the user to login. */
    @Test
    public void errorRepliesAndSessionExpiry() {
        HomeActivity home = shipowner();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.editText1, "owner");
        type(login, R.id.editText2, "wrong");
        click(login, R.id.button1);
        waitUntil("toast", () -> "用户名或密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        app.setSessionId("bogus");
        click(home, R.id.lin2);
        nextIntent(home, LoginActivity.class);
        assertTrue(home.isFinishing());
    }
}
