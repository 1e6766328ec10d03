/*
 * Lists running app processes in the background as junk entries and reports them through a
 * ScanListener. doInBackground takes the processes from ProcessUtils.getRunningProcesses, reads
 * each one's resident set size and looks up its app label. A process is kept only when both of
 * those steps succeed. onPreExecute calls onScanStarted and onPostExecute calls onScanFinished,
 * both on the UI thread.
 */
package app.task;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.callback.ScanListener;
import app.model.junk.JunkInfo;
import app.process.ProcessUtils;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.melvebex.melvebex12gb.BaseApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProcessScanTask extends AsyncTask<Void, Void, ArrayList< JunkInfo >> {

    public ScanListener listener;

    public ProcessScanTask(ScanListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public ArrayList<JunkInfo> doInBackground(Void... voids) {
        List<AndroidAppProcess> processes = ProcessUtils.getRunningProcesses();
        ArrayList<JunkInfo> junkArrayList = new ArrayList<>();
        for (AndroidAppProcess process : processes) {
            JunkInfo junk = new JunkInfo();
            junk.safeToClean = false;
            junk.selected = true;
            // The package name goes into processName, while packageName is filled with the app's
            // display label below.
            junk.processName = process.getPackageName();
            try {
                junk.size = process.statm().getResidentSetSize();
            } catch (IOException e) {
                e.printStackTrace();
                // A process whose statm cannot be read is dropped rather than listed with size 0.
                continue;
            }
            try {
                junk.packageName = process.getPackageInfo(BaseApplication.getInstance(), 0).applicationInfo.loadLabel(BaseApplication.getInstance().getPackageManager()).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // No entry is added when the package lookup fails, even though the size was
                // already read.
                continue;
            }
            junkArrayList.add(junk);
        }
        return junkArrayList;
    }

    @Override
    public void onPostExecute(ArrayList<JunkInfo> junkArrayList) {
        super.onPostExecute(junkArrayList);
        listener.onScanFinished(junkArrayList);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        listener.onScanStarted();
    }
}
