// Stand-in for the mobile ads SDK, which is not served here (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the mobile ads SDK's banner view (see README): a grey strip labelled "Ad" that
 * loads nothing from anywhere and only remembers that a request was made.
 */
public class AdView extends TextView {
    private boolean loaded;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setText("Ad");
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void destroy() {
        loaded = false;
    }
}
