/*
 * Finds per-app cache folders on external storage in the background and reports them as junk
 * entries through a ScanListener. onPreExecute signals the start. doInBackground loads the
 * installed apps for labels and icons, then walks each package folder under Android/data. It sizes
 * every child folder whose name contains "cache" and keeps those above zero bytes. onPostExecute
 * hands the list to onScanFinished. getDirectorySize accumulates into the shared dirsize field, so
 * the caller must zero it before sizing each folder.
 */
package app.task;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;

import app.callback.ScanListener;
import app.model.app.AppInfo;
import app.model.junk.JunkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppCacheScanTask extends AsyncTask<Void, Void, ArrayList<JunkInfo>> {

    public Activity activity;
    public ScanListener listener;
    /**
     * Running byte total that getDirectorySize adds into across all of its recursive calls.
     */
    public long dirsize;
    
    public AppCacheScanTask(Activity activity, ScanListener listener) {
        this.activity = activity;
        this.listener = listener;
        dirsize = 0;
    }

    @Override
    public ArrayList<JunkInfo> doInBackground(Void... voids) {
        // With false, packages whose versionName is null are left out, so their cache folders get
        // no label or icon.
        ArrayList<AppInfo> installedApps = getInstalledApps(false);
        ArrayList<JunkInfo> cacheList = new ArrayList<>();
        // Root of the per-package folders, <external storage>/Android/data, where each child
        // folder is named after a package.
        File dataDir = new File(Environment.getExternalStorageDirectory().toString()
                + File.separator + "Android" + File.separator + "data");
        if(dataDir.exists()) {
            File[] dirs = dataDir.listFiles();
            if(dirs != null)
            for(File packageDir : dirs) {
                File[] packageFiles = packageDir.listFiles();
                if(packageFiles != null && packageFiles.length > 0) {
                    for (File cacheDir : packageFiles) {
                        // Any child name containing "cache" matches, so a package with both
                        // "cache" and "code_cache" yields two entries.
                        if (cacheDir.getName().contains("cache")) {
                            // getDirectorySize only adds to dirsize, so without this reset each
                            // folder's total would include every earlier folder's bytes.
                            dirsize = 0;
                            long dirSize = getDirectorySize(cacheDir);
                            if(dirSize > 0) {
                                JunkInfo junkInfo = new JunkInfo();
                                // Linear lookup by package name; when nothing matches, appName and
                                // icon stay null.
                                for(int i = 0; i < installedApps.size(); i++) {
                                    if(installedApps.get(i).packageName.equals(packageDir.getName())) {
                                        junkInfo.appName = installedApps.get(i).label;
                                        junkInfo.icon = installedApps.get(i).icon;
                                        break;
                                    }
                                }
                                junkInfo.size = dirSize;
                                junkInfo.packageName = packageDir.getName();
                                // The path stored is the matched cache subfolder, not the package
                                // folder.
                                junkInfo.path = cacheDir.getAbsolutePath();
                                junkInfo.safeToClean = false;
                                junkInfo.selected   = true;
                                cacheList.add(junkInfo);
                            }
                        }
                    }

                }
            }
        }
        return cacheList;
    }
    
    /**
     * Walks the tree depth first, adding each file's length to dirsize and recursing into anything
     * that is not a file. Recursive results are ignored because every call accumulates into the
     * same field. Example: with dirsize at 0, a folder holding a 100-byte file and a subfolder
     * with a 50-byte file returns 150. The result equals the folder's own size only if dirsize was
     * zero on entry.
     */
    public final long getDirectorySize(File dir) {
        File[] files = dir.listFiles();
        if(files != null) {
            for(File file : files) {
                if(file != null) {
                    if(file.isFile()) {
                        dirsize += file.length();
                    } else {
                        getDirectorySize(file);
                    }
                }
            }
            return dirsize;
        }
        // listFiles gives null for a non-directory or an unreadable path, and dirsize is then left
        // as it was.
        return 0;
    }
    
    public final ArrayList<AppInfo> getInstalledApps(boolean getSysPackages) {
        ArrayList<AppInfo> res = new ArrayList<AppInfo>();
        PackageManager packageManager = activity.getPackageManager();
        // Flag 0 requests basic PackageInfo only; the label and icon are loaded separately for
        // each package below.
        List<PackageInfo> packs = packageManager.getInstalledPackages(0);

        for(int i=0;i<packs.size();i++) {
            PackageInfo p = packs.get(i);
            if ((!getSysPackages) && (p.versionName == null)) {
                continue ;
            }
            AppInfo newInfo = new AppInfo();
            newInfo.label = p.applicationInfo.loadLabel(activity.getPackageManager()).toString();
            newInfo.packageName = p.packageName;
            newInfo.dataDir = p.applicationInfo.dataDir;
            // Size is the byte length of the APK file at sourceDir, stored as decimal text.
            newInfo.size = String.valueOf(new File(p.applicationInfo.sourceDir).length());
            newInfo.versionName = p.versionName;
            newInfo.versionCode = String.valueOf(p.versionCode);
            newInfo.icon = p.applicationInfo.loadIcon(activity.getPackageManager());
            res.add(newInfo);
        }
        return res;
    }
    
    @Override
    public void onPostExecute(ArrayList<JunkInfo> junkList) {
        super.onPostExecute(junkList);
        // Runs on the UI thread once doInBackground has returned its list.
        listener.onScanFinished(junkList);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground starts.
        listener.onScanStarted();
    }
    
}
