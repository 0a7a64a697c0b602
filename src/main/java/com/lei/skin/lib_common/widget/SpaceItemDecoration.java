/*
 * Insets every item by space/2 on all four sides using integer division, so an odd space such as 9
 * gives 4 per side and 8 between neighbours.
 */
package com.lei.skin.lib_common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每个条目四周各留 space 的一半，条目之间相隔 space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.top = space / 2;
        outRect.bottom = space / 2;
    }
}
