/*
 * Turns four arrays into list rows: each call to getView fills one row's icon and three text views
 * from index position of every array. The row count comes from names alone, so icons, descriptions
 * and languages must be at least as long as names, or getView throws
 * ArrayIndexOutOfBoundsException for the extra rows.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltaNia.ethio_trafic_new.R;

/**
 * rows of the author's apps list: icon, name, description and languages, from parallel arrays
 */
public class AuthorAppsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int[] icons;
    private final String[] names, descriptions, languages;

    public AuthorAppsAdapter(Context context, int[] icons, String[] names, String[] descriptions, String[] languages) {
        inflater = LayoutInflater.from(context);
        this.icons = icons;
        this.names = names;
        this.descriptions = descriptions;
        this.languages = languages;
    }

    @Override
    public int getCount() {
        // An empty names array gives no rows, whatever the other arrays hold.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids stay stable only while the arrays do.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView still shows an earlier app, so every field below is set again on
        // each call rather than only when a row is first inflated.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.row_author_app, parent, false);
        ((ImageView) row.findViewById(R.id.appIcon)).setImageResource(icons[position]);
        ((TextView) row.findViewById(R.id.appName)).setText(names[position]);
        ((TextView) row.findViewById(R.id.appDescription)).setText(descriptions[position]);
        ((TextView) row.findViewById(R.id.appLanguages)).setText(languages[position]);
        return row;
    }
}
