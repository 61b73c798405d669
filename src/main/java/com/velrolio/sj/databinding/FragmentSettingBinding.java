/*
 * Wraps fragment_setting's root LinearLayout and resolves the page's rows once. These are a title,
 * the user name and nine ll rows, among them about, feedback, QQ, share, privacy, user agreement,
 * delete account and exit. All of them are TextViews despite the ll prefix.
 */
package com.velrolio.sj.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import douxuejiaoyu.qqjd.dituo.R;

/** View binding of fragment_setting.xml. */
public final class FragmentSettingBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView llAbout;
    public final TextView llDeleteAccount;
    public final TextView llExit;
    public final TextView llFeedback;
    public final TextView llPrivacy;
    public final TextView llQQ;
    public final TextView llRight;
    public final TextView llShare;
    public final TextView llUserAgreement;
    public final TextView tvTitle;
    public final TextView tvUserName;

    /**
     * A missing id leaves its field null; no lookup is checked.
     */
    private FragmentSettingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        llAbout = rootView.findViewById(R.id.llAbout);
        llDeleteAccount = rootView.findViewById(R.id.llDeleteAccount);
        llExit = rootView.findViewById(R.id.llExit);
        llFeedback = rootView.findViewById(R.id.llFeedback);
        llPrivacy = rootView.findViewById(R.id.llPrivacy);
        llQQ = rootView.findViewById(R.id.llQQ);
        llRight = rootView.findViewById(R.id.llRight);
        llShare = rootView.findViewById(R.id.llShare);
        llUserAgreement = rootView.findViewById(R.id.llUserAgreement);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvUserName = rootView.findViewById(R.id.tvUserName);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Reached from BaseActivity.bind by reflection; the cast throws ClassCastException unless the
     * view is a LinearLayout.
     */
    public static FragmentSettingBinding bind(View rootView) {
        return new FragmentSettingBinding((LinearLayout) rootView);
    }
}
