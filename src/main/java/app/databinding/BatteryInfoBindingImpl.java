/*
 * Concrete binding for a battery layout that declares no variables, so it only locates views and
 * tracks a dirty flag. The two-argument constructor has ViewDataBinding.mapBindings fill a 16-slot
 * array using the id-to-slot table. The array constructor then casts each slot to its view type
 * and passes it to the base; slot 0, absent from the table, is the root. invalidateAll,
 * executeBindings and hasPendingBindings share mDirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvebex12gb.R;

public class BatteryInfoBindingImpl extends BatteryInfoBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts with every bit set, so a new binding reports pending work before its first
     * executeBindings; the constructor's invalidateAll then lowers it to 1.
     */
    public long mDirtyFlags = -1L;

    // View ids mapped to their index in the bindings array.
    static {
        VIEWS_WITH_IDS.put(R.id.linerBettrySize, 1);
        VIEWS_WITH_IDS.put(R.id.relativeBoost, 2);
        VIEWS_WITH_IDS.put(R.id.imgBatteryBg, 3);
        VIEWS_WITH_IDS.put(R.id.imgBattery, 4);
        VIEWS_WITH_IDS.put(R.id.tvBatteryLevel, 5);
        VIEWS_WITH_IDS.put(R.id.txtCapacity, 6);
        VIEWS_WITH_IDS.put(R.id.textView, 7);
        VIEWS_WITH_IDS.put(R.id.btnOptimize, 8);
        VIEWS_WITH_IDS.put(R.id.linearLayout3, 9);
        VIEWS_WITH_IDS.put(R.id.tvHealth, 10);
        VIEWS_WITH_IDS.put(R.id.tvH, 11);
        VIEWS_WITH_IDS.put(R.id.tvTemp, 12);
        VIEWS_WITH_IDS.put(R.id.txtT, 13);
        VIEWS_WITH_IDS.put(R.id.tvVolt, 14);
        VIEWS_WITH_IDS.put(R.id.tvV, 15);
    }

    public BatteryInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 16 slots cover indices 0 to 15: the table fills 1 to 15, and slot 0 is left for the
        // root view, which the array constructor reads as relativeInfoLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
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
        // With no bound expressions there is nothing to write to views, so executing only clears
        // the flag; hasPendingBindings then returns false until the next invalidateAll.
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

    public BatteryInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            );


        // Clears the tag on the root layout before setRootTag below links the root view to this
        // binding.
        this.relativeInfoLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
