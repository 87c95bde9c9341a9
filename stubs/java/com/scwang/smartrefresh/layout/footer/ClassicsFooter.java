// Stand-in for SmartRefreshLayout 1.0 (not served by any registry): a small working replacement written for this app; only the members the app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    private boolean finished;

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("上拉加载更多");
    }

    public void setLoadmoreFinished(boolean finished) {
        this.finished = finished;
        setText(finished ? "没有更多数据了" : "上拉加载更多");
    }

    public boolean isLoadmoreFinished() {
        return finished;
    }
}
