/*
 * Parses the JSON replies behind the main page's sections into bean lists or wrapper beans, with
 * one static method per section and no shared state, so the methods can be called in any order.
 * Most methods build a JSONObject from the whole string, read goods only when the "code" text
 * equals "200", then walk the "GoodsInfo" array and copy each element's fields into a fresh bean.
 * Unlike MainSelfRunDao, a code other than "200" yields an empty list or an unfilled wrapper
 * rather than null. Keys read with get methods must be present, or the JSONException ends the
 * whole parse and nothing is returned.
 */
package zalvevel.BeenDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.been.Main_BeanHaiWaiYouGou;
import zalvevel.been.Main_BeanMyYaoQing;
import zalvevel.been.Main_BeanPaiHangBang;
import zalvevel.been.Main_BeanYaoQingYouJiang;
import zalvevel.been.Main_BeanYouMeiWei;
import zalvevel.been.Main_BeanYouPinReXiao;
import zalvevel.been.Main_BeanYouQianGou;
import zalvevel.been.Main_BeanYouXianDing;
import zalvevel.been.Main_BeanYouXianDingAll;
import zalvevel.been.Main_BeanYuanChuangSheJi;
import zalvevel.been.Main_BeanZhanHuiReXiao;
import zalvevel.utils.StringUtils;

public class MainTabDao {
	//原创设计

	public static List<Main_BeanYuanChuangSheJi> parserDesignDates(String jsonString)
			throws Exception {
		List<Main_BeanYuanChuangSheJi> list_design=null;
		// The list is created before the code check, so a reply whose code is not "200" returns
		// this empty list rather than null.
		list_design=new ArrayList<Main_BeanYuanChuangSheJi>();
		JSONObject object=new JSONObject(jsonString);
		// getString throws JSONException when "code" is absent, so a reply without a code never
		// reaches the check below.
		String code=object.getString("code");
		if("200".equals(code)){
		// Even with code "200", getJSONArray throws when "GoodsInfo" is absent or is not an array.
		JSONArray jsonArray=object.getJSONArray("GoodsInfo");
		for(int i=0;i<jsonArray.length();i++){
			Main_BeanYuanChuangSheJi design_bean=new Main_BeanYuanChuangSheJi();
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			String id1=jsonObject.getString("id1");
			design_bean.setId1(id1);
			String ImgUrl=jsonObject.getString("ImgUrl");
			// ImgUrl is stored as one string, as in the overseas and taste sections. Sections that
			// read "img_url" pass it through StringUtils.sperateStringArray instead.
			design_bean.setImgUrl(ImgUrl);
			String title=jsonObject.getString("title");
			design_bean.setTitle(title);
			String sell_price=jsonObject.getString("sell_price");
			design_bean.setSell_price(sell_price);
			list_design.add(design_bean);
		}
		}
	return list_design;
	}
	//尤钱购
	public static List<Main_BeanYouQianGou> parserLikeDates(String jsonString) throws Exception {
		List<Main_BeanYouQianGou> list_shop=null;
		list_shop=new ArrayList<Main_BeanYouQianGou>();
		JSONObject object=new JSONObject(jsonString);
		String code=object.getString("code");
		if("200".equals(code)){
			JSONArray jsonArray=object.getJSONArray("GoodsInfo");
			for(int i=0;i<jsonArray.length();i++){
				Main_BeanYouQianGou shop_bean=new Main_BeanYouQianGou();
				// Datebendi comes from the top-level object, not from the element, so every bean
				// in the list gets the same value. optString gives "" when the key is absent.
				shop_bean.setDatebendi(object.optString("Datebendi"));
				
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// Each element must carry both activity times, id, category_id, title, both
				// prices, XiaoLiang and img_url. Any missing key throws and discards the beans
				// already built.
				String ActivityEndTime=jsonObject.getString("ActivityEndTime");
				shop_bean.setActivityEndTime(ActivityEndTime);
				String ActivityStartTime=jsonObject.getString("ActivityStartTime");
				shop_bean.setActivityStartTime(ActivityStartTime);
				
				String id=jsonObject.getString("id");
				shop_bean.setId(id);
				String category_id=jsonObject.getString("category_id");
				shop_bean.setCategory_id(category_id);
				String title=jsonObject.getString("title");
				shop_bean.setTitle(title);
				String market_price=jsonObject.getString("market_price");
				shop_bean.setMarket_price(market_price);
				String sell_price=jsonObject.getString("sell_price");
				shop_bean.setSell_price(sell_price);
				String XiaoLiang = jsonObject.getString("XiaoLiang");
				shop_bean.setXiaoLiang(XiaoLiang);
				
				String img_urls = jsonObject.getString("img_url");
				// The bean keeps the array produced by StringUtils.sperateStringArray, not the raw
				// img_url text.
				String[] imgUrls = StringUtils.sperateStringArray(img_urls);
				shop_bean.setImg_urls(imgUrls);
				list_shop.add(shop_bean);
			}
		}
		return list_shop;
	}
	
