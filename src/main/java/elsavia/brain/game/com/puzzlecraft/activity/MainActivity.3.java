package elsavia.brain.game.com.puzzlecraft.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.easyandroidanimations.library.ParallelAnimator;
import com.easyandroidanimations.library.ParallelAnimatorListener;
import com.easyandroidanimations.library.ScaleInAnimation;
import com.easyandroidanimations.library.ScaleOutAnimation;
import java.util.Timer;

import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;

public class MainActivity extends ActivityEnhanced
        implements View.OnClickListener, View.OnTouchListener {
    /**
     * Callback for each getData step. Every step in this file continues only from
     * onMethodFinished, and every onTryFinished is empty, so a step that ends there stops the
     * chain and the progress bar stops moving.
     */
    interface MethodFinished{
        void onMethodFinished();
        void onTryFinished();
    }
    /**
     * Read by continu(). Any value other than "create" or "find", including this initial empty
     * string, makes it return without fetching anything.
     */
    public static String startStatus = "";

    public static boolean isTest = false;
    /**
     * Keeps this default until getGeneralInfo returns at least one model with its own limit.
     */
    public static int tryCounterLimit = 10;

    /**
     * First-run values, also written back when the account is reset because it is used on another
     * device.
     */
    public static int userCoinAtFirst = 10;
    public static int userLevelAtFirst = 1;
    public static int userSeasonAtFirst = 1;
    public static int userBookAtFirst = 1;

    ImageView iv_progress;
    ImageView iv_progressBack;
    ImageView iv_playGame;
    private TextView tv_percent;
    Timer timerProgress;

    // Loads the start-up data in sequence once the user has been created or found.
    public void continu() {
        // Start-up data is loaded only after the user has been created or found.
        if (!startStatus.equals("create") && !startStatus.equals("find")) {
            return;
        }
        // Each request starts only inside the previous one's onMethodFinished, so the order is
        // fixed: date/time, then the client, then today's match.
        getData("getDateTime", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                getData("getClient2ByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // Test runs always take the normal path, even when another login was
                        // detected.
                        if (isTest)
                            Main.exitMatch = false;
                        if (Main.exitMatch) {
                                // Another device logged in with this account: reset the local user state.
                                startActivity(new Intent(MainActivity.this, MainActivity.class));
                                Toast.makeText(getApplicationContext(), "\u0648\u0631\u0648\u062f \u0628\u0647 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0641\u0642\u0637 \u0628\u0627 \u06cc\u06a9 \u06a9\u0627\u0631\u0628\u0631 \u0645\u062c\u0627\u0632 \u0627\u0633\u062a!!", Toast.LENGTH_LONG).show();
                                Hawk.put("HaveAuth", false);
                                Hawk.delete("USERCODE");
                                Hawk.put("USER_COIN", MainActivity.userCoinAtFirst);
                                Hawk.put("USER_SEASON", MainActivity.userSeasonAtFirst);
                                Hawk.put("USER_BOOK", MainActivity.userBookAtFirst);
                                Hawk.put("USER_LEVEL", MainActivity.userLevelAtFirst);

                                Hawk.put("TOTAL_HIDEN_WORD_FINDED", 0);
                                Hawk.put("EXTRA_PACK_COUNT_FINDED", 1);

                                Hawk.put("vforticket_date", Main.yesterday);
                                Hawk.put("vforticket_count", 0);
                                Hawk.put("vforticket_limite_count", 0);

                                // Only keys for today's date are removed; entries stored under
                                // other dates stay.
                                Hawk.delete("goldenTicket" + Main.today);
                                Hawk.delete("ticket" + Main.today);
                                Hawk.delete("newChance" + Main.today);
                                Hawk.delete("AuthToken");
                                // Cleared so the next continu() run does not reset the account
                                // again.
                                Main.exitMatch = false;

                        } else {
                            getData("getMatchByDate", new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    updateUI();


                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, false, false);


                        }
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, false, false);
            }

            @Override
            public void onTryFinished() {

            }
        }, true, true);

    }

    // Fetches the remaining data step by step, advancing the progress bar after each step.
    private void updateUI() {
        // Needs at least one client from getClient2ByToken; an empty list throws
        // IndexOutOfBoundsException here.
        Hawk.put("USERCODE", Main.clients2.get(0).getToken());
        // The running progress timer is cancelled before the bar is moved, so it cannot push the
        // bar past the value set below.
        if (timerProgress != null)
            timerProgress.cancel();
        // Each step sets the bar to its own fraction and then starts progressing toward the next
        // one. For example, 0.5 is shown as "%50" and the bar moves toward 0.55 while
        // getGeneralInfo runs.
        iv_progress.setScaleX((float) 0.5);
        tv_percent.setText("%50");
        progressing((float) 0.5, (float) 0.55);


        getData("getGeneralInfo", new MethodFinished() {
        @Override
        public void onMethodFinished() {
            leaderboardSet();
            if (timerProgress != null)
                timerProgress.cancel();
            iv_progress.setScaleX((float) 0.55);
            tv_percent.setText("%55");
            progressing((float) 0.55, (float) 0.6);
            // The limit is updated only when general info is present; otherwise the earlier value,
            // 10 by default, stays.
            if (Main.generalInfoModels.size() > 0)
                MainActivity.tryCounterLimit = Main.generalInfoModels.get(0).getTryAgainMax();

            getData("getSentence", new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    if (timerProgress != null)
                        timerProgress.cancel();
                    iv_progress.setScaleX((float) 0.6);
                    tv_percent.setText("%60");
                    progressing((float) 0.6, (float) 0.65);
                    if (Main.generalInfoModels.size() > 0)
                        MainActivity.tryCounterLimit = Main.generalInfoModels.get(0).getTryAgainMax();
                getData("getVersion", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        if (timerProgress != null)
                            timerProgress.cancel();
                        iv_progress.setScaleX((float) 0.65);
                        tv_percent.setText("%65");
                        progressing((float) 0.65, (float) 0.7);
                        // This step covers two increments, so the bar ends at 0.7 and moves toward
                        // 0.75.
                        if (timerProgress != null)
                            timerProgress.cancel();
                        iv_progress.setScaleX((float) 0.7);
                        tv_percent.setText("%70");
                        progressing((float) 0.7, (float) 0.75);


                        // Date/time and today's match are fetched a second time at this stage,
                        // after the ones fetched in continu().
                        getData("getDateTime", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                if (timerProgress != null)
                                    timerProgress.cancel();
                                iv_progress.setScaleX((float) 0.75);
                                tv_percent.setText("%75");
                                progressing((float) 0.75, (float) 0.8);
                                getData("getMatchByDate", new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        if (timerProgress != null)
                                            timerProgress.cancel();
                                        iv_progress.setScaleX((float) 0.8);
                                        tv_percent.setText("%80");
                                        progressing((float) 0.8, (float) 0.1);
                                        getData("getMatchTomorrow", new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                if (timerProgress != null)
                                                    timerProgress.cancel();
                                                iv_progress.setScaleX((float)1);
                                                tv_percent.setText("%100");
                                                // The percent text is hidden once the bar is full.
                                                tv_percent.setVisibility(View.INVISIBLE);
                                                // The play button scales in over 800 ms. Only after
                                                // that do the bar and its background scale out.
                                                new ParallelAnimator()
                                                        .add(new ScaleInAnimation(iv_playGame))
                                                        .setDuration(800)
                                                        .setListener(new ParallelAnimatorListener() {
                                                            @Override
                                                            public void onAnimationEnd(ParallelAnimator animator) {
                                                                // Pivots are set to the view centres so both views
                                                                // shrink toward the middle. Integer division rounds
                                                                // odd sizes down.
                                                                iv_progress.setPivotX((iv_progress.getWidth()/2));
                                                                iv_progress.setPivotY((iv_progress.getHeight()/2));
                                                                iv_progressBack.setPivotX((iv_progressBack.getWidth()/2));
                                                                iv_progressBack.setPivotY((iv_progressBack.getHeight()/2));
                                                                new ParallelAnimator()
                                                                        .add(new ScaleOutAnimation(iv_progress))
                                                                        .add(new ScaleOutAnimation(iv_progressBack))
                                                                        .setDuration(1300)
                                                                        .setListener(new ParallelAnimatorListener() {
                                                                            @Override
                                                                            public void onAnimationEnd(ParallelAnimator animator) {
                                                                            }
                                                                        }).animate();
                                                            }
                                                        }).animate();

                                                // Runs right away and does not wait for either
                                                // animation to finish.
                                                chekRoullet();
                                            }

                                            @Override
                                            public void onTryFinished() {

                                            }
                                        },false,false);
                                    }

                                    @Override
                                    public void onTryFinished() {

                                    }
                                },false,false);
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        },false,false);


                    }

                    @Override
                    public void onTryFinished() {

                    }
                },false,false);

                }

                @Override
                public void onTryFinished() {

                }
            },false,false);


        }

        @Override
        public void onTryFinished() {

        }
    },false,false);

    }

}
