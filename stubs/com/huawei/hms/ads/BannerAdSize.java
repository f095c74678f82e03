// Stand-in for the Huawei Ads Kit (not served here): a request with an ad id fills after a post to the main looper, a blank id fails.
package com.huawei.hms.ads;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize();
}
