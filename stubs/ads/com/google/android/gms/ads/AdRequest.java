// Stand-in for the mobile ads SDK, which is not served here (see README).
package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's ad request (see README): it carries nothing, because the
 * stand-in ads load nothing from anywhere.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
