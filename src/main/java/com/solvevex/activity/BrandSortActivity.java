/*
 * Lists one shop category's products in a grid, paged by pulling up. onCreate reads the shop and
 * category ids and loadData requests the first page; each pull-up calls loadMoreData, which asks
 * for another page only while fewer items are held than the total reported with the first page.
 * Both go through requestPage with a message code, and the handler uses that code to decide
 * whether to replace or extend listnew, the list the adapter shows, and whether to roll pageIndex
 * back.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.BrandAllAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.BrandAllBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's products in one of its categories, opened from the category popup of BrandActivity
 * with the extras SupplierId, categoryId and categoryName. Same request as the shop's product list
 * (BrandAllFragment, action 4010) narrowed by CateId; pull up for the next page.
 */
public class BrandSortActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes handed to postMethod and echoed back as msg.what; they must differ from each
     * other and from 9, which the handler treats as a network failure.
     */
    private static final int FIRST_PAGE = 0;
    private static final int NEXT_PAGE = 33;

    private ImageView mIvTbbBack;
    private TextView mTvTbbTitle;
    private PullToRefreshGridView mGridView;
    private TextView mTvEmpty;

    private String mSupplierId;
    private String mCategoryId;
    /**
     * Page number sent as PageIndex: loadData resets it to 1, loadMoreData raises it before
     * asking, and the handler lowers it again when that page fails or comes back empty, so the
     * next pull-up asks for the same page.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Total item count taken from the first non-empty page; loadMoreData stops requesting once
     * listnew holds this many.
     */
    private int mCount;
    /**
     * The adapter is given this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<BrandAllBean.DataBean.ListnewBean> listnew = new ArrayList<>();
    private BrandAllAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mSupplierId = b.getString("SupplierId");
            mCategoryId = b.getString("categoryId");
        }
        setContentView(R.layout.activity_brand_sort);
        if (b != null) {
            mTvTbbTitle.setText(b.getString("categoryName"));
        }
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops replies still queued on the handler so they don't touch the grid after the screen
        // stops; a reply posted after this point is still delivered.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView() {
        mIvTbbBack = (ImageView) findViewById(R.id.iv_tbb_back);
        mTvTbbTitle = (TextView) findViewById(R.id.tv_tbb_title);
        mGridView = (PullToRefreshGridView) findViewById(R.id.gv_brand_sort_list);
        // Only pull-up is enabled, which is why onPullDownToRefresh is left empty.
        mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mTvEmpty = (TextView) findViewById(R.id.tv_brand_sort_empty);
        mAdapter = new BrandAllAdapter(this, listnew);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mIvTbbBack.setOnClickListener(this);
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadMoreData();
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BrandAllBean.DataBean.ListnewBean item = (BrandAllBean.DataBean.ListnewBean) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                // The product id is turned into a String with + "" so the extra is a string
                // whatever type getProductId returns.
                bundle.putString("ProductId", item.getProductId() + "");
                doIntent(bundle, DetialActivity.class);
            }
        });
    }

    @Override
    protected void loadData() {
        pageIndex = 1;
        requestPage(FIRST_PAGE);
    }

    @Override
    protected void reLoadData() {
        loadData();
    }

    @Override
    protected void loadMoreData() {
        // Example with pageSize 10 and a reported count of 25: after two pages the list holds 20,
        // so page 3 is requested; once it holds 25 the indicator is closed and the no-more toast
        // shown without any request.
        if (listnew.size() < mCount) {
            pageIndex++;
            requestPage(NEXT_PAGE);
        } else {
            mGridView.onRefreshComplete();
            showToast("没有更多数据");
        }
    }

    private void requestPage(int what) {
        RequestParams params = new RequestParams();
        // Action 4010 plus CateId narrows the shop's listing to this category; Type and rank are
        // fixed values, so the sort can't change from this screen.
        params.addBodyParameter("action", "4010");
        params.addBodyParameter("Supid", mSupplierId);
        params.addBodyParameter("CateId", mCategoryId);
        params.addBodyParameter("Type", "0");
        params.addBodyParameter("rank", "DESC");
        params.addBodyParameter("PageSize", "" + pageSize);
        params.addBodyParameter("PageIndex", "" + pageIndex);
        postMethod(YmyConfig.getSignUri("api/Product/Product"), params, mHandler, BrandAllBean.class, what);
    }

    @Override
    protected Object parseData(String data) {
        return null;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FIRST_PAGE:
                case NEXT_PAGE:
                    // Closes the pull-up indicator before any early break, so it doesn't stay
                    // spinning.
                    mGridView.onRefreshComplete();
                    BrandAllBean bean = (BrandAllBean) msg.obj;
                    // A failed or missing next page undoes the increment made in loadMoreData; a
                    // first page needs no undo because pageIndex is already 1.
                    if (msg.what == NEXT_PAGE && (bean == null || bean.getStatus() != 1)) {
                        pageIndex--;
                    }
                    // A null reply leaves the list as it was, even for a first page.
                    if (bean == null) {
                        break;
                    }
                    if (bean.getStatus() != 1) {
                        showToast(bean.getMsg());
                        break;
                    }
                    List<BrandAllBean.DataBean.ListnewBean> page = bean.getData() == null ? null : bean.getData().getListnew();
                    // A successful first page clears the list even when it brings no items, so the
                    // empty view appears.
                    if (msg.what == FIRST_PAGE) {
                        listnew.clear();
                    }
                    if (page != null && page.size() != 0) {
                        if (msg.what == FIRST_PAGE) {
                            mCount = bean.getData().getCount();
                        }
                        listnew.addAll(page);
                    } else if (msg.what == NEXT_PAGE) {
                        pageIndex--;
                        showToast("暂没有新数据");
                    }
                    mAdapter.notifyDataSetChanged();
                    mTvEmpty.setVisibility(listnew.isEmpty() ? View.VISIBLE : View.GONE);
                    break;
                case 9:
                    mGridView.onRefreshComplete();
                    // Keeps pageIndex at 1 or more; after a first-page failure it is already 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    showToast("网络错误，请稍后重试！");
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tbb_back:
                finish();
                break;
        }
    }
}
