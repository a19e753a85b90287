/*
 * Shows note search results for one keyword in a pull-to-refresh list. initView reads the keyword
 * and two flags from the arguments, sets up the views and requests the first page. Pulling down
 * calls reLoadData and pulling up calls loadMoreData. All three go through getNotedataList, which
 * posts a search request tagged 11, 22 or 33. nHandler's case with the same number then builds the
 * adapter, replaces its rows or appends to them, all on the shared list field. Item clicks open a
 * detail screen for the chosen note, and three helpers post per-note actions and update the passed
 * view from the reply.
 */
package com.solvevex.fragment.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.solvevex.activity.SearchListActivity;
import com.solvevex.activity.SuperNotesDetailedActivity;
import com.solvevex.adapter.NoteListAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.NoteItem;
import com.solvevex.bean.NoteList;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.fragment.base.BaseFragment;
import com.solvevex.library.SCUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.FalseAndEmptyView;
import com.solvevex.widget.RightImgLeftTextView;

import java.util.List;

public class SearchNoteFragment extends BaseFragment implements NoteListAdapter.NoteActionListener,AdapterView.OnItemClickListener{
    /**
     * Page number of the most recent request: it starts at 1, reLoadData resets it to 1 and
     * loadMoreData raises it by one, so the first pull-up after the initial load asks for page 2.
     */
    private int pageIdex=1;
    /**
     * Sent as "mod" with every search request; nothing in this class changes it from "default".
     */
    private String sortMod="default";
    private String keyWord;
    private SearchListActivity activity;

    private NoteListAdapter noteListAdapter;
    private PullToRefreshListView pullListView;
    private ListView listView;
    private FalseAndEmptyView exceptionView;

    /**
     * Rows shown by the adapter. Cases 22 and 33 change this same list object in place, so the
     * adapter that was handed it can be told to redraw with notifyDataSetChanged instead of being
     * rebuilt.
     */
    private List<NoteItem> list;
    private BitmapUtils bitmapUtils;
    private Gson gson;
    private LayoutInflater layoutInflater;
    /**
     * Both flags come from the arguments and are used only in the search statistics calls made
     * after the first load.
     */
    private boolean isRecomand;
    private boolean isHistory;

