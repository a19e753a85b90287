/*
 * Shows the user's collected shops as a paged pull-to-refresh list and lets them remove several at
 * once. loadData posts a page request whose reply returns to shopHadler as message 0. That handler
 * appends rows to shopList, which the adapter also holds, and toggles the empty view; pull-down
 * resets to page 1 and pull-up advances a page. Messages 1 and 2 switch an edit mode in which
 * adapter checkboxes fill editCheckSet with shop ids. The cancel button opens a confirm dialog,
 * cancleColection posts the ids, and message 3 refreshes the count, reloads and leaves edit mode.
 */
package com.solvevex.fragment.mycollect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.BrandActivity;
import com.solvevex.adapter.ColectionShopAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.ColectionShop;
import com.solvevex.bean.YmyStateDataBean;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.fragment.base.BaseFragment;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.FalseAndEmptyView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 我的收藏商铺
 */
public class ShopFragment extends BaseFragment {

    private FrameLayout bottomLayout;
    private LinearLayout cancleBtn;
    private TextView cancleShopCount;

    private FalseAndEmptyView shopExceptionVeiw;

    private PullToRefreshListView shopPullListView;
    private ListView listView;
    private BitmapUtils bpUtils;
    /**
     * Page count from the latest successful list reply; loadMoreData caps currentPage at it.
     */
    private int totalPages;
    private int currentPage = 1; // 当前PageIndex
    private List<ColectionShop.ColectShopItem> shopList;
    /**
     * Ids of checked shops, later joined into the cancel request's IdP; being a set, checking the
     * same shop twice adds nothing.
     */
    private HashSet<String> editCheckSet;
    /**
     * List positions of checked rows, kept in step with editCheckSet and cleared together with it.
     */
    private HashSet<Integer> checkPosSet;
    /**
     * True while edit mode is on; it stops an empty page from switching the list to pull-down
     * only.
     */
    private boolean isShow = false;

    private LayoutInflater layoutInflater;
    private ColectionShopAdapter adapter;
    private Gson gson;

    private ContainerActivity activity;

