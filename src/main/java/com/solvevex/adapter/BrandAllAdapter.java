/*
 * Lists products from a list of BrandAllBean ListnewBean entries, each row showing purchase count,
 * product name, market price through a MyTextView, the lowest sale price to two decimals, and a
 * product image loaded through BitmapUtils. The list is held by reference, so getCount and getView
 * read its current contents. A ViewHolder built from the row layout holds the looked-up child
 * views and is stored in the row's tag.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;
import com.solvevex.bean.BrandAllBean;
import com.solvevex.widget.MyTextView;

import java.util.List;

public class BrandAllAdapter extends BaseAdapter{

    private List<BrandAllBean.DataBean.ListnewBean> list;
    private Context context;
    private BitmapUtils bitmapUtils;

    public BrandAllAdapter(Context context, List<BrandAllBean.DataBean.ListnewBean> list) {
        this.context=context;
        this.list=list;
        bitmapUtils=new BitmapUtils(context);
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
        ViewHolder viewHolder;
        if (null==null){
            convertView = View.inflate(context, R.layout.fragment_brandhomeiteminclude,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BrandAllBean.DataBean.ListnewBean listnewBean = list.get(position);
        // Joining with an empty string makes the buy count a String, so setText shows its digits.
        viewHolder.tvGNumber.setText("" + listnewBean.getBuyCount());//已购买数量
        viewHolder.tvProperty.setText(listnewBean.getProductName());//商品名
        viewHolder.tvOriginalPrice.setMyText(listnewBean.getMarketPrice());//市场价
        //保留两位小数
        double lowestSalePrice = Double.valueOf(listnewBean.getLowestSalePrice());//最低实际售价
        // The parsed price is formatted with two decimals in the default locale, rounding half up:
        // 12.5 shows as 12.50 and 3.456 as 3.46.
        viewHolder.tvPrice.setText(String.format("%.2f",lowestSalePrice));
        //图片
        bitmapUtils.display(viewHolder.ivBrandhomeImg,listnewBean.getPhoneUrl());
        return convertView;
    }

    static class ViewHolder {
        private ImageView ivBrandhomeImg;
        private TextView tvProperty;
        private MyTextView tvOriginalPrice;
        private TextView textView3;
        private TextView tvPrice;
        private TextView tvGNumber;
        private TextView textView5;

        /**
         * Resolves each child view of the row layout once; textView3 and textView5 are found here
         * but getView leaves them unchanged.
         */
        private ViewHolder(View view) {
            //商品图片
            ivBrandhomeImg = (ImageView) view.findViewById(R.id.iv_brandhome_img);
            //商品名
            tvProperty = (TextView) view.findViewById(R.id.tv_property);
            //原价
            tvOriginalPrice = (MyTextView) view.findViewById(R.id.tv_originalPrice);
            //最低价 标志。类似于$
            textView3 = (TextView) view.findViewById(R.id.textView3);
            //最低价
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            //已经购买数量
            tvGNumber = (TextView) view.findViewById(R.id.tv_gNumber);
            textView5 = (TextView) view.findViewById(R.id.textView5);
        }

    }
}
