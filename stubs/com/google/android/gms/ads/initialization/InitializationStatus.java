// Stand-in of the Google Mobile Ads SDK (see README): no network, no real ads.
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the SDK interface has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
