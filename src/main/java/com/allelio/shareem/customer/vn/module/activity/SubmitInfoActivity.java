/*
 * Lets the user pick or take one photo and submit it for identity verification. Tapping the
 * picture area opens IconPopupWindow, whose callbacks start either a gallery pick or the camera;
 * on Android 6 and later the camera path first checks the runtime permission. onActivityResult
 * decodes the returned picture into bitmap, shows it in ivIcon and stores its Base64 text in
 * image. tv_ok requires image to be set and then sends bitmap through the presenter. On success
 * the screen closes and ReviewActivity opens; on failure only a toast appears.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.contact.SubmitContact;
import com.allelio.shareem.customer.vn.module.presenter.SubmitInfoPresenter;
import com.allelio.shareem.customer.vn.utils.BitmapUtils;
import com.allelio.shareem.customer.vn.utils.CommonUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.IconPopupWindow;

import java.io.File;

public class SubmitInfoActivity extends BaseActivity<SubmitInfoPresenter> implements SubmitContact.View, IconPopupWindow.SelectSexListener {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    /**
     * Request code for the gallery pick in onAblumListener; its result goes through
     * startPhotoZoom.
     */
    private static final int PHOTO_TK = 0;
    /**
     * Request code matched in onActivityResult for a camera return, which is read from contentUri
     * or the temp file.
     */
    private static final int PHOTO_PZ = 1;
    //从相册选择的bitmap
    private Bitmap bitmap;
    /**
     * Base64 of bitmap; tv_ok only checks that it is non-empty, while bitmap itself is what gets
     * sent.
     */
    private String image;
    //uritempFile为剪切图片未压缩之前的URI地址，用于剪切使用
    private Uri uritempFile;
    private IconPopupWindow popupWindow;
    /**
     * Uri returned by CommonUtil.startSystemCamera; onActivityResult reads the photo from it on
     * Android 7 and later.
     */
    private Uri contentUri;

    //定义所需要的权限,多个添加到数组中就行,后面申请权限的时候统继续使用这一个
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_info;
    }

    @Override
    protected SubmitInfoPresenter initPresenter() {
        return new SubmitInfoPresenter();
    }

    @Override
    protected void initData() {
        // Asks for the storage permissions under request code 1 as soon as the screen opens;
        // onRequestPermissionsResult acts only on code 2.
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(v -> finish());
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
    public void success(String msg) {
        hideDialog();
        toast(msg);
        // finish only schedules closing, so the following startActivity still runs and
        // ReviewActivity replaces this screen.
        finish();
        startActivity(new Intent(this, ReviewActivity.class));
    }

    @Override
    public void fail(String msg) {
        toast(msg);
        hideDialog();
    }

    @OnClick({R.id.rl_content, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_content:
                if (popupWindow == null) {
                    popupWindow = new IconPopupWindow(this);
                }
                popupWindow.setListener(this);
                popupWindow.showPopupWindow(view);
                break;
            case R.id.tv_ok:
                // Without a decoded photo the user gets a hint and nothing is sent.
                if (TextUtils.isEmpty(image)) {
                    toast(getString(R.string.certiion_tips));
                } else {
                    showDialog();
                    // Only the photo is sent; the screen has no name, ID number or birthday.
                    mPresenter.identityVerify("", "", null, "", "", bitmap, "");
                }
                break;
        }
    }

    /**
     * If the camera permission is already held, CommonUtil.startSystemCamera runs at once;
     * otherwise a request is made under code 2, and onRequestPermissionsResult makes the same call
     * if it is granted.
     */
    public void checkCarmeraPermission() {
        //判断是否已授予相机权限,未授予则申请该权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {

            //ActivityCompat.requestPermissions（）方法的第二个参数是一个数组，也就是你需要再这里添加需要申请的权限
            //然后第三个参数就是请求码
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
        } else {
            //你已经授权了这个权限
            contentUri = CommonUtil.startSystemCamera(this);
            Log.i("tag", "已申请权限");
        }
    }

    //在Android 6.0 中，对一些权限的获取方式做出了调整，加强了对隐私 的保护，不能再像以前那样直接获取权限了，
    // 需要动态地申请权限，这样做的好处是一旦用户拒绝了某些权限的申请，
    // 还可以继续在使用软件，而不 是直接崩溃闪退，提升了用户的体验。
    //由于这些危险权限涉及到用户的隐私，所以需要进行动态申请，而普通权限则不然，只需要在AndroidManifest中声明就行。
    //接着我们需要在权限申请成功之后或者失败之后做出回应，可以在onRequestPermissionsResult做处理,grantResults对应申请的权限数组返回的一个int型的数组
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //申请权限的回调，数组长度大于0并且 返回结果等于PackageManager_PERMISSION_GRANTED 则表示用户同意了权限申请
        if (requestCode == 2) {
            // Only the first result is checked, because the code-2 request asks for the camera
            // permission alone; an empty result array counts as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("tag", "同意申请");
                contentUri = CommonUtil.startSystemCamera(this);
            }
            //用户拒绝了权限申请
            else {
                Log.i("tag", "拒绝申请");
                toast(getString(R.string.please_open_camera_permissions));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the previous bitmap, preview and image untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The gallery returns the picked image's Uri in data, and startPhotoZoom decodes
                // it.
                case PHOTO_TK:
                    //从相册返回的数据
                    startPhotoZoom(data.getData());
                    break;
                case PHOTO_PZ:
                    Uri uri = null;
                    // On Android 7 and later the photo is read through the Uri kept when the
                    // camera started; earlier versions read temp.jpg at the root of external
                    // storage.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = contentUri;
                    } else {
                        uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/temp.jpg"));
                    }
                    // Decoded with 800 by 800 passed as size bounds, then shown and encoded the
                    // same way as a gallery pick.
                    bitmap = BitmapUtils.decodeUri(this, uri, 800, 800);
                    ivIcon.setImageBitmap(bitmap);
                    //base64转换
                    image = BitmapUtils.bitmapToBase64(bitmap);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCaramerListener() {
        // Below Android 6 permissions are granted at install, so no runtime check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkCarmeraPermission();
        } else {
            contentUri = CommonUtil.startSystemCamera(this);
        }
    }

    @Override
    public void onAblumListener() {
        Intent intent;
        /**
         * 使用Intent.ACTION_GET_CONTENT这个Action ：会显示系统 所有可以选择的图片的应用。
         * Intent.ACTION_PICK:会直接打开系统图库
         */
        intent = new Intent(Intent.ACTION_PICK, null);
        /**
         * 如果限制上传到服务器的图片类型时可以直接写如：
         * "image/jpeg 、 image/png等的类型"
         * 所有类型则写 "image/*"
         */
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // ACTION_PICK on the external images collection offers only images; the result arrives
        // under PHOTO_TK.
        startActivityForResult(intent, PHOTO_TK);
    }

    /**
     * Builds a square crop request sized 360 by 360 for the picked Uri, and fills bitmap, ivIcon
     * and image from that Uri directly.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //设置是否支持裁剪
        intent.putExtra("crop", "true");
        //设置裁剪比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //图片输出大小
        intent.putExtra("outputX", 360);
        intent.putExtra("outputY", 360);
        // On Android 7 and later, read and write grants are added and the Uri is decoded with 800
        // by 800 bounds; a Uri from one particular gallery authority is first resolved to a file
        // path and turned back into a content Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //裁减后图片
            intent.setClipData(ClipData.newRawUri("output", uri));
            //拿到URI地址
            uritempFile = uri;
            //此处为系统检测
            if (uritempFile.toString().contains("com.miui.gallery.open")) {
                //获取图片路径
                String picPath = BitmapUtils.getRealFilePath(this, uri);
                //根据路径重新获取uri
                uritempFile = BitmapUtils.getImageContentUri(this, new File(picPath));
            }
            bitmap = BitmapUtils.decodeUri(this, uritempFile, 800, 800);
        } else {
            //通过uri解析出图片路径
            String imagePath = BitmapUtils.handleImageOnKitKat(this, uri);
            //str转bitmap
            bitmap = BitmapFactory.decodeFile(imagePath);
        }
        // On older versions the path from BitmapUtils.handleImageOnKitKat is decoded by
        // BitmapFactory without size bounds, and decodeFile yields null for a file it cannot read.
        ivIcon.setImageBitmap(bitmap);
        //base64转换
        image = BitmapUtils.bitmapToBase64(bitmap);
    }
}
