/*
 * Shows brand and product listings for one page type and keeps them in step with a paged server
 * call. Startup builds adapters over one BrandStreetBeanFactory, shows a loading dialog and
 * requests the first load. Pull-down repeats that full load, which clears the factory and rebuilds
 * every list; pull-up asks for the next product page and appends it. Type 0 adds a brand logo wall
 * and sends section clicks to brand pages, while other types send them to topic pages.
 */
package com.solvevex.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Request;
import com.solvevex.activity.BrandActivity;
import com.solvevex.activity.DetialActivity;
import com.solvevex.activity.TopicDetialActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.base.GridProAdapter;
import com.solvevex.app.base.YMYFragment;
import com.solvevex.app.dialog.LoadingDialg;
import com.solvevex.app.event.ToMainPageEvent;
import com.solvevex.app.main.bean.BaseBrandProBean;
import com.solvevex.app.main.bean.BrandStreetBean;
import com.solvevex.app.main.bean.BrandStreetBeanFactory;
import com.solvevex.library.interfaces.OnlyClickListener;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.PriceUtils;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.library.widget.MyGridView;
import com.solvevex.utils.GlideUtils;
import com.solvevex.utils.SectionUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 品牌馆界面
 */
public class TabFragment extends YMYFragment implements AdapterView.OnItemClickListener {
    
