/*
 * Shows advertisement images scaled to screen width, where each image carries rectangular hot
 * zones that open a URI when tapped. A touch listener records the touch point as percentages of
 * the view. The click listener then opens the first TouchElem whose bounds contain that point.
 */
package com.weltedex.shop.func.product.details.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.component.CombinationChart;
import com.weltedex.shop.component.TouchElem;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.ScreenUtils;

public class ADItemAdAdapter extends BaseAdapter<CombinationChart> {


    public ADItemAdAdapter(Context context) {
        super(context);
    }


    /**
     * These fields are shared by every row and hold the last touch in percent; the click handler
     * depends on the touch listener having run earlier in the same gesture.
     */
    float clickX;
    float clickY;
    float height;
    float width = ScreenUtils.getScreenWidth();


    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {

        final  CombinationChart bean = getItem(position);
        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.iv_ad_image);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TouchElem e:bean.TouchElem) {//处理坐标点击事件

                    if (clickX>=e.BeginXP&&clickX<=e.EndXP&&clickY>=e.BeginYP&&clickY<=e.EndYP){
                        UrlIntercept.urlGo(e.Uri);
                        break;

                    }
                }
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // For example, a touch at x 540 on a 1080-pixel-wide screen gives clickX 50, which
                // is then compared with the BeginXP and EndXP bounds.
                clickX = event.getX()*100/width;
                clickY = event.getY()*100/v.getHeight();

                // Returning false leaves the event unconsumed, so the view still fires its click.
                return  false;
            }
        });
        // Keeps the aspect ratio at full width: a 750 by 375 image on a 1080-pixel screen gets a
        // height of 540.
        height = Float.valueOf(bean.ImageHeight)/Float.valueOf(bean.ImageWidth)*width;
        // 绘制图片
        ViewGroup.LayoutParams  params  = new ViewGroup.LayoutParams((int) width,(int)height);
        imageView.setLayoutParams(params);
        FrescoManager.load(imageView, bean.ImageUrl);

    }

    @Override
    public int layoutId() {
        return R.layout.item_ad_image;
    }

}
