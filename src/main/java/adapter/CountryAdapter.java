/*
 * Turns three arrays into country rows: row i shows flag i, name i and plate i, all inflated from
 * one row layout and refilled when the list hands back a recycled row. The names array decides the
 * row count, so plates and flags need at least as many entries or getView throws for the extra
 * rows.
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
 * rows of the country list: each country's flag, name and plate, from parallel arrays
 */
public class CountryAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final String[] names;
    /**
     * Both hold drawable resource ids, so they go to setImageResource rather than being decoded
     * here.
     */
    private final int[] plates, flags;

    public CountryAdapter(Context context, String[] names, int[] plates, int[] flags) {
        inflater = LayoutInflater.from(context);
        this.names = names;
        this.plates = plates;
        this.flags = flags;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, which matches the id a caller passes with a click on that
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.row_country, parent, false);
        ((ImageView) row.findViewById(R.id.countryFlag)).setImageResource(flags[position]);
        ((TextView) row.findViewById(R.id.countryName)).setText(names[position]);
        ((ImageView) row.findViewById(R.id.countryPlate)).setImageResource(plates[position]);
        return row;
    }
}
