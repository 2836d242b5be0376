// Stand-in for Google Mobile Ads' start-up status, which no registry here serves: it holds nothing.
package com.google.android.gms.ads.initialization;

/**
 * The library's status offers getAdapterStatusMap; this one declares no methods.
 */
public interface InitializationStatus {
}
