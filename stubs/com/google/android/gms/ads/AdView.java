// Stand-in for Google Mobile Ads' banner view, which no registry here serves: it shows no ad and
// makes no network call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View here, whereas the library's AdView is a ViewGroup and needs an ad size and ad unit
 * id set before loadAd.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** takes the request and loads nothing */
    public void loadAd(AdRequest request) {
    }
}
