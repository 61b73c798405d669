/*
 * Drives the settings screen: initView sends clicks on the rows and the user name to onClick,
 * which dispatches by view id. Depending on the id, it opens the agreement, privacy, feedback,
 * share, about or QQ screen, logs out, deletes the account, opens login, or closes the host
 * activity. Logout and deletion run only when CacheUtils reports a login, and both end by posting
 * LoginSucceedEvent on the default EventBus.
 */
package com.velrolio.sj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.velrolio.sj.popup.DeleteAccountDialog;
import com.velrolio.sj.activity.LoginActivity;
import com.velrolio.sj.activity.QQActivity;
import com.velrolio.sj.base.BaseFragment;
import com.velrolio.sj.databinding.FragmentSettingBinding;
import com.velrolio.sj.dialog.ConfirmDialog;
import com.velrolio.sj.event.LoginSucceedEvent;
import com.velrolio.sj.ui.me.AboutActivity;
import com.velrolio.sj.ui.me.FeedbackActivity;
import com.velrolio.sj.ui.me.ShareActivity;
import com.velrolio.sj.ui.me.UserAgreementActivity;
import com.velrolio.sj.viewmodel.EmptyModel;
import com.velrolio.wlgj.CacheUtils;

import douxuejiaoyu.qqjd.dituo.R;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment<FragmentSettingBinding, EmptyModel> implements View.OnClickListener {

    @Override
    protected void initView() {
        // All ten clickable views share this fragment as their listener, so each id needs a case
        // in onClick or the click falls to default and does nothing.
        super.initView();
        binding.tvTitle.setText("设置");
        binding.llRight.setOnClickListener(this);
        binding.llFeedback.setOnClickListener(this);
        binding.llDeleteAccount.setOnClickListener(this);
        binding.llExit.setOnClickListener(this);
        binding.llPrivacy.setOnClickListener(this);
        binding.llUserAgreement.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);
        binding.llAbout.setOnClickListener(this);
        binding.llQQ.setOnClickListener(this);
        binding.tvUserName.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Shared by logout and account deletion: both reuse LoginSucceedEvent to announce that the
     * login state changed.
     */
    private void postLoginSucceed() {
        EventBus.getDefault().post(new LoginSucceedEvent());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llUserAgreement:
                // The agreement row passes 1 and the privacy row passes 2 to the same starter.
                UserAgreementActivity.startIntent(context, 1);
                break;
            case R.id.llPrivacy:
                UserAgreementActivity.startIntent(context, 2);
                break;
            case R.id.llFeedback:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case R.id.llShare:
                openActivity(ShareActivity.class);
                break;
            case R.id.llAbout:
                openActivity(AboutActivity.class);
                break;
            case R.id.llQQ:
                openActivity(QQActivity.class);
                break;
            case R.id.llExit://退出账号
                // The confirm callback clears the cached login before posting, so anything
                // reacting to the event already sees the logged-out state.
                if (CacheUtils.isLogin()) {
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context, "温馨提示", "是否退出登录？", "退出");
                    builder.setCancelText("取消");
                    builder.setCallback(new ConfirmDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            CacheUtils.exitLogin();
                            postLoginSucceed();
                        }
                    });
                    builder.show(false);
                } else {
                    ToastUtils.showShort("请先登录");
                }
                break;
            case R.id.llDeleteAccount://注销账号
                if (CacheUtils.isLogin()) {
                    DeleteAccountDialog dialog = new DeleteAccountDialog(context);
                    // Deletion is left to the dialog; this fragment only posts the login-change
                    // event when the dialog reports back.
                    dialog.setOnDeleteListener(() -> postLoginSucceed());
                    dialog.show();
                } else {
                    ToastUtils.showShort("请先登录");
                }
                break;
            case R.id.tvUserName://登录
                // Tapping the name opens login only for a logged-out user; when logged in, the
                // click does nothing.
                if (!CacheUtils.isLogin()) {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.llRight:
                // requireNonNull makes a click after detachment throw NullPointerException instead
                // of silently doing nothing.
                Objects.requireNonNull(getActivity()).finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Only the layout id matters here; the inflater, container and bundle are ignored.
        return R.layout.fragment_setting;
    }
}
