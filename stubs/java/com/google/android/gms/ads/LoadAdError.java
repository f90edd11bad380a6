// Stand-in for the Google Mobile Ads SDK LoadAdError: a plain type for the failure callback.
package com.google.android.gms.ads;

public class LoadAdError {
}
