/*
 * Builds a tab from four server requests shown inside a pull-to-refresh scroll view: a banner with
 * a paged product grid, a row of new products, three entrance images, and floors that each have a
 * cover and a two-column product grid. initViewsAndEvents wires views and listeners, then calls
 * notifyAllView to fire all four asynchronous posts. Each callback writes into the shared
 * RecommandBeanFactory and then rebuilds or hides its own section. Pull-down repeats all four
 * requests with pageIndex back at 1, while pull-up fetches and appends only the next product page.
 * Taps open other activities, and skipToTarget decodes the comma-separated jump strings.
 */
package com.solvevex.app.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Request;
import com.solvevex.activity.BrandActivity;
import com.solvevex.activity.DetialActivity;
import com.solvevex.activity.SuperNotesDetailedActivity;
import com.solvevex.activity.TopicDetialActivity;
import com.solvevex.activity.WebActiviy;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.base.GridProAdapter;
import com.solvevex.app.base.YMYFragment;
import com.solvevex.app.main.adapter.LeavelProRecycleAdapter;
import com.solvevex.app.main.bean.NewMainLevealBean;
import com.solvevex.app.main.bean.NewProBean;
import com.solvevex.app.main.bean.RecommandBean;
import com.solvevex.app.main.bean.RecommandBeanFactory;
import com.solvevex.library.interfaces.OnlyClickListener;
import com.solvevex.library.utils.LogUtils;
import com.solvevex.library.utils.NetWorkUtils;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.utils.GlideUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.StringUtils;
import com.solvevex.widget.AutoScrollView;
import com.solvevex.widget.MyGridView;
import com.solvevex.widget.RecycleGridItemDecoration;

import java.util.HashMap;

/**
 * A simple {@link YMYFragment} subclass.
 * Use the {@link TabZeroFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 新的首页栏
 */
