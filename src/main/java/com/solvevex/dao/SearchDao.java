/*
 * Parses a search response into a SearchListBean: status and msg are required, the data block is
 * optional, and when present its count, page and listnew array are copied field by field into
 * ProductItemBean objects. A JSONException anywhere discards everything and returns null.
 */
package com.solvevex.dao;

import com.solvevex.bean.ProductItemBean;
import com.solvevex.bean.SearchListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchDao {
    /**
     * 解析json数据
     */
    public static SearchListBean parseData(String result) {
        SearchListBean mData = new SearchListBean();
        try {
            JSONObject json = new JSONObject(result);
            mData.setStatus(json.getString("status"));
            mData.setMsg(json.getString("msg"));
            JSONObject datajson = json.optJSONObject("data");

            if (datajson != null) {
                // SearchData is an inner class, so a throwaway SearchListBean is built only to
                // create it; the result is attached to mData, not to that temporary.
                SearchListBean.SearchData data = new SearchListBean().new SearchData();
                data.setCount(datajson.getString("count"));
                data.setPage(datajson.getString("page"));

                JSONArray jsonarr = datajson.optJSONArray("listnew");
                List<ProductItemBean> listnew = new ArrayList<ProductItemBean>();
                for (int i = 0; i < jsonarr.length(); i++) {
                    ProductItemBean item = new ProductItemBean();
                    JSONObject jsondatas = jsonarr.getJSONObject(i);
                    // optDouble yields NaN when a price is missing, so the item is still kept; the
                    // string fields below use getString, and a single missing one aborts the whole
                    // parse.
                    item.setMarketPrice(jsondatas.optDouble("MarketPrice"));
                    item.setLowestSalePrice(jsondatas.optDouble("LowestSalePrice"));
                    item.setProductId(jsondatas.getString("ProductId"));
                    item.setProductName(jsondatas.getString("ProductName"));
                    item.setThumbnailUrl1(jsondatas.getString("ThumbnailUrl1"));
                    item.setPhoneUrl(jsondatas.getString("PhoneUrl"));
                    item.setThumbnailUrl2(jsondatas.getString("ThumbnailUrl2"));
                    item.setImageUrl(jsondatas.getString("ImageUrl"));
                    item.setTotalItemCount(jsondatas.getString("TotalItemCount"));
                    item.setTotalPageCount(jsondatas.getString("TotalPageCount"));

                    listnew.add(item);
                }
                data.setListnew(listnew);
                mData.setData(data);
            } else {
                // An absent data block is not an error: status and msg are still returned, with
                // null data.
                mData.setData(null);
            }


        } catch (JSONException e) {
            mData = null;
            e.printStackTrace();
        }
        return mData;
    }

}
