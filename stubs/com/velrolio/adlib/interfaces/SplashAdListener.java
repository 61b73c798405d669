// Stand-in for the maker's ad library (com.velrolio.adlib): what a splash ad reports.
package com.velrolio.adlib.interfaces;

public interface SplashAdListener {
    void onAdDismiss();

    void onAdClicked();

    void onAdFailed(String message);

    void onAdShow();

    void onAdTick(long millisUntilFinished);
}
