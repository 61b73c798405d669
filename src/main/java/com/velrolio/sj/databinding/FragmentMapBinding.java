/*
 * Wraps fragment_map's root LinearLayout and resolves all of the map page's views once, including
 * the MapView and the controls around it. The china, global and vr groups each have an outer
 * layout, a background, an icon background, an icon and a bottom label. The rest are single
 * controls: location, route, compass, map type, menu, zoom in and out, search and a tip.
 */
package com.velrolio.sj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.amap.api.maps.MapView;

import douxuejiaoyu.qqjd.dituo.R;

/** View binding of fragment_map.xml. */
public final class FragmentMapBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Looked up under btn_location, the only id here in snake case; the field is still named
     * btnLocation.
     */
    public final TextView btnLocation;
    public final TextView btnRoute;
    public final LinearLayout china;
    public final LinearLayout chinaBg;
    public final TextView chinaBottom;
    public final FrameLayout chinaIconBg;
    public final LinearLayout global;
    public final LinearLayout globalBg;
    public final TextView globalBottom;
    public final FrameLayout globalIconBg;
    public final ImageView ivChina;
    /**
     * ivCompass, ivMapType, ivMenu, ivZoomIn and ivZoomOut are TextViews, not ImageViews, whatever
     * their prefix suggests.
     */
    public final TextView ivCompass;
    public final ImageView ivGlobal;
    public final TextView ivMapType;
    public final TextView ivMenu;
    public final ImageView ivVr;
    public final TextView ivZoomIn;
    public final TextView ivZoomOut;
    /**
     * Only the reference is held here; forwarding the map's lifecycle calls is left to the owner
     * of the binding.
     */
    public final MapView mapView;
    public final TextView searchLayout;
    public final TextView tvTip;
    public final LinearLayout vr;
    public final LinearLayout vrBg;
    public final TextView vrBottom;
    public final FrameLayout vrIconBg;

    /**
     * Lookups run once, so a view swapped into the tree later is not reflected in these fields.
     */
    private FragmentMapBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnLocation = rootView.findViewById(R.id.btn_location);
        btnRoute = rootView.findViewById(R.id.btnRoute);
        china = rootView.findViewById(R.id.china);
        chinaBg = rootView.findViewById(R.id.chinaBg);
        chinaBottom = rootView.findViewById(R.id.chinaBottom);
        chinaIconBg = rootView.findViewById(R.id.chinaIconBg);
        global = rootView.findViewById(R.id.global);
        globalBg = rootView.findViewById(R.id.globalBg);
        globalBottom = rootView.findViewById(R.id.globalBottom);
        globalIconBg = rootView.findViewById(R.id.globalIconBg);
        ivChina = rootView.findViewById(R.id.ivChina);
        ivCompass = rootView.findViewById(R.id.ivCompass);
        ivGlobal = rootView.findViewById(R.id.ivGlobal);
        ivMapType = rootView.findViewById(R.id.ivMapType);
        ivMenu = rootView.findViewById(R.id.ivMenu);
        ivVr = rootView.findViewById(R.id.ivVr);
        ivZoomIn = rootView.findViewById(R.id.ivZoomIn);
        ivZoomOut = rootView.findViewById(R.id.ivZoomOut);
        mapView = rootView.findViewById(R.id.mapView);
        searchLayout = rootView.findViewById(R.id.searchLayout);
        tvTip = rootView.findViewById(R.id.tvTip);
        vr = rootView.findViewById(R.id.vr);
        vrBg = rootView.findViewById(R.id.vrBg);
        vrBottom = rootView.findViewById(R.id.vrBottom);
        vrIconBg = rootView.findViewById(R.id.vrIconBg);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Reached from BaseActivity.bind by reflection; the cast throws ClassCastException unless the
     * view is a LinearLayout.
     */
    public static FragmentMapBinding bind(View rootView) {
        return new FragmentMapBinding((LinearLayout) rootView);
    }
}
