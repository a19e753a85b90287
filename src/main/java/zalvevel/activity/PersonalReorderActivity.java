/*
 * Shows one fixed remote image: the URL's file name is URL-encoded as UTF-8, and the result is
 * loaded into reorderImg through xUtils BitmapUtils.
 */
package zalvevel.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import zalvevel.application.BaseActivity;

public class PersonalReorderActivity extends BaseActivity {
    private ImageView reorderImg;
    private BitmapUtils bitmapUtils;
    private String url = "http://203.0.113.10:8081/webimgmanage/ProductPicFile/主020151203164100177.jpg";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reorder_personal);
        initCurrentView();
    }

    @Override
    protected void initCurrentView() {
        initBackBtn();
        bitmapUtils = new BitmapUtils(this);
        reorderImg = (ImageView) findViewById(R.id.reorderImg);
        super.initCurrentView();
    }

    @Override
    protected void loadData() {
        try {
            // Splits at the last slash: the prefix, including the slash, is kept unchanged and
            // only the file name is encoded. Non-ASCII characters in the name become %XX sequences
            // while the path separators stay intact.
            String ut = url.substring(0, url.lastIndexOf("/") + 1)
                            + URLEncoder.encode(
                    url.substring(url.lastIndexOf("/") + 1), "utf-8");
            bitmapUtils.display(reorderImg, ut);
            showLog("uturlurl", ut);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
