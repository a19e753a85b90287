/*
 * Shows one of three stacked panels: a no-data image and text, a load-failure panel with a retry
 * button, or a loading animation. XML attributes choose the no-data image and text and which
 * panels start visible. Afterwards each set...Show method either routes through showView, which
 * shows this view with only its chosen panel, or hides this whole view when passed false. Retry
 * clicks go to the listener registered with setNetWorkRetryListener. Only the attribute-set
 * constructor inflates and binds the child views.
 */
package com.solvevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvevex.app.R;

/**
 * 加载失败和没有数据的布局
 */
public class FalseAndEmptyView extends RelativeLayout {
    private ImageView iv_nodata;
    private TextView tv_nodata;
    private Button btn_false;
    private FrameLayout layoutNoData, layoutFalse, layoutProgerss;
    private Drawable noDataSrc;
    private String noDataStr;
    private ImageView loadingImage;
    /**
     * These flags come from XML and set only the starting visibility in the constructor; the later
     * set...Show methods never change them.
     */
    private boolean isLoadingShow, isFalseShow, isNODataShow;

    public interface OnNetWorkRetryListener {
        void onClickListener(View v);
    }

    public FalseAndEmptyView(Context context) {
        super(context);
    }

    public FalseAndEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(getContext(), R.layout.false_empty_view, this);
        iv_nodata = (ImageView) view.findViewById(R.id.exception_nodata_img);
        tv_nodata = (TextView) view.findViewById(R.id.exception_nodata_txt1);
        btn_false = (Button) view.findViewById(R.id.exception_false_btn);

        layoutNoData = (FrameLayout) view.findViewById(R.id.exception_nodata_layout);
        layoutProgerss = (FrameLayout) view.findViewById(R.id.exception_progress_Layout);
        layoutFalse = (FrameLayout) view.findViewById(R.id.exception_false_layout);
        // Searches this view, which now holds the inflated layout, so it finds the same child as
        // view.findViewById would.
        loadingImage = (ImageView) findViewById(R.id.exception_progress_image);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FalseAndEmptyView, 0, 0);
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            // Attributes absent from XML never reach this loop, so their fields keep false or null.
            switch (attr) {
                case R.styleable.FalseAndEmptyView_isLoadingShow:
                    isLoadingShow = a.getBoolean(attr, false);
                    break;
                case R.styleable.FalseAndEmptyView_isFalseShow:
                    isFalseShow = a.getBoolean(attr, false);
                    break;
                case R.styleable.FalseAndEmptyView_isNODataShow:
                    isNODataShow = a.getBoolean(attr, false);
                    break;
                case R.styleable.FalseAndEmptyView_noDataStr:
                    noDataStr = a.getString(attr);
                    break;
                case R.styleable.FalseAndEmptyView_noDataSrc:
                    noDataSrc = a.getDrawable(attr);
                    break;
            }
        }
        // Returns the TypedArray for reuse; it must not be read after this.
        a.recycle();

        // isInEditMode is true in the layout preview, where the Glide load is skipped; on failure
        // the same drawable is set as the error image.
        if (!isInEditMode()) {
            Glide.with(context).load(R.drawable.loading_waite).error(R.drawable.loading_waite).into(loadingImage);
        }

        // 设置是否有数据在布局上显示
        if (noDataSrc != null) {
            iv_nodata.setImageDrawable(noDataSrc);
        } else {
            iv_nodata.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        }
        if (!TextUtils.isEmpty(noDataStr)) {
            tv_nodata.setText(noDataStr);
        } else {
            tv_nodata.setText("暂无数据");
        }
        // The listener field is read when the button is clicked, so a listener registered after
        // construction still gets the click.
        btn_false.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClickListener(v);
            }
        });
        // Each flag is applied on its own, so XML can start with several panels visible at once,
        // unlike showView.
        if (isNODataShow) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
        }
        if (isLoadingShow) {
            layoutProgerss.setVisibility(View.VISIBLE);
        } else {
            layoutProgerss.setVisibility(View.GONE);
        }

        if (isFalseShow) {
            layoutFalse.setVisibility(View.VISIBLE);
        } else {
            layoutFalse.setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否有数据显示
     *
     * @param isNoData
     */
    public void setNoDataLayoutShow(boolean isNoData) {
        if (isNoData) {
            showView(layoutNoData, layoutFalse, layoutProgerss);
        } else {
            // False hides this whole view, which also hides whichever panel was showing.
            setVisibility(View.GONE);
        }

    }

    /**
     * 显示对应的布局，隐藏其它布局
     *
     * @param views
     */
    private void showView(View... views) {
        // Needs at least one view, with the one to show first; e.g. showView(layoutFalse,
        // layoutNoData, layoutProgerss) hides all three, then shows layoutFalse.
        setVisibility(View.VISIBLE);
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
        views[0].setVisibility(View.VISIBLE);
    }

    /**
     * 设置网络异常加载失败是否显示
     *
     * @param isLoadFalse
     */
    public void setLoadFalseLayoutShow(boolean isLoadFalse) {
        if (isLoadFalse) {
            showView(layoutFalse, layoutNoData, layoutProgerss);
            // Replaces the handler set in the constructor with one that does the same, forwarding
            // to the current listener.
            btn_false.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onClickListener(v);
                }
            });
        } else {
            setVisibility(View.GONE);
        }

    }

    /**
     * 是否显示加载中的动画布局
     *
     * @param isLoadingShow
     */
    public void setLoadingLayoutShow(boolean isLoadingShow) {
        if (isLoadingShow) {
            showView(layoutProgerss, layoutFalse, layoutNoData);
        } else {
            setVisibility(View.GONE);
        }
    }


    /**
     * Shared by both retry click handlers; set only by setNetWorkRetryListener.
     */
    private OnNetWorkRetryListener listener;

    /**
     * 设置布局点击回调事件
     *
     * @param listener
     */
    public void setNetWorkRetryListener(OnNetWorkRetryListener listener) {
        this.listener = listener;
    }
}
