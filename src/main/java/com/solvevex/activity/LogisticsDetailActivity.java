/*
 * Shows the tracking page for one shipment: it reads a tracking number and order code from the
 * launching intent, then requests a recommended-product list and the shipment's tracking trail
 * side by side. Network results become Messages on mHandler, whose what codes 1, 2 and 3 fill the
 * recommendation grid, the trail list, and the number and carrier-name labels. The steps are
 * chained: a successful trail lookup stores the carrier type in facName and, through message 2,
 * starts the carrier-list lookup that is matched against it. The loading view stays up until the
 * trail or carrier step finishes, and tapping a grid item opens product detail for that item.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.LogisticsMsgAdapter;
import com.solvevex.adapter.LogisticsTuiJianAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.LogisticsDetailBean;
import com.solvevex.bean.LogisticsDetailTuiJianBean;
import com.solvevex.fragment.order.ExpressAdapter;
import com.solvevex.fragment.order.ExpressAsynTask;
import com.solvevex.fragment.order.ExpressFactoryBean;
import com.solvevex.fragment.order.ExpressStateBean;
import com.solvevex.widget.MyGridView;
import com.solvevex.widget.MyListView;

import java.util.HashMap;
import java.util.Map;

/*
    物流详细详细信息
 */
public class LogisticsDetailActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "LogisticsDetailActivity";
    private ImageView iv_tbb_back,imageView3;
    private TextView tv_tbb_title,tv_deliverer,tv_orderID;
    private MyListView listview_logistics;
    private MyGridView gridview_logistics;
    private Gson gson;
    /**
     * Both are set only when the launching intent carries a non-empty mailNo; otherwise they stay
     * null.
     */
    private String mailNo,mOrderCode;
    /**
     * Holds the last parsed recommendation response; the grid click handler indexes into its
     * product list, so positions line up with the adapter built from this same bean in message 1.
     */
    private LogisticsDetailTuiJianBean bean_tuijian;
    /**
     * Carrier type code taken from a successful trail lookup; the carrier-list step compares each
     * entry's type against it, ignoring case.
     */
    private String  facName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logisticsdetail);
        Intent intent = getIntent();
        // mOrderCode is read only inside this check, so an intent with an empty mailNo leaves both
        // fields null.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("mailNo"))) {
            mailNo = intent.getStringExtra("mailNo");//快递单号
            mOrderCode = intent.getStringExtra("mOrderCode");
            Log.i(TAG,"订单号===="+mOrderCode+"===物流单号==="+mailNo);
        }
        // gson has to exist before loadData runs, because the callbacks and handler cases it
        // starts parse their responses with it.
        gson = new Gson();
        loadData();
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("查看物流");
        listview_logistics = (MyListView)findViewById(R.id.listview_logistics);
        listview_logistics.setFocusable(false);
        gridview_logistics = (MyGridView)findViewById(R.id.gridview_logistics);
        gridview_logistics.setFocusable(false);
        tv_deliverer = (TextView)findViewById(R.id.tv_deliverer);
        tv_orderID = (TextView)findViewById(R.id.tv_orderID);
        gridview_logistics = (MyGridView)findViewById(R.id.gridview_logistics);
        imageView3=(ImageView)findViewById(R.id.imageView3);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes messages still queued on mHandler, so pending UI updates are dropped once the
        // activity stops; messages sent after this point are still delivered.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        gridview_logistics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                // The click position maps straight into bean_tuijian's product list, and the id is
                // turned into a String by concatenation before being passed on.
                b.putString("ProductId", ""+bean_tuijian.getData().getProlist().get(position).getProductId());
                doIntent(b, DetialActivity.class);
            }
        });
    }

    @Override
    protected void loadData() {
        showLoadingView();
        //获取推荐商品数据
        RequestParams params = new RequestParams();
        // Requests the first page of up to 10 recommended products; the trailing 1 passed to
        // postMethod is the message code that case 1 of mHandler handles.
        params.addBodyParameter("action","4014");
        params.addBodyParameter("PageIndex","1");
        params.addBodyParameter("PageSize","10");
        postMethod(YmyConfig.getSignUri("api/Product/Product"), params, mHandler, 1);
        // This runs alongside the recommendation request. The loading view is dismissed when the
        // tracking or carrier lookup ends, not by this request.
        getExpressTask(1,mailNo);//获取物流详情

    }

    // action 1: 查询物流轨迹；action 2: 查询物流公司列表
    private void getExpressTask(final int action,String number) {
        // Both actions share the same host, Authorization header and listener shape; action 1
        // queries the trail with the given number, action 2 ignores the number and sends an empty
        // query map, and any other action value sends nothing.
        ExpressAsynTask expressAsynTask = new ExpressAsynTask();
        final String host = "http://jisukdcx.market.alicloudapi.com";
        final String path = "/express/query";
        final String pathFactory = "/express/type";
        final String appcode = "YOUR_APPCODE";
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "APPCODE " + appcode);
        Map<String, String> querys = new HashMap<String, String>();
        querys.put("number", number);
        querys.put("type","auto");

        if (action == 1){
            expressAsynTask.downloadData(host, path, headers, querys, new ExpressAsynTask.OnDataDownloadListener() {
                @Override
                public void onDataDownload(String result) {
                    //获取物流数据
                    if (TextUtils.isEmpty(result) || "null".equals(result)) {
                        Toast.makeText(LogisticsDetailActivity.this, "暂无物流信息",Toast.LENGTH_SHORT).show();
                        dissMissLoadingView();
                    }else{
                        ExpressStateBean expressState = gson.fromJson(result, ExpressStateBean.class);
                        // Only status "0" counts as success. Any other status shows nothing, and
                        // only dismisses the loading view.
                        if (expressState.getStatus().equals("0")){//物流跟踪情况
                            // facName is stored before message 2 is sent, because handling message
                            // 2 starts the carrier lookup that reads it.
                            facName = expressState.getResult().getType();
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = expressState;
                            mHandler.sendMessage(msg);
                        }else{
                            dissMissLoadingView();
                        }
                    }
                }
            });

        }else if(action==2){
            // The carrier-list query sends no parameters; matching against facName happens locally
            // in the callback.
            Map<String, String> queryFactory = new HashMap<String, String>();
            expressAsynTask.downloadData(host, pathFactory, headers, queryFactory, new ExpressAsynTask.OnDataDownloadListener() {
                @Override
                public void onDataDownload(String result) {
                    //获取物流公司数据
                    boolean matched = false;
                    if (TextUtils.isEmpty(result) || "null".equals(result)) {
                        Toast.makeText(LogisticsDetailActivity.this, "暂无物流公司信息",Toast.LENGTH_SHORT).show();
                    }else{
                        ExpressFactoryBean expressFactory = gson.fromJson(result, ExpressFactoryBean.class);
                        if (expressFactory.getStatus().equals("0")){//物流公司列表
                            // With an empty facName nothing can match, so matched stays false and
                            // the loading view is closed below.
                            if (!TextUtils.isEmpty(facName)){
                                for (ExpressFactoryBean.ResultBean item : expressFactory.getResult()) {
                                    // Every entry whose type equals facName ignoring case sends
                                    // its own message 3; with facName "abc", entries "ABC" and
                                    // "abc" would both update the labels, the later one last.
                                    if (item.getType().equalsIgnoreCase(facName)){
                                        matched = true;
                                        Message facmsg = new Message();
                                        facmsg.what = 3;
                                        facmsg.obj = item;
                                        mHandler.sendMessage(facmsg);
                                    }
                                }
                            }
                        }else{
                            Toast.makeText(LogisticsDetailActivity.this, "暂无物流公司信息",Toast.LENGTH_SHORT).show();
                        }
                    }
                    // When a match was sent, message 3 closes the loading view instead, so it is
                    // closed here only when no message 3 was sent.
                    if (!matched) {
                        dissMissLoadingView();
                    }
                }
            });

        }

    }


    /*
* 接口地址:api/Express/GetExpressInfoByCourierNumber
* 请求类型:GET
* 参数说明：
* mailNo：快递单号
* OrderCode:订单号
* */
    private void setLogistics() {//物流详情路由
        String PATH_LOGISTICS = YmyConfig.getSignUri("api/Express/GetExpressInfoByCourierNumber");
        HttpUtils httpUtils = new HttpUtils();
        // mailNo and mOrderCode are appended to the signed URI as raw text after '&', with no URL
        // encoding.
        httpUtils.send(HttpRequest.HttpMethod.GET, PATH_LOGISTICS + "&mailNo=" + mailNo + "&OrderCode=" + mOrderCode, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String _res = responseInfo.result;
                Log.i(TAG, "物流返回的数据=========" + _res);

                LogisticsDetailBean bean_logistics = gson.fromJson(_res, LogisticsDetailBean.class);
                // The loading view is closed for any response that parses to a bean, whatever its
                // status.
                if (bean_logistics != null){
                    dissMissLoadingView();
                    // Status 1 is the success case; any other value shows the no-information
                    // toast.
                    if (bean_logistics.getStatus() == 1){
                        String _staus = bean_logistics.getData().getExa().getStatus();
                        // An empty trail status and statuses "1" to "4" all fill the number,
                        // carrier name and trail list the same way, while "0" and "5" show the
                        // no-information toast and other values change nothing; for example "3"
                        // fills the views and "5" only shows the toast.
                        if (TextUtils.isEmpty(_staus)){
                            tv_deliverer.setText(bean_logistics.getData().getExa().getMailNo());//快递单号
                            tv_orderID.setText(bean_logistics.getData().getExa().getExpTextName());//快递公司名称
                            listview_logistics.setAdapter(new LogisticsMsgAdapter(LogisticsDetailActivity.this,bean_logistics));
                        }else{
                            switch (_staus){
                                case "0":
                                    Toast.makeText(LogisticsDetailActivity.this, "暂无物流信息", Toast.LENGTH_SHORT).show();
                                    break;
                                case "1":
                                    tv_deliverer.setText(bean_logistics.getData().getExa().getMailNo());//快递单号
                                    tv_orderID.setText(bean_logistics.getData().getExa().getExpTextName());//快递公司名称
                                    listview_logistics.setAdapter(new LogisticsMsgAdapter(LogisticsDetailActivity.this,bean_logistics));
                                    break;
                                case "2":
                                    tv_deliverer.setText(bean_logistics.getData().getExa().getMailNo());//快递单号
                                    tv_orderID.setText(bean_logistics.getData().getExa().getExpTextName());//快递公司名称
                                    listview_logistics.setAdapter(new LogisticsMsgAdapter(LogisticsDetailActivity.this,bean_logistics));
                                    break;
                                case "3":
                                    tv_deliverer.setText(bean_logistics.getData().getExa().getMailNo());//快递单号
                                    tv_orderID.setText(bean_logistics.getData().getExa().getExpTextName());//快递公司名称
                                    listview_logistics.setAdapter(new LogisticsMsgAdapter(LogisticsDetailActivity.this,bean_logistics));
                                    break;
                                case "4":
                                    tv_deliverer.setText(bean_logistics.getData().getExa().getMailNo());//快递单号
                                    tv_orderID.setText(bean_logistics.getData().getExa().getExpTextName());//快递公司名称
                                    listview_logistics.setAdapter(new LogisticsMsgAdapter(LogisticsDetailActivity.this,bean_logistics));
                                    break;
                                case "5":
                                    Toast.makeText(LogisticsDetailActivity.this, "暂无物流信息", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }else{
                       Toast.makeText(LogisticsDetailActivity.this, "暂无物流信息", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(LogisticsDetailActivity.this, "暂无物流信息", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(LogisticsDetailActivity.this, "获取物流信息失败，请稍后重试！", Toast.LENGTH_SHORT).show();
            }

        });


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

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the activity; the network results routed through it reach the views keyed by
     * msg.what.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //获取推荐商品数据
                    String _tuijian = (String) msg.obj;
                    // Case 1 expects msg.obj to be the raw response string; an empty product list
                    // leaves the grid without an adapter.
                    bean_tuijian = gson.fromJson(_tuijian, LogisticsDetailTuiJianBean.class);
                    if (bean_tuijian.getStatus() == 1) {
                        if (bean_tuijian.getData().getProlist().size() != 0)
                            gridview_logistics.setAdapter(new LogisticsTuiJianAdapter(LogisticsDetailActivity.this, bean_tuijian));
                    } else {
                        Toast.makeText(LogisticsDetailActivity.this, bean_tuijian.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    ExpressStateBean expressState = (ExpressStateBean) msg.obj;
                    // Case 2 shows the trail and then starts the carrier-list lookup, so the
                    // loading view stays up until that lookup ends.
                    listview_logistics.setAdapter(new ExpressAdapter(LogisticsDetailActivity.this, expressState.getResult().getList()));
                    getExpressTask(2,mailNo);
                    break;
                case 3:
                    ExpressFactoryBean.ResultBean facItem = (ExpressFactoryBean.ResultBean) msg.obj;
                    // tv_deliverer gets the carrier entry's number field and tv_orderID its name;
                    // this is the last step of the chain, so the loading view is closed here.
                    tv_deliverer.setText(facItem.getNumber());
                    tv_orderID.setText(facItem.getName());//快递公司名称
                    dissMissLoadingView();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tbb_back:// 返回
                finish();
                break;
            default:
                break;
        }
    }


}
