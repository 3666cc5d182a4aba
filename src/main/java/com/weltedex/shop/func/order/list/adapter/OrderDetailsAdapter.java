/*
 * Displays one order's details as a RecyclerView list: a head row with status, refund progress and
 * delivery address, one row per goods across all packages, and a footer row with order code,
 * payment, invoice and price totals. setOrder has to run before any row binds, because every bind
 * method reads the stored order. setOrder flattens the packages into the adapter data and marks
 * the first goods of each package, so that row also shows its package banner and buttons. Clicks
 * go to the hosting OrderDetailsActivity's presenter, to the product page or to the refund
 * progress screen.
 */
package com.weltedex.shop.func.order.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.MeOrderPackage;
import com.weltedex.shop.bean.MeOrderPackageGoods;
import com.weltedex.shop.bean.OrderBean;
import com.weltedex.shop.func.order.list.view.OrderDetailsActivity;
import com.weltedex.shop.func.order.list.view.RefundProgressActivity;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.utils.ClipboardUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.weltedex.shop.widget.androidui.UITextButton;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsAdapter extends BaseAdapter<MeOrderPackageGoods> {

    public OrderDetailsAdapter(Context context) {
        super(context);
        // The cast means this adapter can only be built with an OrderDetailsActivity as context;
        // any other Context throws ClassCastException here. Click handlers use the kept reference
        // to reach the presenter.
        this.activity = (OrderDetailsActivity) context;
    }

    OrderDetailsActivity activity;

    /**
     * Stores the order and copies its packages' goods into one list, in package order. With more
     * than one package, the first goods of each package gets isPackage and its package index,
     * which bindItem uses to show that package's header. A single-package order sets no flags.
     * Example: packages of 3 and 2 goods give 5 data items, and items 0 and 3 are flagged with
     * indexes 0 and 1.
     */
    public void setOrder(OrderBean order) {
        this.order = order;

        List<MeOrderPackageGoods> list = new ArrayList<>();

        for (int i = 0; i < order.Details.size(); i++) {
            MeOrderPackage mop = order.Details.get(i);
            if (order.Details.size() > 1) {
                // get(0) requires each package to hold at least one goods entry; an empty
                // ItemDetails throws here.
                mop.ItemDetails.get(0).isPackage = true;
                mop.ItemDetails.get(0).packageIndex = i;
            }
            list.addAll(mop.ItemDetails);
        }

        // Only goods go into the data; getItemCount adds the head and footer rows around them.
        updateData(list);
    }

    /**
     * Set by setOrder and read by every bind method and click handler, so rows must not bind
     * before setOrder has run.
     */
    OrderBean order;


    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindItemViewHolder.
     */
    public final int Type_Head = 1;
    public final int Type_Goods = 2;
    public final int Type_Footer = 3;

    // goods rows plus one head and one footer row
    @Override
    public int getItemCount() {
        // With 5 goods this is 7, so positions 0 and 6 are head and footer; with no goods the head
        // and footer still take positions 0 and 1.
        return getData().size() + 2;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Type_Head) {
            return BaseHolder.get(parent, R.layout.order_details_adapter_head);
        } else if (viewType == Type_Goods) {
            // Goods rows reuse layoutId(), the same layout the base adapter is given.
            return BaseHolder.get(parent, layoutId());
        } else if (viewType == Type_Footer) {
            return BaseHolder.get(parent, R.layout.order_details_adapter_footer);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the head and the last position is the footer; every position between maps
        // to data index position - 1.
        if (position == 0) {
            return Type_Head;
        } else if (position == getItemCount() - 1) {
            return Type_Footer;
        } else {
            return Type_Goods;
        }
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        if (getItemViewType(position) == Type_Head) {
            bindHead(holder, position);
        } else if (getItemViewType(position) == Type_Goods) {
            bindItem(holder, position);
        } else if (getItemViewType(position) == Type_Footer) {
            bindFooter(holder, position);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.order_details_adapter_goods;
    }

    private void bindItem(BaseHolder holder, int position) {

        // Offset by one because position 0 is the head row, so position 1 is the first goods.
        final MeOrderPackageGoods item = getItem(position - 1);
        // Only the first goods of a package in a multi-package order carries isPackage, so only
        // that row shows the package block.
        if (item.isPackage) {
            holder.setVisibility(R.id.rlPackage, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.rlPackage, View.GONE);
        }

        UITextButton wlButton = (UITextButton) holder.getView(R.id.wlButton);
        UITextButton shButton = (UITextButton) holder.getView(R.id.shButton);
        // Both buttons are hidden first because holders are recycled; without this, a row reused
        // from a shipped package would keep showing its buttons.
        wlButton.setVisibility(View.GONE);
        shButton.setVisibility(View.GONE);
        if (item.isPackage) {

            // packageIndex, set in setOrder, points back to this goods' package in order.Details.
            final MeOrderPackage bean = order.Details.get(item.packageIndex);
            // The label shows the 1-based package number, so packageIndex 0 shows as 1, followed
            // by the package's status name.
            holder.setText(R.id.tvInfo, "包裹" + (item.packageIndex + 1)
                    + " " + bean.StatusName);

            // Package status 4 shows both the logistics and the confirm button, and status 5 shows
            // only logistics; any other status leaves both hidden.
            if (bean.Status == 4) {
                wlButton.setVisibility(View.VISIBLE);
                shButton.setVisibility(View.VISIBLE);
            } else if (bean.Status == 5) {
                wlButton.setVisibility(View.VISIBLE);
            }

            wlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.getPresenter().openLogistics(
                            bean.ExpressName, bean.ExpressNum);
                }
            });
            shButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this package's express number rather than an order code.
                    activity.getPresenter().confirmOrder(bean.ExpressNum);
                }
            });
        }

        FrescoManager.load((SimpleDraweeView) holder.getView(R.id.iv_photo), item.ImageUrl);
        holder.setText(R.id.tv_title, item.ItemName);
        holder.setText(R.id.tv_desc, item.GroupAttr);
        holder.setText(R.id.tv_price, "¥" + StringUtils.deleteZero(item.UnitPrice));

        // The paid unit price shows only when ShowPayPrice is set; otherwise it is hidden so that
        // a recycled row does not keep a stale price.
        if (item.ShowPayPrice) {
            holder.setVisibility(R.id.tv_price2, View.VISIBLE);
            holder.setText(R.id.tv_price2, "实付¥" + StringUtils.deleteZero(item.PayUnitPrice));
        } else {
            holder.setVisibility(R.id.tv_price2, View.GONE);
        }

        holder.setText(R.id.tv_count, "x " + item.Quantity);
        // Tapping a goods row opens the product page for its ItemInfoId, with an extra marking the
        // order-details origin.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ItemActivity.class);
                intent.putExtra("extra_item_id", item.ItemInfoId);
                intent.putExtra("extra_item_from", "OrderInfo");
                getContext().startActivity(intent);
            }
        });
    }

    private void bindHead(BaseHolder holder, int position) {
        // Both arrows start hidden, and only status 1 (arrow1), 4 (arrow1) and 5 (arrow2) reveal
        // one, so a recycled head never keeps a stale arrow.
        holder.setVisibility(R.id.ivArrow1, View.GONE);
        holder.setVisibility(R.id.ivArrow2, View.GONE);

        if (order.HasRefund) {
            holder.setVisibility(R.id.llProgress, View.VISIBLE);
            holder.setText(R.id.tvProgress, "取消/退款进度：" + order.RefundProgress);
        } else {
            holder.setVisibility(R.id.llProgress, View.GONE);
        }

        // Keeps the head's description view in the public tvDesc field; it is replaced each time
        // the head binds.
        tvDesc = (TextView) holder.getView(R.id.tvDesc);
        // Statuses 1 to 8 each set a title. Status 1 sets no description text, so tvDesc keeps
        // whatever the layout gave it. Any other status value leaves both title and description
        // untouched.
        if (order.OrderStatus == 1) {
            holder.setText(R.id.tvTitle, "等待付款");
            holder.setVisibility(R.id.ivArrow1, View.VISIBLE);
        } else if (order.OrderStatus == 2) {
            holder.setText(R.id.tvTitle, "确认中");
            holder.setText(R.id.tvDesc, "订单等待确认");
        } else if (order.OrderStatus == 3) {
            holder.setText(R.id.tvTitle, "待发货");
            holder.setText(R.id.tvDesc, "订单正在备货中，请耐心等待");
        } else if (order.OrderStatus == 4) {
            holder.setText(R.id.tvTitle, "已发货");
            holder.setText(R.id.tvDesc, "物流单号：" + order.ExpressNum);
            holder.setVisibility(R.id.ivArrow1, View.VISIBLE);
        } else if (order.OrderStatus == 5) {
            holder.setText(R.id.tvTitle, "已签收");
            holder.setText(R.id.tvDesc, "订单已完成，去评价赚取积分吧");
            holder.setVisibility(R.id.ivArrow2, View.VISIBLE);
        } else if (order.OrderStatus == 6) {
            holder.setText(R.id.tvTitle, "已取消");
            holder.setText(R.id.tvDesc, order.CancelOrderReason);
        } else if (order.OrderStatus == 7) {
            holder.setText(R.id.tvTitle, "部分已收货");
            holder.setText(R.id.tvDesc, "还有部分宝贝正在路途中，请耐心等待哦");
        } else if (order.OrderStatus == 8) {
            holder.setText(R.id.tvTitle, "部分已发货");
            holder.setText(R.id.tvDesc, "还有部分宝贝努力发货中，请耐心等待哦");
        }

        // The title and description areas share the same routing, reading the status at click
        // time: 1 opens payment, 4 opens logistics for the order's express, 5 opens commenting,
        // and any other status does nothing.
        holder.getView(R.id.llTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.OrderStatus == 1) {
                    activity.getPresenter().openPayment();
                } else if (order.OrderStatus == 4) {
                    activity.getPresenter().openLogistics(order.ExpressName, order.ExpressNum);
                } else if (order.OrderStatus == 5) {
                    activity.getPresenter().openComment();
                }
            }
        });

        holder.getView(R.id.llDesc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.OrderStatus == 1) {
                    activity.getPresenter().openPayment();
                } else if (order.OrderStatus == 4) {
                    activity.getPresenter().openLogistics(order.ExpressName, order.ExpressNum);
                } else if (order.OrderStatus == 5) {
                    activity.getPresenter().openComment();
                }
            }
        });

        // Opens the refund progress screen for this order's code; the area is only visible when
        // HasRefund is set.
        holder.getView(R.id.llProgress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(RefundProgressActivity.class,
                        "extra_order_code", order.OrderCode);
            }
        });

        holder.setText(R.id.tvName, order.Delivery.Consignee);
        holder.setText(R.id.tvPhone, order.Delivery.CellPhone);
        // The four address parts are joined with no separator between them.
        holder.setText(R.id.tvAddress, order.Delivery.Province + order.Delivery.City
                + order.Delivery.County + order.Delivery.Street);

        // spanView is shown only for orders with at most one package; multi-package orders show
        // package banners in their goods rows instead.
        holder.setVisibility(R.id.spanView, order.Details.size() <= 1 ? View.VISIBLE : View.GONE);

    }

    private void bindFooter(BaseHolder holder, int position) {
        holder.setText(R.id.tvOrderCode, order.OrderCode);
        holder.setText(R.id.tvOrderTime, order.CreatedAt);
        // A null or empty pay-way name shows the fallback label.
        holder.setText(R.id.tvPayway, TextUtils.isEmpty(order.PayWayName) ? "未选择" : order.PayWayName);

        // Both invoice buttons start hidden and are revealed below from the invoice state. Each
        // click handler reads the order when it runs.
        final UITextButton openInvoice = (UITextButton) holder.getView(R.id.openInvoice);
        openInvoice.setVisibility(View.GONE);
        openInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an invoice requested, only electronic state 10 acts, opening the invoice
                // view. Without one, patchInvoice runs if CanMakeInvoice is set; otherwise the
                // order's CanMakeInvoiceTips is shown as a toast.
                if (order.IfInvoice) {
                    if (order.ElectronicInvoiceState == 10) {
                        activity.getPresenter().watchInvoice();
                    }
                } else {
                    if (order.CanMakeInvoice) {
                        activity.getPresenter().patchInvoice();
                    } else {
                        ToastUtils.show(order.CanMakeInvoiceTips);
                    }
                }
            }
        });

        final UITextButton updateInvoice = (UITextButton) holder.getView(R.id.updateInvoice);
        updateInvoice.setVisibility(View.GONE);
        updateInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getPresenter().updateInvoice();
            }
        });


        TextView tvInvoiceType = (TextView) holder.getView(R.id.tvInvoiceType);
        TextView tvInvoiceTitle = (TextView) holder.getView(R.id.tvInvoiceTitle);
        TextView tvInvoiceContent = (TextView) holder.getView(R.id.tvInvoiceContent);
        // A requested invoice of InvoiceType1 1 shows the electronic label and the open button,
        // whose text comes from ElectronicInvoiceState 0 or 10; state 10 also reveals the update
        // button. Any other InvoiceType1 shows the paper label with no buttons. Without an
        // invoice, the open button becomes the add-invoice action. Order status 6 never shows
        // either button.
        if (order.IfInvoice) {
            if (order.InvoiceType1 == 1) {
                tvInvoiceType.setText("电子发票");
                if (order.OrderStatus != 6) {
                    openInvoice.setVisibility(View.VISIBLE);
                }
                if (order.ElectronicInvoiceState == 0) {
                    openInvoice.setText("开票中");
                    openInvoice.setTextColor(0xff999999);
                } else if (order.ElectronicInvoiceState == 10) {
                    openInvoice.setText("查看发票");
                    openInvoice.setTextColor(0xff666666);
                    if (order.OrderStatus != 6) {
                        updateInvoice.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                tvInvoiceType.setText("纸质发票");
            }
            tvInvoiceTitle.setText(order.InvoiceTitle);
            tvInvoiceContent.setText(order.InvoiceContent);
        } else {
            tvInvoiceType.setText("不开发票");
            tvInvoiceTitle.setText("无");
            tvInvoiceContent.setText("无");
            if (order.OrderStatus != 6) {
                openInvoice.setVisibility(View.VISIBLE);
            }
            openInvoice.setText("补开发票");
            openInvoice.setTextColor(0xff666666);
        }


        // Freight carries a plus sign and coupon and points amounts a minus sign. The total is
        // OrderPriceTotal as received, not computed from these lines.
        holder.setText(R.id.tvGoodsAmount, "¥" + StringUtils.deleteZero(order.ItemTotalAmount));
        holder.setText(R.id.tvFreightFee, "+  ¥" + StringUtils.deleteZero(order.FreightFee));
        holder.setText(R.id.tvCouponAmount, "-  ¥" + StringUtils.deleteZero(order.CouponAmount));
        holder.setText(R.id.tvIntegralAmount, "-  ¥" + StringUtils.deleteZero(order.IntegralAmount));
        holder.setText(R.id.tvOrderPriceTotal, "¥" + StringUtils.deleteZero(order.OrderPriceTotal));
        // The gold card line appears only when its description is non-empty, and is hidden
        // otherwise so a recycled footer drops it.
        if (TextUtils.isEmpty(order.GoldCardDiscountDesc)) {
            holder.setVisibility(R.id.tvGoldCardDiscountDesc, View.GONE);
        } else {
            holder.setVisibility(R.id.tvGoldCardDiscountDesc, View.VISIBLE);
            holder.setText(R.id.tvGoldCardDiscountDesc, order.GoldCardDiscountDesc);
        }


        holder.getView(R.id.utbCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty order code is copied, and the copy is confirmed with a toast.
                if (!TextUtils.isEmpty(order.OrderCode)) {
                    ClipboardUtils.copy(order.OrderCode);
                    ToastUtils.show("复制成功");
                }
            }
        });

    }

    /**
     * Null until the head row first binds; afterwards it holds that head's description view.
     */
    public TextView tvDesc;
}
