/*
 * Binds TimeLimitLog entries into item_integral_history rows: the source, a shortened creation
 * date, and the integral amount coloured by its sign.
 */
package com.weltedex.shop.func.user.integral.adapter;

import android.content.Context;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.TimeLimitLog;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;

public class HistoryAdapter extends BaseAdapter<TimeLimitLog> {

    public HistoryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int layoutId() {
        return R.layout.item_integral_history;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder helper, int position) {
        TimeLimitLog timeLimitLog = getItem(position);
        helper.setText(R.id.tv_item_integral_source,timeLimitLog.Source);
        // Drops the last four characters of CreatedAt, so the string must be at least four
        // characters long.
        helper.setText(R.id.tv_item_integral_date,timeLimitLog.CreatedAt.substring(0,timeLimitLog.CreatedAt.length()-4));
        TextView tvIntegral = (TextView) helper.getView(R.id.tv_item_integral);
        // Any "-" marks a deduction, shown as given in red. Otherwise a "+" is added and the text
        // is green; for example "15" becomes "+15" and "-20" stays "-20".
        if(timeLimitLog.Integral.contains("-")){
            tvIntegral.setText(timeLimitLog.Integral);
            tvIntegral.setTextColor(0xFFD14934);
        }else{
            tvIntegral.setText("+"+timeLimitLog.Integral);
            tvIntegral.setTextColor(0xFF78BC28);
        }
    }
}
