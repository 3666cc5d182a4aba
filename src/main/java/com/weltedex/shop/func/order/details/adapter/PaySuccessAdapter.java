/*
 * Renders the blocks shown after a successful payment. Each block is typed by TypeCode:
 * "OrderIntegral" blocks show a title, a scaled background image and texts, and every other block
 * is a full-width image. Image blocks open a single link, or open one of several links picked by
 * where the image was touched. The touch position is stored in adapter fields, and the click
 * handler reads it afterwards.
 */
package com.weltedex.shop.func.order.details.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.component.CombinationChart;
import com.weltedex.shop.component.OrderIntegralBean;
import com.weltedex.shop.component.TouchElem;
import com.weltedex.shop.component.W2Special;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ScreenUtils;

public class PaySuccessAdapter extends BaseAdapter<W2Special.PageJsonModel.DataItem> {

    public final int OrderIntegral = 1;
    public final int Image = 2;

    public PaySuccessAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        W2Special.PageJsonModel.DataItem item = getItem(position);
        if (TextUtils.equals(item.TypeCode, "OrderIntegral")) {
            return OrderIntegral;
        } else {
            return Image;
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == OrderIntegral)
            return BaseHolder.get(parent, R.layout.order_activity_payment_result_adapter);
        else
            return BaseHolder.get(parent, layoutId());
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        W2Special.PageJsonModel.DataItem item = getItem(position);
        if (getItemViewType(position) == OrderIntegral) {
            // item.Data is converted to JSON and back to reach the typed bean that each block
            // needs.
            bindOrderIntegral(holder, GsonUtils.jsonToObject(GsonUtils.objectToJson(item.Data), OrderIntegralBean.class));
        } else {
            bindImage(holder, GsonUtils.jsonToObject(GsonUtils.objectToJson(item.Data), CombinationChart.class));
        }
    }

    private void bindOrderIntegral(BaseHolder holder, OrderIntegralBean orderIntegral) {
        holder.setText(R.id.tvTitle, orderIntegral.Title);

        // The image spans the screen minus 30dp of margin, and its height keeps the background's
        // aspect ratio with integer division: for example, 1080px width minus 90px gives 990, and
        // a 800x400 image gives 400*990/800 = 495. An ImageWidth of 0 throws ArithmeticException.
        int imgWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30);
        int imgHeight = orderIntegral.BackgroundImg.ImageHeight * imgWidth / orderIntegral.BackgroundImg.ImageWidth;
        FrescoManager.load((SimpleDraweeView) holder.getView(R.id.image), orderIntegral.BackgroundImg.ImageUrl, imgWidth, imgHeight);

        holder.setText(R.id.tvDesc, orderIntegral.Desc);
        holder.setText(R.id.tvTxt1, orderIntegral.Txt1);
        holder.setText(R.id.tvTxt2, orderIntegral.Txt2);
    }

    /**
     * Last touch position as percentages of the touched image. These fields are shared by every
     * row and are overwritten by each touch event.
     */
    float clickX = 0;
    float clickY = 0;

    private void bindImage(BaseHolder holder, final CombinationChart combinationChart) {
        final SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.image);

        FrescoManager.load(image, combinationChart.ImageUrl, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * combinationChart.ImageHeight / combinationChart.ImageWidth);

        // Hotspots are used only when there is no single Url; otherwise the whole image opens Url.
        if (TextUtils.isEmpty(combinationChart.Url) && combinationChart.TouchElem != null && combinationChart.TouchElem.size() > 0) {

            image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The position becomes a percentage so it can be compared with the hotspot
                    // bounds whatever the image's drawn size; for example, x = 540 on a
                    // 1080px-wide image gives 50.
                    clickX = event.getX() * 100 / image.getWidth(); // 获取相对于X轴的位置百分比
                    clickY = event.getY() * 100 / image.getHeight(); // 获取相对于Y轴的位置百分比
                    // Returning false lets the touch continue to the click handling, so the click
                    // below still fires, using the last recorded position.
                    return false;
                }
            });

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TouchElem touchElem : combinationChart.TouchElem) {
                        // Bounds are inclusive, and the first matching hotspot wins. A tap outside
                        // every hotspot does nothing.
                        if (clickX >= touchElem.BeginXP && clickX <= touchElem.EndXP && clickY >= touchElem.BeginYP && clickY <= touchElem.EndYP) {
                            UrlIntercept.urlGo(touchElem.Uri);
                            break;
                        }
                    }
                }
            });

        } else {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlIntercept.urlGo(combinationChart.Url);
                }
            });
        }
    }


    @Override
    public int layoutId() {
        return R.layout.app_adapter_index_item;
    }

}
