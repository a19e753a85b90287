/*
 * Parses a cart response whose root is a JSON array into CartInfo items, one per element and in
 * the same order. Every stored field is required, so a single missing key raises JSONException and
 * aborts the whole list. The selected count and selected price are not read from the JSON; they
 * are seeded from the parsed quantity and unit price.
 */
package zalvevel.BeenDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.been.CartInfo;
import zalvevel.utils.StringUtils;

public class CartDao {

	// 解析购物车数据
	public static List<CartInfo> parserCartDatas(String jsonString)
			throws JSONException {
		List<CartInfo> list_cart = new ArrayList<CartInfo>();
		JSONArray jsonArray = new JSONArray(jsonString);
		for (int i = 0; i < jsonArray.length(); i++) {
			CartInfo cartInfo = new CartInfo();
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			// id
			String id = jsonObject.getString("id");
			cartInfo.setId(id);
			// product_id
			String product_id = jsonObject.getString("product_id");
			cartInfo.setProduct_id(product_id);
			// proFid
			String proFid = jsonObject.getString("proFid");
			cartInfo.setProFid(proFid);
			// title
			String title = jsonObject.getString("title");
			cartInfo.setTitle(title);
			// number
			int number = jsonObject.getInt("number");
			cartInfo.setNumber(number);
			// site_source
			String site_source = jsonObject.getString("site_source");
			cartInfo.setSite_source(site_source);
			// yanse
			String yanse = jsonObject.getString("yanse");
			cartInfo.setYanse(yanse);
			// chima
			String chima = jsonObject.getString("chima");
			cartInfo.setChima(chima);
			// jiage
			float jiage = (float) jsonObject.getDouble("jiage");
			cartInfo.setJiage(jiage);
			// yuanjia
			String yuanjia = jsonObject.getString("yuanjia");
			cartInfo.setYuanjia(yuanjia);
			// KuCun
			int stock = Integer.valueOf(jsonObject.getString("KuCun"));
			cartInfo.setStock(stock);
			// The selected count starts at the cart quantity, and the selected price is their
			// product. For example, number 3 and jiage 19.5 give 58.5.
			cartInfo.countSelected = Integer.valueOf(number);
			cartInfo.priceSelected = cartInfo.countSelected * jiage;
			// IsDeleted
			String IsDeleted = jsonObject.getString("IsDeleted");
			cartInfo.setIsDeleted(IsDeleted);
			// ZhuangTai
			String ZhuangTai = jsonObject.getString("ZhuangTai");
			cartInfo.setZhuangTai(ZhuangTai);

			String img_url1 = jsonObject.getString("img_url");
			// The raw img_url string is turned by StringUtils.sperateStringArray into the String[]
			// that the bean stores.
			String[] img_url = StringUtils.sperateStringArray(img_url1);
			cartInfo.setImg_url(img_url);
			list_cart.add(cartInfo);
		}
		return list_cart;
	}
}
