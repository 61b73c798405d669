package com.velrolio.sj.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import douxuejiaoyu.qqjd.dituo.R;

/**
 * View binding of fragment_vista.xml, written in the generated style.
 */
public final class FragmentVistaBinding implements ViewBinding {

    private final SmartRefreshLayout rootView;
    public final RecyclerView recyclerview;
    public final SmartRefreshLayout refreshLayout;

    private FragmentVistaBinding(SmartRefreshLayout rootView) {
        this.rootView = rootView;
        recyclerview = rootView.findViewById(R.id.recyclerview);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentVistaBinding bind(View rootView) {
        return new FragmentVistaBinding((SmartRefreshLayout) rootView);
    }
}
