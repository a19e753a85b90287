/*
 * Loads the full brand list in one GET, sorts it with a pinyin comparator and shows it in a list
 * with a side letter bar that jumps to the first entry for a letter. The request is started from
 * onCreateView. mHandler's code-0 case sorts the parsed list and binds it to the adapter. Tapping
 * a brand with a positive supplier id opens BrandActivity for that supplier.
 */
package com.solvevex.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.solvevex.activity.BrandActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.fragment.base.BaseFragment;
import com.solvevex.utils.ToastUtil;
import com.solvevex.utils.sortlistview.PinyinComparator;
import com.solvevex.utils.sortlistview.SideBar;
import com.solvevex.utils.sortlistview.SortItemAdapter;
import com.solvevex.utils.sortlistview.SortModel;
import com.solvevex.widget.FalseAndEmptyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 品牌分类fragment
 */
public class BrandFragment extends BaseFragment {
    private SortItemAdapter adapter;
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private BitmapUtils bitmapUtils;
    private PinyinComparator pinyinComparator;
    private List<SortModel> SourceDateList;
    private FalseAndEmptyView exVew;

    public BrandFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand, container, false);
        setContent();
        loadData();
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView() {
        bitmapUtils = new BitmapUtils(getActivity());
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.ic_launcher);
        // RGB_565 uses two bytes per pixel instead of ARGB_8888's four, halving the memory of
        // brand images; failed loads show the launcher icon.
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
        dialog = (TextView) rootView.findViewById(R.id.dialog);
        // The side bar shows the touched letter in this overlay text view.
        sideBar.setTextView(dialog);
        exVew = (FalseAndEmptyView) rootView.findViewById(R.id.brand_exceptionVeiw);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 数据尚未加载时没有可定位的列表
                if (adapter == null) {
                    return;
                }
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A position of -1 is skipped, so the list stays where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SortModel.BrandlistBean model = (SortModel.BrandlistBean) parent.getItemAtPosition(position);
                // Brands without a positive supplier id show a toast instead of opening a page;
                // the id is passed on as a string extra.
                if(model.getSupplierId()>0){
                    Intent intent = new Intent();
                    intent.putExtra("SupplierId",""+model.getSupplierId());
                    intent.setClass(getActivity(), BrandActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtil.showToast("该店铺不存在");
                }
            }
        });


    }

    @Override
    protected void loadData() {
        // The loading layout is hidden again on both success (code 0) and failure (code 9).
        exVew.setLoadingLayoutShow(true);
        getMethod(YmyConfig.getSignUri("api/ShopBrands/GetBrandsAllList"), mHandler, 0);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String content) {
        Gson gson = new Gson();
        // A TypeToken is needed because a plain class literal cannot carry the list's element
        // type, which Gson needs to build SortModel objects.
        return gson.fromJson(content, new TypeToken<ArrayList<SortModel>>() {}.getType());
    }

    @SuppressWarnings("unchecked")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    SourceDateList = (List<SortModel>) msg.obj;
                    // A new adapter is built when none exists yet or when the list view holds a
                    // different one; otherwise the existing adapter is only notified.
                    if (adapter == null || sortListView.getAdapter() != adapter) {
                        // The list is sorted before the adapter sees it, so section positions for
                        // the side bar follow pinyin order.
                        Collections.sort(SourceDateList, pinyinComparator);
                        adapter = new SortItemAdapter(getContext(), bitmapUtils, SourceDateList);
                        sortListView.setAdapter(adapter);
                    }else {
                        Collections.sort(SourceDateList, pinyinComparator);
                        adapter.notifyDataSetChanged();
                    }
                    exVew.setLoadingLayoutShow(false);
                    break;
                case 9: //加载失败
                    exVew.setLoadingLayoutShow(false);
                    showToast("网络错误，请稍后重试！");
                    break;
            }
        }
    };
}
