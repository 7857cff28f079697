/*
 * Application subclass that publishes itself in the static instance, creates a Register and sets
 * up Universal Image Loader when the process starts. After that it holds login state (session id,
 * login type, ship id, ship and company names) in memory through plain getters and setters. Its
 * static helpers format dates and end an XListView's loading states, and its instance methods hide
 * the soft keyboard or end the process.
 */
package com.Gardarel.shipping.manager.base;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.Gardarel.shipping.manager.model.Register;
import com.Gardarel.shipping.manager.widget.XListView;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UILApplication extends Application {

    /**
     * Null until onCreate runs, so code without a Context can reach the application object and its
     * login state only after that.
     */
    public static UILApplication instance = null;

    public Toast toast;
    /**
     * These values live only in this object, so they are lost whenever the process ends and must
     * be set again after login.
     */
    private String sessionId;
    private String loginType;
    private String shipid;
    private String shipsName;
    private String companyName;

	/**
	 * Ends both the pull-to-refresh and the load-more state, so a list request's callback can call
	 * it once whichever gesture started the load. It also sets the header's refresh time to the
	 * fixed text "刚刚".
	 */
	public static void onLoadStop(XListView listView) {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
    public Register getRegister() {
		return this.register;
	}

	private Register register;

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onCreate() {
        super.onCreate();

		// Register is created before instance is published, so any code that reaches instance gets
		// a non-null getRegister().
		register = new Register();
        instance = this;
        initImageLoader(getApplicationContext());
    }

    /**
     * Must run before ImageLoader.getInstance() displays anything. Five worker threads run at
     * priority NORM_PRIORITY - 2 = 3, and LIFO order loads the newest request first. Files go to
     * the app's cache directory, with a disc limit of 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    public static void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)// 缓存在内存
                .imageScaleType(ImageScaleType.EXACTLY)// 改图片的大小，已确保适应手机，减少内存的浪费
                .cacheOnDisc(true)// 缓存本地
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache()).memoryCacheSize(2 * 1024 * 1024)
                .discCache(new UnlimitedDiscCache(context.getCacheDir()))// 自定义缓存目录
                .memoryCacheSizePercentage(13)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileCount(100)
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .defaultDisplayImageOptions(options)
                .writeDebugLogs() // Remove for release app
                .build();

        ImageLoader.getInstance().init(config);// 进行配置
    }

	public static String getTime(Date date) {
        // Builds a new formatter on each call, so callers on different threads never share a
        // SimpleDateFormat, which is not thread-safe. HH is the 24-hour clock, so 3:07 pm prints
        // as 15:07.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(date);
    }

    public static String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }

    /**
     * 关闭输入法
     * @param v
     */
    public void close(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // v only supplies the window token. Flag 0 hides the keyboard even if it was shown
        // explicitly.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * app退出
     * @param context
     */
    public void AppExit(Context context) {
        ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Kills this package's background processes, then System.exit(0) ends the VM, so nothing
        // after a call to AppExit runs.
        activityMgr.killBackgroundProcesses(context.getPackageName());
        System.exit(0);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getShipid() {
        return shipid;
    }

    public void setShipid(String shipid) {
        this.shipid = shipid;
    }

    public String getShipsName() {
        return shipsName;
    }

    public void setShipsName(String shipsName) {
        this.shipsName = shipsName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

}
