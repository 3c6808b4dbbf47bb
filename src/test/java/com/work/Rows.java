package com.work;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The rows of a list, as the tests look them up. */
final class Rows {
    private Rows() {
    }

    /** The item view at this adapter position, laid out on a tall list so that it is shown; null while there is none. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 360, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}
