/*
 * Shows a two-column paged grid of street views for one region and opens a tapped item in a Google
 * or Baidu viewer. loadData asks StreetApi for a page, passing a fresh StreetViewListMessageEvent.
 * The reply comes back on the main thread in processStreetViewListData, which filters by region,
 * replaces or appends adapter data, and stops the refresh or load-more spinner. The page and
 * loading fields tie the request and reply steps together.
 */
package com.velrolio.sj.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.velrolio.sj.popup.VipDialog;
import com.velrolio.sj.api.StreetApi;
import com.velrolio.sj.base.BaseFragment;
import com.velrolio.sj.databinding.FragmentVistaBinding;
import com.velrolio.sj.event.StreetMessageEvent;
import com.velrolio.sj.ui.street.BaiduStreetActivity;
import com.velrolio.sj.ui.street.GoogleStreetActivity;
import com.velrolio.sj.ui.street.adapter.StreetListAdapter;
import com.velrolio.sj.viewmodel.EmptyModel;
import com.velrolio.wlgj.CacheUtils;
import com.velrolio.wlgj.DataResponse;
import com.velrolio.wlgj.PagedList;
import com.velrolio.wlgj.common.vo.StreetView;
import com.velrolio.wlgj.constants.FeatureEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import douxuejiaoyu.qqjd.dituo.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 街景列表面板
 */
public class VistaFragment extends BaseFragment<FragmentVistaBinding, EmptyModel> implements View.OnClickListener, StreetListAdapter.OnStreetClickListener {
    private StreetListAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    private VipDialog vipDialog;

    //1、国内，其它值=国外
    private int type;
    /**
     * Next page index to request, advanced only after a non-empty successful reply; for example,
     * after two such replies it is 2, so load more asks for index 2 with 20 items.
     */
    private int page = 0;
    private String keyword = "";//要搜索的街景名称
    /**
     * True from sending a request until a reply for this fragment's region arrives; loadData
     * returns early meanwhile.
     */
    private boolean loading;

    public static VistaFragment newInstance(int type) {
        VistaFragment fragment = new VistaFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return R.layout.fragment_vista;
    }

    /**
     * Registration in onCreate pairs with unregistration in onDestroy, so the bus holds this
     * fragment for exactly its lifetime.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected boolean isTitleVisible() {
        return true;
    }

    @Override
    protected void initData() {
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    private void initViews() {
        // 获取传递过来的数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            // type stays 0 when no arguments exist, which loadData treats as international.
            type = bundle.getInt("type");
        }

        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        // onLoadMore requests the current page and appends it. onRefresh first resets page to 0, so
        // the reply replaces the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 0;
                loadData();
            }
        });

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new StreetListAdapter(this);
        recyclerView.setAdapter(adapter);

        loadData();
    }

    private void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        int size = 20;//每页固定20条
        boolean international = type != 1;
        StreetApi.getStreetViewList(keyword, international, page, size, new StreetMessageEvent.StreetViewListMessageEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processStreetViewListData(StreetMessageEvent.StreetViewListMessageEvent event) {
        // 判断当前请求的是国内还是国外的数据
        if (type == 2 != event.international) {
            return;
        }

        loading = false;
        DataResponse dataResponse = event.response;
        if (event.success) {
            // An empty or missing page goes to showEmpty, which leaves page unchanged, so the same
            // index is requested next time.
            PagedList<StreetView> pagedList = (PagedList<StreetView>) dataResponse.getData();
            if (pagedList == null || pagedList.getContent() == null || pagedList.getContent().isEmpty()) {
                showEmpty();
                return;
            }
            List<StreetView> list = pagedList.getContent();
            // page 0 means a first load or a refresh, so the list is replaced; any later page is
            // appended.
            if (page == 0) {
                adapter.setData(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
            page++;
        } else {
            // On failure page stays as is, so the next attempt repeats the same request; the
            // server message is shown when present.
            if (page == 0) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            ToastUtils.showShort(TextUtils.isEmpty(dataResponse.getMessage()) ? "数据请求失败" : dataResponse.getMessage());
        }
    }

    /**
     * Both spinners are finished because the caller may be a refresh or a load more; on page 0 the
     * grid is cleared, and the toast depends on whether keyword is empty.
     */
    private void showEmpty() {
        if (page == 0) {
            adapter.setData(null);
            if (!TextUtils.isEmpty(keyword)) {
                ToastUtils.showShort("没有搜索到街景");
            } else {
                ToastUtils.showShort("没有相关街景数据");
            }
        } else {
            ToastUtils.showShort("没有更多街景数据");
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 点击事件
     */
    @Override
    public void onItemClick(StreetView streetView) {
        // A VIP item is blocked only when payment is required and MAP_VR cannot be used.
        if (streetView.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
            return;
        }

        // 打开webview
        String panoType = streetView.getPanoType();
        // Google items load a bundled asset page with longitude and latitude as query parameters;
        // Baidu items use the item's own URL; any other panoType opens nothing.
        if ("google".equals(panoType)) {
            String url = "file:///android_asset/web/panorama/google.html?longitude=" + streetView.getLongitude() + "&latitude=" + streetView.getLatitude();
            GoogleStreetActivity.start(context, url, streetView.getTitle());
        } else if ("baidu".equals(panoType)) {
            String url = streetView.getUrl();
            BaiduStreetActivity.start(context, url, streetView.getTitle(), true);
        }
    }

    // 弹窗
    private void showVipDialog() {
        // One dialog is created lazily and reused, and show is skipped while it is visible, so
        // repeated taps do not stack dialogs.
        if (vipDialog == null) {
            vipDialog = new VipDialog(context);
        }

        if (!vipDialog.isShowing()) {
            vipDialog.show();
        }
    }
}
