/*
 * Shows a shopping cart as an expandable list of shops (groups) and their products (children),
 * with a totals bar, a checkout button and a recommendation grid for an empty cart. When isLogin()
 * is true, onStart clears the cart model, resets the totals and posts a load request; the response
 * fills the model, refreshes the adapter and expands every group. Check boxes, quantity buttons
 * and delete actions change the shared cartFactory, directly or after the server answers, then
 * refresh the adapter and call calculateAll so the list and the countNum/countPrice totals agree.
 * Checkout forwards the checked item ids only when at least one product is checked and every
 * checked product has status 1.
 */
package com.solvevex.app.main;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.solvevex.activity.BrandActivity;
import com.solvevex.activity.DetialActivity;
import com.solvevex.activity.MessageActivity;
import com.solvevex.activity.OrderActivity;
import com.solvevex.activity.PreparePayActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.base.GridRecommAdapter;
import com.solvevex.app.base.YMYFragment;
import com.solvevex.app.dialog.ListPopuDialog;
import com.solvevex.app.main.bean.MyCartBean;
import com.solvevex.app.main.bean.MyCartBeanfactory;
import com.solvevex.app.main.bean.MyCartDelBean;
import com.solvevex.app.main.bean.MyCartQuantyBean;
import com.solvevex.app.main.bean.MyCartQuantyResult;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.CartMulitPayItem;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.fragment.order.Constant;
import com.solvevex.fragment.order.Global;
import com.solvevex.library.interfaces.OnlyClickListener;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.PriceUtils;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.library.widget.MyGridView;
import com.solvevex.utils.GlideUtils;
import com.solvevex.utils.SectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartFragment extends YMYFragment{
	@BindView(R.id.cart_menu_more)
	ImageView cartMenuMore;
	@BindView(R.id.cart_toolbar)
	Toolbar cartToolbar;
	@BindView(R.id.cart_ex_listview)
	ExpandableListView cartExListview;
	@BindView(R.id.cart_check_all)
	CheckBox cartCheckAll;
	@BindView(R.id.cart_choosed_count)
	TextView cartChoosedCount;
	@BindView(R.id.cart_price_count_value)
	TextView cartPriceCountValue;
	@BindView(R.id.cart_to_preparepay)
	LinearLayout cartToPreparepay;
	@BindView(R.id.cart_price_count_lable)
	TextView cartPriceCountLable;
	@BindView(R.id.cart_reomm_gridview)
	MyGridView cartReommGridview;
	@BindView(R.id.cart_recomm_scrollview)
	ScrollView cartRecommScrollview;
	@BindView(R.id.cart_price_count_bar)
	LinearLayout cartPriceCountBar;
	/**
	 * Reads all rows live from cartFactory, so model changes appear only after
	 * notifyDataSetChanged.
	 */
	private CartAdapter cartAdapter;
	/**
	 * Single cart model shared by the adapter, the totals, the recommendation grid and every
	 * request callback; products are addressed by (shop position, product position) pairs.
	 */
	private MyCartBeanfactory cartFactory;
	/**
	 * Number of checked products, not units; set by calculateAll and used to gate checkout.
	 */
	private int countNum = 0;
	/**
	 * Sum of adjusted price times quantity over checked products.
	 */
	private double countPrice = 0;
	/**
	 * Given the list from getRecommProList() once at creation; later refreshes only call
	 * notifyDataSetChanged and pass no new list.
	 */
	private GridRecommAdapter recommAdapter;

	/**
	 * Supplies the user name and guid that every request below sends.
	 */
	private SectionUtils mSection;

	public static CartFragment create(){
		CartFragment fragment = new CartFragment();
		return fragment;
	}

	@Override
	protected int getContentViewID() {
		return R.layout.fragment_cart;
	}

	/**
	 * cartFactory must exist before the two adapters are built, since both read from it.
	 */
	@Override
	protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
		mSection = new SectionUtils(mContext);
		cartFactory = new MyCartBeanfactory();
		cartAdapter = new CartAdapter();
		cartExListview.setAdapter(cartAdapter);
		recommAdapter = new GridRecommAdapter(mContext,cartFactory.getRecommProList());
		cartReommGridview.setAdapter(recommAdapter);
		// The clicked cell's row id is sent as the ProductId extra, so the grid adapter's ids are
		// what the detail screen receives.
		cartReommGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Bundle b = new Bundle();
				b.putString("ProductId",String.valueOf(id));
				doIntent(DetialActivity.class,b,false);
			}
		});
		// A back icon that finishes the host is set only under CartActivity; otherwise this code
		// sets no navigation icon.
		if(getActivity() instanceof CartActivity){
			cartToolbar.setNavigationIcon(ContextCompat.getDrawable(mContext,R.mipmap.back_icon));
			cartToolbar.setNavigationOnClickListener(new OnlyClickListener() {
				@Override
				protected void onMyClickListener(View v) {
					getActivity().finish();
				}
			});
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The cart reloads on every start, so returning from another screen shows fresh data;
		// clear() runs first so the response does not append to old rows, and the totals drop to
		// zero to match.
		if(isLogin())
		{
			cartFactory.clear();
			initData();
			cartCheckAll.setChecked(false);
			countNum = 0;
			// Shows the count in parentheses, e.g. "(0)".
			cartChoosedCount.setText("(" + String.valueOf(countNum) +")");
			countPrice = 0;
			PriceUtils.doubleToPrice(cartPriceCountValue,countPrice);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Posts action 18002 with user name, fromClient 2 and guid to the cart gateway. Only a status
	 * of 1 changes anything: shops and recommendations are appended to the model. Other statuses
	 * are ignored, and a transport error shows the busy-service toast.
	 */
	private void initData() {
		HashMap<String,String> params = new HashMap<>();
		params.put("action", "18002");
		params.put("userName",mSection.getUserName());
		params.put("fromClient","2");
		params.put("guid",mSection.getGuid());
		OkHttpManager.postAsyn(YmyConfig.getSignUri("api/ShoppingCarts/ShoppingCartGateWay"),
				new OkHttpManager.ResultCallback<MyCartBean>() {
					@Override
					public void onError(Request request, Exception e) {
						ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext,R.string.service_bussy));
					}

					@Override
					public void onResponse(MyCartBean response) {
						//设置数据
						if(response.getStatus() == 1){
							cartFactory.addAllCart(response.getData().getSupplierCarts());
							cartFactory.addAllRecomm(response.getData().getRecommendProducts());
							cartAdapter.notifyDataSetChanged();
							// Every group is expanded after each load, so all products show
							// without tapping a shop header.
							for(int i = 0; i < cartAdapter.getGroupCount(); i ++){
								cartExListview.expandGroup(i);
							}
							// With no shops, the totals bar is hidden and the recommendation grid
							// shown; with any shop, the reverse.
							if(cartFactory.getShopCount() == 0){
								cartPriceCountBar.setVisibility(View.GONE);
								cartRecommScrollview.setVisibility(View.VISIBLE);
								recommAdapter.notifyDataSetChanged();
							}else{
								cartPriceCountBar.setVisibility(View.VISIBLE);
								cartRecommScrollview.setVisibility(View.GONE);
							}
						}
					}
				}
		,params);
	}

	@OnClick({R.id.cart_menu_more,R.id.cart_check_all,R.id.cart_to_preparepay})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.cart_menu_more:
				initMenuDialog();
				break;
			// The box has already toggled when the click arrives, so isChecked() is the new state,
			// applied to every shop and product before totals are recomputed.
			case R.id.cart_check_all:
				CheckBox checkAll = (CheckBox) view;
				cartFactory.checkShopProAll(checkAll.isChecked());
				cartAdapter.notifyDataSetChanged();
				calculateAll();
				break;
			// countNum reflects the last calculateAll. Example: two checked products where one has
			// status 3 gives a refusal toast and no navigation; zero checked asks the user to pick
			// products.
			case R.id.cart_to_preparepay:
				if(countNum > 0){
					if(isAllCanBuy()){
						Bundle bundle = new Bundle();
						// The ArrayList is cast to Serializable so the whole list fits into the
						// bundle.
						bundle.putSerializable("selectID", (Serializable) getSelectID());
						bundle.putBoolean("isSignPay", false);
						doIntent(PreparePayActivity.class,bundle,false);
					}else{
						ToastUtils.showShortRelease(mContext, "存在商品暂不能购买！！");
					}
				}else{
					ToastUtils.showShortRelease(mContext, "请选择要支付的商品！");
				}
				break;
		}
	}

	/**
	 * Walks every shop and product in list order and returns one CartMulitPayItem per checked
	 * product, built from its item id; an empty cart or no selection yields an empty list.
	 */
	private List<CartMulitPayItem> getSelectID() {
		List<CartMulitPayItem> mulitList = new ArrayList<>();
		for(int i = 0; i < cartFactory.getShopCount(); i++){
			for(int j = 0; j < cartFactory.getShopProListCount(i); j++){
				if(cartFactory.getShopProItemAt(i,j).isChecked()){
					CartMulitPayItem item = new CartMulitPayItem(cartFactory.getShopProItemAt(i,j).getItemId());
					mulitList.add(item);
				}
			}
		}

		return mulitList;
	}

	/**
	 * True when no checked product has a status other than 1; unchecked products are not
	 * inspected, so an unchecked item with status 0 does not block checkout. Once set to false the
	 * result stays false.
	 */
	private boolean isAllCanBuy() {
		boolean isAllEnable = true;
		for (int i = 0; i < cartFactory.getShopCount(); i++) {
			for(int j = 0; j < cartFactory.getShopProListCount(i); j++){
				if (cartFactory.getShopProItemAt(i, j).isChecked()) {
					if (cartFactory.getShopProItemAt(i, j).getStatus() != 1) {
						isAllEnable = false;
						break;
					}
				}
			}
		}
		return isAllEnable;
	}

	/**
	 * Shows a popup anchored to the menu button. Its first two entries open messages or orders
	 * when isLogin() is true and the login screen otherwise; the third returns to the first page
	 * of MainActivity, in place or by opening it from CartActivity.
	 */
	private void initMenuDialog() {
		ListPopuDialog popuDialog = new ListPopuDialog(mActivity);
		popuDialog.setItemClickListener(new ListPopuDialog.OnDialogItemClickListener() {
			@Override
			public void dialogItemClick(View v) {
				switch (v.getId()) {
					case R.id.cart_menu_first:
						//消息
						if(isLogin()){
							doIntent(MessageActivity.class,null,false);
						}else{
							doIntent(LoginContentActivity.class,null,false);
						}

						break;
					case R.id.cart_menu_second:
						if(isLogin()){
							// The order screen's tab type is held in the shared Global field, so
							// it is set before the intent starts.
							Global.TYPE_ORDER = Constant.ORDER_ALL;
							doIntent(OrderActivity.class,null,false);
						}else{
							doIntent(LoginContentActivity.class,null,false);
						}

						break;
					case R.id.cart_menu_third:
						if(getActivity() instanceof MainActivity){
							((MainActivity)getActivity()).setCurrentFragment(0);
						}else if(getActivity() instanceof  CartActivity){
							doIntent(MainActivity.class,null,true);
						}
						break;
				}
			}
		});
		popuDialog.showPopupWindow(cartMenuMore);
	}

	/**
	 * Recounts from zero over every product, so it can follow any change to the model. Example:
	 * checked products at 12.5 × 2 and 30 × 1 give countNum 2 and countPrice 55.0; unchecked ones
	 * add nothing.
	 */
	private void calculateAll(){
		countNum = 0;
		countPrice = 0;
		for(int grouPos = 0; grouPos < cartFactory.getShopCount(); grouPos++){
			for(int childPos = 0; childPos < cartFactory.getShopProListCount(grouPos); childPos++){
				if(cartFactory.getShopProItemAt(grouPos,childPos).isChecked()){
					countNum ++;
					countPrice += cartFactory.getShopProItemAt(grouPos,childPos).getAdjustedPrice() * cartFactory.getShopProItemAt(grouPos,childPos).getQuantity();
				}
			}
		}
		PriceUtils.doubleToPrice(cartPriceCountValue,countPrice);
		cartChoosedCount.setText("("+countNum+")");
	}

	/**
	 * Asks the server to set a product's quantity using action 18004, sending the item id and
	 * requested quantity as JSON. The local quantity changes only after status 1, so the shown
	 * count stays old until then; errors and other statuses change nothing.
	 */
	public void controlProNum(final int grouPos,final int childPos,final int requestQuanty) {
		HashMap<String,String> params = new HashMap<>();
		params.put("action", "18004");
		params.put("userName",mSection.getUserName());
		params.put("fromClient","2");
		params.put("guid",mSection.getGuid());
		MyCartQuantyBean quantyBean = new MyCartQuantyBean(cartFactory.getShopProItemAt(grouPos,childPos).getItemId(), requestQuanty);
		params.put("data", new Gson().toJson(quantyBean));
		OkHttpManager.postAsyn(YmyConfig.getSignUri("api/ShoppingCarts/ShoppingCartGateWay"),
				new OkHttpManager.ResultCallback<MyCartQuantyResult>() {
					@Override
					public void onError(Request request, Exception e) {

					}

					@Override
					public void onResponse(MyCartQuantyResult response) {
						if(response.getStatus() == 1){
							//进行操作
							cartFactory.getShopProItemAt(grouPos, childPos).setQuantity(requestQuanty);
							// Totals are recomputed only for a checked product, since unchecked
							// ones do not contribute to them.
							if (cartFactory.getShopProItemAt(grouPos, childPos).isChecked()) {
								calculateAll();
							}
							cartAdapter.notifyDataSetChanged();
						}
					}
				}
		,params);
	}

	/**
	 * Asks for confirmation, then posts action 18005 with a one-item list holding the product's
	 * item id. After status 1 the item is removed locally, the list and totals refresh, and the
	 * recommendation grid replaces the totals bar once no shop remains; other statuses and
	 * transport errors show the busy-service toast.
	 */
	public void delCartPro(final int gpos,final int cpos){
		final ChoiceDialog dialog = new ChoiceDialog(getActivity());
		dialog.setTitle("");
		dialog.setMessage("确定删除该商品?");
		dialog.setCancleButton("取消");
		dialog.setActionButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the request is built, so it does not wait on the
				// network.
				dialog.dismiss();
				try{
					HashMap<String,String> params = new HashMap<>();
					params.put("action", "18005");
					params.put("userName",mSection.getUserName());
					params.put("fromClient","2");
					params.put("guid",mSection.getGuid());
					MyCartDelBean delData = new MyCartDelBean();
					List<MyCartQuantyBean> delDataList = new ArrayList<>();
					MyCartQuantyBean submitData = new MyCartQuantyBean(cartFactory.getShopProItemAt(gpos,cpos).getItemId());
					delDataList.add(submitData);
					delData.setItems(delDataList);

					params.put("data",new Gson().toJson(delData));
					OkHttpManager.postAsyn(YmyConfig.getSignUri("api/ShoppingCarts/ShoppingCartGateWay"),
							new OkHttpManager.ResultCallback<MyCartQuantyResult>() {
								@Override
								public void onError(Request request, Exception e) {
									ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext,R.string.service_bussy));
								}

								@Override
								public void onResponse(MyCartQuantyResult response) {
									if(response.getStatus() == 1){
										cartFactory.deleteShopProItemAt(gpos,cpos);
										cartAdapter.notifyDataSetChanged();
										calculateAll();
										// The shop count is checked after removal to detect that
										// the cart became empty.
										if (cartFactory.getShopCount() == 0) {
											cartPriceCountBar.setVisibility(View.GONE);
											cartRecommScrollview.setVisibility(View.VISIBLE);
											recommAdapter.notifyDataSetChanged();
										}
									}else {
										ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext,R.string.service_bussy));
									}
								}
							}
					,params);
				}catch (Exception e){
					e.printStackTrace();
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}
	/**
	 * Maps shops to groups and products to children; counts and items are read from cartFactory on
	 * each call.
	 */
	class CartAdapter extends BaseExpandableListAdapter{

		class GroupHolder{
			@BindView(R.id.group_all_check)
			CheckBox groupCheckBox;
			@BindView(R.id.group_shop_name)
			TextView groupShopName;
			@BindView(R.id.group_cart_shop)
			LinearLayout groupShopLayout;

			GroupHolder(View view){
				ButterKnife.bind(this, view);
			}
		}
		class ChildHolder{
			@BindView(R.id.child_check)
			CheckBox childCheck ;
			@BindView(R.id.child_pro_img)
			ImageView childProImg ;
			@BindView(R.id.child_pro_states_txt)
			Button childProStatesTxt ;
			@BindView(R.id.child_pro_states_view)
			RelativeLayout childProStatesView ;
			@BindView(R.id.child_pro_name)
			TextView childProName ;
			@BindView(R.id.child_pro_size_lable)
			TextView childProSizeLable ;
			@BindView(R.id.child_pro_size_value)
			TextView childProSizeValue ;
			@BindView(R.id.child_count_sub)
			Button childCountSub ;
			@BindView(R.id.child_count_value)
			Button childCountValue ;
			@BindView(R.id.child_count_add)
			Button childCountAdd ;
			@BindView(R.id.child_count_view)
			LinearLayout childCountView ;
			@BindView(R.id.child_pro_sell_price)
			TextView childProSellPrice ;
			@BindView(R.id.child_pro_mk_price)
			TextView childProMkPrice ;
			@BindView(R.id.child_pro_delete)
			ImageButton childProDelete ;
			@BindView(R.id.child_item_view)
			LinearLayout childItemView ;

			ChildHolder(View view){
				ButterKnife.bind(this, view);
			}
		}

		@Override
		public int getGroupCount() {
			return cartFactory.getShopCount();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return cartFactory.getShopProListCount(groupPosition);
		}

		@Override
		public Object getGroup(int groupPosition) {
			return cartFactory.getShopItemAt(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return cartFactory.getShopProItemAt(groupPosition, childPosition);
		}

		/**
		 * Ids are plain positions and hasStableIds is false, so ids are not meant to survive model
		 * changes.
		 */
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		/**
		 * Reuses convertView through the holder stored in its tag. Listeners are set again on
		 * every bind, so a recycled header acts on its current group.
		 */
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			GroupHolder gHolder;
			if(convertView == null)
			{
				convertView = LayoutInflater.from(mContext).inflate(R.layout.cart_list_shop_item, null);
				gHolder = new GroupHolder(convertView);
				convertView.setTag(gHolder);
			}else{
				gHolder = (GroupHolder) convertView.getTag();
			}

			gHolder.groupShopName.setText(cartFactory.getShopItemAt(groupPosition).getSupplierName());
			gHolder.groupCheckBox.setChecked(cartFactory.getShopItemAt(groupPosition).isChecked());
			// The tag carries the group position to the click listener.
			gHolder.groupCheckBox.setTag(Integer.valueOf(groupPosition));
			gHolder.groupCheckBox.setOnClickListener(new OnlyClickListener() {
				@Override
				protected void onMyClickListener(View v) {
					int gPos = (Integer) v.getTag();
					CheckBox groupCb = (CheckBox) v;
					// Applies the new state to the shop, makes the bottom box mirror whether
					// everything is checked, then refreshes rows and totals.
					cartFactory.checkShopAt(gPos, groupCb.isChecked());
					cartCheckAll.setChecked(cartFactory.isAllCheck());
					notifyDataSetChanged();
					calculateAll();
				}
			});
			gHolder.groupShopLayout.setOnClickListener(new OnlyClickListener() {
				@Override
				protected void onMyClickListener(View v) {
					Bundle b = new Bundle();
					String supId = cartFactory.getShopItemAt(groupPosition).getSupplierId();
					// A supplier id of "-1" opens nothing.
					if(!"-1".equals(supId)){
						b.putString("SupplierId",supId);
						doIntent(BrandActivity.class,b,false);
					}
				}
			});
			return convertView;
		}

		/**
		 * Inflates and binds a fresh row on every call without using convertView, so no state from
		 * another row carries over. Each listener captures this row's positions and acts on the
		 * product at them.
		 */
		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			View childView = LayoutInflater.from(mContext).inflate(R.layout.cart_child_item,null);
			ChildHolder dHolder = new ChildHolder(childView);
			dHolder.childCheck.setChecked(cartFactory.getShopProItemAt(groupPosition,childPosition).isChecked());
			GlideUtils.getGlideUtils().disPlaySize(mContext,dHolder.childProImg,cartFactory.getShopProItemAt(groupPosition,childPosition).getThumbnailsUrl(),R.dimen.x100);
			dHolder.childProName.setText(cartFactory.getShopProItemAt(groupPosition,childPosition).getName());
			dHolder.childProSizeValue.setText(cartFactory.getShopProItemAt(groupPosition,childPosition).getAttributes());
			dHolder.childCountValue.setText(String.valueOf(cartFactory.getShopProItemAt(groupPosition, childPosition).getQuantity()));
			PriceUtils.doubleToPrice(dHolder.childProSellPrice,cartFactory.getShopProItemAt(groupPosition,childPosition).getAdjustedPrice());
			// The adjusted price is the shown price and the totals use it too; the sell price is
			// drawn by doubleToPriceMiddleLine.
			PriceUtils.doubleToPriceMiddleLine(dHolder.childProMkPrice,cartFactory.getShopProItemAt(groupPosition,childPosition).getSellPrice());
			// the status view is hidden only for status 1
			switch (cartFactory.getShopProItemAt(groupPosition,childPosition).getStatus()){
				case 0:
					dHolder.childProStatesView.setVisibility(View.VISIBLE);
					break;
				case 1:
					dHolder.childProStatesView.setVisibility(View.GONE);
					break;
				case 2:
					dHolder.childProStatesView.setVisibility(View.VISIBLE);
					break;
				case 3:
					dHolder.childProStatesView.setVisibility(View.VISIBLE);
					break;
				case 4:
					dHolder.childProStatesView.setVisibility(View.VISIBLE);
					break;
			}
			dHolder.childProStatesTxt.setText(cartFactory.getShopProItemAt(groupPosition,childPosition).getStatusName());
			dHolder.childCheck.setOnClickListener(new OnlyClickListener() {
				@Override
				protected void onMyClickListener(View v) {
					CheckBox childCb = (CheckBox) v;
					cartFactory.checkProAt(groupPosition,childPosition,childCb.isChecked());
					cartCheckAll.setChecked(cartFactory.isAllCheck());
					notifyDataSetChanged();
					calculateAll();
				}
			});

			// Asks for one more unit, limited by stock. Example: quantity 5 and store 5 request 6,
			// which exceeds store, so only a stock toast shows and no request is sent; quantity 4
			// requests 5 through controlProNum.
			dHolder.childCountAdd.setOnClickListener(new OnlyClickListener() {
				@Override
				protected void onMyClickListener(View v) {
					int requestQuanty = cartFactory.getShopProItemAt(groupPosition, childPosition).getQuantity() + 1;
					long store = cartFactory.getShopProItemAt(groupPosition,childPosition).getStore();
					if(requestQuanty > cartFactory.getShopProItemAt(groupPosition,childPosition).getStore()){
						ToastUtils.showShortRelease(mContext,"当前库存仅有" + String.valueOf(store) +"件");
						requestQuanty = (int) store;
					}else{
						controlProNum(groupPosition,childPosition, requestQuanty);
					}
				}
			});

			// Asks for one fewer unit but never below one. Example: quantity 3 requests 2;
			// quantity 1 would request 0, so a toast shows and no request is sent.
			dHolder.childCountSub.setOnClickListener(new OnlyClickListener() {
				@Override
				protected void onMyClickListener(View v) {
					int requestQuanty = cartFactory.getShopProItemAt(groupPosition, childPosition).getQuantity() -1;
					if(requestQuanty > 0){
						controlProNum(groupPosition,childPosition, requestQuanty);
					}else{
						ToastUtils.showShortRelease(mContext,"至少买一件呀！");
					}
				}
			});

			dHolder.childProDelete.setOnClickListener(new OnlyClickListener() {
				@Override
				protected void onMyClickListener(View v) {
					delCartPro(groupPosition,childPosition);
				}
			});

			dHolder.childItemView.setOnClickListener(new OnlyClickListener() {
				@Override
				protected void onMyClickListener(View v) {
					Bundle b = new Bundle();
					b.putString("ProductId",cartFactory.getShopProItemAt(groupPosition,childPosition).getProductId());
					doIntent(DetialActivity.class,b,false);
				}
			});
			return childView;
		}

		/**
		 * The list itself never selects children; taps are handled by the row's own childItemView
		 * listener.
		 */
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
	}
}
