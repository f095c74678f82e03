/*
 * Turns a loaded Huawei native ad into an unattached NativeView inflated from native_custom. It
 * binds the title, the source, either the media or a row of images, and either the call-to-action
 * text or a download button. The public builders differ only in the image count and the download
 * flag they pass to create. The caller adds the returned view itself and hears of the close button
 * through the listener.
 */
package com.callevex.manager.huawei;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.util.Utils;
import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;

/** Builds the native interstitial for each creative style from the native_custom layout. */
public class NativeViewFactory {
    public interface onCloselickListener {
        void onClose();
    }

    public static View createMediumAdView(Activity activity, NativeAd nativeAd, ViewGroup parent, onCloselickListener listener) {
        // Medium and image-only ads get the same view: media content and action text.
        return create(activity, nativeAd, parent, listener, 0, false);
    }

    public static View createAppDownloadButtonAdView(Activity activity, NativeAd nativeAd, ViewGroup parent, onCloselickListener listener) {
        // Media content, with a download button in place of the action text.
        return create(activity, nativeAd, parent, listener, 0, true);
    }

    public static View createImageOnlyAdView(Activity activity, NativeAd nativeAd, ViewGroup parent, onCloselickListener listener) {
        return create(activity, nativeAd, parent, listener, 0, false);
    }

    public static View createThreeImagesAdView(Activity activity, NativeAd nativeAd, ViewGroup parent, onCloselickListener listener) {
        // Up to three images replace the media view.
        return create(activity, nativeAd, parent, listener, 3, false);
    }

    public static View createSmallImageAdView(Activity activity, NativeAd nativeAd, ViewGroup parent, onCloselickListener listener) {
        return create(activity, nativeAd, parent, listener, 1, false);
    }

    /** images: 0 shows the media, else that many of the ad's images in a row. */
    private static View create(Activity activity, NativeAd nativeAd, ViewGroup parent, final onCloselickListener listener, int images, boolean download) {
        // The inflated root must be a NativeView holding the native_custom_* ids used below, or
        // the cast or a later lookup fails.
        NativeView nativeView = (NativeView) activity.getLayoutInflater().inflate(Utils.getLayoutId(activity, "native_custom"), parent, false);
        TextView title = nativeView.findViewById(Utils.getfindId(activity, "native_custom_title"));
        title.setText(nativeAd.getTitle());
        nativeView.setTitleView(title);
        MediaView media = nativeView.findViewById(Utils.getfindId(activity, "native_custom_media"));
        if (images == 0) {
            media.setMediaContent(nativeAd.getMediaContent());
            nativeView.setMediaView(media);
        } else {
            LinearLayout row = new LinearLayout(activity);
            // Stops at whichever is fewer, so asking for three images on an ad with two shows two.
            for (int i = 0; i < images && i < nativeAd.getImages().size(); i++) {
                ImageView image = new ImageView(activity);
                image.setImageDrawable(nativeAd.getImages().get(i).getDrawable());
                // Width 0 with weight 1 shares the row evenly, and each image is 80 dp tall.
                row.addView(image, new LinearLayout.LayoutParams(0, com.xy.utils.Utils.dip2px(activity, 80), 1));
            }
            media.setVisibility(View.GONE);
            // The row takes the hidden media view's index. If media is not a direct child, that
            // index is -1 and the row is appended last.
            nativeView.addView(row, nativeView.indexOfChild(media));
        }
        TextView source = nativeView.findViewById(Utils.getfindId(activity, "native_custom_details"));
        source.setText(nativeAd.getAdSource());
        nativeView.setAdSourceView(source);
        TextView action = nativeView.findViewById(Utils.getfindId(activity, "native_custom_comeon"));
        if (download) {
            AppDownloadButton button = new AppDownloadButton(activity, null);
            // Appended as the last child and registered on the NativeView, while the text action
            // is hidden.
            nativeView.addView(button);
            nativeView.setAppDownloadButton(button);
            action.setVisibility(View.GONE);
        } else {
            action.setText(nativeAd.getCallToAction());
            nativeView.setCallToActionView(action);
        }
        nativeView.findViewById(Utils.getfindId(activity, "native_custom_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
            }
        });
        nativeView.setNativeAd(nativeAd);
        return nativeView;
    }
}
