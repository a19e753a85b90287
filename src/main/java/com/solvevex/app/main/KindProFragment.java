/*
 * Shows a vertical list of categories from the server. Each row shows an entry's image above a
 * grid built from the factory's getThreeList for that row, and tapping either one opens
 * SearchListActivity for that entry. initViewsAndEvents creates the factory and adapter, starts
 * the spinner and calls initData. initData posts action 2003 and appends the parsed categories to
 * the factory, then notifies the adapter. Both adapters read the shared factory by position, and
 * pull-to-refresh empties it before reloading.
 */
package com.solvevex.app.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.okhttp.Request;
import com.solvevex.activity.SearchListActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.base.YMYFragment;
import com.solvevex.app.main.bean.KindProBean;
import com.solvevex.app.main.bean.KindProBeanFactory;
import com.solvevex.library.interfaces.OnlyClickListener;
import com.solvevex.library.utils.NetWorkUtils;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.library.widget.MyGridView;
import com.solvevex.utils.GlideUtils;

import java.util.List;

public class KindProFragment extends YMYFragment {

    /**
     * Shared keys that pair newInstance's Bundle with the reads in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.kind_pro_recycleview)
    RecyclerView kindProRecycleview;
    @BindView(R.id.kind_pro_refreshview)
    SwipeRefreshLayout refreshLayout;
    private KindProBeanFactory kindProFactory;
    private KindProAdapter kindProAdapter;

    public KindProFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     */
    public static KindProFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle so the framework can restore them if it recreates the fragment;
        // onCreate reads them back.
        KindProFragment fragment = new KindProFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was made with the bare constructor, and then both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_kind_pro;
    }

    @Override
    protected void initViewsAndEvents(View v, Bundle savedInstanceState) {
        // Both are created before the refresh listener and initData are set up, since each of them
        // uses these objects.
        kindProFactory = new KindProBeanFactory();
        kindProAdapter = new KindProAdapter();
        kindProRecycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        kindProRecycleview.setAdapter(kindProAdapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying first empties the list on screen at once. Without the
                // clear, addListAll in onResponse would append a second copy of every entry.
                kindProFactory.clearAll();
                kindProAdapter.notifyDataSetChanged();
                initData();
            }
        });
        // setRefreshing(true) only shows the spinner and does not fire onRefresh, so the first
        // load calls initData directly.
        refreshLayout.setRefreshing(true);
        initData();
    }

    private void initData() {
        // Posts to the signed api/Public/Public endpoint with the single form param action=2003,
        // and the callback receives the body parsed into a KindProBean.
        OkHttpManager.Param action = new OkHttpManager.Param("action", "2003");
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Public/Public"), new OkHttpManager.ResultCallback<KindProBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // Offline failures show the network-error text and other failures show the
                // busy-service text; either way the spinner is stopped.
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.network_error));
                } else {
                    ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.service_bussy));
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(KindProBean response) {
                // Appends without clearing; only the refresh listener empties the factory before a
                // reload.
                kindProFactory.addListAll(response.getData().getCa());
                kindProAdapter.notifyDataSetChanged();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }, action);
    }

    /**
     * One row per entry in the factory. getItemCount and onBindViewHolder both index the factory
     * by adapter position.
     */
    class KindProAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View kindProView=LayoutInflater.from(mContext).inflate(R.layout.kind_pro_layout,parent,false);
            KindProHolder kindProHolder=new KindProHolder(kindProView);
            return kindProHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
            KindProHolder kindProHolder= (KindProHolder) holder;
            // A new KindThreeAdapter is set on every bind, so a recycled row shows only the grid
            // items for its current position.
            GlideUtils.getGlideUtils().disPlay(mContext,kindProHolder.kindProImag,kindProFactory.getFirstLeavelItemAt(position).getImageUrl());
            kindProHolder.kindProMgv.setAdapter(new KindThreeAdapter(kindProFactory.getThreeList(position)));
            // Position is captured as bound. CateId goes through String.valueOf, so it is stored
            // as a String whatever type getCategoryId returns.
            kindProHolder.kindProImag.setOnClickListener(new OnlyClickListener() {
                @Override
                protected void onMyClickListener(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyWord", kindProFactory.getFirstLeavelItemAt(position).getName());
                    bundle.putString("kindPos", "1");
                    bundle.putString("CateId", String.valueOf(kindProFactory.getFirstLeavelItemAt(position).getCategoryId()));
                    bundle.putInt("bundle_flag", 1);
                    doIntent(SearchListActivity.class, bundle, false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return kindProFactory.getListCount();
        }

        /**
         * Fields stay null until ButterKnife.bind runs in the constructor.
         */
        class KindProHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.kind_pro_imag)
            ImageView kindProImag;
            @BindView(R.id.kind_pro_mgv)
            MyGridView kindProMgv;

            KindProHolder(View view) {
                super(view);
                ButterKnife.bind(this,view);
            }
        }
    }

    /**
     * Grid adapter over one row's list. The list reference is stored, not copied, so getView reads
     * whatever that list holds at the time.
     */
    class KindThreeAdapter extends BaseAdapter {
        private List<KindProBean.DataBean.CaBean.ThreeCategoriesBean> threeList;

        public KindThreeAdapter(List<KindProBean.DataBean.CaBean.ThreeCategoriesBean> threeList) {
            this.threeList = threeList;
        }

        @Override
        public int getCount() {
            return threeList.size();
        }

        @Override
        public Object getItem(int position) {
            return threeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item's position serves as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ThreeLeavelHolder tHolder = null;
            // A cell is inflated and tagged with a new holder only when there is no view to reuse.
            // Otherwise the holder is read back from the tag, so the view lookups are not
            // repeated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kind_pro_three_item, parent, false);
                tHolder = new ThreeLeavelHolder(convertView);
                convertView.setTag(tHolder);
            } else {
                tHolder = (ThreeLeavelHolder) convertView.getTag();
            }
            // thumbnail(0.1f) shows a copy at a tenth of full size while the full image loads.
            // SOURCE keeps the original download in the disk cache.
            Glide.with(mContext)
                    .load(threeList.get(position).getImageUrl())
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(tHolder.kindThreeleavelImg);
            tHolder.kindThreeLeavelTxt.setText(threeList.get(position).getName());

            // Each getView sets a new listener on the image, so a reused cell opens the entry for
            // its current position.
            tHolder.kindThreeleavelImg.setOnClickListener(new OnlyClickListener() {
                @Override
                protected void onMyClickListener(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyWord", threeList.get(position).getName());
                    bundle.putString("kindPos", "1");
                    bundle.putString("CateId", threeList.get(position).getCategoryId());
                    bundle.putInt("bundle_flag", 1);
                    doIntent(SearchListActivity.class, bundle, false);
                }
            });
            return convertView;
        }

        /**
         * A plain holder kept in the cell's tag rather than a RecyclerView.ViewHolder.
         */
        class ThreeLeavelHolder {
            @BindView(R.id.kind_threeleavel_img)
            ImageView kindThreeleavelImg;
            @BindView(R.id.kind_threeLeavel_txt)
            TextView kindThreeLeavelTxt;

            ThreeLeavelHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }


    }



}