    /**
     * Exposes the handler that takes both server replies and the edit-mode messages 1 and 2, which
     * this class never sends itself.
     */
    public Handler getShopHadler() {
        return shopHadler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collect_shop, container, false);
        layoutInflater = inflater;
        setContent();
        return rootView;
    }

    @Override
    protected void initView() {
        gson = new Gson();
        bpUtils = new BitmapUtils(getActivity());

        activity = (ContainerActivity) getActivity();

        shopExceptionVeiw = (FalseAndEmptyView) rootView.findViewById(R.id.colect_shop_exception_veiw);
        bottomLayout = (FrameLayout) rootView.findViewById(R.id.shop_bottom_layout);
        cancleBtn = (LinearLayout) rootView.findViewById(R.id.cancle_colection);
        editCheckSet = new HashSet<>();
        checkPosSet = new HashSet<>();

        shopPullListView = (PullToRefreshListView) rootView.findViewById(R.id.colectshop_pull_listview);
        listView = shopPullListView.getRefreshableView();

        shopList = new ArrayList<ColectionShop.ColectShopItem>();
        adapter = new ColectionShopAdapter(getActivity(), bpUtils, shopList);
        cancleShopCount = (TextView) findViewById(R.id.cance_shop_count);

        shopPullListView.setAdapter(adapter);

        // With no connection nothing is requested, and the list stays empty until a pull-down.
        if (isNetConnected()) {
            loadData();
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops replies already queued on the handler so they are not applied to views while
        // stopped.
        shopHadler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void loadData() {
        SectionUtils sectionUtils = new SectionUtils(getActivity());
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "1000");
        params.addBodyParameter("Guid", sectionUtils.getGuid());
        // Ten shops per page; PageIndex is 1-based and comes from currentPage.
        params.addBodyParameter("PageSize", "10");
        params.addBodyParameter("PageIndex", currentPage + "");

        postMethod(YmyConfig.getSignUri("api/Member/Mycollect"), params, shopHadler, new int[]{0});

    }


    @Override
    protected void setListener() {
        shopPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reLoadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreData();
            }
        });

        adapter.setEditCheckedListener(new ColectionShopAdapter.EditCheckedListener() {
            @Override
            public void editOnClick(int pos, boolean isChecked) {
                // The checked flag is stored on the item itself, and the count label shows how
                // many distinct ids are checked.
                shopList.get(pos).setChecked(isChecked);
                if (isChecked) {
                    editCheckSet.add(shopList.get(pos).getId());
                    checkPosSet.add(pos);
                } else {
                    editCheckSet.remove(shopList.get(pos).getId());
                    checkPosSet.remove(pos);
                }
                cancleShopCount.setText(editCheckSet.size() + "");
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection never reaches the dialog, which parseSetToString depends on.
                if (editCheckSet.size() < 1) {
                    showToast("请至少选择一项！");
                } else {
                    showCancleDialog();
                }
            }
        });

        shopPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!adapter.isEditor()) {
                    // Positions count the list's header row, so i - 1 is the shopList index; only
                    // shops with StoreStatus 1 open BrandActivity, and taps do nothing in edit
                    // mode.
                    if (shopList.get(i - 1).getStoreStatus() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("SupplierId", shopList.get(i - 1).getSupid());
                        doIntent(bundle, BrandActivity.class);
                    }
                }
            }
        });
    }

    @Override
    protected void reLoadData() {
        cancleShopCount.setText("0");
        // Restores both pull directions, since an empty page may have limited the list to
        // pull-down.
        shopPullListView.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        shopList.clear();
        adapter.notifyDataSetChanged();
        loadData();
        // The container activity is asked to reload as well as this list.
        activity.loadData();
    }

    @Override
    protected void loadMoreData() {
        // The request goes out with the incremented index before the cap; e.g. totalPages 3 and
        // currentPage 3 sends page 4, then stores 3 again.
        currentPage++;
        loadData();
        if (currentPage > totalPages) {
            currentPage = totalPages;
        }
    }

    @Override
    protected Object parseData(String json) {
        // Returns the raw reply; the handler does its own Gson parsing.
        return json;
    }

    //商铺
    private Handler shopHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String shopJson = (String) msg.obj;
                    // The reply is read twice: first as a status bean, then, only on status "1",
                    // as the full list bean.
                    YmyStatesBean statesBean = gson.fromJson(shopJson, YmyStatesBean.class);
                    if ("1".equals(statesBean.getStatus())) {
                        ColectionShop colectionShop = gson.fromJson(shopJson, ColectionShop.class);
                        totalPages = colectionShop.getData().getTotalPages();

                        // A non-empty page is appended, so each pull-up extends the list; an empty
                        // page outside edit mode turns pull-up off.
                        if (colectionShop.getData().getListnew().size() > 0) {
                            shopList.addAll(colectionShop.getData().getListnew());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(getActivity(), "暂无数据！");
                            shopPullListView.onRefreshComplete();
                            if (!isShow) {
                                shopPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }

                        }
                    } else {
                        showToast(getActivity(), statesBean.getMsg());
                        // A refused request steps the page back so the next pull-up asks for the
                        // same page; page 1 is not stepped below.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }


                    // The top bar's right action is enabled only while at least one shop is
                    // listed.
                    if (shopList.size() < 1) {
                        shopExceptionVeiw.setNoDataLayoutShow(true);
                        activity.getColectTopBar().setRightTextViewEnable(false);

                    } else {
                        activity.getColectTopBar().setRightTextViewEnable(true);
                        shopExceptionVeiw.setNoDataLayoutShow(false);
                    }
                    shopPullListView.onRefreshComplete();
                    break;
                case 1:
                    // Edit mode shows the bottom cancel bar and leaves only pull-up enabled.
                    isShow = true;
                    adapter.setEditor(true);
                    bottomLayout.setVisibility(View.VISIBLE);
                    shopPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

                    break;
                case 2:
                    // Leaving edit mode clears both selection sets and resets the count label.
                    isShow = false;
                    adapter.setEditor(false);
                    bottomLayout.setVisibility(View.GONE);
                    shopPullListView.setMode(PullToRefreshBase.Mode.BOTH);
                    editCheckSet.clear();
                    checkPosSet.clear();
                    cancleShopCount.setText("0");
                    break;
                case 3:
                    String cancleJson = (String) msg.obj;
                    YmyStatesBean dataBean = gson.fromJson(cancleJson, YmyStatesBean.class);
                    // On success the container gets the new collected-shop count from the reply's
                    // data; either way the list reloads from page 1 and edit mode ends.
                    if("1".equals(dataBean.getStatus())){
                        YmyStateDataBean ymyStateDataBean = gson.fromJson(cancleJson, YmyStateDataBean.class);
                        activity.refreshShopCount(ymyStateDataBean.getData().getCount());
                    }else{
                        showToast("请稍后重试！");
                    }
                    reLoadData();
                    bottomLayout.setVisibility(View.GONE);
                    // The confirm dialog that started the cancel request is closed once its reply
                    // arrives.
                    noteEditDialog.dismiss();
                    adapter.setEditor(false);
                    editCheckSet.clear();
                    checkPosSet.clear();

                    break;
            }
        }
    };
    private ChoiceDialog noteEditDialog;


    private void showCancleDialog() {
        noteEditDialog = new ChoiceDialog(getActivity());
        noteEditDialog.setTitle("温馨提示！");
        noteEditDialog.setMessage("确定取消收藏吗？");
        // Touches outside the dialog do not close it; only its two buttons do.
        noteEditDialog.setCanceledOnTouchOutside(false);
        noteEditDialog.setCancleActionButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noteEditDialog.dismiss();
            }
        });

        noteEditDialog.setActionButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cancleColection();

            }
        });
        noteEditDialog.show();
    }

    //取消收藏
    private void cancleColection() {
        SectionUtils sectionUtils = new SectionUtils(getActivity());
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "1001");

        params.addBodyParameter("Guid", sectionUtils.getGuid());
        // Checked ids joined by commas, e.g. {"12","40"} gives "12,40" in set iteration order.
        String idp = parseSetToString(editCheckSet).trim();
        params.addBodyParameter("IdP", idp);

        // The reply returns to shopHadler as message 3.
        postMethod(YmyConfig.getSignUri("api/Member/Mycollect"), params, shopHadler, new int[]{3});
    }

    /**
     * Needs a non-empty set: with none, the trailing-comma cut becomes substring(0, -1) and
     * throws.
     */
    private String parseSetToString(HashSet<String> set) {
        StringBuilder sb = new StringBuilder();
        for (String item : set) {
            sb.append(item).append(",");
        }
        String str = sb.toString();
        return str.substring(0, str.length() - 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