	//海外有购
	public static List<Main_BeanHaiWaiYouGou> parserOverseasDatas(String jsonString) throws JSONException{
		List<Main_BeanHaiWaiYouGou> list_overseas=null;
		list_overseas=new ArrayList<Main_BeanHaiWaiYouGou>();
		JSONObject object=new JSONObject(jsonString);
		String code=object.getString("code");
		if("200".equals(code)){
			JSONArray jsonArray=object.getJSONArray("GoodsInfo");
			for(int i=0;i<jsonArray.length();i++){
				Main_BeanHaiWaiYouGou main_bean=new Main_BeanHaiWaiYouGou();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String title=jsonObject.getString("title");
				main_bean.setTitle(title);
				String sell_price=jsonObject.getString("sell_price");
				main_bean.setSell_price(sell_price);
				// Products in this section are keyed by "ProId" and a single "ImgUrl", not by "id"
				// and an "img_url" list.
				String ProId=jsonObject.getString("ProId");
				main_bean.setProId(ProId);
				String ImgUrl=jsonObject.getString("ImgUrl");
				main_bean.setImgUrl(ImgUrl);
				list_overseas.add(main_bean);
			}
		}
		return list_overseas;
	}
	
	//邀请有奖
	public static Main_BeanYaoQingYouJiang parserAwardsDatas(String jsonString) throws JSONException{
		// The wrapper is returned whenever the constructor below succeeds. It is the only call
		// here that throws JSONException, since every other read uses an opt method.
		Main_BeanYaoQingYouJiang main_yqyj_all=new Main_BeanYaoQingYouJiang();
		JSONObject object=new JSONObject(jsonString);
		//我的邀请数据
		List<Main_BeanMyYaoQing> list_myyaoqing=new ArrayList<Main_BeanMyYaoQing>();
		// The invitation records are read before and regardless of the code check, so they are
		// filled even when the reply's code is not "200".
		JSONArray jsonArray_myq=object.optJSONArray("MyYaoQing");
		// Both branches hand the same list to the bean, so an absent or empty "MyYaoQing" array
		// leaves an empty list rather than null.
		if(null!=jsonArray_myq && jsonArray_myq.length()!=0){
			for(int i=0;i<jsonArray_myq.length();i++){
				Main_BeanMyYaoQing main_beanMyYaoQing=new Main_BeanMyYaoQing();
				JSONObject jsonObject = jsonArray_myq.optJSONObject(i);
				// optString gives "" for a missing user_nichen or date, so a partial record still
				// becomes a bean.
				String user_nichen=jsonObject.optString("user_nichen");
				main_beanMyYaoQing.setUser_nichen(user_nichen);
				String date=jsonObject.optString("date");
				main_beanMyYaoQing.setDate(date);
				list_myyaoqing.add(main_beanMyYaoQing);
			}
			main_yqyj_all.setList_myyaoqing(list_myyaoqing);
		}
		else{
			main_yqyj_all.setList_myyaoqing(list_myyaoqing);
		}
		//排行榜数据
		List<Main_BeanPaiHangBang>list_paihangbang=new ArrayList<Main_BeanPaiHangBang>();
		// The code is read with optString here, so a missing code becomes "" and only skips the
		// ranking part instead of throwing.
		String code=object.optString("code");
		// When the code is not "200", setList_paihangbang is never called, and the ranking field
		// keeps whatever the bean starts with. For example, {"MyYaoQing":[{"user_nichen":"a"}]}
		// with no code gives one invitation dated "" and no ranking list set.
		if("200".equals(code)){
			JSONArray jsonArray_phb=object.optJSONArray("paihangbang");
			// With code "200", an absent or empty "paihangbang" array still sets an empty ranking
			// list.
			if(null!=jsonArray_phb && jsonArray_phb.length()!=0){
				for(int i=0;i<jsonArray_phb.length();i++){
					Main_BeanPaiHangBang main_beanPaiHangBang=new Main_BeanPaiHangBang();
					JSONObject jsonObject = jsonArray_phb.optJSONObject(i);
					String user=jsonObject.optString("user");
					main_beanPaiHangBang.setUser(user);
					String jine=jsonObject.optString("jine");
					main_beanPaiHangBang.setJine(jine);
					list_paihangbang.add(main_beanPaiHangBang);
				}
				main_yqyj_all.setList_paihangbang(list_paihangbang);
			}else{
				main_yqyj_all.setList_paihangbang(list_paihangbang);
			}
		}
		return main_yqyj_all;
	}
	
