package com.google.android.gms.ads.rewarded;

/** Stand-in for the ads SDK's reward (see RewardedAd); the app reads nothing from it. */
public class RewardItem {
}
