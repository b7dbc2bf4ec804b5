// Stand-in for Google's native ad TemplateView, a view that the layouts hold: there is no ad
// network here, so no native ad ever reaches it and it shows nothing.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Ignored here; the real view shows the ad.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
