/*
 * Runs a chained junk scan, lets the user pick found items and deletes the chosen files. startScan
 * resets state and starts the app-cache scan. Its callback starts the SD card scan, which starts
 * the process scan, which reaches finishScan; each step appends groups to junkGroups and shows the
 * list so far. selectedPaths and selectedSizes hold the current selection. The adapter's check
 * listeners and the scan callbacks change that selection, and the size views are recomputed from
 * it. DashboardActivity.isLocked is set at scan start and cleared when the final results are
 * shown; confirming deletion removes the files and schedules a fresh scan.
 */
package com.melvebex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvebex.cleanernew.adapter.JunkCleanerAdapter;
import com.melvebex.melvebex12gb.DashboardActivity;
import com.melvebex12gb.R;

import app.callback.ScanListener;
import app.model.junk.JunkGroup;
import app.model.junk.JunkInfo;
import app.task.AppCacheScanTask;
import app.task.ProcessScanTask;
import app.task.SdCardScanTask;
import app.core.util.ProgressBarAnimation;
import app.core.util.SizeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JunkCleanerFragment extends Fragment {
    public Context context;
    @BindView(R.id.tvSize)
    public TextView tvSize;
    @BindView(R.id.tvSizeType)
    public TextView tvSizeType;
    @BindView(R.id.recylerView)
    public RecyclerView recylerView;
    @BindView(R.id.ivScanning)
    public ImageView ivScanning;
    @BindView(R.id.relativeProgress)
    public LinearLayout relativeProgress;
    @BindView(R.id.relativeMainInfo)
    public RelativeLayout relativeMainInfo;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tvSizeSelectedFiles)
    public TextView tvSizeSelectedFiles;
    @BindView(R.id.tvSizeSelectedFilesType)
    public TextView tvSizeSelectedFilesType;
    @BindView(R.id.imgCleanerBg)
    public ImageView imgCleanerBg;
    @BindView(R.id.icCleanJunk)
    public ImageView icCleanJunk;

    /**
     * Scratch slot that each scan callback reuses. It holds the group being filled until that
     * group is appended to junkGroups.
     */
    public JunkGroup currentGroup;
    /**
     * List order is the order shown by the adapter, and the positions its listeners report index
     * into this list: App Cache 0, Apk 1, Log 2, Temp 3, Thumb 4, Process 5 once every callback
     * has run.
     */
    public ArrayList<JunkGroup> junkGroups = new ArrayList<>();
    /**
     * Parallel to selectedSizes: index i of both lists describes the same file. selectJunk and
     * deselectJunk keep them aligned, and every clear empties both.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public List<Long> selectedSizes = new ArrayList<>();
    /**
     * Recomputed from scratch by both update methods, so it is never adjusted in place.
     */
    public long selectedSize;
    /**
     * Replaced by each SizeUtils.formatSize result; element 0 goes to a number view and element 1
     * to the matching unit view.
     */
    public ArrayList<String> sizeParts = new ArrayList<>();
    public String appCacheLabel = "App Cache";
    public String apkLabel = "Apk Files";
    public String tempLabel = "Temp Files";
    public String processLabel = "Process CleanUp";
    public String logLabel = "Log Files";
    public String thumbLabel = "Thumb Files";
    public Runnable progressTicker;
    public TranslateAnimation cleanAnimation;
    public int progress = 0;
    /**
     * Shared by the progress ticker and the rescan in deleteSelectedFiles, so onDetach's
     * removeCallbacksAndMessages(null) cancels both.
     */
    public Handler handler = new Handler();
    public ProgressBarAnimation progressAnimation;


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // context is set in onAttach and cleared in onDetach; calls that need it are skipped while it is
        // null.
        if (this.context != null) {
            this.recylerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        }
        // A fresh list for each new view, so groups from an earlier view are not carried into this
        // one.
        this.junkGroups = new ArrayList<>();
        startScan();
    }

    /**
     * Deletes every selected path that still exists and ignores the result of each delete. Both
     * selection lists are cleared together, and a new scan starts 5 s later unless the fragment is
     * detached first.
     */
    private void deleteSelectedFiles() {

        for (int i = 0; i < selectedPaths.size(); i++) {
            if (selectedPaths.get(i) != null) {
                File file = new File(selectedPaths.get(i));
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        selectedSizes.clear();
        selectedPaths.clear();
        // Posted on the shared handler rather than a new one; that is what lets onDetach remove
        // it.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                JunkCleanerFragment.this.startScan();
            }
        }, 5000);

    }

    /**
     * Splits the single SD card result into four groups by path pattern. A path can match more
     * than one pattern: "a.thumb.tmp" lands in both Temp and Thumb, and both group sizes include
     * it. selectJunk still adds it to the selection only once.
     */
    private void scanFileJunk() {
        new SdCardScanTask(new ScanListener() {
            @Override
            public void onScanProgress() {
            }

            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanFinished(ArrayList<JunkInfo> junkList) {
                JunkCleanerFragment.this.currentGroup = new JunkGroup();
                JunkCleanerFragment.this.currentGroup.title = JunkCleanerFragment.this.apkLabel;
                JunkCleanerFragment.this.currentGroup.children = new ArrayList<>();
                for (JunkInfo info : junkList) {
                    // endsWith is case-sensitive, so "Game.APK" falls into no group.
                    if (info.path.endsWith(".apk")) {
                        JunkCleanerFragment.this.currentGroup.children.add(info);
                        JunkCleanerFragment.this.currentGroup.size += info.size;
                        JunkCleanerFragment.this.selectJunk(info);
                    }
                }
                JunkCleanerFragment.this.junkGroups.add(JunkCleanerFragment.this.currentGroup);
                JunkCleanerFragment.this.currentGroup = new JunkGroup();
                JunkCleanerFragment.this.currentGroup.title = JunkCleanerFragment.this.logLabel;
                JunkCleanerFragment.this.currentGroup.children = new ArrayList<>();
                for (JunkInfo info : junkList) {
                    if (info.path.endsWith(".log")) {
                        JunkCleanerFragment.this.currentGroup.children.add(info);
                        JunkCleanerFragment.this.currentGroup.size += info.size;
                        JunkCleanerFragment.this.selectJunk(info);
                    }
                }
                JunkCleanerFragment.this.junkGroups.add(JunkCleanerFragment.this.currentGroup);
                JunkCleanerFragment.this.currentGroup = new JunkGroup();
                JunkCleanerFragment.this.currentGroup.title = JunkCleanerFragment.this.tempLabel;
                JunkCleanerFragment.this.currentGroup.children = new ArrayList<>();
                for (JunkInfo info : junkList) {
                    if (info.path.endsWith(".tmp") || info.path.endsWith(".temp")) {
                        JunkCleanerFragment.this.currentGroup.children.add(info);
                        JunkCleanerFragment.this.currentGroup.size += info.size;
                        JunkCleanerFragment.this.selectJunk(info);
                    }
                }
                JunkCleanerFragment.this.junkGroups.add(JunkCleanerFragment.this.currentGroup);
                JunkCleanerFragment.this.currentGroup = new JunkGroup();
                JunkCleanerFragment.this.currentGroup.title = JunkCleanerFragment.this.thumbLabel;
                JunkCleanerFragment.this.currentGroup.children = new ArrayList<>();
                for (JunkInfo info : junkList) {
                    // contains, not endsWith, so any path with ".thumb" anywhere, such as
                    // "/.thumbnails/1.jpg", matches.
                    if (info.path.contains(".thumb")) {
                        JunkCleanerFragment.this.currentGroup.children.add(info);
                        JunkCleanerFragment.this.currentGroup.size += info.size;
                        JunkCleanerFragment.this.selectJunk(info);
                    }
                }
                // Runs before the Thumb group is appended, but it sums selectedSizes rather than
                // group sizes, so the thumb files selected above are already counted.
                JunkCleanerFragment.this.updateTotalSize();
                JunkCleanerFragment.this.junkGroups.add(JunkCleanerFragment.this.currentGroup);
                // false keeps the scanning view up; only the list is refreshed.
                JunkCleanerFragment.this.showResults(false);
                JunkCleanerFragment.this.scanProcesses();
            }
        }).execute();

    }

    /**
     * Every process found becomes one group with all entries selected. After 500 ms finishScan
     * adds its own 3000 ms delay before the final results appear.
     */
    private void scanProcesses() {
        new ProcessScanTask(new ScanListener() {
            @Override
            public void onScanProgress() {
            }

            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanFinished(ArrayList<JunkInfo> junkList) {
                JunkCleanerFragment.this.currentGroup = new JunkGroup();
                JunkCleanerFragment.this.currentGroup.title = JunkCleanerFragment.this.processLabel;
                JunkCleanerFragment.this.currentGroup.children = new ArrayList<>();
                JunkCleanerFragment.this.currentGroup.children.addAll(junkList);
                for (JunkInfo info : junkList) {
                    JunkCleanerFragment.this.currentGroup.size += info.size;
                    JunkCleanerFragment.this.selectJunk(info);
                }
                JunkCleanerFragment.this.junkGroups.add(JunkCleanerFragment.this.currentGroup);
                JunkCleanerFragment.this.showResults(false);
                // Posted on a new Handler, not the shared one, so onDetach's
                // removeCallbacksAndMessages does not remove it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JunkCleanerFragment.this.finishScan();
                    }
                }, 500);
            }
        }).execute();
    }

    /**
     * The index has to be read before the path is removed; otherwise indexOf returns -1. Because
     * indexOf yields an int, the remove(int index) overload is chosen, not remove(Object).
     * Example: paths [a, b] and sizes [10, 20]; deselecting b removes index 1, leaving [a] and
     * [10].
     */
    private void deselectJunk(JunkInfo junkInfo) {
        if (selectedPaths.contains(junkInfo.path)) {
            selectedSizes.remove(selectedPaths.indexOf(junkInfo.path));
            selectedPaths.remove(junkInfo.path);
        }


    }

    /**
     * Duplicate paths are ignored, which keeps the two lists aligned and counts a file listed in
     * two groups once.
     */
    private void selectJunk(JunkInfo junkInfo) {

        if (!selectedPaths.contains(junkInfo.path)) {
            selectedPaths.add(junkInfo.path);
            selectedSizes.add(junkInfo.size);
        }
    }

    /**
     * Both views get the same sum, taken after the last group has been selected.
     */
    private void finishScan() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                JunkCleanerFragment.this.updateTotalSize();
                JunkCleanerFragment.this.updateSelectedSize();
                JunkCleanerFragment.this.showResults(true);
            }
        }, 3000);
    }

    /**
     * Each run adds one until progress reaches 1500, the bar's max, and then holds there. It keeps
     * reposting itself through the shared handler until onDetach removes it.
     */
    private void startProgressTicker() {
        this.progress = 0;
        this.progressBar.setMax(1500);
        this.progressBar.setProgress(0);
        this.progressTicker = new Runnable() {
            @Override
            public void run() {
                if (JunkCleanerFragment.this.progress < 1500) {
                    JunkCleanerFragment.this.progress = JunkCleanerFragment.this.progress + 1;
                }
                JunkCleanerFragment.this.progressBar.setProgress(JunkCleanerFragment.this.progress);
                JunkCleanerFragment.this.handler.postDelayed(JunkCleanerFragment.this.progressTicker, 0);
            }
        };
        this.handler.postDelayed(this.progressTicker, 0);
    }



    /**
     * Builds a new adapter over the same junkGroups list on every call, so the list shows whatever
     * groups exist at that moment. hideScanningView is true only for the final call from
     * finishScan.
     */
    private void showResults(boolean hideScanningView) {
        if (this.context != null) {

            JunkCleanerAdapter junkCleanAdapter = new JunkCleanerAdapter(this.context, this.junkGroups, new JunkCleanerAdapter.OnSubItemCheckListener() {
                @Override
                public void onSubItemChecked(int mainPosition, int subPosition, boolean isChecked) {
                    // Positions outside the current groups are ignored instead of throwing.
                    if (JunkCleanerFragment.this.junkGroups.size() > mainPosition && JunkCleanerFragment.this.junkGroups.get(mainPosition).children.size() > subPosition) {
                        if (isChecked) {
                            JunkCleanerFragment.this.selectJunk(JunkCleanerFragment.this.junkGroups.get(mainPosition).children.get(subPosition));
                        } else {
                            JunkCleanerFragment.this.deselectJunk(JunkCleanerFragment.this.junkGroups.get(mainPosition).children.get(subPosition));
                        }
                        JunkCleanerFragment.this.updateSelectedSize();
                    }
                }
            }, new JunkCleanerAdapter.OnMainItemCheckListener() {
                @Override
                public void onMainItemChecked(int mainPosition, boolean isChecked) {
                    int i;
                    if (isChecked) {
                        // Checking a group selects all its children; any already selected are
                        // skipped by selectJunk.
                        for (i = 0; i < JunkCleanerFragment.this.junkGroups.get(mainPosition).children.size(); i++) {
                            JunkCleanerFragment.this.selectJunk(JunkCleanerFragment.this.junkGroups.get(mainPosition).children.get(i));
                        }
                    } else {
                        // Deselection goes by path, so unchecking Temp also drops a file that is
                        // listed under Thumb as well.
                        for (i = 0; i < JunkCleanerFragment.this.junkGroups.get(mainPosition).children.size(); i++) {
                            JunkCleanerFragment.this.deselectJunk(JunkCleanerFragment.this.junkGroups.get(mainPosition).children.get(i));
                        }
                    }
                    JunkCleanerFragment.this.updateSelectedSize();
                }
            });
            this.recylerView.setAdapter(junkCleanAdapter);
        }
        if (hideScanningView) {
            this.relativeProgress.setVisibility(View.GONE);
            this.relativeMainInfo.setVisibility(View.VISIBLE);
            // Clears the lock that startScan set once the whole chain has shown its results.
            DashboardActivity.isLocked = false;
        }

    }

    /**
     * Sums selectedSizes: [1024, 2048] gives 3072, which formatSize splits between the
     * selected-size number and unit views.
     */
    private void updateSelectedSize() {
        this.selectedSize = 0;
        for (int i = 0; i < this.selectedSizes.size(); i++) {
            this.selectedSize += this.selectedSizes.get(i);
        }
        this.sizeParts.clear();
        this.sizeParts = SizeUtils.formatSize(this.selectedSize);
        this.tvSizeSelectedFiles.setText(this.sizeParts.get(0));
        this.tvSizeSelectedFilesType.setText(this.sizeParts.get(1));


    }

    /**
     * Same sum as updateSelectedSize but written to the headline size views. It is called during
     * scanning, when every file found has been auto-selected.
     */
    private void updateTotalSize() {
        this.selectedSize = 0;
        for (int i = 0; i < this.selectedSizes.size(); i++) {
            this.selectedSize += this.selectedSizes.get(i);
        }
        this.sizeParts.clear();
        this.sizeParts = SizeUtils.formatSize(this.selectedSize);
        this.tvSize.setText(this.sizeParts.get(0));
        this.tvSizeType.setText(this.sizeParts.get(1));


    }

    /**
     * Reads this.context, so callers must check that it is non-null, as onViewClicked does. The
     * dialog cannot be cancelled, so only Yes or No closes it.
     */
    private void showConfirmDialog() {
        final Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.dialog_confirm_delete);
        // A transparent window background leaves only the layout's own content visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                JunkCleanerFragment.this.startCleanAnimation();
            }
        });
        dialog.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Moves the icon 44 px up over 600 ms and back, repeating until startScan calls
     * clearAnimation. Deletion then runs right away on the calling thread.
     */
    private void startCleanAnimation() {
        this.cleanAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -44.0f);
        this.cleanAnimation.setDuration(600);
        this.cleanAnimation.setRepeatCount(Animation.INFINITE);
        this.cleanAnimation.setRepeatMode(Animation.REVERSE);
        this.cleanAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                if (JunkCleanerFragment.this.context != null) {
                    JunkCleanerFragment.this.imgCleanerBg.setImageDrawable(JunkCleanerFragment.this.context.getResources().getDrawable(R.drawable.progress));
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (JunkCleanerFragment.this.context != null) {
                    JunkCleanerFragment.this.imgCleanerBg.setImageDrawable(JunkCleanerFragment.this.context.getResources().getDrawable(R.drawable.ic_mb));
                }
            }
        });
        icCleanJunk.startAnimation(cleanAnimation);
        deleteSelectedFiles();
    }

    /**
     * Order matters: lock, hide results, clear the old groups and selection, start the ticker,
     * then start the scan chain. The chain starts only while a context is attached.
     */
    private void startScan() {
        DashboardActivity.isLocked = true;
        this.relativeMainInfo.setVisibility(View.GONE);
        this.icCleanJunk.clearAnimation();
        if (this.context != null) {

            this.imgCleanerBg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_mb));


        }
        this.relativeProgress.setVisibility(View.VISIBLE);
        // Clearing here means a rescan after deletion starts from an empty selection rather than
        // mixing old entries with new ones.
        this.junkGroups.clear();
        this.selectedPaths.clear();
        selectedSizes.clear();
        this.progressBar.setProgress(0);
        startProgressTicker();
        this.progressAnimation = new ProgressBarAnimation(this.progressBar, 0.0f, this.progress);
        this.progressAnimation.setDuration(9000);
        this.progressAnimation.setInterpolator(new LinearInterpolator());
        if (this.context != null) {
            // getActivity() supplies the scan task's context; its callback continues the chain
            // with scanFileJunk.
            new AppCacheScanTask(getActivity(), new ScanListener() {
                @Override
                public void onScanProgress() {
                }

                @Override
                public void onScanStarted() {
                }

                @Override
                public void onScanFinished(ArrayList<JunkInfo> junkList) {
                    JunkCleanerFragment.this.currentGroup = new JunkGroup();
                    JunkCleanerFragment.this.currentGroup.title = JunkCleanerFragment.this.appCacheLabel;
                    JunkCleanerFragment.this.currentGroup.children = new ArrayList<>();
                    JunkCleanerFragment.this.currentGroup.children.addAll(junkList);
                    for (JunkInfo info : junkList) {
                        JunkCleanerFragment.this.currentGroup.size += info.size;
                        JunkCleanerFragment.this.selectJunk(info);
                    }
                    JunkCleanerFragment.this.updateTotalSize();
                    JunkCleanerFragment.this.junkGroups.add(JunkCleanerFragment.this.currentGroup);
                    JunkCleanerFragment.this.showResults(false);
                    JunkCleanerFragment.this.scanFileJunk();
                }
            }).execute();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Wired by the generated binding's debounced click listener. The context check keeps
     * showConfirmDialog from building a Dialog on a null context.
     */
    @OnClick({R.id.relativeBoost})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.relativeBoost && this.context != null) {
            showConfirmDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_junk_cleaner, viewGroup, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Drops the context so the delayed callbacks above can see the fragment is gone and skip their
     * work, and cancels the progress ticker and a pending rescan.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
        this.handler.removeCallbacksAndMessages(null);
    }

}
