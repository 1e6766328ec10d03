/*
 * Binds the activity_info layout. The constructor maps the inflated tree into six slots, hands
 * five child views to the parent binding, stores this binding on the root and schedules a first
 * rebind. With no variables or observed fields, a rebind only clears the dirty flags, and
 * hasPendingBindings reports on those flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvebex12gb.R;

public class ListScreenBindingImpl extends ListScreenBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    // View ids mapped to their index in the bindings array.
    static {
        // Five ids take indices 1 to 5 and the root takes 0, giving 6 slots.
        VIEWS_WITH_IDS.put(R.id.actionBar, 1);
        VIEWS_WITH_IDS.put(R.id.imgBack, 2);
        VIEWS_WITH_IDS.put(R.id.txtTitle, 3);
        VIEWS_WITH_IDS.put(R.id.imgCopy, 4);
        VIEWS_WITH_IDS.put(R.id.listView1, 5);
    }

    public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count of 6 is the root plus the five ids in VIEWS_WITH_IDS; mapBindings puts
        // each view found for a mapped id into that id's slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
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

    public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The views follow the parent constructor's
        // parameter order, not slot order, so slot 3, the title, goes last.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ListView) bindings[5]
            , (TextView) bindings[3]
            );


        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that the inflater left on the root; setRootTag then stores this
        // binding there, and DataBindingUtil.getBinding(root) reads it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
