/*
 * Lists products found by a keyword, or by category when a CateId argument is given, in a grid
 * inside a pull-to-refresh scroll view with sort toggles for default, sales and price order. Every
 * load goes through getData (action 3000) or getKindData (action 3003). Both post to the same
 * search endpoint with the current pageIdex and sortKind and pass SLHandler plus a case code. The
 * handler's case 11 handles the first load, 22 a refresh, 33 the next page and 9 a failure.
 * pageIdex, isLoadingMore, searchList and the adapter are shared by these paths, and initView
 * reads the arguments before it calls loadData.
 */
package com.solvevex.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.solvevex.activity.DetialActivity;
import com.solvevex.adapter.DiskCacheSelectProAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.ProductItemBean;
import com.solvevex.bean.SearchListBean;
import com.solvevex.dao.SearchDao;
import com.solvevex.fragment.base.BaseFragment;
import com.solvevex.library.SCUtils;
import com.solvevex.widget.FalseAndEmptyView;
import com.solvevex.widget.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索的网格商品列表页
 */
public class SearchGridFragment extends BaseFragment implements View.OnClickListener {

    private CheckBox allSortLayout;
    private CheckBox priceSortLayout;
    private ImageView priceIconTop, priceIconBottom;
    private CheckBox sellSortLayout;
    private ImageView sellIconTop, sellIconBotom;
    /**
     * Sent as the mod field. Only onClick changes it, to default, hot, highhot, price or
     * hignprice.
     */
    private String sortKind = "default";

    private MyGridView searchGridView;
    private List<ProductItemBean> searchList;
    private PullToRefreshScrollView pullScroll;
    private FalseAndEmptyView exceptionView;
    private DiskCacheSelectProAdapter adapter;
    /**
     * 1-based page number sent as PageIndex. It is raised before a next-page request and lowered
     * again when that page fails or comes back empty, so it tracks the last page that added items.
     */
    private int pageIdex = 1;
    /**
     * True only while a next-page request is pending. This lets case 9 tell a failed next page,
     * whose page number must be rolled back, from other failures.
     */
    private boolean isLoadingMore;
    private String keyWord;
    private String CateId;//分类id
    private Button btnToTop;
    private boolean isHistory;
    private boolean isRecomand;
    private String from;

