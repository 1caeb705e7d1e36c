/*
 * Insets grid cells so the horizontal spacing is shared evenly: every item in a row gets left plus
 * right insets of the same total, and each row after the first gets a top gap. setSpanCount must
 * be given a non-zero value before layout, because zero makes both divisions throw
 * ArithmeticException.
 */
package com.quaradex.cleomodmaster.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // With 3 columns and spacing 30, columns 0, 1 and 2 get left insets 0, 10 and 20 and right
        // insets 20, 10 and 0, so each item loses 20 pixels.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        if (position >= spanCount) {
            outRect.top = spacing; // Espaciado vertical
        }
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
