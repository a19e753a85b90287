/*
 * Reads a JSON object into one OrderInfoBean holding a list of line items, a list of addresses and
 * a total string. Items and addresses are filled only when the response code is "200"; the total
 * is set in every case. All fields use opt accessors, so missing keys become empty strings or 0
 * instead of throwing. JSONException comes only from parsing the string itself.
 */
package zalvevel.BeenDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.been.OrderInfoBean;
import zalvevel.been.OrderInfoBean_Info;
import zalvevel.been.OrderInfoBean_address;

public class CartToOrderDao {

	public static OrderInfoBean parserCartToOrder(String jsonString)
			throws JSONException {
		OrderInfoBean orderInfoBean = new OrderInfoBean();
		JSONObject object = new JSONObject(jsonString);
		List<OrderInfoBean_Info> info = new ArrayList<OrderInfoBean_Info>();
		// optString turns a numeric code into text, so both 200 and "200" pass. Any other code
		// skips both list setters, and only the total is set.
		if ("200".equals(object.optString("code"))) {
			JSONArray array_info = object.optJSONArray("info");
			for (int i = 0; i < array_info.length(); i++) {
				JSONObject jsonObject = array_info.optJSONObject(i);
				OrderInfoBean_Info oinfo = new OrderInfoBean_Info();
				// proFid
				oinfo.setProFid(jsonObject.optString("proFid"));
				// product_id
				oinfo.setProduct_id(jsonObject.optString("product_id"));
				// IsDeleted
				oinfo.setIsDeleted(jsonObject.optString("IsDeleted"));
				// ZhuangTai
				oinfo.setZhuangTai(jsonObject.optString("ZhuangTai"));
				// title
				oinfo.setTitle(jsonObject.optString("title"));
				// market_price
				oinfo.setMarket_price(jsonObject.optString("market_price"));
				// stock_quantity
				oinfo.setStock_quantity(jsonObject.optString("stock_quantity"));
				// price
				oinfo.setPrice(jsonObject.optString("Price"));
				// number
				oinfo.setNumber(jsonObject.optInt("number"));
				// yanse
				oinfo.setYanse(jsonObject.optString("yanse"));
				// chima
				oinfo.setChima(jsonObject.optString("chima"));
				// xiaoji
				oinfo.setXiaoji(jsonObject.optString("xiaoji"));
				info.add(oinfo);
			}
			orderInfoBean.setList_info(info);
			List<OrderInfoBean_address> address = new ArrayList<OrderInfoBean_address>();
			JSONArray array_address = object.optJSONArray("address");
			// A missing or empty address array still sets an empty list. Whenever the code was
			// "200", the address list passed to the bean is therefore never null.
			if (array_address == null || array_address.length() == 0) {
				orderInfoBean.setList_address(address);
			} else {
				for (int i = 0; i < array_address.length(); i++) {
					OrderInfoBean_address oaddress = new OrderInfoBean_address();
					JSONObject jsonObject = array_address.optJSONObject(i);
					// id
					String id = jsonObject.optString("id");
					oaddress.setId(id);
					// name
					String name = jsonObject.optString("name");
					oaddress.setName(name);
					// phone
					String phone = jsonObject.optString("phone");
					oaddress.setPhone(phone);
					// pname
					String pname = jsonObject.optString("pname");
					oaddress.setPname(pname);
					// cname
					String cname = jsonObject.optString("cname");
					oaddress.setCname(cname);

					// dname
					String dname = jsonObject.optString("dname");
					oaddress.setDname(dname);
					// address
					String addresss = jsonObject.optString("address");
					oaddress.setAddress(addresss);
					// postcode
					String postcode = jsonObject.optString("postcode");
					oaddress.setPostcode(postcode);
					address.add(oaddress);
				}
				orderInfoBean.setList_address(address);
			}
		}

		// The total is read outside the code check, so it is set even when the code is not "200";
		// it is an empty string when the key is absent.
		String total = object.optString("total");
		// total
		orderInfoBean.setTotal(total);
		return orderInfoBean;
	}
}
