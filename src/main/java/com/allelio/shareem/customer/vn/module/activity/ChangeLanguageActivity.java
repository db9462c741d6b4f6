/*
 * Lets the user pick the app's display language from five radio buttons and applies it. On start,
 * initData reads the saved "LANGUAGE" preference (English when unset) and marks the matching
 * button with a green check icon. A click stores the chosen tag under "LANGUAGE" and rewrites the
 * resource locale through switchLanguage. It then starts MainActivity in a cleared new task and
 * finishes, so the screens are rebuilt with the new strings. The "System" choice stores its own
 * tag but resolves the device's first locale to one of the four supported languages, falling back
 * to English.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

import java.util.Locale;

public class ChangeLanguageActivity extends BaseActivity{


    /**
     * Tag strings saved under the "LANGUAGE" preference key and compared with equals in
     * switchLanguage and showDefaultLanguageVIew. Changing one of these values makes choices saved
     * under the old value stop matching.
     */
    public static final String TAG_ENGLISH="English";
    public static final String TAG_CHINA="China";
    public static final String TAG_FOLLOW_SYSTEM="System";
    public static final String TAG_Korean="Korean";
    public static final String TAG_Vietnamese="Vietnamese";


    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.rbVietnamese)
    RadioButton rbVietnamese;
    @BindView(R.id.rbEnglish)
    RadioButton rbEnglish;
    @BindView(R.id.rbChinese)
    RadioButton rbChinese;
    @BindView(R.id.rbKorean)
    RadioButton rbKorean;
    @BindView(R.id.rb_follow_system)
    RadioButton rb_follow_system;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_language;
    }

    @Override
    protected BasePresenter initPresenter() {
        // Returns no presenter, since this screen makes no requests and only reads and writes
        // preferences.
        return null;
    }

    @Override
    protected void initData() {
        showDefaultLanguageVIew();


    }

    @Override
    protected void initListener() {

        titleBar.setLeftImageOnClickListener(v -> finish());


    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @OnClick({R.id.rbVietnamese, R.id.rbEnglish, R.id.rbChinese,R.id.rbKorean,R.id.rb_follow_system})
    public void onViewClicked(View view) {
        // Clearing the task and starting a new one drops every existing activity, so MainActivity
        // is created again under the updated locale. Without these flags, screens already in the
        // back stack would keep their old text.
        Intent intent=new Intent(this,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (view.getId()) {
            case R.id.rbVietnamese:
                SPUtil.getInstance().putString("LANGUAGE", TAG_Vietnamese);
                switchLanguage(TAG_Vietnamese);
                startActivity(intent);
                finish();
                break;
            case R.id.rbEnglish:
                SPUtil.getInstance().putString("LANGUAGE", TAG_ENGLISH);
                switchLanguage(TAG_ENGLISH);
                startActivity(intent);
                finish();
                break;
            case R.id.rbChinese:
                SPUtil.getInstance().putString("LANGUAGE", TAG_CHINA);
                switchLanguage(TAG_CHINA);
                startActivity(intent);
                finish();
                break;
            case R.id.rbKorean:
                switchLanguage(TAG_Korean);
                SPUtil.getInstance().putString("LANGUAGE", TAG_Korean);
                startActivity(intent);
                finish();
                break;
            case R.id.rb_follow_system:
                Locale locale;
                String language;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android N the system configuration holds a locale list, and index 0 is
                    // the user's top choice; older versions expose a single locale field.
                    // Resources.getSystem() reads the device setting, not the app resources that
                    // switchLanguage may already have overridden.
                    locale =Resources.getSystem().getConfiguration().getLocales().get(0);
                } else {
                    locale=Resources.getSystem().getConfiguration().locale;
                }
                // ISO 639 language code of the system locale
                language = locale.getLanguage();
                // Only the "System" tag is saved, not the resolved language, so reopening this
                // screen checks the follow-system button.
                SPUtil.getInstance().putString("LANGUAGE", TAG_FOLLOW_SYSTEM);
                // A device set to "fr" matches none of the four codes and gets English. Both
                // simplified and traditional Chinese settings report "zh" and both get TAG_CHINA.
                if(language.equals("zh")){
                    switchLanguage(TAG_CHINA);
                }else if(language.equals("en")){
                    switchLanguage(TAG_ENGLISH);
                }else if(language.equals("ko")){
                    switchLanguage(TAG_Korean);
                }else if(language.equals("vi")){
                    switchLanguage(TAG_Vietnamese);
                }else {
                    switchLanguage(TAG_ENGLISH);
                }

                startActivity(intent);
                finish();
                break;
                default:
                    break;

        }
    }


    /**
     * Overrides the base class hook. It maps a tag to a locale, sets that locale as the JVM
     * default and on the app's resource configuration, then writes the configuration back so later
     * string lookups use it. Any tag other than the four language tags, "System" included, falls
     * back to English. That is why the system case resolves the device language before calling
     * this.
     */
    @Override
    protected void switchLanguage(String language){
        Resources resources=getResources();//获取res资源
        Configuration config=resources.getConfiguration();//获取配置
        DisplayMetrics dm=resources.getDisplayMetrics();//获取屏幕参数：分辨率，分辨率调节比
        if(language.equals(TAG_CHINA)){
            config.locale= Locale.SIMPLIFIED_CHINESE;
            // SIMPLIFIED_CHINESE and CHINA are both zh_CN, so resources and the JVM default agree.
            Locale.setDefault(Locale.CHINA);
        }else if(language.equals(TAG_ENGLISH)){
            config.locale=Locale.ENGLISH;
            Locale.setDefault(Locale.ENGLISH);
        }else if(language.equals(TAG_Korean)){
            config.locale=Locale.KOREA;
            Locale.setDefault(config.locale);
        }else if(language.equals(TAG_Vietnamese)){
            // Vietnamese has no Locale constant, so a language-only locale "vi" is built.
            config.locale=new Locale("vi");
            Locale.setDefault(config.locale);
        }
        else {
            config.locale=Locale.ENGLISH;
            Locale.setDefault(Locale.ENGLISH);
        }
        // Pushes the changed locale into this Resources object; the display metrics are passed
        // back unchanged.
        resources.updateConfiguration(config, dm);
    }


    /**
     * 初始化目前语言的展示
     */
    private void showDefaultLanguageVIew() {
        // The icon goes in the right-hand (third) compound-drawable slot of the selected button.
        // Each other button gets null there, so only one shows a check.
        Drawable checkedIcon=getResources().getDrawable(R.mipmap.checked_green);

        // An unset preference counts as English, so a fresh install shows English checked. A
        // stored value that matches no tag falls to the default branch and sets no icons.
        String language = SPUtil.getInstance().getString("LANGUAGE",TAG_ENGLISH);
        switch (language){
            case TAG_CHINA:
                rbChinese.setCompoundDrawablesWithIntrinsicBounds(null,null,checkedIcon,null);
                rbEnglish.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rbVietnamese.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rbKorean.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rb_follow_system.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                break;
            case TAG_ENGLISH:
                rbChinese.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rbEnglish.setCompoundDrawablesWithIntrinsicBounds(null,null,checkedIcon,null);
                rbVietnamese.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rbKorean.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rb_follow_system.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                break;
            case TAG_Korean:
                rbChinese.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rbEnglish.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rbVietnamese.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rbKorean.setCompoundDrawablesWithIntrinsicBounds(null,null,checkedIcon,null);
                rb_follow_system.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                break;
            case TAG_Vietnamese:
                rbChinese.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rbEnglish.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rbVietnamese.setCompoundDrawablesWithIntrinsicBounds(null,null,checkedIcon,null);
                rbKorean.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rb_follow_system.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                break;
            case TAG_FOLLOW_SYSTEM:
                rbChinese.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rbEnglish.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rbVietnamese.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rbKorean.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                rb_follow_system.setCompoundDrawablesWithIntrinsicBounds(null,null,checkedIcon,null);
                break;
                default:
                    break;

        }

    }
}
