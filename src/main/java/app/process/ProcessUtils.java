/*
 * Collects running app processes by walking /proc, where each numeric directory name is taken as a
 * pid and wrapped in an AndroidAppProcess. Directories whose names are not numbers are skipped.
 * Pids the library rejects as not app processes are dropped without a trace. A read error on a pid
 * goes to logError, and the walk continues with the next entry.
 */
package app.process;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProcessUtils {

    public static boolean debugEnabled = false;

    public static List<AndroidAppProcess> getRunningProcesses() {
        final List<AndroidAppProcess> processes = new ArrayList<AndroidAppProcess>();
        final File[] files = new File("/proc").listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                int pid;
                try {
                    // Only numeric names are pids; entries such as "self" throw here and are
                    // skipped.
                    pid = Integer.parseInt(file.getName());
                } catch (NumberFormatException e) {
                    continue;
                }
                try {
                    processes.add(new AndroidAppProcess(pid));
                } catch (AndroidAppProcess.NotAndroidAppProcessException ignored) {
                } catch (IOException e) {
                    logError(e, "Error reading from /proc/%d.", pid);
                }
            }
        }
        return processes;
    }

    public static void logDebug(String msg, Object... args) {
        if (debugEnabled && args.length != 0) {
            String.format(msg, args);
        }
    }

    public static void logError(Throwable err, String msg, Object... args) {
        if (debugEnabled && args.length != 0) {
            String.format(msg, args);
        }
    }
}
