// Stand-in for the Google Mobile Ads SDK InitializationStatus: a plain type passed to the
// completion callback.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
