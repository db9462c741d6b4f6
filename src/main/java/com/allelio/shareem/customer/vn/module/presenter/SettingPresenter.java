/*
 * Backs the settings screen with three independent operations: a version check and a logout, both
 * through UserModel, and a file download through DownloadUtils. Each asynchronous result,
 * including download progress, is forwarded to the view only while isAttach() holds, so callbacks
 * that arrive after the view detaches are ignored. The model is built in onCreate, which must run
 * before checkVersion or logout, while downLoadFile does not use it.
 */
package com.allelio.shareem.customer.vn.module.presenter;

import android.os.Bundle;

import com.allelio.shareem.customer.vn.base.BasePresenter;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.FileDownLoadObserver;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.common.ApiConstant;
import com.allelio.shareem.customer.vn.module.contact.SettingContact;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.VersionBean;
import com.allelio.shareem.customer.vn.utils.DownloadUtils;

import java.io.File;

public class SettingPresenter extends BasePresenter<SettingContact.View> implements SettingContact.Presenter {

    UserModel userModel;

    @Override
    public void onCreate() {
        userModel = new UserModel();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void checkVersion() {
        userModel.version(new DataCallback<VersionBean>() {
            @Override
            public void onSuccess(VersionBean versionBean) {
                if (isAttach()) {
                    mView.success(versionBean);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()) {
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void logout() {
        userModel.logout(new DataCallback<NoDataModel>() {
            @Override
            public void onSuccess(NoDataModel noDataModel) {
                if (isAttach()) {
                    // A logout success goes to its own view method rather than success, while a
                    // failure shares fail with the other operations.
                    mView.logoutSuccess();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (isAttach()) {
                    mView.fail(msg);
                }
            }
        });
    }

    @Override
    public void downLoadFile(String apkUrl, String destFileDir, String apkName) {
        // A new DownloadUtils is created for each call, rooted at the API base URL. apkUrl,
        // destFileDir and apkName are passed through unchanged.
        DownloadUtils downloadUtils = new DownloadUtils(ApiConstant.API_BASE_URL);
        downloadUtils.download(apkUrl, destFileDir, apkName, new FileDownLoadObserver<File>(){
            @Override
            public void onDownLoadSuccess(File file) {
                if (isAttach()) {
                    mView.success(file);
                }
            }

            @Override
            public void onDownLoadFail(Throwable e) {
                if (isAttach()) {
                    // A fixed message string is shown, and the Throwable's details are not passed
                    // on.
                    mView.fail("下载失败，请重新下载");
                }
            }

            @Override
            public void onProgress(int progress, long total) {
                if (isAttach()) {
                    // progress and total are forwarded as given, so the view can show how far the
                    // download has got.
                    mView.progress(progress, total);
                }
            }
        });
    }
}
