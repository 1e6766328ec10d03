/*
 * Concrete binding for the main screen layout, which has no variables. mapBindings fills a 7-slot
 * array from the id table. The array constructor casts slots 1 to 6 into the base class fields and
 * keeps slot 0 as rootLayout, then sets the root tag and invalidates. invalidateAll and
 * executeBindings write the dirty flag and hasPendingBindings reads it, each inside
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvebex12gb.R;

public class MainScreenBindingImpl extends MainScreenBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Begins as -1 so a new binding reports pending bindings; invalidateAll in the constructor
     * sets it to 1 and executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    // View ids mapped to their index in the bindings array.
    static {
        VIEWS_WITH_IDS.put(R.id.actionBar, 1);
        VIEWS_WITH_IDS.put(R.id.imgShare, 2);
        VIEWS_WITH_IDS.put(R.id.txtTitle, 3);
        VIEWS_WITH_IDS.put(R.id.imgRate, 4);
        VIEWS_WITH_IDS.put(R.id.container_frame_layout, 5);
        VIEWS_WITH_IDS.put(R.id.buttom_navigation, 6);
    }

    public MainScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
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

    public MainScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor. The second argument, bottomNavigation, is slot 6
        // because the table maps R.id.buttom_navigation to 6, and the fifth, imgShare, is slot 2.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (BottomNavigationView) bindings[6]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );


        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
