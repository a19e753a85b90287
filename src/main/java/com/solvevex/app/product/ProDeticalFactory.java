/*
 * Holds the data for one product detail view in memory and builds its banner views. Setters take
 * response data objects and append their nested lists into this object's own lists, which the
 * indexed getters then read. No method clears the lists, so each setter call adds to what earlier
 * calls left. setBannerList builds two lists of image views in step, which callers fetch with
 * getBannerList and getBannerIndector. Getters hand out the live lists, so a caller's changes
 * alter this state.
 */
package com.solvevex.app.product;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvevex.app.R;
import com.solvevex.library.utils.ViewSizeUtils;
import com.solvevex.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ProDeticalFactory {
    /**
     * Banner pictures and their dots, below, share indexes: entry i of each list comes from URL i.
     */
    private ArrayList<ImageView> bannerList = new ArrayList<>();
    private ArrayList<ImageView> bannerIndector = new ArrayList<>();
    private List<ProMsgBean.DataBean.ListBean> list = new ArrayList<>();
    private List<ProMsgBean.DataBean.ListshopBean> shopList = new ArrayList<>();
    private List<ProSizeBean.DataBean.ListskuBean> skuList = new ArrayList<>();//尺码库存列表信息；
    private List<ProCommBean.DataBean.ListnewBean> commList = new ArrayList<>();//商品的评论信息列表；
    private List<ProRecommBean.DataBean.ListrandomBean> recommList = new ArrayList<>();// 推荐商品列表；

    private ProMsgBean.DataBean proBaseData;
    private ProSizeBean.DataBean sizeData;
    private ProCommBean.DataBean commData;

    /**
     * Returns null only when the list is empty; otherwise an index outside 0..size-1 throws, e.g.
     * with two entries getProMsg(2) fails.
     */
    public ProMsgBean.DataBean.ListBean getProMsg(int i) {
        return !list.isEmpty() ? list.get(i) : null;
    }

    public int getProCount() {
        return list.size();
    }

    public ProMsgBean.DataBean.ListshopBean getShopMsg(int i) {
        return !shopList.isEmpty() ? shopList.get(i) : null;
    }

    public ProMsgBean.DataBean getProBaseData() {
        return proBaseData;
    }

    /**
     * getList() must not be null here, since addAll of null throws, while a null shop list is
     * skipped; calling twice with the same data leaves both copies in list.
     */
    public void setProBaseData(ProMsgBean.DataBean proBaseData) {
        this.proBaseData = proBaseData;
        if (proBaseData != null) {
            list.addAll(proBaseData.getList());
            if (proBaseData.getListshop() != null)
                shopList.addAll(proBaseData.getListshop());
        }
    }

    public ArrayList<ImageView> getBannerList() {
        return bannerList;
    }

    /**
     * Each picture is screen width by screen width, so banners are square, and loads the first
     * thumbnail URL. For three URLs the dots get tags 0, 1 and 2; dot 0 starts solid and dots 1
     * and 2 start outlined.
     */
    public void setBannerList(Context mContext, List<ProMsgBean.ProImageBean.DataBean.LiimgBean> bannerUrlList) {
        for (int i = 0; i < bannerUrlList.size(); i++) {
            ImageView bannerImg = new ImageView(mContext);
            bannerImg.setAdjustViewBounds(true);
            bannerImg.setScaleType(ImageView.ScaleType.FIT_XY);//拉伸填满
            bannerImg.setLayoutParams(new RelativeLayout.LayoutParams(ViewSizeUtils.getScreenWidth(mContext), ViewSizeUtils.getScreenWidth(mContext)));
            GlideUtils.getGlideUtils().disPlay(mContext, bannerImg, bannerUrlList.get(i).getThumbnailUrl1());
            bannerList.add(bannerImg);

            //添加 点
            ImageView dotItem = new ImageView(mContext);
            dotItem.setPadding(3, 0, 3, 0);
            dotItem.setTag(i);
            if (i == 0) {
                dotItem.setImageResource(R.drawable.banner_circle_solid_dot);
            } else {
                dotItem.setImageResource(R.drawable.banner_circle_stroke_dot);
            }
            // The dot size and the 3-unit side padding are raw pixels, not scaled by screen
            // density.
            dotItem.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
            bannerIndector.add(dotItem);
        }
    }

    public ArrayList<ImageView> getBannerIndector() {
        return bannerIndector;
    }

    public ProSizeBean.DataBean getSizeData() {
        return sizeData;
    }

    public void setSizeData(ProSizeBean.DataBean sizeData) {
        this.sizeData = sizeData;
        if (sizeData != null) {
            // Fails with a null sku list, as addAll of null throws.
            skuList.addAll(sizeData.getListsku());
        }
    }

    public List<ProSizeBean.DataBean.ListskuBean> getSkuList() {
        return skuList;
    }

    public int getSkuSize() {
        return skuList.size();
    }

    public ProCommBean.DataBean.ListnewBean getCommItemAt(int pos) {
        return  !commList.isEmpty() ? commList.get(pos) :null;
    }

    public void setCommData(ProCommBean.DataBean data) {
        this.commData = data;
        if (data != null) {
            commList.addAll(data.getListnew());
        }
    }

    public List<ProCommBean.DataBean.ListnewBean> getCommList() {
        return commList;
    }

    public ProCommBean.DataBean getCommData() {
        return commData;
    }

    public void addAllRecomm(List<ProRecommBean.DataBean.ListrandomBean> list){
        recommList.addAll(list);
    }

    public List<ProRecommBean.DataBean.ListrandomBean> getRecommList() {
        return recommList;
    }

    /**
     * Unlike the other indexed getters this has no empty check, so any index on an empty list
     * throws.
     */
    public ProRecommBean.DataBean.ListrandomBean getRecomProAt(int pos){
        return recommList.get(pos);
    }
}
