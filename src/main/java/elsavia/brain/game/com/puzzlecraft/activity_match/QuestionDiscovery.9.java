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

public class QuestionDiscovery extends AppCompatActivity implements View.OnClickListener {

    private Tapsell tapsell;

    private TapsellAd add;
    private TapsellAdRequestOptions options;
    private TapsellAdRequestListener tapsellAdRequestListener;
    private TapsellShowOptions showOptions;
    private TapsellAdShowListener tapsellAdShowListener;
    private TapsellRewardListener tapsellRewardListener;

    private ProgressBar progress_loading;
    private LinearLayoutCompat lay_watchVidAndContinue;

    private Bitmap bitmap;
    boolean lockPage=false;

    private int matchTime=10;
    /**
     * Progress length in milliseconds, 10 * 1000 = 10000.
     */
    private int progresTime=matchTime*1000;
    int time_question=10;

    private boolean showCompleteDialog = false;
    private boolean completedd = false;
    private int leaguePeriod=12;

    /**
     * Maps the player's score to a per-question time and a league period in bands of 50, upper
     * bound inclusive. For example, a score of 120 gives 10-2 = 8 and period 10. Zero and negative
     * scores fall into the first band.
     */
    private void setTimeAndPeriod(int score){

        if (score<=50) {
        time_question=matchTime;
        leaguePeriod=12;}
        else if(score>50&&score<=100){
            time_question=matchTime-1;
            leaguePeriod=11;
        }
        else if(score>100&&score<=150){
            time_question=matchTime-2;
            leaguePeriod=10;
        }
        else if(score>150&&score<=200){
            time_question=matchTime-3;
            leaguePeriod=9;
        }
        else if(score>200&&score<=250){
            time_question=matchTime-4;
            leaguePeriod=8;
        }
        else if(score>250&&score<=300){
            time_question=matchTime-4;
            leaguePeriod=7;
        }
        else if(score>300&&score<=350){
            time_question=matchTime-4;
            leaguePeriod=6;
        }
        else if(score>350&&score<=400){
            time_question=matchTime-4;
            leaguePeriod=5;
        }
        else if(score>400&&score<=450){
            time_question=matchTime-4;
            leaguePeriod=5;
        }
        else if(score>450&&score<=500){
            time_question=matchTime-4;
            leaguePeriod=5;
        }
        else if(score>500&&score<=550){
            time_question=matchTime-4;
            leaguePeriod=5;
        }
        else if(score>550&&score<=600){
            time_question=matchTime-4;
            leaguePeriod=4;
        }
        else if(score>600&&score<=650){
            time_question=matchTime-4;
            leaguePeriod=4;
        }
        else if(score>650&&score<=700){
            time_question=matchTime-4;
            leaguePeriod=4;
        }
        else if(score>700&&score<=750){
            time_question=matchTime-4;
            leaguePeriod=4;
        }
        else if(score>750&&score<=800){
            time_question=matchTime-4;
            leaguePeriod=4;
        }
        else if(score>800){
            time_question=matchTime-5;
            leaguePeriod=3;
        }
        // This is derived from matchTime, not time_question, so it is 10*1000 = 10000 for every
        // band.
        progresTime=matchTime*1000;
    }


