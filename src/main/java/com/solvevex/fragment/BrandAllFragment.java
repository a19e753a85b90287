/*
 * Shows one supplier's products in a pull-up grid. Results can be filtered by keyword and sorted
 * by default order, sales or price, in either direction. loadData, reLoadData and loadMoreData all
 * go through getBrandAllInfo, each with its own request code. mHandler switches on those codes to
 * add to, replace or page the shared listnew list, which the adapter wraps. The sort buttons
 * change the shared type and rank fields and then call reLoadData. The two direction flags are
 * flipped only after a successful refresh.
 */
package com.solvevex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.BrandActivity;
import com.solvevex.activity.DetialActivity;
import com.solvevex.adapter.BrandAllAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.BrandAllBean;
import com.solvevex.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌内商品列表
 */
public class BrandAllFragment extends BaseFragment implements View.OnClickListener {
    private PullToRefreshGridView gv_brandall_list;
    private BrandActivity mActivity;
    /**
     * One-based page number sent to the server; it is raised by loadMoreData and set back by
     * reLoadData or a failed request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Total item count reported by the server; loadMoreData compares it with listnew's size to
     * decide whether another page exists.
     */
    private int mCount;
    private int mTotalPages;
    /**
     * Owned by this fragment and handed once to the adapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<BrandAllBean.DataBean.ListnewBean> listnew = new ArrayList<>();
    private BrandAllAdapter mBrandAllAdapter;
    private LinearLayout linearLayout5;
    private TextView sortAllLayout;
    private RelativeLayout sortSellLayout;
    private TextView sellSort;
    private ImageView redDesc;
    private ImageView grayAesc;
    private RelativeLayout sortPriceLayout;
    private TextView priceSort;
    private ImageView priceRedDesc;
    private ImageView priceGrayAesc;
    /**
     * Sort type sent to the server: "0" is set by the default button, "3" by the sales button and
     * "4" by the price button.
     */
    private String type="0";
    private String rank="DESC";
    /**
     * Direction to request on the next sales-sort tap: true means DESC. It flips after each
     * successful non-empty refresh sorted by sales.
     */
    private boolean sellSortD=true;
    private boolean priceSortD=true;
    private String keyWord;
    private String mSupplierId;
    private RelativeLayout mRlNoProduct;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brandall, container, false);
        setContent();
        Bundle b = getArguments();
        // With arguments, data loads only when both a keyword and a supplier id are given;
        // otherwise nothing is requested.
        if(b != null){
            keyWord = b.getString("keyWord");
            mSupplierId = b.getString("SupplierId");
            if(!TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(mSupplierId)){
                loadData();
            }

        }else{
            // Without arguments the host must be a BrandActivity, because the supplier id is read
            // from it.
            mActivity=(BrandActivity) getActivity();
            mSupplierId = mActivity.getSupid();
            loadData();
        }


        return rootView;
    }

    @Override
    protected void initView() {
        gv_brandall_list= (PullToRefreshGridView) rootView.findViewById(R.id.gv_brandall_list);
        // Only pulling from the end triggers a refresh, which is why onPullDownToRefresh below is
        // empty.
        gv_brandall_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        linearLayout5=((LinearLayout)findViewById(R.id.linearLayout5));
        sortAllLayout=((TextView)findViewById(R.id.sort_all_layout));
        sortAllLayout.setClickable(false);
        sortSellLayout=((RelativeLayout)findViewById(R.id.sort_sell_layout));
        sellSort=((TextView)findViewById(R.id.sell_sort));
        redDesc=((ImageView)findViewById(R.id.red_desc));
        grayAesc=((ImageView)findViewById(R.id.gray_aesc));
        sortPriceLayout=((RelativeLayout)findViewById(R.id.sort_price_layout));
        priceSort=((TextView)findViewById(R.id.price_sort));
        priceRedDesc=((ImageView)findViewById(R.id.price_red_desc));
        priceGrayAesc=((ImageView)findViewById(R.id.price_gray_aesc));
        mRlNoProduct=((RelativeLayout)findViewById(R.id.rl_noProduct));
        // Index 0 highlights the default-sort label as the starting choice; its click is disabled
        // above so it cannot reload the same sort.
        changeViewTextColor(0,sortAllLayout,sellSort,priceSort);


    }


    @Override
    public void onStop() {
        super.onStop();
        // Drops any responses still queued on mHandler, so they are not applied to this fragment's
        // views after it stops.
        mHandler.removeCallbacksAndMessages(null);
    }
    private void setBrandAllAdapter() {
        // The adapter is created once around listnew; after that, in-place changes to the list
        // only need a notify.
        if(mBrandAllAdapter==null) {
            mBrandAllAdapter = new BrandAllAdapter(getContext(), listnew);
            gv_brandall_list.setAdapter(mBrandAllAdapter);
        }else{
            mBrandAllAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadData() {
        // The list is cleared so that the code-0 response becomes the first and only content;
        // pageIndex is not reset here.
        listnew.clear();
        showLoadingView();
        getBrandAllInfo(pageSize,pageIndex,type,rank,0);

    }

    /**
     * The codes 0, 22 and 33 passed here from loadData, reLoadData and loadMoreData are the values
     * the handler's cases test. SelectCondition is sent only when a keyword is set.
     */
    private void getBrandAllInfo(int pageSize, int pageIndex, String type, String rank,int arg) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action","4010");
        params.addBodyParameter("Supid",mSupplierId);
        params.addBodyParameter("Type",type);
        params.addBodyParameter("rank",rank);
        if(!TextUtils.isEmpty(keyWord)){
            params.addBodyParameter("SelectCondition",keyWord);
        }
        params.addBodyParameter("PageSize",""+pageSize);
        params.addBodyParameter("PageIndex",""+pageIndex);
        postMethod(YmyConfig.getSignUri("api/Product/Product"), params, mHandler,new int[]{arg});
    }

    @Override
    protected void setListener() {
        sortAllLayout.setOnClickListener(this);
        sortSellLayout.setOnClickListener(this);
        sortPriceLayout.setOnClickListener(this);
        gv_brandall_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadMoreData();
            }
        });
        gv_brandall_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BrandAllBean.DataBean.ListnewBean infoListBean= (BrandAllBean.DataBean.ListnewBean) parent.getItemAtPosition(position);
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                bundle.putString("ProductId",infoListBean.getProductId()+"");
                intent.putExtras(bundle);
                // CLEAR_TOP makes an existing DetialActivity higher in the task come to the top
                // instead of another copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(getActivity(), DetialActivity.class);
                BrandAllFragment.this.startActivity(intent);
            }
        });

    }

    @Override
    protected void reLoadData() {
        pageIndex=1;
        // Goes back to page 1, and the list is replaced only once the code-22 response arrives, so
        // the old items stay visible until then.
        getBrandAllInfo(pageSize,pageIndex,type,rank,22);
    }

    @Override
    protected void loadMoreData() {
         // Example with mCount 25 and pageSize 10: sizes 10 and 20 request pages 2 and 3, and at
         // size 25 the refresh indicator closes with a toast.
         if(listnew.size()<mCount){
             pageIndex++;
             getBrandAllInfo(pageSize,pageIndex,type,rank,33);
         }else{
             gv_brandall_list.onRefreshComplete();
             showToast("没有更多数据");
         }
    }

    @Override
    protected BrandAllBean parseData(String  contsr) {
            Gson gson = new Gson();
        // A malformed body makes Gson throw rather than return null.
        return gson.fromJson(contsr, BrandAllBean.class);
    }
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    BrandAllBean bean = (BrandAllBean) msg.obj;
                    if (bean != null) {
                        if (bean.getStatus() == 1) {
                            // An empty first page shows the no-product layout and disables
                            // pulling, so loadMoreData can no longer be triggered.
                            if (bean.getData().getListnew().size() != 0) {
                                mCount = bean.getData().getCount();
                                mTotalPages = bean.getData().getTotalPages();
                                listnew.addAll(bean.getData().getListnew());
                                setBrandAllAdapter();
                            } else {
                                mRlNoProduct.setVisibility(View.VISIBLE);
                                gv_brandall_list.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        }else{
                            showToast(bean.getMsg());
                        }

                    }
                    dissMissLoadingView();
                    break;
                case 9:
                    dissMissLoadingView();
                    // Undoes loadMoreData's increment, so the next pull-up asks for the same page
                    // again; page 1 is never lowered.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    gv_brandall_list.onRefreshComplete();
                    showToast("网络错误，请稍后重试！");
                    break;
                case 22:
                    bean = (BrandAllBean) msg.obj;
                    if (bean != null) {
                        if (bean.getStatus() == 1) {
                            if (bean.getData().getListnew().size() != 0) {
                                // The direction flag flips only here, after a successful non-empty
                                // response. The next tap on the same button then requests the
                                // opposite order. Example: with sellSortD true, a tap sends DESC
                                // and success sets it to false, so the next tap sends ASC.
                                if(type.equals("3")){
                                    sellSortD=!sellSortD;
                                }else if(type.equals("4")){
                                    priceSortD=!priceSortD;
                                }
                                // Cleared only after a good response, so a failed re-sort keeps
                                // the old items on screen.
                                listnew.clear();
                                mCount = bean.getData().getCount();
                                mTotalPages = bean.getData().getTotalPages();
                                listnew.addAll(bean.getData().getListnew());
                                setBrandAllAdapter();
                            } else {
                                mRlNoProduct.setVisibility(View.VISIBLE);
                                gv_brandall_list.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        }else{
                            showToast(bean.getMsg());
                        }
                    }
                    dissMissLoadingView();
                    gv_brandall_list.onRefreshComplete();
                    break;
                case 33:
                    bean = (BrandAllBean) msg.obj;
                    if (bean != null) {
                        if (bean.getStatus() == 1) {
                            if (bean.getData().getListnew().size() != 0) {
                                // Appends without updating mCount; an empty page leaves the list
                                // as it was.
                                listnew.addAll(bean.getData().getListnew());
                                setBrandAllAdapter();
                            }else {
                                showToast("暂没有新数据");
                            }
                        }else{
                            showToast(bean.getMsg());
                        }
                    }
                    gv_brandall_list.onRefreshComplete();
                    break;

            }

        }

    };
    /**
     * Greys every label and then makes the one at position blue; position must be a valid index
     * into textViews.
     */
    private void changeViewTextColor(int position,TextView... textViews) {
        for (int i=0;i<textViews.length;i++){
            textViews[i].setTextColor(getResources().getColor(R.color.colorGrayFont));
        }
        textViews[position].setTextColor(getResources().getColor(R.color.colorBlue));
    }
    @Override
    protected void menuSelected(int position,View... views) {
        for (int i=0;i<views.length;i++){
            views[i].setSelected(false);
        }
        // Only the arrow at position stays selected; the callers pass the indices 0 and 1 for the
        // sales arrows and 2 and 3 for the price arrows.
        views[position].setSelected(true);
    }
    /**
     * view的点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sort_all_layout:
                // Resets type and clears all arrows; rank keeps the last chosen direction.
                setClickable(1);
                type="0";
                redDesc.setSelected(false);
                grayAesc.setSelected(false);
                priceRedDesc.setSelected(false);
                priceGrayAesc.setSelected(false);
                changeViewTextColor(0,sortAllLayout,sellSort,priceSort);
                reLoadData();
                break;
            case R.id.sort_sell_layout:
                setClickable(2);
                type="3";
                changeViewTextColor(1,sortAllLayout,sellSort,priceSort);
                // rank comes from the flag, which the code-22 handler flips after a successful
                // reload.
                if(sellSortD){
                    rank="DESC";
                    menuSelected(0,redDesc, grayAesc,priceRedDesc,priceGrayAesc);
                }else{
                    rank="ASC";
                    menuSelected(1,redDesc, grayAesc,priceRedDesc,priceGrayAesc);
                }
                reLoadData();
                break;
            case R.id.sort_price_layout:
                setClickable(3);
                type="4";
                changeViewTextColor(2,sortAllLayout,sellSort,priceSort);
                if(priceSortD){
                    rank="DESC";
                    menuSelected(2,redDesc, grayAesc,priceRedDesc,priceGrayAesc);
                }else{
                    rank="ASC";
                    menuSelected(3,redDesc, grayAesc,priceRedDesc,priceGrayAesc);
                }
                reLoadData();
                break;
        }
    }
    /**
     * Case 1 disables the default button so it cannot reload the same order. Cases 2 and 3 only
     * re-enable it; the sales and price buttons stay clickable so repeated taps reverse the
     * direction.
     */
    private void setClickable(int position) {
        switch (position){
 	    case 1:
                sortAllLayout.setClickable(false);
                sortSellLayout.setClickable(true);
                sortPriceLayout.setClickable(true);
                    break;
            case 2:
                sortAllLayout.setClickable(true);
                break;
            case 3:
                sortAllLayout.setClickable(true);
                break;
            default:
                break;
        }
    }
}
