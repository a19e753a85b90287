/*
 * Shows a shop web page in a WebView and turns taps on its links into native screens.
 * shouldOverrideUrlLoading takes the last path segment of each URL and, by that file name, lets
 * the WebView load it, steps back in history, opens an activity with an id from the query string,
 * or posts a ToMainPageEvent on EventBus. A load error swaps the WebView for a failure panel and
 * stores the failing URL, so the reload button retries that address rather than the start page.
 */
package com.solvevex.app.main;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solvevex.activity.BrandActivity;
import com.solvevex.activity.DetialActivity;
import com.solvevex.activity.SearchHistoryActivity;
import com.solvevex.activity.SuperNotesDetailedActivity;
import com.solvevex.activity.WebActiviy;
import com.solvevex.app.R;
import com.solvevex.app.base.YMYFragment;
import com.solvevex.app.event.ToMainPageEvent;
import com.solvevex.library.interfaces.OnlyClickListener;

import org.greenrobot.eventbus.EventBus;

public class EntranceFragment extends YMYFragment {
    /**
     * Bundle keys under which newInstance stores its two arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private WebView mWeb;
    private LinearLayout loadingFaileView;
    /**
     * Starts as the index page, and after a load error it is replaced by the failing URL for the
     * retry button.
     */
    private String entranceUrl;

    public EntranceFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EntranceFragment.
     */
    public static EntranceFragment newInstance(String param1, String param2) {
        // The arguments travel in a Bundle set on the fragment, so they are still there when the
        // system recreates it.
        EntranceFragment fragment = new EntranceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is built with the bare constructor there are no arguments, and both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_entrance;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        mWeb = (WebView) view.findViewById(R.id.entrance_webview);
        loadingFaileView = (LinearLayout) view.findViewById(R.id.entrance_loading_faile);

        Button reLoadBtn = (Button) view.findViewById(R.id.btn_loadfaile_reget);
        // Retry hides the failure panel, shows the WebView again and reloads entranceUrl.
        reLoadBtn.setOnClickListener(new OnlyClickListener() {
            @Override
            protected void onMyClickListener(View v) {
                loadingFaileView.setVisibility(View.GONE);
                mWeb.setVisibility(View.VISIBLE);
                mWeb.loadUrl(entranceUrl);
            }
        });

        // The failure panel starts hidden and appears only from onReceivedError.
        loadingFaileView.setVisibility(View.GONE);
        entranceUrl = "https://wap.shop.example/module/importSale/importSaleIndex.aspx?appType=1";
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.loadUrl(entranceUrl);
        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mWeb.setVisibility(View.GONE);
                loadingFaileView.setVisibility(View.VISIBLE);
                // Saving failingUrl here is what makes the retry button reload the page that
                // failed.
                entranceUrl = failingUrl;
                Log.i(TAG, "err: " + errorCode + "--" + description + "--" + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading: " + url);
                // For a path such as /m/goodDetail.aspx, pageName becomes goodDetail.aspx. A path
                // with no slash gives lastIndexOf -1, so substring(0) keeps the whole path, and a
                // null path becomes an empty name that reaches default.
                String path = Uri.parse(url).getPath();
                String pageName = path == null ? "" : path.substring(path.lastIndexOf("/") + 1);
                Log.i(TAG, "shouldOverrideUrlLoading: " + pageName);
                // A switch on a String throws on null, which is why a null path was turned into an
                // empty string above.
                switch (pageName) {
                    case "_2017.aspx":
                    case "_2017html.html":
                    case "popurlarGoods.aspx":
                        // These three pages load inside the WebView, because the base
                        // WebViewClient returns false and so lets the navigation proceed.
                        return super.shouldOverrideUrlLoading(view, url);
                    case "importSaleIndex.aspx":
                        // A link to the index page steps back through history instead of loading
                        // it again; with no history, the click is simply swallowed.
                        if (mWeb.canGoBack()) {
                            mWeb.goBack();
                        }
                        return true;
                    case "goodDetail.aspx":
                        // getQueryParameter returns null when goodsId is absent, and that null is
                        // passed on as ProductId.
                        String proId = Uri.parse(url).getQueryParameter("goodsId");
                        Bundle detailBundle = new Bundle();
                        detailBundle.putString("ProductId", proId);
                        doIntent(DetialActivity.class, detailBundle, false);
                        return true;
                    case "search.aspx":
                        doIntent(SearchHistoryActivity.class, null, false);
                        return true;
                    case "shopindex.aspx":
                        String shopId = Uri.parse(url).getQueryParameter("shopId");
                        Bundle shopB = new Bundle();
                        shopB.putString("SupplierId", shopId);
                        doIntent(BrandActivity.class, shopB, false);
                        return true;
                    case "noteDetail.aspx":
                        String noteID = Uri.parse(url).getQueryParameter("noteId");
                        Bundle noteB = new Bundle();
                        noteB.putString("ContentId", noteID);
                        doIntent(SuperNotesDetailedActivity.class, noteB, false);
                        return true;
                    case "superworld.aspx":
                        // Posts page index 0 with the flag "entranceFrag" as the sender; what
                        // happens next depends on whichever subscriber handles ToMainPageEvent.
                        EventBus.getDefault().post(new ToMainPageEvent(0, "entranceFrag"));
                        return true;
                    case "searchResult.aspx":
                        Bundle searchResult = new Bundle();
                        // The whole URL, query included, goes under "acsUrl", the same key
                        // AcsWindowActivity uses when it opens WebActiviy.
                        searchResult.putString("acsUrl", url);
                        doIntent(WebActiviy.class, searchResult, false);
                        return true;
                    default:
                        // Any other page is blocked: returning true stops the WebView from loading
                        // it, and nothing else happens.
                        return true;
                }
            }
        });
    }

}
