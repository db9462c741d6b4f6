/*
 * Shows a paged, pull-to-refreshable list of messages of one type, passed in through the
 * arguments. The first page is fetched in onResume, so the list reloads each time the screen
 * returns to the foreground, for example after closing a detail screen. The page field is shared
 * by refresh, load-more and the success and fail callbacks. Tapping an item asks the presenter to
 * mark it read and opens a detail screen chosen by the message type.
 */
package com.allelio.shareem.customer.vn.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseFragment;
import com.allelio.shareem.customer.vn.module.activity.AppealDetailActivity;
import com.allelio.shareem.customer.vn.module.activity.DetailWebViewActivity;
import com.allelio.shareem.customer.vn.module.activity.MessageDetailActivity;
import com.allelio.shareem.customer.vn.module.adapter.MessageListAdapter;
import com.allelio.shareem.customer.vn.module.contact.MessageContact;
import com.allelio.shareem.customer.vn.module.model.bean.MessageBean;
import com.allelio.shareem.customer.vn.module.presenter.MessagePresenter;
import com.allelio.shareem.customer.vn.utils.DensityUtil;
import com.allelio.shareem.customer.vn.widget.RecycleViewDivider;

public class MessageFragment extends BaseFragment<MessagePresenter> implements MessageContact.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_TYPE = "type";

    private String type;
    @BindView(R.id.recv_message)
    RecyclerView recvMessage;
    @BindView(R.id.sw_ayout)
    SwipeRefreshLayout swAyout;
    private int page = 1;
    private static final int TOTAL = 10;
    private MessageListAdapter adapter;

    public MessageFragment() {
        // Required empty public constructor
    }

    public static MessageFragment newInstance(String type) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getBundle().getString(ARG_TYPE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData creates the adapter that initListener then configures, so this order is
        // required.
        initData();
        initListener();
    }

    private void initListener() {
        swAyout.setOnRefreshListener(this);
        swAyout.setColorSchemeResources(R.color.colorF3981C, R.color.color_2FC584);

        adapter.setOnLoadMoreListener(this, recvMessage);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEmptyView(getEmptyView(R.layout.message_empty_view));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean.ItemsBean item = (MessageBean.ItemsBean) adapter.getItem(position);
                // The read request is sent for every tapped item before navigating, whatever its
                // type.
                mPresenter.messageRead(item.getMsg_id());
                // Type "0" opens a web view with the link and title, and "1" opens the fault
                // detail with fault_id. Any other value, including null, opens the appeal detail
                // with appeal_id; the literal on the left keeps a null type from throwing.
                if ("0".equals(item.getMsg_type())) {
                    Intent intent = new Intent(getContext(), DetailWebViewActivity.class);
                    intent.putExtra("url", item.getMsg_link());
                    intent.putExtra("title", item.getMsg_title());
                    startActivity(intent);
                } else if ("1".equals(item.getMsg_type())) {
                    startActivity(new Intent(getContext(), MessageDetailActivity.class).putExtra("fault_id", item.getFault_id()));

                } else {
                    startActivity(new Intent(getContext(), AppealDetailActivity.class).putExtra("appeal_id", item.getAppeal_id()));
                }
            }
        });
    }

    private void initData() {
        recvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        // Items are separated by a 5dp divider, converted to pixels for the current screen
        // density.
        recvMessage.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getContext(), 5.0F), getResources().getColor(R.color.f5f5f5)));
        adapter = new MessageListAdapter(R.layout.item_message_list);
        recvMessage.setAdapter(adapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_message;
    }

    @Override
    public MessagePresenter initPresenter() {
        return new MessagePresenter();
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
    public void success(MessageBean data) {

        // The spinner stops for a result on any page. Page 1 replaces the list, while later pages
        // append, or end paging when empty: for example, page 2 with no items calls loadMoreEnd.
        swAyout.setRefreshing(false);
        if (page == 1) {
            adapter.setNewData(data.getItems());

            adapter.loadMoreComplete();
        } else {
            if (data != null && data.getItems().size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
                adapter.addData(data.getItems());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to 1 discards any earlier paging, so the list restarts from its first page on
        // each resume.
        page = 1;
        mPresenter.getMessageList(type, page);

    }

    @Override
    public void fail(String msg) {
        // A failed page 1 is reported through loadMoreFail, while a failed later page ends paging.
        // page is not rolled back, so after page 2 fails it stays 2 until refresh or onResume
        // resets it to 1. The message is also shown as a toast.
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
        mPresenter.getMessageList(type, page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, and fail does not undo it.
        page++;
        mPresenter.getMessageList(type, page);
    }


    /**
     * The BaseView loading and error hooks are empty; errors reach the user through the toast in
     * fail.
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
