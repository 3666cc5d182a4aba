/*
 * Lets a logged-in user file a return or exchange request for one order item passed in the
 * launching Intent. initUI reads that item, fills the header views, and sets up the service-type
 * tags and the description counter. Clicks then fetch reasons into a dialog, pick images that are
 * uploaded one by one, or submit the form. Each successful upload appends to two parallel lists:
 * the server file name goes into imageArray and the local path into imageUrlArray. The picture
 * strip displays the local paths, and the submit step joins the server names into one
 * comma-separated parameter. When the submit request delivers its response, the screen sets
 * RESULT_OK and closes.
 */
package com.weltedex.shop.func.order.aftersale.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.AfterSaleCaseBean;
import com.weltedex.shop.bean.AfterSaleDetailsBean;
import com.weltedex.shop.func.common.dialog.CaseDialog;
import com.weltedex.shop.func.order.comment.adapter.PicAdapter;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.KeyboardUtils;
import com.weltedex.shop.utils.PermissionUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.weltedex.shop.widget.androidui.AmountView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterSaleDetailsActivity extends AppActivity {

    @BindView(R.id.layout)
    View layout;
    @BindView(R.id.iv_item_allorder_pic)
    SimpleDraweeView ivItemAllorderPic;
    @BindView(R.id.tv_item_allorder_title)
    TextView tvItemAllorderTitle;
    @BindView(R.id.tv_item_allorder_Spec)
    TextView tvItemAllorderSpec;
    @BindView(R.id.tv_item_allorder_num)
    TextView tvItemAllorderNum;
    @BindView(R.id.tfl_after_sale)
    TagFlowLayout tflAfterSale;
    @BindView(R.id.tv_after_sale_cause)
    TextView tvAfterSaleCause;
    @BindView(R.id.av_after_sale_quantity)
    AmountView avAfterSaleQuantity;
    @BindView(R.id.cet_after_sale)
    EditText cetAfterSale;
    @BindView(R.id.tv_after_sale_count)
    TextView tvAfterSaleCount;
    @BindView(R.id.rv_after_sale_pic)
    RecyclerView rvAfterSalePic;

    /**
     * Item under after-sale. It is set once in initUI from the Intent extra and read later by both
     * the submit request and the upload requests.
     */
    AfterSaleDetailsBean meOrderPackageGoods;
    PicAdapter picAdapter;
    @Override
    public Object layout() {
        return R.layout.activity_me_order_after_sale;
    }

    @Override
    public boolean needLogin() {
        return true;
    }
    @Override
    public void initUI() {
        // The screen cannot work without the item, so a missing extra ends the activity before any
        // view is filled.
        meOrderPackageGoods=(AfterSaleDetailsBean)getIntent().getSerializableExtra("extra_me_order_package_goods");
        if(meOrderPackageGoods==null){
            finish();
            return;
        }

        // Tag positions matter: at submit, position 0 (return) becomes ApplyType Return and any
        // other position becomes Change.
        List<String> list = new ArrayList();
        list.add("退货");
        list.add("换货");

        tflAfterSale.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag only dismisses the keyboard here; the selection itself is read
                // later from getSelectedList at submit.
                hideKeyboard();
                return false;
            }
        });
        tflAfterSale.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(AfterSaleDetailsActivity.this).inflate(R.layout.flowlayout_tv_sale, tflAfterSale, false);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.rightMargin = DensityUtils.dp2px(20);
                tv.setLayoutParams(textParams);
                tv.setText(s);
                return tv;
            }
        });
        cetAfterSale.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is rebuilt from the whole text on every change, so 37 typed
                // characters show 37/200.
                String str = cetAfterSale.getText().toString();
                tvAfterSaleCount.setText(str.length() + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        FrescoManager.load(ivItemAllorderPic,meOrderPackageGoods.ImageUrl);
        tvItemAllorderTitle.setText(meOrderPackageGoods.ProName);
        tvItemAllorderSpec.setText(meOrderPackageGoods.ProAttr);
        tvItemAllorderNum.setText("X" + meOrderPackageGoods.Quantity);
        // The same ordered quantity is passed to both setAmount and setGoods_storage, so for an
        // item bought 3 times both values start at 3.
        avAfterSaleQuantity.setAmount(meOrderPackageGoods.Quantity);
        avAfterSaleQuantity.setGoods_storage(meOrderPackageGoods.Quantity);
    }

    @OnClick({R.id.toolbar_right, R.id.tv_after_sale_submit , R.id.llItem3,R.id.rl_select_img})
    public void onViewClicked(View view) {
        // Routes toolbar and form clicks; the binding class attaches this method to four views
        // through debounced listeners.
        switch (view.getId()) {
            case R.id.toolbar_right://售后政策
                ActivityUtils.startWebView("退换货说明","https://w2.weltedex.com/specialv2/special.html?actcode=Return_Policy");
                break;
            case R.id.tv_after_sale_submit://提交
                CreateOrderItemComment();
                break;
            case R.id.llItem3:
                hideKeyboard();
                getApplyreason();
                break;
            case R.id.rl_select_img://图片
                // Opening the selector is refused once three uploaded images are held.
                if(imageArray.size()>=3){
                    ToastUtils.show("图片最多上传三张");
                    return;
                }
                // The selector's result comes back to onActivityResult under CAMERA_WITH_DATA.
                PermissionUtils.openMultiImageSelectorActivitys(this,CAMERA_WITH_DATA);
                break;
        }
    }
    /**
     * Reason chosen in the CaseDialog. It stays null until the user picks one, and while it is
     * null submission is blocked.
     */
    AfterSaleCaseBean selAfterSaleCaseBean;
    /**
     * 售后提交
     */
    private void CreateOrderItemComment() {
        // Validation runs in a fixed order and stops at the first failure with a toast: service
        // type, then reason, then description, then images when the chosen reason has IsUpFile
        // set.
        if(meOrderPackageGoods==null){
            return;
        }
        String applyType="";
        // Only the first selected tag is read. With one tag selected, position 0 yields Return and
        // position 1 yields Change.
        Iterator iterator = tflAfterSale.getSelectedList().iterator();
        if(iterator.hasNext()){
                int type = (Integer) iterator.next();
                if (type==0){
                    applyType="Return";
                }else {
                    applyType="Change";
                }
        }
        if(TextUtils.isEmpty(applyType)){
            ToastUtils.show("请选择服务类型");
            return;
        }

        if(selAfterSaleCaseBean==null){
            ToastUtils.show("请选择退货原因");
            return;
        }

        String description=cetAfterSale.getText().toString();
        if(TextUtils.isEmpty(description)){
            ToastUtils.show("请输入详细说明");
            return ;
        }
        // Images are required only when the reason's IsUpFile flag is true. Otherwise zero images
        // are accepted and ApplyUploadImages is sent empty.
        if(selAfterSaleCaseBean.IsUpFile){
            if(imageArray==null ||imageArray.size()<1){
                ToastUtils.show("请上传图片");
                return ;
            }
        }

        ArrayMap<String, Object> parameter = new ArrayMap<>();
        parameter.put("OrderCode",meOrderPackageGoods.OrderCode);
        // Ids are sent as strings by prefixing an empty string.
        parameter.put("ReturnProId",""+meOrderPackageGoods.ProId);
        parameter.put("ApplyType",applyType);
        parameter.put("ApplyReason",""+ selAfterSaleCaseBean.ApplyReasonId);

        // Joins the uploaded server names with commas and no trailing comma, so the names a, b and
        // c give a,b,c.
        String ApplyUploadImages="";
        if(imageArray!=null&&imageArray.size()>0){
            int size=imageArray.size();
            for (int i = 0; i < size; i++) {
                String s = imageArray.get(i);
                if(i==(size-1)){
                    ApplyUploadImages+=s;
                }else {
                    ApplyUploadImages+=s+",";
                }
            }
        }

        parameter.put("ApplyUploadImages",ApplyUploadImages);

        parameter.put("ApplyDescription",description);
        // When next receives the response, the server's tip is shown and RESULT_OK is set so the
        // caller can refresh before the screen closes.
        ApiFacory.getApi().applyreturns(new ProgressSubscriber(this) {
            @Override
            public void next(HttpResult data) {
                ToastUtils.show(data.getTips());
                setResult(RESULT_OK);
                finish();
            }
        }, UserManager.getCustomerId(), parameter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored before the request code is even checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA_WITH_DATA) {
            List<String> list = data.getStringArrayListExtra("select_result");
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Each selected local path starts its own upload request.
                    modheadIcon(list.get(i));
                }
            }
        }
    }


    /**
     * Creates the horizontal picture strip and its adapter on first use. After that it only pushes
     * the current local-path list.
     */
    private void refPic() {
        if (picAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvAfterSalePic.setLayoutManager(layoutManager);
            rvAfterSalePic.setFocusable(false);
            picAdapter = new PicAdapter(this);
            picAdapter.setClickCallBack(new PicAdapter.OnClickCallBack() {
                @Override
                public void onClick(int index) {
                    // Both lists are trimmed at the same index so each server name stays paired
                    // with its local path. The strip is then redrawn from the local paths.
                    imageArray.remove(index);
                    imageUrlArray.remove(index);
                    picAdapter.updateData(imageUrlArray);
                }
            });
            rvAfterSalePic.setAdapter(picAdapter);
        }
        picAdapter.updateData(imageUrlArray);
    }

    /**
     * Request code used to match the image-selector result in onActivityResult.
     */
    private final int CAMERA_WITH_DATA = 0x2;
    private final int CROP_RESULT_CODE = 0x3;
    /**
     * Server-side names returned by uploads, which are sent at submit. Index i here pairs with
     * index i of imageUrlArray, the local path shown in the strip.
     */
    List<String> imageArray = new ArrayList();
    List<String> imageUrlArray = new ArrayList<>();

    /**
     * Uploads one local file, tagged with the product id and the literal complaint. Only a
     * non-empty ImageFiles value in the response adds the pair to the lists, so an empty response
     * leaves them unchanged.
     */
    private void modheadIcon( final String path) {
        ApiFacory.getApi().fileupload(new ProgressSubscriber(AfterSaleDetailsActivity.this) {
            @Override
            public void next(HttpResult data) throws JSONException {
                if (data.getData() == null) {
                    return;
                }
                JSONObject jsonData = (JSONObject) data.getData();
                String imageFiles = jsonData.getString("ImageFiles");
                if (!TextUtils.isEmpty(imageFiles)) {
                    imageArray.add(imageFiles);
                    imageUrlArray.add(path);
                    refPic();
                }

            }
        },meOrderPackageGoods.ProId+"","complaint",path);
    }

    /**
     * Created on the first non-empty reason list and reused for later fetches.
     */
    CaseDialog dialog;
    private void getApplyreason() {
        // Reasons are fetched again on every tap. A null or empty list opens no dialog.
        ApiFacory.getApi().getApplyreason(new ProgressSubscriber(this) {
            @Override
            public void next(HttpResult data) {
                List<AfterSaleCaseBean> afterSaleCheckList = data.getData(AfterSaleCaseBean.class);
                if(afterSaleCheckList!=null&&afterSaleCheckList.size()>0){
                    if (dialog == null) {
                        dialog = new CaseDialog(AfterSaleDetailsActivity.this);
                    }

                    // The callback is replaced on each fetch. Picking a reason stores it and shows
                    // its Reason text in the form.
                    dialog.setClickCallBack(new CaseDialog.OnClickCallBack() {
                        @Override
                        public void onSelect( AfterSaleCaseBean bean) {
                            selAfterSaleCaseBean=bean;
                            tvAfterSaleCause.setText(selAfterSaleCaseBean.Reason);
                        }
                    });

                    dialog.setList(afterSaleCheckList);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Taps on the surrounding rows and on the root layout only dismiss the keyboard.
     */
    @OnClick({R.id.llItem1, R.id.llItem2, R.id.llItem4, R.id.llItem5, R.id.llItem6,R.id.layout})
    public void onClick(View view) {
        hideKeyboard();
    }

    private void hideKeyboard() {
        // hideKeyboard also runs before tag clicks and before each reason fetch.
        cetAfterSale.clearFocus();
        KeyboardUtils.hideKeyboard(this);
    }
}