	//尤美味
	public static List<Main_BeanYouMeiWei> parserTasteDatas(String jsonString) throws JSONException{
		List<Main_BeanYouMeiWei> list_youmeiwei=null;
		list_youmeiwei=new ArrayList<Main_BeanYouMeiWei>();
		JSONObject object=new JSONObject(jsonString);
		String code=object.getString("code");
		// As in the other list sections, a code other than "200" returns the empty list created
		// above.
		if("200".equals(code)){
			JSONArray jsonArray=object.getJSONArray("GoodsInfo");
			for(int i=0;i<jsonArray.length();i++){
				Main_BeanYouMeiWei main_beanYouMeiWei=new Main_BeanYouMeiWei();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String title=jsonObject.getString("title");
				main_beanYouMeiWei.setTitle(title);
				String sell_price=jsonObject.getString("sell_price");
				main_beanYouMeiWei.setSell_price(sell_price);
				String ProId=jsonObject.getString("ProId");
				main_beanYouMeiWei.setProId(ProId);
				String ImgUrl = jsonObject.getString("ImgUrl");
				main_beanYouMeiWei.setImgUrl(ImgUrl);
				list_youmeiwei.add(main_beanYouMeiWei);
			}
		}
		return list_youmeiwei;
	}
	
	//有限定
	public static Main_BeanYouXianDingAll parseryouxiandingDatas(String jsonString) throws JSONException{
		// The wrapper is always returned when no exception is thrown. On a code other than "200",
		// neither Datebendi nor the goods list is set on it.
		Main_BeanYouXianDingAll list_yxdAll=new Main_BeanYouXianDingAll();
		JSONObject object=new JSONObject(jsonString);
		String code=object.getString("code");
		if("200".equals(code)){
			// Datebendi is read once from the top level onto the wrapper, whereas parserLikeDates
			// copies it onto every item bean.
			list_yxdAll.setDatebendi(object.optString("Datebendi"));
			List<Main_BeanYouXianDing> list_youxianding= new ArrayList<Main_BeanYouXianDing>();
			JSONArray jsonArray = object.getJSONArray("GoodsInfo");
			for(int i=0;i<jsonArray.length();i++){
				Main_BeanYouXianDing main_beanYouXianDing=new Main_BeanYouXianDing();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String ActivityEndTime = jsonObject.getString("ActivityEndTime");
				main_beanYouXianDing.setActivityEndTime(ActivityEndTime);
				
				String ActivityStartTime = jsonObject.getString("ActivityStartTime");
				main_beanYouXianDing.setActivityStartTime(ActivityStartTime);
				
				String XiaoLiang = jsonObject.getString("XiaoLiang");
				main_beanYouXianDing.setXiaoLiang(XiaoLiang);
				
				String id=jsonObject.getString("id");
				main_beanYouXianDing.setId(id);
				String title=jsonObject.getString("title");
				main_beanYouXianDing.setTitle(title);
				String img_url = jsonObject.getString("img_url");
				// As in the other img_url sections, the bean stores the array from
				// StringUtils.sperateStringArray.
				String[] imgUrls = StringUtils.sperateStringArray(img_url);
				main_beanYouXianDing.setImg_url(imgUrls);
				String market_price=jsonObject.getString("market_price");
				main_beanYouXianDing.setMarket_price(market_price);
				String sell_price=jsonObject.getString("sell_price");
				main_beanYouXianDing.setSell_price(sell_price);
				list_youxianding.add(main_beanYouXianDing);
			}
			// The list is attached only after every element is read. A JSONException on any
			// element propagates out, so no partly filled wrapper is returned.
			list_yxdAll.setList_yxd(list_youxianding);
		}
		
		return list_yxdAll;
	}
	
