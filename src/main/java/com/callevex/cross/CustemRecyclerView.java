package com.callevex.cross;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The cross views' list, inflated from their layouts. */
public class CustemRecyclerView extends RecyclerView {
    public CustemRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
