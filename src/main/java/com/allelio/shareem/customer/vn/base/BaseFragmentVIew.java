/*
 * Fragment-side view contract: navigate to other fragments, read the arguments bundle and return
 * the fragment itself.
 */
package com.allelio.shareem.customer.vn.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface BaseFragmentVIew  extends BaseView {

    void startFragment(Fragment fragment);

    void startFragment(Fragment fragment, String tag);

    Bundle getBundle();

    BaseFragment getFragment();
}
