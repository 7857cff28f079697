package com.Gardarel.shipping.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Gardarel.shipping.manager.activity.HomeActivity;
import com.Gardarel.shipping.manager.activity.LoginActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.Register;
import com.Gardarel.shipping.manager.model.Sailor;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.DataUrls;
import com.Gardarel.shipping.manager.net.HttpRequest;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubservice.ShippingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in its host (Robolectric) against the stand-in web service, started on a free
 * loopback port for each test, with DataUrls.WEB_ROOT pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ShippingService service;
    protected UILApplication app;

    @Before
    public void startService() throws ReflectiveOperationException {
        service = ShippingService.start(0);
        DataUrls.WEB_ROOT = service.url();
        app = (UILApplication) RuntimeEnvironment.getApplication();
        // StringUtil.isFastClick keeps the last click time across tests.
        SystemClock.sleep(1000);
        // LocalBroadcastManager keeps its first instance, with the Application of the test that
        // made it, in a static field; receivers would send their requests with that context.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopService() {
        HttpRequest.stopRequestQueue();
        service.stop();
    }

    /** Runs the main looper until the condition holds: replies arrive on Volley's threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            SystemClock.sleep(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the requests that are under way come back. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The next activity that `from` starts, checked to be of `type`, started as the app would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, nextIntent(from, type));
    }

    public static Intent nextIntent(Activity from, Class<?> type) {
        waitUntil(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static void click(View root, int id) {
        View view = root.findViewById(id);
        if (view == null || !view.isEnabled()) {
            fail((view == null ? "no view " : "disabled view ") + id);
        }
        view.performClick();
        settle();
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Taps a button of the alert just shown and returns its message. */
    public static String answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = text(dialog.getWindow().getDecorView(), android.R.id.message);
        dialog.getButton(button).performClick();
        settle();
        return message;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a TextView under root shows exactly this text (snackbars, rows, labels). */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The fragment of this type that the activity holds. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first view of this type under root, or null. */
    public static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the list shows a row with this text now. */
    public static boolean listed(ListView list, String text) {
        return rowOf(list, text) != null;
    }

    private static View rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row of the list that shows this text, once it is there. */
    public static View row(ListView list, String text) {
        waitUntil(text, () -> listed(list, text));
        return rowOf(list, text);
    }

    public static void tapRow(ListView list, String text) {
        View row = row(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** Taps the 查看更多 footer of an XListView, which asks for the next page. */
    public static void loadMore(ListView list) {
        ListAdapter adapter = list.getAdapter();
        ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0).performClick();
        settle();
    }

    /** Runs a step with the service out of reach, so that the requests it sends fail. */
    public static void offline(Runnable step) {
        String root = DataUrls.WEB_ROOT;
        DataUrls.WEB_ROOT = "http://127.0.0.1:1/webService";
        try {
            step.run();
            settle();
        } finally {
            DataUrls.WEB_ROOT = root;
        }
    }

    /** Hands the finished child's result to the screen that started it for a result. */
    public static void returnResult(Activity parent, Intent request, Activity child) {
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Sends one of the app's own requests and waits for its reply; an error reply fails. */
    public static <T extends BaseJson> T call(Consumer<RequestListener<T>> request) {
        final Object[] reply = new Object[1];
        request.accept(new RequestListener<T>() {
            @Override
            public void onSuccess(T t) {
                reply[0] = t;
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                reply[0] = new AssertionError(errorMessage);
            }
        });
        waitUntil("reply", () -> reply[0] != null);
        if (reply[0] instanceof AssertionError) {
            throw (AssertionError) reply[0];
        }
        @SuppressWarnings("unchecked") T t = (T) reply[0];
        return t;
    }

    /** Signs a company up with the app's own calls; its shipowner login is user / pwd. */
    public void signUpCompany(String company, String user, String pwd) {
        call(l -> RequestsManger.sendMsg(app, "13800000000", l));
        Register register = new Register();
        register.setLegalName(company);
        register.setProvince("上海");
        register.setaName("张经理");
        register.setaPhone("13800000000");
        register.setaEmail("boss@example.com");
        register.setaQq("10001");
        register.setUsername(user);
        register.setPhone("13800000000");
        register.setEmail("boss@example.com");
        register.setPassword(pwd);
        register.setPasswordagin(pwd);
        call(l -> RequestsManger.Faregiest(app, register, l));
    }

    /** Logs in through LoginActivity and returns the HomeActivity it opens. */
    public static HomeActivity login(String user, String pwd) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.editText1, user);
        type(login, R.id.editText2, pwd);
        click(login, R.id.button1);
        return next(login, HomeActivity.class);
    }

    /** A shipowner of a new company, logged in: the session the following calls use. */
    public HomeActivity shipowner() {
        signUpCompany("远洋航运", "owner", "pass1");
        return login("owner", "pass1");
    }

    /** Adds a ship with the app's own call, as the logged-in shipowner; returns its id. */
    public String addShip(String name) {
        Ship_list.Content ship = new Ship_list().new Content();
        ship.shipsName = name;
        ship.shipType = "散货船";
        ship.totalSpace = "5000";
        call(l -> RequestsManger.getShipsAdd(app, ship, l));
        Ship_list list = call(l -> RequestsManger.getShipList(app, 0, false, name, l));
        return list.content.get(0).shipsId;
    }

    /** Adds an employee (sailor or bankStaff) with the app's own call; password 123456. */
    public void addEmployee(String type, String user, String shipsId) {
        Sailor.Content content = new Sailor().new Content();
        content.type = type;
        content.username = user;
        content.name = "李" + user;
        content.mobile = "13900000000";
        content.email = user + "@example.com";
        content.gender = "0";
        content.memberstatus = "0";
        content.shipsId = shipsId;
        call(l -> RequestsManger.addEmployee(app, content, l));
    }
}
