/*
 * Resolves a layout resource id to a new binding object over that layout's inflated root, for six
 * data-bound layouts. getDataBinder compares the id with each layout in turn and builds the
 * matching binding class, whose constructor maps the layout's child views. The array, tag and BR
 * lookups resolve nothing.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.BatteryInfoBindingImpl;
import app.databinding.BoostBindingImpl;
import app.databinding.CleanJunkBindingImpl;
import app.databinding.ListScreenBindingImpl;
import app.databinding.MainScreenBindingImpl;
import app.databinding.SystemCardsBindingImpl;

import com.melvebex12gb.R;

/**
 * Maps each binding layout to its binding class; DataBindingUtil loads this class by name, as the
 * data binding compiler would have generated it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_home) {
            return new BoostBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_battery_optimization) {
            return new BatteryInfoBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_junk_cleaner) {
            return new CleanJunkBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_info) {
            return new SystemCardsBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_dashboard) {
            return new MainScreenBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_info) {
            return new ListScreenBindingImpl(component, view);
        }
        // Any other id yields null rather than an exception, including a layout without data
        // binding.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag gives 0, so this mapper never finds a layout from a view's tag; bindings come
        // only from layout ids.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
