/*
 * Shows RAM use and runs up to two boost passes that stop background processes and show free
 * memory again. onAttach stores the context, and onCreateView binds the views and calls
 * loadMemoryInfo. That method reads total memory from /proc/meminfo and free memory from
 * ActivityManager, then fills the label, the progress bar and the percentage. Either click target
 * calls startRocketAnimation, which starts a bobbing rocket animation and calls boostMemory;
 * boostMemory measures free memory at once, shows it two seconds later and then advances stage.
 * loadMemoryInfo must run first, since it creates decimalFormat, vibrator and totalLabel, which
 * boostMemory reuses.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvebex12gb.R;

import app.booster.state.BoostStatus;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.List;

public class HomeFragment extends Fragment {
    public ImageView rocketBackground;
    public ImageView rocketIcon;
    public ProgressBar progressBar;
    public TextView availableText;
    public TextView percentText;
    /**
     * Two-decimal format created in loadMemoryInfo and shared with boostMemory, e.g. 3.734375
     * formats as "3.73".
     */
    public DecimalFormat decimalFormat;
    public DecimalFormat percentFormat;
    public ActivityManager processManager;
    public ActivityManager.MemoryInfo memoryInfo;
    public PackageManager packageManager;
    public List<ApplicationInfo> installedApps;
    public RandomAccessFile memInfoFile = null;
    public TranslateAnimation rocketAnimation;
    public Vibrator vibrator;
    public ActivityManager activityManager;
    public Context context;

    /**
     * Reused by loadMemoryInfo: first it holds the raw MemTotal line, then that line's digits,
     * then the formatted free memory; it stays as it was if no size branch applies.
     */
    public String availableLabel = null;
    public String totalLabel = null;
    public boolean boosting;
    public double totalMb;
    public double availableMb;
    /**
     * Counts finished boost passes. startRocketAnimation accepts clicks at 0 and 1 and ignores
     * them from 2 on, and only the delayed runnable in boostMemory raises it.
     */
    public int stage = 0;
    public double availablePercent;
    public double availableGb;
    public double totalGb;
    /**
     * Total RAM in MB, equal to totalMb; loadMemoryInfo divides by it for the percentage.
     */
    public double memTotalMb = 0;

    public void startRocketAnimation() {
        this.boosting = true;
        if (this.stage > 1) {
            this.boosting = false;
            return;
        }
        // Moves the rocket up by 44 pixels and back in 600 ms cycles, repeating until the runnable
        // in boostMemory clears it. While attached, the listener swaps the background to the
        // progress image on start and back on end.
        rocketAnimation = new TranslateAnimation( 0.0f, 0.0f, 0.0f, -44.0f);
        rocketAnimation.setDuration(600);
        rocketAnimation.setRepeatCount(Animation.INFINITE);
        rocketAnimation.setRepeatMode(Animation.REVERSE);
        rocketAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (context != null) {
                    rocketBackground.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mb));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                if (context != null) {
                    rocketBackground.setImageDrawable(context.getResources().getDrawable(R.drawable.progress));
                }
            }
        });
        rocketIcon.startAnimation(rocketAnimation);
        // Progress drops to 0 so the delayed update in boostMemory visibly refills it.
        progressBar.setProgress(0);
        boostMemory();
    }

    //Method for killing background apps using process manager for accesing all background apps
    public void killBackgroundApps() {
        // Returns early when detached, since the package manager and the activity service both
        // come from the context.
        if (context == null) {
            return;
        }
        try {
            packageManager = context.getPackageManager();
            installedApps = packageManager.getInstalledApplications(0);
            processManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ApplicationInfo appInfo : installedApps) {
                // FLAG_SYSTEM is bit 0, so the masked value is 1 exactly for system apps; those
                // apps and this app's own package are skipped. killBackgroundProcesses needs the
                // KILL_BACKGROUND_PROCESSES permission, and any exception ends the loop and is
                // printed.
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1 && !appInfo.packageName.equals(context.getPackageName())) {
                    processManager.killBackgroundProcesses(appInfo.packageName);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Getting information about ram
    public final void loadMemoryInfo() {
        // The vibrator and the activity service are fetched only while attached; boostMemory and
        // the getMemoryInfo call below depend on them.
        decimalFormat = new DecimalFormat("0.00");
        if (context != null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        memoryInfo = new ActivityManager.MemoryInfo();
        try {
            memInfoFile = new RandomAccessFile("/proc/meminfo", "r");
            // The first line of /proc/meminfo is MemTotal in kB. Stripping non-digits keeps the
            // number: "MemTotal: 3915776 kB" gives 3915776, which is 3824 MB and 3.73 GB, so the
            // total label becomes "3.73" plus the GB suffix.
            availableLabel = memInfoFile.readLine();
            memInfoFile.close();
            availableLabel = availableLabel.replaceAll("[^0-9]", "");
            BoostStatus.totalMemKb = Integer.parseInt(availableLabel);
            totalMb = (BoostStatus.totalMemKb / 1024.0);
            memTotalMb = BoostStatus.totalMemKb / 1024.0;
            totalGb = (BoostStatus.totalMemKb / 1048576.0);
            if (context != null) {
                // GB is used above 1 GB and MB above 1 MB; a smaller value leaves the label
                // unchanged.
                if (totalGb > 1.0) {
                    totalLabel = decimalFormat.format(totalGb).concat(context.getResources().getString(R.string.memoryGB));
                } else if (totalMb > 1.0) {
                    totalLabel = decimalFormat.format(totalMb).concat(context.getResources().getString(R.string.memoryMB));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        activityManager.getMemoryInfo(memoryInfo);
        availableMb = memoryInfo.availMem / 1024.0 / 1024.0;
        availableGb = (memoryInfo.availMem / 1048576.0) / 1024;
        if (context != null) {
            if (availableGb > 1.0) {
                availableLabel = decimalFormat.format(availableGb).concat(context.getResources().getString(R.string.memoryGB));
            } else if (availableMb > 1.0) {
                availableLabel = decimalFormat.format(availableMb).concat(context.getResources().getString(R.string.memoryMB));
            }
        }
        availableText.setText(availableLabel + " / " + totalLabel);
        // Free share of total RAM in percent, e.g. 1912 MB of 3824 MB gives 50.0. The bar takes
        // the truncated int, and "###.##" prints "50" without trailing zeros.
        availablePercent = (availableMb * 100) / memTotalMb;
        progressBar.setProgress((int) availablePercent);
        percentFormat = new DecimalFormat("###.##");
        if (context != null) {
            percentText.setText(percentFormat.format(availablePercent) + context.getResources().getString(R.string.str_percentage));
        }
        // Publishes the free byte count to the shared BoostStatus.
        BoostStatus.availableMemBytes = memoryInfo.availMem;

    }

    /**
     * Vibrates for 200 ms and stops background processes, then measures free memory so the figure
     * comes after the kill. The label and percent are fixed now and shown after 2000 ms by a
     * Handler on the calling thread. totalMb and totalLabel come from loadMemoryInfo.
     */
    public void boostMemory() {
        vibrator.vibrate(200);
        killBackgroundApps();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (context != null) {
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        }
        // availMem is a long, so this division drops the leftover bytes before the value becomes a
        // double.
        double availableKb = (memoryInfo.availMem / 1024);
        double availableMb = availableKb / 1024;
        double availableGb = availableKb / 1048576;
        String availableLabel = null;
        if (context != null) {
            if (availableGb > 1.0) {
                availableLabel = decimalFormat.format(availableGb).concat(context.getResources().getString(R.string.memoryGB)) + " / " + totalLabel;
            } else if (availableMb > 1.0) {
                availableLabel = decimalFormat.format(availableMb).concat(context.getResources().getString(R.string.memoryMB)) + " / " + totalLabel;
            }
        }
        float availablePercent = (float) ((availableMb * 100) / totalMb);
        // Effectively final copy that the anonymous Runnable captures along with availablePercent.
        String label = availableLabel;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both stage branches apply the measured values and stop the rocket; only the
                // first pass also makes the rocket visible. On every run stage rises and boosting
                // clears.
                if (stage == 0) {
                    progressBar.setProgress((int) availablePercent);
                    availableText.setText(label);
                    DecimalFormat percentageFormat = new DecimalFormat("###.##");
                    if (context != null) {
                        percentText.setText(percentageFormat.format(availablePercent) + context.getResources().getString(R.string.str_percentage));
                    }
                    rocketIcon.clearAnimation();
                    rocketIcon.setVisibility(View.VISIBLE);
                }
                if (stage == 1) {
                    progressBar.setProgress((int) availablePercent);
                    availableText.setText(label);
                    percentFormat = new DecimalFormat("###.##");
                    if (context != null) {
                        percentText.setText(percentFormat.format(availablePercent) + context.getString(R.string.str_percentage));
                    }
                    rocketIcon.clearAnimation();
                }
                stage++;
                boosting = false;
            }
        }, 2000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadMemoryInfo runs after the lookups because it writes to these views, and it needs the
        // context set in onAttach.
        View mainView = inflater.inflate(R.layout.fragment_home, container, false);
        availableText = mainView.findViewById(R.id.tvAvalibe);
        percentText = mainView.findViewById(R.id.txtPercentage2);
        progressBar = mainView.findViewById(R.id.progress_bar);
        rocketIcon = mainView.findViewById(R.id.icRocket);
        rocketBackground = mainView.findViewById(R.id.imgRocketBg);
        loadMemoryInfo();
        rocketIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRocketAnimation();
            }
        });
        mainView.findViewById(R.id.imgBoost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment.this.startRocketAnimation();
            }
        });
        return mainView;
    }
    //Method overriding (Polymorphism)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is used by every resource lookup and system service. onDetach clears it, and each
        // use checks for null.
        this.context = context;
    }
    //Method overriding (Polymorphism)
    @Override
    public void onDetach() {
        super.onDetach();
        // Resource lookups in later delayed callbacks then see null and skip their updates.
        context = null;
    }
}
