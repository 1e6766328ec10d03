/*
 * Abstract binding for a list screen with a toolbar, holding final references to its back and copy
 * images, title text and ListView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final RelativeLayout toolbarLayout;
    public final ImageView backImage;
    public final ImageView copyImage;
    public final ListView listView;
    public final TextView titleText;

    /**
     * Stores the views under new names: actionBar becomes toolbarLayout, imgBack becomes backImage
     * and listView1 becomes listView.
     */
    public ListScreenBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout actionBar, ImageView imgBack, ImageView imgCopy, ListView listView1, TextView txtTitle) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarLayout = actionBar;
        this.backImage = imgBack;
        this.copyImage = imgCopy;
        this.listView = listView1;
        this.titleText = txtTitle;
    }
}
