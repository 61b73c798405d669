/*
 * Wraps fragment_home's root LinearLayout and resolves the home page's views once, so callers read
 * fields instead of searching the tree. The views form three groups, china, global and vr. Each
 * group has a layout, a circle, an icon and a bottom label.
 */
package com.velrolio.sj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import douxuejiaoyu.qqjd.dituo.R;

/** View binding of fragment_home.xml. */
public final class FragmentHomeBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView chinaBottom;
    public final FrameLayout chinaCircle;
    public final LinearLayout chinaLayout;
    public final TextView globalBottom;
    public final FrameLayout globalCircle;
    public final LinearLayout globalLayout;
    public final ImageView ivChina;
    public final ImageView ivGlobal;
    public final ImageView ivVr;
    public final TextView vrBottom;
    public final FrameLayout vrCircle;
    public final LinearLayout vrLayout;

    /**
     * Each lookup searches the whole tree under rootView; a missing id leaves its field null
     * rather than failing.
     */
    private FragmentHomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        chinaBottom = rootView.findViewById(R.id.chinaBottom);
        chinaCircle = rootView.findViewById(R.id.chinaCircle);
        chinaLayout = rootView.findViewById(R.id.chinaLayout);
        globalBottom = rootView.findViewById(R.id.globalBottom);
        globalCircle = rootView.findViewById(R.id.globalCircle);
        globalLayout = rootView.findViewById(R.id.globalLayout);
        ivChina = rootView.findViewById(R.id.ivChina);
        ivGlobal = rootView.findViewById(R.id.ivGlobal);
        ivVr = rootView.findViewById(R.id.ivVr);
        vrBottom = rootView.findViewById(R.id.vrBottom);
        vrCircle = rootView.findViewById(R.id.vrCircle);
        vrLayout = rootView.findViewById(R.id.vrLayout);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Reached from BaseActivity.bind by reflection; the cast throws ClassCastException unless the
     * view is a LinearLayout.
     */
    public static FragmentHomeBinding bind(View rootView) {
        return new FragmentHomeBinding((LinearLayout) rootView);
    }
}
