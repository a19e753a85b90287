/*
 * Base adapter for product grids. getView inflates base_pro_item once per cell and keeps a
 * ProHolder in its tag. It then hands the holder and the item to the subclass's show, which picks
 * the image URL, name and two prices and passes them to ProHolder.show. getItemId defaults to the
 * position; GridRecommAdapter overrides it with the product id.
 */
package com.solvevex.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.library.utils.PriceUtils;
import com.solvevex.utils.GlideUtils;

import java.util.List;

/**
 * Grid of product cells (image, name, sale price, struck-through market price). The list is kept
 * by reference; callers change it and call notifyDataSetChanged. A subclass says which fields of
 * its items fill a cell.
 */
public abstract class ProGridAdapter<T> extends BaseAdapter {

    private Context mContext;
    /**
     * Protected so subclasses can read items directly, as GridRecommAdapter does in getItemId.
     */
    protected List<T> list;

    public ProGridAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.base_pro_item, parent, false);
            holder = new ProHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProHolder) convertView.getTag();
        }
        show(holder, list.get(position));
        return convertView;
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void show(ProHolder holder, T item);

    /**
     * An inner rather than static class, so show can reach mContext for the image load.
     */
    class ProHolder {
        ImageView proImg;
        TextView proName;
        TextView proSprice;
        TextView proMprice;

        ProHolder(View view) {
            proImg = (ImageView) view.findViewById(R.id.base_pro_img);
            proName = (TextView) view.findViewById(R.id.base_pro_name);
            proSprice = (TextView) view.findViewById(R.id.base_pro_sprice);
            proMprice = (TextView) view.findViewById(R.id.base_mprice);
        }

        void show(String imgUrl, String name, double salePrice, double marketPrice) {
            // The image is requested on every bind, so a recycled cell gets the new product's
            // picture.
            GlideUtils.getGlideUtils().disPlay(mContext, proImg, imgUrl);
            proName.setText(name);
            PriceUtils.doubleToPrice(proSprice, salePrice);
            PriceUtils.doubleToPriceMiddleLine(proMprice, marketPrice);
        }
    }
}
