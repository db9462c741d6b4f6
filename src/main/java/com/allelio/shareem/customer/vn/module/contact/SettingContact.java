/*
 * Declares a settings contract covering logout, a version check and an APK download. The view has
 * separate callbacks for version data, the downloaded file, progress with a total, logout and
 * failures.
 */
package com.allelio.shareem.customer.vn.module.contact;

import com.allelio.shareem.customer.vn.base.BaseView;
import com.allelio.shareem.customer.vn.module.model.bean.VersionBean;

import java.io.File;

public interface SettingContact {

    interface Presenter{

        void logout();
        void checkVersion();
        void downLoadFile(String apkUrl,String destFileDir,String apkName);
    }


    interface View extends BaseView{
        void success(VersionBean data);
        void fail(String msg);
        void logoutSuccess();
        void success(File file);
        void progress(int progress,long total);
        void downFail(String msg);
    }
}
