package com.google.android.ump;

/** Stand-in for the consent SDK's error (see UserMessagingPlatform); none is ever made here. */
public class FormError {
}
