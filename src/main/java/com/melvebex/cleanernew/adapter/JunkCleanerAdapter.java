/*
 * Shows junk groups as rows, each with a title, a formatted size, a group checkbox and a nested
 * list of the group's items run by a JunkCleanerSubAdapter. checkStates keeps one flag per group,
 * and each bind builds a new sub adapter whose items all take that flag. Toggling a group checkbox
 * saves the flag and, unless the shared static suppressCallback is raised, tells mainItemListener
 * and rebuilds the item list. The sub adapter raises that flag before it sets the group checkbox
 * itself.
 */
package com.melvebex.cleanernew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvebex12gb.R;

import app.model.junk.JunkGroup;
import core.cleaner.util.SizeFormatter;

import java.util.ArrayList;

public class JunkCleanerAdapter extends RecyclerView.Adapter<JunkCleanerAdapter.ViewHolder> {

    public Context context;

    /**
     * Replaced on every bind, so it refers only to the manager of the most recently bound row.
     */
    public LinearLayoutManager layoutManager;
    public OnSubItemCheckListener subItemListener;
    public OnMainItemCheckListener mainItemListener;

    public ArrayList<JunkGroup> junkGroups;
    /**
     * Holds one flag per group, matched by index with junkGroups. It is filled once in the
     * constructor, so it stays aligned only while the group list keeps its size.
     */
    public ArrayList<Boolean> checkStates = new ArrayList<Boolean>();

    // set by the sub adapter when it updates a group checkbox itself
    public static boolean suppressCallback = false;

    /**
     * Receives the group index and its new state when the group checkbox changes and no
     * suppression is pending.
     */
    public interface OnMainItemCheckListener
    {
        void onMainItemChecked(int mainPosition, boolean isChecked);
    }

    public interface OnSubItemCheckListener
    {
        void onSubItemChecked(int mainPosition, int position, boolean isChecked);
    }

    public JunkCleanerAdapter(Context context, ArrayList<JunkGroup> junkGroups, OnSubItemCheckListener subItemListener, OnMainItemCheckListener mainItemListener )
    {
        this.context = context;
        this.junkGroups = junkGroups;
        this.subItemListener = subItemListener;
        this.mainItemListener = mainItemListener;

        // Every group starts checked; an empty group list leaves no flags.
        for( int i = 0; i < junkGroups.size(); i++ )
        {
            checkStates.add(true);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View main = LayoutInflater.from(context).inflate(R.layout.item_junk_cleaner_new,parent,false);
        return new ViewHolder(main);
    }


    @Override
    public void onBindViewHolder(JunkCleanerAdapter.ViewHolder holder, int position) {

        holder.tvHeading.setText(junkGroups.get(position).title);
        holder.tvHeadingSize.setText(SizeFormatter.formatSize(junkGroups.get(position).size));

         // A layout manager can serve only one RecyclerView, so each row's nested list needs a
         // fresh one.
         layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL,false);
         holder.recylerViewSub.setLayoutManager(layoutManager);
         // Rebinding rebuilds the item list with every item set to the stored group flag.
         setupSubList( holder,checkStates.get(position), position );
         // A recycled row may have been collapsed for another group, so each bind starts expanded.
         holder.recylerViewSub.setVisibility(View.VISIBLE);
         holder.ivArrow.setRotation(90);

        // The arrow is shown on positions 0 and 1 only, matching the rows whose click toggles the
        // list.
        if (position == 0 || position == 1) {
            holder.ivArrow.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.GONE);
        }

        // only the first two groups can be expanded and collapsed
        holder.relativeMain.setOnClickListener(new View.OnClickListener()
        {
         @Override
          public void onClick(View v) {
                if (position == 0 || position == 1) {
                    // The list's visibility is the only record of collapsed or expanded; the
                    // adapter stores nothing.
                    if (holder.recylerViewSub.getVisibility() == View.VISIBLE) {
                        holder.recylerViewSub.setVisibility(View.GONE);
                        holder.ivArrow.setRotation(270);
                    } else {
                        holder.recylerViewSub.setVisibility(View.VISIBLE);
                        holder.ivArrow.setRotation(90);
                    }
                }
            }
        });

        // The old listener is removed first, so restoring the stored flag on a recycled row does
        // not fire it and overwrite another group's flag.
        holder.checkbox.setOnCheckedChangeListener(null);
        if (checkStates.get(position)) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }

        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Saved even when suppressed, so the flag follows a change made by the sub
                // adapter.
                checkStates.set(position, isChecked);
                if (!suppressCallback) {
                    mainItemListener.onMainItemChecked(position, checkStates.get(position));
                    // A user toggle of the group rebuilds its item list with every item set to the
                    // new state.
                    refreshSubList(JunkCleanerAdapter.this, holder, isChecked, position);
                }

                // Reset after every change, so a raised flag skips only this one callback.
                suppressCallback = false;
            }


        });
    }

    public static void refreshSubList( JunkCleanerAdapter adapter, JunkCleanerAdapter.ViewHolder holder, boolean isChecked, int position )
    {
        adapter.setupSubList( holder,isChecked, position );
    }

    /**
     * Each call installs a new sub adapter, so item checks made earlier are dropped. The row's
     * group checkbox is handed over so the sub adapter can update it.
     */
    public final void setupSubList(@NonNull JunkCleanerAdapter.ViewHolder holder, boolean isAllSubFilesChecked , int position) {
        holder.recylerViewSub.setAdapter(new JunkCleanerSubAdapter(context, junkGroups.get(position).children, position, subItemListener , isAllSubFilesChecked, holder.checkbox,junkGroups.get(position).title ));
    }

    @Override
    public int getItemCount() {
        return junkGroups.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.tvHeading)
        public TextView tvHeading;
        @BindView(R.id.tvHeadingSize)
        public TextView tvHeadingSize;
        @BindView(R.id.recylerViewSub)
        public RecyclerView recylerViewSub;
        @BindView(R.id.relativeMain)
        public RelativeLayout relativeMain;
        @BindView(R.id.checkbox)
        public CheckBox checkbox;
        @BindView(R.id.ivArrow)
        public ImageView ivArrow;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
