/*
 * Adapts two parallel string lists for a list-style view, each row a plain TextView showing one
 * name in white text on its own background colour.
 */
package co.in.caldalix.fstopindia.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> colors, names;

    public CustomAdapter(Context context, ArrayList<String> colors, ArrayList<String> names) {
        this.context = context;
        this.colors = colors;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int i) {
        return names.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The given view is reused as a TextView, which holds because this adapter only ever
        // creates TextViews as rows.
        TextView row = view == null ? new TextView(context) : (TextView) view;
        row.setText(names.get(i));
        row.setTextColor(Color.WHITE);
        // colors is indexed by the same position as names, so it needs at least getCount()
        // entries; Color.parseColor throws IllegalArgumentException on a string it can't read.
        row.setBackgroundColor(Color.parseColor(colors.get(i)));
        return row;
    }
}
