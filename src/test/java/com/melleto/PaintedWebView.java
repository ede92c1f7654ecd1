/*
 * A Robolectric shadow for WebView that keeps every ShadowWebView behaviour except capturePicture,
 * which records a white canvas of the display's pixel size, so code that draws or measures the
 * captured picture gets real dimensions.
 */
package com.melleto;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.webkit.WebView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stands in for a phone's WebView rendering, which Robolectric lacks: its capturePicture gives an
 * empty 0x0 picture, while a phone's gives one of the page. This one is a plain page of the
 * screen's size.
 */
@Implements(WebView.class)
public class PaintedWebView extends ShadowWebView {
    /**
     * The WebView being shadowed, whose resources supply the display size.
     */
    @RealObject
    private WebView view;

    @Implementation
    protected Picture capturePicture() {
        Picture picture = new Picture();
        // Width and height come from display metrics, so a 720x1280 display gives a 720x1280
        // picture.
        Canvas canvas = picture.beginRecording(view.getResources().getDisplayMetrics().widthPixels,
                view.getResources().getDisplayMetrics().heightPixels);
        canvas.drawColor(Color.WHITE);
        picture.endRecording();
        return picture;
    }
}
