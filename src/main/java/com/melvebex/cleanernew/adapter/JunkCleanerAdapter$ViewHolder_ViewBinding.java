/*
 * Fills a JunkCleanerAdapter.ViewHolder's six view fields from one inflated row and clears them
 * again on unbind. The constructor looks up each ID in the source view. findRequiredViewAsType
 * throws if an ID is absent or has another type, so the row layout must contain all six views.
 * Unbind works once per binding: it nulls the holder reference, so a second call throws.
 */
package com.melvebex.cleanernew.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvebex12gb.R;

public class JunkCleanerAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Held only so unbind can reach the fields; it is null after the first unbind.
     */
    public JunkCleanerAdapter.ViewHolder holder;

    @UiThread
    public JunkCleanerAdapter$ViewHolder_ViewBinding(JunkCleanerAdapter.ViewHolder target, View source) {
        this.holder = target;
        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
        target.tvHeadingSize = Utils.findRequiredViewAsType(source, R.id.tvHeadingSize, "field 'tvHeadingSize'", TextView.class);
        target.recylerViewSub = Utils.findRequiredViewAsType(source, R.id.recylerViewSub, "field 'recylerViewSub'", RecyclerView.class);
        target.relativeMain = Utils.findRequiredViewAsType(source, R.id.relativeMain, "field 'relativeMain'", RelativeLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        JunkCleanerAdapter.ViewHolder target = this.holder;
        if (target != null) {
            // Cleared before the fields so that any later unbind takes the throwing branch.
            this.holder = null;
            target.tvHeading = null;
            target.tvHeadingSize = null;
            target.recylerViewSub = null;
            target.relativeMain = null;
            target.checkbox = null;
            target.ivArrow = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
