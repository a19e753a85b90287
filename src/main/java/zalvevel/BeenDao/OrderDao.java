/*
 * Turns order-related JSON replies into beans: order lists with their goods, goods waiting for a
 * comment, return-order lines and shipping-status steps. Each method parses the whole string
 * itself and keeps no state. getMyOrder and getReadyComm let JSONException escape, and return null
 * when the code is not "200" or "orders" is empty. getBackOrderMsg and getPostStatus catch
 * JSONException; the former returns whatever items were added before the failure, the latter
 * returns null.
 */
package zalvevel.BeenDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.been.BackOrderBeen;
import zalvevel.been.MyOrderBeen;
import zalvevel.been.MyOrderItemBeen;
import zalvevel.been.PostStatusBeen;
import zalvevel.utils.StringUtils;

public class OrderDao {

	/**
	 * 我的订单列表
	 * @param jsonString
	 * @return
	 * @throws JSONException
	 */
	public static List<MyOrderBeen> getMyOrder(String jsonString) throws JSONException {
		// This list is replaced by null in the else branch, so only a "200" reply with a non-empty
		// "orders" value yields a list.
		List<MyOrderBeen> list = new ArrayList<MyOrderBeen>();
		JSONObject object = new JSONObject(jsonString);
		String code = object.getString("code");

		// The orders value is tested as text with StringUtils.isEmpty before optJSONArray is
		// called on it. Failing either test returns null.
		if ("200".equals(code) && !StringUtils.isEmpty(object.optString("orders"))) {
			JSONArray jsonArray = object.optJSONArray("orders");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				MyOrderBeen myOrderBeen = new MyOrderBeen();
				myOrderBeen.setId(jsonObj.getString("id"));
				myOrderBeen.setOrder_no(jsonObj.getString("order_no"));
				myOrderBeen.setUser_name(jsonObj.getString("user_name"));
				myOrderBeen.setUser_id(jsonObj.getString("user_id"));
				myOrderBeen.setAdd_time(jsonObj.getString("add_time"));
				// The order-level count is read from "Quantity" with a capital Q, while each goods
				// line uses "quantity".
				myOrderBeen.setQuantity_all(jsonObj.getString("Quantity"));
				myOrderBeen.setStatus(jsonObj.getString("status"));
				String area=jsonObj.optString("area");
				String address=jsonObj.optString("address");
				// area and address are joined with no separator. optString gives "" for an absent
				// key, so area "A" with no address yields "A".
				myOrderBeen.setAddress(area+address);
				myOrderBeen.setExpress_name(jsonObj.optString("express_name"));
				myOrderBeen.setExpress_fee(jsonObj.optString("express_fee"));
				myOrderBeen.setExpress_status(jsonObj.optString("express_status"));
				// optDouble returns NaN when real_amount is absent or not numeric, rather than
				// throwing.
				myOrderBeen.setReal_amount(jsonObj.optDouble("real_amount"));
				myOrderBeen.setTelphone(jsonObj.optString("telphone"));
				myOrderBeen.setMessage(jsonObj.optString("message"));
				myOrderBeen.setAccept_name(jsonObj.optString("accept_name"));
				myOrderBeen.setExpress_no(jsonObj.optString("express_no"));
				List<MyOrderItemBeen> detialList = new ArrayList<MyOrderItemBeen>();
				JSONArray goodArray=jsonObj.optJSONArray("goods");
				// "goods" is optional. When optJSONArray returns null, the order still gets an
				// empty detail list, never null.
				if(goodArray!=null){
					for (int j = 0; j < goodArray.length(); j++) {
						JSONObject goodObject = goodArray.getJSONObject(j);
						MyOrderItemBeen myOrderItemBeen = new MyOrderItemBeen();
						// Within each goods element, goods_price, goods_title, order_id,
						// real_price, quantity and img_url are required because get methods throw.
						// goodId is optional.
						myOrderItemBeen.setGoods_price(goodObject.getDouble("goods_price"));
						myOrderItemBeen.setGoods_title(goodObject.getString("goods_title"));
						myOrderItemBeen.setOrder_id(goodObject.getString("order_id"));
						myOrderItemBeen.setReal_prices(goodObject.getDouble("real_price"));
						myOrderItemBeen.setQuantity(goodObject.getInt("quantity"));
						myOrderItemBeen.setGoods_id(goodObject.optString("goodId"));
						// Goods lines keep their images as a list from
						// StringUtils.sperateStringList, where the main-page beans use arrays.
						List<String> imgs=StringUtils.sperateStringList(goodObject.getString("img_url"));
						myOrderItemBeen.setImgUrls(imgs);
						detialList.add(myOrderItemBeen);
					}
				}
				myOrderBeen.setGoods(detialList);
				list.add(myOrderBeen);
			}
		}else{
			list=null;
		}
		return list;
	}
	
	/**
	 * 获取待评论商品
	 * @param json
	 * @return
	 * @throws JSONException 
	 */
	public static List<MyOrderItemBeen> getReadyComm(String json) throws JSONException {
		List<MyOrderItemBeen> orderItemBeensList=new ArrayList<MyOrderItemBeen>();
		JSONObject object = new JSONObject(json);
		String code = object.getString("code");

		// Same gate as getMyOrder: a code other than "200", or an "orders" value that
		// StringUtils.isEmpty rejects, returns null.
		if ("200".equals(code) && !StringUtils.isEmpty(object.optString("orders"))) {
			JSONArray jsonArray = object.optJSONArray("orders");
			for (int i = 0; i < jsonArray.length(); i++) {
				MyOrderItemBeen itemBeen = new MyOrderItemBeen();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// Every field but img_url is read with an opt method, so a missing one becomes "",
				// NaN or 0. A missing img_url throws out of the method.
				itemBeen.setCommentId(jsonObject.optString("commentId"));
				itemBeen.setGoods_title(jsonObject.optString("goods_title"));
				itemBeen.setReal_prices(jsonObject.optDouble("real_price"));
				// Keys here differ from getMyOrder's goods lines, such as "orderId" instead of
				// "order_id" and "goods_id" instead of "goodId".
				itemBeen.setOrder_id(jsonObject.optString("orderId"));
				itemBeen.setGoods_id(jsonObject.optString("goods_id"));
				itemBeen.setGoods_fid(jsonObject.optString("goods_fid"));
				itemBeen.setMaiJiaId(jsonObject.optString("MaiJiaId"));
				itemBeen.setQuantity(jsonObject.optInt("quantity"));
				itemBeen.setOrder_no(jsonObject.optString("order_no"));
				List<String> imgs = StringUtils.sperateStringList(jsonObject.getString("img_url"));
				itemBeen.setImgUrls(imgs);
				orderItemBeensList.add(itemBeen);
			}
		}else{
			orderItemBeensList=null;
		}
		
		
		return orderItemBeensList;
	}
	
	/**
	 * 退货单详情 
	 * @param jsonStr
	 * @return
	 */
	public static List<BackOrderBeen> getBackOrderMsg(String jsonStr) {
		List<BackOrderBeen> list=new ArrayList<BackOrderBeen>();
		try {
			JSONObject obj=new JSONObject(jsonStr);
			// code and GoodsInfo are both read with optString, so a missing key gives "" and the
			// method returns the empty list instead of throwing.
			if("200".equals(obj.optString("code")) && !StringUtils.isEmpty(obj.optString("GoodsInfo"))){
				JSONArray array=obj.optJSONArray("GoodsInfo");
				for(int i=0;i<array.length();i++){
					BackOrderBeen backOrderBeen=new BackOrderBeen();
					JSONObject goodItem=array.getJSONObject(i);
					backOrderBeen.setOrder_no(goodItem.optString("order_no"));
					backOrderBeen.setGoodsInfoId(goodItem.optString("goodsInfoId"));
					backOrderBeen.setGoods_id(goodItem.optString("goods_id"));
					backOrderBeen.setGoods_Fid(goodItem.optString("goods_Fid"));
					backOrderBeen.setGoods_title(goodItem.optString("goods_title"));
					// real_price and quantity stay strings in this bean, unlike the double and int
					// kept by MyOrderItemBeen.
					backOrderBeen.setReal_price(goodItem.optString("real_price"));
					backOrderBeen.setQuantity(goodItem.optString("quantity"));
					backOrderBeen.setYanSe(goodItem.optString("YanSe"));
					backOrderBeen.setChiCun(goodItem.optString("ChiCun"));
					backOrderBeen.setUser_id(goodItem.optString("User_id"));
					List<String> listUrl = StringUtils.sperateStringList(goodItem.optString("img_url"));
					backOrderBeen.setImgUrl(listUrl);
					list.add(backOrderBeen);
				}
			}
		} catch (JSONException e) {
			// The exception is printed and swallowed, and items added before it stay in the
			// returned list. For example, if the third element is not an object, the list holds
			// two.
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 物流信息
	 * @param jsonStr
	 * @return
	 */
	public static List<PostStatusBeen> getPostStatus(String jsonStr) {
		List<PostStatusBeen>  list=null;
		try {
			JSONObject object=new JSONObject(jsonStr);
			// No code is checked here. A list exists only when the "info" text passes
			// StringUtils.isEmpty; otherwise null is returned.
			String arrstr=object.optString("info");
			if(!StringUtils.isEmpty(arrstr)){
				list=new ArrayList<PostStatusBeen>();
				JSONArray array=object.optJSONArray("info");
				for(int i=0;i<array.length();i++){
					PostStatusBeen postStatus=new PostStatusBeen();
					JSONObject statusItem=array.getJSONObject(i);
					postStatus.setTime(statusItem.optString("Time"));
					postStatus.setContent(statusItem.optString("Content"));
					// The data id is read from "Data_Id"; optString gives "" when it is absent.
					postStatus.setDataId(statusItem.optString("Data_Id"));
					list.add(postStatus)	;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The partly built list is dropped, so callers see null both for a reply without info
			// and for a malformed one.
			list=null;
		}
		return list;
	}
}
