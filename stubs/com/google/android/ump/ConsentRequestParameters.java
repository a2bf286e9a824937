package com.google.android.ump;

/**
 * Stand-in for the consent SDK's request parameters (see UserMessagingPlatform); no form is
 * required here, so the age tag changes nothing.
 */
public class ConsentRequestParameters {
    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
