/*
 * Shown after a payment. It reads an order code from the Intent extras, asks the shopping-cart
 * gateway for recommended products (action 18007 with an empty data object) and lists them in a
 * grid whose items open the product detail screen. The top bar's left item closes the screen, and
 * the order-detail link opens the order list on the tab stored in Global.TYPE_ORDER. Responses
 * reach the handler under code 0 as raw JSON, since parseData returns the string unchanged. On
 * destroy a sticky EventBus event carrying 5 is posted.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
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

@SuppressWarnings("all")
public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    private Gson gson;
    private BitmapUtils bpUtils;
    private LayoutInflater layoutInflater;
    /**
     * Kept as a field because the grid's item click listener looks up the product id by position
     * in the same list the adapter shows.
     */
    private List<CartInfo.CartEmptyData> emptyList;
    private MyGridView payGridview;
    private String orderCode;            //订单号

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The body is parsed twice: first into YmyStatesBean only to check the status
                    // string, then into CartInfo for the product list, but only when the status is
                    // "1".
                    String res = (String) msg.obj;
                    YmyStatesBean cartState = gson.fromJson(res, YmyStatesBean.class);
                    if ("1".equals(cartState.getStatus())) {
                        CartInfo cartInfo = gson.fromJson(res, CartInfo.class);
                        emptyList = cartInfo.getData().getRecommendProducts();
                        PostProAdapter emptyCartAdapter = new PostProAdapter(layoutInflater, bpUtils, emptyList);
                        payGridview.setAdapter(emptyCartAdapter);
                        payGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent_detila = new Intent();
                                Bundle bundle = new Bundle();
                                // The clicked product's id goes to DetialActivity under the key
                                // "ProductId".
                                bundle.putString("ProductId", emptyList.get(position).getProductId());
                                intent_detila.putExtras(bundle);
                                intent_detila.setClass(PayResultActivity.this, DetialActivity.class);
                                startActivity(intent_detila);
                            }
                        });

                    } else {
                        // On any other status the raw status value itself is shown as the toast
                        // text.
                        Toast.makeText(PayResultActivity.this, cartState.getStatus(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // Extras may be missing, in which case orderCode stays null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            orderCode = b.getString("orderCode");
        }
    }

    @Override
    protected void initView() {
        gson = new Gson();
        bpUtils = new BitmapUtils(this);
        layoutInflater = getLayoutInflater();
        payGridview = (MyGridView) findViewById(R.id.cart_emtpy_gridview);
        TopActionBar topActionBar = (TopActionBar) findViewById(R.id.pay_result_topbar);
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
        TextView orderdetial = (TextView) findViewById(R.id.pay_result_orderdetial);
        orderdetial.setOnClickListener(this);
        // loadData starts only after gson, bpUtils, layoutInflater and payGridview are set,
        // because the handler needs all of them when the response arrives.
        loadData();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Queued responses are dropped when the screen stops, so the grid is not filled after it
        // leaves the foreground.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadData() {
        SectionUtils sectionUtils = new SectionUtils(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "18007");
        params.addBodyParameter("userName", sectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", sectionUtils.getGuid());
        params.addBodyParameter("data", "{}");
        postMethod(YmyConfig.getSignUri("api/ShoppingCarts/ShoppingCartGateWay"), params, handler, 0);
    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String json) {
        return json;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_result_orderdetial:
                openOrderPage(Constant.ORDER_DFH);
                showToast("查看订单详情");
                break;
        }

    }

    /**
     * The tab type goes through the static Global.TYPE_ORDER instead of the Intent, so it is set
     * before OrderActivity is started.
     */
    private void openOrderPage(int type) {
        Global.TYPE_ORDER = type;
        doIntent(OrderActivity.class);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sticky, so a subscriber that registers later still receives the value 5.
        EventBus.getDefault().postSticky(5);
    }
}
