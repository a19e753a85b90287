/*
 * Binds BrandHomeBean InfoListBean entries to rows of fragment_brandhomeiteminclude, the same
 * layout BrandAllAdapter uses: market price, lowest sale price to two decimals, buy count, product
 * name and an image loaded through BitmapUtils. A recycled row is reused when the list view offers
 * one, and the ViewHolder stored in the row's tag saves repeated findViewById calls.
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
import com.solvevex.bean.BrandHomeBean;
import com.solvevex.widget.MyTextView;

import java.util.List;

public class BrandHomeItemAdapter extends BaseAdapter{

    private List<BrandHomeBean.DataBean.InfoListBean> list;
    private Context context;
    private BitmapUtils bitmapUtils;

    public BrandHomeItemAdapter(Context context, List<BrandHomeBean.DataBean.InfoListBean> list) {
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
        // Only a null convertView inflates a new row and builds its holder; a recycled row returns
        // its holder through getTag, which needs every row passed back to be one this adapter
        // inflated.
        if (convertView== null){
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_brandhomeiteminclude,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Every field is set again on each call, so a recycled row never keeps text or an image
        // from the position it showed before.
        BrandHomeBean.DataBean.InfoListBean infoListBean = list.get(position);

        //市场价
        viewHolder.mTvOriginalPrice.setMyText(infoListBean.getMarketPrice());
        //最低价
        double lowestSalePrice = Double.valueOf(infoListBean.getLowestSalePrice());
        // Example: a lowest sale price of 99 shows as 99.00 and 19.999 as 20.00, since %.2f rounds
        // half up and pads to two digits in the default locale.
        viewHolder.mTvPrice.setText(String.format("%.2f",lowestSalePrice));//设置两位小数

        //销售数量
        viewHolder.mTvGNumber.setText("" + infoListBean.getBuyCount());
        //商品名
        String productName = infoListBean.getProductName();
        viewHolder.mTvProperty.setText(productName);
        //图片
        bitmapUtils.display(viewHolder.mIvBrandhomeImg, infoListBean.getPhoneUrl());
        return convertView;
    }

     static class ViewHolder {
        //品牌图片
         private ImageView mIvBrandhomeImg;
        //品牌名
         private TextView mTvProperty;
        //品牌的原价
         private MyTextView mTvOriginalPrice;
        //品牌的最低折扣价 标志
         private TextView mTextView3;
        //品牌的最低折扣价
         private TextView mTvPrice;
        //品牌已购买的数量
         private TextView mTvGNumber;
        //品牌已购买
         private TextView mTextView5;

        /**
         * Looks up each child once per inflated row; mTextView3 and mTextView5 are resolved here
         * but getView leaves them unchanged.
         */
        public ViewHolder(View view) {
            //品牌图片
            mIvBrandhomeImg = (ImageView) view.findViewById(R.id.iv_brandhome_img);
            //品牌名
            mTvProperty = (TextView) view.findViewById(R.id.tv_property);
            //品牌的原价
            mTvOriginalPrice = (MyTextView) view.findViewById(R.id.tv_originalPrice);
            //品牌的最低折扣价 标志
            mTextView3 = (TextView) view.findViewById(R.id.textView3);
            //品牌的最低折扣价
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            //品牌已购买的数量
            mTvGNumber = (TextView) view.findViewById(R.id.tv_gNumber);
            mTextView5 = (TextView) view.findViewById(R.id.textView5);
        }

    }
}
