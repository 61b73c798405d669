/*
 * Wraps the root of activity_welcome and looks up splashContainer once. bind casts the given view
 * to FrameLayout, so it must be that layout's root.
 */
package com.velrolio.sj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

import douxuejiaoyu.qqjd.dituo.R;

/** View binding of activity_welcome.xml. */
public final class ActivityWelcomeBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final FrameLayout splashContainer;

    private ActivityWelcomeBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // Left null if the layout has no splashContainer id; nothing checks it.
        splashContainer = rootView.findViewById(R.id.splashContainer);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityWelcomeBinding bind(View rootView) {
        return new ActivityWelcomeBinding((FrameLayout) rootView);
    }
}
