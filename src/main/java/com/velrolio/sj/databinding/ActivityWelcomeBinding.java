package com.velrolio.sj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import douxuejiaoyu.qqjd.dituo.R;

/**
 * View binding of activity_welcome.xml, written in the generated style.
 */
public final class ActivityWelcomeBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final FrameLayout splashContainer;
    public final TextView tvAppName;

    private ActivityWelcomeBinding(FrameLayout rootView) {
        this.rootView = rootView;
        splashContainer = rootView.findViewById(R.id.splashContainer);
        tvAppName = rootView.findViewById(R.id.tvAppName);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityWelcomeBinding bind(View rootView) {
        return new ActivityWelcomeBinding((FrameLayout) rootView);
    }
}
