package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import elsavia.brain.game.com.gamegap.store.AppStore;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity_match.Froshgah;

/**
 * Asks Bazaar (بازار) to register the player's phone (Froshgah.phoneRegister) with its account.
 * Froshgah opens it, with extra "gm"=2, when the game's server says the phone is not registered
 * there. The store's answer is shown; "خروج" goes back to the shop. ComActivityMyket does the same
 * with Myket.
 */
public class ComActivityBazaar extends AppCompatActivity {

    private TextView tv_message, tv_register, tv_exit;

    /** The store's name as the player reads it. */
    protected String storeName() {
        return "بازار";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_store);
        tv_message = findViewById(R.id.tv_message);
        tv_register = findViewById(R.id.tv_register);
        tv_exit = findViewById(R.id.tv_exit);

        final String phone = Froshgah.phoneRegister;
        tv_message.setText("شماره " + phone + " در " + storeName() + " ثبت نشده است. برای ثبت آن دکمه ثبت را بزنید.");

        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays off until the store answers.
                tv_register.setEnabled(false);
                new AppStore().register(phone, new AppStore.RegisterListener() {
                    @Override
                    public void onRegisterFinished(boolean registered) {
                        if (registered) {
                            Toast.makeText(ComActivityBazaar.this, "ثبت در " + storeName() + " انجام شد", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            tv_message.setText("ثبت در " + storeName() + " انجام نشد. لطفا بعدا دوباره تلاش کنید.");
                            tv_register.setEnabled(true);
                        }
                    }
                });
            }
        });

        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
