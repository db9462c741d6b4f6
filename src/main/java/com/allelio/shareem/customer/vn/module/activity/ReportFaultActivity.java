/*
 * Lets a user report a faulty vehicle by entering or scanning its number, ticking fault types,
 * writing a note and attaching a photo, then sends it through FaultPresenter. initData pre-fills
 * the number and asks the presenter for fault types; the presenter answers through success(List),
 * which fills flowLayout and keeps the list that the submit handler reads. A camera or album
 * photo, chosen through IconPopupWindow callbacks, is decoded, shown, and kept as a base64 string
 * in image. Scanning and camera use go through runtime permission checks whose answers resume in
 * onRequestPermissionsResult under request codes 1 and 2.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.Manifest;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.adapter.FaultTypeListAdapter;
import com.allelio.shareem.customer.vn.module.contact.FaultContact;
import com.allelio.shareem.customer.vn.module.model.bean.FaultTypeBean;
import com.allelio.shareem.customer.vn.module.presenter.FaultPresenter;
import com.allelio.shareem.customer.vn.utils.BitmapUtils;
import com.allelio.shareem.customer.vn.utils.CommonUtil;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.FlowLayout;
import com.allelio.shareem.customer.vn.widget.IconPopupWindow;
import com.allelio.shareem.customer.vn.zxing.CaptureActivity;
import com.allelio.shareem.customer.vn.zxing.bean.ZxingConfig;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReportFaultActivity extends BaseActivity<FaultPresenter> implements FaultContact.View, IconPopupWindow.SelectSexListener {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; the permission
     * request codes 1, 2 and 3 are a separate series that arrives in onRequestPermissionsResult.
     */
    private static final int PHOTO_TK = 0;//相册选择照片
    private static final int PHOTO_PZ = 1;//拍摄照片
    private static final int PHOTO_CLIP = 2;//裁剪照片
    private static final int REQUEST_CODE_SCAN = 3;//扫码

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.edt_car_number)
    EditText edtNumber;
    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_carame)
    ImageView ivCarame;
    @BindView(R.id.recy_cb)
    RecyclerView recyCb;
    private String machineNO;
    private IconPopupWindow popupWindow;
    private Bitmap bitmap;
    /**
     * Set only on API 24+ in startPhotoZoom, to the picked uri or a content uri resolved from it.
     */
    private Uri uritempFile;
    /**
     * The uri returned when the camera is launched; the PHOTO_PZ branch reads it back on API 24+
     * to find the photo.
     */
    private Uri contentUri;
    private FaultTypeListAdapter adapter;
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Base64 of the latest chosen photo; it stays null until a photo is picked, and submit is
     * refused while it is empty.
     */
    private String image;
    /**
     * The same bean objects that the flowLayout items toggle, so getSelectFaultType sees the
     * user's ticks through this list.
     */
    private List<FaultTypeBean> faultTypeBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected FaultPresenter initPresenter() {
        return new FaultPresenter();
    }

    /**
     * Storage permission is requested with code 3, which onRequestPermissionsResult has no case
     * for, so its answer is not acted on in this class.
     */
    @Override
    protected void initData() {
        //请求外部存储权限
        ActivityCompat.requestPermissions(this, permissions, 3);
        String bicycle_sn = getIntent().getStringExtra("bicycle_sn");
        // Pre-fills the number only when the launching intent carries a non-empty "bicycle_sn".
        if (!TextUtils.isEmpty(bicycle_sn)) edtNumber.setText(bicycle_sn);

        // Lays the adapter's rows out in three vertical staggered columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyCb.setLayoutManager(layoutManager);
        adapter = new FaultTypeListAdapter(R.layout.item_check_box_fault);
        recyCb.setAdapter(adapter);
        // Loads asynchronously; the list arrives later in success(List).
        mPresenter.getFaultTypeList();
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the clicked bean's isCheck and redraws only that row.
                FaultTypeBean faultTypeBean = (FaultTypeBean) adapter.getItem(position);
                faultTypeBean.isCheck = !faultTypeBean.isCheck;
                adapter.notifyItemChanged(position);
            }
        });
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 100, for example "42/100" for 42 characters;
                // nothing in this handler enforces the limit.
                tvNumber.setText(s.length() + "/100");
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an existing instance receives a new intent; it overwrites the number and moves
        // the cursor to its end.
        machineNO = intent.getStringExtra("bicycle_sn");
        edtNumber.setText(machineNO);
        edtNumber.setSelection(machineNO.length());
    }

    @OnClick({R.id.iv_scan, R.id.tv_submit, R.id.iv_carame})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan: {
                // Below API 23 permissions are granted at install time, so the scanner opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkScanCarmeraPermission();
                } else {
                    startScanPage();
                }
                break;
            }
            case R.id.iv_carame:
                // The popup is built once and reused; with this activity as listener, the choices
                // come back through onCaramerListener or onAblumListener.
                if (popupWindow == null) {
                    popupWindow = new IconPopupWindow(this);
                }
                popupWindow.setListener(this);
                popupWindow.showPopupWindow(view);
                break;
            case R.id.tv_submit:
                // Checks run in order: number, then fault type, then photo. The first missing one
                // shows a toast and stops the submit.
                String ids = getSelectFaultType();
                // Coordinates come from SPUtil with "" as the default, and they are sent even when
                // empty.
                String lat = SPUtil.getInstance().getString("lat", "");
                String lng = SPUtil.getInstance().getString("lng", "");
                machineNO = edtNumber.getText().toString().trim();
                if (TextUtils.isEmpty(machineNO)) {
                    toast(getString(R.string.car_number_no_null));
                    return;
                }
                if (TextUtils.isEmpty(ids)) {
                    toast(getString(R.string.please_select_one_fault_type));
                    return;
                }
                if (TextUtils.isEmpty(image)) {
                    toast(getString(R.string.please_upload_around_img));
                    return;
                }
                String content = edtContent.getText().toString().trim();
                // The presenter's answer returns through success(String), which closes the screen,
                // or through fail.
                mPresenter.reportFault(lng, lat, machineNO, ids, content, image);
                break;
        }
    }

    @NotNull
    private String getSelectFaultType() {
        // Joins the ids of ticked beans with commas and drops the trailing one; for example,
        // ticked ids 2 and 5 give "2,5," and then "2,5". Returns null when the list is null or
        // empty, or when nothing is ticked.
        StringBuffer sb = new StringBuffer();
        String ids = null;
        if (faultTypeBeanList != null && faultTypeBeanList.size() > 0) {
            for (FaultTypeBean bean : faultTypeBeanList
                    ) {
                if (bean.isCheck) {
                    sb.append(bean.fault_type_id + ",");
                }
            }
            ids = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : null;
        }
        return ids;
    }

    private void startScanPage() {
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);//是否播放扫描声音
        config.setShake(true);//是否震动
        config.setDecodeBarCode(false);//是否扫描条形码
        config.setReactColor(R.color.orange);//设置扫描框四个角的颜色
        config.setScanLineColor(R.color.orange);//设置扫描线的颜色
        // The scan result comes back to onActivityResult under REQUEST_CODE_SCAN.
        Intent intent = new Intent(this, CaptureActivity.class).putExtra("zxingConfig", config);
        intent.putExtra("from",1);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    //启动相机权限申请
    public void checkScanCarmeraPermission() {
        // Uses request code 1, so a grant resumes in onRequestPermissionsResult case 1, which
        // opens the scanner.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请权限，最后一个参数是请求码
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            //已有权限，做事儿
            startScanPage();
            Log.i("tag", "已申请权限");
        }
    }

    //启动相机权限申请
    public void checkCarmeraPermission() {
        // Uses request code 2, so a grant resumes in case 2, which launches the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请权限，最后一个参数是请求码
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
        } else {
            //已有权限，做事儿
            contentUri = CommonUtil.startSystemCamera(this);
            Log.i("tag", "已申请权限");
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only codes 1 and 2 are handled. A cancelled request gives an empty result array, which
        // the length check treats as a denial.
        switch (requestCode) {
            case 1:
                // 如果请求被取消，那么结果数组就是空的
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("tag", "同意申请");
                    startScanPage();
                } else {
                    Log.i("tag", "拒绝申请");
                    toast(getString(R.string.please_open_camera_permissions));
                }
                break;
            case 2:
                // 如果请求被取消，那么结果数组就是空的
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("tag", "同意申请");
                    contentUri = CommonUtil.startSystemCamera(this);
                } else {
                    Log.i("tag", "拒绝申请");
                    toast(getString(R.string.please_open_camera_permissions));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancel leaves the earlier photo, image and number
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_TK:// 相册选择
                    // startPhotoZoom decodes the picked uri, shows it and sets image.
                    startPhotoZoom(data.getData());// 裁剪照片
                    break;
                case PHOTO_PZ:// 相机结果
                    Uri pictur;
                    // On API 24+ the uri saved at camera launch is used; older versions read a
                    // fixed temp.jpg at the root of external storage.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        pictur = contentUri;
                    } else {
                        pictur = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/temp.jpg"));
                    }
                    Bitmap bitmap = BitmapUtils.decodeUri(this, pictur, 800, 800);
                    ivCarame.setImageBitmap(bitmap);
                    // Replaces any earlier photo, so only the most recent one is submitted.
                    image = BitmapUtils.bitmapToBase64(bitmap);
                    break;
                case PHOTO_CLIP:// 裁剪结果
                    // Nothing is done with this result code.
                    break;
                case REQUEST_CODE_SCAN://二维码扫描结果
                    if (data != null) {
                        String content = data.getStringExtra("codedContent");
                        Logger.e("扫描结果为：\" " + content);
                        // Takes the text after the last '=', for example "a=b=12345" gives
                        // "12345". It is accepted only if CommonUtil.isNumeric passes; text
                        // without '=' is ignored.
                        if (content.contains("=")) {
                            String machineNO = content.substring(content.lastIndexOf("=") + 1, content.length());
                            if (CommonUtil.isNumeric(machineNO)) {
                                edtNumber.setText(machineNO);
                                edtNumber.setSelection(machineNO.length());
                            }
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Keeps the list, then clears flowLayout and inflates one item per bean, so a repeated call
     * does not duplicate items.
     */
    @Override
    public void success(List<FaultTypeBean> data) {
        faultTypeBeanList = data;
        flowLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        for (FaultTypeBean bean : data) {
            View view = getLayoutInflater().inflate(R.layout.item_check_box_fault, null);
            TextView tv_falut = view.findViewById(R.id.cb_falut);
            tv_falut.setText(bean.fault_type_name);
            // Toggles the bean itself, which is the same object in faultTypeBeanList, and mirrors
            // the state as the text view's selected state.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.isCheck = !bean.isCheck;
                    tv_falut.setSelected(bean.isCheck);
                }
            });
            flowLayout.addView(view, layoutParams);
        }
    }

    @Override
    public void success(String msg) {
        toast(msg);
        finish();
    }

    @Override
    public void fail(String msg) {
        toast(msg);
    }

    @Override
    public void onCaramerListener() {
        // Below API 23 no runtime check is needed, so the camera starts at once and its uri is
        // kept for onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //启用相机权限申请
            checkCarmeraPermission();
        } else {
            contentUri = CommonUtil.startSystemCamera(this);
        }
    }

    @Override
    public void onAblumListener() {
        // Opens an image picker on external media; the choice returns under PHOTO_TK.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_TK);
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是裁剪框宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 360);
        intent.putExtra("outputY", 360);
        // On API 24+ the target app gets read and write grants on the uri. A MIUI gallery uri is
        // first turned into a content uri through its real file path, then decoded with the
        // arguments 800, 800.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setClipData(ClipData.newRawUri("output", uri));//"output"是关键字
            uritempFile = uri;
            if (uritempFile.toString().contains("com.miui.gallery.open")) {
                uritempFile = BitmapUtils.getImageContentUri(this, new File(BitmapUtils.getRealFilePath(this, uri)));
            }
            bitmap = BitmapUtils.decodeUri(this, uritempFile, 800, 800);
        } else {
            // Before API 24 the uri is resolved to a file path and decoded at full size with
            // BitmapFactory.
            String path = BitmapUtils.handleImageOnKitKat(this, uri);
            bitmap = BitmapFactory.decodeFile(path);
        }
        ivCarame.setImageBitmap(bitmap);
        // Shows the decoded photo and stores it as base64 for the submit check and upload.
        image = BitmapUtils.bitmapToBase64(bitmap);
    }
}
