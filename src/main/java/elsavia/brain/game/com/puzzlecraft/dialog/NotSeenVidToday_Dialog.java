/*
 * Offers the player a rewarded Tapsell video when no video was watched today, or lets them
 * decline. Declining records today's date and a watch count chosen by the hour in Main, then posts
 * the first clients2 entry to the server before closing. Tapping start loads and shows an ad
 * through the inner TapselVideoAdClass. Its reward listener sets flags that onResume reads once
 * the ad closes; onResume then counts the watch, grants a golden ticket, posts the update and
 * broadcasts a "Sign" intent. Server calls go through postData or getData, which show a
 * Progress_Dialog, retry through tryAgainMethod on error and share MainActivity.tryCounter.
 */
package elsavia.brain.game.com.puzzlecraft.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellRewardListener;
import ir.tapsell.sdk.TapsellShowOptions;
import ir.tapsell.sdk.models.CacheTypeEnum;

import java.util.Objects;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

public class NotSeenVidToday_Dialog extends DialogFragment implements View.OnClickListener {
    private TextView tv_startVid, tv_cancle,tv_message,tv_tamrinPrizeText;
    private ImageView iv_tamrinPrizeLogo;
    private ProgressBar progress_loading;

    //for Tapsell
    private String tapsellVideoZoneId = MainActivity.tapsellVideoZoneId;
    /**
     * tapsellVideoZoneIdForNotSeen is the zone the start button requests. The other zone fields
     * take the MainActivity statics when the fragment is constructed.
     */
    public String tapsellAppKey= MainActivity.tapsellAppKey,tapsellVideoZoneIdForContinueTamrin= MainActivity.tapsellVideoZoneIdForContinueTamrin,tapsellVideoZoneIdForExtraTamrin="",tapsellVideoZoneIdForNotSeen="YOUR_TAPSELL_ZONE_ID";
    private TapsellShowOptions showOptions;
    private TapsellAdShowListener tapsellAdShowListener;
    /**
     * These outer flags are separate from the same-named ones in TapselVideoAdClass; onResume
     * reads the inner class's flags.
     */
    private boolean showCompleteDialog=false,rewardedd=false,completedd=false;
    private TapselVideoAdClass tapselVideoAdClass ;
    private TapsellAdRequestListener tapsellAdRequestListener;
    private TapsellAdRequestOptions options;
    private Tapsell tapsell;
    /**
     * Holds the ad returned by the last request. loadAd shows it directly when it is set, and
     * showAd clears it after each show, so every video is fetched anew.
     */
    private TapsellAd add;
    private TapsellRewardListener tapsellRewardListener;
    //for Tapsell
    private MatchModel matchModel;
    int matchTime,matchNo;
    String matchType;
/**
 * postData, getData, tryAgainMethod and the prize dialog all share this manager. It is filled
 * lazily on first use and kept afterwards.
 */
private FragmentManager fm;
    public NotSeenVidToday_Dialog() {
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_notseen_vidtoday_dialog,container,false);
        // This replaces the instance made in onCreate, so the ad loader and the reward flags that
        // onResume checks belong to the object created here. Its constructor also overwrites the
        // outer tapsell field.
        tapselVideoAdClass=new TapselVideoAdClass(getContext ());

        tv_startVid = view.findViewById(R.id.tv_startVid);
        tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_message=view.findViewById(R.id.tv_message);
        tv_tamrinPrizeText=view.findViewById(R.id.tv_tamrinPrizeText);
        iv_tamrinPrizeLogo=view.findViewById(R.id.iv_tamrinPrizeLogo);
        progress_loading = view.findViewById(R.id.progress_loading);

        if(getArguments()!=null) {

            // With no arguments at all, the fields keep their defaults (null, 0 and 0). Missing
            // keys fall back to "League", 0 and 10.
            matchType =getArguments().getString("MatchType", "League");
            matchNo=getArguments().getInt("MatchNo",0);
            matchTime = getArguments().getInt("MatchTime", 10);

        }


