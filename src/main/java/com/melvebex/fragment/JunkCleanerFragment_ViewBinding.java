/*
 * Connects JunkCleanerFragment to its inflated layout. The constructor looks up each annotated
 * view by id, casts it to the field's type and stores it in the fragment. It also routes clicks on
 * the boost view to onViewClicked. unbind releases all of these references and may run only once.
 */
package com.melvebex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvebex12gb.R;

public class JunkCleanerFragment_ViewBinding implements Unbinder {
    public JunkCleanerFragment target;
    public View relativeBoostView;

    public JunkCleanerFragment_ViewBinding(final JunkCleanerFragment junkCleanerFragment,View view) {
        this.target = junkCleanerFragment;
        // findRequiredViewAsType fails with an error that names the given field when the id is
        // missing from the layout or the view is of the wrong type.
        junkCleanerFragment.tvSize = Utils.findRequiredViewAsType(view,R.id.tvSize,"field 'tvSize'",TextView.class);
        junkCleanerFragment.tvSizeType = Utils.findRequiredViewAsType(view,R.id.tvSizeType,"field 'tvSizeType'",TextView.class);
        junkCleanerFragment.recylerView = Utils.findRequiredViewAsType(view,R.id.recylerView,"field 'recylerView'",RecyclerView.class);
        junkCleanerFragment.ivScanning = Utils.findRequiredViewAsType(view,R.id.ivScanning,"field 'ivScanning'",ImageView.class);
        junkCleanerFragment.relativeProgress = Utils.findRequiredViewAsType(view,R.id.relativeProgress,"field 'relativeProgress'",LinearLayout.class);
        junkCleanerFragment.relativeMainInfo = Utils.findRequiredViewAsType(view,R.id.relativeMainInfo,"field 'relativeMainInfo'",RelativeLayout.class);
        junkCleanerFragment.progressBar = Utils.findRequiredViewAsType(view,R.id.progressBar,"field 'progressBar'",ProgressBar.class);
        junkCleanerFragment.tvSizeSelectedFiles = Utils.findRequiredViewAsType(view,R.id.tvSizeSelectedFiles,"field 'tvSizeSelectedFiles'",TextView.class);
        junkCleanerFragment.tvSizeSelectedFilesType = Utils.findRequiredViewAsType(view,R.id.tvSizeSelectedFilesType,"field 'tvSizeSelectedFilesType'",TextView.class);
        junkCleanerFragment.imgCleanerBg = Utils.findRequiredViewAsType(view,R.id.imgCleanerBg,"field 'imgCleanerBg'",ImageView.class);
        junkCleanerFragment.icCleanJunk = Utils.findRequiredViewAsType(view,R.id.icCleanJunk,"field 'icCleanJunk'",ImageView.class);
        // Kept in a field so unbind can detach its listener later.
        View findRequiredView= Utils.findRequiredView(view,R.id.relativeBoost,"method 'onViewClicked'");
        this.relativeBoostView=findRequiredView;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes too soon after the
        // previous one, so quick taps open a single confirm dialog.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                junkCleanerFragment.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        JunkCleanerFragment junkCleanerFragment = this.target;
        // target doubles as the bound flag: it is set to null here, so a second unbind throws.
        if (junkCleanerFragment != null) {
            this.target = null;
            junkCleanerFragment.tvSize = null;
            junkCleanerFragment.tvSizeType = null;
            junkCleanerFragment.recylerView = null;
            junkCleanerFragment.ivScanning = null;
            junkCleanerFragment.relativeProgress = null;
            junkCleanerFragment.relativeMainInfo = null;
            junkCleanerFragment.progressBar = null;
            junkCleanerFragment.tvSizeSelectedFiles = null;
            junkCleanerFragment.tvSizeSelectedFilesType = null;
            junkCleanerFragment.imgCleanerBg = null;
            junkCleanerFragment.icCleanJunk = null;
            // Removing the listener stops a later click from reaching the released fragment.
            this.relativeBoostView.setOnClickListener(null);
            this.relativeBoostView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
