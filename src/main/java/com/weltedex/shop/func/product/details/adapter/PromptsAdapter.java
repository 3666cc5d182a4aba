/*
 * Binds each Prompts item to a list row that shows its tag text and its text, with an arrow only
 * when the item has a Uri. Tapping a row dismisses the dialog given through setPromptsDialog and
 * then passes the item's Uri to UrlIntercept, so setPromptsDialog must be called before any row
 * can be tapped.
 */
package com.weltedex.shop.func.product.details.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.Prompts;
import com.weltedex.shop.func.common.dialog.PromptsDialog;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;

public class PromptsAdapter extends BaseAdapter<Prompts> {

    PromptsDialog promptsDialog;
    public void setPromptsDialog(PromptsDialog promptsDialog){
        this.promptsDialog=promptsDialog;
    }

    public PromptsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        final Prompts bean = getItem(position);

        holder.setText(R.id.tv_tag,  bean.Tag.Text);
        holder.setText(R.id.tv_text,  bean.Text);
        // TextUtils.isEmpty covers both null and "", so a missing Uri hides the arrow with GONE,
        // which also frees its space in the row.
        holder.setVisibility(R.id.ivArrow, TextUtils.isEmpty(bean.Uri) ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, so it is already gone when UrlIntercept acts on the
                // Uri.
                promptsDialog.dismiss();
                UrlIntercept.urlGo(bean.Uri);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.listview_prompts_list_item;
    }


}
