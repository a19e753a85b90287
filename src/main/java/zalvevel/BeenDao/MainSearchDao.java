/*
 * Parses three goods responses: a search result list, a product detail with two lists of property
 * options, and a category goods list. The two list parsers fill Main_BeanSearch items and split
 * img_url with StringUtils. The detail parser returns one Main_BeanSearchAll whose three lists are
 * always set when it returns, even if empty. They differ on failure: parserSearchDatas returns
 * null for a non-"200" code or an empty product list, while getKindList returns an empty list for
 * a non-"200" code.
 */
package zalvevel.BeenDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.been.Main_BeanSearch;
import zalvevel.been.Main_BeanSearchAll;
import zalvevel.been.Main_BeanSearchBaseInfo;
import zalvevel.been.Main_BeanSearchStandartOne;
import zalvevel.been.Main_BeanSearchStandartTwo;
import zalvevel.utils.StringUtils;

public class MainSearchDao {

	/**
	 * Search results live under productlist; each item needs id, title, both prices, XiaoLiang and
	 * img_url.
	 */
	public static List<Main_BeanSearch> parserSearchDatas(String jsonString) throws JSONException{
		List<Main_BeanSearch> list_search = new ArrayList<Main_BeanSearch>();
		JSONObject jso = new JSONObject(jsonString);
		// getString makes a missing code throw JSONException instead of falling to the null
		// branch.
		if ("200".equals(jso.getString("code"))) {

			// An absent or empty productlist also returns null, so a null result means either a
			// failed code or no products.
			if (!StringUtils.isEmpty(jso.optString("productlist"))) {
				JSONArray jsonArray = jso.getJSONArray("productlist");
				for (int i = 0; i < jsonArray.length(); i++) {
					Main_BeanSearch main_search = new Main_BeanSearch();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String id = jsonObject.getString("id");
					main_search.setId(id);
					String title = jsonObject.getString("title");
					main_search.setTitle(title);
					String market_price = jsonObject
							.getString("market_price");
					main_search.setMarket_price(market_price);
					String sell_price = jsonObject.getString("sell_price");
					main_search.setSell_price(sell_price);
					String XiaoLiang = jsonObject.getString("XiaoLiang");
					main_search.setXiaoLiang(XiaoLiang);
					String img_url = jsonObject.getString("img_url");
					String[] img_search = StringUtils
							.sperateStringArray(img_url);
					main_search.setImg_url(img_search);
					list_search.add(main_search);
				}
			} else {
				list_search = null;
			}
		} else {
			list_search = null;
		}
		return list_search;
	}

