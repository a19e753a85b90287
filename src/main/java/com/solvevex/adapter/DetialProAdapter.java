/*
 * Shows recommended products as rows with an image, formatted sale price, product name and market
 * price. Rows are read-only: the adapter has no edit mode or listener. Each bind copies fields
 * from the item at that position into views cached in a ProHolder tag, and the image is loaded
 * through GlideUtils with the adapter's context.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.app.product.ProRecommBean;
import com.solvevex.utils.GlideUtils;
import com.solvevex.utils.NumberUtils;
import com.solvevex.widget.MyTextView;

import java.util.List;

public class DetialProAdapter extends BaseAdapter {
    private List<ProRecommBean.DataBean.ListrandomBean> list;
    private Context mContext;

    public DetialProAdapter(Context mContext, List<ProRecommBean.DataBean.ListrandomBean> list) {
        this.mContext = mContext;
        // Held by reference, so changes made by the caller show only after notifyDataSetChanged is
        // called.
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count follows the list size at the moment of the call.
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProHolder pHolder;
        // Inflates and looks up views only for a fresh row; recycled rows reuse the holder in
        // their tag.
        if (convertView == null) {
            pHolder = new ProHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.little_pro_item, null);
            pHolder.iv_pro_img = (ImageView) convertView.findViewById(R.id.iv_pro_img);
            pHolder.tv_sell_price = (TextView) convertView.findViewById(R.id.tv_sell_price);
            pHolder.tv_property = (TextView) convertView.findViewById(R.id.tv_property);
            pHolder.tv_market_price = (MyTextView) convertView.findViewById(R.id.tv_market_price);
            convertView.setTag(pHolder);
        } else {
            pHolder = (ProHolder) convertView.getTag();
        }

        GlideUtils
                .getGlideUtils()
                .disPlay(
                        mContext,
                        pHolder.iv_pro_img,
                        list.get(position)
                                .getImg());
        // The sale price goes through NumberUtils.formatPrice, while the market price is passed
        // unformatted to MyTextView.setMyText.
        pHolder.tv_sell_price.setText(NumberUtils.formatPrice(list.get(position).getLowestSalePrice()));
        pHolder.tv_property.setText(list.get(position).getProductName());
        pHolder.tv_market_price.setMyText(list.get(position).getMarketPrice());

        return convertView;
    }

    class ProHolder {
        private ImageView iv_pro_img;
        private TextView tv_sell_price;
        private TextView tv_property;
        private MyTextView tv_market_price;
    }
}
