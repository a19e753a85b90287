/*
 * Shows a brand's product grid that starts from the product list the host BrandActivity already
 * holds and grows by pull-up paging. onCreateView inflates the layout, calls setContent and then
 * loadData, which copies the activity's list into infoList and binds it through setAdapter.
 * Pulling up calls loadMoreData, which posts a paged request with code 33. mHandler receives the
 * parsed BrandAllBean, turns each entry into an InfoListBean, appends it to infoList and refreshes
 * the adapter. infoList, pageIndex and the adapter are shared across these steps, and tapping a
 * cell opens DetialActivity for that product.
 */
package com.solvevex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.BrandActivity;
import com.solvevex.activity.DetialActivity;
import com.solvevex.adapter.BrandHomeItemAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.BrandAllBean;
import com.solvevex.bean.BrandHomeBean;
import com.solvevex.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌详情首页列表的Fragment
 */
public class BrandHomeFragment extends BaseFragment {

    private PullToRefreshGridView mLv_brandhome;
    private BrandHomeItemAdapter mBrandHomeItemAdapter;
    /**
     * The adapter is built on this same list, so items appended here appear after
     * notifyDataSetChanged without rebinding.
     */
    private List<BrandHomeBean.DataBean.InfoListBean> infoList = new ArrayList<>();//存放商品列表的集合
    /**
     * Starts at 1, so the first load-more asks for page 2; the network-error branch in mHandler
     * steps it back by one.
     */
    private int pageIndex = 1;//页数
    private int pageSize = 10;//每页条数
    private String type = "0";//筛选的类型
    private String rank = "DESC";//排序方法:升序，降序

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brandhome, container, false);
        // A new view is inflated each time, so the old adapter is dropped here; otherwise
        // setAdapter would only notify an adapter attached to the previous grid, and the new grid
        // would stay empty.
        mBrandHomeItemAdapter = null;
        //设置内容视图
        setContent();
        //请求数据
        loadData();
        return rootView;
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {

        // Creates and attaches the adapter on first use and afterwards only notifies it, because
        // it already holds infoList.
        if (mBrandHomeItemAdapter == null) {
            mBrandHomeItemAdapter = new BrandHomeItemAdapter(getActivity(), infoList);
            mLv_brandhome.setAdapter(mBrandHomeItemAdapter);
        } else {
            mBrandHomeItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {

        //绑定gridView
        mLv_brandhome = (PullToRefreshGridView) findViewById(R.id.gridview_brandConment);
        // Only pull-up is enabled, so onPullUpToRefresh is the callback that fires and
        // onPullDownToRefresh stays empty.
        mLv_brandhome.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    /**
     * Fragment停止时清空消息队列
     */
    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadData() {

        //展示BrandActivity中已经获取的数据
        infoList.clear();
        // infoList is cleared first so a recreated view does not show the activity's items twice;
        // the cast requires the host to be BrandActivity, and any other host throws
        // ClassCastException.
        BrandActivity activity = (BrandActivity) getActivity();
        // When the activity has no items yet, nothing is bound and the grid stays without an
        // adapter.
        if (activity.getInfoList().size() != 0) {
            infoList.addAll(activity.getInfoList());
            setAdapter();
        }
    }

    @Override
    protected void setListener() {

        mLv_brandhome.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

                loadMoreData();
            }
        });

        //设置gridView的item的点击事件
        mLv_brandhome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //获取当前item对应的对象
                BrandHomeBean.DataBean.InfoListBean infoListBean = (BrandHomeBean.DataBean.InfoListBean) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The id is sent as a string, built by concatenating it with an empty string.
                bundle.putString("ProductId", infoListBean.getProductId() + "");
                intent.putExtras(bundle);
                // If DetialActivity is already in the task, the activities above it are closed
                // rather than another copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(getActivity(), DetialActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 重新加载数据
     */
    @Override
    protected void reLoadData() {

    }

    /**
     * 加载更多数据
     */
    @Override
    protected void loadMoreData() {

        // The total list size is the test for more pages. With pageSize 10 and 10 items, pageIndex
        // goes from 1 to 2 and page 2 is requested. With 7 items no request is made and the pull
        // indicator is closed at once.
        if (infoList.size() >= pageSize) {
            pageIndex++;
            //请求数据
            getBrandInfo(pageSize, pageIndex, type, rank, 33);
        } else {
            mLv_brandhome.onRefreshComplete();
            showToast("没有更多数据");
        }
    }

    /**
     * 解析数据
     */
    @Override
    protected Object parseData(String json) {

        Gson gson = new Gson();
        return gson.fromJson(json, BrandAllBean.class);
    }

    /**
     * 获取品牌详细信息
     */
    private void getBrandInfo(int pageSize, int pageIndex, String type, String rank, int arg) {

        BrandActivity activity = (BrandActivity) getActivity();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "4012");
        params.addBodyParameter("Supid", activity.getSupid() + "");
        params.addBodyParameter("Type", type);
        params.addBodyParameter("rank", rank);
        params.addBodyParameter("PageSize", pageSize + "");
        params.addBodyParameter("PageIndex", pageIndex + "");
        // Posts to the signed product endpoint; the last argument, 33 from loadMoreData, is the
        // what value that mHandler's load-more branch matches.
        postMethod(YmyConfig.getSignUri("api/Product/Product"), params, mHandler, arg);
    }

    //消息处理
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // On a network failure, pageIndex is stepped back so the next pull-up asks for the
                // same page again, and the pull indicator is released.
                case 9:
                    dissMissLoadingView();
                    showToast("网络错误，请稍后重试！");
                    pageIndex--;
                    //结束上拉加载的刷新状态
                    mLv_brandhome.onRefreshComplete();
                    break;
                case 33:
                    //加载更多的数据
                    BrandAllBean brandAllbean = (BrandAllBean) msg.obj;

                    if (brandAllbean != null) {

                        //判断返回码
                        if (brandAllbean.getStatus() == 1) {

                            // getData() is read without a null check, so a status-1 reply must
                            // carry a data object.
                            List<BrandAllBean.DataBean.ListnewBean> listnew = brandAllbean.getData().getListnew();
                            if (listnew.size() != 0) {

                                //解析数据，为bean赋值
                                for (int i = 0; i < listnew.size(); i++) {
                                    //infolistBean 的实例，用来存放页面信息
                                    BrandHomeBean.DataBean.InfoListBean infoListBean = new BrandHomeBean.DataBean.InfoListBean();
                                    // Each ListnewBean is copied field by field into an
                                    // InfoListBean because infoList and the adapter use that type,
                                    // and the copy goes after the existing items.
                                    BrandAllBean.DataBean.ListnewBean listnewBean = listnew.get(i);

                                    infoListBean.setAddedDate(listnewBean.getAddedDate());
                                    infoListBean.setBuyCount(listnewBean.getBuyCount());
                                    infoListBean.setImageUrl(listnewBean.getImageUrl());
                                    infoListBean.setLowestSalePrice(listnewBean.getLowestSalePrice());
                                    infoListBean.setMarketPrice(listnewBean.getMarketPrice());
                                    infoListBean.setPhoneUrl(listnewBean.getPhoneUrl());
                                    infoListBean.setProductId(listnewBean.getProductId());
                                    infoListBean.setProductName(listnewBean.getProductName());
                                    infoListBean.setThumbnailUrl1(listnewBean.getThumbnailUrl1());
                                    infoListBean.setThumbnailUrl3(listnewBean.getThumbnailUrl3());

                                    infoList.add(infoListBean);
                                }
                                // infoList already held items before this request, so this
                                // normally just calls notifyDataSetChanged.
                                setAdapter();

                            } else {
                                showToast(getActivity(), "没有更多数据");
                            }

                        } else {
                            showToast(getActivity(), brandAllbean.getMsg());
                        }
                    } else {
                        showToast(getActivity(), "服务器修整获取数据失败！");
                    }
                    //加载更多之后回调一次
                    mLv_brandhome.onRefreshComplete();
                    break;
            }
        }
    };

}
