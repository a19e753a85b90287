/*
 * Collects a search keyword, optionally scoped to one supplier, and hands it to
 * SearchListActivity. onCreate keeps the SupplierId extra when it is non-empty, and initView
 * focuses the keyword box and opens the keyboard after a short delay. Both the Enter key and the
 * search button trim the text and reject an empty keyword with a toast. Otherwise they call
 * toSearchResult, which packs the keyword, supplier id and kind into a Bundle.
 */
package com.solvevex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索品牌店铺
 */

public class BrandSearchActivity extends BaseActivity implements View.OnClickListener {
    private TextView doSearchAction;
    private EditText etKeyWord;
    private ImageView historyBack;
    /**
     * Stays null when the SupplierId extra is missing or empty, and is still put into the search
     * bundle in that case.
     */
    private String mSupplierId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_search);
        Intent intent = getIntent();
        if (intent !=null ) {
            String stringExtra = intent.getStringExtra("SupplierId");
            if (!TextUtils.isEmpty(stringExtra)) {
                mSupplierId = stringExtra;
            }
        }
    }

    @Override
    protected void initView() {
        doSearchAction = (TextView) findViewById(R.id.search_do_action);
        etKeyWord = (EditText) findViewById(R.id.search_key_word);
        historyBack = (ImageView) findViewById(R.id.search_history_back);

        etKeyWord.setFocusable(true);
        etKeyWord.setFocusableInTouchMode(true);
        // Focus is requested before the delayed keyboard call, so the keyboard is shown for this
        // box.
        etKeyWord.requestFocus();

        // The TimerTask runs once, on the timer's own thread, 500 ms later, and cancels the timer
        // itself, so no further runs occur.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) etKeyWord.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etKeyWord, 0);
                timer.cancel();
            }
        }, 500);
    }

    @Override
    protected void setListener() {
        doSearchAction.setOnClickListener(this);
        historyBack.setOnClickListener(this);
        etKeyWord.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter triggers a search; down and up each reach this
                // listener, so checking one action gives one search per press.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the keyword is checked, so it closes even when
                    // the empty-keyword toast is shown.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(etKeyWord.getText().toString().trim())) {
                        Toast.makeText(BrandSearchActivity.this, "请输入您想搜索的", Toast.LENGTH_SHORT).show();
                    } else {
                        String SearchContent = etKeyWord.getText().toString().trim();
                        toSearchResult(SearchContent, 4);
                    }
                }
                // Returning false leaves the key event to the EditText's normal handling as well.
                return false;
            }
        });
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
    protected Object parseData(String json) {
        return json;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_history_back:
                finish();
                break;
            case R.id.search_do_action:
                String key = etKeyWord.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    toSearchResult(key, 4);
                } else {
                    showToast("请输入您想搜索的");
                }
                break;
        }
    }


    /**
     * kind arrives as an int but is stored as a string under "kindPos", so 4 becomes "4". From
     * this screen bundle_flag is always 1.
     */
    private void toSearchResult(String keyWord, int kind) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_flag", 1);
        bundle.putString("keyWord", keyWord);
        bundle.putString("SupplierId", mSupplierId);
        bundle.putString("kindPos", kind+"");
        doIntent(bundle, SearchListActivity.class);
    }
}
