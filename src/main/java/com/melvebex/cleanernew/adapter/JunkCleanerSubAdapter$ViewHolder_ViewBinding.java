/*
 * Fills a JunkCleanerSubAdapter.ViewHolder's five view fields from one inflated item row and
 * clears them again on unbind. Each lookup throws if its ID is absent or has another type, so the
 * item layout must contain all five views. A second unbind throws because the holder reference is
 * already null.
 */
package com.melvebex.cleanernew.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvebex12gb.R;

public class JunkCleanerSubAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Kept only so unbind can reach the fields; it is null once unbound.
     */
    public JunkCleanerSubAdapter.ViewHolder holder;

    @UiThread
    public JunkCleanerSubAdapter$ViewHolder_ViewBinding(JunkCleanerSubAdapter.ViewHolder target, View source) {
        this.holder = target;
        target.tvTitleSub = Utils.findRequiredViewAsType(source, R.id.tvTitleSub, "field 'tvTitleSub'", TextView.class);
        target.tvSizeSub = Utils.findRequiredViewAsType(source, R.id.tvSizeSub, "field 'tvSizeSub'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.ivAppIcon, "field 'ivAppIcon'", ImageView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    }

    @Override
    public void unbind() {
        JunkCleanerSubAdapter.ViewHolder target = this.holder;
        if (target != null) {
            // Nulled first so that a repeated unbind reaches the throwing branch.
            this.holder = null;
            target.tvTitleSub = null;
            target.tvSizeSub = null;
            target.checkbox = null;
            target.ivAppIcon=null;
            target.tvAppName=null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
