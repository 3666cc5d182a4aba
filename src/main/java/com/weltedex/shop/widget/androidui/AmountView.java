/*
 * Quantity stepper with minus and plus buttons around a number. Clicks go through onClick, which
 * clamps the value to between 1 and goods_storage. The value is then applied by setAmount, which
 * also enables or disables each button. The listener is notified only after a click, never from
 * setAmount or setGoods_storage.
 */
package com.weltedex.shop.widget.androidui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltedex.shop.R;

public class AmountView extends LinearLayout implements View.OnClickListener {
    TextView tv_num;

    View btn_sub;

    View btn_add;

    /**
     * Both start at 1; last_amount holds the value before the most recent setAmount call.
     */
    private int amount = 1;
    private int last_amount = 1;

    /**
     * Upper bound for clicks, 99 unless setGoods_storage changes it.
     */
    private int goods_storage = 99;
    private OnAmountChangeListener mListener;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        tv_num = findViewById(R.id.tv_num);
        btn_sub = findViewById(R.id.btn_sub);
        btn_add = findViewById(R.id.btn_add);
        btn_sub.setOnClickListener(this);
        btn_add.setOnClickListener(this);
    }

    /**
     * Only the add button's state is refreshed; the current amount is not reclamped to the new
     * limit.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        if (amount < goods_storage) {
            btn_add.setEnabled(true);
        } else {
            btn_add.setEnabled(false);
        }
    }

    /**
     * No clamping happens here, so callers may show values outside 1..goods_storage.
     */
    public void setAmount(int num) {
        this.last_amount = this.amount;
        this.amount = num;
        tv_num.setText("" + amount);

        if (amount > 1) {
            btn_sub.setEnabled(true);
        } else {
            btn_sub.setEnabled(false);
        }
        if (amount < goods_storage) {
            btn_add.setEnabled(true);
        } else {
            btn_add.setEnabled(false);
        }
    }

    public int getAmount() {
        return amount;
    }


    public int getLastAmount() {
        return last_amount;
    }

    @Override
    public void onClick(View v) {
        // The local copy shadows the field so the new value can be adjusted before it is applied.
        int amount = this.amount;


        if (v.getId() == R.id.btn_sub) {
            amount--;
        } else if (v.getId() == R.id.btn_add) {
            amount++;
        }

        // The lower bound is checked first: with amount 99 and storage 99, pressing add gives 100,
        // which is clamped back to 99.
        if (amount < 1) {
            amount = 1;
        } else if (amount > goods_storage) {
            amount = goods_storage;
        }


        // The value is applied even when clamping leaves it unchanged, so getLastAmount then
        // equals getAmount.
        setAmount(amount);

        if (mListener != null) {
            // The reported value is the field set by setAmount, which is the clamped result.
            mListener.onAmountChange(this, this.amount);
        }

    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
