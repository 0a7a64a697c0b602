// Replacement of SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout), not served with this
// API: called when a pull-down is released past the header.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
