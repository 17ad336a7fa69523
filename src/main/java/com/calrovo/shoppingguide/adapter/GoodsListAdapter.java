/*
 * Binds each goods entry to one inflated row and shows its title, price, coupon amount and sales
 * count. The list is shared by reference with whoever created the adapter; GoodsListHelper appends
 * to it and calls notifyDataSetChanged.
 */
package com.calrovo.shoppingguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovo.shoppingguide.model.GoodsBean;
import com.dataoke.shoppingguide.app679515.R;

import java.util.List;

/**
 * 所有商品列表共用的适配器
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.Holder> {
    /**
     * Not copied: the owner adds to and clears this list, and getItemCount reads its current size.
     */
    private final List<GoodsBean> goods;

    public GoodsListAdapter(List<GoodsBean> goods) {
        this.goods = goods;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView can attach the row itself, while the parent
        // still supplies layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GoodsBean bean = goods.get(position);
        holder.title.setText(bean.getTitle());
        // A price of 12.5 shows as "¥12.50". A coupon of 4.6 is rounded by %.0f and shows as
        // "券5元".
        holder.price.setText(String.format("¥%.2f", bean.getPrice()));
        holder.coupon.setText(String.format("券%.0f元", bean.getCoupon()));
        holder.sales.setText("已售" + bean.getSales());
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * The four text views are looked up once per inflated row and reused on every bind.
         */
        final TextView title, price, coupon, sales;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
