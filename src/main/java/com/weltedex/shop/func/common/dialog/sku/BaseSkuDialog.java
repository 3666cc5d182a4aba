/*
 * Renders a bottom sheet for choosing one SKU of a product and acting on it. updateUI is the hub:
 * it fills the header from currentSku, rebuilds up to four property rows through initProps, resets
 * the quantity control and sets the action button by SaleStatus. Tapping a property chip replaces
 * currentSku, posts a ChangeSkuEvent and calls updateUI again, so the whole sheet redraws. The
 * action button goes through handlerClickButton, which blocks, opens the arrival-notice dialog or
 * defers to the subclass's clickButton. skuManager must be set whenever currentSku is non-null,
 * because initProps reads it.
 */
package com.weltedex.shop.func.common.dialog.sku;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.SkusBean;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.ChangeSkuEvent;
import com.weltedex.shop.func.common.dialog.SoldOutDialog;
import com.weltedex.shop.func.product.details.utils.SkuManager;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.weltedex.shop.widget.androidui.AmountView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC:sku弹框基类
 */
public abstract class BaseSkuDialog extends BaseDialog {

    @Override
    public int layoutId() {
        return R.layout.com_popup_sku;
    }

    /**
     * Butter Knife fills in the views below from the layout above; the price, coupon and llDsj
     * views are not used by this class's own methods.
     */
    @BindView(R.id.ivImage)
    SimpleDraweeView ivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvMaxPrice)
    TextView tvMaxPrice;
    @BindView(R.id.tv_cart_state)
    TextView tv_cart_state;

    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;

    @BindView(R.id.tvName1)
    TextView tvName1;
    @BindView(R.id.tvName2)
    TextView tvName2;
    @BindView(R.id.tvName3)
    TextView tvName3;
    @BindView(R.id.tvName4)
    TextView tvName4;
    @BindView(R.id.flex1)
    RecyclerView flex1;
    @BindView(R.id.flex2)
    RecyclerView flex2;
    @BindView(R.id.flex3)
    RecyclerView flex3;
    @BindView(R.id.flex4)
    RecyclerView flex4;
    @BindView(R.id.llQuantity)
    LinearLayout llQuantity;
    @BindView(R.id.avQuantity)
    AmountView avQuantity;
    @BindView(R.id.tvButton)
    TextView tvButton;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.llDsj)
    LinearLayout llDsj;
    @BindView(R.id.tvDsjTag)
    TextView tvDsjTag;
    @BindView(R.id.tvDsjPrice)
    TextView tvDsjPrice;
    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int width() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int height() {
        // Two thirds of the screen height, truncated: a 1920 px screen gives 1280 and a 2340 px
        // screen gives 1560.
        return (int) (ScreenUtils.getScreenHeight() * 2.0f / 3.0f);
    }

    /**
     * The SKU the sheet currently shows. When it is null, updateUI does nothing and
     * handlerClickButton goes straight to clickButton.
     */
    SkusBean currentSku;
    /**
     * Holds the product's full SKU data and the per-property option lists that initProps reads; it
     * is dereferenced whenever currentSku is non-null.
     */
    SkuManager skuManager;

    public BaseSkuDialog(Activity activity) {
        super(activity);
        getWindow().setWindowAnimations(R.style.anim_popupwindow);

        // setFlags replaces every paint flag with strike-through plus anti-aliasing, so the
        // original price is drawn crossed out. The view must already be bound when super(activity)
        // returns, or this line throws.
        tvMaxPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * Lets the user leave a phone number to be notified when currentSku is available again.
     * Confirming validates the entry, saves it to shared preferences, dismisses and sends
     * arrivaNotice with currentSku.InfoId; cancelling only dismisses. The field is pre-filled from
     * ConfigManager.getPhoneNotice when that value is non-empty.
     */
    private void showArrivalDialog() {
        final SoldOutDialog soldOutDialog = new SoldOutDialog(getActivity());
        soldOutDialog.setOnClickCallBack(new SoldOutDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean isCancel) {
                if (!isCancel) {
                    String s = soldOutDialog.etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.show("请填写手机号");
                    } else {
                        // Only the length of the trimmed entry is checked: a 10- or 12-character
                        // entry is rejected, and any 11 characters pass.
                        if (s.length() != 11) {
                            ToastUtils.show("请填写正确的手机号");
                        } else {
                            soldOutDialog.dismiss();
                            SharedPreUtils.putString("sp_phone_notice", s);
                            ApiFacory.getApi().arrivaNotice(new ProgressSubscriber(getActivity()) {
                                @Override
                                public void next(HttpResult result) {
                                    // The server's data object is shown in a toast through its
                                    // toString.
                                    ToastUtils.show(result.getData().toString());
                                }
                            }, s, currentSku.InfoId);
                        }
                    }
                } else {
                    soldOutDialog.dismiss();
                }

            }
        });

        String phoneNotice = ConfigManager.getPhoneNotice();
        if (!TextUtils.isEmpty(phoneNotice)) {
            soldOutDialog.etContent.setText(phoneNotice);
        }
        soldOutDialog.show();
    }


    /**
     * Redraws the sheet for currentSku. For SaleStatus 0, 2 and 3 this method sets the button
     * text, enabled state and color. For any other status the button keeps its previous state, so
     * a subclass sets its default button state before calling this.
     */
    public void updateUI() {
        if (currentSku == null) {
            return;
        }
        tvName.setText(currentSku.InfoName);
        // The image is requested at 80 dp square, converted to pixels.
        FrescoManager.load(ivImage, currentSku.InfoImg, DensityUtils.dp2px(80.0), DensityUtils.dp2px(80.0));
        tv_cart_state.setVisibility(View.GONE);

        initProps();

        avQuantity.setAmount(1);//默认数量为1
        // The quantity picker is reset and given the SKU's salable inventory on every redraw, so
        // switching SKU discards the amount the user chose.
        avQuantity.setGoods_storage(currentSku.SalableInventory);
        if (currentSku.SaleStatus == 0) {
            tvButton.setText("已下架");
            tvButton.setEnabled(false);
            // Statuses 0 and 3 use the same half-transparent green for a disabled look. Status 2
            // stays enabled in full green because it leads to the notice dialog.
            tvButton.setBackgroundColor(0x8078BC26);
        } else if (currentSku.SaleStatus == 2) {
            tvButton.setText("已脱销，到货提醒");
            tvButton.setEnabled(true);
            tvButton.setBackgroundColor(0xff78bc26);
        } else if (currentSku.SaleStatus == 3) {
            tvButton.setText("已售罄");
            tvButton.setEnabled(false);
            tvButton.setBackgroundColor(0x8078BC26);
        }

    }

    /**
     * Routes a tap on the action button. Statuses 0 and 3 only show a toast, 2 opens
     * showArrivalDialog, 1 calls clickButton, and any other value does nothing. With no currentSku
     * the subclass action runs directly, which CouponSkuDialog relies on when a gift has at most
     * one SKU.
     */
    public void handlerClickButton() {
        if (currentSku != null) {
            if (currentSku.SaleStatus == 0) {
                ToastUtils.show("已下架");
            } else if (currentSku.SaleStatus == 2) {
                showArrivalDialog();
            } else if (currentSku.SaleStatus == 3) {
                ToastUtils.show("已售罄");
            } else if (currentSku.SaleStatus == 1) {
                clickButton();
            }
        } else {
            clickButton();
        }
    }

    /**
     * Butter Knife binds both the close icon and the action button to this handler.
     */
    @OnClick({R.id.ivClose, R.id.tvButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvButton:
                handlerClickButton();
                // The sheet is dismissed after every button branch, including when the
                // arrival-notice dialog has just been opened on top of it.
                dismiss();
                break;
        }
    }


    /**
     * Rebuilds the property rows for currentSku. Rows 2 to 4 are hidden first so that a SKU with
     * fewer properties does not keep stale rows from the previous redraw; row 1 keeps its layout
     * state. With two properties, for example, rows 1 and 2 are shown and rows 3 and 4 stay
     * hidden.
     */
    private void initProps() {
        tvName2.setVisibility(View.GONE);
        tvName3.setVisibility(View.GONE);
        tvName4.setVisibility(View.GONE);
        flex2.setVisibility(View.GONE);
        flex3.setVisibility(View.GONE);
        flex4.setVisibility(View.GONE);
        // currentSku is checked first, so skuManager is not read when nothing is selected.
        if (currentSku == null || skuManager.sku.Props == null || skuManager.sku.Props.size() <= 0) {
            return;
        }
        // init recomputes list1 to list4 relative to the selected SKU, so it must run before those
        // lists are collected below.
        skuManager.init(currentSku);
        TextView[] nameViews = new TextView[]{tvName1, tvName2, tvName3, tvName4};
        RecyclerView[] flexViews = new RecyclerView[]{flex1, flex2, flex3, flex4};

        List<List<SkusBean>> lists = new ArrayList<>();
        lists.add(skuManager.list1);
        lists.add(skuManager.list2);
        lists.add(skuManager.list3);
        lists.add(skuManager.list4);
        // Row i is bound to property i and to the matching skuManager list. A fresh layout manager
        // and adapter replace the previous ones on every call.
        for (int i = 0; i < skuManager.sku.Props.size(); i++) {
            nameViews[i].setVisibility(View.VISIBLE);
            nameViews[i].setText(skuManager.sku.Props.get(i).PName);
            flexViews[i].setVisibility(View.VISIBLE);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
            manager.setFlexDirection(FlexDirection.ROW);
            // Flexbox rows that wrap, so option chips flow onto extra lines instead of scrolling
            // sideways.
            manager.setFlexWrap(FlexWrap.WRAP);
            flexViews[i].setLayoutManager(manager);
            // A copy of i that the anonymous adapter can capture, so each row's chips read the
            // value at their own property position.
            int index = i;
            BaseAdapter adapter = new BaseAdapter<SkusBean>(getContext()) {
                @Override
                public int layoutId() {
                    return R.layout.com_popup_sku_props_flex;
                }

                @Override
                public void onBindItemViewHolder(BaseHolder holder, final int position) {
                    final SkusBean bean = getItem(position);
                    TextView tvName = (TextView) holder.getView(R.id.tvName);
                    TextView tvTag = (TextView) holder.getView(R.id.tvTag);
                    // Each chip in row i is a full SKU, labelled with its value for property i.
                    tvName.setText(bean.VIdx.get(index).Value);
                    // Selection is decided by InfoId: the chip for currentSku is drawn green and
                    // every other chip grey.
                    if (bean.InfoId == currentSku.InfoId) {
                        tvName.setTextColor(0xff78bc28);
                        tvName.setBackgroundResource(R.drawable.product_flex_name_bg_p);
                        tvTag.setBackgroundColor(0xff78bc28);
                        tvTag.setBackgroundResource(R.drawable.product_flex_tag_bg_p);
                    } else {
                        tvName.setTextColor(0xff999999);
                        tvName.setBackgroundResource(R.drawable.product_flex_name_bg_n);
                        tvTag.setBackgroundColor(0xff999999);
                        tvTag.setBackgroundResource(R.drawable.product_flex_tag_bg_n);
                    }
                    // The small tag is shown only when ShowTips equals this exact text; any other
                    // value, including null, hides it.
                    if (TextUtils.equals(bean.ShowTips, "无库存")) {
                        holder.setVisibility(R.id.tvTag, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.tvTag, View.GONE);
                    }

                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing a chip switches the selection to that SKU, announces its
                            // InfoId through EventManager and redraws, which rebuilds every row
                            // through initProps.
                            currentSku = bean;
                            EventManager.post(new ChangeSkuEvent(currentSku.InfoId));
                            BaseSkuDialog.this.updateUI();
                        }
                    });
                }
            };
            flexViews[i].setAdapter(adapter);
            // Data is set after the adapter is attached, which fills the row from the matching
            // skuManager list.
            adapter.updateData(lists.get(i));
        }
    }

    /**
     * Subclass action for an on-sale SKU or for the case with no selected SKU; this class reaches
     * it through handlerClickButton.
     */
    abstract void clickButton();
}
