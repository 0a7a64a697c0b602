// Replacement of SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout), not served with this
// API: a refresh listener that also loads more on a pull-up.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener extends OnRefreshListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
