/*
 * Shows product rows with an image, formatted sale price, name and market price, loading images
 * through Universal Image Loader. The constructor builds one DisplayImageOptions that every row
 * uses: the launcher icon stands in while an image loads, for an empty URI and on failure. Images
 * are subsampled by an integer factor and cached both in memory and on disk. Each bind picks the
 * URL from the item's phone and image URLs and passes it with those options.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solvevex.app.R;
import com.solvevex.bean.ProductItemBean;
import com.solvevex.utils.NumberUtils;
import com.solvevex.utils.StringUtils;
import com.solvevex.widget.MyTextView;

import java.util.List;

public class DiskCacheSelectProAdapter extends BaseAdapter {
    private List<ProductItemBean> list;
    private ImageLoader imageLoader;
    private Context context;

    private DisplayImageOptions options;

    public DiskCacheSelectProAdapter(Context context, ImageLoader imageLoader, List<ProductItemBean> list) {
        this.context = context;
        this.list = list;
        this.imageLoader = imageLoader;

        // Built once and shared by all rows so that every displayImage call uses the same
        // placeholders and cache policy; EXIF orientation is honoured, so rotated photos display
        // upright.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher) // resource or drawable
                .showImageForEmptyUri(R.mipmap.ic_launcher) // resource or drawable
                .showImageOnFail(R.mipmap.ic_launcher) // resource or drawable
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public int getCount() {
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
        // Views are inflated and found only for a new row, and recycled rows take their cached
        // holder from the tag.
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

        String imgUrl = StringUtils.getImageUrl(list.get(position).getPhoneUrl(), list.get(position).getImageUrl());
        // Universal Image Loader ties each request to its ImageView, so when a recycled row is
        // rebound, the newer URL is the one that ends up displayed.
        imageLoader.displayImage(imgUrl, pHolder.iv_pro_img, options);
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
