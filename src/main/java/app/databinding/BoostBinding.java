/*
 * Abstract binding for a memory boost layout that keeps final references to its rocket images,
 * progress bar, containers, and the memory and percentage text views. A subclass supplies the
 * found views once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BoostBinding extends ViewDataBinding {

    public final ImageView rocketIcon;
    public final ImageView boostImage;
    public final ImageView rocketBackground;
    public final LinearLayout memoryLayout;
    public final ProgressBar progressBar;
    public final RelativeLayout boostLayout;
    public final LinearLayout boostInfoLayout;
    public final TextView availableMemoryText;
    public final TextView percentageText;

    /**
     * Parameter names follow the layout ids and map to renamed fields, such as tvAvalibe to
     * availableMemoryText; relativeLayoutBoost arrives typed as a LinearLayout and fills
     * boostInfoLayout.
     */
    public BoostBinding(Object bindingComponent, View root, int localFieldCount, ImageView icRocket, ImageView imgBoost, ImageView imgRocketBg, LinearLayout linerMemory, ProgressBar progressBar, RelativeLayout relativeBoost, LinearLayout relativeLayoutBoost, TextView tvAvalibe, TextView txtPercentage2) {
        super(bindingComponent, root, localFieldCount);
        this.rocketIcon = icRocket;
        this.boostImage = imgBoost;
        this.rocketBackground = imgRocketBg;
        this.memoryLayout = linerMemory;
        this.progressBar = progressBar;
        this.boostLayout = relativeBoost;
        this.boostInfoLayout = relativeLayoutBoost;
        this.availableMemoryText = tvAvalibe;
        this.percentageText = txtPercentage2;
    }
}