	//尤品热销
	public static List<Main_BeanYouPinReXiao> parserBestsellerDatas(String jsonString) throws JSONException{
		List<Main_BeanYouPinReXiao> list_bestseller=null;
		list_bestseller=new ArrayList<Main_BeanYouPinReXiao>();
		JSONObject object= new JSONObject(jsonString);
		String code=object.getString("code");
		// A code other than "200" returns the empty list. With "200", each element must carry id,
		// title, both prices, XiaoLiang and img_url.
		if("200".equals(code)){
			JSONArray jsonArray=object.getJSONArray("GoodsInfo");
			for(int i=0;i<jsonArray.length();i++){
				Main_BeanYouPinReXiao main_beanBestseller=new Main_BeanYouPinReXiao();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String id=jsonObject.getString("id");
				main_beanBestseller.setId(id);
				String title=jsonObject.getString("title");
				main_beanBestseller.setTitle(title);
				
				String market_price=jsonObject.getString("market_price");
				main_beanBestseller.setMarket_price(market_price);
				String sell_price=jsonObject.getString("sell_price");
				main_beanBestseller.setSell_price(sell_price);
				String XiaoLiang = jsonObject.getString("XiaoLiang");
				main_beanBestseller.setXiaoLiang(XiaoLiang);
				String img_url= jsonObject.getString("img_url");
				String[] imgUrls = StringUtils.sperateStringArray(img_url);
				main_beanBestseller.setImg_url(imgUrls);
				list_bestseller.add(main_beanBestseller);
			}
		}
		return list_bestseller;
	}
	//展会热销
	public static List<Main_BeanZhanHuiReXiao> parserZhanHuiReXiaoDatas(String jsonString) throws JSONException{
		List<Main_BeanZhanHuiReXiao> list_zhanhui=null;
		list_zhanhui=new ArrayList<Main_BeanZhanHuiReXiao>();
		JSONObject object=new JSONObject(jsonString);
		String code=object.getString("code");
		// Elements here also need category_id, a key the bestseller section does not read, so a
		// reply lacking it throws in this method only.
		if("200".equals(code)){
			JSONArray jsonArray=object.getJSONArray("GoodsInfo");
			for(int i=0;i<jsonArray.length();i++){
				Main_BeanZhanHuiReXiao main_beanZhanHuiReXiao=new Main_BeanZhanHuiReXiao();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String id=jsonObject.getString("id");
				main_beanZhanHuiReXiao.setId(id);
				String category_id=jsonObject.getString("category_id");
				main_beanZhanHuiReXiao.setCategory_id(category_id);
				String title=jsonObject.getString("title");
				main_beanZhanHuiReXiao.setTitle(title);
				String market_price=jsonObject.getString("market_price");
				main_beanZhanHuiReXiao.setMarket_price(market_price);
				String sell_price=jsonObject.getString("sell_price");
				main_beanZhanHuiReXiao.setSell_price(sell_price);
				String XiaoLiang = jsonObject.getString("XiaoLiang");
				main_beanZhanHuiReXiao.setXiaoLiang(XiaoLiang);
				String img_url = jsonObject.getString("img_url");
				String[] imgUrls = StringUtils.sperateStringArray(img_url);
				main_beanZhanHuiReXiao.setImg_url(imgUrls);
				list_zhanhui.add(main_beanZhanHuiReXiao);
			}
		}
		return list_zhanhui;
		
	}
	
	
}
