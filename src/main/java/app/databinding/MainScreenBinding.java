/*
 * Abstract binding for the main screen, keeping final references to its action bar, share and rate
 * images, title, content FrameLayout and BottomNavigationView.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainScreenBinding extends ViewDataBinding {

    public final RelativeLayout actionBar;
    public final BottomNavigationView bottomNavigation;
    public final FrameLayout containerFrameLayout;
    public final ImageView imgRate;
    public final ImageView imgShare;
    public final TextView txtTitle;

    /**
     * Fields keep the parameter names except bottomNavigation, which receives the buttomNavigation
     * argument; each view is set once here and never reassigned.
     */
    public MainScreenBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout actionBar, BottomNavigationView buttomNavigation, FrameLayout containerFrameLayout, ImageView imgRate, ImageView imgShare, TextView txtTitle) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.bottomNavigation = buttomNavigation;
        this.containerFrameLayout = containerFrameLayout;
        this.imgRate = imgRate;
        this.imgShare = imgShare;
        this.txtTitle = txtTitle;
    }
}
