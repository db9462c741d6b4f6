/*
 * Shows the signed-in user's profile from values cached in SPUtil and lets the user change the
 * avatar, edit the nickname, open the phone screen and start real-name verification. On onRestart
 * it reloads the profile from the server through the presenter. An avatar change runs as a chain
 * of activity results: an album pick (PHOTO_TK) or a camera shot (PHOTO_PZ) leads to
 * startPhotoZoom, which launches a crop whose output goes to uritempFile. The crop result
 * (PHOTO_CLIP) is decoded, saved under /Pic, Base64-encoded and sent through updateAvatar;
 * success(AvatarBean) then caches and shows the new avatar. contentUri and uritempFile carry state
 * between these steps and are kept across recreation.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.common.AppConstant;
import com.allelio.shareem.customer.vn.module.contact.AvatarContact;
import com.allelio.shareem.customer.vn.module.model.bean.AvatarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CodeBean;
import com.allelio.shareem.customer.vn.module.model.bean.GetIdBean;
import com.allelio.shareem.customer.vn.module.model.bean.UserBean;
import com.allelio.shareem.customer.vn.module.presenter.AvatarPresenter;
import com.allelio.shareem.customer.vn.utils.BitmapUtils;
import com.allelio.shareem.customer.vn.utils.CommonUtil;
import com.allelio.shareem.customer.vn.utils.FileUtils;
import com.allelio.shareem.customer.vn.utils.GlideUtils;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.IconPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 功能：用户个人中心
 */

