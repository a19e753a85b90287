/*
 * Lists users matching a search keyword in a pull-to-refresh list, fetching eight results per
 * page. Each request goes through postMethod with a handler code: 11 for the first load, 22 for
 * pull-down refresh and 33 for pull-up paging. nHandler parses the returned JSON and updates the
 * shared list, the adapter and the list's refresh state. initView reads the arguments and finds
 * the views before loadData sends the first request, because the handler writes into them. Tapping
 * a row opens the detail screen for that user's guid, and controlFocus posts a follow or unfollow
 * action that relabels a TextView.
 */
package com.solvevex.fragment.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.activity.SuperUserDetailedActivity;
import com.solvevex.adapter.SearchSuperAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.SearchSuperBean;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.fragment.base.BaseFragment;
import com.solvevex.library.SCUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.FalseAndEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于搜索页面达人界面
 */
public class SearchSuperFragment extends BaseFragment {

    private PullToRefreshListView pullListView;

    private FalseAndEmptyView exceptionView;

    private Gson gson;

    private SearchSuperAdapter adapter;

    private BitmapUtils bitmapUtils;

    private List<SearchSuperBean.SearchSuperItem> list;

    /**
     * 1-based page number. Refresh resets it to 1 and each pull-up increments it.
     */
    private int pageIdex = 1;

    /**
     * Set only by a successful first load (case 11). loadMoreData uses it to cap pageIdex.
     */
    private int totalPage;

    private String keyWord;

    /**
     * Read from the arguments and only passed through to the search analytics call after the first
     * load.
     */
    private boolean isRecomand, isHistory;

