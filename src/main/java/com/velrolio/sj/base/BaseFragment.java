/*
 * Gives fragments one setup path. onCreateView inflates the layout and binds it through
 * BaseActivity.bind. onViewCreated then calls the empty hooks, so a subclass overrides only the
 * steps it needs. The fragment also keeps the context it was attached to and at most one loading
 * dialog.
 */
package com.velrolio.sj.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

/**
 * Inflates getLayoutId, binds it to VB, then runs initMapView, initView, bindClickListeners,
 * initMap and initData in that order.
 */
public abstract class BaseFragment<VB extends ViewBinding, VM extends ViewModel> extends Fragment {

    /**
     * Set in onCreateView, so every hook called from onViewCreated can already use it.
     */
    protected VB binding;
    protected View rootView;
    protected Context context;
    /**
     * The loading dialog currently open, or null; showLoading and dismissLoading keep at most one
     * open.
     */
    private AlertDialog loadingDialog;

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from onAttach, so openActivity and showLoading can use it before any view exists.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(getLayoutId(inflater, container, savedInstanceState), container, false);
        // bind reads this fragment's first type argument and casts rootView, so the layout's root
        // must be the root type that VB expects.
        binding = BaseActivity.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initMapView is the only hook that receives the saved state, and it runs before all the
        // others.
        initMapView(savedInstanceState);
        initView();
        bindClickListeners();
        initMap();
        initData();
    }

    protected void initMapView(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void bindClickListeners() {
    }

    protected void initMap() {
    }

    protected void initData() {
    }

    protected boolean isTitleVisible() {
        return false;
    }

    protected void openActivity(Class<?> activityClass) {
        startActivity(new Intent(context, activityClass));
    }

    public void showLoading(String title, String message, boolean cancelable) {
        // Closes any earlier dialog first, so repeated calls replace the dialog rather than stack
        // them.
        dismissLoading();
        loadingDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable).show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes a second dismissLoading a no-op.
            loadingDialog = null;
        }
    }
}
