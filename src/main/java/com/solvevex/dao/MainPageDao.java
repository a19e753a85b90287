/*
 * Turns the home page JSON text into a MainPageBean. code and message are read strictly, the
 * activity, banner, article and recommended lists are handed to Gson as raw JSON text, and the
 * brand array is walked by hand so each brand's nested product list can again be given to Gson.
 * Any JSONException along the way makes the method return null instead of a partly filled bean.
 */
package com.solvevex.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvevex.bean.MainActivityBean;
import com.solvevex.bean.MainArtItem;
import com.solvevex.bean.MainBannerItem;
import com.solvevex.bean.MainPageBean;
import com.solvevex.bean.MainPinpaiItem;
import com.solvevex.bean.MainPinpaiPro;
import com.solvevex.bean.ProductItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPageDao {
    // 获取主页数据
    public static MainPageBean getMainData(String result) {
        MainPageBean MainBean = new MainPageBean();
        try {
            JSONObject json = new JSONObject(result);
            // getString throws when code or message is missing, so a response without them yields
            // null from this method.
            MainBean.setCode(json.getString("code"));
            MainBean.setMessage(json.getString("message"));

            Gson gson = new Gson();
            // 活动
            List<MainActivityBean> activitys = new ArrayList<MainActivityBean>();
            // optString returns the array's JSON text, for example "[{...}]", which Gson then
            // parses into the typed list; for a missing key it returns an empty string.
            String jsonStr = json.optString("activity");
            activitys = gson.fromJson(jsonStr, new TypeToken<List<MainActivityBean>>() {}.getType());
            MainBean.setActivitys(activitys);

            // banner
            List<MainBannerItem> banners = new ArrayList<MainBannerItem>();
            String jsonStr2 = json.optString("banner");
            banners = gson.fromJson(jsonStr2, new TypeToken<List<MainBannerItem>>() {}.getType());
            MainBean.setBanners(banners);

            // 文章
            List<MainArtItem> arts = new ArrayList<MainArtItem>();
            String jsonStr3 = json.optString("article");
            arts = gson.fromJson(jsonStr3, new TypeToken<List<MainArtItem>>() {}.getType());
            MainBean.setArts(arts);

            // 品牌
            List<MainPinpaiItem> pinpais = new ArrayList<MainPinpaiItem>();
            JSONArray jsonArr1 = json.optJSONArray("pinpai");
            for (int i = 0; i < jsonArr1.length(); i++) {
                MainPinpaiItem pinpaiItem = new MainPinpaiItem();
                JSONObject jsontemp = jsonArr1.getJSONObject(i);
                // optString gives an empty string for a missing field rather than failing, so a
                // brand with no enName is still added.
                pinpaiItem.setChName(jsontemp.optString("chName"));
                pinpaiItem.setEnName(jsontemp.optString("enName"));
                pinpaiItem.setImg(jsontemp.optString("img"));

                List<MainPinpaiPro> proList = new ArrayList<MainPinpaiPro>();
                // Same text-then-Gson step as the top-level lists, applied per brand to its own
                // product array.
                String jsonStr4 = jsontemp.optString("product");
                proList = gson.fromJson(jsonStr4, new TypeToken<List<MainPinpaiPro>>() {
                }.getType());
                pinpaiItem.setProduct(proList);
                pinpais.add(pinpaiItem);
            }
            MainBean.setPinpais(pinpais);

            // 推荐
            List<ProductItemBean> tjs = new ArrayList<ProductItemBean>();
            String jsonStr5 = json.optString("tuijian");
            tjs = gson.fromJson(jsonStr5, new TypeToken<List<ProductItemBean>>() {
            }.getType());
            MainBean.setTuijians(tjs);

        } catch (JSONException e) {
            MainBean = null;
            e.printStackTrace();
        }
        return MainBean;
    }


}
