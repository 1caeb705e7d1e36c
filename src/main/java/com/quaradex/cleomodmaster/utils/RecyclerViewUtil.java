/*
 * Builds RecyclerView layout managers and a grid spacing decoration, all from the application
 * context instead of an activity.
 */
package com.quaradex.cleomodmaster.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.decorator.GridItemDecoration;

public class RecyclerViewUtil {

    public static GridItemDecoration getDecorator(int spanCount) {
        // getDimensionPixelOffset converts the dimension to pixels for the current density and
        // truncates any fraction.
        int spacingInPixels = App.getContext().getResources().getDimensionPixelOffset(R.dimen.middle_spacing);
        GridItemDecoration itemDecoration = new GridItemDecoration();
        itemDecoration.setSpacing(spacingInPixels);
        itemDecoration.setSpanCount(spanCount);
        return itemDecoration;
    }

    public static GridLayoutManager getGridLayoutManager(int spanCount) {

        // Default vertical orientation, so spanCount is the number of columns.
        return new GridLayoutManager(App.getContext(), spanCount);
    }

    public static LinearLayoutManager getLinearLayoutManager() {

        return new LinearLayoutManager(App.getContext());
    }


}
