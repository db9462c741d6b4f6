/*
 * Lists point records page by page with pull-to-refresh and load-more. The page field is the
 * single cursor: initData and onRefresh request page 1, and onLoadMoreRequested advances it. The
 * presenter's success and fail callbacks read page to decide whether a result replaces the list or
 * is appended. The title bar's right icon opens MyWebViewActivity with type "6".
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.adapter.PointDetailListAdapter;
import com.allelio.shareem.customer.vn.module.contact.PointDetailContact;
import com.allelio.shareem.customer.vn.module.model.bean.PointDetailBean;
import com.allelio.shareem.customer.vn.module.presenter.PointDetailPresenter;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.RecycleViewDivider;

/**
 * @description:  积分详情标签
 */
public class PointDetailActivity extends BaseActivity<PointDetailPresenter> implements PointDetailContact.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.recv_detail)
    RecyclerView recvDetail;
    @BindView(R.id.sw_ayout)
    SwipeRefreshLayout swAyout;
    private PointDetailListAdapter adapter;

    /**
     * Page to request next and to interpret the next response by; 1 means a fresh load.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_detail;
    }

    @Override
    protected PointDetailPresenter initPresenter() {
        return new PointDetailPresenter();
    }

    @Override
    protected void initData() {
        mPresenter.getPointDetail(page);

        recvDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PointDetailListAdapter(R.layout.item_point_detail);
        recvDetail.addItemDecoration(new RecycleViewDivider(
                this,LinearLayoutManager.VERTICAL,1,getResources().getColor(R.color.colorE5E5E5)));

        swAyout.setOnRefreshListener(this);
        swAyout.setColorSchemeResources(R.color.color67D12A, R.color.colore1e1e1);


        adapter.setOnLoadMoreListener(this, recvDetail);
        // Stops load-more from triggering when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        // Shown by the adapter while it has no items.
        adapter.setEmptyView(getEmptyView(R.layout.wallert_empty_view));

        recvDetail.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PointDetailActivity.this, MyWebViewActivity.class).putExtra("type", "6"));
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
    public void success(PointDetailBean data) {

        // Page 1 replaces the whole list and ends the refresh spinner, whether it came from the
        // first load or a pull-to-refresh.
        if (page ==1){
            swAyout.setRefreshing(false);
            adapter.setNewData(data.items);
            adapter.loadMoreComplete();
        }else {
            // An empty later page marks the end of the data; for example, after pages 1 and 2
            // return items and page 3 returns none, load-more stops.
            if (data!= null &&data.items.size() ==0) {
                adapter.loadMoreEnd();
            }else {
                adapter.loadMoreComplete();
                adapter.addData(data.items);
            }
        }
    }

    @Override
    public void fail(String msg) {
        // A failed first page is shown as a load-more failure; a failed later page ends loading.
        if (page == 1){
            adapter.loadMoreFail();
        }else {
            adapter.loadMoreEnd();
        }
        swAyout.setRefreshing(false);
        toast(msg);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response replace the list instead of being appended.
        page = 1;
        mPresenter.getPointDetail(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so success and fail see the page just asked
        // for.
        page++;
        mPresenter.getPointDetail(page);
    }
}
