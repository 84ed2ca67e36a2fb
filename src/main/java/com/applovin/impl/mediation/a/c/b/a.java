/*
 * Shows a detail screen: onCreate inflates the layout and finds the list view, then setNetwork
 * titles the activity and fills the list from an adapter built on the given network. setNetwork
 * has to run after onCreate, because listView stays null until then. When the adapter's callback
 * supplies an instructions string, it appears in a light dialog.
 */
package com.applovin.impl.mediation.a.c.b;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;

import app.base.BaseActivity;

import com.applovin.impl.mediation.a.a.d;
import com.applovin.sdk.R;

public class a
        extends BaseActivity
{
    private ListView listView;

    public a()
    {
        super(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediation_debugger_detail_activity);
        listView = (ListView) findViewById(R.id.listView);
    }

    public void setNetwork(d mediationNetwork)
    {
        setTitle(mediationNetwork.e());
        b detailAdapter = new b(mediationNetwork, this);
        detailAdapter.a(new b.a()
        {
            @Override
            public void a(String instructions)
            {
                // The OK button has no listener, so tapping it only dismisses the dialog.
                new AlertDialog.Builder(a.this, android.R.style.Theme_DeviceDefault_Light_Dialog)
                    .setTitle(R.string.applovin_instructions_dialog_title)
                    .setMessage(instructions)
                    .setNegativeButton(android.R.string.ok, null)
                    .create()
                    .show();
            }
        });
        listView.setAdapter(detailAdapter);
    }
}
