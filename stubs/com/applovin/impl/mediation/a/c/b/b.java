// Stand-in for AppLovin's mediation network detail list (AppLovin's SDK is not rebuilt): one row a
// detail of the network; a tap on a row with instructions hands them to the listener.
package com.applovin.impl.mediation.a.c.b;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.applovin.impl.mediation.a.a.d;

public class b extends BaseAdapter {

    /** Hears the instructions of a tapped row. */
    public interface a {
        void a(String instructions);
    }

    private final d network;
    private final Context context;
    private a listener;

    public b(d network, Context context) {
        this.network = network;
        this.context = context;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return network.rows.length;
    }

    @Override
    public Object getItem(int position) {
        return network.rows[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String[] row = network.rows[position];
        TextView view = new TextView(context);
        view.setPadding(32, 24, 32, 24);
        view.setText(row[0]);
        if (row.length > 1) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.a(row[1]);
                    }
                }
            });
        }
        return view;
    }
}
