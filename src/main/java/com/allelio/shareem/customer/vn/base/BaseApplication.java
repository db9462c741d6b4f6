/*
 * Application singleton that sets up process-wide services at startup: multidex, crash reporting,
 * logging, shared preferences, WeChat registration, the greenDAO database, the app language and
 * the Bluetooth SDK. initPrefs runs before setLanguage because the language is read through
 * SPUtil. Activities rely on getInstance and SPUtil both being ready, and the DAO session is
 * created once here and served through getDaoSession.
 */
package com.allelio.shareem.customer.vn.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.allelio.shareem.customer.vn.BuildConfig;
import com.allelio.shareem.customer.vn.module.model.bean.DaoMaster;
import com.allelio.shareem.customer.vn.module.model.bean.DaoSession;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tbit.tbitblesdk.Bike.TbitBle;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

public class BaseApplication extends Application {

    /**
     * Set first in onCreate; getInstance returns null before the application has been created.
     */
    private static BaseApplication mInstance;
    /**
     * Static so that code outside this class can reach the WeChat API once registration has run.
     */
    public static IWXAPI api;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private  DaoMaster.DevOpenHelper mHelper;
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        MultiDex.install(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", BuildConfig.DEBUG);
        initLog();
        initPrefs();
        registerToWX();
        setDatabase();
        setLanguage();
        TbitBle.initialize(mInstance,new SecretProtocolAdapter());
    }

    /**
     * Same selection as in BaseActivity: an empty value or "System" uses the device locale, and
     * unknown values become English.
     */
    private void setLanguage(){
        String language= SPUtil.getInstance().getString("LANGUAGE","English");
        Logger.e(language);

        if (TextUtils.isEmpty(language) || language.equals("System")){
            setDefultLanguage();
        }else {
            if (language.equals("China")){
                switchLanguage("China");
            }else  if (language.equals("English")){
                switchLanguage("English");
            }else  if (language.equals("Korean")){
                switchLanguage("Korean");
            }  else  if (language.equals("Vietnamese")){
                switchLanguage("Vietnamese");
            }else {
                switchLanguage("English");
            }
        }

    }

    /**
     * Reads the application's own configuration, unlike BaseActivity, which reads the system
     * Resources. Codes zh, en, ko and vi map to the app's names, and every other code maps to
     * English.
     */
    private void setDefultLanguage(){
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        String language = locale.getLanguage();
        Logger.e("language--------"+language);
        if (language.equals("zh")){
            switchLanguage("China");
        }else  if (language.equals("en")){
            switchLanguage("English");
        }else  if (language.equals("ko")){
            switchLanguage("Korean");
        } else  if (language.equals("vi")){
            switchLanguage("Vietnamese");
        }else {
            switchLanguage("English");
        }
    }

    /**
     * Same mapping and side effects as BaseActivity.switchLanguage, but updates the application's
     * Resources.
     */
    protected void switchLanguage(String language){
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (language.equals("China")) {
            config.locale = Locale.SIMPLIFIED_CHINESE;
            Locale.setDefault(Locale.CHINA);
        }else if (language.equals("English")){
            config.locale = Locale.ENGLISH;
            Locale.setDefault(Locale.ENGLISH);
        }else if (language.equals("Korean")){
            config.locale = Locale.KOREA;
            Locale.setDefault(Locale.KOREA);
        }else  if (language.equals("Vietnamese")){
            config.locale = new Locale("vi");
            Locale.setDefault(config.locale);
        }else {
            config.locale = Locale.ENGLISH;
            Locale.setDefault(Locale.ENGLISH);
        }

        resources.updateConfiguration(config, dm);
    }

    private void registerToWX(){
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initLog() {
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .methodCount(2)//方法数限制
                .methodOffset(7)//隐藏内部方法调用到偏移量
                .tag("zy")//每个日志的全局标记
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy){
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return true;
            }
        });
    }


    /**
     * The preference file name is built from the package name plus "_preference", giving one file
     * per app install; it is opened in multi-process mode.
     */
    protected void initPrefs() {
        SPUtil.init(this, getPackageName() + "_preference",
                Context.MODE_MULTI_PROCESS);

    }

    public static BaseApplication getInstance() {
        return mInstance;
    }


    /**
     * Opens "green.db" for writing on the calling thread during startup. A single DaoSession is
     * then created from it and returned by getDaoSession for the whole process.
     */
    private void setDatabase() {
        mHelper = new DaoMaster.DevOpenHelper(this, "green.db", null);
        db = mHelper.getWritableDatabase();

        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }


}
