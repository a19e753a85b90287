/*
 * Shows one order's details from a MyOrderBeen passed in the Intent extras, with one inflated row
 * per ordered good added to layoutOrderMsg. The extras' index picks the mode in loadData. Mode 0
 * draws the order without row buttons, and 6 draws it with a review button on each row. Mode 5
 * first posts a return-records request; its reply (statusHandler message 1) fills orderStrList and
 * then draws the rows, each of which posts its own return-status request answered by message 0.
 * Tapping a row opens the good's page; a row button opens either the return screen or the review
 * screen.
 */
package zalvevel.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import zalvevel.BeenDao.OrderDao;
import zalvevel.application.BaseActivity;
import zalvevel.been.BackOrderBeen;
import zalvevel.been.MyOrderBeen;
import zalvevel.been.MyOrderItemBeen;
import zalvevel.utils.StringUtils;
import zalvevel.view.costomdialog.YouMengDialog;

/**
 * 处理订单的详细，需要获取当前更新的数据，然后在将数据显示到界面上
 */
public class OrderMsgActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvOrderMsgStatus, tvOrderMsgMoney, tvOrderMsgExpress,
			tvOrderMsgName, tvOrderMsgPhone, tvOrderMsgAddress,
			tvOrderMsgAdvice, tvOrderMsgPostWay;
	/**
	 * Points at the row button being built or, while a status reply is handled, at the row that
	 * reply belongs to; statusHandler writes only through this field.
	 */
	private Button buttonBackOrder;
	private LinearLayout layoutOrderMsg;// 用来添加购物的fram

	private YouMengDialog doSureDialog;

	private MyOrderItemBeen itemBeen;// 订单对应的商品
	private MyOrderBeen myOrderBeen;// 订单的详细信息

	private BitmapUtils bitmapUtils;
	private HttpUtils httpUtils;

	private Bundle extras;
	/**
	 * Mode read from the extras in loadData; 0, 4, 5 and 6 are acted on, and a missing key reads
	 * as 0.
	 */
	private int index = 0;

	/**
	 * Return records from the services reply, indexed in step with myOrderBeen.getGoods(); it
	 * stays null until statusHandler message 1 arrives, so only mode 5 reads it.
	 */
	private List<BackOrderBeen> orderStrList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_msg);
		extras = getIntent().getExtras();
		initCurrentView();
	}

	@Override
	protected void initCurrentView() {
		// 设置标题
		initTitle("订单详情");
		// 设置返回按钮
		initBackBtn();
		// 图片工具
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_images);
		// 网络请求工具
		httpUtils = new HttpUtils();
		// 订单状态
		tvOrderMsgStatus = (TextView) findViewById(R.id.tv_confirmorder_custom);
		// 金额
		tvOrderMsgMoney = (TextView) findViewById(R.id.tv_ordermsg_price);
		// 快递费
		tvOrderMsgExpress = (TextView) findViewById(R.id.tv_confirmorder_phone);
		// 收货人
		tvOrderMsgName = (TextView) findViewById(R.id.tv_ordermsg_name);
		// 收货电话
		tvOrderMsgPhone = (TextView) findViewById(R.id.tv_ordermsg_phone);
		// 收货地址
		tvOrderMsgAddress = (TextView) findViewById(R.id.tv_ordermsg_address);
		// 买家留言
		tvOrderMsgAdvice = (TextView) findViewById(R.id.tv_ordermsg_advice);
		// 待添加的订单lay
		layoutOrderMsg = (LinearLayout) findViewById(R.id.layout_ordermsg);
		// 物流模式
		tvOrderMsgPostWay = (TextView) findViewById(R.id.tv_ordermsg_postways);
		super.initCurrentView();
	}

	@Override
	protected void loadData() {
		index = extras.getInt("index");
		switch (index) {
		// 订单
		case 0:
			myOrderBeen = (MyOrderBeen) extras.getSerializable("ordermsg");
			setDataOrderItem(false);
			break;
		// 商品购买
		case 4:
			itemBeen = (MyOrderItemBeen) extras.getSerializable("ordermsg");
			break;
		// 退货详情
		case 5:
			myOrderBeen = (MyOrderBeen) extras.getSerializable("ordermsg");
			// Rows are not drawn here: giveBackOrder's reply comes later as statusHandler message
			// 1, which loads orderStrList before calling setDataOrderItem(true).
			giveBackOrder();
			break;
		case 6:
			// 待评价的订单
			myOrderBeen = (MyOrderBeen) extras.getSerializable("commOrder");
			setDataOrderItem(true);
			break;

		default:
			break;
		}

	}

	/**
	 * 处理退换货
	 */
	private void giveBackOrder() {
		// Type "1" with the order number and id requests the return records; what 1 routes the
		// reply to the list-loading case of statusHandler.
		Map<String, String> backPraams = new HashMap<String, String>();
		backPraams.put("type", "1");
		backPraams.put("orderNo", myOrderBeen.getOrder_no());
		backPraams.put("orderId", myOrderBeen.getId());
		postRequestMethod(httpUtils, "services.aspx",
				backPraams, statusHandler, 1);

	}

	// 初始化订单明细
	private void setDataOrderItem(boolean isShow) {
		// 设置订单的状态
		tvOrderMsgStatus.setText(setGoodStatus(myOrderBeen.getStatus(),
				myOrderBeen.getExpress_status()));
		// 真实问钱
		tvOrderMsgMoney.setText(myOrderBeen.getReal_amount() + "");
		// 物流费用
		tvOrderMsgExpress.setText(myOrderBeen.getExpress_fee());
		// 收货人
		tvOrderMsgName.setText(myOrderBeen.getAccept_name());
		// 收货电话
		tvOrderMsgPhone.setText(myOrderBeen.getTelphone());
		// 收货地址
		tvOrderMsgAddress.setText(myOrderBeen.getAddress());
		// 买家留言
		if (StringUtils.isEmpty(myOrderBeen.getMessage())) {
			tvOrderMsgAdvice.setText("您没有留言哦！亲！");
		} else {
			tvOrderMsgAdvice.setText(myOrderBeen.getMessage());
		}

		// 物流方式
		if (StringUtils.isEmpty(myOrderBeen.getExpress_name())) {
			tvOrderMsgPostWay.setText("卖家包邮");
		} else {
			tvOrderMsgPostWay.setText(myOrderBeen.getExpress_name());
		}

		// 循环遍历购物列表，显示详细的信息
		for (int j = 0; j < myOrderBeen.getGoods().size(); j++) {

			View layout = LayoutInflater.from(this).inflate(
					R.layout.myorder_list_item_good, null);
			TextView tv_order_pro_name = (TextView) layout
					.findViewById(R.id.comm_order_name);
			TextView tv_order_sellprice = (TextView) layout
					.findViewById(R.id.comm_pro_g1);
			TextView tv_order_marketprice = (TextView) layout
					.findViewById(R.id.comm_pro_g2);
			TextView tv_add_time = (TextView) layout
					.findViewById(R.id.comm_pro_time);
			ImageView iv_order_pro_img = (ImageView) layout
					.findViewById(R.id.comm_order_img);
			// The field is overwritten on every pass; each status request restores its own row's
			// button before the status reply handler updates it.
			buttonBackOrder = (Button) layout.findViewById(R.id.bt_back_order);

			// With isShow false (mode 0) the button is hidden. With true, mode 6 makes it a review
			// button at once, while mode 5 leaves its final look to the status reply.
			if (isShow) {
				// The row position is stored on the button so onClick can find the same good and
				// the same return record.
				buttonBackOrder.setTag(j);// 获取商品的位置
				if (index == 6) {
					buttonBackOrder.setText("评价");
					buttonBackOrder.setVisibility(View.VISIBLE);
					buttonBackOrder.setOnClickListener(this);
				} else {

					getBackOrderStatus(j); // 获取商品的退货状态
				}

			} else {

				buttonBackOrder.setVisibility(View.GONE);
			}

			tv_order_pro_name.setText(myOrderBeen.getGoods()
					.get(j).getGoods_title());

			tv_order_sellprice.setText(myOrderBeen
					.getGoods().get(j).getReal_prices() + "");
			tv_order_marketprice.setText(myOrderBeen
					.getGoods().get(j).getGoods_price() + "");
			// 设置市场价格的删除线
			tv_order_marketprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			// time
			if (index == 5) {
				tv_add_time.setText("规格:" + orderStrList.get(j).getQuantity()
						+ "件," + orderStrList.get(j).getYanSe() + ","
						+ orderStrList.get(j).getChiCun());
			} else {
				tv_add_time.setText(myOrderBeen.getAdd_time());
			}

			// Only the first image URL is used, so each good needs a non-empty getImgUrls list;
			// failed loads fall back to the default image configured in initCurrentView.
			bitmapUtils.display(
					iv_order_pro_img,
					myOrderBeen.getGoods().get(j)
							.getImgUrls().get(0));
			// The goods id rides on the row's tag and is cast back to String in the listener, so
			// identical listeners work for every row.
			layout.setTag(myOrderBeen.getGoods().get(j)
					.getGoods_id());
			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(OrderMsgActivity.this,
							GoodMessageActivity.class);
					Bundle bundle = new Bundle();

					bundle.putString("id", (String) v.getTag());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			layoutOrderMsg.addView(layout);
		}
	}

	/**
	 * 根据订单的状态显示文字
	 * 
	 * @param status
	 * @param expressStatus
	 */
	private String setGoodStatus(String status, String expressStatus) {
		// Maps status codes to labels: "1" unfinished, "3" complete, "4" cancelled. For "2" the
		// express status splits the case, so ("2","1") gives 商家准备货源 and ("2","0") gives 商家已发货. Any
		// other status yields an empty string.
		String text = "";
		if ("1".equals(status)) {
			text = "未完成订单";
		} else if ("2".equals(status)) {
			if ("1".equals(expressStatus)) {
				text = "商家准备货源";
			} else {
				text = "商家已发货";
			}
		} else if ("3".equals(status)) {
			text = "交易完成";
		} else if ("4".equals(status)) {
			text = "订单已取消";
		}
		return text;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 退货或评论商品
		case R.id.bt_back_order:
			// The tag is the row position set in setDataOrderItem.
			int pos = (Integer) v.getTag();
			// Outside mode 6 the button starts a return: the return record at that position and
			// the whole order go to BackOrderActivity, and this screen closes.
			if (index != 6) {
				Intent intent = new Intent(this, BackOrderActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("orderStr", orderStrList.get(pos));
				bundle.putSerializable("orderMsg", myOrderBeen);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			} else {
				// finish only schedules the close, so the review screen below still starts with
				// the chosen good.
				finish();
				// 跳转到评价页面
				Intent intent = new Intent(this, UserCommActivity.class);
				Bundle bundle = new Bundle();

				bundle.putSerializable("commOrder", (Serializable) myOrderBeen.getGoods()
						.get(pos));
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	/** 显示提示框 */
	private void initDialog(String msg) {
		// Builds a one-button notice: setButtonGone hides the first button, and the second only
		// closes the dialog.
		doSureDialog = new YouMengDialog(this);
		doSureDialog.setTitle("系统提示：");
		doSureDialog.setMessage(msg);
		doSureDialog.setButtonGone();
		doSureDialog.setButton2("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doSureDialog.dismiss();
			}
		});
		doSureDialog.show();
	}

	/**
	 * 用来获取退货的状态
	 */
	private void getBackOrderStatus(int pos) {
		Map<String, String> statusMap = new HashMap<String, String>();
		// Type "3" asks for the return status of one good, identified by the record's goods-info
		// id and order number at the same position.
		statusMap.put("type", "3");
		statusMap.put("goodsInfoId", orderStrList.get(pos).getGoodsInfoId());
		statusMap.put("orderNo", orderStrList.get(pos).getOrder_no());
		final Button rowButton = buttonBackOrder;
		// Each request gets its own Handler so its reply can be tied to the row that sent it;
		// statusHandler itself holds no row information.
		Handler rowHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				buttonBackOrder = rowButton;
				statusHandler.handleMessage(msg);
			}
		};
		// The reply arrives as what 0 on rowHandler, which hands it to statusHandler's status
		// case.
		postRequestMethod(httpUtils, "services.aspx",
				statusMap, rowHandler, 0, pos);
		showLog("paramsgood===", myOrderBeen.getGoods().get(
				pos).getGoods_id() + myOrderBeen.getOrder_no());
		showLog("paramsgood",
				orderStrList.get(pos).getGoods_id() + "==godis=="
						+ orderStrList.get(pos).getGoodsInfoId()
						+ "==gooinfo==" + orderStrList.get(pos).getOrder_no());

	}

	/**
	 * 获取退货的状态
	 */
	private Handler statusHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {

			// Case 0 answers one row's status request and expects buttonBackOrder to already point
			// at that row, as set by rowHandler; case 1 answers giveBackOrder.
			switch (msg.what) {
			case 0:
				try {
					String statusStr = (String) msg.obj;
					showLog("statusstrign", statusStr);
					JSONObject object = new JSONObject(statusStr);
					if ("200".equals(object.optString("code"))) {

						// An empty status means no return has started, so the button stays active
						// and opens the return flow. Any other status is written onto the button,
						// which is then made unclickable and given a gray background.
						if (StringUtils.isEmpty(object.optString("status"))) {
							buttonBackOrder.setVisibility(View.VISIBLE);
							buttonBackOrder.setOnClickListener(OrderMsgActivity.this);
						} else {
							buttonBackOrder.setVisibility(View.VISIBLE);
							buttonBackOrder.setText(object.optString("status"));
							buttonBackOrder.setClickable(false);
							buttonBackOrder
									.setBackgroundResource(R.drawable.gray_round_bg);
						}

					} else {
						// On a non-200 code the row's button keeps whatever state it was inflated
						// with.
						showToast("系统繁忙，请稍后重试！");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// 获取退换货
			case 1:
				String backStr = (String) msg.obj;
				// orderStrList must be assigned before setDataOrderItem, which reads it for every
				// row in mode 5.
				orderStrList = OrderDao.getBackOrderMsg(backStr);
				setDataOrderItem(true);
				break;

			default:
				break;
			}

		};
	};

}
