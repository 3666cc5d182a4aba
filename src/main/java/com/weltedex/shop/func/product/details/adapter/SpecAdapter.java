/*
 * Shows each specification as a name and value row. A full-width colon "：" is appended to the name
 * unless it already contains one, and every "$" in the value becomes a line break.
 */
package com.weltedex.shop.func.product.details.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ItemSpcificationBean;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;

public class SpecAdapter extends BaseAdapter<ItemSpcificationBean> {

    public SpecAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        ItemSpcificationBean bean = getItem(position);

        String name=bean.Name;
        // For example, "Color" becomes "Color：" while "Color：Red" stays as it is; null or empty
        // names are left unchanged.
        if (!TextUtils.isEmpty(name)&&!name.contains("："))
            name = bean.Name + "：";
        holder.setText(R.id.tv_Name, name);
        // A value of "A$B" shows as two lines, "A" and "B".
        holder.setText(R.id.tv_Value, bean.Value.replace("$","\n"));
    }

    @Override
    public int layoutId() {
        return R.layout.listview_spec_item;
    }


}
