/*
 * Holds only the root SmartRefreshLayout of fragment_vista; no child views are bound, so callers
 * look children up themselves. bind throws ClassCastException when the root is of another type.
 */
package com.velrolio.sj.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of fragment_vista.xml. */
public final class FragmentVistaBinding implements ViewBinding {

    private final SmartRefreshLayout rootView;

    private FragmentVistaBinding(SmartRefreshLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentVistaBinding bind(View rootView) {
        return new FragmentVistaBinding((SmartRefreshLayout) rootView);
    }
}
