/*
 * Base activity that applies the stored language to this activity's resources before inflating the
 * subclass layout, then binds views and drives a presenter through the activity lifecycle.
 * onCreate runs in a fixed order: status bar colour, locale, layout, view binding, presenter
 * attach and onCreate, then the init, initData and initListener hooks. onDestroy reverses the
 * presenter setup and dismisses the loading dialog. A single loading dialog is shared by
 * displayDialog and dissmissDialog.
 */
package com.allelio.shareem.customer.vn.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.utils.StatusBarCompat;
import com.allelio.shareem.customer.vn.utils.StatusBarUtil;
import com.allelio.shareem.customer.vn.widget.dialog.CustomLoadDialog;
import com.orhanobut.logger.Logger;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public abstract  class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseActivityVIew {
    protected T mPresenter;
    protected View mRootView;
    protected View statusBarView= null;
    private Unbinder mBind;

    /**
     * Layout resource to inflate; returning -1 skips inflation and leaves the content view unset.
     */
    protected abstract int getLayoutId();

    protected abstract void initData();
    protected abstract void initListener();
    /**
     * Called once per onCreate after views are bound; returning null means the presenter callbacks
     * are never made.
     */
    protected abstract T initPresenter();



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusColr();
        // The stored "LANGUAGE" value is read with "English" as its default. "China", "English",
        // "Korean" and "Vietnamese" are recognized, "System" follows the device's language, and
        // any other value is treated as English.
        String language= SPUtil.getInstance().getString("LANGUAGE","English");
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
        // Inflated after the language is applied, so the layout's texts are in it.
        int layoutId = getLayoutId();
        if (layoutId != -1) {
            mRootView = getLayoutInflater().inflate(layoutId, null);
            setContentView(mRootView);
        }
        // Applied after the white colour from setStatusColr, so the orange colour is set last.
        ImmersionBar.with(this).statusBarColor(R.color.orange).init();
        mBind = ButterKnife.bind(this, mRootView);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            // Attached before onCreate so the presenter's onCreate can already reach the view
            // through mView.
            mPresenter.onAttch(this);
            mPresenter.onCreate();
        }
        // The hooks run after the presenter exists, so initData and initListener can call it.
        init();
        initData();
        initListener();
    }

    /**
     * Reads the system-wide Resources rather than this activity's, so a locale already forced here
     * does not affect the result. For example, a device set to ko-KR gives "ko" and selects
     * Korean, while fr-FR gives "fr" and falls back to English.
     */
    private void setDefultLanguage(){
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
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
     * Changes the Configuration of this activity's Resources in place and also sets the JVM
     * default Locale, so locale-aware formatting follows the chosen language. Vietnamese has no
     * Locale constant, so it is built from the language code alone.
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
        // Must run before the layout is inflated, or strings already loaded stay in the previous
        // language.
        resources.updateConfiguration(config, dm);
    }

    /**
     * From KitKat on, the window's status bar is set to white and made translucent. On older
     * versions a helper supplies the colour, and the view it returns is kept in statusBarView.
     */
    protected void setStatusColr() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarColor(this, R.color.white);
            StatusBarUtil.setStatusBarTranslucent(this, true);
        } else {
            statusBarView = StatusBarCompat.compat(this, R.color.white);
        }
    }

    protected  void init(){}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
    }

    public void toast(String msg) {
        // Uses the application context, so the toast holds no reference to this activity. It is
        // shown centred on screen.
        Toast toast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void showError(String msg) {
        toast(msg);
    }

    //获取空视图
    public View getEmptyView(int layoutId) {
        // -1 falls back to the shared empty_view layout.
        if (layoutId != -1) {
            return getLayoutInflater().inflate(layoutId, null);
        } else {
            return getLayoutInflater().inflate(R.layout.empty_view, null);
        }
    }
    //获取空视图
    public View getEmptyView() {
        return getLayoutInflater().inflate(R.layout.empty_view, null);
    }

    @Override
    protected void onDestroy() {
        // onDestroy runs before onDetach, so the presenter still has its view while it cleans up.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.onDetach();
        }
        // Dismissed before super.onDestroy so that no dialog window outlives the activity.
        dissmissDialog();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created lazily by getDialog. The message is only used when the dialog is built, so
     * displayDialog("A") followed by displayDialog("B") still shows "A" until it is dismissed.
     */
    private CustomLoadDialog dialog;

    public  CustomLoadDialog getDialog(String  message){
        if(dialog==null){
            dialog = CustomLoadDialog.instance(this,message);
            dialog.setCancelable(false);
        }
        return dialog;
    }


    public  void displayDialog(String messae) {
        // No dialog is shown once the activity is finishing.
        if(!isFinishing()){
            getDialog(messae).show();
        }
    }

    public  void displayDialog() {
        if(!isFinishing()){
            getDialog("").show();
        }
    }

    public  void dissmissDialog() {
        // The field is cleared only if the dialog was showing, so the next displayDialog builds a
        // new dialog with its own message.
        if(dialog!= null&&dialog.isShowing()){
        dialog.dismiss();
        dialog = null;
        }
    }

    public boolean checkGPSIsOpen() {
        boolean isOpen;
        LocationManager locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location does not count.
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }


}
