// Stand-in for the Huawei Ads Kit (not served here): a request with an ad id fills after a post to the main looper, a blank id fails.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoOperator;

import java.util.Arrays;
import java.util.List;

/** An ad built from its request: title and source name the ad id. */
public class NativeAd {
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final String adId;
    private final int creativeType;

    NativeAd(String adId, int creativeType) {
        this.adId = adId;
        this.creativeType = creativeType;
    }

    public String getTitle() {
        return "Native ad " + adId;
    }

    public String getAdSource() {
        return adId;
    }

    public String getCallToAction() {
        return "打开";
    }

    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    public List<Image> getImages() {
        return Arrays.asList(new Image(0xFFBF3F3F), new Image(0xFF3FBF3F), new Image(0xFF3F3FBF));
    }

    public VideoOperator getVideoOperator() {
        return new VideoOperator();
    }

    public int getCreativeType() {
        return creativeType;
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
    }

    public void destroy() {
    }
}
