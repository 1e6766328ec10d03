/*
 * Callbacks a scan task fires when it starts, as it finds items, and when it finishes with the
 * found junk list.
 */
package app.callback;

import app.model.junk.JunkInfo;

import java.util.ArrayList;

public interface ScanListener {

    public void onScanStarted();
    public void onScanProgress();
    public void onScanFinished(ArrayList<JunkInfo> junkList);
}