	/**
	 * Builds the detail bean in three passes over one parsed object: the base info items, then
	 * each of the two property lists.
	 */
	public static Main_BeanSearchAll parserSearchDetailsDatas(String jsonString) throws JSONException {
		Main_BeanSearchAll main_all = new Main_BeanSearchAll();
		List<Main_BeanSearchBaseInfo> baseInfos = new ArrayList<Main_BeanSearchBaseInfo>();
		JSONObject jso=new JSONObject(jsonString);
		// BaseInfo is required; a missing key, or a missing item field such as content, aborts the
		// whole parse.
		JSONArray jsonArray_info = jso.getJSONArray("BaseInfo");
		for (int i = 0; i < jsonArray_info.length(); i++) {
			Main_BeanSearchBaseInfo main_beanSearchItem = new Main_BeanSearchBaseInfo();
			JSONObject jsonObject = jsonArray_info.getJSONObject(i);
			String title = jsonObject.getString("title");
			main_beanSearchItem.setTitle(title);

			String id = jsonObject.getString("id");
			main_beanSearchItem.setId(id);

			String category_id = jsonObject.getString("category_id");
			main_beanSearchItem.setCategory_id(category_id);
			String XiaoLiang = jsonObject.getString("XiaoLiang");
			main_beanSearchItem.setXiaoLiang(XiaoLiang);
			String market_price = jsonObject.getString("market_price");
			main_beanSearchItem.setMarket_price(market_price);
			String sell_price = jsonObject.getString("sell_price");
			main_beanSearchItem.setSell_price(sell_price);

			// Unlike in the list parsers, img_url is optional here, and it is split into a List
			// rather than an array.
			String img_url = jsonObject.optString("img_url");
			List<String> img_searchitem = StringUtils.sperateStringList(img_url);
			main_beanSearchItem.setImg_url(img_searchitem);
			String content = jsonObject.getString("content");

			main_beanSearchItem.setContent(content);
			
			String startTime=jsonObject.optString("ActivityStartTime");
			main_beanSearchItem.setStartTime(startTime);
			String endTime=jsonObject.optString("ActivityEndTime");
			main_beanSearchItem.setEndTime(endTime);
			// BendiTime is read from the root object, not from the item, so every base info item
			// gets the same value.
			String bendTime=jso.optString("BendiTime");
			main_beanSearchItem.setBendTime(bendTime);
			baseInfos.add(main_beanSearchItem);
		}
		main_all.setList_baseinfo(baseInfos);

		List<Main_BeanSearchStandartOne> baseone = new ArrayList<Main_BeanSearchStandartOne>();
		// StandartOne and StandartTwo are optional: optJSONArray gives null when the key is
		// absent, and the loop guard then leaves the list empty.
		JSONArray jsonArray_one = jso.optJSONArray("StandartOne");
		for (int i = 0; jsonArray_one != null && i < jsonArray_one.length(); i++) {
			Main_BeanSearchStandartOne main_beanSearchStandartOne=new Main_BeanSearchStandartOne();

			JSONObject jsonObject = jsonArray_one.getJSONObject(i);
			String id = jsonObject.getString("id");

			main_beanSearchStandartOne.setId(id);
			String PropertiedName = jsonObject
					.getString("PropertiedName");
			main_beanSearchStandartOne.setPropertiedName(PropertiedName);
			baseone.add(main_beanSearchStandartOne);
		}
		main_all.setList_standartone(baseone);
		List<Main_BeanSearchStandartTwo> basetwo = new ArrayList<Main_BeanSearchStandartTwo>();
		JSONArray jsonArray_two = jso.optJSONArray("StandartTwo");
		for (int i = 0; jsonArray_two != null && i < jsonArray_two.length(); i++) {
			Main_BeanSearchStandartTwo main_beanSearchStandarttwo=new Main_BeanSearchStandartTwo();
			JSONObject jsonObject = jsonArray_two.getJSONObject(i);
			String id = jsonObject.getString("id");
			main_beanSearchStandarttwo.setId(id);
			String PropertiedName = jsonObject
					.getString("PropertiedName");
			main_beanSearchStandarttwo.setPropertiedName(PropertiedName);
			basetwo.add(main_beanSearchStandarttwo);
		}
		main_all.setList_standarttwo(basetwo);
		return main_all;
	}

	public static List<Main_BeanSearch> getKindList(String jsonStr) throws JSONException {
		List<Main_BeanSearch> list = new ArrayList<Main_BeanSearch>();
		JSONObject object = new JSONObject(jsonStr);
		// A code other than "200" returns the empty list, not null as in parserSearchDatas. Once
		// the code matches, goods and every item field are required.
		if ("200".equals(object.getString("code"))) {
			JSONArray goodsArray = object.getJSONArray("goods");
			for (int i = 0; i < goodsArray.length(); i++) {
				JSONObject goodItem = goodsArray.getJSONObject(i);
				Main_BeanSearch beanSearch = new Main_BeanSearch();
				beanSearch.setId(goodItem.getString("id"));
				beanSearch.setImg_url(StringUtils.sperateStringArray(goodItem.getString("img_url")));
				beanSearch.setTitle(goodItem.getString("title"));
				beanSearch.setMarket_price(goodItem.getString("market_price"));
				beanSearch.setSell_price(goodItem.getString("sell_price"));
				beanSearch.setXiaoLiang(goodItem.getString("XiaoLiang"));
				list.add(beanSearch);
			}
		}
		return list;
	}
}
