/*
 * Exercises the junk cleaner screen end to end. Files written into the emulated external storage
 * are found by the scan, shown as six checked groups with sizes, and deleted when the user
 * confirms the clean. setUp registers an installed package so that its cache folders are reported
 * under its label. scan() opens the cleaner tab and polls the looper until the result panel shows.
 * The group, item and selected helpers then read the on-screen list and the selected total from
 * the fragment's fields. The last two tests call the two scan tasks directly, checking which file
 * names count as junk, how deep the walk goes, and how cache folders are sized.
 */
package com.melvebex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import com.melvebex.cleanernew.adapter.JunkCleanerAdapter;
import com.melvebex.cleanernew.adapter.JunkCleanerSubAdapter;
import com.melvebex.melvebex12gb.DashboardActivity;
import com.melvebex.melvebex12gb.Host;
import com.melvebex12gb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.callback.ScanListener;
import app.model.junk.JunkInfo;
import app.task.AppCacheScanTask;
import app.task.SdCardScanTask;

/**
 * The tall screen qualifier lets the lists lay out every group and item, since
 * findViewHolderForAdapterPosition only returns holders that have been laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class JunkCleanerTest {
    /**
     * External storage root; every test file is written under it.
     */
    public File root;
    public DashboardActivity dashboard;
    public JunkCleanerFragment cleaner;
    /**
     * Counts onScanProgress calls from listeners made by counter(); JUnit makes a new instance for
     * each test, so the count starts at zero every time.
     */
    public int progressCalls;

    @Before
    public void setUp() {
        root = Environment.getExternalStorageDirectory();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.versionName = "1.0";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.sourceDir = "/data/app/game.apk";
        game.applicationInfo.nonLocalizedLabel = "Game";
        // Gives the package whose data folder holds cache files the label Game, which the cache
        // scan reports as its app name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
    }

    /**
     * Writes a file of size zero bytes at path under root, creating parent folders; an existing
     * file is overwritten.
     */
    public File file(String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * The cache folder holds 2000 + 1000 = 3000 B (2.93 KB), the APKs 4096 + 1024 = 5120 B
     * (exactly 5 KB), logs 800 B, temp files 300 B and thumbs 700 B. keep.bin under files and the
     * mp3 are not junk, so the total is 9920 B, or 9.69 KB.
     */
    public void makeJunk() throws IOException {
        file("Android/data/com.example.game/cache/a.bin", 2000);
        file("Android/data/com.example.game/cache/img/b.bin", 1000);
        file("Android/data/com.example.game/files/keep.bin", 5000);
        file("Download/old.apk", 4096);
        file("Download/new.apk", 1024);
        file("logs/app.log", 500);
        file("logs/b.log", 300);
        file("t.tmp", 100);
        file("docs/u.temp", 200);
        file("DCIM/pic.thumb", 700);
        file("Music/song.mp3", 9000);
    }

    public void scan() throws Exception {
        dashboard = Host.startDashboard();
        dashboard.binding.bottomNavigation.setSelectedItemId(R.id.nav_cleaner);
        dashboard.getSupportFragmentManager().executePendingTransactions();
        assertTrue(DashboardActivity.isLocked);
        cleaner = (JunkCleanerFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout);
        // Polls in 100 ms steps, at most 1000 times, until the result panel is visible, then runs
        // 200 ms more so the list can bind.
        for (int i = 0; i < 1000 && cleaner.relativeMainInfo.getVisibility() != View.VISIBLE; i++) {
            Host.run(100);
        }
        Host.run(200);
    }

    /**
     * Holder for the group at that position, or null if it is not laid out.
     */
    public JunkCleanerAdapter.ViewHolder group(int position) {
        return (JunkCleanerAdapter.ViewHolder) cleaner.recylerView.findViewHolderForAdapterPosition(position);
    }

    public JunkCleanerSubAdapter.ViewHolder item(int group, int position) {
        return (JunkCleanerSubAdapter.ViewHolder) group(group).recylerViewSub.findViewHolderForAdapterPosition(position);
    }

    /**
     * Selected total as shown on screen, with number and unit joined by a space, such as 9.69 KB.
     */
    public String selected() {
        return cleaner.tvSizeSelectedFiles.getText() + " " + cleaner.tvSizeSelectedFilesType.getText();
    }

    /**
     * Taps the clean button, answers the latest dialog with the given button id, expects that
     * dialog closed, then runs 100 ms so the answer can take effect.
     */
    public void tapCleanAndAnswer(int answer) throws Exception {
        cleaner.getView().findViewById(R.id.relativeBoost).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(answer).performClick();
        assertFalse(dialog.isShowing());
        Host.run(100);
    }

    @Test
    public void scanShowsGroupsAndCleanDeletesSelectedFiles() throws Exception {
        makeJunk();
        scan();
        // The lock set while the scan ran is released once it finishes.
        assertFalse(DashboardActivity.isLocked);
        String[] titles = {"App Cache", "Apk Files", "Log Files", "Temp Files", "Thumb Files", "Process CleanUp"};
        // Sizes follow from makeJunk; Process CleanUp finds nothing, so it shows 0 B.
        String[] sizes = {"2.93 KB", "5 KB", "800 B", "300 B", "700 B", "0 B"};
        assertEquals(6, cleaner.recylerView.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], group(i).tvHeading.getText().toString());
            assertEquals(sizes[i], group(i).tvHeadingSize.getText().toString());
            assertTrue(group(i).checkbox.isChecked());
        }
        assertEquals("Game", item(0, 0).tvAppName.getText().toString());
        assertEquals("com.example.game", item(0, 0).tvTitleSub.getText().toString());
        JunkCleanerSubAdapter.ViewHolder cache = item(0, 0);
        // Window y positions check that the app name sits above the package name and that both fit
        // within the row's height.
        int[] row = new int[2], name = new int[2], title = new int[2];
        cache.itemView.getLocationInWindow(row);
        cache.tvAppName.getLocationInWindow(name);
        cache.tvTitleSub.getLocationInWindow(title);
        assertTrue(name[1] >= row[1] && name[1] + cache.tvAppName.getHeight() <= title[1]);
        assertTrue(title[1] + cache.tvTitleSub.getHeight() <= row[1] + cache.itemView.getHeight());
        assertEquals("9.69 KB", cleaner.tvSize.getText() + " " + cleaner.tvSizeType.getText());
        assertEquals("9.69 KB", selected());

        // The order of the two APKs is not fixed, so the row is picked by its title text.
        JunkCleanerSubAdapter.ViewHolder newApk = "new.apk".equals(item(1, 0).tvTitleSub.getText().toString()) ? item(1, 0) : item(1, 1);
        newApk.checkbox.performClick();
        // Unchecking new.apk removes its 1024 B: 9920 - 1024 = 8896 B, shown as 8.69 KB.
        assertEquals("8.69 KB", selected());

        // Answering No deletes nothing.
        tapCleanAndAnswer(R.id.tvNo);
        assertTrue(new File(root, "Download/old.apk").exists());
        tapCleanAndAnswer(R.id.tvYes);
        // After Yes, the listed selected files are gone, while the unchecked new.apk and the mp3
        // stay.
        for (String gone : new String[]{"Download/old.apk", "logs/app.log", "logs/b.log", "t.tmp", "docs/u.temp", "DCIM/pic.thumb"}) {
            assertFalse(gone, new File(root, gone).exists());
        }
        assertTrue(new File(root, "Download/new.apk").exists());
        assertTrue(new File(root, "Music/song.mp3").exists());

        // After 5.1 s the result panel is hidden again, and the loop below waits for it to return,
        // as in scan().
        Host.run(5100);
        assertEquals(View.GONE, cleaner.relativeMainInfo.getVisibility());
        for (int i = 0; i < 1000 && cleaner.relativeMainInfo.getVisibility() != View.VISIBLE; i++) {
            Host.run(100);
        }
        Host.run(200);
        // After the rescan, only new.apk is left in the APK group: 1024 B, shown as 1 KB.
        assertEquals("1 KB", group(1).tvHeadingSize.getText().toString());

        // Leaving within the five seconds before the rescan leaves the dashboard unlocked.
        tapCleanAndAnswer(R.id.tvYes);
        dashboard.binding.bottomNavigation.setSelectedItemId(R.id.nav_ram);
        Host.run(5100);
        assertFalse(DashboardActivity.isLocked);
    }

    @Test
    public void groupAndItemBoxesFollowEachOtherAndTheSelectedTotal() throws Exception {
        makeJunk();
        scan();
        // Unchecking the Log Files group removes its 800 B, giving 9120 B or 8.91 KB, and unchecks
        // both of its items.
        group(2).checkbox.performClick();
        Host.run(100);
        assertEquals("8.91 KB", selected());
        assertFalse(item(2, 0).checkbox.isChecked());
        assertFalse(item(2, 1).checkbox.isChecked());
        // Rebinding the group row shows that the unchecked state is kept in the data, not only in
        // the view.
        cleaner.recylerView.getAdapter().notifyItemChanged(2);
        Host.run(100);
        assertFalse(group(2).checkbox.isChecked());
        assertFalse(item(2, 0).checkbox.isChecked());
        // Checking the group again restores 9.69 KB and checks both items.
        group(2).checkbox.performClick();
        Host.run(100);
        assertEquals("9.69 KB", selected());
        assertTrue(item(2, 1).checkbox.isChecked());

        // Unchecking one item clears the group box but keeps its sibling checked; rechecking it
        // makes every item checked again, so the group box and the total follow.
        item(2, 0).checkbox.performClick();
        assertFalse(group(2).checkbox.isChecked());
        assertTrue(item(2, 1).checkbox.isChecked());
        item(2, 0).checkbox.performClick();
        assertTrue(group(2).checkbox.isChecked());
        assertEquals("9.69 KB", selected());

        // Tapping a header collapses its item list and turns the arrow to 270 degrees; a second
        // tap expands it again.
        group(1).relativeMain.performClick();
        assertEquals(View.GONE, group(1).recylerViewSub.getVisibility());
        assertEquals(270f, group(1).ivArrow.getRotation(), 0f);
        group(1).relativeMain.performClick();
        assertEquals(View.VISIBLE, group(1).recylerViewSub.getVisibility());
        // The Log Files group shows no arrow, and tapping its header leaves its list visible.
        assertEquals(View.GONE, group(2).ivArrow.getVisibility());
        group(2).relativeMain.performClick();
        assertEquals(View.VISIBLE, group(2).recylerViewSub.getVisibility());

        // A collapsed row, recycled for a later group, shows that group's items.
        JunkCleanerAdapter.ViewHolder recycled = group(0);
        recycled.relativeMain.performClick();
        ((JunkCleanerAdapter) cleaner.recylerView.getAdapter()).onBindViewHolder(recycled, 3);
        assertEquals(View.VISIBLE, recycled.recylerViewSub.getVisibility());
        assertEquals(90f, recycled.ivArrow.getRotation(), 0f);
    }

    /**
     * Listener that only counts progress callbacks into progressCalls.
     */
    public ScanListener counter() {
        return new ScanListener() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanProgress() {
                progressCalls++;
            }

            @Override
            public void onScanFinished(ArrayList<JunkInfo> junkList) {
            }
        };
    }

    @Test
    public void sdCardScanTakesFirstMatchOnceAndStopsBelowDepthFour() throws Exception {
        // Each name carries two junk extensions and must be found once; d.txt matches none.
        file("a.log.apk", 1);
        file("b.tmp.thumb", 2);
        file("c.thumb.log", 3);
        file("d.txt", 4);
        // deep.log lies in the directory at depth 4 and is found; deeper.log, one level further
        // down, is not.
        file("1/2/3/4/deep.log", 5);
        file("1/2/3/4/5/deeper.log", 6);
        SdCardScanTask task = new SdCardScanTask(counter());
        // Runs the walk synchronously on the test thread, starting from root at depth 0.
        task.scanDirectory(root, 0);
        ArrayList<String> names = new ArrayList<>();
        for (JunkInfo junk : task.junkList) {
            names.add(junk.packageName + "=" + junk.size);
            assertTrue(junk.selected);
        }
        // Sorted because the order of directory listings is not fixed.
        names.sort(null);
        assertEquals("[a.log.apk=1, b.tmp.thumb=2, c.thumb.log=3, deep.log=5]", names.toString());
        // Four progress calls, as many as the junk files found.
        assertEquals(4, progressCalls);
    }

    @Test
    public void appCacheSizesEachCacheFolderOnItsOwn() throws Exception {
        // Each cache folder is sized on its own, subfolders included: cache holds 100 + 50 = 150 B
        // and code_cache 30 B. files/d is not cache. org.unknown has no installed package, so it
        // still shows 70 B but with a null app name. The empty org.empty cache is not listed.
        file("Android/data/com.example.game/cache/a", 100);
        file("Android/data/com.example.game/cache/x/y/b", 50);
        file("Android/data/com.example.game/code_cache/c", 30);
        file("Android/data/com.example.game/files/d", 999);
        file("Android/data/org.unknown/cache/e", 70);
        new File(root, "Android/data/org.empty/cache").mkdirs();
        // The task only needs a context; the activity is created but not started.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ArrayList<String> found = new ArrayList<>();
        for (JunkInfo junk : new AppCacheScanTask(activity, counter()).doInBackground()) {
            // Each entry is written as package=size:appName plus its path relative to root, so all
            // entries can be compared in one sorted string.
            found.add(junk.packageName + "=" + junk.size + ":" + junk.appName + " " + junk.path.substring(root.getPath().length()));
            assertTrue(junk.selected);
        }
        found.sort(null);
        assertEquals("[com.example.game=150:Game /Android/data/com.example.game/cache, com.example.game=30:Game /Android/data/com.example.game/code_cache, "
                + "org.unknown=70:null /Android/data/org.unknown/cache]", found.toString());
    }
}
