package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellRewardListener;
import ir.tapsell.sdk.TapsellShowOptions;
import ir.tapsell.sdk.models.CacheTypeEnum;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;

public class QuestionMusic extends AppCompatActivity implements View.OnClickListener
{

    /**
     * True while an ad request is pending.
     */
    boolean lockPage = false;
    private Bitmap bitmap;

    //tapsell settings
    private ProgressBar progress_loading;
    private LinearLayoutCompat lay_watchVidAndContinue;
    private Tapsell tapsell;
    private TapsellShowOptions showOptions;
    private TapsellAd add;
    private TapsellAdRequestOptions options;
    private TapsellRewardListener tapsellRewardListener;
    private TapsellAdRequestListener tapsellAdRequestListener;
    private TapsellAdShowListener tapsellAdShowListener;
    private boolean showCompleteDialog = false;
    private boolean completedd = false;

    /**
     * TapselVideoAdClass
     * class for video ad
     */
    private class TapselVideoAdClass
    {
        /**
         * These fields shadow the activity's showCompleteDialog and completedd; the reward
         * listener writes these inner copies, not the outer ones.
         */
        boolean showCompleteDialog = false;
        boolean completedd = false;
        boolean rewarded = false;
        Context context;
        String requestFrom = "";

        private void loadAd(final String zoneId, final CacheTypeEnum catcheType)// load video ad
        {
            // A cached ad is shown straight away; a request is only made when none is held.
            if (add == null)
            {
                options = new TapsellAdRequestOptions(catcheType);
                progress_loading.setVisibility(View.VISIBLE);
                lay_watchVidAndContinue.setEnabled(false);
                // Every request callback except onExpiring undoes this spinner, disabled button
                // and lock, so each new callback must do the same or the page stays locked.
                lockPage = true;
                tapsellAdRequestListener = new TapsellAdRequestListener()
                {
                    @Override
                    public void onAdAvailable(TapsellAd ad)
                    {

                        add = ad;

                        Log.e("Tapsell", "adId: " + ((ad == null) ? "NULL" : ad.getId()) + " available, zoneId: " + ((ad != null) ? ad.getZoneId() : "NULL"));

                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                        // The ad plays as soon as it loads, with no further tap needed.
                        showAd();
                    }

                    @Override
                    public void onError(String message)
                    {
                        Log.e("Tapsell", "ERROR:" + message);

                        Toast.makeText(QuestionMusic.this, "ظاهرا ایرادی وجود دارد. اینترنت گوشی را چک کنید.", Toast.LENGTH_SHORT).show();

                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                    }

                    @Override
                    public void onExpiring(TapsellAd ad)
                    {
                        add = null;
                        // Restarts the request with the same zone and cache type; loadAd shows the
                        // spinner and locks the page again until a new callback arrives.
                        loadAd(zoneId, catcheType);
                    }

                    @Override
                    public void onNoAdAvailable()
                    {

                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                        Toast.makeText(QuestionMusic.this, "ویدئو آماده نیست!", Toast.LENGTH_SHORT).show();

                        Log.e("Tapsell", "No Ad Available");
                    }

                    @Override
                    public void onNoNetwork()
                    {

                        // Uses the context given to the constructor, unlike the other callbacks,
                        // which use the activity.
                        Toast.makeText(context, "اتصال اینترنت را چک کنید", Toast.LENGTH_SHORT).show();

                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                    }
                };
                Tapsell.requestAd(context, zoneId, options, tapsellAdRequestListener);
            } else
            {
                showAd();
            }
        }