public class TabZeroFragment extends YMYFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    @BindView(R.id.gridivew_fragment)
    MyGridView proGridVeiw;
    private LeavelProRecycleAdapter levealRecycleAdapter;


    /**
     * A plain LinearLayout, not a list widget: getNewProData empties it and initNewProView fills
     * it with one inflated row per new product.
     */
    @BindView(R.id.newpro_recycle_view)
    LinearLayout newProRecycle;

    @BindView(R.id.refresh_view)
    PullToRefreshScrollView refreshView;
    @BindView(R.id.banner_view)
    AutoScrollView bannerView;

    /**
     * Holds one inflated floor view per floor; initLeavelData removes all of them before each
     * rebuild.
     */
    @BindView(R.id.bran_listview)
    LinearLayout branListview;
    /**
     * Found with findViewById in initViewsAndEvents rather than bound. It is hidden together with
     * newProRecycle when the new-product request fails online or returns a status other than 1.
     */
    TextView hotSaleLable;

    private TextView entranceLabel;
    private LinearLayout entranceLayout;
    private ImageView entranceImg1, entranceImg2, entranceImg3;
    private GridProAdapter proAdapter;

    /**
     * Store shared by every section. Each response callback clears its own list before adding to
     * it, and adapters and click handlers read items back by index.
     */
    private RecommandBeanFactory dataFactory;

    private SectionUtils mSection;
    private Button btnTop;
    /**
     * The product page last requested. Pull-down resets it to 1, and pull-up increments it before
     * the request. A failed or rejected page request decrements it, so the next pull-up asks for
     * the same page again. Example: 3, pull up to 4, network error, back to 3.
     */
    private int pageIndex = 1;

    private boolean isFirst = true;

    public TabZeroFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TabZeroFragment.
     */
    public static TabZeroFragment newInstance(String param1, String param2) {
        // Storing the strings as arguments keeps them available when the system later recreates
        // the fragment through the empty constructor.
        TabZeroFragment fragment = new TabZeroFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the plain constructor instead of
        // newInstance, and then both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_tab_zero;
    }

    @Override
    protected void initViewsAndEvents(final View view, Bundle savedInstanceState) {
        // The factory must exist before proAdapter is built below, because the adapter is handed
        // the factory's product list.
        dataFactory = new RecommandBeanFactory();

        mSection = new SectionUtils(mContext);

        // BOTH enables pull-down, which reloads everything, and pull-up, which loads the next
        // page, in the listener set below.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);

        // The adapter reads the factory's product list directly, so appending to that list and
        // calling notifyDataSetChanged is enough to show a new page.
        proAdapter = new GridProAdapter(mContext, dataFactory.getProList());
        proGridVeiw.setAdapter(proAdapter);
        proGridVeiw.setOnItemClickListener(this);

        // These views are looked up with findViewById instead of @BindView, so a missing id yields
        // null here rather than a binding error.
        hotSaleLable = (TextView) view.findViewById(R.id.hot_sale_lable);
        entranceLayout = (LinearLayout) view.findViewById(R.id.entrance_container);
        entranceLabel = (TextView) view.findViewById(R.id.entrance_lable);
        entranceImg1 = (ImageView) view.findViewById(R.id.entrance_img1);
        entranceImg2 = (ImageView) view.findViewById(R.id.entrance_img2);
        entranceImg3 = (ImageView) view.findViewById(R.id.entrance_img3);

        // All three entrance images share the fragment's onClick, which tells them apart by view
        // id.
        entranceImg1.setOnClickListener(this);
        entranceImg2.setOnClickListener(this);
        entranceImg3.setOnClickListener(this);
        //监听刷新数据
        btnTop = (Button) view.findViewById(R.id.btn_to_top_note);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down restarts paging and refetches every section, replacing the product
                // grid rather than appending to it.
                pageIndex = 1;
                notifyAllView();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshVieww) {
                // Pull-up asks for the next page with eventKind 1 so initData appends the results.
                // If the request fails, initData undoes this increment.
                pageIndex++;
                initData(1, "8005");

            }
        });

        // Shows or hides the back-to-top button from the inner ScrollView's offset. Returning
        // false leaves the event to the ScrollView, so scrolling itself is unaffected.
        refreshView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // On finger lift the button appears once the view is scrolled more than
                        // two view heights down. Example: with height 800, scrollY 1700 shows it
                        // and scrollY 1500 hides it.
                        int distance = v.getScrollY();
                        int high = v.getHeight();
                        if (distance > high * 2) {
                            if (btnTop.getVisibility() == View.GONE) {
                                btnTop.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (btnTop.getVisibility() == View.VISIBLE) {
                                btnTop.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int scrollY = v.getScrollY();
                        int height = v.getHeight();

                        int scrollViewMeasuredHeight = refreshView.getRefreshableView().getChildAt(0).getMeasuredHeight();
                        // While dragging, coming within 30 px of the top hides the button at once,
                        // without waiting for ACTION_UP.
                        if (scrollY < 30) {
                            btnTop.setVisibility(View.GONE);
                        }
                        break;
                }
                return false;
            }
        });
        btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fullScroll is posted to the view's message queue, so it runs after the current
                // click is handled; the button is hidden right away.
                refreshView.getRefreshableView().post(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.getRefreshableView().fullScroll(View.FOCUS_UP);
                    }
                });

                btnTop.setVisibility(View.GONE);
            }
        });
        // The first load takes the same path as a pull-down refresh.
        notifyAllView();
    }

    /**
     * Fires four independent asynchronous requests whose callbacks may finish in any order. The
     * grid request, action 8006, uses eventKind 0, so it replaces the grid and banner.
     */
    private void notifyAllView() {
        initData(0, "8006");
        getNewProData();
        getEntranceData();
        initLeavelData();
    }

    /**
     * 获取首页入口数据
     */
    private void getEntranceData() {
        // Sends action 2001 to the shared MainRoadModel endpoint, and the returned NewProBean data
        // becomes the entrance list.
        OkHttpManager.Param action = new OkHttpManager.Param("action", "2001");
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Main/MainRoadModel"), new OkHttpManager.ResultCallback<NewProBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // When offline, a failure only shows a toast and leaves the section as it
                        // was; any other failure hides the label and images.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.network_error));
                        } else {
                            entranceLabel.setVisibility(View.GONE);
                            entranceLayout.setVisibility(View.GONE);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(NewProBean response) {
                        LogUtils.e("entrance=" + response);
                        if (1 == response.getStatus()) {
                            entranceLabel.setVisibility(View.VISIBLE);
                            entranceLayout.setVisibility(View.VISIBLE);
                            // Clearing before adding keeps a refresh from stacking old entries
                            // under new ones.
                            dataFactory.getEntranceList().clear();
                            dataFactory.addAllEntrance(response.getData());
                            initEntranceView();
                        } else {
                            entranceLabel.setVisibility(View.GONE);
                            entranceLayout.setVisibility(View.GONE);
                        }
                    }
                }
                , action);
    }

    private void initEntranceView() {
        // Reads entrance entries 0, 1 and 2, one per fixed image, so the server's list needs at
        // least three entries for all images to load.
        GlideUtils.getGlideUtils().disPlay(mContext, entranceImg1, dataFactory.getEntranceItemAt(0).getThumb());
        GlideUtils.getGlideUtils().disPlay(mContext, entranceImg2, dataFactory.getEntranceItemAt(1).getThumb());
        GlideUtils.getGlideUtils().disPlay(mContext, entranceImg3, dataFactory.getEntranceItemAt(2).getThumb());
    }

    @Override
    public void onClick(View v) {
        // Each image maps to the entrance entry at the same index used in initEntranceView. That
        // entry's skip string picks the destination through skipToTarget.
        switch (v.getId()) {
            case R.id.entrance_img1:
                String skipParams1 = dataFactory.getEntranceItemAt(0).getSkipPara();
                skipToTarget(skipParams1);
                break;
            case R.id.entrance_img2:
                String skipParams2 = dataFactory.getEntranceItemAt(1).getSkipPara();
                skipToTarget(skipParams2);
                break;
            case R.id.entrance_img3:
                String skipParams3 = dataFactory.getEntranceItemAt(2).getSkipPara();
                skipToTarget(skipParams3);
                break;
        }
    }

    /**
     * 获取首页新品推荐商品
     */
    private void getNewProData() {
        // Action 2000 on the same endpoint returns the new-product list in a NewProBean.
        OkHttpManager.Param action = new OkHttpManager.Param("action", "2000");
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Main/MainRoadModel"), new OkHttpManager.ResultCallback<NewProBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.network_error));
                        } else {
                            hotSaleLable.setVisibility(View.GONE);
                            newProRecycle.setVisibility(View.GONE);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(NewProBean response) {
                        if (response.getStatus() == 1) {
                            hotSaleLable.setVisibility(View.VISIBLE);
                            newProRecycle.setVisibility(View.VISIBLE);
                            // The list is cleared and the old rows removed before rebuilding, so a
                            // pull-down refresh does not duplicate rows.
                            dataFactory.getNewProList().clear();
                            dataFactory.addAllNewPro(response.getData());
                            newProRecycle.removeAllViews();
                            initNewProView();

                        } else {
                            hotSaleLable.setVisibility(View.GONE);
                            newProRecycle.setVisibility(View.GONE);
                        }

                    }
                }
                , action);
    }


    private void initNewProView() {
        // Inflates one brand_pro_item row per new product, binds it through NewProHolder, and
        // appends it to newProRecycle in list order.
        for (int i = 0; i < dataFactory.getNewProCount(); i++) {
            // With a null root the XML root's layout_ attributes are dropped, and addView later
            // gives the row the container's default layout params.
            View newProView = LayoutInflater.from(mContext).inflate(R.layout.brand_pro_item, null, false);
            NewProHolder nHolder = new NewProHolder(newProView);
            GlideUtils.getGlideUtils().disPlay(mContext, nHolder.proImg, dataFactory.getNewProItemAt(i).getThumb());
            nHolder.proName.setText(dataFactory.getNewProItemAt(i).getTitle());
            // The sale price is prefixed with the fullwidth yen sign, so a price of 99 shows as
            // ￥99.
            nHolder.proSprice.setText("￥" + dataFactory.getNewProItemAt(i).getPrice());
            // The product id travels on the view tag, so the listener reads it from the clicked
            // view rather than capturing the loop index.
            nHolder.itemView.setTag(dataFactory.getNewProItemAt(i).getProductId());
            nHolder.itemView.setOnClickListener(new OnlyClickListener() {
                @Override
                protected void onMyClickListener(View view) {
                    String proId = (String) view.getTag();
                    Bundle detialBundle = new Bundle();

                    detialBundle.putString("ProductId", proId);
                    Intent intent = new Intent(mContext, DetialActivity.class);
                    intent.putExtras(detialBundle);
                    mContext.startActivity(intent);
                }
            });

            newProRecycle.addView(newProView);

        }
    }


    private void initLeavelData() {
        // Action 1000 with Portal 4 requests the floor list from MainRoadModel.
        OkHttpManager.Param action = new OkHttpManager.Param("action", "1000");
        OkHttpManager.Param type = new OkHttpManager.Param("Portal", "4");

        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Main/MainRoadModel"), new OkHttpManager.ResultCallback<NewMainLevealBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.network_error));
                        } else {
                            branListview.setVisibility(View.GONE);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(NewMainLevealBean response) {
                        if (1 == response.getStatus()) {
                            branListview.setVisibility(View.VISIBLE);
                            // Old floors are cleared from both the factory and the container
                            // before new floor views are built.
                            dataFactory.getLevealList().clear();
                            branListview.removeAllViews();
                            dataFactory.addAllLeveal(response.getData());
                            initLeavelView();
                        } else {
                            branListview.setVisibility(View.GONE);
                        }

                    }
                }
                , action, type);
    }

    private void initLeavelView() {
        //遍历展示楼层
        for (int i = 0; i < dataFactory.getLevealCount(); i++) {
            // Each floor gets a freshly inflated tabzero_leveal_item row and its own LevealHolder.
            View levealView = LayoutInflater.from(mContext).inflate(R.layout.tabzero_leveal_item, null, false);
            LevealHolder lHolder = new LevealHolder(levealView);
            //标题
            lHolder.levealName.setText(dataFactory.getLevealItemAt(i).getTitle());
            //封面
            GlideUtils.getGlideUtils().disPlay(mContext, lHolder.levealImg, dataFactory.getLevealItemAt(i).getAdThumb());

            //点击进入广告搜索页面（横向的页面）
            final int pos = i;
            // pos is a final copy of i, so each cover's click reads its own floor's ad target when
            // tapped later.
            lHolder.levealImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转过去的连接
                    String url = dataFactory.getLevealItemAt(pos).getAdTarget();
                    // A null or empty target does nothing.
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("")) {
                            // 默认解析的框可以得到id
                            String proId = Uri.parse(url).getQueryParameter("goodsId");
                            Intent intent = new Intent(getActivity(), DetialActivity.class);

                            Bundle b = new Bundle();
                            b.putString("ProductId", proId);
                            intent.putExtras(b);
                            startActivity(intent);
                        } else if (url.contains("search.aspx")) {
                            Bundle searchResult = new Bundle();
                            searchResult.putString("acsUrl", url);

                            doIntent(WebActiviy.class, searchResult, false);
                        }
                    }

                }
            });
            // A two-column vertical grid that reports it cannot scroll vertically, so the nested
            // RecyclerView leaves vertical scrolling to the outer pull-to-refresh scroll view.
            lHolder.levealRecycle.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The field is reassigned for every floor, so after the loop it holds the last floor's
            // adapter; each RecyclerView keeps its own.
            levealRecycleAdapter = new LeavelProRecycleAdapter(mContext, dataFactory.getLevealItemAt(i).getItems());
            // Every floor's RecyclerView is newly inflated, so exactly one
            // RecycleGridItemDecoration(5) is added per view, and decorations do not pile up
            // across refreshes.
            lHolder.levealRecycle.addItemDecoration(new RecycleGridItemDecoration(5));
            lHolder.levealRecycle.setAdapter(levealRecycleAdapter);
            branListview.addView(levealView);

        }
    }


    /**
     * Loads from BrandRoadModel. eventKind 0 resets the factory and refills banners and products.
     * Any other value appends the returned products to the grid, and only 1 also sends PageIndex
     * and rolls pageIndex back on failure.
     */
    private void initData(final int eventKind, String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        // UserGuid is added only for a logged-in user; otherwise the request carries just the
        // action and any page index.
        if (isLogin()) {
            params.put("UserGuid", mSection.getGuid());
        }
        if (eventKind == 1) {
            params.put("PageIndex", "" + pageIndex);
        }

        String url = YmyConfig.getSignUri("api/BrandRoad/BrandRoadModel");
        OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback<RecommandBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.network_error));
                } else {
                    ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.service_not_find));
                }
                // Only a page request rolls back pageIndex; a failed full reload leaves it at 1.
                if (eventKind == 1) {
                    pageIndex--;
                }
                // Every path through both callbacks calls onRefreshComplete, which ends the pull
                // indicator after each request.
                refreshView.onRefreshComplete();
                e.printStackTrace();
            }

            @Override
            public void onResponse(RecommandBean response) {
                if (eventKind == 0) {
                    if (response.getStatus() == 1) {
                        // A full reload clears the factory before refilling banners and products,
                        // then hands the ad list and the click and display listener to the banner
                        // view.
                        dataFactory.clearAll();
                        dataFactory.addAllBanner(response.getData().getAdvertiseInfo().getAdList());

                        dataFactory.addAllPro(response.getData().getSelectedProductlist());
                        bannerView.setImageResources(dataFactory.getAdList(), listener);
                        proAdapter.notifyDataSetChanged();
                        refreshView.onRefreshComplete();
                    } else {
                        ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.service_bussy));
                        refreshView.onRefreshComplete();
                    }
                } else {
                    if (response.getStatus() == 1) {
                        // An empty page shows a no-more-data toast and leaves the grid as it is.
                        if (!response.getData().getSelectedProductlist().isEmpty()) {
                            dataFactory.addAllPro(response.getData().getSelectedProductlist());
                            proAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.no_more_data));
                        }
                        refreshView.onRefreshComplete();
                    } else {
                        // A status other than 1 undoes the pull-up increment, just as a network
                        // error does.
                        pageIndex--;
                        ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.service_bussy));
                        refreshView.onRefreshComplete();
                    }
                }
            }
        }, params);

    }


    /**
     * Decodes a "kind,id[,extra]" string and opens the matching screen. Kind 0 sends ProductId, 1
     * ContentId, 2 SupplierId, 3 switches the MainActivity tab, 4 opens TopicDetialActivity, and 5
     * opens WebActiviy with acsUrl. Example: "2,57" puts SupplierId 57 and opens BrandActivity.
     */
    private void skipToTarget(String skipParams) {
        if (!StringUtils.isEmpty(skipParams)) {
            String[] params = skipParams.split(",");
            // Empty strings and strings without a comma do nothing. Integer.parseInt throws
            // NumberFormatException if the first part is not an integer.
            if (params.length > 1) {
                int kind = Integer.parseInt(params[0]);
                String id = params[1];
                Bundle bundle = new Bundle();
                switch (kind) {
                    case 0:
                        bundle.putString("ProductId", id);
                        doIntent(DetialActivity.class, bundle, false);
                        break;
                    case 1:

                        bundle.putString("ContentId", id);
                        doIntent(SuperNotesDetailedActivity.class, bundle, false);
                        break;
                    case 2:
                        bundle.putString("SupplierId", id);
                        doIntent(BrandActivity.class, bundle, false);
                        break;
                    case 3:
                        //栏目
                        int tabPos = Integer.parseInt(id);
                        // Tab positions 6 and above are ignored, and the cast requires the host
                        // activity to be a MainActivity.
                        if (tabPos < 6) {
                            ((MainActivity) mActivity).setCurrentFragment(tabPos);
                        }
                        break;
                    case 4:
                        // Kind 4 needs exactly three parts: "4,a,b" puts acType a and topicId b.
                        // Any other part count opens nothing.
                        if (params.length == 3) {
                            bundle.putString("acType", params[1]);
                            bundle.putString("topicId", params[2]);
                            doIntent(TopicDetialActivity.class, bundle, false);
                        }
                        break;
                    case 5:
                        // For kind 5 the second part is passed on as acsUrl.
                        bundle.putString("acsUrl", id);
                        doIntent(WebActiviy.class, bundle, false);
                        break;
                }
            }
        }
    }

    /**
     * Banner callbacks: a tap routes the ad's skip string through skipToTarget, and each image URL
     * is loaded with Glide into the ImageView supplied.
     */
    private AutoScrollView.ImageCycleViewListener listener = new AutoScrollView.ImageCycleViewListener() {

        @Override
        public void onImageClick(RecommandBean.DataBean.AdvertiseInfoBean.AdListBean info, int position, View imageView) {
            skipToTarget(info.getSkipApp());
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            GlideUtils.getGlideUtils().disPlay(mContext, imageView, imageURL);
        }
    };

    /**
     * Sends action 9002 when isChecked and 9004 otherwise, with this user's guid and the UserGuid
     * of the topic at pos. On any response it sets the button text to hasfocus or focus to match
     * isChecked.
     */
    private void focusControl(final CompoundButton compoundButton, final boolean isChecked, final int pos) {
        // This local SectionUtils shadows the mSection field created in initViewsAndEvents.
        SectionUtils mSection = new SectionUtils(mContext);
        HashMap<String, String> params = new HashMap<>();
        if (isChecked) {
            params.put("action", "9002");
        } else {
            params.put("action", "9004");
        }

        params.put("UserGuid", mSection.getGuid());
        params.put("KolUserGuid", dataFactory.getTopicItemAt(pos).getUserGuid());
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                if (isChecked) {
                    compoundButton.setText(ResourceUtils.getString(mContext, R.string.hasfocus));
                } else {
                    compoundButton.setText(ResourceUtils.getString(mContext, R.string.focus));
                }
            }
        }, params);
    }


    private void notifyListShowChange1() {

        branListview.removeAllViews();
    }


    /**
     * Positions below the topic count map to type 1 and the rest to type 2. With 3 topics,
     * position 2 gives 1 and position 3 gives 2.
     */
    public int getListShowViewType(int position) {
        if (position < dataFactory.getTopicCount())
            return 1;
        else
            return 2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Bundle detialBundle = new Bundle();
        detialBundle.putString("ProductId", dataFactory.getProItemAt(i).getProductId());
        doIntent(DetialActivity.class, detialBundle, false);
    }


    /**
     * Non-static inner holder whose ten views are filled by its generated binding when
     * ButterKnife.bind runs in the constructor.
     */
    class TopicHolder {
        @BindView(R.id.recommand_kol_head)
        ImageView recommandKolHead;
        @BindView(R.id.recommand_kol_nike)
        TextView recommandKolNike;
        @BindView(R.id.recommand_complain_time)
        TextView recommandComplainTime;
        @BindView(R.id.recommand_kol_msg)
        LinearLayout recommandKolMsg;
        @BindView(R.id.recommand_focus_lable)
        CheckBox recommandFocusLable;
        @BindView(R.id.recommand_topic_img)
        ImageView recommandTopicImg;
        @BindView(R.id.recommand_topic_title)
        TextView recommandTopicTitle;
        @BindView(R.id.recommand_topic_info)
        TextView recommandTopicInfo;
        @BindView(R.id.recommand_kol_leval)
        ImageView recommandKolLeval;
        @BindView(R.id.recommand_topic_container)
        RelativeLayout recommandTopicContainer;

        TopicHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds one floor row's title, cover and product-grid views, bound by ButterKnife in the
     * constructor.
     */
    static class LevealHolder {
        @BindView(R.id.leveal_name)
        TextView levealName;
        @BindView(R.id.leveal_img)
        ImageView levealImg;
        @BindView(R.id.leveal_recycle)
        RecyclerView levealRecycle;

        LevealHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Used outside any RecyclerView, as a plain holder for each brand_pro_item row built in
     * initNewProView. Its itemView field hides the base class field of the same name.
     */
    static class NewProHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view_layout)
        LinearLayout itemView;
        /**
         * 品牌推荐产品
         */

        @BindView(R.id.recommand_brand_pro_img)
        ImageView proImg;
        @BindView(R.id.recommand_brand_pro_name)
        TextView proName;
        @BindView(R.id.recommand_brand_pro_sprice)
        TextView proSprice;
        @BindView(R.id.recommand_brand_mprice)
        TextView proMprice;


        NewProHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds a label, an image and a LinearLayout from one row, bound in the constructor.
     */
    class BrandHolder {
        /**
         * 品牌推荐
         */
        @BindView(R.id.recommand_brand_lable)
        TextView recommandBrandLable;
        @BindView(R.id.recommand_brand_img)
        ImageView recommandBrandImg;
        @BindView(R.id.recommand_brand_pro_rv)
        LinearLayout recommandBrandProRv;

        BrandHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Binds the same four product ids as NewProHolder, without the item_view_layout container.
     */
    class BrandProHolder {
        /**
         * 品牌推荐产品
         */

        @BindView(R.id.recommand_brand_pro_img)
        ImageView proImg;
        @BindView(R.id.recommand_brand_pro_name)
        TextView proName;
        @BindView(R.id.recommand_brand_pro_sprice)
        TextView proSprice;
        @BindView(R.id.recommand_brand_mprice)
        TextView proMprice;

        BrandProHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