    @BindView(R.id.brand_top_lable)
    TextView brandTopLable;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.mgv_brand_wall)
    MyGridView mgvBrandWall;
    @BindView(R.id.brand_wall_container)
    LinearLayout brandWallContainer;
    @BindView(R.id.brand_listview)
    LinearLayout showListview;
    @BindView(R.id.pro_gridivew)
    com.solvevex.widget.MyGridView proGridivew;
    @BindView(R.id.refresh_view)
    PullToRefreshScrollView refreshView;
    /**
     * Set by the caller through newInstance, and left at 0, the brand-wall layout, when no
     * arguments are given.
     */
    private int pageType;
    private String mParam2;
    private SectionUtils mSection;
    private LoadingDialg loadingDialg;
    
    public TabFragment() {
    }
    
    /**
     * Puts the settings into the arguments bundle, which the fragment keeps across recreation, so
     * onCreate reads them back instead of relying on constructor parameters.
     */
    public static TabFragment newInstance(int pageType, String param2) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, pageType);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    
    @Override
    protected int getContentViewID() {
        return R.layout.fragment_tab;
    }
    
    /**
     * Holds the brand, section and product lists that both adapters and the section rows read;
     * every response is written here before the views are refreshed.
     */
    private BrandStreetBeanFactory dataFactory;
    private BrandWallAdapter wallAdapter;
    private GridProAdapter proAdapter;
    
    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // The factory must exist before either adapter is built, since both read from it.
        dataFactory = new BrandStreetBeanFactory();
        mSection = new SectionUtils(mContext);
        // Only type 0 shows the wall; for other types wallAdapter stays null, and onResponse
        // touches it only under the same check.
        if (pageType == 0) {
            brandWallContainer.setVisibility(View.VISIBLE);
            wallAdapter = new BrandWallAdapter();
            mgvBrandWall.setAdapter(wallAdapter);
            mgvBrandWall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Intent intent = new Intent();
                    // The item id is the brand's SupplierId, as returned by
                    // BrandWallAdapter.getItemId, so a brand with id 37 opens BrandActivity with
                    // SupplierId "37".
                    intent.putExtra("SupplierId", String.valueOf(id));
                    intent.setClass(mActivity, BrandActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        }
        // Later loads add products through the factory and then call notifyDataSetChanged on this
        // adapter, without handing it a new list.
        proAdapter = new GridProAdapter(mContext, dataFactory.getProList());
        proGridivew.setAdapter(proAdapter);
        proGridivew.setOnItemClickListener(this);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A full reload starts paging over, so the next pull-up asks for page 2.
                pageIndex = 1;
                initData(0, "8008");
            }
            
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The index moves forward before the request and is moved back if that request
                // fails. An empty page leaves it advanced.
                pageIndex++;
                initData(1, "8009");
            }
        });
        // The dialog is shown only for the first load; onError or the full-load branch of
        // onResponse dismisses it.
        loadingDialg = new LoadingDialg(mContext);
        loadingDialg.show();
        initData(0, "8008");
    }
    
    /**
     * Number of the last product page requested; only pull-up requests send it, as PageIndex.
     */
    private int pageIndex = 1;
    
    /**
     * 获取数据
     */
    private void initData(final int eventKind, String action) {
        // eventKind 0 is a full reload and 1 appends the next product page; both send action and
        // Type, and only kind 1 adds PageIndex. Example: for page type 2 after one pull-up, the
        // request carries Type "2" and PageIndex "2".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", action);
        params.put("Type", String.valueOf(pageType));
        if (eventKind == 1) {
            params.put("PageIndex", "" + pageIndex);
        }
        String url = YmyConfig.getSignUri("api/BrandRoad/BrandRoadModel");
        OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback<BrandStreetBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Undoing the increment made by onPullUpToRefresh means the same page is requested
                // again on the next pull-up.
                if (eventKind == 1) {
                    pageIndex--;
                }
                // Both run whichever kind of request failed, so the refresh indicator stops and
                // the startup dialog closes even when the first load fails.
                refreshView.onRefreshComplete();
                loadingDialg.dismiss();
            }
            
            @Override
            public void onResponse(BrandStreetBean response) {
                if (eventKind == 0) {
                    // Status 1 marks success; any other status leaves the current lists and views
                    // as they were and only shows a load-failure toast.
                    if (response.getStatus() == 1) {
                        // Clearing first makes a reload replace the lists instead of appending to
                        // them.
                        dataFactory.clearAll();
                        if (pageType == 0) {
                            dataFactory.addAllBrand(response.getData().getBrandslist());
                            wallAdapter.notifyDataSetChanged();
                        }
                        dataFactory.addAllShow(response.getData().getListshow());
                        dataFactory.addAllPro(response.getData().getSelectedProductlist());
                        // Sections are plain views rather than adapter items, so they are rebuilt
                        // from the new data instead of being notified.
                        updataBrandStreetListShow();
                        proAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.load_fail));
                    }
                    refreshView.onRefreshComplete();
                    loadingDialg.dismiss();
                } else {
                    if (response.getStatus() == 1) {
                        // An empty product list means there is nothing past this page, so a
                        // no-more-data toast is shown instead of an update.
                        if (!response.getData().getSelectedProductlist().isEmpty()) {
                            dataFactory.addAllPro(response.getData().getSelectedProductlist());
                            proAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.no_more_data));
                        }
                    } else {
                        // A failed status on a page request is handled like onError and the index
                        // is moved back, with no toast.
                        pageIndex--;
                    }
                    // Page requests leave the loading dialog alone, because it is shown only for
                    // the first load.
                    refreshView.onRefreshComplete();
                }
            }
        }, params);
    }
    
    /**
     * Serves the brand logo wall from the factory's brand list, and is used only when pageType is
     * 0.
     */
    class BrandWallAdapter extends BaseAdapter {
        
        @Override
        public int getCount() {
            return dataFactory.getBrandCount();
        }
        
        @Override
        public Object getItem(int i) {
            return dataFactory.getBrandItemAt(i);
        }
        
        @Override
        public long getItemId(int i) {
            // Returning SupplierId as the row id is what lets the wall's click listener build the
            // BrandActivity intent from the id alone.
            return dataFactory.getBrandList().get(i).getSupplierId();
        }
        
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Builds a new ImageView on every call, ignoring any recycled view, with its width
            // from dimension x80, a wrapped height and 3-pixel margins.
            ImageView mImageView = new ImageView(mContext);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ResourceUtils.getDimens(mContext,
                    R.dimen.x80), ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setMargins(3, 3, 3, 3);
            mImageView.setLayoutParams(layout);
            mImageView.setAdjustViewBounds(true);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide first shows a copy at one tenth of the size while the full logo loads, and
            // SOURCE keeps the downloaded original in the disk cache.
            Glide.with(mContext).load(dataFactory.getBrandItemAt(i).getLogo()).thumbnail(0.1f).diskCacheStrategy(
                    DiskCacheStrategy.SOURCE).into(mImageView);
            return mImageView;
        }
    }
    
    /**
     * Builds one brand_item_layout row per section, and inside it one brand_pro_item cell per
     * product of that section, then adds the rows to showListview. Callers clear the container
     * first through updataBrandStreetListShow.
     */
    private void initBrandStreetListShow() {
        for (int position = 0; position < dataFactory.getShowCount(); position++) {
            View brandView = LayoutInflater.from(mContext).inflate(R.layout.brand_item_layout, null, false);
            BrandHolder bHolder = new BrandHolder(brandView);
            bHolder.recommandBrandLable.setVisibility(View.GONE);
            GlideUtils.getGlideUtils().disPlay(mContext, bHolder.recommandBrandImg, dataFactory.getShowItemAt(
                    position).getMainUrl());
            // Copies the loop index into a final so the click listeners, which run later, see this
            // section's index.
            final int pos = position;
            bHolder.recommandBrandImg.setOnClickListener(new OnlyClickListener() {
                @Override
                protected void onMyClickListener(View v) {
                    Bundle shopPage = new Bundle();
                    // For type 0 the section's shopUrl goes to BrandActivity as SupplierId; for
                    // other types its tag id and type go to TopicDetialActivity as topicId and
                    // acType.
                    if (pageType == 0) {
                        shopPage.putString("SupplierId", dataFactory.getShowItemAt(pos).getShopUrl());
                        doIntent(BrandActivity.class, shopPage, false);
                    } else {
                        shopPage.putString("topicId", dataFactory.getShowItemAt(pos).getTagId());
                        shopPage.putString("acType", String.valueOf(dataFactory.getShowItemAt(pos).getType()));
                        doIntent(TopicDetialActivity.class, shopPage, false);
                    }
                }
            });
            List<BaseBrandProBean> bproList = dataFactory.getShowItemAt(position).getList();
            for (int i = 0; i < bproList.size(); i++) {
                View brandProView = LayoutInflater.from(mContext).inflate(R.layout.brand_pro_item, null, false);
                BrandProHolder bpHolder = new BrandProHolder(brandProView);
                GlideUtils.getGlideUtils().disPlay(mContext, bpHolder.proImg, bproList.get(i).getPhoneUrl());
                bpHolder.proName.setText(bproList.get(i).getProductName());
                PriceUtils.doubleToPrice(bpHolder.proSprice, bproList.get(i).getLowestSalePrice());
                PriceUtils.doubleToPriceMiddleLine(bpHolder.proMprice, bproList.get(i).getMarketPrice());
                // The cell's product index is stored as its tag so the click handler can find the
                // product; together with pos, a click on the third cell of the second section
                // resolves getShowItemProAt(1, 2).
                brandProView.setTag(i);
                brandProView.setOnClickListener(new OnlyClickListener() {
                    @Override
                    protected void onMyClickListener(View v) {
                        int proIndex = ((int) v.getTag());
                        Bundle detialBundle = new Bundle();
                        detialBundle.putString("ProductId", dataFactory.getShowItemProAt(pos, proIndex).getProductId());
                        doIntent(DetialActivity.class, detialBundle, false);
                    }
                });
                bHolder.recommandBrandProRv.addView(brandProView);
            }
            showListview.addView(brandView);
        }
    }
    
    /**
     * Removing the old rows before rebuilding keeps repeated reloads from stacking duplicate
     * sections.
     */
    private void updataBrandStreetListShow() {
        showListview.removeAllViews();
        initBrandStreetListShow();
    }
    
    /**
     * Holds one section row's label, image and product container, which ButterKnife fills through
     * TabFragment$BrandHolder_ViewBinding when the holder is built.
     */
    class BrandHolder {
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
     * Holds one product cell's image, name and two price views, which ButterKnife binds when the
     * holder is built.
     */
    class BrandProHolder {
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
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("ProductId", dataFactory.getProItemAt(position).getProductId());
        doIntent(DetialActivity.class, bundle, false);
    }
    
    @OnClick(R.id.brand_top_lable)
    public void onViewClicked() {
        // Posts a ToMainPageEvent with 1 and "brand" on the default EventBus; this fragment does
        // nothing else on the tap.
        EventBus.getDefault().post(new ToMainPageEvent(1, "brand"));
    }
}
