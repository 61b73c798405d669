// Stand-in for the maker's ad library: what a splash ad reports.
package com.velrolio.adlib.interfaces;

public interface SplashAdListener {
    void onAdDismiss();

    void onAdClicked();

    void onAdFailed(String message);

    void onAdShow();

    void onAdTick(long millisUntilFinished);
}
