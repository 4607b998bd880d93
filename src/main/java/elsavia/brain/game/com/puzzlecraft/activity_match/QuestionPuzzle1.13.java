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
import android.widget.ImageView;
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
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;

public class QuestionPuzzle1 extends AppCompatActivity implements View.OnClickListener {
    private ImageView[] iv_pic_;
    private int[] pic ,picBottom;
    private int picNum = 0;
    private int[] matrix;
    private int clicked = 100 ;
    private ProgressBar progress_loading;
    private LinearLayoutCompat lay_watchVidAndContinue;
    boolean lockPage = false;
//-------------------------
    //start of tapsel
    private Tapsell tapsell;
    private TapsellAd add;
    private Bitmap bitmap;
    private TapsellAdRequestListener tapsellAdRequestListener;
    private TapsellAdShowListener tapsellAdShowListener;
    private TapsellRewardListener tapsellRewardListener;
    private TapsellAdRequestOptions options;
    private TapsellShowOptions showOptions;
    private boolean showCompleteDialog = false;
    private boolean completedd = false;
    //end of tapsel

    private class TapselVideoAdClass{
        boolean showCompleteDialog = false;
        boolean completedd = false;
        boolean rewarded = false;
        String requestFrom ="";
        Context context;

        private TapselVideoAdClass(Context context) {
            this.context = context;
            tapsell = new Tapsell();
        }

        /**
         * Reuses a held ad if there is one; otherwise requests a new one. While the request is
         * pending the spinner shows, the button is disabled and lockPage is true. Every outcome
         * except expiry restores all three.
         */
        private void loadAd(final String zoneId, final CacheTypeEnum catchType){
            if (add == null) {
                options = new TapsellAdRequestOptions(catchType);
                progress_loading.setVisibility(View.VISIBLE);
                lay_watchVidAndContinue.setEnabled(false);
                lockPage = true;
                tapsellAdRequestListener = new TapsellAdRequestListener() {
                    @Override
                    public void onError(String s) {
                        Log.e("Tapsell", "ERROR:" + s );
                        Toast.makeText(QuestionPuzzle1.this ,"ظاهرا ایرادی وجود دارد. اینترنت گوشی را چک کنید." ,Toast.LENGTH_SHORT).show();
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                    }

                    @Override
                    public void onAdAvailable(TapsellAd tapsellAd) {
                        add = tapsellAd;
                        Log.e("Tapsell", "adId: " + (tapsellAd == null ? "NULL" : tapsellAd.getId()) + " available, zoneId: " + (tapsellAd == null ? "NULL" : tapsellAd.getZoneId()));
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                        // The ad is shown as soon as it arrives, so a single tap both loads and
                        // plays.
                        showAd();
                    }

                    @Override
                    public void onNoAdAvailable() {
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                        Toast.makeText(QuestionPuzzle1.this ,"ویدئو آماده نیست!" ,Toast.LENGTH_SHORT).show();
                        Log.e("Tapsell", "No Ad Available");
                    }

                    @Override
                    public void onNoNetwork() {
                        Toast.makeText(context,"اتصال اینترنت را چک کنید" ,Toast.LENGTH_SHORT).show();
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                    }

                    @Override
                    public void onExpiring(TapsellAd tapsellAd) {
                        // Drops the stale ad and asks again with the same zone and cache type.
                        // Since add is now null, loadAd takes the request branch.
                        add = null;
                        loadAd(zoneId ,catchType);
                    }

                };

                Tapsell.requestAd(context, zoneId, options,tapsellAdRequestListener);
            }else {
                showAd();
            }

        }

        private void showAd(){

            // Does nothing when no ad is held.
            if (add != null) {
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
                tapsellAdShowListener = new TapsellAdShowListener() {
                    @Override
                    public void onOpened(TapsellAd ad) {
                        Log.e("MainActivity", "on ad opened");
                    }

                    @Override
                    public void onClosed(TapsellAd ad) {
                        Log.e("MainActivity", "on ad closed");
                    }
                };
                add.show(context, showOptions, tapsellAdShowListener);
                // Cleared right after showing so each ad is shown once and the next loadAd
                // requests a fresh one.
                add = null;
            }

        }

