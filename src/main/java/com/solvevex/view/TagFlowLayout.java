/*
 * Builds its children from a TagAdapter and tracks which tags are selected. setAdapter moves the
 * data-change listener from the old adapter to the new one and rebuilds. Each rebuild removes all
 * children, clears the selection and wraps each adapter view in a FrameLayout container at the
 * same index as its data position. A container click may first toggle selection, then reports the
 * tag view and position to the OnTagClickListener. Selection is stored as positions and shown
 * through View.setSelected on the tag view.
 */
package com.solvevex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvevex.app.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 由 TagAdapter 提供标签的流式布局。每个标签包在一个容器里，点击容器回调
 * OnTagClickListener.onTagClick(标签 View, 位置, 本布局)；标签自己设置了点击监听时由它自己处理。
 * 属性 auto_select_effect（默认 true）为 true 时点击切换标签的选中状态，最多 max_select 个（默认 -1 不限；
 * 为 1 时选中新标签会取消旧的）。notifyDataChanged 后按数据重建标签，选中状态清空。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private final boolean mAutoSelectEffect;
    private final int mSelectedMax;
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    /**
     * Selected positions. They match child indexes because containers are added in adapter order
     * after removeAllViews.
     */
    private final Set<Integer> mSelectedView = new HashSet<Integer>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // gravity comes from the same styleable and is read by FlowLayout's constructor.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mAutoSelectEffect = ta.getBoolean(R.styleable.TagFlowLayout_auto_select_effect, true);
        mSelectedMax = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
        ta.recycle();
    }

    public void setAdapter(TagAdapter adapter) {
        // Detaches the old adapter so its notifyDataChanged no longer rebuilds this layout.
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(null);
        }
        mTagAdapter = adapter;
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(this);
        }
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final FrameLayout container = new FrameLayout(getContext());
            // 标签的 margin 移到容器上，标签自身占满容器
            ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
            MarginLayoutParams containerParams;
            if (tagParams instanceof MarginLayoutParams) {
                containerParams = new MarginLayoutParams((MarginLayoutParams) tagParams);
            } else if (tagParams != null) {
                containerParams = new MarginLayoutParams(tagParams);
            } else {
                containerParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // The container wraps the tag; the tag's own width and height are applied inside the
            // container below.
            containerParams.width = LayoutParams.WRAP_CONTENT;
            containerParams.height = LayoutParams.WRAP_CONTENT;
            // A view that already has a parent cannot be added again, so an adapter that returns
            // cached views has them detached first.
            if (tagView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            container.addView(tagView, new FrameLayout.LayoutParams(
                    tagParams != null ? tagParams.width : LayoutParams.WRAP_CONTENT,
                    tagParams != null ? tagParams.height : LayoutParams.WRAP_CONTENT));
            addView(container, containerParams);

            // Copied for the click listener so each container reports its own position.
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection changes before the listener runs, so the listener already sees the
                    // view's new selected state.
                    if (mAutoSelectEffect) {
                        toggleSelect(tagView, position);
                    }
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void toggleSelect(View tagView, int position) {
        // Tapping a selected tag always deselects it.
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
            tagView.setSelected(false);
            return;
        }
        // Single-select: the old tag is reached through its container, whose child index equals
        // the position, and cleared before the new one is selected.
        if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int old = mSelectedView.iterator().next();
            View oldContainer = getChildAt(old);
            if (oldContainer instanceof ViewGroup && ((ViewGroup) oldContainer).getChildCount() > 0) {
                ((ViewGroup) oldContainer).getChildAt(0).setSelected(false);
            }
            mSelectedView.clear();
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            // Reached when max is above one and already met. With max 2 and positions 0 and 3
            // selected, tapping 5 does nothing, while tapping 3 frees a slot. A max of zero or
            // below, including the default -1, never limits.
            return;
        }
        mSelectedView.add(position);
        tagView.setSelected(true);
    }

    /**
     * 标签点击
     */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
