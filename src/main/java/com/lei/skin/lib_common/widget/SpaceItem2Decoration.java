/*
 * Gives a two-column staggered grid equal outer margins and an equal gutter. With space 20, the
 * left column gets left 20 and right 10, and the right column gets left 10 and right 20, so the
 * gutter is also 20.
 */
package com.lei.skin.lib_common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 两列瀑布流间距：左右外边和两列之间都是 space，条目下方留 space
 */
public class SpaceItem2Decoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItem2Decoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views not laid out by a StaggeredGridLayoutManager keep span index 0 and are treated as
        // left-column items; every other span index gets right-column offsets.
        int spanIndex = 0;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        outRect.left = spanIndex == 0 ? space : space / 2;
        outRect.right = spanIndex == 0 ? space / 2 : space;
        outRect.bottom = space;
    }
}
