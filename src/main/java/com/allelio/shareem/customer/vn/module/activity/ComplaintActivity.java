/*
 * Collects a complaint about an order and sends it through ComplaintPresenter: free text, one
 * photo from the camera or gallery, and the stored location. The camera icon opens
 * IconPopupWindow, which calls back onCaramerListener or onAblumListener. The camera path checks
 * the CAMERA permission first on Android M and later. The captured or picked image returns in
 * onActivityResult, is decoded, shown in the camera icon and kept as a Base64 string in image.
 * Commit refuses to send without that string and shows the progress dialog; success or fail from
 * the presenter hides it and shows the message.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.allelio.shareem.customer.vn.module.contact.ComplaintContact;
import com.allelio.shareem.customer.vn.module.presenter.ComplaintPresenter;
import com.allelio.shareem.customer.vn.utils.BitmapUtils;
import com.allelio.shareem.customer.vn.utils.CommonUtil;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.IconPopupWindow;

import java.io.File;

public class ComplaintActivity extends BaseActivity<ComplaintPresenter>
        implements ComplaintContact.View, IconPopupWindow.SelectSexListener {


    @BindView(R.id.edt_content)
    EditText edtContent;

    @BindView(R.id.iv_carame)
    ImageView ivCarame;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Storage permissions, requested with request code 1 as soon as the screen opens.
     * onRequestPermissionsResult has a branch only for code 2.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Base64 of the chosen photo; null until a photo is taken or picked. Commit requires it.
     */
    private String image;
    /**
     * 选择拍照或相册的弹窗
     */
    private IconPopupWindow popupWindow;
    /**
     * Request codes matched in onActivityResult: PHOTO_TK for the gallery pick, PHOTO_PZ for the
     * camera result.
     */
    private static final int PHOTO_TK = 0;    //相册
    private static final int PHOTO_PZ = 1;    //拍照
    // 裁剪图片的Uri
    private Uri uritempFile;
    /**
     * Uri returned by CommonUtil.startSystemCamera; onActivityResult reads the photo from it on
     * Android N and later.
     */
    private Uri contentUri;
    private Bitmap bitmap;

    @BindView(R.id.tv_number)
    TextView tvNumber;

    /**
     * Order number from the launching intent's "order_sn" extra, sent with the complaint.
     */
    private String order_sn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected ComplaintPresenter initPresenter() {
        return new ComplaintPresenter();
    }

    @Override
    protected void initData() {
        //请求权限
        ActivityCompat.requestPermissions(this, permissions, 1);
        order_sn = getIntent().getStringExtra("order_sn");

    }

    @Override
    protected void initListener() {
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the typed length out of 100; for example, 37 characters gives "37/100".
                // This watcher only displays the count and does not limit the text.
                tvNumber.setText(s.length()+"/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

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
    public void success(String msg) {
        hideDialog();
        toast(msg);
        finish();
    }

    @Override
    public void fail(String msg) {
        toast(msg);
        hideDialog();
    }


    @OnClick({R.id.tv_commit, R.id.iv_carame, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_carame:
                // The popup is created once and reused, and the listener is set again before each
                // show.
                if (popupWindow == null) {
                    popupWindow = new IconPopupWindow(this);
                }
                popupWindow.setListener(this);
                popupWindow.showPopupWindow(view);

                break;
            case R.id.tv_commit:
                // Location comes from preferences and is sent as empty strings when absent. Empty
                // content is allowed; only the photo is required.
                String lat = SPUtil.getInstance().getString("lat", "");
                String lng = SPUtil.getInstance().getString("lng", "");
                String content = edtContent.getText().toString().trim();
                if(TextUtils.isEmpty(image)){
                    toast(getString(R.string.please_upload_around_img));
                    return;
                }
                showDialog();
                mPresenter.complaint(order_sn, content, image, lat, lng);
                break;
            case R.id.tv_cancle:
                finish();
                break;
                default:break;

        }
    }


    /**
     * 判断是否有相机的权限
     */
    public void checkCarmeraPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //申请CAMERA权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    2);
        } else {
            contentUri = CommonUtil.startSystemCamera(this);
            Log.i("tag", "已申请权限");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2, the camera request from checkCarmeraPermission, is handled here. On
        // grant the camera starts right away; otherwise a toast asks the user to enable the
        // permission.
        if (requestCode == 2) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("tag", "同意申请");
                contentUri = CommonUtil.startSystemCamera(this);
            } else {
                Log.i("tag", "拒绝申请");
                toast(getString(R.string.please_open_camera_permissions));
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PZ:
                    // 调用相机拍照时
                    Uri pictur;
                    // On N and later the photo is read from the Uri saved when the camera was
                    // started; before N it is read from temp.jpg in the external storage root.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        pictur = contentUri;
                    } else {
                        pictur = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/temp.jpg"));
                    }
                    Bitmap bitmap = BitmapUtils.decodeUri(this, pictur, 800, 800);
                    ivCarame.setImageBitmap(bitmap);
                    // The same bitmap is shown and encoded; the Base64 string is what commit
                    // sends.
                    image = BitmapUtils.bitmapToBase64(bitmap);
                    break;
                case PHOTO_TK:
                    // 调用相册
                    startPhotoZoom(data.getData());
                    break;
                    default:
                        break;
            }
        }
    }

    @Override
    public void onCaramerListener() {
        // Runtime permissions exist only from M on; earlier versions grant CAMERA at install, so
        // the camera starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkCarmeraPermission();
        } else {
            contentUri = CommonUtil.startSystemCamera(this);
        }

    }

    /**
     * 相册
     */
    @Override
    public void onAblumListener() {
        // ACTION_PICK on the external images collection lets the user choose one image, and the
        // result returns under PHOTO_TK.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_TK);
    }


    /**
     * Turns a gallery Uri into the shown bitmap and its Base64 string in image. On N and later it
     * decodes through a content Uri with BitmapUtils.decodeUri. Before N it resolves a file path
     * with handleImageOnKitKat and decodes that whole file.
     */
    public void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX",360);
        intent.putExtra("outputY", 360);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, uri));
            uritempFile = uri;
            // A Uri whose text contains "com.miui.gallery.open" is converted, through the file's
            // real path, into a media content Uri before decoding.
            if (uritempFile.toString().contains("com.miui.gallery.open")) {
                uritempFile = BitmapUtils.getImageContentUri(this, new File(BitmapUtils.getRealFilePath(this, uri)));
            }
            bitmap = BitmapUtils.decodeUri(this, uritempFile, 800, 800);
        } else {
            String path = BitmapUtils.handleImageOnKitKat(this, uri);
            bitmap = BitmapFactory.decodeFile(path);
        }
        ivCarame.setImageBitmap(bitmap);
        image=BitmapUtils.bitmapToBase64(bitmap);
    }

}