        /**
         * The reward listener is registered globally with Tapsell. It writes the flags of this
         * helper, not the outer fields with the same names.
         */
        private void onPermissionsGranted() {
            tapsellRewardListener = new TapsellRewardListener() {
                @Override
                public void onAdShowFinished(TapsellAd tapsellAd, boolean completed) {
                    add = null;
                    TapselVideoAdClass.this.showCompleteDialog = true;
                    TapselVideoAdClass.this.completedd = completed;
                    // rewarded keeps its previous value when the callback has no ad.
                    if(tapsellAd!=null) rewarded = tapsellAd.isRewardedAd();
                }
            };
            Tapsell.setRewardListener(tapsellRewardListener);
        }

    }

    //---------------------------
    private boolean isExistInArray(int k, int[] array) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == k) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call fills the next bottom slot. picNum must stay below iv_pic_.length, and
     * matrix[clicked] must be a valid index into pic.
     */
    private void placeBottom(){
        iv_pic_[picNum].setImageResource(pic[matrix[clicked]]);
        picNum++;
    }

    /**
     * -1 marks an empty bottom slot, so this counts the filled ones. An all-empty array gives 0.
     */
    private int getPicBottomLenght(){
        int l = 0 ;
        for (int i = 0; i < picBottom.length; i++) {
            if(picBottom[i]!=-1)l++;
        }
        return l;
    }
    /**
     * Moves the picture in slot notEmpty into slot empty, updating both the images and picBottom.
     */
    private void replaceBottom(int empty ,int notEmpty){

        iv_pic_[notEmpty].setImageResource(R.mipmap.rank_null);
        iv_pic_[empty].setImageResource(pic[picBottom[notEmpty]]);
        picBottom[empty]=picBottom[notEmpty];
        // Must run after the copy above, or the moved picture id would be lost.
        picBottom[notEmpty]=-1;
        StaticUtils.btnClickAnimateNoSound(iv_pic_[empty] ,this);

    }

    interface MethodFinished{
        void onMethodFinished();
        void onTryFinished();
    }

    /**
     * Halves the bitmap, then blurs the smaller copy. Working at half size costs less, and the
     * blur looks wider once the result is stretched back to full size.
     */
    public static class Bluer{

        private static final float BLUR_RADIUS = 10;
        private static final float SCALE = 0.5F;

        public static Bitmap blur(Context context,Bitmap sentBitmap) {


            // Math.round rounds halves up. For example, 801 x 601 becomes 401 x 301, and a 1-pixel
            // side stays 1.
            int width = Math.round(sentBitmap .getWidth() * SCALE);
            int height = Math.round(sentBitmap .getHeight() * SCALE);
            // No filtering is needed, since the blur smooths the result anyway.
            sentBitmap = Bitmap.createScaledBitmap(sentBitmap, width, height, false);

            // Output buffer of the same size and format as the scaled input.
            Bitmap bitmap = Bitmap.createBitmap(sentBitmap);

            RenderScript rs = RenderScript.create(context);
            // U8_4 means four 8-bit channels per pixel, which must match the bitmaps' format.
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, sentBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, bitmap);
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25.
            theIntrinsic.setRadius(BLUR_RADIUS);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            // Writes the blurred pixels back into the returned bitmap.
            tmpOut.copyTo(bitmap);

            return bitmap;
        }

    }

    public class ConnectionInternetCheck extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent)
        {
            ConnectivityManager conMgr =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            // A network that is still connecting counts as connected. The shared static flag is
            // updated for the whole app.
            MainActivity.isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

            boolean isNetworkAvailable = MainActivity.isConnected;
        }
    }
}
