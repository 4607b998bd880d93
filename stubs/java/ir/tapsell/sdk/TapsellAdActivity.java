package ir.tapsell.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Tapsell SDK's ad screen: the screen a shown ad plays in, started over the app's
 * screen, which pauses while it shows and resumes when it closes, as on a device. It shows a plain
 * panel for the video and reports onOpened to the show listener; when the video's second has
 * passed it reports onClosed, then onAdShowFinished(ad, true) to the reward listener set on
 * {@link Tapsell}, and finishes.
 */
public class TapsellAdActivity extends Activity {

    /** How long the stand-in's video plays. */
    private static final long VIDEO_MS = 1000;

    private static TapsellAd shownAd;
    private static TapsellAdShowListener shownListener;

    /** Starts the ad screen from context for ad, whose show listener is listener. */
    static void start(Context context, TapsellAd ad, TapsellAdShowListener listener) {
        shownAd = ad;
        shownListener = listener;
        context.startActivity(new Intent(context, TapsellAdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TapsellAd ad = shownAd;
        final TapsellAdShowListener listener = shownListener;
        TextView video = new TextView(this);
        video.setText("ویدیو تبلیغاتی");
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.BLACK);
        video.setGravity(Gravity.CENTER);
        setContentView(video);
        if (listener != null) {
            listener.onOpened(ad);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onClosed(ad);
                }
                Tapsell.adShowFinished(ad, true);
                finish();
            }
        }, VIDEO_MS);
    }
}
