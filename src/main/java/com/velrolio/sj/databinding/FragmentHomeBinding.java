package com.velrolio.sj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import douxuejiaoyu.qqjd.dituo.R;

/**
 * View binding of fragment_home.xml, written in the generated style.
 */
public final class FragmentHomeBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final LinearLayout china;
    public final TextView chinaBottom;
    public final FrameLayout chinaCircle;
    public final LinearLayout chinaLayout;
    public final LinearLayout global;
    public final TextView globalBottom;
    public final FrameLayout globalCircle;
    public final LinearLayout globalLayout;
    public final ImageView ivChina;
    public final TextView ivCompass;
    public final ImageView ivGlobal;
    public final TextView ivMenu;
    public final ImageView ivVr;
    public final TextView searchLayout;
    public final LinearLayout vr;
    public final TextView vrBottom;
    public final FrameLayout vrCircle;
    public final LinearLayout vrLayout;
    public final LinearLayout webLayout;

    private FragmentHomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        china = rootView.findViewById(R.id.china);
        chinaBottom = rootView.findViewById(R.id.chinaBottom);
        chinaCircle = rootView.findViewById(R.id.chinaCircle);
        chinaLayout = rootView.findViewById(R.id.chinaLayout);
        global = rootView.findViewById(R.id.global);
        globalBottom = rootView.findViewById(R.id.globalBottom);
        globalCircle = rootView.findViewById(R.id.globalCircle);
        globalLayout = rootView.findViewById(R.id.globalLayout);
        ivChina = rootView.findViewById(R.id.ivChina);
        ivCompass = rootView.findViewById(R.id.ivCompass);
        ivGlobal = rootView.findViewById(R.id.ivGlobal);
        ivMenu = rootView.findViewById(R.id.ivMenu);
        ivVr = rootView.findViewById(R.id.ivVr);
        searchLayout = rootView.findViewById(R.id.searchLayout);
        vr = rootView.findViewById(R.id.vr);
        vrBottom = rootView.findViewById(R.id.vrBottom);
        vrCircle = rootView.findViewById(R.id.vrCircle);
        vrLayout = rootView.findViewById(R.id.vrLayout);
        webLayout = rootView.findViewById(R.id.web_layout);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding bind(View rootView) {
        return new FragmentHomeBinding((LinearLayout) rootView);
    }
}
