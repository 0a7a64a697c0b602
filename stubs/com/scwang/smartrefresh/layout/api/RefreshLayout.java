// Replacement of SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout), not served with this
// API: the interface that listeners receive, with the members the app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(boolean success);

    RefreshLayout setLoadmoreFinished(boolean finished);
}