public class UserInfoActivity extends BaseActivity<AvatarPresenter> implements AvatarContact.View, IconPopupWindow.SelectSexListener {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_edit_icon)
    ImageView ivEditIcon;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_approve)
    TextView tvApprove;
    @BindView(R.id.ll_nick_name)
    LinearLayout llNickName;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_authentication)
    LinearLayout llAuthentication;
    /**
     * Created on the first tap of the head or edit icon and reused for every later tap.
     */
    private IconPopupWindow popupWindow;
    private SPUtil spUtil;
    /**
     * 1 means certified; only 0 lets the verification rows open a screen. Set from the cache in
     * initData and from each success(UserBean).
     */
    private int verify_state;
    /**
     * PHOTO_TK, PHOTO_PZ, PHOTO_CLIP and EDIT_NAME (0 to 3) are distinct request codes, so
     * onActivityResult can tell each result apart.
     */
    private static final int PHOTO_TK = 0;
    private static final int PHOTO_PZ = 1;
    private static final int PHOTO_CLIP = 2;
    /**
     * Where the crop app writes its output. It is set in startPhotoZoom and read back when the
     * PHOTO_CLIP result arrives.
     */
    private Uri uritempFile;

    /**
     * Requested in initData with request code 1. onRequestPermissionsResult acts only on code 2,
     * so nothing reacts to this result.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The camera output Uri returned by CommonUtil.startSystemCamera. On N and above it becomes
     * the crop source.
     */
    private Uri contentUri;
    private static final int EDIT_NAME = 3;
    private int deposit_state;
    private int deposit_free;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected AvatarPresenter initPresenter() {
        return new AvatarPresenter();
    }

    @Override
    protected void initData() {
        // Runs on every initData, before the cached profile is read.
        ActivityCompat.requestPermissions(this, permissions, 1);
        spUtil = SPUtil.getInstance();
        String avatar = spUtil.getString("avatar");
        String mobile = spUtil.getString("mobile");
        String nickname = spUtil.getString("nickname");
        String real_name = spUtil.getString("real_name");
        verify_state = spUtil.getInt("verify_state");
        deposit_state = spUtil.getInt("deposit_state");
        deposit_free = spUtil.getInt("deposit_free");
        // Glide loads the avatar only when a URL is cached; otherwise the layout's default image
        // stays.
        if (!TextUtils.isEmpty(avatar)) {
            GlideUtils.displayImageNormal(avatar, ivHead);
        }
        tvNickname.setText(nickname);
        tvName.setText(real_name);
        tvPhone.setText(mobile);
        // Only 1 counts as certified. Any other value shows "unauthorized" in both the status and
        // the name field, which hides the real name.
        if (verify_state == 1) {
            tvApprove.setText(R.string.certified);
        } else {
            tvApprove.setText(R.string.unauthorized);
            tvName.setText(R.string.unauthorized);
        }

    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showDialog() {
        displayDialog();
    }

    @Override
    public void hideDialog() {
        dissmissDialog();
    }

    @Override
    public void success(GetIdBean data) {

    }

    @Override
    public void success(AvatarBean data) {
        // Caching the URL lets the next initData show the new avatar without a server call.
        SPUtil.getInstance().putString("avatar", data.avatar);
        GlideUtils.displayImageNormal(data.avatar, ivHead);
    }

    @Override
    public void success(CodeBean data) {

    }

    @Override
    public void success(CodeBean codeBean, int role) {

    }

    @Override
    public void success(String msg) {

    }

    @Override
    public void success(UserBean data) {
        // Persists the fresh profile and updates verify_state, so later taps on the verification
        // rows use the server's state rather than the cached one.
        AppConstant.saveUserInfo(data);
        verify_state = data.verify_state;
        tvNickname.setText(data.nickname);
        tvName.setText(data.real_name);
        tvPhone.setText(data.mobile);
        if (data.verify_state == 1) {
            tvApprove.setText(getString(R.string.certified));
        } else {
            tvApprove.setText(getString(R.string.unauthorized));
            tvName.setText(getString(R.string.unauthorized));
        }
    }

    @Override
    public void fail(String msg, int code) {

    }

    @Override
    public void fail(String msg) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart fires when the user returns from the nickname, phone or verification screens,
        // so the shown profile is reloaded after any change made there.
        mPresenter.getUserInfo(AppConstant.getUserId(), AppConstant.getSign());
    }

    @OnClick({R.id.iv_head, R.id.iv_edit_icon, R.id.ll_nick_name, R.id.ll_phone, R.id.ll_authentication, R.id.ll_real_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_head:
            case R.id.iv_edit_icon:
                if (popupWindow == null) {
                    popupWindow = new IconPopupWindow(this);
                }
                // The listener is set on each tap; it routes the popup's choice to
                // onCaramerListener or onAblumListener.
                popupWindow.setListener(this);
                popupWindow.showPopupWindow(view);
                break;
            case R.id.ll_nick_name:
                Intent intent = new Intent(this, EditNameActivity.class);
                startActivityForResult(intent, EDIT_NAME);
                break;
            case R.id.ll_phone:
                startActivity(new Intent(this, PhoneActivity.class));
                break;
            case R.id.ll_authentication:
            case R.id.ll_real_name:
                // With any state other than 0, such as 1 for certified, the tap does nothing. A
                // cached is_verifing of 1 opens ReviewActivity; any other value opens
                // RealNameActivity.
                if (verify_state == 0) {//未认证
                    if (spUtil.getInt("is_verifing") == 1) {//1认证中
                        startActivity(new Intent(this, ReviewActivity.class));
                    } else {
                        startActivity(new Intent(this, RealNameActivity.class));
                    }
                }
                break;

        }
    }

    @Override
    public void onCaramerListener() {
        // Below M, permissions are granted at install time, so the camera starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkCarmeraPermission();
        } else {
            contentUri = CommonUtil.startSystemCamera(UserInfoActivity.this);
        }
    }


    /**
     * 功能描述：检查拍照权限
     */
    public void checkCarmeraPermission() {
        // Only CAMERA is checked, but camera and both storage permissions are requested together
        // with code 2, whose result is handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            contentUri = CommonUtil.startSystemCamera(UserInfoActivity.this);
            Log.i("tag", "已申请权限");
        }
    }

    /** The Uris that a camera or crop result is read from outlive a recreation. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onRestoreInstanceState. Otherwise a recreated
        // activity would get null Uris when the camera or crop result comes back.
        outState.putParcelable("contentUri", contentUri);
        outState.putParcelable("uritempFile", uritempFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        contentUri = savedInstanceState.getParcelable("contentUri");
        uritempFile = savedInstanceState.getParcelable("uritempFile");
    }

    @Override
    public void onAblumListener() {
        // Opens a picker over the media store's images. The chosen item's Uri comes back in the
        // PHOTO_TK result.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_TK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // Only the first result, CAMERA, decides. The storage results are ignored, so the
            // camera starts even if storage is denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("tag", "同意申请");
                contentUri = CommonUtil.startSystemCamera(UserInfoActivity.this);
            } else {
                Log.i("tag", "拒绝申请");
                toast(getString(R.string.please_open_camera_permissions));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped entirely, so no crop, upload or name change
        // happens.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_TK:// 从相册中选择图片后进行裁剪
                    startPhotoZoom(data.getData());
                    break;
                case PHOTO_PZ:// 如果调用系统相机拍摄照片后进行裁剪
                    Uri pictur;
                    // On N and above the source is the Uri saved from startSystemCamera. Older
                    // versions read the fixed file temp.jpg at the external storage root.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        pictur = contentUri;
                    } else {
                        pictur = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/temp.jpg"));
                    }
                    startPhotoZoom(pictur);
                    break;
                case PHOTO_CLIP:// 修改头像
                    try {
                        // Reads the cropped image from wherever startPhotoZoom pointed the crop
                        // output.
                        InputStream in = getContentResolver().openInputStream(uritempFile);
                        Bitmap photo = BitmapFactory.decodeStream(in);
                        in.close();
                        // 获取图片存储路径
                        String path = Environment.getExternalStorageDirectory().getPath() + "/Pic";
                        File file = new File(path);
                        Log.e("file", file.getPath());
                        file.mkdirs();// 创建文件夹
                        // The millisecond timestamp names the saved copy. For example,
                        // 1234567890123 gives /Pic/1234567890123.png, so repeated changes don't
                        // overwrite each other.
                        long time = System.currentTimeMillis();// 获取当前时间戳，用于改变二进制后图片名称;
                        file = new File(file.toString() + "/" + time + ".png");// 将要保存图片的路径
                        Log.e("fileNew", file.getPath());
                        // 将图片转换成流保存到指定位置
                        OutputStream out = new FileOutputStream(file.getPath());
                        // The file is written as JPEG at quality 100.
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                        // The decoded bitmap is encoded, not the saved file. The server's reply
                        // arrives in success(AvatarBean).
                        String image = BitmapUtils.bitmapToBase64(photo);
                        mPresenter.updateAvatar(image);

                        // 删除不必要的文件
                        FileUtils.delFile(Environment.getExternalStorageDirectory() + "/temp.jpg");
                        FileUtils.delFile(Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
                    } catch (IOException e) {
                        e.printStackTrace();
                        toast(getString(R.string.img_invalid));
                    }
                    break;
                case EDIT_NAME:
                    // The new nickname comes back as the "name" extra; without result data the
                    // shown name is left as it is.
                    if (data != null) {
                        String name = data.getStringExtra("name");
                        tvNickname.setText(name);
                    }
                    break;
            }

        }
    }

    // 裁剪图片
    public void startPhotoZoom(Uri uri) {
        // Asks the crop app for a square 1:1 crop scaled to 360 by 360 pixels.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX , aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX , outputY 是裁剪图片宽高
        intent.putExtra("outputX", 360);
        intent.putExtra("outputY", 360);
        // On N and above the crop writes to a new picture in the media store, so the source stays
        // as it was. The grant flags and ClipData let the crop app read the source and write the
        // output. Below N the crop writes to small.jpg instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Inserts an empty JPEG row into the media store; its Uri becomes the crop output.
            uritempFile = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.setClipData(ClipData.newRawUri("output", uritempFile));//添加这一句表示对目标应用临时授权该Uri所代表的文件
        } else {
            // Below N the output is a file Uri for small.jpg, the same file that is deleted after
            // the PHOTO_CLIP result.
            uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        }
        //小米图库返回的URI需转换为图片内容URI
        if (uritempFile.toString().contains("com.miui.gallery.open")) {
            // The replacement Uri is built by BitmapUtils from the source image's real file path.
            uritempFile = BitmapUtils.getImageContentUri(UserInfoActivity.this, new File(BitmapUtils.getRealFilePath(this, uri)));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);

        // With return-data false, the cropped image comes back only through EXTRA_OUTPUT, which is
        // why PHOTO_CLIP reads uritempFile.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_CLIP);
    }
}
