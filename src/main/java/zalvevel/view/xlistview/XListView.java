/*
 * Extends ListView with a pull-down header and a load-more footer, both driven by touch and scroll
 * events. onTouchEvent grows the header's inner content while the finger drags at the top of the
 * list; on release it either starts a refresh or collapses the header. The footer click and
 * onScrollStateChanged both go through startLoadMore. An enabled flag and a busy flag gate each
 * action, and the owner clears the busy flag with stopRefresh or stopLoadMore, or through the
 * enable setters. The view is its own scroll listener and forwards each scroll event to any
 * listener set from outside.
 */
package zalvevel.view.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的 ListView。
 * <ul>
 * <li>列表顶部始终有一个头部（不可点击），所以 onItemClick 的 position 比数据下标大 1。</li>
 * <li>下拉刷新：列表在顶部时向下拉出头部，拉过一定高度后松开调用 onRefresh，stopRefresh 收起头部。</li>
 * <li>加载更多：点击底部的“查看更多”，或滑动到底部停下时调用 onLoadMore，stopLoadMore 结束加载状态。</li>
 * </ul>
 * 两项均由 setPullRefreshEnable / setPullLoadEnable 开关。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** 刷新/加载回调 */
    public interface IXListViewListener {
        /**
         * Called when a release past the threshold starts a refresh; the header stays open until
         * stopRefresh.
         */
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this before it is added to the header, so a 90 px drag opens it
     * 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    private static final String HINT_NORMAL = "下拉刷新";
    private static final String HINT_READY = "松开刷新数据";
    private static final String HINT_LOADING = "正在刷新...";
    private static final String FOOTER_NORMAL = "查看更多";
    private static final String FOOTER_LOADING = "正在加载...";

    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;

    // 头部
    private LinearLayout mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    /**
     * Serves as the height a pull must exceed to arm a refresh, and as the height the header is
     * held at while refreshing.
     */
    private int mRefreshHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    // 底部
    private LinearLayout mFooterView;
    private TextView mFooterHint;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    private boolean mIsFooterReady = false;

    /**
     * -1 means there is no baseline. Touch-up and cancel set it, so the next gesture starts fresh.
     */
    private float mLastY = -1;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    /**
     * Converts dp to pixels for this screen and drops the fraction; for example, 60 dp at density
     * 2 gives 120.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void initWithContext(Context context) {
        // This registers on the superclass directly because the override below only stores an
        // outside listener. This view therefore stays the real listener and forwards events.
        super.setOnScrollListener(this);
        mRefreshHeight = dp(60);

        // 头部：高度为 0 时不可见，下拉时增高
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText(HINT_NORMAL);
        mHeaderHint.setTextColor(Color.GRAY);
        mHeaderTime = new TextView(context);
        mHeaderTime.setTextColor(Color.GRAY);
        mHeaderTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mHeaderContent.addView(mHeaderHint);
        mHeaderContent.addView(mHeaderTime);
        // Only the inner content gets the changing height, and starting at 0 keeps the header
        // invisible.
        header.addView(mHeaderContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        // 底部：加载更多
        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(LinearLayout.VERTICAL);
        mFooterHint = new TextView(context);
        mFooterHint.setGravity(Gravity.CENTER);
        mFooterHint.setTextColor(Color.GRAY);
        mFooterHint.setText(FOOTER_NORMAL);
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mFooterView.addView(mFooterHint, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        // The footer stays hidden until setPullLoadEnable(true), and loading is off by default, so
        // neither the click nor the scroll starts a load before then.
        mFooterHint.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只加一次，并放在最后
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    /**
     * 开关下拉刷新。关闭时收起头部。
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            mPullRefreshing = false;
            setHeaderHeight(0);
            mHeaderHint.setText(HINT_NORMAL);
        }
    }

    /**
     * 开关加载更多。关闭时隐藏“查看更多”并结束加载状态。
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // The busy flag is cleared in both branches, so re-enabling after a stuck load allows a
        // new load.
        if (enable) {
            mPullLoading = false;
            mFooterHint.setText(FOOTER_NORMAL);
            mFooterHint.setVisibility(View.VISIBLE);
        } else {
            mPullLoading = false;
            mFooterHint.setVisibility(View.GONE);
        }
    }

    /**
     * 结束刷新，收起头部。
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
        }
        mHeaderHint.setText(HINT_NORMAL);
        setHeaderHeight(0);
    }

    /**
     * 结束加载更多。
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
        }
        mFooterHint.setText(FOOTER_NORMAL);
    }

    /**
     * 设置头部显示的上次刷新时间。
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        // The height is clamped at 0 because an upward drag can make the sum negative.
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
    }

    private int getHeaderHeight() {
        // This reads the requested layout height, which changes at once, not the measured height,
        // which only updates at the next layout.
        return mHeaderContent.getLayoutParams().height;
    }

    private void startLoadMore() {
        // The footer click and the scroll trigger both pass here, so a second load never starts
        // while one is running or while loading is off.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText(FOOTER_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderHint.setText(HINT_LOADING);
        setHeaderHeight(mRefreshHeight);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no ACTION_DOWN was seen since the last reset, the first event becomes the baseline,
        // so its delta is 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // This acts only at the top of the list and when no refresh is running. The
                // header-height test lets an upward drag shrink a header that is already open
                // instead of scrolling the list.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // 在顶部下拉：拉出头部
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
                    mHeaderHint.setText(getHeaderHeight() > mRefreshHeight ? HINT_READY : HINT_NORMAL);
                    // Pins the list to its first row while the header grows. Returning true
                    // consumes the move, so the list does not scroll.
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > 0) {
                    // A release past the threshold starts a refresh; anything less closes the
                    // header. In both cases the release is swallowed.
                    if (getHeaderHeight() > mRefreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    // 这次手势用于下拉，不当作点击交给列表
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
        // 滑到底部停下时加载更多（列表有数据时）
        if (scrollState == SCROLL_STATE_IDLE && getAdapter() != null
                && getAdapter().getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() >= getAdapter().getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
