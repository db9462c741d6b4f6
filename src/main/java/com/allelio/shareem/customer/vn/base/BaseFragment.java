package com.allelio.shareem.customer.vn.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.utils.ToastUtils;

/**
 * Base fragment, the twin of BaseActivity: it inflates getContentViewId(), binds ButterKnife to
 * that view and attaches and creates the presenter; both are released again with the view.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseFragmentVIew {
    protected T mPresenter;
    protected View mRootView;
    private Unbinder mBind;

    protected abstract int getContentViewId();

    /**
     * May return null; the presenter calls are then skipped.
     */
    protected abstract T initPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mBind = ButterKnife.bind(this, mRootView);
        // Created here, so subclasses can use mPresenter from onActivityCreated and onResume on.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.onAttch(this);
            mPresenter.onCreate();
        }
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.onDetach();
        }
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
        super.onDestroyView();
    }

    /**
     * Shows the fragment over the host screen's content and puts it on the back stack.
     */
    @Override
    public void startFragment(Fragment fragment) {
        startFragment(fragment, null);
    }

    @Override
    public void startFragment(Fragment fragment, String tag) {
        getParentFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public Bundle getBundle() {
        return getArguments();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    public void toast(String msg) {
        ToastUtils.showToast(msg);
    }

    //获取空视图
    public View getEmptyView(int layoutId) {
        return getLayoutInflater().inflate(layoutId != -1 ? layoutId : R.layout.empty_view, null);
    }
}
