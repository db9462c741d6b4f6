/*
 * Collects a face photo and an ID card image, has the presenter read the card, and submits both
 * for identity verification. Tapping the card or the face sets popflag to 2 or 1 and opens a
 * picker popup. The camera or album result comes back through onActivityResult: a face photo goes
 * through the system crop, a card image is decoded directly, and setBitMap stores the bitmap
 * according to popflag. A card image waits as candidateIdBitmap until success(GetIdBean) accepts
 * the recognized id, name and birthday, and the certification tap requires those values.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.Manifest;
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
import com.allelio.shareem.customer.vn.module.contact.AvatarContact;
import com.allelio.shareem.customer.vn.module.model.bean.AvatarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CodeBean;
import com.allelio.shareem.customer.vn.module.model.bean.GetIdBean;
import com.allelio.shareem.customer.vn.module.model.bean.UserBean;
import com.allelio.shareem.customer.vn.module.presenter.AvatarPresenter;
import com.allelio.shareem.customer.vn.utils.BitmapUtils;
import com.allelio.shareem.customer.vn.utils.CommonUtil;
import com.allelio.shareem.customer.vn.utils.FileUtils;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.utils.TextUtil;
import com.allelio.shareem.customer.vn.utils.TimeCount;
import com.allelio.shareem.customer.vn.widget.CircleImageView;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.IconPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RealNameActivity extends BaseActivity<AvatarPresenter> implements AvatarContact.View, IconPopupWindow.SelectSexListener {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    TextView tvCertification;

    @BindView(R.id.fl_head)
    CircleImageView fl_head;

    @BindView(R.id.Ib_identity)
    ImageView Ib_identity;

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;

    @BindView(R.id.edt_phone)
    EditText edt_phone;

    @BindView(R.id.ll_code)
    LinearLayout ll_code;

    @BindView(R.id.edt_verificationCode)
    EditText edt_verificationCode;

    @BindView(R.id.tv_getCode)
    TextView tv_getCode;

    @BindView(R.id.tv_real_name)
    TextView tv_real_name;

    @BindView(R.id.tv_certification)
    TextView tv_certification;


    /**
     * The ID card picker; popupWindow1 below is the face picker. Each is created on its first tap
     * and reused after that.
     */
    private IconPopupWindow popupWindow;
    private IconPopupWindow popupWindow1;
    /**
     * The face photo from the crop step. It stays null if none was picked and is passed to
     * identityVerify as it is.
     */
    private Bitmap headBitmap;
    /**
     * Set only when recognition returns a non-empty id, name and birthday for the candidate image.
     */
    private Bitmap idBitmap;
    /** The ID card image sent to recognition; it becomes idBitmap once it is read. */
    private Bitmap candidateIdBitmap;

    /**
     * Requested at startup with request code 3; onRequestPermissionsResult only acts on code 2,
     * the camera.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The Uri returned by CommonUtil.startSystemCamera. On N and later the camera result is read
     * from it.
     */
    private Uri contentUri;

    //调用照相机
    private static final int PHOTO_TK = 0;
    /**
     * Request codes that onActivityResult switches on: PHOTO_TK for the album pick, PHOTO_PZ
     * handled as the camera result, and PHOTO_CLIP for the crop started in startPhotoZoom.
     */
    private static final int PHOTO_PZ = 1;
    private static final int PHOTO_CLIP = 2;
    /**
     * Where the crop result is written and read back in the PHOTO_CLIP branch. On N and later, for
     * a card, it is the picked Uri itself.
     */
    private Uri uritempFile;
    /**
     * 0 until a picker opens, 1 for the face, 2 for the ID card. It decides between crop and
     * direct decode, and which field setBitMap fills.
     */
    private int popflag = 0;
    private String from;
    private String image;
    private String phone;
    public String code;
    /**
     * id and birthday stay empty until a card is recognized. real_name is read from tv_real_name
     * at submit time.
     */
    public  String id, real_name, name, birthday;
    String loginType;
    /**
     * Created on the first get-code tap and started only when the code request succeeds.
     */
    TimeCount timeCount;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected AvatarPresenter initPresenter() {
        return new AvatarPresenter();
    }

    @Override
    protected void initData() {
        // Asks for storage read and write at startup without waiting for the answer.
        ActivityCompat.requestPermissions(this, permissions, 3);
        from = getIntent().getStringExtra("from");
        loginType = SPUtil.getInstance().getString("login_type", "");
        // A login type of "0" hides the phone and code rows, as submitting leaves them out.
        if (loginType.equals("0")){
            ll_phone.setVisibility(View.GONE);
            ll_code.setVisibility(View.GONE);
        }else {
            ll_phone.setVisibility(View.VISIBLE);
            ll_code.setVisibility(View.VISIBLE);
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

    /**
     * The two image views open pickers, certification validates and submits, and get-code requests
     * a code for the typed phone.
     */
    @OnClick({R.id.Ib_identity, R.id.fl_head, R.id.tv_certification, R.id.tv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Ib_identity:
                // Set before the popup shows, because the popup's camera and album callbacks and
                // the later activity result all read it.
                popflag = 2;
                if (popupWindow == null) {
                    popupWindow = new IconPopupWindow(RealNameActivity.this);
                }
                popupWindow.setListener(this);
                popupWindow.showPopupWindow(view);
                break;
            case R.id.fl_head:
                popflag = 1;
                if (popupWindow1 == null) {
                    popupWindow1 = new IconPopupWindow(RealNameActivity.this);
                }
                popupWindow1.setListener(this);
                popupWindow1.showPopupWindow(view);
                break;
            case R.id.tv_certification:
                // Both values are set only in success(GetIdBean), so this check means a card has
                // been recognized.
                if (TextUtil.isEmpty(birthday) || TextUtil.isEmpty(id)) {
                    toast(getString(R.string.plese_upload_card));
                    return;
                }
                phone = edt_phone.getText().toString().trim();
                code = edt_verificationCode.getText().toString().trim();
                // The submitted name is whatever tv_real_name shows, which success(GetIdBean)
                // filled from the card.
                real_name = tv_real_name.getText().toString().trim();
                if (loginType.equals("0")){
                    // With loginType "0" the phone and code go as empty strings.
                    mPresenter.identityVerify(birthday, real_name, headBitmap, id,"", idBitmap,"");
                }else {
                    if (TextUtils.isEmpty(phone)) {
                        toast(getString(R.string.please_input_phone));
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        toast(getString(R.string.please_input_code));
                        return;
                    }
                    mPresenter.identityVerify(birthday, real_name, headBitmap, id,phone, idBitmap,code);
                }
                showDialog();
                break;
            case R.id.tv_getCode:
                // TimeCount wraps tv_getCode and is started in success(CodeBean, int) after the
                // code request succeeds.
                if (timeCount == null){
                    timeCount = new TimeCount(tv_getCode);
                }
                phone = edt_phone.getText().toString().trim();
                String user_id = SPUtil.getInstance().getString("user_id", "");
                String sign = SPUtil.getInstance().getString("sign", "");
                // Sends the stored user_id and sign with the typed phone and "3" as the last
                // argument.
                mPresenter.getCode(user_id,sign,phone,"3");
                break;
            default:
                break;
        }
    }


    //检查是否有拍照权限
    public void checkCarmeraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            // Request code 2 links the answer to onRequestPermissionsResult, which opens the
            // camera if permission is granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 2);
        } else {
            contentUri = CommonUtil.startSystemCamera(RealNameActivity.this);
            Log.i("tag", "已申请权限");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //相机权限的请求码
        if (requestCode == 2) {
            // A grant opens the camera right away, so the user does not need to tap again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("tag", "同意申请");
                // Stored so the PHOTO_PZ branch can read the photo from it on N and later.
                contentUri = CommonUtil.startSystemCamera(RealNameActivity.this);
            } else {
                Log.i("tag", "拒绝申请");
                toast(getString(R.string.please_open_camera_permissions));
            }
        }
    }

    //回调函数，返回选择的文件结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回图片结果，调取裁剪
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // An album pick goes to startPhotoZoom, which crops it for the face or decodes it
                // for the card.
                case PHOTO_TK:
                    //打开相册，调取裁剪
                    startPhotoZoom(data.getData());
                    break;
                case PHOTO_PZ:
                    Uri uri;
                    // On N and later the camera wrote to contentUri. Older versions read temp.jpg
                    // from external storage.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = contentUri;
                    } else {
                        uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/temp.jpg"));
                    }
                    Bitmap bitmap = BitmapUtils.decodeUri(this, uri, 800, 600);
                    // A face photo goes to the crop. A card photo is used as decoded here, bounded
                    // by the 800 and 600 arguments.
                    if (popflag == 1) {
                        //自拍，调取裁剪
                        startPhotoZoom(uri);
                    } else {
                        setBitMap(bitmap);
                    }
                    break;
                case PHOTO_CLIP:
                    try {
                        // Reads back the cropped image that the crop activity wrote to
                        // uritempFile.
                        InputStream in = this.getContentResolver().openInputStream(uritempFile);
                        Bitmap photo = BitmapFactory.decodeStream(in);
                        in.close();
                        String dirPath = Environment.getExternalStorageDirectory().getPath() + "/Pic";
                        File dir = new File(dirPath);
                        Log.e("file", dir.getPath());
                        dir.mkdirs();
                        // A copy is saved under Pic on external storage. It is named with
                        // System.currentTimeMillis and a .png extension, but compressed as JPEG at
                        // quality 100.
                        long time = System.currentTimeMillis();
                        File file = new File(dir.toString() + "/" + time + ".png");
                        Log.e("fileNew", file.getPath());
                        OutputStream out = new FileOutputStream(file.getPath());

                        photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                        setBitMap(photo);
                        // Removes the camera and crop temporary files once the photo has been
                        // read.
                        FileUtils.delFile(Environment.getExternalStorageDirectory() + "/temp.jpg");
                        FileUtils.delFile(Environment.getExternalStorageDirectory().getPath() + "/small.jpg");

                    } catch (IOException e) {
                        e.printStackTrace();
                        // A read or save failure shows img_invalid. No bitmap is set when the
                        // failure happens before setBitMap.
                        toast(getString(R.string.img_invalid));
                    }
                    break;
            }

        }
    }

    /**
     * A card bitmap is not shown yet; it is sent for recognition and shown only in
     * success(GetIdBean). A face bitmap is shown at once. With popflag 0 nothing happens.
     */
    private void setBitMap(Bitmap bitmap) {
        if (popflag == 2) {
            candidateIdBitmap = bitmap;
            mPresenter.getIdCard(candidateIdBitmap);
        } else if (popflag == 1) {
            headBitmap = bitmap;
            fl_head.setImageBitmap(headBitmap);
        }
    }

    /** The picker and the Uris that a camera or crop result is read from outlive a recreation. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The crop and camera results arrive after the activity may have been recreated. Without
        // these values they would be read from null Uris or routed by popflag 0.
        outState.putInt("popflag", popflag);
        outState.putParcelable("contentUri", contentUri);
        outState.putParcelable("uritempFile", uritempFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is missing, which matches the starting value.
        popflag = savedInstanceState.getInt("popflag");
        contentUri = savedInstanceState.getParcelable("contentUri");
        uritempFile = savedInstanceState.getParcelable("uritempFile");
    }

    @Override
    public void onCaramerListener() {
        // The runtime permission check runs only from M, where runtime permissions exist. Older
        // versions open the camera directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkCarmeraPermission();
        } else {
            contentUri = CommonUtil.startSystemCamera(RealNameActivity.this);
        }
    }

    @Override
    public void onAblumListener() {
        // Picks from the external images collection; the result arrives as PHOTO_TK.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_TK);
    }


    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Crops to a square with a 1:1 ratio and 360 x 360 output. Only the face photo is really
        // cropped. The ID card is decoded directly from the picked image.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 开启裁剪：打开的Intent所显示的View可裁剪
        intent.putExtra("crop", "true");
        // A 360 by 360 output matches the 1:1 aspect ratio set below.
        int height = 360;
        int width = 360;
        // 裁剪宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪输出大小
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        // On N and later the face photo's crop is written to a new picture in the media store, so
        // the picked one stays as it was; read and write grants are needed. Older versions write
        // to small.jpg.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // For a face photo a new media store entry is inserted as the target. For a card the
            // picked Uri is reused, so nothing is inserted.
            uritempFile = popflag == 1 ? getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) : uri;
            // The ClipData carries the output Uri so the grant flags apply to it.
            intent.setClipData(ClipData.newRawUri("output", uritempFile));
        } else {
            uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        }
        // When the target Uri string contains this gallery marker, it is replaced by a content Uri
        // rebuilt from the file path of the picked Uri.
        if (uritempFile.toString().contains("com.miui.gallery.open")) {
            uritempFile = BitmapUtils.getImageContentUri(RealNameActivity.this, new File(BitmapUtils.getRealFilePath(RealNameActivity.this, uri)));
        }
        if (popflag == 1) {
            intent.putExtra("output", uritempFile);
            // With return-data false the crop result is not put in the intent; PHOTO_CLIP reads it
            // from the output Uri.
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            startActivityForResult(intent, PHOTO_CLIP);
        } else {
            // Below N nothing is written to small.jpg for the ID card, so the picked image is read.
            Bitmap bitmap = BitmapUtils.decodeUri(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? uritempFile : uri, 800, 600);
            setBitMap(bitmap);
        }
    }


    /**
     * timeCount exists only after a get-code tap, so the countdown starts only for a code that was
     * requested here.
     */
    @Override
    public void success(CodeBean codeBean, int role) {
        if (timeCount!=null){
            timeCount.start();
        }
    }

    /**
     * Verification passed. finish removes this screen, so back does not return to it.
     */
    @Override
    public void success(String msg) {
        toast(msg);
        startActivity(new Intent(this, AuthenticationSuccessActivity.class));
        finish();
    }

    @Override
    public void success(CodeBean data) {

    }

    @Override
    public void success(GetIdBean data) {
        // If any of the three fields is missing, the earlier idBitmap, id and birthday stay as
        // they were.
        if (data == null || TextUtil.isEmpty(data.id) || TextUtil.isEmpty(data.birthday) || TextUtil.isEmpty(data.name)) {
            toast(getString(R.string.img_invalid));
            return;
        }
        // The candidate is promoted only here, so the submitted image always matches the stored id
        // and birthday.
        idBitmap = candidateIdBitmap;
        Ib_identity.setImageBitmap(idBitmap);
        id = data.id;
        name = data.name;

        // The name and the ID number, under the keys the phone change reads them from.
        SPUtil.getInstance().putString("realName", name);
        SPUtil.getInstance().putString("id", id);

        // Together with id, this value lets the certification tap go ahead.
        birthday = data.birthday;
        tv_real_name.setText(name);
    }

    @Override
    public void success(AvatarBean data) {
        dissmissDialog();
    }

    @Override
    public void success(UserBean data) {
        dissmissDialog();
    }

    @Override
    public void fail(String msg, int code) {
        // Only shows the message; the screen stays as it is.
        toast(msg);
    }

    @Override
    public void fail(String msg) {
        // Opens AuthenticationFailedActivity without finishing, so back returns to this screen
        // with its images kept.
        toast(msg);
        startActivity(new Intent(this, AuthenticationFailedActivity.class));
    }
}
