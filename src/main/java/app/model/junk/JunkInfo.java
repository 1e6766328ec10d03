/*
 * One junk item found by a scan, such as a cache folder, a file or a running process. It holds a
 * size, display data, a selected flag and a list for child items. Natural order is by size,
 * smallest first, except that an entry whose package name equals the localized system-cache string
 * sorts after the others.
 */
package app.model.junk;

import android.graphics.drawable.Drawable;

import com.melvebex.melvebex12gb.BaseApplication;
import com.melvebex12gb.R;

import java.util.ArrayList;

public class JunkInfo implements Comparable<JunkInfo> {
    public String packageName;
    public String processName;
    public String appName;
    public Drawable icon;
    public String path;
    public long size;
    /**
     * Defaults to true; each scan task here sets it to false on every entry it creates.
     */
    public boolean safeToClean = true;
    public ArrayList<JunkInfo> children = new ArrayList<>();
    public boolean selected = false; // selected to be deleted

    @Override
    public int compareTo(JunkInfo another) {
        // system cache entries always sort last
        String systemCache = BaseApplication.getInstance().getString(R.string.system_cache);
        if (packageName != null && packageName.equals(systemCache))
            return 1;
        if (another.packageName != null && another.packageName.equals(systemCache))
            return -1;
        // Example: sizes 10 and 20 give -1, so the size-10 entry comes first; equal sizes give 0.
        if ( size > another.size )  {
            return 1;
        } else if ( size < another.size )  {
            return -1;
        } else {
            return 0;
        }
    }
}
