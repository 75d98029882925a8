// Stand-in for the AdMob SDK's AdRequest (the ad service is not rebuilt here): an empty request.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
