package app.model.junk;

import java.util.ArrayList;

/**
 * A titled list of JunkInfo entries with its own size field.
 */
public class JunkGroup {
    public String title;// group title
    public long size;  // group item size
    public ArrayList<JunkInfo> children; // group item's data
}
