/*
 * Shows the wallet's transaction history as a paged list with pull-to-refresh and load-more. The
 * page field is shared between the requests and the callbacks: on page 1 a response replaces the
 * list, and on later pages it is appended or ends loading. The title bar's right icon opens
 * MyWebViewActivity with type "6".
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
import com.allelio.shareem.customer.vn.module.adapter.WalletDetailListAdapter;
import com.allelio.shareem.customer.vn.module.contact.WalletDetailContact;
import com.allelio.shareem.customer.vn.module.model.bean.WalletDetailBean;
import com.allelio.shareem.customer.vn.module.presenter.WalletDetailPresenter;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.RecycleViewDivider;

/**
 * 功能：钱包流水
 */
public class WalletDetailActivity extends BaseActivity<WalletDetailPresenter> implements WalletDetailContact.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.recv_detail)
    RecyclerView recvDetail;
    @BindView(R.id.sw_ayout)
    SwipeRefreshLayout swAyout;
    private WalletDetailListAdapter adapter;
    /**
     * The list is 1-based. Refresh resets it to 1, and each load-more increments it before
     * requesting, so the callbacks read the page of the latest request.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected WalletDetailPresenter initPresenter() {
        return new WalletDetailPresenter();
    }

    @Override
    protected void initData() {
        mPresenter.getWalletDetail(page);
        recvDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WalletDetailListAdapter(R.layout.item_wallet_detail);
        recvDetail.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.colorE5E5E5)));
        swAyout.setOnRefreshListener(this);
        swAyout.setColorSchemeResources(R.color.color67D12A, R.color.colore1e1e1);
        adapter.setOnLoadMoreListener(this, recvDetail);
        // Turns load-more off when the first page doesn't fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        // Shown while the adapter has no items, for example when page 1 returns an empty list.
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
                startActivity(new Intent(WalletDetailActivity.this, MyWebViewActivity.class).putExtra("type", "6"));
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
    public void success(WalletDetailBean data) {
        // Page 1 replaces the list and stops the refresh spinner. On a later page, an empty item
        // list ends load-more for good and a non-empty one is appended. For example, a refresh
        // sets page 1 and replaces the list; a load-more then sets page 2, and if it returns 0
        // items the end-of-list footer appears.
        if (page == 1) {
            swAyout.setRefreshing(false);
            adapter.setNewData(data.items);
            adapter.loadMoreComplete();
        } else {
            if (data != null && data.items.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
                adapter.addData(data.items);
            }
        }
    }

    @Override
    public void fail(String msg) {
        // A failure on page 1 marks load-more as failed, while a failure on a later page ends
        // load-more. In both cases the spinner stops and the server message is shown.
        if (page == 1) {
            adapter.loadMoreFail();
        } else {
            adapter.loadMoreEnd();
        }
        swAyout.setRefreshing(false);
        toast(msg);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getWalletDetail(page);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        mPresenter.getWalletDetail(page);
    }
}
