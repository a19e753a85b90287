/*
 * Shows a list of products, each with an image, a formatted lowest sale price, the product name
 * and a market price, by binding each ProductItemBean into a recycled row holder. The image loader
 * is supplied by the caller rather than created here.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;
import com.solvevex.bean.ProductItemBean;
import com.solvevex.utils.NumberUtils;
import com.solvevex.utils.StringUtils;
import com.solvevex.widget.MyTextView;

import java.util.List;

public class SelectionAdapter extends BaseAdapter {
    private Context context;
    private List<ProductItemBean> list;
    private BitmapUtils bitmapUtils;

    /**
     * The BitmapUtils instance comes from the caller, so it can be shared with other adapters on
     * the same screen.
     */
    public SelectionAdapter(Context context, BitmapUtils bitmapUtils, List<ProductItemBean> list) {
        this.context = context;
        this.list = list;
        this.bitmapUtils = bitmapUtils;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProHolder pHolder;
        // New rows are inflated once and their child views cached in a ProHolder set as the tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            pHolder = new ProHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.little_pro_item, null);
            pHolder.iv_pro_img = (ImageView) convertView.findViewById(R.id.iv_pro_img);
            pHolder.tv_sell_price = (TextView) convertView.findViewById(R.id.tv_sell_price);
            pHolder.tv_property = (TextView) convertView.findViewById(R.id.tv_property);
            pHolder.tv_market_price = (MyTextView) convertView.findViewById(R.id.tv_market_price);
            convertView.setTag(pHolder);
        } else {
            pHolder = (ProHolder) convertView.getTag();
        }
        // The displayed image URL is built from both the item's phone URL and its image URL by
        // StringUtils.getImageUrl.
        String imgUrl = StringUtils.getImageUrl(list.get(position).getPhoneUrl(), list.get(position).getImageUrl());
        bitmapUtils.display(pHolder.iv_pro_img, imgUrl);
        pHolder.tv_sell_price.setText(NumberUtils.formatPrice(list.get(position).getLowestSalePrice()));
        pHolder.tv_property.setText(list.get(position).getProductName());
        // The market price goes through the custom MyTextView's own setter instead of setText.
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
