/*
 * Lets the rider choose between a single and a group ride before the main screen opens. On start
 * it asks the presenter for an article at the stored coordinates, whose text success keeps for a
 * notice dialog. It also asks for package cards of the stored region, and that reply decides
 * whether layoutNote is shown. Each option opens a CustomDialog: its negative button toggles the
 * notice dialog, and its positive button highlights the option, starts MainActivity with extra
 * "type" 4 for single or 5 for group, then finishes. Replies come back through the contract
 * callbacks, so the article may arrive after the user has tapped.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.contact.RideMethodContact;
import com.allelio.shareem.customer.vn.module.model.bean.ArticleBean;
import com.allelio.shareem.customer.vn.module.model.bean.BuyPackage;
import com.allelio.shareem.customer.vn.module.presenter.RideMethodPresenter;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.dialog.CustomDialog;
import com.allelio.shareem.customer.vn.widget.dialog.NoticeDialog;

public class RideMethodActivity extends BaseActivity<RideMethodPresenter> implements RideMethodContact.View {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.singleRide)
    LinearLayout singleRide;
    @BindView(R.id.groupRide)
    LinearLayout groupRide;
    @BindView(R.id.titleSingleRide)
    TextView titleSingleRide;
    @BindView(R.id.titleGroupRide)
    TextView titleGroupRide;
    @BindView(R.id.layoutNote)
    LinearLayout layoutNote;

    /**
     * Stays null until success delivers the article; showNoticeDialog builds nothing while it is
     * null.
     */
    String article_content;

    /**
     * Built once, on the first notice request after the article has arrived, then reused and only
     * shown or dismissed, so it keeps the text it was built with.
     */
    private NoticeDialog noticeDialog;
    private boolean isShow = true;
    private SPUtil spUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ride_method;
    }

    @Override
    protected RideMethodPresenter initPresenter() {
        return new RideMethodPresenter();
    }

    @Override
    protected void initData() {
        spUtil = SPUtil.getInstance();
        // Appending "" turns a missing stored value into the text "null" instead of passing null
        // to the presenter; the reply arrives in success or fail.
        mPresenter.getArticle(spUtil.getString("lat") + "", spUtil.getString("lng") + "", "9");
        //通票信息通知
        String region_id = SPUtil.getInstance().getString("region_id");
        // Reads region_id from the same preferences; the reply arrives in getPackageCardSuc or
        // getPackageCardFail.
        mPresenter.getPackageCard(region_id);
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RideMethodActivity.this.finish();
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
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both option layouts route here through their click bindings, and the view id picks which
     * confirmation dialog to build.
     */
    @OnClick({R.id.singleRide, R.id.groupRide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.singleRide:
                CustomDialog.Builder builderSingle = new CustomDialog.Builder(this)
                        .setTitle(getString(R.string.alert_single_ride))
                        .setNegativeButton(getString(R.string.title_pricing), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                isShow = !isShow;
                                // Works as a toggle: an existing notice dialog is shown if hidden
                                // and dismissed if showing; with none built yet, showNoticeDialog
                                // tries to build one from the loaded article.
                                if (noticeDialog != null) {
                                    if (!noticeDialog.isShowing()) {
                                        noticeDialog.show();
                                    } else {
                                        noticeDialog.dismiss();
                                    }
                                } else {
                                    showNoticeDialog();
                                }
                            }
                        }) //设置取消按钮
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Marks the single option as chosen before leaving; MainActivity
                                // receives type 4, and this screen finishes so back does not
                                // return here.
                                titleSingleRide.setTextColor(getResources().getColor(R.color.mbiyellow));
                                singleRide.setBackground(getResources().getDrawable(R.drawable.bg_ride_method_focused));
                                Intent mainActivity = new Intent(RideMethodActivity.this, MainActivity.class);
                                mainActivity.putExtra("type", 4);
                                startActivity(mainActivity);
                                finish();
                            }
                        }); //设置确定按钮
                // Both dialogs use the same layout; only the title, button labels and the type
                // extra differ.
                Dialog dialogSingle = builderSingle.create(R.layout.custom_dialog_layout);
                dialogSingle.show();
                break;
            case R.id.groupRide:
                CustomDialog.Builder builder = new CustomDialog.Builder(this).setTitle(getString(R.string.alert_group_ride))
                        .setNegativeButton(getString(R.string.see_details), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                isShow = !isShow;
                                // Same toggle as in the single-ride dialog, reached here from the
                                // see-details button.
                                if (noticeDialog != null) {
                                    if (!noticeDialog.isShowing()) {
                                        noticeDialog.show();
                                    } else {
                                        noticeDialog.dismiss();
                                    }
                                } else {
                                    showNoticeDialog();
                                }
                            }
                        }).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The group choice passes type 5 to MainActivity and otherwise
                                // mirrors the single-ride confirm.
                                titleGroupRide.setTextColor(getResources().getColor(R.color.mbiyellow));
                                groupRide.setBackground(getResources().getDrawable(R.drawable.bg_ride_method_focused));
                                Intent mainActivityGroup = new Intent(RideMethodActivity.this, MainActivity.class);
                                mainActivityGroup.putExtra("type", 5);
                                startActivity(mainActivityGroup);
                                finish();
                            }
                        }); //设置确定按钮
                Dialog dialog = builder.create(R.layout.custom_dialog_layout);
                dialog.show();
                break;
        }
    }

    @Override
    public void success(ArticleBean data) {
        this.article_content = data.article_content;
    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void getPackageCardSuc(BuyPackage info) {
        // A null list leaves layoutNote as the layout set it; an empty list hides it, and any
        // entry shows it, e.g. two cards make it visible.
        if (info.getList() != null) {
            if (info.getList().size() > 0) {
                layoutNote.setVisibility(View.VISIBLE);
            } else {
                layoutNote.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getPackageCardFail(String msg) {
        // A failed request hides the note whatever its earlier state.
        layoutNote.setVisibility(View.GONE);
    }


    private void showNoticeDialog() {
        // Without article text no dialog is built, so tapping the notice button before the article
        // loads does nothing.
        if (article_content != null) {
            NoticeDialog.Builder builder = new NoticeDialog.Builder(this)
                    .setData(article_content);
            noticeDialog = builder.create();
            noticeDialog.show();
        }
    }
}