    /**
     * Linear scan that returns on the first match. An empty array gives false, and a null array
     * throws NullPointerException.
     */
    private  boolean isExistInArray(int i , int[] array){
        for (int j = 0; j <array.length ; j++) {
            if (array[j]==i)
                return true;
        }
        return false;
    }

    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }



    /**
     * Wraps one Tapsell rewarded-video flow. Its showCompleteDialog and completedd fields shadow
     * the activity's fields of the same names, so reward results land here, not on the activity.
     */
    private class TapselVideoAdClass {
        boolean showCompleteDialog = false;
        boolean completedd = false;
        boolean rewarded = false;
        String requestFrom = "";
Context context;

        private TapselVideoAdClass(Context _context) {
            context=_context;
            // Replaces the activity-level tapsell instance each time a wrapper is built.
            tapsell = new Tapsell();
        }
        private void loadAd(final String zoneId, final CacheTypeEnum catchType) {
            // A cached ad is shown directly. Otherwise a new request is made and the screen stays
            // locked until a callback arrives.
            if (add == null) {
                options = new TapsellAdRequestOptions(catchType);
                progress_loading.setVisibility(View.VISIBLE);
                lay_watchVidAndContinue.setEnabled(false);
                // Every callback except onExpiring clears this lock and re-enables the button. A
                // change to the callbacks must keep that, or the page stays locked.
                lockPage=true;
                tapsellAdRequestListener = new TapsellAdRequestListener() {
                    @Override
                    public void onAdAvailable(TapsellAd ad) {
                        add = ad;
                        Log.e("Tapsell","adId: " + (ad == null ? "NULL" : ad.getId()) + " available" +
                                ", zoneId: " + (ad != null ? ad.getZoneId() : "NULL"));
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage=false;
                        // The ad is shown as soon as it arrives, with no second tap needed.
                        showAd();
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("Tapsell","ERROR:" + error);
                        Toast.makeText(QuestionDiscovery.this, "ظاهرا ایرادی وجود دارد. اینترنت گوشی را چک کنید.", Toast.LENGTH_SHORT).show();
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage=false;
                    }

                    @Override
                    public void onNoAdAvailable() {
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage=false;
                        Toast.makeText(QuestionDiscovery.this, "ویدئو آماده نیست!", Toast.LENGTH_SHORT).show();
                        Log.e("Tapsell","No Ad Available");
                    }

                    @Override
                    public void onNoNetwork() {
                        Toast.makeText(context, "اتصال اینترنت را چک کنید", Toast.LENGTH_SHORT).show();
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage=false;
                    }

                    @Override
                    public void onExpiring(TapsellAd ad) {
                        // The stale ad is dropped and the same zone and cache type are requested
                        // again. loadAd sets the loading lock once more.
                        add = null;
                        loadAd(zoneId, catchType);
                    }
                };
                Tapsell.requestAd(context, zoneId,
                        options, tapsellAdRequestListener);
            } else {
                showAd();
            }
        }

        private void showAd() {
            if (add != null) {
                showOptions = new TapsellShowOptions();
                // Back stays enabled, but pressing it raises the warning dialog configured below.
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
                tapsellAdShowListener = new TapsellAdShowListener() {
                    @Override
                    public void onOpened(TapsellAd ad) {
                        Log.e("MainActivity","on ad opened");
                    }

                    @Override
                    public void onClosed(TapsellAd ad) {
                        Log.e("MainActivity","on ad closed");
                    }
                };
                add.show(context, showOptions, tapsellAdShowListener);
                // Clearing the reference makes each ad play at most once. The next loadAd call
                // always starts a fresh request.
                add = null;
            }
        }

        private void onPermissionsGranted() {
            // Registers a single global reward listener with the SDK, replacing any listener set
            // earlier.
            tapsellRewardListener = new TapsellRewardListener() {
                @Override
                public void onAdShowFinished(TapsellAd ad, boolean completed) {
                    add = null;
                    showCompleteDialog = true;
                    completedd = completed;
                    // rewarded keeps its previous value when the SDK reports a null ad.
                    if (ad != null) {
                        rewarded = ad.isRewardedAd();
                    }
                }
            };
            Tapsell.setRewardListener(tapsellRewardListener);
        }
    }

    public static class Bluer {
        private static final float BLUR_RADIUS = 10f;
        private static final float SCALE = 0.5f;

        public static Bitmap blur(final Context context, final Bitmap image) {
            // The image is halved before blurring, so 1080x1920 becomes 540x960. The returned
            // bitmap keeps this reduced size.
            final int width = Math.round(image.getWidth() * SCALE);
            final int height = Math.round(image.getHeight() * SCALE);

            final Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
            // Used as the output buffer so it has the same size and config as the input
            // allocation.
            final Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

            final RenderScript rs = RenderScript.create(context);
            // U8_4 expects four 8-bit channels per pixel, so the source bitmap needs a matching
            // 32-bit format.
            final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            final Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            final Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

            // ScriptIntrinsicBlur accepts radii only in (0, 25]. 10 is within range.
            theIntrinsic.setRadius(BLUR_RADIUS);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);

            return outputBitmap;
        }
    }


    /**
     * Refreshes the shared MainActivity.isConnected flag on each broadcast, using the enclosing
     * activity's system service rather than the receiver's context.
     */
    public class ConnectionInternetCheck extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A missing active network counts as disconnected.
            MainActivity.isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();

            boolean isConnected = MainActivity.isConnected;

        }
    }

}
