package com.Gardarel.shipping.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a refresh header and a "load more" footer that is tapped rather than pulled.
 * The header row is always present, so adapter rows start at position 1; its content (the last
 * refresh time) is hidden while refresh is disabled, as every screen keeps it. The footer is
 * hidden while load-more is disabled.
 */
public class XListView extends ListView {

    private IXListViewListener mListViewListener;

    private TextView mHeaderTimeView;

    private LinearLayout mFooterView;
    private TextView mFooterHintView;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    private boolean mIsFooterReady = false;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);

        // The header is added before any setAdapter, so it is always position 0. Its container
        // has no size of its own: with the content gone the row is zero height.
        LinearLayout headerView = new LinearLayout(context);
        mHeaderTimeView = new TextView(context);
        mHeaderTimeView.setGravity(Gravity.CENTER);
        mHeaderTimeView.setPadding(padding, padding, padding, padding);
        mHeaderTimeView.setVisibility(GONE);
        headerView.addView(mHeaderTimeView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Not selectable, so onItemClick never receives position 0.
        addHeaderView(headerView, null, false);

        mFooterView = new LinearLayout(context);
        mFooterHintView = new TextView(context);
        mFooterHintView.setText("查看更多");
        mFooterHintView.setGravity(Gravity.CENTER);
        mFooterHintView.setPadding(padding, padding, padding, padding);
        mFooterHintView.setVisibility(GONE);
        mFooterView.addView(mFooterHintView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The footer handles its own tap; a visible last row never starts loading by itself.
        mFooterHintView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEnablePullLoad && !mPullLoading && mListViewListener != null) {
                    mPullLoading = true;
                    mFooterHintView.setText("加载中...");
                    mListViewListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, as the last row after the adapter's rows.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mHeaderTimeView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Enabling also ends a running load, so the footer is tappable again.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mPullLoading = false;
        mFooterHintView.setText("查看更多");
        mFooterHintView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Nothing refreshes by itself here, so there is nothing to stop.
     */
    public void stopRefresh() {
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHintView.setText("查看更多");
        }
    }

    /**
     * Sets the header's "last updated" label.
     */
    public void setRefreshTime(String time) {
        mHeaderTimeView.setText("最近更新：" + time);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
