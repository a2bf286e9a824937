package com.google.android.ump;

/** Stand-in for the consent SDK's form (see UserMessagingPlatform). */
public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