        tv_startVid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Any exception thrown while starting the request is logged and shown as a
                    // short toast. The outcomes of the request itself are reported through the
                    // listener built in loadAd.
                    tapselVideoAdClass.loadAd(tapsellVideoZoneIdForNotSeen, TapsellAdRequestOptions.CACHE_TYPE_CACHED);


                }catch (Exception e){
                    Log.i("TAG", "onMethodFinished: "+e.toString());
                    Toast.makeText(getContext(),"به دلایلی ویدیو آماده نیست",Toast.LENGTH_SHORT).show();}

            }
        });

        tv_cancle.setOnClickListener(view12 -> {

            // Every branch stamps today's date, but only an hour from 14 through 17 stores 0
            // watches; any other hour stores 1. For example, hour 15 gives 0, while hour 9 or 20
            // gives 1.
            if(Main.hour >=14 && Main.hour <18) {
                Main.vidWatchDate = Main.today;
                Main.vidWatchToday = 0;
            }
            else if(Main.hour >=18){
                Main.vidWatchDate = Main.today;
                Main.vidWatchToday = 1;
            }else{
                Main.vidWatchDate = Main.today;
                Main.vidWatchToday = 1;
            }


            // clients2 must hold at least one element, because get(0) throws otherwise and nothing
            // in this listener catches it.
            Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
            postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                @Override
                public void onMethodFinished() {

                    // The dialog closes only after the server confirms. On failure, the retry flow
                    // in tryAgainMethod takes over.
                    dismissAllowingStateLoss();

                }

                @Override
                public void onTryFinished() {

                }
            },true,true);

        });

        // Cancelling simply dismisses the dialog, with state loss allowed so the dismissal still
        // works after the host has saved its state.
        if(getDialog()!=null){
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dismissAllowingStateLoss();
                }
            });}

        return view;
    }


    @Override
    public void onDestroy() {
        // The reward listener is global to Tapsell, so it is cleared when this fragment goes away.
        // It is set only once onResume has run.
        if (tapsellRewardListener != null) {
            Tapsell.setRewardListener(null);
        }
        super.onDestroy();


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        tapselVideoAdClass = new TapselVideoAdClass(getContext());

    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();

            // انیمیشن زوم ملایم
            View view = requireView();
            // The content starts at 80% scale and fully transparent, then grows and fades in over
            // 300 ms, slowing toward the end.
            view.setScaleX(0.8f);
            view.setScaleY(0.8f);
            view.setAlpha(0f);
            view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }

        // The positive sound plays only when the shared player reports it is ready and the sound
        // setting equals 1.
        if(MainActivity.s.isSoundReady&&MainActivity.soundSituation==1){
            MainActivity.s.playShortResource(R.raw.positive);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if(tapselVideoAdClass!=null) {
            // Re-registers the reward listener on every resume, replacing any earlier one, so it
            // is in place before the user can start an ad.
            tapselVideoAdClass.onPermissionsGranted();

            // onAdShowFinished sets both flags when the ad ends. This resume afterwards is where
            // the reward is granted, and only for a view that was completed.
            if (tapselVideoAdClass.showCompleteDialog&&tapselVideoAdClass.completedd) {
                // Clearing the flag first stops a later resume from granting the same reward
                // again.
                tapselVideoAdClass.showCompleteDialog = false;


                // If the stored date equals today, one watch is added; any other date restarts the
                // count at 1 for today. For example, a count of 2 dated today becomes 3, while a
                // count of 2 dated yesterday becomes 1.
                if (Main.vidWatchDate.equals(Main.today)) {
                    Main.vidWatchToday = Main.vidWatchToday + 1;

                } else {
                    Main.vidWatchDate = Main.today;
                    Main.vidWatchToday = 1;
                }

                // The golden ticket count is per day. A stored date other than today resets it to
                // 0 first, so yesterday's 3 becomes 1 after the increment, while today's 1 becomes
                // 2.
                if(Main.goldenTicketD.compareTo(Main.today)!=0){
                    Main.goldenTicket=0;
                    Main.goldenTicketD=Main.today;

                }
                Main.goldenTicket++;

                Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // The broadcast is limited to this app's package, so only its own
                        // receivers for the "Sign" action get it. It is sent only after the server
                        // has accepted the update.
                        Intent intent = new Intent("Sign");
                        intent.setPackage(Objects.requireNonNull(getContext()).getPackageName());
                        getContext().sendBroadcast(intent);


                        dismissAllowingStateLoss();

                    }

                    @Override
                    public void onTryFinished() {

                    }
                },true,true);

                // The prize dialog is shown right away, without waiting for the post above to
                // finish. Failures while showing it are ignored.
                try {
                    if(fm==null){
                        fm=getFragmentManager();
                    }
                    new Prize_Dialog("دریافت  بلیط طلایی "," تعداد 1  بلیط طلایی  یکروزه دریافت شد ",R.mipmap.noche,R.mipmap.news,false,1800,true,false, new Prize_Dialog.PublicNoticeListener() {
                        @Override
                        public void onNoClicked() {

                        }

                        @Override
                        public void onOkClicked() {

                        }

                        @Override
                        public void onYesClicked() {

                        }
                    }).show(fm, "");
                } catch (Exception ignored) {

                }

            }

        }
    }

    /**
     * Shows a Progress_Dialog that sends data under the given method name, passing the current
     * MainActivity.tryCounter before incrementing it. Success resets the counter and calls
     * onMethodFinished, while an error goes to tryAgainMethod on the UI thread. The open and close
     * flags are only passed through to later retries.
     */
    private void postData(String method, Object data, MethodFinished methodFinished,boolean open,boolean close) {

        try {
            if(fm==null){fm=getParentFragmentManager();}
            Progress_Dialog postDialog=new Progress_Dialog(method,data, MainActivity.tryCounter++);
            postDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // Resetting here gives the next unrelated request a full set of retries.
                    MainActivity.tryCounter =0;
                    methodFinished.onMethodFinished();

                }

                @Override
                public void onDataError() {

                    if(getActivity()!=null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tryAgainMethod("post",method,data,methodFinished,open,close);
                            }
                        });
                    }


                }
            });
            postDialog.show(fm, "DIALOG FRAGMENT");

        }catch (Exception ignored){

        }
    }
    /**
     * While tryCounter is below tryCounterLimit, a retry repeats the same request with the same
     * method name. At the limit, onTryFinished runs and a dialog offers retry or exit.
     */
    private void tryAgainMethod(final String reguest, final String method, final Object obj, final MethodFinished methodFinished, boolean open, boolean close) {

        // The decision runs on the UI thread because it may show dialogs. Without an attached
        // activity nothing happens, and neither callback fires.
        if(getActivity()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                   // Each attempt raised the counter by one. With a limit of 3, for example, the
                   // attempts carry 0, 1 and 2, and the third failure reaches the else branch.
                   if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {

                        if (reguest.equals("post")) {
                            postData(method, obj, methodFinished,open,close);
                        } else {
                            getData(method,methodFinished,open,close);
                        }

                    } else {
                        // onTryFinished runs before the retry dialog is shown, so callers learn
                        // that automatic retries are exhausted even if the user then retries by
                        // hand.
                        methodFinished.onTryFinished();
                        try {
                            if(fm==null){fm=getParentFragmentManager();}
                            new TryAgain_Dialog("",
                                    "ظاهراً به اینترنت وصل نیستید" + "\n" + "لطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi,false, 0, false, true, "تلاش مجدد", "خروج","", new TryAgain_Dialog.PublicNoticeListener() {
                                @Override
                                public void onYesClicked() {
                                    // Resetting restores a full round of automatic retries for the
                                    // manual attempt.
                                    MainActivity.tryCounter =0;
                                    if (reguest.equals("get")) {
                                        getData(method, methodFinished,open,close);
                                    } else if (reguest.equals("post")) {

                                        postData(method, obj, methodFinished,open,close);
                                    }
                                }

                                @Override
                                public void onNoClicked() {

                                    MainActivity.tryCounter =0;
                                    if (getContext() != null) {
                                        dismissAllowingStateLoss();

                                    }

                                }

                                @Override
                                public void onOkClicked() {

                                }
                            }).show(fm, "");

                        } catch (Exception ignored) {

                        }
                    }



                }
            });
        }



    }

    /**
     * Works like postData but for a fetch without a payload. The Progress_Dialog also receives the
     * close flag and is shown only when open is true. Retries pass a placeholder object, which
     * this method does not use.
     */
    private void getData(String method, MethodFinished methodFinished,boolean open,boolean close) {

        try {
            if(fm==null){fm=getParentFragmentManager();}
 final Progress_Dialog getDialog = new Progress_Dialog(method,  MainActivity.tryCounter++,close);
            getDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter =0;
                    methodFinished.onMethodFinished();

                }

                @Override
                public void onDataError() {
                    tryAgainMethod("get",method,new Object(),methodFinished,open,close);
                }
            });


            if(open){
                getDialog.show(fm,"Open");
            }

        }catch (Exception e){

        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A callback pair for server calls: onMethodFinished runs after a successful response, and
     * onTryFinished runs once automatic retries run out.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Requests and plays a Tapsell video and records how the last one ended. It writes to the
     * outer fragment's ad, options and listener fields, and onResume reads its flags.
     */
    private class TapselVideoAdClass {
        boolean showCompleteDialog=false,completedd=false,rewarded=false;
        Context context;
        String requestFrom="";

        private TapselVideoAdClass(Context context) {
            this.context = context;
            tapsell=new Tapsell();



        }

       /**
        * With no cached ad, it shows the progress bar and requests one; every outcome except
        * expiry hides the bar again. An ad that becomes available is shown at once. An expiring ad
        * is dropped and requested again with the same zone and cache type.
        */
       private void loadAd(final String zoneId, final CacheTypeEnum catchType) {
           if (add == null) {
               options = new TapsellAdRequestOptions(catchType);
               progress_loading.setVisibility(View.VISIBLE);
               tapsellAdRequestListener = new TapsellAdRequestListener() {
                   @Override
                   public void onError(String message) {
                       Log.e("Tapsell", "ERROR:" + message);
                       Toast.makeText(getContext(),"ظاهرا ایرادی وجود دارد.دقایقی دیگر مجددا چک کنید",Toast.LENGTH_SHORT).show();


                       progress_loading.setVisibility(View.GONE);
                   }

                   @Override
                   public void onAdAvailable(TapsellAd ad) {
                       add = ad;
                       Log.e("Tapsell", "adId: " + (ad == null ? "NULL" : ad.getId())
                               + " available, zoneId: " + (ad != null ? ad.getZoneId() : "NULL"));
                       progress_loading.setVisibility(View.GONE);
                       showAd();


                   }

                   @Override
                   public void onNoAdAvailable() {
                       progress_loading.setVisibility(View.GONE);
                       Toast.makeText(getContext(), "ویدئو آماده نیست!", Toast.LENGTH_SHORT).show();
                       Log.e("Tapsell", "No Ad Available");

                   }

                   @Override
                   public void onNoNetwork() {
                       Toast.makeText(context, "اتصال اینترنت را چک کنید", Toast.LENGTH_SHORT).show();
                       progress_loading.setVisibility(View.GONE);


                   }

                   @Override
                   public void onExpiring(TapsellAd ad) {
                       add = null;
                       loadAd(zoneId, catchType);

                   }
               };
               Tapsell.requestAd(context, zoneId, options, tapsellAdRequestListener);


           } else {
               showAd();
           }
       }
        /**
         * Plays the cached ad in immersive mode. Back stays enabled, but leaving early first shows
         * a confirmation message. The cached reference is cleared right after the show, so each ad
         * plays at most once.
         */
        private void showAd() {

           if(add!=null) {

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
               add = null;
           }
        }
        /**
         * Installs a reward listener that, when a video ends, forgets the cached ad and stores
         * whether it was watched to the end and whether it was a rewarded ad. The listener grants
         * nothing itself; onResume acts on the stored flags.
         */
        private void onPermissionsGranted() {
            tapsellRewardListener = new TapsellRewardListener() {

                @Override
                public void onAdShowFinished(TapsellAd ad, boolean complete)
                {
                    // ad : contains all ad data
                    // if complete == true, you can give reward to the user.
                    add = null;

                    showCompleteDialog=true;
                    completedd=complete;
                    if(ad!=null) {
                        rewarded = ad.isRewardedAd();
                    }

                }
            };

            Tapsell.setRewardListener(tapsellRewardListener);
        }
    }


}
