package com.google.android.gms.ads;

/** Stand-in for the ads SDK's ad request (see MobileAds); it carries no targeting. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
