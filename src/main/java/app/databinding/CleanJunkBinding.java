/*
 * Abstract binding for a junk cleaning layout. It holds final references to the layout's images,
 * progress bar, file list RecyclerView, several containers, and the size and status text views.
 * The constructor stores each view passed by a subclass once and forwards the binding component,
 * root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CleanJunkBinding extends ViewDataBinding {

    public final ImageView gradientImage;
    public final ImageView cleanJunkIcon;
    public final ImageView cleanerBackground;
    public final ImageView scanningImage;
    public final ProgressBar progressBar;
    public final RecyclerView filesRecycler;
    public final RelativeLayout boostPanel;
    public final RelativeLayout mainInfoLayout;
    public final LinearLayout progressLayout;
    public final LinearLayout sizeInfoLayout;
    public final TextView cleanText;
    public final TextView sizeText;
    public final TextView selectedFilesSizeText;
    public final TextView selectedFilesTypeText;
    public final TextView sizeTypeText;
    public final TextView statusText;

    /**
     * Parameters carry the layout id names and are stored under new field names, for example
     * recylerView in filesRecycler and txt in statusText. relativeProgress and relativeSizeInfo
     * are typed as LinearLayout while relativeBoost and relativeMainInfo are RelativeLayout, so
     * each must be passed a view of that class.
     */
    public CleanJunkBinding(Object bindingComponent, View root, int localFieldCount, ImageView gradientImg, ImageView icCleanJunk, ImageView imgCleanerBg, ImageView ivScanning, ProgressBar progressBar, RecyclerView recylerView, RelativeLayout relativeBoost, RelativeLayout relativeMainInfo, LinearLayout relativeProgress, LinearLayout relativeSizeInfo, TextView tvClean, TextView tvSize, TextView tvSizeSelectedFiles, TextView tvSizeSelectedFilesType, TextView tvSizeType, TextView txt) {
        super(bindingComponent, root, localFieldCount);
        this.gradientImage = gradientImg;
        this.cleanJunkIcon = icCleanJunk;
        this.cleanerBackground = imgCleanerBg;
        this.scanningImage = ivScanning;
        this.progressBar = progressBar;
        this.filesRecycler = recylerView;
        this.boostPanel = relativeBoost;
        this.mainInfoLayout = relativeMainInfo;
        this.progressLayout = relativeProgress;
        this.sizeInfoLayout = relativeSizeInfo;
        this.cleanText = tvClean;
        this.sizeText = tvSize;
        this.selectedFilesSizeText = tvSizeSelectedFiles;
        this.selectedFilesTypeText = tvSizeSelectedFilesType;
        this.sizeTypeText = tvSizeType;
        this.statusText = txt;
    }
}
