/*
 * Parses a JSON array of goods into Main_BeanXinPinShangShi items, one per element and in order.
 * For each it copies the title, both prices, XiaoLiang and the image string split into an array;
 * no id is read.
 */
package zalvevel.BeenDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.been.Main_BeanXinPinShangShi;
import zalvevel.utils.StringUtils;

public class MainOtherDao {

	// 首页其他界面解析其他界面商品
	public static List<Main_BeanXinPinShangShi> parserGoodsDatas(String jsonString) throws JSONException {
		List<Main_BeanXinPinShangShi> list_goods = new ArrayList<Main_BeanXinPinShangShi>();
		// The root must be an array. Every field is read with getString, so any missing key throws
		// JSONException and no list is returned.
		JSONArray jsonArray = new JSONArray(jsonString);
		for (int i = 0; i < jsonArray.length(); i++) {
			Main_BeanXinPinShangShi main_beanXpss = new Main_BeanXinPinShangShi();
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			String title = jsonObject.getString("title");
			main_beanXpss.setTitle(title);
			String market_price = jsonObject.getString("market_price");
			main_beanXpss.setMarket_price(market_price);
			String sell_price = jsonObject.getString("sell_price");
			main_beanXpss.setSell_price(sell_price);
			String XiaoLiang = jsonObject.getString("XiaoLiang");
			main_beanXpss.setXiaoLiang(XiaoLiang);

			String img_url = jsonObject.getString("img_url");
			String[] imgUrls = StringUtils.sperateStringArray(img_url);
			main_beanXpss.setImg_url(imgUrls);

			list_goods.add(main_beanXpss);
		}
		return list_goods;
	}
}
