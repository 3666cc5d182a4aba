/*
 * Shows the user's QR code at full screen brightness next to a shipping address, with buttons that
 * launch WeChat or Alipay. initUI sizes the two launch buttons, encodes UserManager.getQRCode()
 * into the image, clears the address labels, starts the address request and raises brightness;
 * onDestroy hands brightness back to the system. currentAddress is the shared state: it is set
 * either by getAddress's response or by the address picker's result for request code 114, and both
 * paths then call updateInfo to redraw the labels.
 */
package com.weltedex.shop.func.user.me.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.DeliveryBean;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.func.user.address.view.SelectAddressActivity;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class QrcodeActivity extends AppActivity {
    @BindView(R.id.ivQrcode)
    ImageView ivQrcode;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.openWechat)
    View openWechat;
    @BindView(R.id.openApliy)
    View openApliy;

    @Override
    public Object layout() {
        return R.layout.user_activity_qrcode;
    }

    @Override
    public void initUI() {
        // Button width is the smaller of 150dp and half of (screen width minus 100dp); for a
        // 1080px screen where dp2px scales by 3 that gives min(450, (1080-300)/2 = 390) = 390px.
        // Only the width changes; the height stays as laid out.
        int dd = DensityUtils.dp2px(150);
        int sd = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(100)) / 2;
        int size = sd > dd ? dd : sd;
        ViewGroup.LayoutParams layoutParams = openWechat.getLayoutParams();
        layoutParams.width = size;
        ViewGroup.LayoutParams layoutParams2 = openApliy.getLayoutParams();
        layoutParams2.width = size;
        openWechat.setLayoutParams(layoutParams);
        openApliy.setLayoutParams(layoutParams2);

        //获取imageview的宽
        int imageViewWidth = ivQrcode.getLayoutParams().width;
        // The layout-param width doubles as the bitmap's pixel size, and encoding runs
        // synchronously on the calling thread.
        ivQrcode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(UserManager.getQRCode(), imageViewWidth));
        // currentAddress is still null at this point, so this call only blanks the labels until
        // the request below returns.
        updateInfo();
        getAddress();
        // 1.0f forces full brightness for this window only, while the code is shown; -1 in
        // onDestroy removes the override and returns to the user's setting.
        setWindowBrightness(this, 1.0f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setWindowBrightness(this, -1.0f);
    }

    private void setWindowBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = brightness;
        window.setAttributes(layoutParams);
    }

    private void updateInfo() {
        if (currentAddress != null) {
            tvName.setText(currentAddress.Consignee);
            tvMobile.setText(currentAddress.CellPhone);
            String text;
            // When province and city are the same value, the city is left out so the name is not
            // printed twice, e.g. Province "X", City "X" gives "X" + County + Street.
            if (currentAddress.Province.equals(currentAddress.City)) {
                text = currentAddress.Province + currentAddress.County + currentAddress.Street;
            } else {
                text = currentAddress.Province + currentAddress.City + currentAddress.County + currentAddress.Street;
            }
            tvAddress.setText(text);
        } else {
            tvName.setText("");
            tvMobile.setText("");
            tvAddress.setText("");
        }

    }


    @OnClick({R.id.tvButton, R.id.openWechat, R.id.openApliy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.openApliy:
                openAlipay();
                break;
            case R.id.openWechat:
                openWechat();
                break;
            case R.id.tvButton:
                Intent intent = new Intent();
                // The picker receives the flag "extra_data" and, when one is selected, the current
                // address; its result comes back to onActivityResult under request code 114.
                intent.putExtra("extra_data", true);
                if (currentAddress != null) {
                    intent.putExtra("extra_data1", currentAddress);
                }
                ActManager.startActivityForResult(this, SelectAddressActivity.class, intent, 114);
                break;
        }
    }

    /**
     * Replaced with a new list on every response rather than cleared, so each reply rebuilds it
     * from scratch.
     */
    ArrayList<DeliveryBean> addressArrayList = new ArrayList<>();
    private DeliveryBean currentAddress;

    private void getAddress() {
        ApiFacory.getApi().getAddress(new ProgressSubscriber(this) {
            @Override
            public void next(HttpResult result) throws JSONException {
                // A null or empty array leaves the list empty, which makes currentAddress null
                // below.
                JSONArray jsonArray = (JSONArray) result.getData();
                if (jsonArray != null && jsonArray.length() > 0) {
                    addressArrayList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is turned back into a JSON string and mapped to a
                        // DeliveryBean with Gson.
                        DeliveryBean deliveryBean = GsonUtils.jsonToObject(jsonArray.get(i).toString(), DeliveryBean.class);
                        addressArrayList.add(deliveryBean);
                    }
                } else {
                    addressArrayList = new ArrayList<>();
                }

                // The first address is the default, replaced by the first one whose id equals the
                // stored region id; with ids [5, 8] a stored 8 picks 8, and a stored 3 falls back
                // to 5.
                if (addressArrayList.size() > 0) {
                    currentAddress = addressArrayList.get(0);
                    for (DeliveryBean address : addressArrayList) {
                        if (address.CustomerDeliveryId == ConfigManager.getUserRegionId()) {
                            currentAddress = address;
                            break;
                        }
                    }
                } else {
                    currentAddress = null;
                }
                updateInfo();
            }
        });
    }

    private void openWechat() {
        try {
            Intent intent = new Intent();
            // An explicit component targets the app's launcher activity; if it is not installed,
            // startActivity throws and the catch shows a toast instead.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("请先安装微信！");
        }

    }

    private void openAlipay() {
        try {
            // Alipay is opened through its URI scheme; a device with no handler throws from
            // startActivity, which is caught the same way.
            String qrcode = "alipayqr://platformapi/startapp?saId=20000056";
            Uri alipayURI = Uri.parse(qrcode);
            Intent intent = new Intent(Intent.ACTION_VIEW, alipayURI);
            // NEW_TASK together with CLEAR_TASK starts the target in a fresh task rather than on
            // top of this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("请先安装支付宝！");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the previous currentAddress and labels unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 114:
                    // The picked address is read back from "extra_data", stored as the user's
                    // region id in shared preferences, and then drawn.
                    currentAddress = (DeliveryBean) data.getSerializableExtra("extra_data");
                    SharedPreUtils.putInt("sp_user_regionid", currentAddress.CustomerDeliveryId);
                    updateInfo();
                    break;
            }
        }
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
