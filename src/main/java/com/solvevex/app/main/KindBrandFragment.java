/*
 * Shows all shop brands in a vertical list grouped by first letter, with a letter side bar for
 * jumping and pull-to-refresh for reloading. initViewsAndEvents builds the KindBrandBeanFactory
 * that holds the items and the inner adapter that reads every row from it, then starts initData.
 * initData fetches the whole brand list asynchronously and hands it to the factory; the refresh
 * listener clears the factory before fetching again. The adapter's section lookups map a letter to
 * the first row whose letter name starts with it, which serves both the side bar scroll and the
 * group headers.
 */
package com.solvevex.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.okhttp.Request;
import com.solvevex.activity.BrandActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.base.YMYFragment;
import com.solvevex.app.main.bean.KindBrandBean;
import com.solvevex.app.main.bean.KindBrandBeanFactory;
import com.solvevex.library.interfaces.OnlyClickListener;
import com.solvevex.library.utils.NetWorkUtils;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.utils.YmyLogUtils;
import com.solvevex.utils.sortlistview.SideBar;

import java.util.List;

/**
 * 品牌列表页
 */
public class KindBrandFragment extends YMYFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.recycle_view_kind)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view_kind)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.dialog)
    TextView dialog;

    private KindRecycleAdapter brandAdapter;
    private KindBrandBeanFactory brandBeanFactory;
    private String mParam1;
    private String mParam2;

    public KindBrandFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment KindBrandFragment.
     */
    public static KindBrandFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle rather than constructor parameters, so the system can rebuild
        // the fragment with its empty constructor and still read them in onCreate.
        KindBrandFragment fragment = new KindBrandFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_kind_brand;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        // The factory and adapter must exist before initData runs, because its callbacks write
        // into the factory and notify the adapter.
        brandBeanFactory = new KindBrandBeanFactory();
        brandAdapter = new KindRecycleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(brandAdapter);
        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = brandAdapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no row starts with the touched letter, and
                // the list then stays where it is.
                if (position != -1) {
                    recyclerView.scrollToPosition(position);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and redrawn before the new request, so no old rows stay on
                // screen while it runs.
                brandBeanFactory.clear();
                brandAdapter.notifyDataSetChanged();
                initData();

            }
        });
        refreshLayout.setRefreshing(true);
        initData();

    }

    private void initData() {
        // Fetches the whole brand list in one request. Each callback ends by stopping the refresh
        // spinner, so a failed request does not leave it spinning.
        OkHttpManager.getAsyn(YmyConfig.getSignUri("api/ShopBrands/GetBrandsAllList"), new OkHttpManager.ResultCallback<List<KindBrandBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // A failure without a network connection shows the network error message; a
                // failure with a connection is reported as a busy server.
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.network_error));
                } else {
                    ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.service_bussy));
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(List<KindBrandBean> response) {
                // The response is written out as text before the null check, so a null response is
                // written as well.
                YmyLogUtils.saveFileToSDCardCustomDir(String.valueOf(response), "kindbrand", "kindbrand.txt");

                // A null response leaves the current rows unchanged but still stops the spinner.
                if (response != null) {
                    brandBeanFactory.addBrandAll(response);
                    brandAdapter.notifyDataSetChanged();
                }
                //更新进度条
                refreshLayout.setRefreshing(false);
            }
        });

    }


    /**
     * Has no data of its own: the count and rows come from brandBeanFactory. A section is
     * identified by the upper-case char code of a letter name's first character, not by an index
     * into getSections.
     */
    class KindRecycleAdapter extends RecyclerView.Adapter implements SectionIndexer {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.fragment_sortlistview_item, parent, false);


            return new KindViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            KindViewHolder bHolder = (KindViewHolder) holder;

            // 只在该首字母第一次出现的位置显示分组标签
            int section = getSectionForPosition(position);
            // Shows the letter header only on the first row of its group. For example, with letter
            // names A, A, B the headers appear at positions 0 and 2 and stay hidden at 1. Because
            // rows are recycled, the else branch must hide a header left visible by an earlier
            // binding.
            if (position == getPositionForSection(section)) {
                bHolder.brandLable.setVisibility(View.VISIBLE);
                bHolder.brandLable.setText(brandBeanFactory.getBrandListItemAt(position).getLetterName());
            } else {
                bHolder.brandLable.setVisibility(View.GONE);
            }
            //数据的绑定
            Glide.with(mContext)
                    .load(brandBeanFactory.getBrandListItemAt(position).getLogo())
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(bHolder.brandLogo);
            bHolder.brandName.setText(brandBeanFactory.getBrandListItemAt(position).getBrandName());
            bHolder.brandInfo.setText(brandBeanFactory.getBrandListItemAt(position).getDescription());

            // The bind-time position is stored on the row view and read back on click to look up
            // the tapped item.
            bHolder.itemView.setTag(position);
            bHolder.itemView.setOnClickListener(new OnlyClickListener() {
                @Override
                protected void onMyClickListener(View v) {
                    int index = (int) v.getTag();
                    brandBeanFactory.getBrandListItemAt(index).getSupplierId();
                    // A supplier id of "-1" only shows a toast and opens no page. Any other id is
                    // passed to BrandActivity as the "SupplierId" extra.
                    if (brandBeanFactory.getBrandListItemAt(index).getSupplierId().equals("-1")) {
                        ToastUtils.showShortRelease(mContext, "该店铺不存在");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("SupplierId", String.valueOf(brandBeanFactory.getBrandListItemAt(index).getSupplierId()));
                        intent.setClass(getActivity(), BrandActivity.class);
                        startActivity(intent);
                    }

                }
            });
        }


        @Override
        public int getItemCount() {
            return brandBeanFactory.getBrandListCount();
        }

        /**
         * 根据ListView的当前位置获取分类的首字母的char ascii值
         */
        @Override
        public int getSectionForPosition(int position) {
            // Returns a char code, not an index: a letter name starting with 'b' gives 66, the
            // code of 'B'. Letter names must be non-empty, or charAt(0) throws.
            return Character.toUpperCase(brandBeanFactory.getBrandListItemAt(position).getLetterName().charAt(0));
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            // Linear scan from the top, so the first row whose upper-cased letter name starts with
            // the given code wins. For example, for 'B' (66) over A, B, B it returns 1, and it
            // returns -1 when nothing matches. It runs for every bound row as well as for the side
            // bar.
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = brandBeanFactory.getBrandListItemAt(i).getLetterName();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;

        }

        @Override
        public Object[] getSections() {
            return null;
        }

        /**
         * ButterKnife fills the annotated fields in the constructor, so they are set before
         * onBindViewHolder uses them.
         */
        class KindViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.catalog)
            TextView brandLable;
            @BindView(R.id.iv_logo)
            ImageView brandLogo;
            @BindView(R.id.title)
            TextView brandName;
            @BindView(R.id.content)
            TextView brandInfo;
            @BindView(R.id.item_view)
            LinearLayout itemView;

            KindViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
