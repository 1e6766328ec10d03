/*
 * Concrete binding for the clean junk layout, which declares no variables. The two-argument
 * constructor asks ViewDataBinding.mapBindings for a 17-slot array keyed by the id table. The
 * array constructor casts slots 1 to 16 to the base class views, keeps slot 0 as rootLayout, tags
 * the root and calls invalidateAll. mDirtyFlags is shared by invalidateAll, executeBindings and
 * hasPendingBindings under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvebex12gb.R;

public class CleanJunkBindingImpl extends CleanJunkBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, the root RelativeLayout; it has no entry in the id table.
     */
    public final RelativeLayout rootLayout;

    // View ids mapped to their index in the bindings array.
    static {
        VIEWS_WITH_IDS.put(R.id.relativeMainInfo, 1);
        VIEWS_WITH_IDS.put(R.id.relativeSizeInfo, 2);
        VIEWS_WITH_IDS.put(R.id.relativeBoost, 3);
        VIEWS_WITH_IDS.put(R.id.imgCleanerBg, 4);
        VIEWS_WITH_IDS.put(R.id.gradientImg, 5);
        VIEWS_WITH_IDS.put(R.id.icCleanJunk, 6);
        VIEWS_WITH_IDS.put(R.id.tvClean, 7);
        VIEWS_WITH_IDS.put(R.id.tvSize, 8);
        VIEWS_WITH_IDS.put(R.id.tvSizeType, 9);
        VIEWS_WITH_IDS.put(R.id.tvSizeSelectedFiles, 10);
        VIEWS_WITH_IDS.put(R.id.tvSizeSelectedFilesType, 11);
        VIEWS_WITH_IDS.put(R.id.recylerView, 12);
        VIEWS_WITH_IDS.put(R.id.relativeProgress, 13);
        VIEWS_WITH_IDS.put(R.id.ivScanning, 14);
        VIEWS_WITH_IDS.put(R.id.txt, 15);
        VIEWS_WITH_IDS.put(R.id.progressBar, 16);
    }

    public CleanJunkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is one more than the highest table index, 16, which leaves slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to views, so executing only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public CleanJunkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is chosen by its slot, not by its position in the array. The fifth,
        // progressBar, is slot 16 from R.id.progressBar, and the last, txt, is slot 15. Changing
        // the table without matching these indices casts the wrong view, and a ClassCastException
        // follows when the types differ.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[14]
            , (ProgressBar) bindings[16]
            , (RecyclerView) bindings[12]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            );


        // The cast requires the root of the inflated layout to be a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
