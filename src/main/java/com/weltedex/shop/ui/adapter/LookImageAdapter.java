/*
 * Shows products two per row, each row coming from one BuyWith2Piece with a Left and a Right
 * entry. getItemView decides whether each side is visible and passes each present side to
 * buildItem. buildItem fills one half: its click target, image, name, tag and prices. When there
 * is an activity price, it shows that price and the sale price struck through; otherwise it shows
 * only the sale price.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.BuyWith2Piece;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;

import external.utils.MyUtils;
import external.views.NetworkImageView;

import java.util.List;

/**
 * The base adapter supplies convertView and the holder, and this class fills them.
 */
public class LookImageAdapter extends BaseSimpleAdapter<BuyWith2Piece> {


    public LookImageAdapter(List<BuyWith2Piece> list, Context ctx) {
        super(list, ctx);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_lookimage_2piece;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        BuyWith2Piece piece = list.get(position);
        View left = holder.getView(R.id.leftImage);
        View right = holder.getView(R.id.rightImage);
        // A null side is hidden, so its view does not show what it was showing before.
        if (piece.Left != null) {
            left.setVisibility(View.VISIBLE);
            // The left and right halves use the same child ids, so buildItem can fill either half
            // through findViewById on that half.
            buildItem(piece.Left, left);
        } else {
            left.setVisibility(View.INVISIBLE);
        }
        if (piece.Right != null) {
            right.setVisibility(View.VISIBLE);
            buildItem(piece.Right, right);
        } else {
            // INVISIBLE rather than GONE keeps the empty half's space, so a lone left item stays
            // at half width.
            right.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Each field is written only when its source value is present. The click listener is attached
     * only when Uri is non-empty, and removed otherwise.
     */
    private void buildItem(CategoryItemBean piece, View view) {
        if (!TextUtils.isEmpty(piece.Uri)) {
            // Tapping the half opens the item's Uri through LifeUtils.JumpClickListener.
            view.setOnClickListener(new LifeUtils.JumpClickListener(ctx, piece.Uri, false));
        } else {
            view.setOnClickListener(null);
        }
        NetworkImageView imageView = (NetworkImageView) view.findViewById(R.id.image);
        if (!TextUtils.isEmpty(piece.ImageUrl)) {
            // Unlike the other adapters, the raw ImageUrl is passed without Utils.getImageUrl.
            Utils.initImageViewFromMemoryByImageUrl(imageView, piece.ImageUrl, R.drawable.placeholder_weltedex, true);
        }
        TextView name = (TextView) view.findViewById(R.id.name);
        if (!TextUtils.isEmpty(piece.Name)) {
            name.setText(piece.Name);
        }
        TextView priceTag = (TextView) view.findViewById(R.id.priceTag);
        if (!TextUtils.isEmpty(piece.ActivityTag)) {
            priceTag.setText(piece.ActivityTag);
        } else {
            priceTag.setText("");
        }
        TextView price = (TextView) view.findViewById(R.id.price);
        TextView salePrice = (TextView) view.findViewById(R.id.salePrice);
        // For example, ActivityPrice 59 and SalePrice 99 show 59 as the price and 99 struck
        // through. With ActivityPrice 0 or less, 99 is the price and the second field is blank.
        if (piece.ActivityPrice > 0) {
            price.setText("￥" + MyUtils.floatToString(piece.ActivityPrice));
            salePrice.setText("￥" + MyUtils.floatToString(piece.SalePrice));
            // Paint.setFlags replaces every paint flag with strike-through. The flag is not
            // cleared in the else branch, but that branch blanks the text, so nothing struck
            // shows.
            salePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        } else {
            price.setText("￥" + MyUtils.floatToString(piece.SalePrice));
            salePrice.setText("");
        }
    }
}
