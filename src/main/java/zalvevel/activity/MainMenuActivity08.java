/*
 * Shows a screen with an auto-advancing image banner above a list, where tapping a list row opens
 * GoodMessageActivity with that row's category id. loadData starts two requests at once: the
 * banner URL goes to MyViewPagerTaskUtils together with the handler, and the list comes from a
 * POST whose reply MainTabDao parses into list_zhrx. Handler message 0 delivers the banner
 * entries, rebuilds the dots and the pager adapter, and starts the three-second loopPlay runnable
 * once. The page listener and the dot clicks each re-enable every dot and then disable the dot for
 * the current page.
 */
package zalvevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.app.R;

import java.util.List;

import org.json.JSONException;

import zalvevel.BeenDao.MainTabDao;
import zalvevel.adapter.MainZhanHuiReXiaoAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.application.Containt;
import zalvevel.been.Main_BeanZhanHuiReXiao;
import zalvevel.been.ViewPagerInfo;
import zalvevel.view.costompager.MyPagerAdapter;
import zalvevel.view.costompager.MyViewPagerTaskUtils;

public class MainMenuActivity08 extends BaseActivity {
	private List<Main_BeanZhanHuiReXiao> list_zhrx;
	private ListView listView_spyl;

	private MainZhanHuiReXiaoAdapter adapter_zhrx;
	private LayoutInflater layoutInflater;
	private List<ViewPagerInfo> pagerInfoList;

	private ViewPager welcomeViewPager;
	private LinearLayout dotContainer;
	private MyViewPagerTaskUtils myViewPagerTaskUtils;
	/**
	 * Set when the first banner reply starts loopPlay and never reset here, so later banner
	 * replies replace the adapter and dots without posting a second loop.
	 */
	private boolean loopPlayState = false;
	/**
	 * One dot per banner entry, indexed the same way as pagerInfoList; initDots rebuilds it on
	 * each banner reply.
	 */
	private ImageView[] imgDots;

	private BitmapUtils bitmapUtils;
	private HttpUtils httpUtils;
	private ScrollView sv_zhanhui;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainmenu08);
		this.layoutInflater = LayoutInflater.from(this);
		httpUtils = new HttpUtils();
		bitmapUtils = new BitmapUtils(this);
		initCurrentView();
	}

	@Override
	public void onResume() {
		super.onResume();
		welcomeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {

				// The modulo maps a pager position beyond the list size back onto a dot. For
				// example, with 3 entries, page 7 marks dot 1.
				for (int i = 0; i < pagerInfoList.size(); i++) {
					imgDots[i].setEnabled(true);
				}

				imgDots[pos % pagerInfoList.size()].setEnabled(false);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void initDate() {
		// The utility gets the handler, so its results arrive as handler messages rather than
		// return values: what 0 carries the banner list and what 2 carries a page index in arg1.
		myViewPagerTaskUtils = new MyViewPagerTaskUtils(handler, Containt.localUrl + "index.aspx?type=1&placed=1");
		myViewPagerTaskUtils.initDate();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 0:
					// msg.obj must be a List of ViewPagerInfo for message 0. initDots runs before
					// the new adapter is set, so imgDots already matches the new list size when
					// page callbacks fire.
					pagerInfoList = (List<ViewPagerInfo>) msg.obj;
					initDots();
					welcomeViewPager.setAdapter(new MyPagerAdapter(MainMenuActivity08.this, bitmapUtils,
							pagerInfoList));
					if(!loopPlayState){
						welcomeViewPager.setCurrentItem(0);
						handler.postDelayed(loopPlay, 3000);
						loopPlayState = true;
					}
					break;
				case 2:
					welcomeViewPager.setCurrentItem(msg.arg1);
					break;
			}
		}
	};

	/**
	 * Moves the banner one page forward and reposts itself every 3000 ms. It stops only when
	 * onDestroy removes it from the handler.
	 */
	Runnable loopPlay = new Runnable() {

		@Override
		public void run() {
			int position = welcomeViewPager.getCurrentItem();
			++position;
			welcomeViewPager.setCurrentItem(position);
			handler.postDelayed(loopPlay, 3000);
		}
	};

	@Override
	public void onDestroy() {
		// Removing the pending loopPlay stops the runnable from moving the ViewPager after the
		// activity is gone.
		handler.removeCallbacks(loopPlay);
		super.onDestroy();
	}

	@Override
	protected void initCurrentView() {
		dotContainer = (LinearLayout) findViewById(R.id.welcome_dot_container);
		welcomeViewPager = (ViewPager) findViewById(R.id.welcomeViewPager);
		sv_zhanhui = (ScrollView) findViewById(R.id.sv_zhanhui);
		// Scrolls the outer ScrollView back to its top.
		sv_zhanhui.smoothScrollTo(0, 0);
		listView_spyl = (ListView) findViewById(R.id.listView_spyl);
		initBackBtn();
		initTitle(getResources().getString(R.string.index_zhanhuirexiao));
		initLoadingView();
		super.initCurrentView();
	}

	@Override
	protected void loadData() {
		showLoadingView();
		initDate();
		// The banner and list requests run side by side. The loading view is dismissed once the
		// list reply is parsed, whether or not it parses, so it stays up only on a network failure.
		httpUtils.send(HttpRequest.HttpMethod.POST, Containt.localUrl + "Activity.aspx?type=zhrx&layer=77",
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String jsonString = responseInfo.result;
						try {
							// May throw JSONException. list_zhrx is kept as a field because the
							// row click listener reads it by position.
							list_zhrx = MainTabDao.parserZhanHuiReXiaoDatas(jsonString);
							adapter_zhrx = new MainZhanHuiReXiaoAdapter(MainMenuActivity08.this, list_zhrx);
							listView_spyl.setAdapter(adapter_zhrx);
							listView_spyl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									Intent intent = new Intent(MainMenuActivity08.this, GoodMessageActivity.class);
									Bundle bundle = new Bundle();
									// The clicked position is used directly as the list_zhrx
									// index, which matches because the adapter is built over the
									// same list.
									bundle.putString("id", list_zhrx.get(position).getCategory_id());
									intent.putExtras(bundle);
									MainMenuActivity08.this.startActivityAni(intent);
								}
							});
							dismissLoadingView();
						} catch (JSONException e) {
							e.printStackTrace();
							dismissLoadingView();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On a network failure only a toast is shown, and listView_spyl keeps any
						// adapter it already had.
						showToast("请检查网络..");
					}
				});
	}

	private void initDots() {
		// Clears the old dots so that a repeated banner reply does not add a second row of them.
		dotContainer.removeAllViews();
		imgDots = new ImageView[pagerInfoList.size()];
		for (int i = 0; i < pagerInfoList.size(); i++) {
			ImageView imageView = (ImageView) layoutInflater.inflate(R.layout.dot_img, null);
			imageView.setEnabled(true);
			// The tag stores the dot's index for the shared click logic. For example, tapping the
			// third dot reads tag 2, disables dot 2 and moves the pager to item 2.
			imageView.setTag(Integer.valueOf(i));
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = ((Integer) v.getTag()).intValue();
					for (int i = 0; i < pagerInfoList.size(); i++)
						imgDots[i].setEnabled(true);
					imgDots[index].setEnabled(false);
					welcomeViewPager.setCurrentItem(index);
				}
			});
			imgDots[i] = imageView;
			// 设置第一个默认被选择
			imgDots[0].setEnabled(false);
			dotContainer.addView(imgDots[i]);
		}

	}
}
