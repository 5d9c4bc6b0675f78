/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: a banner that shows
 * nothing.
 */
package com.google.android.gms.ads;

public class AdView {

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
