/*
 * Searches external storage in the background, down to a fixed folder depth, for leftover files:
 * APKs, logs, temp files and names containing ".thumb". It reports them through a ScanListener.
 * scanDirectory recurses from the storage root at depth 0 and appends a selected entry to junkList
 * for each match, calling onScanProgress once per match. doInBackground returns that same list,
 * which onPostExecute passes to onScanFinished.
 */
package app.task;

import android.os.AsyncTask;
import android.os.Environment;

import app.callback.ScanListener;
import app.model.junk.JunkInfo;

import java.io.File;
import java.util.ArrayList;

public class SdCardScanTask extends AsyncTask< Void , Void , ArrayList <JunkInfo>>{

    public ScanListener listener;

    // max depth when scan sd card
    public final int maxDepth = 4;

    public SdCardScanTask(ScanListener sdCardListener) {
        junkList = new ArrayList<>();
        this.listener = sdCardListener;
    }

    /**
     * Created once in the constructor, filled by scanDirectory during doInBackground, then
     * returned as the task's result.
     */
    public ArrayList<JunkInfo> junkList;

    @Override
    public ArrayList< JunkInfo > doInBackground(Void... voids) {
        File rootDir = Environment.getExternalStorageDirectory();
        if (rootDir != null) {
            scanDirectory(rootDir, 0);
        }
        return junkList;
    }

    @Override
    public void onPostExecute(ArrayList<JunkInfo> junkList) {
        super.onPostExecute(junkList);
        listener.onScanFinished(junkList);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        listener.onScanStarted();
    }
    
    public final void scanDirectory(File dir, int depth) {

        // Depth counts folders below the root. Example: root/a/b/c/d/x.log is found, because d
        // sits at depth 4 and its files are listed. root/a/b/c/d/e/y.log is not found, because
        // recursion stops at depth 4.
        if(dir == null || !dir.exists() || depth > maxDepth) {
            return;
        }
        JunkInfo junk;
        File[] files = dir.listFiles();
        if(files != null && files.length > 0)
        for (File file : files) {
            junk = null;
            if (file.isFile()) {

                String name = file.getName();

                // The checks run in this order and each file adds at most one entry; a name like
                // "a.log.tmp" matches only the temp rule.
                if (name.endsWith(".apk")) {
                    junk = new JunkInfo();
                    junk.size = file.length();
                    junk.packageName = name;
                    junk.path = file.getAbsolutePath();
                    junk.safeToClean = false;
                    junk.selected   = true;
                    junkList.add(junk);
                } else if(name.endsWith(".log")) {
                    junk = new JunkInfo();
                    junk.size = file.length();
                    junk.packageName = name;
                    junk.path = file.getAbsolutePath();
                    junk.safeToClean = false;
                    junk.selected   = true;
                    junkList.add(junk);
                } else if(name.endsWith(".tmp") || name.endsWith(".temp")) {
                    junk = new JunkInfo();
                    junk.size = file.length();
                    junk.packageName = name;
                    junk.path = file.getAbsolutePath();
                    junk.safeToClean = false;
                    junk.selected   = true;
                    junkList.add(junk);
                } else if(name.contains(".thumb")) {
                    junk = new JunkInfo();
                    junk.size = file.length();
                    junk.packageName = name;
                    junk.path = file.getAbsolutePath();
                    junk.safeToClean = false;
                    junk.selected   = true;
                    junkList.add(junk);
                }

                // Called on the worker thread, not the UI thread, once for each matched file.
                if(junk != null)
                    listener.onScanProgress();

            } else {
                // it's a dir
               if(depth < maxDepth)
                   scanDirectory(file, depth+1);
            }
        }
    }
    
    
}
