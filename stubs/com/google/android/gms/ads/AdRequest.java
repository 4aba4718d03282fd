// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): no ad server exists here.
package com.google.android.gms.ads;

/** What an ad load asks for; the stand-in needs nothing in it. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
