/*
 * Shows a points history. Each entry's Integral is split into an earned column and a spent column,
 * alongside its Source and its CreatedAt timestamp shown on two lines. The context is injected and
 * afterInject creates the inflater, so the adapter must be built through its generated subclass
 * before getView runs. getCount returns 0 until setData has been called.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.SiginLogsBean;

import java.math.BigInteger;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SiginListAdapter extends BaseAdapter {
    @RootContext
    Context context;
    private LayoutInflater mInflater;

    private List<SiginLogsBean> list;
    
    @AfterInject
	void afterInject(){
        mInflater = LayoutInflater.from(context);
	}
    
    
    /**
     * Keeps the caller's list reference and redraws. Later changes to that list show up on the
     * next refresh.
     */
    public void setData(List<SiginLogsBean> data){
    	list = data;
    	notifyDataSetChanged();
    }
    
    /**
     * Requires an earlier setData, because list is null until then and addAll would fail.
     */
    public void addData(List<SiginLogsBean> data){
    	list.addAll(data);
    	notifyDataSetChanged();
    }
    

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated without a parent, and recycled rows are reused as they are.
            convertView = mInflater.inflate(R.layout.item_sigin_list, null);
        }
        SiginLogsBean item = list.get(position);
        TextView addCountTv = (TextView) com.weltedex.shop.bean.ViewHolder.get(convertView, R.id.addCountTv);
        TextView useCountTv = (TextView) com.weltedex.shop.bean.ViewHolder.get(convertView, R.id.useCountTv);
        TextView caseTv = (TextView) com.weltedex.shop.bean.ViewHolder.get(convertView, R.id.caseTv);
        TextView useTimeTv = (TextView) com.weltedex.shop.bean.ViewHolder.get(convertView, R.id.useTimeTv);
        // A positive value counts as earned. Zero or a negative value counts as spent and is shown
        // as an absolute value: -20 shows "0" earned and "20" spent, and 0 shows "0" in both
        // columns.
        if(item.Integral > 0){
            addCountTv.setText( "" + item.Integral);
            useCountTv.setText("0");
        }else{
            addCountTv.setText("0");
            useCountTv.setText("" + new BigInteger( "" + item.Integral).abs());

        }
        caseTv.setText(item.Source);

        // CreatedAt is "date T time"; show date and hh:mm:ss on two lines
        String[] createTime = item.CreatedAt.split("T");
        // CreatedAt must contain a 'T' followed by at least 8 characters, or the index or
        // substring call throws. Only the first 8 characters after the T are kept, as hh:mm:ss,
        // and anything after them is dropped.
        String date = createTime[0];
        String time = createTime[1].substring(0, 8);
        useTimeTv.setText(date + "\n" + time);
        return convertView;
    }
}
