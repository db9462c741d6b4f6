/*
 * Shows a paged, pull-to-refreshable list of coupons, fetching either the unused list or the
 * history list depending on the type argument. newInstance stores the type, onCreate reads it
 * back, and onActivityCreated sends the first request, builds the adapter and wires the listeners.
 * The page field is shared state: refresh resets it to 1 and load-more increments it. success and
 * fail read it to decide whether to replace the list, append to it, or roll the page back.
 */
package com.allelio.shareem.customer.vn.module.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseFragment;
import com.allelio.shareem.customer.vn.module.activity.CouponslListActivity;
import com.allelio.shareem.customer.vn.module.adapter.CouponsAdapter;
import com.allelio.shareem.customer.vn.module.contact.CouponsContact;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;
import com.allelio.shareem.customer.vn.module.presenter.CouponsPresenter;

public class CouponsFragment extends BaseFragment<CouponsPresenter> implements CouponsContact.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_TYPE = "type";

    private String type;
    @BindView(R.id.rcv_coupons)
    RecyclerView rcvCoupons;
    @BindView(R.id.sw_ayout)
    SwipeRefreshLayout swAyout;
    private int page=1;
    private static final int TOTAL = 10;

    private CouponsAdapter adapter;

    public CouponsFragment() {
        // Required empty public constructor
    }

    /**
     * The type goes into the arguments Bundle so it survives the system recreating the fragment.
     */
    public static CouponsFragment newInstance(String type) {
        CouponsFragment fragment = new CouponsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type read here is what request later compares against UNUSER_TYPE.
        type = getBundle().getString(ARG_TYPE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first, because initListener registers load-more and the empty view on
        // the adapter that initData creates.
        initData();
        initListener();
    }

    private void initListener() {
        swAyout.setOnRefreshListener(this);
        swAyout.setColorSchemeResources(R.color.color67D12A,R.color.colore1e1e1);
        adapter.setOnLoadMoreListener(this,rcvCoupons);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEmptyView(getEmptyView(R.layout.coupons_empty_view));
    }

    private void initData() {
        request();
        rcvCoupons.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponsAdapter(R.layout.item_coupons);
        adapter.setType(type);
        rcvCoupons.setAdapter(adapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_coupons;
    }

    @Override
    public CouponsPresenter initPresenter() {
        return new CouponsPresenter();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes success replace the list instead of appending to it.
        page = 1;
        request();
    }

    private void request() {
        // The constant is on the left, so a null type goes to the history branch rather than
        // throwing.
        if (CouponslListActivity.UNUSER_TYPE.equals(type)){
            mPresenter.getUnUsedCouponsList(page);
        }else {
            mPresenter.getHistoryCouponsList(page);
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // Incremented before the request; if the request fails, fail decrements it so the next
        // load-more asks for the same page again.
        page++;
        request();
    }

    @Override
    public void success(CouponsBean data) {
        // Page 1 covers both the first load and pull-to-refresh, so the spinner stops and the list
        // is replaced. For later pages an empty result ends paging: for example, page 3 returning
        // no items calls loadMoreEnd and leaves pages 1 and 2 shown.
        if (page == 1) {
            swAyout.setRefreshing(false);
            adapter.setNewData(data.items);
            adapter.loadMoreComplete();
        }else {
            if (data.items.size() == 0){
                adapter.loadMoreEnd();
            }else {
                adapter.loadMoreComplete();
                adapter.addData(data.items);
            }
        }
    }

    @Override
    public void fail(String msg) {
        swAyout.setRefreshing(false);
        // Only later pages roll back. A failed page 3 sets page to 2, so the next load-more
        // requests 3 again; a failed page 1 just stops the spinner.
        if (page > 1){
            adapter.loadMoreFail();
            page--;
        }
    }

    /**
     * The BaseView loading and error hooks do nothing here, so a failure shows only through the
     * refresh and load-more states.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showError(String error) {

    }


}
