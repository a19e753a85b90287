package com.solvevex.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.app.main.bean.BaseRecommProBean;
import com.solvevex.library.utils.PriceUtils;
import com.solvevex.utils.GlideUtils;

import java.util.List;

/**
 * Grid of recommended products (shown when the cart is empty). getItemId is the product id, which
 * the item click passes on to the detail screen.
 */
public class GridRecommAdapter extends BaseAdapter {

    private Context mContext;
    private List<BaseRecommProBean> list;

    public GridRecommAdapter(Context context, List<BaseRecommProBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public BaseRecommProBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        try {
            return Long.parseLong(list.get(position).getProductId().trim());
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.base_pro_item, parent, false);
            holder = new RecommHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecommHolder) convertView.getTag();
        }
        BaseRecommProBean item = list.get(position);
        GlideUtils.getGlideUtils().disPlay(mContext, holder.proImg, item.getThumbnailsUrl());
        holder.proName.setText(item.getProductName());
        PriceUtils.doubleToPrice(holder.proSprice, item.getAdjustedPrice());
        PriceUtils.doubleToPriceMiddleLine(holder.proMprice, item.getSellPrice());
        return convertView;
    }

    static class RecommHolder {
        ImageView proImg;
        TextView proName;
        TextView proSprice;
        TextView proMprice;

        RecommHolder(View view) {
            proImg = (ImageView) view.findViewById(R.id.base_pro_img);
            proName = (TextView) view.findViewById(R.id.base_pro_name);
            proSprice = (TextView) view.findViewById(R.id.base_pro_sprice);
            proMprice = (TextView) view.findViewById(R.id.base_mprice);
        }
    }
}
