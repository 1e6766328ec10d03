/*
 * Lists the items of one junk group, each with a package name, a formatted size and a checkbox.
 * The group whose header equals the app_cache string also shows each item's app icon and name.
 * Per-item flags start equal to the group flag passed in. An item toggle saves its flag and
 * reports it to the listener. It then checks whether the whole group is now checked and sets the
 * parent row's group checkbox, raising JunkCleanerAdapter.suppressCallback first so that listener
 * saves the group flag without rebuilding this list.
 */
package com.melvebex.cleanernew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvebex12gb.R;

import app.model.junk.JunkInfo;
import core.cleaner.util.SizeFormatter;

import java.util.ArrayList;

public class JunkCleanerSubAdapter extends RecyclerView.Adapter<JunkCleanerSubAdapter.ViewHolder> {

    public Context context;
    public ArrayList<JunkInfo> subItems;
    public ArrayList<Boolean> checkStates = new ArrayList<Boolean>();
    public JunkCleanerAdapter.OnSubItemCheckListener listener;
    /**
     * Index of this group in the parent list, sent back with every item change.
     */
    public int mainPosition;
    public boolean allChecked;
    /**
     * Group checkbox of the parent row; item changes set it to match the items.
     */
    public CheckBox mainCheckBox;
    /**
     * Compared with the app_cache string to decide whether icon and name are shown. It must not be
     * null, since equals is called on it.
     */
    public String headerName;

    public JunkCleanerSubAdapter(Context context, ArrayList<JunkInfo> subItems , int mainListPosition, JunkCleanerAdapter.OnSubItemCheckListener listener , boolean isAllChecked, CheckBox mainCheckBox, String headerName)
    {
        this.context = context;
        this.subItems = subItems;
        mainPosition = mainListPosition;
        this.listener = listener;
        allChecked = isAllChecked;
        this.mainCheckBox = mainCheckBox;
        this.headerName = headerName;

        for( int i = 0; i < subItems.size(); i++ )
        {
            if(isAllChecked){
                checkStates.add(true);
            }else {
            checkStates.add(false);
            } }
    }

    @NonNull
    @Override
    public JunkCleanerSubAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View main = LayoutInflater.from(context).inflate(R.layout.item_junk_cleaner_sub,parent,false);
        return new JunkCleanerSubAdapter.ViewHolder(main);
    }

    @Override
    public void onBindViewHolder(JunkCleanerSubAdapter.ViewHolder holder, final int position) {
        if (headerName.equals(context.getString(R.string.app_cache))) {
            holder.ivAppIcon.setVisibility(View.VISIBLE);
            holder.tvAppName.setVisibility(View.VISIBLE);
            // A missing icon or name clears the view, so a recycled row shows nothing of its last
            // item.
            holder.ivAppIcon.setImageDrawable(subItems.get(position).icon);
            holder.tvAppName.setText(subItems.get(position).appName);
        } else {
            holder.ivAppIcon.setVisibility(View.GONE);
            holder.tvAppName.setVisibility(View.GONE);
        }
        holder.tvTitleSub.setText(subItems.get(position).packageName);
        holder.tvSizeSub.setText(SizeFormatter.formatSize(subItems.get(position).size));
        // Removing the listener first keeps the restored flag on a recycled row from firing the
        // previous item's listener.
        holder.checkbox.setOnCheckedChangeListener(null);
        if (checkStates.get(position)) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // position is the index captured when this row was bound, used directly into
                // checkStates.
                checkStates.set(position, isChecked);
                listener.onSubItemChecked(mainPosition, position, isChecked);
                // The group counts as checked only if this change is a check and no item is
                // unchecked; an empty list keeps groupChecked equal to isChecked.
                boolean groupChecked = isChecked;
                {
                    for (int i = 0; i < checkStates.size(); i++) {
                        if (!checkStates.get(i)) {
                            groupChecked = false;
                            break;
                        }
                    }
                    // only suppress when the group checkbox will actually fire its listener
                    JunkCleanerAdapter.suppressCallback = mainCheckBox.isChecked() != groupChecked;
                    // Example: three items are checked and the group box is checked. Unchecking
                    // item 1 gives groupChecked false while the box is true, so the flag is
                    // raised. setChecked(false) fires the parent listener, which saves false for
                    // the group, skips rebuilding this list and lowers the flag.
                    if (groupChecked) {
                        mainCheckBox.setChecked(true);
                    } else {
                        mainCheckBox.setChecked(false);
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per item; an empty item list shows no rows.
        return subItems.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitleSub)
        public TextView tvTitleSub;
        @BindView(R.id.tvSizeSub)
        public TextView tvSizeSub;
        @BindView(R.id.checkbox)
        public CheckBox checkbox;
        @BindView(R.id.ivAppIcon)
        public ImageView ivAppIcon;
        @BindView(R.id.tvAppName)
        public TextView tvAppName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
