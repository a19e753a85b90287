/*
 * Binds a list of product items to rows showing an image, sale price, name and market price, and
 * reuses row views through a ProHolder tag. Images load asynchronously through the shared
 * BitmapUtils. When a load finishes, the bitmap is stored in a WeakHashMap keyed by row position,
 * and getBitmapCache exposes that map to callers. Entries can disappear once the garbage collector
 * clears their keys.
 */
package com.solvevex.fragment.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.solvevex.app.R;
import com.solvevex.bean.ProductItemBean;
import com.solvevex.utils.NumberUtils;
import com.solvevex.utils.StringUtils;
import com.solvevex.widget.MyTextView;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 商品列表适配器, 用WeakHashMap保存图片缓存
 */
public class WeakReferenceAdapter extends BaseAdapter {

    private BitmapUtils bitmapUtils;

    private List<ProductItemBean> list;

    private Context context;

    /**
     * Keys are row positions and are held weakly. A position's first bitmap stays until its entry
     * is collected.
     */
    private WeakHashMap<Integer, Bitmap> bitmapCache = new WeakHashMap<>();

    public WeakReferenceAdapter(Context context, BitmapUtils bitmapUtils, List<ProductItemBean> list) {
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
        // The item id is simply the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProHolder pHolder;
        // Views are looked up once per inflated row. Recycled rows get their holder back from the
        // tag.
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
        String imgUrl = StringUtils.getImageUrl(list.get(position).getPhoneUrl(), list.get(position)
                .getImageUrl());

        // The copy lets the callback store the bitmap under the position it was requested for,
        // even if the row has since been recycled for another position.
        final int pos = position;
        bitmapUtils.display(pHolder.iv_pro_img, imgUrl, new DefaultBitmapLoadCallBack<ImageView>() {
            @Override
            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                        BitmapDisplayConfig config, BitmapLoadFrom from) {
                super.onLoadCompleted(container, uri, bitmap, config, from);
                // The default callback shows the image first; the cache is filled afterwards.
                bitmpCache(pos, bitmap);
            }
        });
        pHolder.tv_sell_price.setText(NumberUtils.formatPrice(list.get(position).getLowestSalePrice()));

        pHolder.tv_property.setText(list.get(position).getProductName());
        pHolder.tv_market_price.setMyText(list.get(position).getMarketPrice());
        return convertView;
    }

    private void bitmpCache(int position, Bitmap bitmap) {
        // The first bitmap stored for a position wins. Later loads for the same position are
        // ignored until that entry is gone.
        if (!bitmapCache.containsKey(position)) {
            bitmapCache.put(position, bitmap);
        }
    }

    /**
     * 获取小商品图片的缓存数据
     */
    public WeakHashMap<Integer, Bitmap> getBitmapCache() {
        // Returns the live map, so callers see later additions and removals.
        return bitmapCache;
    }

    class ProHolder {
        private ImageView iv_pro_img;//单品图片
        private TextView tv_sell_price;//单品卖价
        private TextView tv_property;//单品名称
        private MyTextView tv_market_price;//单品原价
    }
}
