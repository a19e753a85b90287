/*
 * Shows the result of a payment made through the WeChat SDK, followed by a grid of recommended
 * products. onCreate builds the SDK API object and hands it the launching intent, and onNewIntent
 * does the same for later intents, so the SDK reports the result through onResp. There, errCode 0
 * reveals the result scroll view, while -1 or -2 opens the order page with Constant.ORDER_DFK and
 * closes this screen. Separately, loadData posts a request whose success callback passes the raw
 * body to handler as message 0, which fills the grid. The order-detail button sends message 1 one
 * second later to open the order page.
 */
package com.solvevex.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solvevex.activity.DetialActivity;
import com.solvevex.activity.OrderActivity;
import com.solvevex.adapter.PostProAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.CartInfo;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.fragment.order.Constant;
import com.solvevex.fragment.order.Global;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.MyGridView;
import com.solvevex.widget.TopActionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, View.OnClickListener {
    
    private static final String TAG = "WXPayEntryActivity";
    
    /**
     * Set once in onCreate; onNewIntent calls handleIntent on it, so it must exist before any new
     * intent arrives.
     */
    private IWXAPI api;
    private Gson gson;
    private BitmapUtils bpUtils;
    private MyGridView payGridview;
    /**
     * Filled in handler case 0 and read by the grid click listener by position, so it must be the
     * same list the adapter was built from.
     */
    private List<CartInfo.CartEmptyData> emptyList;
    private LayoutInflater layoutInflater;
    private ScrollView paySrcollView;
    private String orderCode;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        // Passes the intent that started the activity to the SDK, with this activity as handler,
        // so a payment result carried by that intent arrives in onResp.
        api.handleIntent(getIntent(), this);
        gson = new Gson();
        bpUtils = new BitmapUtils(this);
        layoutInflater = getLayoutInflater();
        payGridview = (MyGridView) findViewById(R.id.cart_emtpy_gridview);
        paySrcollView = (ScrollView) findViewById(R.id.wx_pay_result_scrollview);
        TextView orderdetial = (TextView) findViewById(R.id.pay_result_orderdetial);
        // Clicks on this text reach onClick, which delays message 1 instead of opening the order
        // page at once.
        orderdetial.setOnClickListener(this);
        //顶部导航栏
        TopActionBar topActionBar = (TopActionBar) findViewById(R.id.pay_result_topbar);
        // Only the left bar view is handled, and it just finishes; clicks with any other id fall
        // through the switch.
        topActionBar.setOnActionBarItemClickListener(new TopActionBar.OnTopActionBarItemClickListener() {
            @Override
            public void onItemViewClickListener(View v) {
                switch (v.getId()) {
                    case R.id.top_bar_left_view:
                        finish();
                        break;
                }
            }
        });
        //请求推荐商品展示数据
        loadData();
    }
    
    /**
     * 请求推荐商品展示数据
     */
    protected void loadData() {
        SectionUtils sectionUtils = new SectionUtils(this);
        RequestParams params = new RequestParams();
        // All five values go as POST body fields; data is the fixed string {}.
        params.addBodyParameter("action", "18007");
        params.addBodyParameter("userName", sectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", sectionUtils.getGuid());
        params.addBodyParameter("data", "{}");
        HttpUtils httpUtils = new HttpUtils();
        // The call returns at once, and the result arrives later in onSuccess or onFailure; the
        // URL is whatever YmyConfig.getSignUri builds from the cart gateway path.
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ShoppingCarts/ShoppingCartGateWay"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The raw body is forwarded as message 0, so parsing and view updates happen in
                // handleMessage.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = responseInfo.result;
                handler.sendMessage(msg);
            }
            
            @Override
            public void onFailure(HttpException e, String s) {
                // Only a toast is shown: the grid stays empty and nothing retries the request.
                Toast.makeText(WXPayEntryActivity.this, "加载失败...", Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    
    
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the activity, the main thread, and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String res = (String) msg.obj;
                    // The body is parsed twice, first as YmyStatesBean only to read its status.
                    // Only status "1" fills the grid; any other status, including null, drops the
                    // message without notice.
                    if ("1".equals(gson.fromJson(res, YmyStatesBean.class).getStatus())) {
                        // This second parse of the same string reads it as CartInfo. The
                        // recommended list is kept in the field so the click listener can index
                        // it.
                        emptyList = gson.fromJson(res, CartInfo.class).getData().getRecommendProducts();
                        PostProAdapter emptyCartAdapter = new PostProAdapter(layoutInflater, bpUtils, emptyList);
                        payGridview.setAdapter(emptyCartAdapter);
                        payGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                //告诉购物车详情跳转至哪一个界面
                                Intent intent_detila = new Intent();
                                //设置跳转后展示的数据
                                Bundle bundle = new Bundle();
                                // position indexes the same list the adapter shows; that item's
                                // product id goes to DetialActivity under the key "ProductId".
                                bundle.putString("ProductId", emptyList.get(position).getProductId());
                                intent_detila.putExtras(bundle);
                                intent_detila.setClass(WXPayEntryActivity.this, DetialActivity.class);
                                startActivity(intent_detila);
                            }
                        });
                    }
                    break;
                // Reached only through the delayed message that onClick sends.
                case 1:
                    //进入订单页面
                    openOrderPage(Constant.ORDER_DFH);
                    break;
                
            }
            
        }
    };
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent. handleIntent then lets a
        // result sent to an already open instance reach onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    
    @Override
    public void onReq(BaseReq req) {
    }
    
    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "onPayFinish, errCode = " + resp.errCode + resp.errStr);
        
        // 5: 微信支付响应
        if (resp.getType() == 5) {
            // Only errCode 0, -1 and -2 have branches; any other code, such as -3, leaves the
            // screen unchanged. For errCode -2, "支付失败..." is shown, the order page opens with
            // Constant.ORDER_DFK, and the activity finishes.
            switch (resp.errCode) {
                //支付成功
                case 0:
                    // Success only reveals the scroll view; no order page opens and the activity
                    // stays open.
                    paySrcollView.setVisibility(View.VISIBLE);
                    break;
                //取消、失败
                case -1:
                case -2:
                    Toast.makeText(this, "支付失败...", Toast.LENGTH_SHORT).show();
                    openOrderPage(Constant.ORDER_DFK);
                    // finish comes after startActivity, so the order page replaces this screen.
                    finish();
                    break;
            }
        }
    }
    
    /**
     * 跳转至订单页
     *
     * @param type
     */
    private void openOrderPage(int type) {
        // The order type travels through the static Global.TYPE_ORDER rather than an intent extra,
        // so it must be set before startActivity; a later call overwrites it.
        Global.TYPE_ORDER = type;
        Intent intent = new Intent(this, OrderActivity.class);
        startActivity(intent);
    }
    
    /**
     * 查看订单详情
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_result_orderdetial:
                // Waits 1000 ms before message 1 opens the order page; each click queues its own
                // message, so two clicks open it twice.
                handler.sendEmptyMessageDelayed(1, 1000);
                break;
        }
    }
    
    /**
     * 向注册了该事件的页面发送消息
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending message 1 so that the order page is not opened after this screen is
        // gone.
        handler.removeMessages(1);
        // Posts the Integer 5 as a sticky event, so subscribers receive it even if they register
        // after this call.
        EventBus.getDefault().postSticky(5);
    }
}
