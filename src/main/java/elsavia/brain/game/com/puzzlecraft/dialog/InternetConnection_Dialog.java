/*
 * Shows a full-screen blocking dialog that watches the shared MainActivity.isConnected flag and
 * closes itself once the flag turns true. A Handler-driven Runnable does the polling. The back key
 * is swallowed so the user cannot leave early, and onDestroy stops the polling loop.
 */
package elsavia.brain.game.com.puzzlecraft.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;

public class InternetConnection_Dialog extends DialogFragment {
private Handler handler;
    private Runnable runnable;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_internet_dialog,container,false);
          if(getDialog()!=null){getDialog().setOnCancelListener(null);}
          handler=new Handler();
          runnable =new Runnable() {
            @Override
            public void run() {
                try {
                    if(MainActivity.isConnected){
                        dismissAllowingStateLoss();
                    }
                }catch (Exception e){

                }finally {
                    // Reposting in finally keeps the check alive even if dismissing throws. The
                    // loop ends only when onDestroy removes the callback.
                    handler.postDelayed(runnable,80);
                }
            }
        };

        // The first check comes after 1000 ms, then one every 80 ms until the callback is removed.
        handler.postDelayed(runnable,1000);

          if(getDialog()!=null){
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dialog stays open until the
                // connection flag is set. All other keys fall through.
                if(keyCode==KeyEvent.KEYCODE_BACK){

                     return true;
                }
                return false;
            }
        });}


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable); // جلوگیری از نشت حافظه
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);


    }

}
