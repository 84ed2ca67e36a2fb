/*
 * Banner adapters give SDKAgent a view to attach to the activity's content.
 */
package com.peldera.stgm.nads.ad;

import android.view.View;

public abstract class BannerAdAdapter extends AdAdapter {

    public abstract View getBannerView();
}