    /**
     * Sent as the "mod" body parameter. Nothing in this class changes it, so every request sends
     * "default".
     */
    private String sortMod = "default";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_super, container, false);
        setContent();
        return rootView;
    }

    @Override
    protected void initView() {
        // Without arguments, keyWord stays null and both flags stay false, and the request still
        // goes out with that keyword.
        Bundle b = getArguments();
        if (b != null) {
            keyWord = b.getString("keyWord");
            isRecomand = b.getBoolean("isRecommand", false);
            isHistory = b.getBoolean("isHistory", false);
        }

        bitmapUtils = new BitmapUtils(getActivity());
        bitmapUtils.configDefaultLoadFailedImage(getResources().getDrawable(R.mipmap.topic_default));
        gson = new Gson();
        list = new ArrayList<>();
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.search_super_listview);
        // BOTH enables pull-down refresh and pull-up paging. Case 33 narrows this to
        // PULL_FROM_START when a page comes back empty, and reLoadData restores BOTH.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        exceptionView = (FalseAndEmptyView) findViewById(R.id.search_super_exceptionview);
        // Called last, so the list, Gson and views already exist when the handler fills them.
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        //移除所有消息,避免内存泄露
        nHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadData() {
        getNotedataList(pageIdex, 11);
    }

    @Override
    protected void reLoadData() {
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Restart from page 1, because case 22 clears the list and refills it with this page only.
        pageIdex = 1;
        getNotedataList(pageIdex, 22);
    }

    @Override
    protected void loadMoreData() {
        // The incremented page is requested before the cap below applies. With totalPage 3 and
        // pageIdex 3, page 4 is requested and pageIdex drops back to 3, so each further pull-up
        // asks for page 4 again.
        pageIdex++;
        getNotedataList(pageIdex, 33);
        if (pageIdex > totalPage) {
            pageIdex = totalPage;
        }
    }

    /**
     * 请求达人搜索数据,结果交由nHandler按handlerCase处理
     *
     * @param pageIdex 请求的页码
     */
    private void getNotedataList(int pageIdex, int handlerCase) {
        // The parameter pageIdex shadows the field, so callers decide which page is sent. The
        // session guid comes from SectionUtils.
        SectionUtils sectionUtils = new SectionUtils(getActivity());
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "3000");
        params.addBodyParameter("Keywords", keyWord);
        params.addBodyParameter("PageIndex", pageIdex + "");
        params.addBodyParameter("mod", sortMod);
        // The page size is fixed at eight, independent of totalPage, which the server reports.
        params.addBodyParameter("PageSize", "8");
        params.addBodyParameter("Type", "3");
        params.addBodyParameter("Guid", sectionUtils.getGuid());
        // The case code travels in the int array; nHandler switches on msg.what to pick the
        // matching branch.
        postMethod(YmyConfig.getSignUri("api/Search/PublicAll"), params, nHandler, new
                int[]{handlerCase});
    }

    @Override
    protected void setListener() {
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reLoadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreData();
            }
        });

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The pull-to-refresh ListView puts its header at position 0, so the first result
                // arrives as position 1 and maps to list index 0.
                bundle.putString("_kolId", list.get(position - 1).getGuid());
                doIntent(bundle, SuperUserDetailedActivity.class);
            }
        });
    }

    /**
     * 直接返回原始json
     */
    @Override
    protected String parseData(String json) {
        // Gson parsing happens in nHandler, which checks the status before reading any data.
        return json;
    }

    /**
     * Each data case parses the JSON twice: first as YmyStatesBean for the status, then as
     * SearchSuperBean only when the status is "1". Otherwise the server message is shown as a
     * toast.
     */
    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:

                    String searchJson = (String) msg.obj;
                    YmyStatesBean statesBean = gson.fromJson(searchJson, YmyStatesBean.class);
                    SearchSuperBean superBean;
                    if ("1".equals(statesBean.getStatus())) {
                        superBean = gson.fromJson(searchJson, SearchSuperBean.class);
                        totalPage = superBean.getData().getTotalPages();
                        // Appends to whatever the list already holds rather than replacing it.
                        list.addAll(superBean.getData().getListnew());
                        // The first load creates the adapter, or case 22 does if it is still
                        // missing. Case 33 just notifies it, so it depends on one of them first.
                        adapter = new SearchSuperAdapter(getActivity(), list);
                        pullListView.setAdapter(adapter);
                    } else {
                        showToast(getActivity(), statesBean.getMsg());
                    }

                    // Runs whether or not the status was "1". An empty list shows the no-data
                    // layout, and the analytics call records whether any users were found.
                    if (list.size() < 1) {
                        exceptionView.setNoDataLayoutShow(true);
                        SCUtils.getScUtils().ymySearch(getContext(), "达人", keyWord, false, isRecomand,
                                isHistory);
                    } else {
                        SCUtils.getScUtils().ymySearch(getContext(), "达人", keyWord, true, isRecomand,
                                isHistory);
                    }
                    break;
                case 22:
                    String refreshJson = (String) msg.obj;
                    YmyStatesBean refreBean = gson.fromJson(refreshJson, YmyStatesBean.class);
                    SearchSuperBean rBean;
                    if ("1".equals(refreBean.getStatus())) {
                        rBean = gson.fromJson(refreshJson, SearchSuperBean.class);
                        // Clearing and refilling the same list instance lets notifyDataSetChanged
                        // refresh an existing adapter without rebinding it.
                        list.clear();
                        list.addAll(rBean.getData().getListnew());
                        if (adapter == null) {
                            adapter = new SearchSuperAdapter(getActivity(), list);
                            pullListView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(getActivity(), refreBean.getMsg());
                    }
                    // Ends the pull-down indicator on both success and error status.
                    pullListView.onRefreshComplete();
                    break;
                case 33:
                    String mJson = (String) msg.obj;
                    YmyStatesBean mbean = gson.fromJson(mJson, YmyStatesBean.class);
                    SearchSuperBean more;
                    if ("1".equals(mbean.getStatus())) {
                        more = gson.fromJson(mJson, SearchSuperBean.class);
                        // An empty page means the results are exhausted, so pull-up is disabled
                        // until the next refresh sets BOTH again.
                        if (more.getData().getListnew().size() > 0) {
                            list.addAll(more.getData().getListnew());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(getActivity(), "暂无更多达人！");
                            pullListView.onRefreshComplete();
                            pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else {
                        showToast(getActivity(), mbean.getMsg());
                    }
                    // Ends the pull-up indicator in every branch of this case.
                    pullListView.onRefreshComplete();
                    break;
                // Sent by controlFocus when its request fails. It also stops any refresh indicator
                // that is still showing.
                case 9:
                    pullListView.onRefreshComplete();
                    showToast(getActivity(), "网络开小差了...");
                    break;
            }
        }
    };

    /**
     * 控制关注
     */
    private void controlFocus(final TextView v, final int artPos, final String action) {
        // artPos indexes list directly, with no header offset. The action string selects the
        // branch in onSuccess: "9002" labels the view followed, "9004" resets it to the follow
        // label.
        SectionUtils sectionUtils = new SectionUtils(getActivity());
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        params.addBodyParameter("UserGuid", sectionUtils.getGuid());
        params.addBodyParameter("KolUserGuid", list.get(artPos).getGuid());
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"),
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        YmyStatesBean statesBean = gson.fromJson(responseInfo.result, YmyStatesBean.class);
                        // Any other action is parsed but otherwise ignored.
                        switch (action) {
                            case "9002":
                                if ("1".equals(statesBean.getStatus())) {
                                    v.setText("已关注");
                                    // A successful follow is also reported to analytics with the
                                    // user's guid and this class's simple name as the source.
                                    SCUtils.getScUtils().ymyFocus(getContext(), list.get(artPos).getGuid(),
                                            SearchSuperFragment.class.getSimpleName());
                                } else {
                                    showToast(getActivity(), statesBean.getMsg());
                                }
                                break;
                            case "9004":
                                if ("1".equals(statesBean.getStatus())) {
                                    v.setText("关注");
                                } else {
                                    showToast(getActivity(), statesBean.getMsg());
                                }
                                break;
                            default:
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Routes the failure through nHandler, so the toast and refresh reset run
                        // on the handler's thread.
                        nHandler.sendEmptyMessage(9);
                    }
                });
    }
}
