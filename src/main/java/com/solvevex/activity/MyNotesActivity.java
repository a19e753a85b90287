/*
 * Lists the user's own notes page by page and starts publishing a new note from a photo. Requests
 * carry currentPage and come back on handler code 0, which appends each page to myNotesList. That
 * is the same list the adapter was built on, so clearing it and notifying the adapter is how a
 * reload empties the screen. The top bar's right button checks camera permission and login, then
 * requests topic categories (code 3). The topic reply opens a popup whose buttons hand off to
 * TakePhoto. takeSuccess passes the first picked image and the topics to NewDemandActivity.
 */
package com.solvevex.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.TakePhotoBase;
import com.solvevex.adapter.MyNotesAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.DemandTopicBean;
import com.solvevex.bean.MainMyNotesBean;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.utils.CustomHelper;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.FalseAndEmptyView;
import com.solvevex.widget.TopActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的小笔记
 */

public class MyNotesActivity extends TakePhotoBase {
    private static final String TAG = "MyNotesActivity";
    private Gson gson;
    private LayoutInflater layoutInflater;
    private BitmapUtils bpUtils;
    private TopActionBar noteTopBar;
    private FalseAndEmptyView exceptionView;
    private PullToRefreshListView mynotes_listView;
    private ListView listView;
    private MyNotesAdapter adapter;
    /**
     * Page count from the last successful reply; pull-up and loadMoreData cap currentPage at it
     * only after the request is sent.
     */
    private int totalPages;
    private List<MainMyNotesBean.ListnewBean> myNotesList;
    private int currentPage=1;
    /**
     * Built on the first successful topic reply and reused afterwards.
     */
    private PopupWindow pop;
    /**
     * Topics from the last successful code-3 reply, passed on in showImg.
     */
    private DemandTopicBean demandTops;
    private CustomHelper customHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_mynotes);
        // Inflated only to build customHelper; it is not attached to this activity's layout here.
        View contentView = LayoutInflater.from(this).inflate(R.layout.take_photo_config_layout,null);
        customHelper = CustomHelper.of(contentView);
    }

    @Override
    protected void initView() {
        gson = new Gson();
        layoutInflater = getLayoutInflater();
        bpUtils = new BitmapUtils(this);
        noteTopBar = (TopActionBar) findViewById(R.id.mynote_top_bar);
        exceptionView = (FalseAndEmptyView) findViewById(R.id.mynote_exception_veiw);
        mynotes_listView = (PullToRefreshListView) findViewById(R.id.mynotes_listView);
        listView = mynotes_listView.getRefreshableView();
        mynotes_listView.setMode(PullToRefreshBase.Mode.BOTH);
        myNotesList = new ArrayList<>();
        // The adapter keeps myNotesList, so every later addAll or clear followed by
        // notifyDataSetChanged changes what the list shows.
        adapter = new MyNotesAdapter(layoutInflater,bpUtils,myNotesList);
        mynotes_listView.setAdapter(adapter);
        if (isNetConnected()){
            loadData();
        }else{
            showToast("请检查网络连接");
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        mhandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return after being stopped discards the loaded pages and fetches from page 1.
        reLoadData();
    }

    @Override
    protected void setListener() {
        noteTopBar.setOnActionBarItemClickListener(new TopActionBar.OnTopActionBarItemClickListener() {
            @Override
            public void onItemViewClickListener(View v) {
                switch (v.getId()){
                    case R.id.top_bar_right_view2://跳转到发布小笔记页面
                        if (ContextCompat.checkSelfPermission(MyNotesActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                            // Request code 10 is matched in onRequestPermissionsResult, which
                            // continues to getTopicAndOpenCamera only if the first result is
                            // granted.
                            ActivityCompat.requestPermissions(MyNotesActivity.this,new String[]{Manifest.permission.CAMERA},10);
                        }else{
                            getTopicAndOpenCamera();
                        }
                        break;
                    case R.id.top_bar_left_view:
                        finish();
                        break;
                }
            }
        });
        mynotes_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restores pull-up, which handler case 0 turns off after an empty page.
                mynotes_listView.setMode(PullToRefreshBase.Mode.BOTH);
                currentPage = 1;
                myNotesList.clear();
                adapter.notifyDataSetChanged();
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter moves before the request, so the request asks for the new page. For
                // example, with totalPages 3 and currentPage 3, page 4 is requested and the
                // counter is then set back to 3.
                currentPage++;
                loadData();
                if (currentPage > totalPages){
                    currentPage = totalPages;
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SectionUtils sectionUtils = new SectionUtils(MyNotesActivity.this);
                Bundle bundle = new Bundle();
                // Positions count the pull-to-refresh header row in the inner ListView, so the
                // first note is at position 1.
                bundle.putString("ContentId",myNotesList.get(position - 1).getContentID());
                bundle.putString("from","mynote");
                doIntent(bundle,SuperNotesDetailedActivity.class);
            }
        });
    }
    private void getTopicAndOpenCamera(){
        // Without a login the user is sent to the login screen, and no topic request or popup
        // happens.
        if (isLogin()){//若用户处于登录状态，先获取话题分类
            getDemandClass();
        }else {
            doIntent(LoginContentActivity.class);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    getTopicAndOpenCamera();
                }else {
                    showToast("persion defined");
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action","1001");
        params.addBodyParameter("Guid",new SectionUtils(this).getGuid());
        params.addBodyParameter("PageSize","10");//页面数据条数
        // The reply to this request is appended, never substituted, so callers clear myNotesList
        // first when starting over.
        params.addBodyParameter("PageIndex",""+currentPage);//请求页数
        params.addBodyParameter("State","0,1");
        postMethod(YmyConfig.getSignUri("api/Member/KolWorld"),params,mhandler, 0);
    }

    @Override
    protected void reLoadData() {
        mynotes_listView.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        myNotesList.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    protected void loadMoreData() {
        // Same paging and capping as the pull-up listener.
        currentPage++;
        loadData();
        if (currentPage > totalPages){
            currentPage = totalPages;
        }
    }

    @Override
    protected Object parseData(String json) {
        return json;
    }
    Handler mhandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0://正常获取网络请求数据
                    String _myNotes = (String) msg.obj;
                    MainMyNotesBean mainMyNotesBean = gson.fromJson(_myNotes, MainMyNotesBean.class);
                    String status = mainMyNotesBean.getStatus();
                    if ("1".equals(status)){//数据请求成功
                        totalPages = mainMyNotesBean.getData().getTotalPages();
                        int size = mainMyNotesBean.getData().getListnew().size();
                        if (size == 0){
                            mynotes_listView.onRefreshComplete();
                            // After an empty page only pull-down stays enabled, until a pull-down
                            // or reLoadData sets BOTH again.
                            mynotes_listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }else{
                            myNotesList.addAll(mainMyNotesBean.getData().getListnew());
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        // Rewinds the counter to the last page whose rows are held, rounding up
                        // with a minimum of 1. For example, 23 rows gives (23+9)/10 = 3 and 0 rows
                        // gives 1, so the next pull-up asks for the page after it.
                        currentPage = Math.max(1, (myNotesList.size() + 9) / 10);
                    }
                    // The empty layout depends on all rows held, not on this page's size.
                    if (myNotesList.size()<1){
                        exceptionView.setNoDataLayoutShow(true);
                    }else{
                        exceptionView.setNoDataLayoutShow(false);
                    }
                    mynotes_listView.onRefreshComplete();
                    break;
                case 9://网络异常情况下的回调
                    showToast("网络错误，请稍后重试！");
                    currentPage = Math.max(1, (myNotesList.size() + 9) / 10);
                    mynotes_listView.onRefreshComplete();
                    break;
                case 3:
                    // The status is read through YmyStatesBean first; only on "1" is the same text
                    // parsed again as DemandTopicBean.
                    YmyStatesBean ymystates = gson.fromJson(msg.obj.toString(), YmyStatesBean.class);
                    String ymyBeanStatus = ymystates.getStatus();
                    if ("1".equals(ymyBeanStatus)){
                        demandTops = gson.fromJson(msg.obj.toString(), DemandTopicBean.class);
                        if (pop != null){
                            pop.showAtLocation((View) findViewById(R.id.personal_mynotes), Gravity.BOTTOM, 0, 0);//显示window在View的哪个位置
                        }else {
                            initPopuWindow();
                            pop.showAtLocation((View) findViewById(R.id.personal_mynotes), Gravity.BOTTOM, 0, 0);//显示window在View的哪个位置
                        }
                    }else {
                        showToast("网络开小差了！");
                    }
                    break;
            }
        }
    };
    private void getDemandClass() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "9009");
        postMethod(YmyConfig.getSignUri("api/ExportWorld/TitleModel"), params, mhandler, 3);
    }
    public void initPopuWindow() {
        pop = new PopupWindow(MyNotesActivity.this);

        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older platform versions a background is required before outside touches and the back
        // key dismiss a PopupWindow.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView bt1 = (TextView) view
                .findViewById(R.id.item_popupwindows_camera);
        TextView bt2 = (TextView) view
                .findViewById(R.id.item_popupwindows_Photo);
        TextView bt3 = (TextView) view
                .findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new View.OnClickListener() {
            // A tap on the popup's root layout, outside its buttons, closes it.
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }

        });

        bt1.setOnClickListener(new View.OnClickListener() {
            // Both picture buttons pass the clicked view and the TakePhoto instance to
            // customHelper. The outcome arrives in takeSuccess, takeFail or takeCancel.
            public void onClick(View v) {
                customHelper.onClick(v, getTakePhoto(), true);
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customHelper.onClick(v, getTakePhoto(), true);
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the popup so it is not left attached when the activity leaves the foreground.
        if (pop != null){
            if (pop.isShowing()){
                pop.dismiss();
            }
        }
    }

    @Override

    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * Only the first image is used. Its name keeps the leading slash, so "/a/b/c.jpg" gives
     * "/c.jpg". The topic list from the last code-3 reply travels with it.
     */
    private void showImg(ArrayList<TImage> images) {
        Bundle b = new Bundle();
        String path = images.get(0).getPath();
        b.putString("pageImgName", path.substring(path.lastIndexOf("/")));
        b.putString("pageImgPath", path);
        b.putSerializable("topic", demandTops);
        doIntent(b, NewDemandActivity.class);
    }

}
