/*
 * Settings screen for a logged-in user: it shows a version label, two switches backed by stored
 * preferences, and rows that open web pages, the password screen, and dialogs for clearing the
 * cache, logging out and switching environment. initUI sets each switch from its stored flag, and
 * each switch click writes the inverted flag back. Row clicks go through onViewClicked, which
 * dispatches on the view id. The three dialog flows act only on confirm, because each callback
 * checks isCancel first.
 */
package com.weltedex.shop.func.user.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.weltedex.shop.Conifg;
import com.weltedex.shop.R;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.func.user.account.view.RegisterActivity;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.api.Api;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.CleanMessageUtil;
import com.weltedex.shop.utils.ToastUtils;

/**
 * 设置
 */
public class SettingActivity extends AppActivity {

    @BindView(R.id.tv_set_version)
    TextView tvSetVersion;
    @BindView(R.id.ll_env)
    LinearLayout ll_env;
    @BindView(R.id.tv_env)
    TextView tv_env;
    @BindView(R.id.switch_push)
    SwitchView switch_push;
    @BindView(R.id.switch_personalized)
    SwitchView switch_personalized;

    @Override
    public Object layout() {
        return R.layout.user_activity_setting;
    }

    @Override
    public void initUI() {

        tvSetVersion.setText("V7.1.9");

        switch_push.setOpened(ConfigManager.getPush());
        switch_personalized.setOpened(ConfigManager.getPersonalized());

        switch_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the opposite of the current stored value. checkPush then reads
                // ConfigManager.getPush() and resumes or stops push to match.
                SharedPreUtils.putBoolean("sp_push", !ConfigManager.getPush());
                getjPushManagerService().checkPush();
            }
        });
        switch_personalized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the preference is flipped here; unlike the push switch, nothing else is
                // called.
                SharedPreUtils.putBoolean("sp_personalized", !ConfigManager.getPersonalized());
            }
        });

        //测试环境切换
        if (UserManager.getUser().Tsu == 1) {
            ll_env.setVisibility(View.VISIBLE);
            // The label names the current environment: "weltedex" maps to the formal one, and any
            // other value to Pre.
            tv_env.setText("weltedex".equals(Conifg.VARIABLE) ? "正式环境" : "Pre环境");
        } else {
            ll_env.setVisibility(View.GONE);
        }

        ll_env.setVisibility(View.GONE);

    }

    @Override
    public boolean needLogin() {
        return true;
    }

    @OnClick({R.id.tv_cancel_account, R.id.ll_env, R.id.tv_set_clear, R.id.rl_set_version, R.id.tv_private, R.id.tv_set_login_out, R.id.tv_set_reset_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_env:
                // The dialog offers the opposite environment. With Conifg.VARIABLE equal to
                // "weltedex", it asks to switch to Pre and on confirm writes "lifepre" to
                // sp_variable; otherwise it writes "weltedex". Only the stored value changes, so
                // the toast says it applies after a restart.
                final WeltedexDialog envDialog = new WeltedexDialog(this);
                envDialog.setMessage("切换到" + ("weltedex".equals(Conifg.VARIABLE) ? "Pre环境" : "正式环境") + "吗?");
                envDialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
                    @Override
                    public void onClick(boolean isCancel) {
                        if (!isCancel) {
                            if ("weltedex".equals(Conifg.VARIABLE)) {
                                SharedPreUtils.putString("sp_variable", "lifepre");
                            } else {
                                SharedPreUtils.putString("sp_variable", "weltedex");
                            }
                            ToastUtils.show("设置成功，重启后生效！");
                        }
                    }
                });
                envDialog.show();
                break;
            case R.id.tv_cancel_account:
                // Account cancellation opens a fixed URL, while the privacy page uses
                // Api.URL_MOBILE_PRIVACY.
                ActivityUtils.startWebView("账号注销","https://w2.shop.example/h5activity/index.html?actName=AccountCancel");
                break;
            case R.id.tv_set_clear://清除缓存
                showClearn();
                break;
            case R.id.tv_private://隐私条款
                ActivityUtils.startWebView("隐私声明", Api.URL_MOBILE_PRIVACY);
                break;
            case R.id.tv_set_reset_pwd://修改密码
                // The password screen reuses RegisterActivity, passing the stored phone number
                // under the extra_phone key.
                ActManager.startActivity(RegisterActivity.class, "extra_phone", ConfigManager.getPhoneNumber());
                break;
            case R.id.tv_set_login_out://退出账号
                showLoginOut();
                break;
        }
    }

    /**
     * 清理缓存
     */
    private void showClearn() {
        String cacheSize;
        try {
            // The prompt includes the cache size when it can be measured. If getTotalCacheSize
            // throws, a generic prompt is used so the dialog still opens.
            cacheSize = "确定要清理" + CleanMessageUtil.getTotalCacheSize(this) + "缓存么？";
        } catch (Exception e) {
            cacheSize = "确定要清理缓存么?";
            e.printStackTrace();
        }
        final WeltedexDialog clearDialog = new WeltedexDialog(this);
        clearDialog.setMessage(cacheSize);
        clearDialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean isCancel) {
                if (!isCancel) {
                    try {
                        // Clearing uses the application context. On an exception the trace is
                        // printed and no success toast is shown.
                        CleanMessageUtil.clearAllCache(getApplicationContext());
                        ToastUtils.show("清理成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        clearDialog.show();
    }

    /**
     * 退出登录
     */
    private void showLoginOut() {
        // The buttons are relabelled 稍后 and 退出账号. Confirming removes the three stored logistics
        // keys, clears the current user, posts a LoginEvent with false and then calls
        // ActManager.showMain(4).
        final WeltedexDialog logoutDialog = new WeltedexDialog(this);
        logoutDialog.setMessage("确认退出本账号吗？");
        logoutDialog.setCancel("稍后");
        logoutDialog.setConfirm("退出账号");
        logoutDialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean isCancel) {
                if (!isCancel) {
                    SharedPreUtils.remove("sp_logistics_regionid");
                    SharedPreUtils.remove("sp_logistics_areaname");
                    SharedPreUtils.remove("sp_logistics_freeshopping");
                    UserManager.setUser(null);
                    EventManager.post(new LoginEvent(false));
                    ActManager.showMain(4);
                }
            }
        });
        logoutDialog.show();
    }

}