    private Handler SLHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Failure: only a pending next page is rolled back. For example, a pull-up from
                // page 3 to 4 that fails returns pageIdex to 3, so the next pull asks for page 4
                // again.
                case 9:
                    // 请求失败
                    if (isLoadingMore) {
                        pageIdex--;
                        isLoadingMore = false;
                    }
                    exceptionView.setVisibility(View.GONE);
                    pullScroll.onRefreshComplete();
                    break;
                case 22:
                    // 刷新结果
                    SearchListBean refreshItem = (SearchListBean) msg.obj;
                    // A refresh replaces the whole list only when the new page has items. An empty
                    // or failed answer keeps the previous items on screen, including after a sort
                    // change.
                    if (refreshItem.getStatus().equals("1")) {
                        if (refreshItem.getData().getListnew().size() != 0) {
                            searchList.clear();
                            searchList.addAll(refreshItem.getData().getListnew());
                            // The adapter is still missing if the first load found nothing, so a
                            // refresh may be the first to create it.
                            if (adapter == null) {
                                adapter = new DiskCacheSelectProAdapter(getActivity(), imageLoader, searchList);
                                searchGridView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(getActivity(), "暂无新数据");
                        }
                    } else {
                        showToast(getActivity(), "刷新失败");
                    }

                    pullScroll.onRefreshComplete();

                    // Setting the exception view to GONE hides it entirely, which also removes the
                    // loading layout shown by reLoadData.
                    exceptionView.setVisibility(View.GONE);
                    break;
                case 11:
                    // 首次加载结果
                    SearchListBean dataItem = (SearchListBean) msg.obj;
                    // The first load appends to the empty list. A non-empty result reports the
                    // search to SCUtils with true; an empty one reports false and shows the
                    // no-data layout.
                    if (dataItem.getStatus().equals("1")) {
                        if (dataItem.getData().getListnew().size() != 0) {
                            searchList.addAll(dataItem.getData().getListnew());
                            // The adapter is created here, on the first non-empty result, or by
                            // case 22 if it is still missing. Cases 22 and 33 call
                            // notifyDataSetChanged on it.
                            adapter = new DiskCacheSelectProAdapter(getActivity(), imageLoader, searchList);
                            searchGridView.setAdapter(adapter);
                            // Any exception from the SCUtils call is swallowed so it cannot stop
                            // the results from being shown.
                            try {
                                SCUtils.getScUtils().ymySearch(getContext(), "商品", keyWord,true, isRecomand, isHistory);
                            } catch (Exception e) {

                            }
                        } else {
                            try {
                                SCUtils.getScUtils().ymySearch(getContext(), "商品", keyWord,false, isRecomand, isHistory);
                            } catch (Exception e) {

                            }
                            showToast(getActivity(), "暂无数据");
                            exceptionView.setNoDataLayoutShow(true);
                        }
                    } else {
                        showToast(getActivity(), dataItem.getMsg());
                    }
                    // The loading layout is hidden for every outcome of the first load, including
                    // a failed status.
                    exceptionView.setLoadingLayoutShow(false);
                    break;
                case 33:
                    // 加载更多结果
                    SearchListBean moreItem = (SearchListBean) msg.obj;
                    // A next page with items is appended and the existing adapter refreshed. An
                    // empty page or a failed status undoes the pageIdex++ from loadMoreData or
                    // kindDataMore, e.g. 4 back to 3.
                    if (moreItem.getStatus().equals("1")) {
                        if (moreItem.getData().getListnew().size() != 0) {
                            searchList.addAll(moreItem.getData().getListnew());
                            adapter.notifyDataSetChanged();
                        } else {
                            pageIdex--;
                            showToast(getActivity(), "暂无更多数据");
                        }
                    } else {
                        pageIdex--;
                        showToast(getActivity(), "暂无更多数据");
                    }
                    // Cleared whatever the outcome, so a later failure is not mistaken for a
                    // next-page failure in case 9.
                    isLoadingMore = false;
                    pullScroll.onRefreshComplete();
                    break;
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_search_grid, container,
                false);
        setContent();
        return rootView;
    }

    @Override
    protected void initView() {
        // The argument keys are keyWord, from, CateId and the booleans isRecommand and isHistory.
        // A non-null CateId switches every load to the category request.
        Bundle b = getArguments();
        if (b != null) {
            keyWord = b.getString("keyWord");
            from = b.getString("from");
            CateId = b.getString("CateId");
            isRecomand = b.getBoolean("isRecommand", false);
            isHistory = b.getBoolean("isHistory", false);
        }

        allSortLayout = (CheckBox) rootView.findViewById(R.id.sort_all_layout);
        priceSortLayout = (CheckBox) rootView.findViewById(R.id.price_sort);
        priceIconTop = (ImageView) rootView.findViewById(R.id.price_sort_aesc);
        priceIconBottom = (ImageView) rootView.findViewById(R.id.price_sort_desc);
        sellSortLayout = (CheckBox) rootView.findViewById(R.id.sell_sort);
        sellIconTop = (ImageView) rootView.findViewById(R.id.sell_sort_top);
        sellIconBotom = (ImageView) rootView.findViewById(R.id.sell_sort_bottom);

        searchGridView = (MyGridView) rootView.findViewById(R.id.search_pro_grid);
        // With false, true, PauseOnScrollListener pauses image loading while the grid is flung but
        // not during ordinary scrolling.
        searchGridView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true));
        searchList = new ArrayList<ProductItemBean>();
        pullScroll = (PullToRefreshScrollView) findViewById(R.id.search_pro_scroll);
        // Mode.BOTH turns on pull-down refresh and pull-up next page, both handled in setListener.
        pullScroll.setMode(PullToRefreshBase.Mode.BOTH);
        exceptionView = (FalseAndEmptyView) rootView.findViewById(R.id.search_pro_exception_view);
        btnToTop = (Button) rootView.findViewById(R.id.btn_to_top_search);
        // Index 0 highlights allSortLayout, matching the initial default sortKind.
        changeViewTextColor(0, allSortLayout, sellSortLayout, priceSortLayout);
        // Called directly here, so the first request, answered by case 11, goes out as soon as the
        // views and arguments are ready.
        loadData();
    }

    @Override
    protected void setListener() {
        allSortLayout.setOnClickListener(this);
        priceSortLayout.setOnClickListener(this);
        sellSortLayout.setOnClickListener(this);

        pullScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // In category mode a pull-down calls KindDataUpadata directly and so does not show
                // the loading layout; in keyword mode reLoadData shows it.
                if (CateId != null) {
                    KindDataUpadata();
                } else {
                    reLoadData();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (CateId != null) {
                    kindDataMore();
                } else {
                    loadMoreData();
                }
            }
        });

        btnToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Posting the scroll onto the ScrollView's queue lets it run after the touch and
                // layout work already pending; the button is hidden at once.
                pullScroll.getRefreshableView().post(new Runnable() {
                    @Override
                    public void run() {
                        pullScroll.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                btnToTop.setVisibility(View.GONE);
            }
        });

        pullScroll.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // 移动中
                        int scrollY = v.getScrollY();
                        int height = v.getHeight();
                        int scrollViewMeasuredHeight = pullScroll.getRefreshableView()
                                .getChildAt(0).getMeasuredHeight();
                        // While dragging, the button is hidden once the view is within 30 px of
                        // the top.
                        if (scrollY < 30) {
                            btnToTop.setVisibility(View.GONE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 移动结束
                        if (v.getScrollY() > v.getHeight() * 2) {
                            if (btnToTop.getVisibility() == View.GONE)
                                btnToTop.setVisibility(View.VISIBLE);
                        } else {
                            if (btnToTop.getVisibility() == View.VISIBLE)
                                btnToTop.setVisibility(View.GONE);
                        }
                        break;
                }
                // Returning false leaves the touch to the ScrollView, so scrolling and
                // pull-to-refresh still work.
                return false;
            }
        });

        searchGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // When opened from the demand page, the tapped product is returned under 'pro'
                // with result code 11 and the activity closes. Otherwise its ProductId opens
                // DetialActivity. The cast throws unless ProductItemBean is Serializable.
                if ("demand".equals(from)) {//将选中商品返回给需求发布页面
                    Intent intent = new Intent();
                    bundle.putSerializable("pro", (Serializable) searchList.get(position));
                    intent.putExtras(bundle);
                    getActivity().setResult(11, intent);
                    getActivity().finish();
                } else {
                    bundle.putString("ProductId", searchList.get(position).getProductId());
                    doIntent(bundle, DetialActivity.class);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops every message and callback queued on SLHandler at this point, so results waiting
        // in the queue are not applied to the stopped fragment.
        SLHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadData() {
        // Shows the loading layout that case 11 hides; on the first load pageIdex is still 1.
        exceptionView.setLoadingLayoutShow(true);
        if (CateId != null) {
            getKindData(11);
        } else {
            getData(11);
        }
    }

    @Override
    protected void reLoadData() {
        exceptionView.setLoadingLayoutShow(true);
        // Back to page 1 before either refresh request, so PageIndex restarts.
        pageIdex = 1;
        if (CateId != null) {
            KindDataUpadata();
        } else {
            getData(22);
        }
    }

    /**
     * Category refresh: starts again at page 1 and is answered by case 22.
     */
    private void KindDataUpadata() {
        pageIdex = 1;
        getKindData(22);
    }

    @Override
    protected void loadMoreData() {
        // The page number is raised before the request; case 9 or 33 lowers it again if nothing is
        // added.
        pageIdex++;
        isLoadingMore = true;
        getData(33);
    }

    private void kindDataMore() {
        pageIdex++;
        isLoadingMore = true;
        getKindData(33);
    }

    /**
     * Keyword search with 20 items per page and Type 1. The case code passed in decides which
     * branch of SLHandler handles the reply.
     */
    private void getData(int handerCase) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "3000");
        params.addBodyParameter("Keywords", keyWord);
        params.addBodyParameter("PageIndex", pageIdex + "");
        params.addBodyParameter("mod", sortKind);
        params.addBodyParameter("Type", "1");
        params.addBodyParameter("PageSize", "20");
        postMethod(YmyConfig.getSignUri("api/Search/PublicAll"), params, SLHandler, handerCase);
    }

    /**
     * Category search to the same endpoint with action 3003, CateId in place of Keywords and no
     * Type field.
     */
    private void getKindData(int handerCase) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "3003");
        params.addBodyParameter("CateId", CateId);
        params.addBodyParameter("PageIndex", pageIdex + "");
        params.addBodyParameter("mod", sortKind);
        params.addBodyParameter("PageSize", "20");
        postMethod(YmyConfig.getSignUri("api/Search/PublicAll"), params, SLHandler, handerCase);
    }

    @Override
    protected Object parseData(String json) {
        // SLHandler casts msg.obj to SearchListBean, so this return type must stay in step with
        // those casts.
        SearchListBean searchListBean = SearchDao.parseData(json);
        return searchListBean;
    }

    @Override
    public void onClick(View v) {
        //修改状态并重新加载页面数据
        switch (v.getId()) {
            case R.id.sort_all_layout:
                // Clears both toggles and all four arrow icons so no direction stays highlighted,
                // then reloads in default order from page 1.
                sortKind = "default";
                sellSortLayout.setChecked(false);
                priceSortLayout.setChecked(false);
                sellIconTop.setSelected(false);
                sellIconBotom.setSelected(false);
                priceIconTop.setSelected(false);
                priceIconBottom.setSelected(false);
                changeViewTextColor(0, allSortLayout, sellSortLayout, priceSortLayout);
                reLoadData();
                break;
            case R.id.sell_sort:
                // A CheckBox toggles itself before onClick runs, so isChecked below gives the new
                // state and each tap alternates between highhot and hot. The price toggle is
                // cleared so only one sort keeps a checked state.
                changeViewTextColor(1, allSortLayout, sellSortLayout, priceSortLayout);
                if (priceSortLayout.isChecked()) {
                    priceSortLayout.setChecked(false);
                }

                if (sellSortLayout.isChecked()) {
                    sortKind = "highhot";
                    menuSelected(0, sellIconTop, sellIconBotom, priceIconTop, priceIconBottom);
                } else {
                    sortKind = "hot";
                    menuSelected(1, sellIconTop, sellIconBotom, priceIconTop, priceIconBottom);
                }
                reLoadData();
                break;
            case R.id.price_sort:
                // Same scheme for price: checked sends hignprice, unchecked sends price, and the
                // sales toggle is cleared.
                changeViewTextColor(2, allSortLayout, sellSortLayout, priceSortLayout);
                if (sellSortLayout.isChecked()) {
                    sellSortLayout.setChecked(false);
                }
                if (priceSortLayout.isChecked()) {
                    sortKind = "hignprice";
                    menuSelected(2, sellIconTop, sellIconBotom, priceIconTop, priceIconBottom);
                } else {
                    sortKind = "price";
                    menuSelected(3, sellIconTop, sellIconBotom, priceIconTop, priceIconBottom);
                }
                reLoadData();
                break;
        }
    }

    /**
     * Greys every box passed in, then colours the one at index selected blue; selected must be
     * below views.length. For example, 2 with the three boxes passed here highlights the price
     * sort.
     */
    private void changeViewTextColor(int selected, CheckBox... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setTextColor(getResources().getColor(R.color.colorGrayFont));
        }
        views[selected].setTextColor(getResources().getColor(R.color.colorBlue));
    }
}