    /**
     * Runs on the thread whose looper it was created on. msg.what 9 is sent by the action helpers'
     * onFailure, and 11, 22 and 33 match the codes passed by loadData, reLoadData and
     * loadMoreData. Every case except 11 ends the pull animation.
     */
    private Handler nHandler = new Handler() {
        public void handleMessage(Message msg) {
            NoteList itemList;
            switch (msg.what) {
                case 9://获取数据网络异常
                    pullListView.onRefreshComplete();
                    showToast(getActivity(),"获取失败...");
                    break;
                case 11:
                    itemList = (NoteList) msg.obj;
                    // A status of "1" marks success; any other status shows the server's message
                    // and leaves list and the adapter unassigned.
                    if ("1".equals(itemList.getStatus())) {
                        // list and noteListAdapter are assigned here or by a refresh after a failed
                        // first load. Case 33 and item clicks rely on one of them returning results.
                        list = itemList.getData().getListnew();
                        if (list.size() > 0) {
                            noteListAdapter = new NoteListAdapter(layoutInflater, bitmapUtils, list);
                            noteListAdapter.setNoteActionListener(SearchNoteFragment.this);
                            listView.setAdapter(noteListAdapter);
                            //搜索结果统计
                            SCUtils.getScUtils().ymySearch(getContext(),"笔记",keyWord,true,isRecomand,isHistory);
                        } else {
                            SCUtils.getScUtils().ymySearch(getContext(),"笔记",keyWord,false,isRecomand,isHistory);
                            showToast(getActivity(),"暂无相关笔记！");
                            exceptionView.setNoDataLayoutShow(true);
                            // DISABLED turns off both pull directions, so after an empty first
                            // result neither reLoadData nor loadMoreData can be triggered from the
                            // list.
                            pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                    } else {
                        showToast(getActivity(),itemList.getMsg());
                    }
                    break;
                case 22:
                    NoteList refreList = (NoteList) msg.obj;
                    if ("1".equals(refreList.getStatus())) {
                        // Refills the existing list in place, then notifies the adapter built in
                        // case 11, or builds them when the first load gave none.
                        if (noteListAdapter == null) {
                            list = refreList.getData().getListnew();
                            noteListAdapter = new NoteListAdapter(layoutInflater, bitmapUtils, list);
                            noteListAdapter.setNoteActionListener(SearchNoteFragment.this);
                            listView.setAdapter(noteListAdapter);
                        } else {
                            // Page 1 replaces the whole list, so rows appended by earlier
                            // load-more calls are dropped here.
                            list.clear();
                            list.addAll(refreList.getData().getListnew());
                            noteListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(getActivity(),refreList.getMsg());
                    }
                    pullListView.onRefreshComplete();
                    break;
                case 33:
                    NoteList moreList = (NoteList) msg.obj;
                    if ("1".equals(moreList.getStatus())) {
                        // Appends after the current rows; with the page size of 8, pages 1 and 2
                        // together give at most 16 rows.
                        list.addAll(moreList.getData().getListnew());
                        noteListAdapter.notifyDataSetChanged();
                    } else {
                        // Any status other than "1" is reported as having no more data, not with
                        // the server's message.
                        showToast(activity, "暂无更多数据！");
                    }
                    pullListView.onRefreshComplete();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_note, container, false);
        // Kept because nHandler builds NoteListAdapter with this inflater once the first results
        // arrive.
        this.layoutInflater=inflater;
        setContent();
        return rootView;
    }

    @Override
    protected void initView() {
        // The cast requires the host to be SearchListActivity; the field is only used for the
        // load-more toast.
        activity=(SearchListActivity) getActivity();
        Bundle bundle=getArguments();
        // Without arguments, keyWord stays null and both flags stay false, and the request still
        // sends the null keyword.
        if (bundle!=null){
            keyWord = bundle.getString("keyWord");
            isRecomand = bundle.getBoolean("isRecommand",false);
            isHistory = bundle.getBoolean("isHistory",false);
        }
        bitmapUtils = new BitmapUtils(getActivity());
        // Images that fail to load show this default drawable instead.
        bitmapUtils.configDefaultLoadFailedImage(getResources().getDrawable(R.mipmap.topic_default));
        gson=new Gson();
        pullListView=(PullToRefreshListView)rootView.findViewById(R.id.search_note_pulllistview);
        // BOTH enables pull-down and pull-up, matching the two callbacks registered in
        // setListener.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView=pullListView.getRefreshableView();
        exceptionView =(FalseAndEmptyView)rootView.findViewById(R.id.search_note_exception_view);
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the messages already queued on nHandler when the fragment stops, so queued results
        // are not applied to its views while it is stopped.
        nHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadData() {
    getNotedataList(pageIdex,11);
    }

    @Override
    protected void reLoadData() {
        pageIdex=1;
        getNotedataList(pageIdex,22);
    }

    @Override
    protected void loadMoreData() {
        pageIdex++;
        getNotedataList(pageIdex,33);
    }

    /**
     * The pageIdex parameter hides the field of the same name; callers update the field first and
     * pass its new value. PageSize, Type and action are fixed for every request.
     */
    private void getNotedataList(int pageIdex,int handlerCase){
        RequestParams params=new RequestParams();
        params.addBodyParameter("action", "3000");
        params.addBodyParameter("Keywords", keyWord);
        params.addBodyParameter("PageIndex", pageIdex + "");
        params.addBodyParameter("mod", sortMod);
        params.addBodyParameter("PageSize","8");
        params.addBodyParameter("Type","2");
        // handlerCase is the array's only element and picks which nHandler case handles the reply.
        postMethod(YmyConfig.getSignUri("api/Search/PublicAll"),params,nHandler, new int[]{handlerCase});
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
        pullListView.setOnItemClickListener(this);
    }

    @Override
    protected NoteList parseData(String json) {
        return gson.fromJson(json,NoteList.class);
    }

    /**
     * The adapter action callbacks have empty bodies, so this fragment does nothing in response to
     * them.
     */
    @Override
    public void onFocusClick(Button getFocus, int pos) {
    }

    @Override
    public void onColectClick(RightImgLeftTextView colectNum, int pos) {
    }

    @Override
    public void onPutTopClick(RightImgLeftTextView zanNum, int pos) {
    }

    @Override
    public void onCommClick() {

    }

    /**
     * Posts the given action with the current user's guid and the row's KolMemberID. If the status
     * is "1", it sets the view's text for action "9002" or "9004". Any other action code is
     * ignored, and a failed request sends message 9.
     */
    private void controlFocus(final TextView v,int artPos, final String action){
        SectionUtils sectionUtils=new SectionUtils(getActivity());
        RequestParams params=new RequestParams();
        params.addBodyParameter("action",action);
        params.addBodyParameter("UserGuid",sectionUtils.getGuid());
        // artPos indexes list directly, so it must be a data index and not a list-view position
        // with the header offset.
        params.addBodyParameter("KolUserGuid",list.get(artPos).getKolMemberID());
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("foocus", "onSuccess: " + responseInfo.result);
                YmyStatesBean statesBean = gson.fromJson(responseInfo.result, YmyStatesBean.class);
                switch (action) {
                    case "9002":
                        if ("1".equals(statesBean.getStatus())) {
                            v.setText("已关注");
                        } else {
                            showToast(getActivity(), statesBean.getMsg());
                        }
                        break;
                    case "9004":
                        if ("1".equals(statesBean.getStatus())){
                            v.setText("关注");
                        }else {
                            showToast(getActivity(), statesBean.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                nHandler.sendEmptyMessage(9);
            }
        });
    }

    /**
     * Unlike the other helpers, this one never changes the passed view. It only shows the server's
     * message when the status is not "1" for action "9007" or "9008".
     */
    private void controlColection(final RightImgLeftTextView v, int artPos, final String action){
        SectionUtils sectionUtils=new SectionUtils(getActivity());
        RequestParams params=new RequestParams();
        params.addBodyParameter("action",action);
        params.addBodyParameter("SupportGuid",sectionUtils.getGuid());
        params.addBodyParameter("ContentID",list.get(artPos).getContentID());
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST,YmyConfig.getSignUri("api/ExportWorld/ContentMode"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("foocus", "onSuccess: " + responseInfo.result);
                YmyStatesBean statesBean = gson.fromJson(responseInfo.result, YmyStatesBean.class);
                switch (action){
                    case "9007":
                        if (!"1".equals(statesBean.getStatus())) {
                            showToast(getActivity(), statesBean.getMsg());
                        }
                        break;
                    case "9008":
                        if (!"1".equals(statesBean.getStatus())){
                            showToast(getActivity(),statesBean.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                nHandler.sendEmptyMessage(9);
            }
        });
    }

    /**
     * Works like controlFocus but sends the row's ContentID and switches on "9021" and "9022" to
     * set the button's text.
     */
    private void controlZan(final Button v, int artPos, final String action){
        SectionUtils sectionUtils=new SectionUtils(getActivity());
        RequestParams params=new RequestParams();
        params.addBodyParameter("action",action);
        params.addBodyParameter("SupportGuid",sectionUtils.getGuid());
        params.addBodyParameter("ContentID",list.get(artPos).getContentID());
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ContentMode"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("foocus", "onSuccess: " + responseInfo.result);
                YmyStatesBean statesBean = gson.fromJson(responseInfo.result, YmyStatesBean.class);
                switch (action) {
                    case "9021":
                        if ("1".equals(statesBean.getStatus())) {
                            v.setText("已点赞");
                        } else {
                            showToast(getActivity(), statesBean.getMsg());
                        }
                        break;
                    case "9022":
                        if ("1".equals(statesBean.getStatus())){
                            v.setText("点赞");
                        }else {
                            showToast(getActivity(), statesBean.getMsg());
                        }
                        break;
                }
                }

            @Override
            public void onFailure(HttpException e, String s) {
                nHandler.sendEmptyMessage(9);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle=new Bundle();
        // The click position is shifted down by one before indexing list, so position 1 reads
        // list.get(0). list is only assigned after a successful load.
        bundle.putString("ContentId", list.get(position-1).getContentID());
        bundle.putString("UserGuid", list.get(position-1).getKolMemberID());
        doIntent(bundle, SuperNotesDetailedActivity.class);
    }
}
