/*
 * Shows a list of key/value rows in which keys ending in "-" are section separators and all other
 * keys are ordinary items. getItemViewType picks the kind of row from its key. getView inflates
 * item_listview for an item and shows its key and value. For a separator it inflates item_line and
 * shows the key without dashes and the value as a number.
 */
package app.ui.cache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.pair.KeyValue;

import com.melvebex12gb.R;

import java.util.ArrayList;

public class CacheListAdapter extends ArrayAdapter<KeyValue>{

    public Context context;
    public LayoutInflater inflater;
    /**
     * Copy of the rows taken in the constructor; getView and getItemViewType read from this list,
     * not from the adapter's own list.
     */
    public ArrayList<KeyValue> items = new ArrayList<KeyValue>();
    public int separatorType = 1;
    public int itemType = 0;
    public CacheListAdapter(Context context, int layout, ArrayList<KeyValue> rows) {
        super(context, layout, rows);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        for(int i = 0; i < rows.size(); i++)
            items.add(rows.get(i));
    }
    @Override
    public boolean hasStableIds() {
        return true;
    }
    @Override
    public int getItemViewType(int position) {
        // Example: "Apps-" is a separator, while "Apps" is an item.
        if(items.get(position).getKey().endsWith("-"))
            return separatorType;
        return itemType;
    }
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // getItemViewType returns an integer value for
        // the current type while recycling views
        int type = getItemViewType(position);
        // Every position gets a view, since getItemViewType returns only itemType or
        // separatorType.
        View view = null;


        // For item
        if (type == itemType) {
            // Inflate from item_listview layout
            view = inflater
                    .inflate(R.layout.item_listview, parent, false);
            // Load data to TextView txtCaption
            TextView txtCaption = view
                    .findViewById(R.id.textView1);
            txtCaption.setText(items.get(position).getKey());

            // Load data to TextView txtFootnote
            TextView txtFootnote = view
                    .findViewById(R.id.textView2);
            txtFootnote.setText(items.get(position).getValue());


        }

        // For separator
        if (type == separatorType) {
            // Inflate from item_line layout
            view = inflater.inflate(
                    R.layout.item_line, parent, false);
            // Load data to TextView txtCaption
            TextView mCaption = view
                    .findViewById(R.id.textView1);
            // Removes every "-", not only the trailing one, so "Photo-Cache-" shows as
            // "PhotoCache".
            mCaption.setText(items.get(position).getKey().replace("-",""));

            // Load data to TextView txtContent
            String size = items.get(position).getValue();
            // An empty value leaves the second text view as inflated. A numeric value is shown
            // plus one, so "4" shows as "5". Text that does not parse, such as "12 MB", is shown
            // unchanged through the catch.
            if(size.length() > 0) {
                try {
                    ((TextView) view.findViewById(R.id.textView2)).setText((""+(Integer.parseInt(size)+1)));
                } catch (Exception e) {
                    ((TextView) view.findViewById(R.id.textView2)).setText(size);
                }
            }
        }

        return view;
    }
}