        private void showAd()// show the loaded video ad
        {
            if (add != null)
            {
                showOptions = new TapsellShowOptions();
                showOptions.setBackDisabled(false);
                showOptions.setImmersiveMode(true);
                showOptions.setRotationMode(3);
                showOptions.setShowDialog(true);
                showOptions.setWarnBackPressedDialogMessage("درصورت خروج جایزه نمیگیرید. ویدیو را ادامه میدهید؟");
                showOptions.setWarnBackPressedDialogMessageTextColor(Color.WHITE);
                showOptions.setWarnBackPressedDialogPositiveButtonText("بله");
                showOptions.setWarnBackPressedDialogNegativeButtonText("خیر");
                showOptions.setWarnBackPressedDialogPositiveButtonBackgroundResId(R.drawable.backred);
                showOptions.setWarnBackPressedDialogNegativeButtonBackgroundResId(R.drawable.backgreen0);
                showOptions.setWarnBackPressedDialogPositiveButtonTextColor(Color.RED);
                showOptions.setWarnBackPressedDialogNegativeButtonTextColor(Color.GREEN);
                showOptions.setWarnBackPressedDialogBackgroundResId(R.mipmap.backpoints);
                showOptions.setBackDisabledToastMessage("لطفا جهت بازگشت تا انتهای پخش ویدیو صبر کنید.");


                tapsellAdShowListener = new TapsellAdShowListener()
                {
                    @Override
                    public void onOpened(TapsellAd tapsellAd)
                    {
                        Log.e("MainActivity", "on ad opened");
                    }

                    @Override
                    public void onClosed(TapsellAd tapsellAd)
                    {
                        Log.e("MainActivity", "on ad closed");
                    }
                };
                add.show(context,showOptions,tapsellAdShowListener);
                // Clearing the reference after showing means each ad plays once and the next
                // loadAd requests a fresh one.
                add = null;
            }
        }

        private void onPermissionsGranted()
        {
            tapsellRewardListener = new TapsellRewardListener()
            {
                @Override
                public void onAdShowFinished(TapsellAd tapsellAd, boolean completedd)
                {
                    // Cleared here too, so a finished ad is never shown again even if showAd did
                    // not clear it.
                    add = null;
                    showCompleteDialog = true;
                    // The parameter completedd shadows the field of the same name, so the
                    // qualified form is needed to store it on this object rather than on the
                    // listener's argument.
                    TapselVideoAdClass.this.completedd = completedd;
                    // rewarded keeps its previous value when the finished ad is null.
                    if (tapsellAd != null)
                        rewarded = tapsellAd.isRewardedAd();
                }
            };
            // The listener is set globally on Tapsell, so only the most recently registered
            // instance receives results.
            Tapsell.setRewardListener(tapsellRewardListener);
        }

        private TapselVideoAdClass(Context context)
        {
            this.context = context;
            // Writes the activity's tapsell field, not a field of this class.
            tapsell = new Tapsell();
        }
    }// end TapselVideoAdClass

    /**
     * Track internet connectivity changes.
     */
    public class ConnectionInternetCheck extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Uses the activity's system service, not the context passed to the receiver.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // No active network counts as disconnected; the result goes to a static field shared
            // with MainActivity.
            MainActivity.isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            boolean isConnected = MainActivity.isConnected;
        }
    }// End ConnectionInternetCheck

    /**
     * Blur a bitmap.
     */
    public static class Bluer
    {
        /**
         * ScriptIntrinsicBlur accepts only radii above 0 and up to 25.
         */
        private static final float BLUR_RADIUS = 10; // 0 < r <= 25
        private static final float SCALE = 0.5F;
        public static Bitmap blur(Context context, Bitmap originalBitmap)
        {
            // The blur runs on a half-size copy, so the result is half size too; 1081 x 1920
            // becomes 541 x 960 after rounding.
            int width = Math.round(originalBitmap.getWidth() * SCALE);
            int height = Math.round(originalBitmap.getHeight() * SCALE);
            Bitmap inputBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false);
            // Same size and config as the input, used only as the destination buffer.
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

            RenderScript rs = RenderScript.create(context);
            // U8_4 is four unsigned bytes per pixel, matching the allocations made from the
            // bitmaps.
            ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation inputAllocation = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation outputAllocation = Allocation.createFromBitmap(rs, outputBitmap);
            intrinsicBlur.setRadius(BLUR_RADIUS);
            intrinsicBlur.setInput(inputAllocation);
            intrinsicBlur.forEach(outputAllocation);
            // The blur writes into the allocation; this copies the pixels back into the returned
            // bitmap.
            outputAllocation.copyTo(outputBitmap);

            return outputBitmap;
        }
    }// End Bluer
}
