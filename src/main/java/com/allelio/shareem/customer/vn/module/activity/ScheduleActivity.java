/*
 * Shows the rider's orders as a paged list with pull-to-refresh and load-more. page holds the page
 * number last requested: refresh resets it to 1, load-more increments it, and fail steps it back.
 * success reads that same field to decide whether the reply replaces the list or is appended, so
 * page must be set before each request. Tapping an order opens EndRideActivity for it.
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
import com.allelio.shareem.customer.vn.module.adapter.ScheduleListAdapter;
import com.allelio.shareem.customer.vn.module.contact.MyOrderContact;
import com.allelio.shareem.customer.vn.module.model.bean.MyOrderBean;
import com.allelio.shareem.customer.vn.module.presenter.MyOrderPresenter;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class ScheduleActivity extends BaseActivity<MyOrderPresenter> implements MyOrderContact.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recv_message)
    RecyclerView recvMessage;
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.sw_ayout)
    SwipeRefreshLayout swAyout;

    private ScheduleListAdapter adapter;
    /**
     * Pages count from 1; success treats 1 as a fresh list and anything higher as a page to
     * append.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    protected MyOrderPresenter initPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    protected void initData() {
        mPresenter.getOrderList(page);
        recvMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ScheduleListAdapter(R.layout.item_schedule_list);
        swAyout.setOnRefreshListener(this);
        swAyout.setColorSchemeResources(R.color.color67D12A, R.color.colore1e1e1);
        //加载更多
        adapter.setOnLoadMoreListener(this, recvMessage);
        //防止加载更多被触发
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEmptyView(getEmptyView(R.layout.schedule_empty_view));
        recvMessage.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(v -> finish());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyOrderBean.DataBean orderBean = (MyOrderBean.DataBean) adapter.getItem(position);
                String type = "1";
                // An order in state -4 opens EndRideActivity with type "2", and any other state,
                // e.g. 3, gets "1"; order_id is passed along either way.
                if (orderBean.order_state == -4) {
                    type = "2";
                }
                startActivity(new Intent(ScheduleActivity.this, EndRideActivity.class)
                        .putExtra("type", type)
                        .putExtra("order_id", orderBean.order_id));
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
    public void success(MyOrderBean data) {
        // Page 1 comes from the first load or a refresh: the reply replaces the list, a null reply
        // leaves it empty, and the refresh spinner stops.
        if (page == 1) {
            swAyout.setRefreshing(false);
            adapter.setNewData(data == null ? null : data.items);
            adapter.loadMoreComplete();
        } else {
            // For later pages an empty reply ends load-more so no further page is requested; e.g.
            // page 3 returning no items stops paging after two pages.
            if (data == null || data.items.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                // Otherwise load-more is reset for the next scroll and the new items are appended.
                adapter.loadMoreComplete();
                adapter.addData(data.items);
            }
        }
    }

    @Override
    public void fail(String msg) {
        // Load-more is marked failed so it can be retried, and the page goes back so the retry
        // asks for the same page. The spinner is stopped either way.
        adapter.loadMoreFail();
        page--;
        swAyout.setRefreshing(false);
        toast(msg);
    }

    @Override
    public void onRefresh() {
        // Reset before requesting so success replaces the list instead of appending.
        page = 1;
        mPresenter.getOrderList(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so success sees the page number it is answering.
        page++;
        mPresenter.getOrderList(page);
    }
}
