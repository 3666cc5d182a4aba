/*
 * Reacts to connectivity broadcasts by refreshing two values stored locally through UserBiz: an
 * anonymous shopping-cart key and the sale-status icons. onReceive decides what to fetch, and the
 * @Background methods send the requests off the main thread. The answers come back through
 * objectCallBack, which dispatches on the result code and writes MyUtils parameters. On the next
 * broadcast, getInitData reads the stored cart key and needLoadSaleStatus reads the stored
 * sale_status_time, so no request is sent once both are stored and still current.
 */
package external.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.ShowppingCartkeyReqPara;
import com.weltedex.shop.bean.response.SaleStatusResp;
import com.weltedex.shop.business.RuntimeBiz;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.manager.UserUtils_;

import external.base.BaseBusiness;
import external.base.BaseObject;
import external.utils.MyUtils;

import java.util.Calendar;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EReceiver;

@EReceiver
public class NetworkBroadcastReceiver extends BroadcastReceiver implements BaseBusiness.ObjectCallbackInterface {

    /**
     * 当网络连接状态发生改变时
     */

    @Bean
    RuntimeBiz mRuntimeBiz;

    /**
     * Both requests register this receiver as the callback on the same injected UserBiz, so every
     * result arrives in objectCallBack.
     */
    @Bean
    UserBiz userBiz;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        // The cart key is requested only when an active network reports itself available, but the
        // sale-status check below runs even without a connection.
        if (info != null && info.isAvailable()) {
            getInitData(context);
        }

        if(needLoadSaleStatus()){
            initSaleStatus();
        }
    }

    @Background
    public void getInitData(Context context) {
        //判断本地有没有shoppingCartKey，有则不申请
        String shoppingCartKey = MyUtils.getPara("SHOPPING_CART_KEY", context);
        boolean isLogin = UserUtils_.getInstance_(context).isUserLogin();
        // Only an anonymous user without a stored key triggers a request; a logged-in user or an
        // existing key leaves everything untouched.
        if (!isLogin && TextUtils.isEmpty(shoppingCartKey)) {
            userBiz.setObjectCallbackInterface(this);
            ShowppingCartkeyReqPara para = new ShowppingCartkeyReqPara(context);
            //获取上次选择的区域
            String regionId = MyUtils.getPara("LAST_REGION_ID", context);
            // The last region is optional, but when stored it must be numeric, since
            // Integer.valueOf throws on any other text.
            if (!TextUtils.isEmpty(regionId)) {
                para.RegionId = Integer.valueOf(regionId);
            }
            userBiz.getShoppingCartKey(para);
        }
    }

    /**
     * 初始化优惠图标
     */
    @Background
    public void initSaleStatus() {
        userBiz.setObjectCallbackInterface(this);
        userBiz.getSaleStatusImage();
    }

    @Override
    public void objectCallBack(int resultCode, BaseObject baseObject) {
        // A null result is ignored for every code. Code 9 carries an AddProductResult whose Id
        // becomes the cart key, and code 14 carries a SaleStatusResp.
        if (baseObject != null) {
            switch (resultCode) {
                case 9:
                    AddProductResult sc = (AddProductResult) baseObject;
                    MyUtils.savePara(LVCApplication.getInstance(), "SHOPPING_CART_KEY", sc.Id);
                    break;
                case 14:
                    SaleStatusResp mSaleStatusResp = (SaleStatusResp) baseObject;
                    if (mSaleStatusResp != null && mSaleStatusResp.Icons != null) {
                        MyUtils.savePara(LVCApplication.getInstance(), "sale_status", mSaleStatusResp.Icons.toString());
                        Calendar calendar = Calendar.getInstance();
                        long ct = calendar.getTimeInMillis();
                        // Stored as epoch milliseconds in decimal text, which is the form
                        // needLoadSaleStatus parses back with Long.valueOf.
                        MyUtils.savePara(LVCApplication.getInstance(), "sale_status_time", ""+ct);
                        MyUtils.savePara(LVCApplication.getInstance(), "CUSTOMERSERVICE", ""+mSaleStatusResp.ShowServicesLink);

                        // Runs after all three values are saved, so runtime parameters are rebuilt
                        // from the new data.
                        mRuntimeBiz.initRuntimePara();
                    }
                    break;

            }
        }
    }

    /**
     * 是否加载服务器优惠信息
     */
    public boolean needLoadSaleStatus() {
        // Defaults to true, so the icons are fetched whenever no timestamp has been stored.
        boolean result = true;
        String ct = MyUtils.getPara("sale_status_time", LVCApplication.getInstance());
        if (!TextUtils.isEmpty(ct)) {
            if (!TextUtils.isEmpty(ct)){
                Long createTime = Long.valueOf(ct);
                Calendar calendar = Calendar.getInstance();
                // Compares calendar year and day of year rather than elapsed time. A timestamp
                // from 23:59 yesterday is stale one minute later, while one from 00:01 today stays
                // current until midnight; for example, stored day 120 with today 121 returns true.
                int nowYear = calendar.get(Calendar.YEAR);
                int nowDay = calendar.get(Calendar.DAY_OF_YEAR);
                calendar.setTimeInMillis(createTime);
                int createYear = calendar.get(Calendar.YEAR);
                int createDay = calendar.get(Calendar.DAY_OF_YEAR);
                //跨天后重新获取优惠信息
                if (nowYear != createYear || (nowDay - createDay) >= 1) {
                    return true;
                }
            }

            String saleStatus = MyUtils.getPara("sale_status", LVCApplication.getInstance());
            // Within the same day, a refetch happens only when the cached icon text is missing.
            result = TextUtils.isEmpty(saleStatus);
        }
        return result;
    }


}
