/*
 * Concrete binding for the boost layout, which has no variables. mapBindings fills a 10-slot array
 * from the id table. The array constructor casts slots 1 to 9 to the base class views and keeps
 * slot 0 as rootLayout, then tags the root and invalidates. The dirty flag is the only state;
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * instance lock.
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

import com.melvebex12gb.R;

public class BoostBindingImpl extends BoostBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, the layout's root RelativeLayout, kept here because the base
     * class has no field for it.
     */
    public final RelativeLayout rootLayout;

    // View ids mapped to their index in the bindings array.
    static {
        VIEWS_WITH_IDS.put(R.id.relativeLayoutBoost, 1);
        VIEWS_WITH_IDS.put(R.id.relativeBoost, 2);
        VIEWS_WITH_IDS.put(R.id.imgRocketBg, 3);
        VIEWS_WITH_IDS.put(R.id.progress_bar, 4);
        VIEWS_WITH_IDS.put(R.id.imgBoost, 5);
        VIEWS_WITH_IDS.put(R.id.icRocket, 6);
        VIEWS_WITH_IDS.put(R.id.tvAvalibe, 7);
        VIEWS_WITH_IDS.put(R.id.txtPercentage2, 8);
        VIEWS_WITH_IDS.put(R.id.linerMemory, 9);
    }

    public BoostBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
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

    public BoostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order, not slot order. For example, the first,
        // icRocket, comes from slot 6 because the table maps R.id.icRocket to 6.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[9]
            , (ProgressBar) bindings[4]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );


        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs last, after all fields are set, so the rebind it requests sees a fully built
        // binding.
        invalidateAll();
    }

}
