/*
 * Launch screen that gates the app on the policy agreement. When ConfigManager reports a first
 * run, push authorisation is turned off and initUI shows the agreement dialog. Otherwise onCreate
 * goes straight to MainActivity and turns authorisation on. Agreeing fetches the start screen,
 * stores "sp_first_run" as false, enables authorisation and opens the main screen. Declining opens
 * a confirmation that either exits the app or shows the agreement again. toMain starts the Umeng
 * service when it is routed, then opens MainActivity without animation.
 */
package com.weltedex.shop.func.start.advert.view;

import android.os.Bundle;

import com.weltedex.shop.R;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.func.common.dialog.AgreementDialog;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.library.view.BaseActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.AdvertManager;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.route.service.UmengManagerService;

public class WelcomeActivity extends BaseActivity {


    AgreementDialog agreementDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches run after super.onCreate, and the first-run branch leaves the dialog to
        // initUI.
        if(ConfigManager.firstRun()){
            getjPushManagerService().setAuth(false);
        }else{
            toMain();
            getjPushManagerService().setAuth(true);
        }

    }

    @Override
    public Object layout() {
        return R.layout.main_welcome_activity;
    }

    @Override
    public void initUI() {
        if(ConfigManager.firstRun()){
            showAgreementDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole client through ActManager instead of just closing this screen.
        ActManager.exitClient();
    }

    public void showAgreementDialog(){
        // The dialog is built once, with its callback and non-cancelable flag, and the same
        // instance is shown again when it is reopened from the confirmation.
        if(agreementDialog == null){
            agreementDialog = new AgreementDialog(this);
            agreementDialog.setOnSelectCallBack(new AgreementDialog.OnSelectCallBack() {
                @Override
                public void onSelect(boolean isAgree) {
                    if(isAgree){
                        // The start screen is requested only after the user agrees, before the
                        // first-run flag is written.
                        AdvertManager.getAppStartScreen();
                        //标记已非首次启动
                        SharedPreUtils.putBoolean("sp_first_run", false);
                        getjPushManagerService().setAuth(true);
                        toMain();
                    }else{
                        showConfirmDialog();
                    }
                }
            });
            agreementDialog.setCancelable(false);
        }
        agreementDialog.show();
    }

    private void showConfirmDialog(){
        WeltedexDialog dialog = new WeltedexDialog(this);
        // Not cancelable, so the user has to pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.setMessage("您需要同意相关政策条款方可使用本软件");
        dialog.setCancel("不同意并退出");
        dialog.setConfirm("我知道了");
        dialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean isCancel) {
                if(isCancel){
                    // Declining leaves through onBackPressed, which means ActManager.exitClient.
                    onBackPressed();
                }else{
                    showAgreementDialog();
                }
            }
        });
        dialog.show();
    }




    public void toMain(){
        //启动友盟服务
        UmengManagerService umengManagerService = (UmengManagerService) HelperRoute.getService("/lib_umeng/UmengManagerImpl");
        if(umengManagerService != null){
            umengManagerService.start();
        }
        ActManager.startActivity(MainActivity.class);
        // Zero animation ids suppress the transition into MainActivity.
        overridePendingTransition(0, 0);
        finish();
    }
}
