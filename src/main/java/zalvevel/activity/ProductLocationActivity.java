/*
 * Shows shipping details for one order passed in the intent extras under "location". The first
 * item's image, the signed-for or in-transit status, the express number and company, and the total
 * quantity come straight from that object. loadData then posts type 4 with the order and user ids
 * to services.aspx, and postHandler turns the reply into PostStatusBeen entries for lvPostStatus.
 * The loading view is shown before the request and dismissed once the reply is handled, whether or
 * not any entries were parsed.
 */
package zalvevel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zalvevel.BeenDao.OrderDao;
import zalvevel.adapter.PostStatusAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.been.MyOrderBeen;
import zalvevel.been.PostStatusBeen;

public class ProductLocationActivity extends BaseActivity {
    private ImageView proImg;
    private TextView proName;
    private TextView proNum,expressNo,expressFactory;
    private BitmapUtils bitmapUtils;
    private MyOrderBeen orderMsg;
    private HttpUtils httpUtils;
    private ListView lvPostStatus;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_local);
        // Expects the starting intent to carry a serialized MyOrderBeen under "location".
        orderMsg = (MyOrderBeen) getIntent().getExtras().getSerializable(
                "location");
        initCurrentView();
    }

    @Override
    protected void initCurrentView() {

        initBackBtn();
        initTitle("物流详情");
        httpUtils = new HttpUtils();
        bitmapUtils = new BitmapUtils(this);
        proImg = (ImageView) findViewById(R.id.iv_localtion_img);
        proNum = (TextView) findViewById(R.id.tv_location_num);
        proName = (TextView) findViewById(R.id.tv_pro_name);
        expressNo = (TextView) findViewById(R.id.tv_post_num);
        expressFactory = (TextView) findViewById(R.id.tv_post_factory);
        lvPostStatus = (ListView) findViewById(R.id.lv_post_status);
        initLoadingView();
        // Base-class setup runs after the loading view and all view fields are ready.
        super.initCurrentView();
    }

    @Override
    protected void loadData() {
        showLoadingView();
        // Uses the first image of the first item in the order.
        bitmapUtils.display(proImg, orderMsg.getGoods().get(0).getImgUrls().get(0));
        // Status "3" is shown as signed for; every other status value reads as in transit.
        if ("3".equals(orderMsg.getStatus())) {
            proName.setText("已签收");
        } else {
            proName.setText("运送中");
        }
        expressNo.setText(orderMsg.getExpress_no());
        expressFactory.setText(orderMsg.getExpress_name());
        proNum.setText(orderMsg.getQuantity_all());
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "4");
        params.put("orderId", orderMsg.getId());
        params.put("userId", orderMsg.getUser_id());
        // Case 0 in postHandler reads the reply text from msg.obj; the 0 passed here is the same
        // message code.
        postRequestMethod(httpUtils, "services.aspx", params,
                postHandler, 0);
    }
    private Handler postHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                String postResult = (String) msg.obj;
                // A null list from OrderDao means there are no entries. Otherwise the list is
                // reversed before display, so entries [A, B, C] show as C, B, A.
                List<PostStatusBeen>     beenList = OrderDao.getPostStatus(postResult);
                if (beenList != null) {
                    Collections.reverse(beenList);
                    PostStatusAdapter adapter = new PostStatusAdapter(ProductLocationActivity.this, beenList);
                    lvPostStatus.setAdapter(adapter);
                }else{
                    // When the list is null, the empty text view becomes the list's empty view and
                    // a no-logistics toast is shown.
                    TextView emptyText = (TextView) findViewById(R.id.location_empty);
                    lvPostStatus.setEmptyView(emptyText);
                    showToast("暂无物流信息！");
                }
                // Runs in both branches, so the loading view does not stay up after a case 0
                // reply.
                dismissLoadingView();
                break;
            default:
                break;
            }
        }
    };
}
