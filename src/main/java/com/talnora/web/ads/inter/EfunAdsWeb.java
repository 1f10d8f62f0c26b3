package com.talnora.web.ads.inter;

/**
 * Callbacks of the ads web view.
 */
public interface EfunAdsWeb {

    /**
     * Told when the ads view has been closed.
     */
    interface CloseCallBack {
        void webViewClosed();
    }
}
