/*
 * Concrete binding for the info cards layout, which declares no variables. mapBindings fills a
 * 6-slot array, and the array constructor casts slots 1 to 5 to the card layouts and slot 0 to
 * rootLayout. It then links the root and calls invalidateAll. The dirty flag is the only mutable
 * state and is guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvebex12gb.R;

public class SystemCardsBindingImpl extends SystemCardsBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    // View ids mapped to their index in the bindings array.
    static {
        VIEWS_WITH_IDS.put(R.id.cardCpuInfo, 1);
        VIEWS_WITH_IDS.put(R.id.cardDeviceInfo, 2);
        VIEWS_WITH_IDS.put(R.id.cardBatteryInfo, 3);
        VIEWS_WITH_IDS.put(R.id.cardSystemInfo, 4);
        VIEWS_WITH_IDS.put(R.id.cardSensorInfo, 5);
    }

    public SystemCardsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: slot 0 for the root, and slots 1 to 5 for the cards in the table above.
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

    public SystemCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in base constructor order, so batteryInfoCard comes first, from slot 3,
        // even though the table lists cardCpuInfo as 1.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            );


        // The root is cast to RelativeLayout, so this layout's root must be one.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
