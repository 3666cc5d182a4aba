/*
 * Builds a fixed list of debug entries, each shown as a button, and decides the click action by
 * list position. The actions cover filling in and opening a server address, switching the
 * environment flag, picking a debug session, toggling the ActCode flag, opening test pages through
 * routing, and testing a download and an update dialog. Entries 8 and 14 only display the device
 * id and the customer id and have no click action.
 */
package com.weltedex.shop.func.laboratory;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.VersionBean;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.func.common.dialog.UpdateDialog;
import com.weltedex.shop.func.common.view.MicroDetailActivity;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.library.view.BaseActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.DownloadManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.utils.MacUtils;

import java.util.ArrayList;
import java.util.List;

public class LaboratoryAdapter extends BaseAdapter<LaboratoryBean> {

    LaboratoryActivity activity;
    /**
     * Kept as a field so the session list's item listener can dismiss the dialog it belongs to.
     */
    AlertDialog alertDialog;
    public LaboratoryAdapter(Context context) {
        super(context);
        // The context must be a LaboratoryActivity, or this cast throws ClassCastException.
        activity = (LaboratoryActivity) context;
        // The order of these entries must match the position checks in onBindItemViewHolder;
        // inserting an entry shifts every later action.
        List<LaboratoryBean> beans = new ArrayList<>();
        beans.add(new LaboratoryBean("http://10.99.65.237:60000"));
        beans.add(new LaboratoryBean("http://10.99.68.30:60000"));
        beans.add(new LaboratoryBean("切换测试环境"));
        beans.add(new LaboratoryBean("切换Pre环境"));
        beans.add(new LaboratoryBean("切换正式环境"));
        // The session id is read once when the adapter is built, so the label does not change
        // after a later switch.
        beans.add(new LaboratoryBean("当前Si：" + UserManager.getSessionId()));
        beans.add(new LaboratoryBean("首页忽略ActCode"));
        beans.add(new LaboratoryBean("首页不忽略ActCode"));
        beans.add(new LaboratoryBean("DEVICE=" + MacUtils.getUniquePsuedoID()));
        beans.add(new LaboratoryBean("打开微详情页"));
        beans.add(new LaboratoryBean("Native_MicroDetails/testwxdetail"));
        beans.add(new LaboratoryBean("Native_MicroDetails/ItemGuessLike"));
        beans.add(new LaboratoryBean("Native_MicroDetails/ItemGuessLike/50049"));
        beans.add(new LaboratoryBean("Url_Scheme/snssdk1128://live?room_id=7175017786383682316"));
        beans.add(new LaboratoryBean("" + UserManager.getCustomerId()));
        beans.add(new LaboratoryBean("测试下载"));
        beans.add(new LaboratoryBean("测试更新"));
        updateData(beans);
    }



    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        final LaboratoryBean bean = getItem(position);
        Button button = (Button) holder.getItemView();
        button.setText(bean.name);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the address into the activity's text field, then runs the go button's
                // click listener as if it had been tapped.
                if(position == 0 || position == 1){
                    activity.editText.setText(bean.name);
                    activity.tvGo.callOnClick();
                }else if(position == 2){
                    // Positions 2 to 4 all use the "sp_variable" key; position 4 removes it
                    // instead of writing a value.
                    SharedPreUtils.putString("sp_variable", "lifetest");
                }else if(position == 3){
                    SharedPreUtils.putString("sp_variable", "lifepre");

                }else if(position == 4){
                    SharedPreUtils.remove("sp_variable");
                } else if(position == 5){
                    final String[] items = new String[]{"用户甲A:SESSION_ID_PLACEHOLDER_1",
                            "用户甲B:SESSION_ID_PLACEHOLDER_2",
                            "用户乙A:SESSION_ID_PLACEHOLDER_3",
                            "用户乙B:SESSION_ID_PLACEHOLDER_4",
                            "用户丙A:SESSION_ID_PLACEHOLDER_5",
                            "用户丙B:SESSION_ID_PLACEHOLDER_6"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("切换Si");
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Keeps the text after the first colon; an item "name:abc" stores
                            // "abc". The value is stored before the LoginEvent is posted, and
                            // listeners such as BaseWebFragment's login handler resend the session
                            // id.
                            SharedPreUtils.putString("sp_debug_si",  items[which].split(":")[1]);
                            EventManager.post(new LoginEvent(true));
                            alertDialog.dismiss();
                            // Dismisses the dialog and then closes the activity after each pick.
                            activity.finish();
                        }
                    });

                    alertDialog = builder.create();
                    alertDialog.show();
                } else if(position == 6){
                    // Positions 6 and 7 set and remove the same flag.
                    SharedPreUtils.putBoolean("sp_debug_ignore_actcode", true);
                } else if(position == 7){
                    SharedPreUtils.remove("sp_debug_ignore_actcode");
                } else if(position == 9){
                    // Opens the page directly, while positions 10 to 13 pass their own label text
                    // through UrlIntercept routing.
                    ActManager.startActivity(MicroDetailActivity.class);
                } else if(position == 10){
                    UrlIntercept.urlGo("Native_MicroDetails/testwxdetail");
                }else if(position == 11){
                    UrlIntercept.urlGo("Native_MicroDetails/ItemGuessLike");
                }else if(position == 12){
                    UrlIntercept.urlGo("Native_MicroDetails/ItemGuessLike/50049");
                }else if(position == 13){
                    UrlIntercept.urlGo("Url_Scheme/snssdk1128://live?room_id=7175017786383682316");
                }else if(position == 15){
                    // Downloads the sample file under the name test.pdf, passing null as the last
                    // argument.
                    DownloadManager.downLoad((BaseActivity) getActivity(), "http://www.fapiao.com/dzfp-web/pdf/download?request=REQUEST_TOKEN_PLACEHOLDER", "test.pdf", null);
                }else if(position == 16){
                    // Builds a non-forced VersionBean by hand so the update dialog can be shown
                    // without a version check.
                    VersionBean b = new VersionBean();
                    b.IsForce = false;
                    b.TipImageUrl = "http://img.shop.example//Upload/AppCategoryBanner/39b9b60a76584d9c9f7de802143955a8.jpg";
                    b.DownloadUrl = "http://download.shop.example/android/android-shop-715-release.apk";
                    UpdateDialog dialog = new UpdateDialog(getActivity());
                    dialog.setData(b);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.laboratory_item;
    }
}
