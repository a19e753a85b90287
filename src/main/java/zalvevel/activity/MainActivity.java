/*
 * Hosts four tabs in a TabActivity. Each tab is a separate activity started by an intent:
 * MainTabPageactivity, MainTabKindActivity, MainTabCartActivity and MainTabPersonActivity. Each
 * tab's indicator is an inflated layout. The starting tab comes from the "pageIndex" extra and is
 * 0 when the extra is absent.
 */
package zalvevel.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.solvevex.app.R;

public class MainActivity extends TabActivity {


    private TabHost tabHost;
    private View v1;// 标签1
    private View v2;// 标签2
    private View v3;// 标签3
    private View v4;// 标签4

    private LayoutInflater layoutInflater;// 构建布局
    private View rootView;// 根视图
    private int pageIndex = 0;


    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = getLayoutInflater();
        rootView = layoutInflater.inflate(R.layout.activity_main, null);// 加载根视图

        setContentView(rootView);
        // getTabHost needs the content view to be set first, so setContentView must come before
        // this call.
        tabHost = getTabHost();
        tabHost.setBackgroundResource(R.color.transparent);// 设置背景
        // 标签1
        Intent intent = new Intent().setClass(this, MainTabPageactivity.class);
        v1 = layoutInflater.inflate(R.layout.main_tab_view, null);
        TabHost.TabSpec spec = tabHost.newTabSpec("artists").setIndicator(v1)
                .setContent(intent);
        tabHost.addTab(spec);
        // 标签2
        intent = new Intent().setClass(this, MainTabKindActivity.class);
        v2 = layoutInflater.inflate(R.layout.kind_tab_view, null);
        spec = tabHost.newTabSpec("kind").setIndicator(v2)
                .setContent(intent);
        tabHost.addTab(spec);

        // 标签3
        intent = new Intent().setClass(this, MainTabCartActivity.class);
        v3 = layoutInflater.inflate(R.layout.cart_tab_view, null);
        spec = tabHost.newTabSpec("cart").setIndicator(v3)
                .setContent(intent);
        tabHost.addTab(spec);

        // 标签4
        intent = new Intent().setClass(this, MainTabPersonActivity.class);
        v4 = layoutInflater.inflate(R.layout.personal_tab_view, null);
        spec = tabHost.newTabSpec("my").setIndicator(v4)
                .setContent(intent);
        tabHost.addTab(spec);

        // The index follows the addTab order: 0 main page, 1 kind, 2 cart, 3 my.
        pageIndex = getIntent().getIntExtra("pageIndex", 0);
        tabHost.setCurrentTab(pageIndex);
    }

    @Override
    protected void onDestroy() {
        // Drops the view and host references before the superclass teardown.
        v1 = null;
        v2 = null;
        v3 = null;
        v4 = null;
        tabHost = null;
        layoutInflater = null;
        rootView = null;
        super.onDestroy();
    }





}
