/*
 * Shows product headers as full-width images with a caption below each. The list is swapped with
 * setData or dropped with clearData, and each swap refreshes the view. getView sizes each image to
 * a fixed aspect ratio of the screen width before loading it. As in the other injected adapters,
 * the inflater exists only after afterInject has run.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ProductHeaders;
import com.weltedex.shop.bean.ProductInfo;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.utils.Utils;

import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ImageAndTextAdapter extends BaseAdapter {
    @RootContext
    Context context;
    private LayoutInflater mInflater;
    private List<ProductHeaders> list;
    private ProductInfo pInfo;

    @AfterInject
    void afterInject() {
        // Built after injection because the context is not available earlier.
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<ProductHeaders> datas) {
        list = datas;
        notifyDataSetChanged();
    }

    public void clearData() {
        list = null;
        notifyDataSetChanged();
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_image_text, null);
        }
        // Only OutOfMemoryError is caught; if image setup runs out of memory, the row is still
        // returned, partly filled.
        try {
            ProductHeaders item = list.get(position);
            NetworkImageView item_img_tv = (NetworkImageView) ViewHolder.get(convertView, R.id.item_image);
            TextView item_img_name_tv = (TextView) ViewHolder.get(convertView, R.id.item_text);
            if (!StringUtils.isEmpty(item.ImageUrl)) {

                // Height is width × 450 / 750; a 1080-pixel-wide screen gives 648 pixels.
                float width = context.getResources().getDisplayMetrics().widthPixels;
                float height = (width * 450) / 750;
                // The height is set only when there is an image URL, so a recycled view in the
                // placeholder branch keeps the height it had before.
                item_img_tv.getLayoutParams().height = (int) height;
                // FIT_XY stretches the image to the computed box, whatever the source's own
                // proportions.
                item_img_tv.setScaleType(ImageView.ScaleType.FIT_XY);
                Utils.initImageViewFromMemoryByImageUrl(item_img_tv, Utils.getImageUrl(item.ImageUrl), R.drawable.bg_listpage_placeholder);

            } else {
                item_img_tv.setImageResource(R.drawable.bg_listpage_placeholder);
            }
            item_img_name_tv.setText(item.Text);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return convertView;
    }
}
