/*
 * A SideslipListView that wraps whatever adapter setAdapter receives in MenuAdapter. MenuAdapter
 * places each adapter row inside a SwipeRow, which holds that row's content followed by buttons
 * built from a SwipeMenu filled by mMenuCreator. SwipeRow lays the menu out just past its right
 * edge, the shape the parent's menuWidth looks for, so the inherited touch handling slides it
 * open. Button clicks report the row position, menu and button index, then close the open row. The
 * creator must be set before rows are built, because menus are made only for new rows.
 */
package com.solvevex.widget.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solvevex.widget.SideslipListView;

import java.util.List;

/**
 * 每一行都带侧滑菜单的 ListView：菜单由 setMenuCreator 设置的 SwipeMenuCreator 为每行创建，
 * 按钮被点击时回调 OnMenuItemClickListener(行号, 菜单, 按钮序号) 并收回菜单。
 * 侧滑手势由 SideslipListView 处理，本类把 setAdapter 传入的 Adapter 的每一行包进带菜单的行里。
 */
public class SwipeMenuListView extends SideslipListView {

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mOnMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.mOnSwipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through unwrapped, which clears the list.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    protected void onSlideStart(int position) {
        if (mOnSwipeListener != null) {
            mOnSwipeListener.onSwipeStart(position);
        }
    }

    @Override
    protected void onSlideEnd(int position) {
        if (mOnSwipeListener != null) {
            mOnSwipeListener.onSwipeEnd(position);
        }
    }

    /**
     * 包装原 Adapter：每一行 = 原来的行 + 排在右边界外的菜单
     */
    private class MenuAdapter implements ListAdapter {

        /**
         * Every method except getView delegates to this adapter, so counts, ids, enabled states
         * and view types match the original.
         */
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row;
            // A recycled SwipeRow keeps its existing menu and only its content is refreshed.
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                // turnNormal clears mOpenRow and resets whichever row it points to, and scrollTo
                // then resets this row in case it was not that one.
                if (row.getScrollX() != 0) {
                    // 复用的行若仍展开，先收回
                    turnNormal();
                    row.scrollTo(0, 0);
                }
                // Passes the old content as convertView so the wrapped adapter can reuse it;
                // setContent does nothing when the same view comes back.
                View content = mAdapter.getView(position, row.content, parent);
                row.setContent(content);
            } else {
                View content = mAdapter.getView(position, null, parent);
                // Without a creator the menu stays empty, the menu view gets zero width, and the
                // parent's menuWidth returns 0, so the row cannot slide.
                SwipeMenu menu = new SwipeMenu();
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row = new SwipeRow(getContext(), menu);
                row.setContent(content);
            }
            // Updated on every bind, so button clicks report the row's current position.
            row.position = position;
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        /**
         * Reuse is keyed on the wrapped adapter's view types, so a recycled row's content matches
         * the type requested.
         */
        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /**
     * 带菜单的行：内容占满行宽，菜单紧接在内容右侧（行的右边界之外），行向左滚动时露出菜单
     */
    private class SwipeRow extends ViewGroup {

        /**
         * The current adapter row view, kept at child index 0.
         */
        View content;
        final LinearLayout menuView;
        int position;

        SwipeRow(Context context, final SwipeMenu menu) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                button.setTextColor(item.getTitleColor());
                if (item.getBackground() != null) {
                    button.setBackgroundDrawable(item.getBackground());
                }
                // Captured for each button, so its listener reports which button it is.
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMenuItemClickListener != null) {
                            // The position is read when the click happens, so it reflects the
                            // row's latest bind.
                            mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                        // Closes the open row after any button click, whether or not a listener is
                        // set.
                        turnNormal();
                    }
                });
                // Each button gets a fixed width from its item and fills the menu's height.
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
        }

        void setContent(View newContent) {
            // The same view is already in place, so there is nothing to swap.
            if (content == newContent) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = newContent;
            // Detaches the view from any previous parent first, because addView throws for a child
            // that already has a parent.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            // 内容排在菜单之前，菜单保持为最后一个子 View
            addView(content, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width comes from the spec size whatever the mode, and the content is measured to
            // exactly that width, so it fills the row.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int contentWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int height = 0;
            if (content != null) {
                LayoutParams lp = content.getLayoutParams();
                // Content without layout params is measured as wrap_content in height.
                int lpHeight = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
                int contentHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lpHeight);
                content.measure(contentWidthSpec, contentHeightSpec);
                height = content.getMeasuredHeight();
            }
            int menuWidth = 0;
            for (int i = 0; i < menuView.getChildCount(); i++) {
                // The menu width is the sum of the item widths from their layout params, not from
                // measuring, so each item needs a fixed width; items of 180 and 200 give 380.
                menuWidth += menuView.getChildAt(i).getLayoutParams().width;
            }
            // The menu gets exactly the content's height, so the buttons match the row.
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row reports only the content's size, so the menu adds no width.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            if (content != null) {
                content.layout(0, 0, width, height);
            }
            // The menu spans from x = width to width + menu width, outside the row's bounds, so it
            // shows only when the row is scrolled left. A left edge equal to the row's width is
            // what SideslipListView.menuWidth tests.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
        }
    }

    /**
     * 菜单按钮点击
     */
    public interface OnMenuItemClickListener {
        /**
         * position is the adapter position at the last bind, menu is that row's SwipeMenu, and
         * index is the button's order within the menu.
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * 侧滑开始、结束
     */
    public interface OnSwipeListener {
        /**
         * Called when a slide starts and when it ends, with the position found at the down event.
         */
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }
}
