/*
 * Shows a search result list by choosing a result fragment from the launching intent's extras and
 * loading it into search_list_container. When bundle_flag is 0, the normal action bar is hidden
 * and a product-picking bar with its own text box and search button is shown. When it is 1,
 * kindPos picks a goods grid, note list, Super list or brand list, and the keyword and flags are
 * forwarded as fragment arguments. setListener uses views looked up in initView, so initView must
 * run first. Each new search from the picking bar puts a fresh grid fragment into the same
 * container.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.fragment.BrandAllFragment;
import com.solvevex.fragment.search.SearchGridFragment;
import com.solvevex.fragment.search.SearchNoteFragment;
import com.solvevex.fragment.search.SearchSuperFragment;
import com.solvevex.utils.StringUtils;
import com.solvevex.widget.MenuItemVeiw;
import com.solvevex.widget.TopActionBar;

public class SearchListActivity extends BaseActivity implements View.OnClickListener {

    // 头顶条
    private TopActionBar searchListActionbar;
    // 选品查询需求顶部条
    private LinearLayout selectProListDemand;
    /**
     * Back button, search button and text box of the picking bar; they matter only in the
     * bundle_flag 0 layout.
     */
    private MenuItemVeiw insertProBack;
    private MenuItemVeiw insertProSearch;
    private EditText insertProEdit;

    /**
     * Copies of intent extras, kept for building fragment arguments.
     */
    private String keyWord;
    private String kindIndex;
    private String CateId;
    // 当前页数
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
    }

    @Override
    protected void initView() {
        searchListActionbar = (TopActionBar) findViewById(R.id.searchlist_top_actionbar);

        selectProListDemand = (LinearLayout) findViewById(R.id.select_pro_topbar);
        insertProBack = (MenuItemVeiw) findViewById(R.id.select_pro_topbar_back);
        insertProSearch = (MenuItemVeiw) findViewById(R.id.select_pro_topbar_search);
        insertProEdit = (EditText) findViewById(R.id.select_pro_topbar_text);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras at all, no fragment is loaded and the container stays empty.
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so extras without bundle_flag fall
            // into the picking case below.
            int from = bundle.getInt("bundle_flag");
            switch (from) {
                case 0:
                    // INVISIBLE rather than GONE, so the action bar keeps its layout space while
                    // the picking bar is shown instead.
                    searchListActionbar.setVisibility(View.INVISIBLE);
                    selectProListDemand.setVisibility(View.VISIBLE);
                    keyWord = bundle.getString("keyWord");
                    kindIndex = bundle.getString("1");
                    SearchGridFragment insertProFragment = new SearchGridFragment();
                    Bundle insProB = new Bundle();
                    insProB.putString("keyWord", keyWord);
                    // The "from" value "demand" is the same argument set the picking bar's search
                    // button builds in onClick, so both paths give the grid the same mode.
                    insProB.putString("from", "demand");
                    insertProFragment.setArguments(insProB);
                    this.loadFragment(R.id.search_list_container, insertProFragment);
                    break;
                case 1:
                    keyWord = bundle.getString("keyWord");
                    kindIndex = bundle.getString("kindPos");
                    CateId = bundle.getString("CateId");
                    // The keyword becomes the bar's center text; tapping that center opens search
                    // history (see setListener).
                    searchListActionbar.setTopBarCenterContainerTxt(keyWord);
                    // kindIndex 1：商品 2：帖子 3：Super 4：品牌
                    switch (kindIndex) {
                        // Cases compare strings, so kindPos must be stored as a String such as
                        // "1", not an int.
                        case "1":
                            // The two branches differ only in whether CateId is passed. For
                            // example, keyword "bag" with CateId "12" gives a grid limited to that
                            // category, while a null CateId gives a plain keyword grid.
                            if (CateId != null) {
                                SearchGridFragment proFragment = new SearchGridFragment();
                                Bundle proB = new Bundle();
                                proB.putString("keyWord", keyWord);
                                proB.putString("CateId", CateId);
                                // getBoolean with default false, so a missing flag is forwarded as
                                // false.
                                proB.putBoolean("isRecommand", bundle.getBoolean("isRecommand", false));
                                proB.putBoolean("isHistory", bundle.getBoolean("isHistory", false));
                                proFragment.setArguments(proB);
                                this.loadFragment(R.id.search_list_container, proFragment);
                            } else {
                                SearchGridFragment proFragment = new SearchGridFragment();
                                Bundle proB = new Bundle();
                                proB.putString("keyWord", keyWord);
                                proB.putBoolean("isRecommand", bundle.getBoolean("isRecommand", false));
                                proB.putBoolean("isHistory", bundle.getBoolean("isHistory", false));
                                proFragment.setArguments(proB);
                                this.loadFragment(R.id.search_list_container, proFragment);
                            }
                            break;
                        case "2":
                            SearchNoteFragment noteFragment = new SearchNoteFragment();
                            Bundle noteB = new Bundle();
                            noteB.putString("keyWord", keyWord);
                            noteB.putBoolean("isRecommand", bundle.getBoolean("isRecommand", false));
                            noteB.putBoolean("isHistory", bundle.getBoolean("isHistory", false));
                            noteFragment.setArguments(noteB);
                            this.loadFragment(R.id.search_list_container, noteFragment);
                            break;
                        case "3":
                            SearchSuperFragment superFragment = new SearchSuperFragment();
                            Bundle superB = new Bundle();
                            superB.putString("keyWord", keyWord);
                            superB.putBoolean("isRecommand", bundle.getBoolean("isRecommand", false));
                            superB.putBoolean("isHistory", bundle.getBoolean("isHistory", false));
                            superFragment.setArguments(superB);
                            this.loadFragment(R.id.search_list_container, superFragment);
                            break;
                        case "4":
                            // SupplierId is forwarded as read; Bundle.getString gives null if the
                            // extra is absent.
                            String SupplierId = bundle.getString("SupplierId");
                            BrandAllFragment brandAllFragment = new BrandAllFragment();
                            Bundle branB = new Bundle();
                            branB.putString("keyWord", keyWord);
                            branB.putString("SupplierId", SupplierId);
                            brandAllFragment.setArguments(branB);
                            this.loadFragment(R.id.search_list_container, brandAllFragment);
                            break;
                        // An unknown kind loads no fragment.
                        default:
                            break;
                    }
                    break;

            }
            // 如果有网，直接查询数据
            if (isNetConnected()) {
                loadData();
            }
        }

    }

    @Override
    protected void setListener() {
        // One listener handles all action bar items and routes by view id.
        searchListActionbar.setOnActionBarItemClickListener(new TopActionBar.OnTopActionBarItemClickListener() {
            @Override
            public void onItemViewClickListener(View v) {
                switch (v.getId()) {
                    case R.id.top_bar_center_view_container:
                        // The title area shows the keyword, so tapping it goes back to the search
                        // history screen.
                        SearchListActivity.this.doIntentFinish(SearchHistoryActivity.class);
                        break;
                    case R.id.top_bar_right_view2:
                        SearchListActivity.this.doIntent(MessageActivity.class);
                        break;
                    case R.id.top_bar_left_view:
                        finish();
                        break;
                }
            }

        });
        // Both picking-bar buttons are handled by this activity's onClick.
        insertProBack.setOnClickListener(this);
        insertProSearch.setOnClickListener(this);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String jsonStr) {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_pro_topbar_back:
                finish();
                break;
            case R.id.select_pro_topbar_search:
                // Trimmed first, so input made only of spaces becomes empty and gets the prompt
                // toast.
                String searckWord = insertProEdit.getText().toString().trim();
                if (!StringUtils.isEmpty(searckWord)) {
                    // A new fragment replaces whatever the container held; the keyWord field is
                    // left unchanged.
                    SearchGridFragment insertProFragment = new SearchGridFragment();
                    Bundle insProB = new Bundle();
                    insProB.putString("keyWord", searckWord);
                    insProB.putString("from", "demand");
                    insertProFragment.setArguments(insProB);
                    this.loadFragment(R.id.search_list_container, insertProFragment);
                } else {
                    showToast("请输入关键字！");
                }
                break;
        }
    }
}
