package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.makeramen.roundedimageview.RoundedImageView;
import ir.tapsell.sdk.TapsellAd;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

public class QuestionMusic extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_question ;
    private TextView tv_answer1;
    private TextView tv_answer2;
    private TextView tv_answer3;
    private TextView tv_answer4;
    boolean questinTimerFalg = false;
    private ProgressBar progress_question;
    private ObjectAnimator objectAnimator1;
    private int userCup = 0;
    private TextView tv_time;
    private TextView tv_qNumber;
    private LinearLayoutCompat lay_hozarHelp;
    private LinearLayoutCompat lay_extraTime;

    private TapsellAd add;
    private String matchType = "Match";
    /**
     * Seconds allowed per question.
     */
    private int matchTime = 10;
    private RelativeLayout lay_musical;
    private MediaPlayer player ;
    private RoundedImageView iv_pictorial;
    private RelativeLayout lay_pictorial;
    private RelativeLayout lay_text;

    private FragmentManager fm;
    QuestionModel questionModel;
    MatchModel matchModel;
    private LinearLayoutCompat progressBack;
    Runnable runnable_time;
    Handler handler_time;
    private TextView tv_questionPictorial;
    private Bitmap bitmap;
    private LinearLayoutCompat progress ;
    private LottieAnimationView lottieMusical1;
    private LottieAnimationView lottieMusical2;
    private LottieAnimationView lottieMusical3;
    private LottieAnimationView lottieMusical4;

    /**
     * Selects the current question for matchType and shows it in the matching layout. Text types
     * call continueGame2 at once; audio and image types call it only from their load callbacks.
     */
    private void continuGame(String table ){
        if(matchType.equals("QMusical")){
            questionModel = Main.question;
        }
        else if(matchType.equals("QPictorial")){
            questionModel = Main.question;
        }
        else if(matchType.equals("League")){
            questionModel = Main.question;
        }
        else if(matchType.equals("Match")){
            questionModel = Main.question;
        } else if(matchType.equals("Pictorial")){
            questionModel = Main.question;
        }
        else if(matchType.equals("Tamrin")){
            // "Tamrin" copies fields onto the existing questionModel instead of reassigning it, so
            // questionModel must already be non-null here.
            questionModel.setId(Main.questionTamrin.getId());
            questionModel.setQuestion(Main.questionTamrin.getQuestion());
            questionModel.setAnswer1(Main.questionTamrin.getAnswer1());
            questionModel.setAnswer2(Main.questionTamrin.getAnswer2());
            questionModel.setAnswer3(Main.questionTamrin.getAnswer3());
            questionModel.setAnswer4(Main.questionTamrin.getAnswer4());
            questionModel.setRightAnswer(Main.questionTamrin.getrAnswer());
        } else if(matchType.equals("Chalesh")){
            questionModel = Main.question;
        }
        // The label reads counterQuestion, which the skip paths below increment before reloading.
        tv_qNumber.setText("سوال شماره "+String.valueOf(List.counterQuestion));


        if(matchType.equals("QMusical")){
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.GONE);
            lay_musical.setVisibility(View.VISIBLE);
            lottieMusical1.setVisibility(View.VISIBLE);
            lottieMusical2.setVisibility(View.INVISIBLE);
            lottieMusical3.setVisibility(View.INVISIBLE);
            lottieMusical4.setVisibility(View.INVISIBLE);

            try {

                // For QMusical, getDet holds the audio URI; for the picture types it holds the
                // image address.
                Uri myUri = Uri.parse(questionModel.getDet());
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(QuestionMusic.this, myUri);
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Lottie states: 1 shows while loading, 2 and 3 while playing, and 4 after
                        // the clip finishes.
                        if(MainActivity.isTest)
                        Toast.makeText(QuestionMusic.this, "prepare", Toast.LENGTH_SHORT).show();
                        lottieMusical1.setVisibility(View.INVISIBLE);
                        lottieMusical2.setVisibility(View.VISIBLE);
                        lottieMusical3.setVisibility(View.VISIBLE);
                        lottieMusical4.setVisibility(View.INVISIBLE);
                        tv_questionPictorial.setVisibility(View.VISIBLE);
                        tv_questionPictorial.setText(questionModel.getQuestion());
                        player.start();
                    }
                });
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        if(MainActivity.isTest)
                        Toast.makeText(QuestionMusic.this, "error", Toast.LENGTH_SHORT).show();
                        // Returning false tells MediaPlayer the error was not handled, so it goes
                        // on to call onCompletion and the answers still appear.
                        return false;
                    }
                });
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        if(MainActivity.isTest)

                        Toast.makeText(QuestionMusic.this, "finished", Toast.LENGTH_SHORT).show();
                        lottieMusical1.setVisibility(View.INVISIBLE);
                        lottieMusical2.setVisibility(View.INVISIBLE);
                        lottieMusical3.setVisibility(View.INVISIBLE);
                        lottieMusical4.setVisibility(View.VISIBLE);
                        // The countdown bar and silver background start only after the clip ends,
                        // so listening time is not counted against the player.
                        progress.post(new Runnable() {
                            @Override
                            public void run() {
                                objectAnimator1.start();
                                progressBack.setBackgroundResource(R.drawable.silver);
                            }
                        });

                        // The answers are revealed only after playback completes.
                        continueGame2();

                    }
                });
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        } else if(matchType.equals("Pictorial")){
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);


                Glide.with(QuestionMusic.this).load(questionModel.getDet()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed image skips this question: both counters advance and the next
                        // number is taken from questionRand, which throws once counter passes its
                        // last index.
                        List.counter++;
                        List.counterQuestion++;
                        List.questionNu = List.questionRand.get(List.counter);

                        progress_question.setVisibility(View.VISIBLE);
                        getData(table, new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                // Play days are counted once per day: an empty date means the
                                // first play ever, and later only a numerically greater "today"
                                // counts. Both strings must parse as int or this throws
                                // NumberFormatException.
                                if (Main.dayPlayDate.equals("")) {
                                    Main.dayPlayDate = Main.today;
                                    Main.dayPlay = Main.dayPlay + 1;
                                } else {
                                    if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                                        Main.dayPlayDate = Main.today;
                                        Main.dayPlay = Main.dayPlay + 1;
                                    }
                                }
                                progress_question.setVisibility(View.INVISIBLE);
                                if(MainActivity.isTest)
                                Toast.makeText(QuestionMusic.this, "" + List.questionNu, Toast.LENGTH_LONG).show();
                                // Re-enters with the new question; repeated failures repeat the
                                // whole chain.
                                continuGame(table);
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, false, false);
                        // Returning false lets Glide continue its normal failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, @Nullable Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        tv_questionPictorial.setText(questionModel.getQuestion());
                        progress.post(new Runnable() {
                            @Override
                            public void run() {
                                objectAnimator1.start();
                                progressBack.setBackgroundResource(R.drawable.silver);
                            }
                        });
                        continueGame2();
                        // Returning false lets Glide put the drawable into iv_pictorial itself.
                        return false;
                    }
                }).into(iv_pictorial);


        } else if(matchType.equals("QPictorial")){
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);


            Glide.with(QuestionMusic.this).asBitmap().load(questionModel.getDet()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    bitmap = resource;
                    // Halving before blurring, with rounding: 1081x721 gives 541x361.
                    int width = Math.round(resource.getWidth() * 0.5f);
                    int height = Math.round(resource.getHeight() * 0.5f);

                    // show a half-size, blurred copy of the picture
                    Bitmap newBitmap = Bitmap.createScaledBitmap(resource, width, height, false);
                    Bitmap finalBitmap = Bitmap.createBitmap(newBitmap);
                    RenderScript rs= RenderScript.create (QuestionMusic.this);
                          final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create (rs, Element.U8_4 (rs));
                    Allocation tmpIn = Allocation.createFromBitmap(rs, newBitmap);
                        Allocation tmpOut = Allocation.createFromBitmap(rs, finalBitmap);
                        // ScriptIntrinsicBlur accepts radii in (0, 25]; 10 is inside that range.
                        theIntrinsic.setRadius(10.f);
                        theIntrinsic.setInput(tmpIn);
                        theIntrinsic.forEach(tmpOut);
                        tmpOut.copyTo(finalBitmap);
                    iv_pictorial.setImageBitmap(finalBitmap);
                    tv_questionPictorial.setText(questionModel.getQuestion());
                    progress.post(new Runnable() {
                        @Override
                        public void run() {
                            objectAnimator1.start();
                            progressBack.setBackgroundResource(R.drawable.silver);
                        }
                    });
                    continueGame2();

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if(MainActivity.isTest)
                    Toast.makeText(QuestionMusic.this, "error in glide", Toast.LENGTH_LONG).show();
                    List.counter++;
                    List.counterQuestion++;
                    List.questionNu = List.questionRand.get(List.counter);

                    progress_question.setVisibility(View.VISIBLE);
                    getData(table, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            if (Main.dayPlayDate.equals("")) {
                                Main.dayPlayDate = Main.today;
                                Main.dayPlay = Main.dayPlay + 1;
                            } else {
                                if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                                    Main.dayPlayDate = Main.today;
                                    Main.dayPlay = Main.dayPlay + 1;
                                }
                            }
                            progress_question.setVisibility(View.INVISIBLE);
                            if(MainActivity.isTest)
                            Toast.makeText(QuestionMusic.this, "" + List.questionNu, Toast.LENGTH_LONG).show();
                            continuGame(table);
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, false, false);
                }
            });
        } else {
            // Text types (Match, League, Tamrin, Chalesh and any other value) show the answers
            // immediately.
            lay_text.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.GONE);
            tv_questionPictorial.setVisibility(View.GONE);
            tv_question.setText(questionModel.getQuestion());
            continueGame2();
        }


    }

    /**
     * Shuffles and shows the answers, charges the entry and records the play on the first
     * question, then restarts the per-question timer.
     */
    private void continueGame2() {


        tv_answer1.setEnabled(true);
        tv_answer2.setEnabled(true);
        tv_answer3.setEnabled(true);
        tv_answer4.setEnabled(true);
        changeAnswerPlaces();

        tv_answer1.setText(questionModel.getAnswer1());
        tv_answer2.setText(questionModel.getAnswer2());
        tv_answer3.setText(questionModel.getAnswer3());
        tv_answer4.setText(questionModel.getAnswer4());


        if(matchType.equals("QPictorial")){
            tv_questionPictorial.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.VISIBLE);
        }else if (matchType.equals("Pictorial")) {
            tv_questionPictorial.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.VISIBLE);
        }else{
            tv_question.setVisibility(View.VISIBLE);
            tv_questionPictorial.setVisibility(View.GONE);
        }
        tv_answer1.setVisibility(View.VISIBLE);
        tv_answer2.setVisibility(View.VISIBLE);
        tv_answer3.setVisibility(View.VISIBLE);
        tv_answer4.setVisibility(View.VISIBLE);
        lay_extraTime.setVisibility(View.VISIBLE);
        lay_hozarHelp.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.ZoomIn)
                .duration(200)
                .playOn(tv_answer1);
        YoYo.with(Techniques.ZoomIn)
                .duration(200)
                .playOn(tv_answer2);
        YoYo.with(Techniques.ZoomIn)
                .duration(200)
                .playOn(tv_answer3);
        YoYo.with(Techniques.ZoomIn)
                .duration(200)
                .playOn(tv_answer4);
        HistoryUserPlayModel historyUserPlayModel = new HistoryUserPlayModel( );
        // Entry costs and play history are handled only on the first question of a round; later
        // questions only reset the answers and the timer.
        if(List.counterQuestion==1){

             if(matchType.equals("Tamrin")){
                 // Daily practice counter keyed by "Tamrin"+today; Hawk's default of 0 makes the
                 // first play store 1.
                 String tamrin = "Tamrin"+Main.today;
                 Hawk.put(tamrin,Hawk.get(tamrin,0)+1);
                 Client2Model client2Model=Main.clients2.get(0);
                 client2Model.setUserPoint(client2Model.getUserPoint()+1);
                 postData("updateClient2",client2Model, new MethodFinished() {
                     @Override
                     public void onMethodFinished() {
                         Main.clients2.set(0,client2Model);
                     }

                     @Override
                     public void onTryFinished() {

                     }
                 },false,true);
             }else{
                 Client2Model client2Model=Main.clients2.get(0);
                 if(matchType.equals("League")||matchType.equals("Pictorial")||matchType.equals("Chalesh")||matchType.equals("QPictorial")||matchType.equals("QMusical"))
                 {
                     client2Model.setUserPoint(client2Model.getUserPoint()+1);
                     // Golden tickets stored for today are spent first when goldenTicketD is today
                     // and some remain; otherwise the client's own count drops, with no floor at
                     // zero here.
                     if(Main.goldenTicketD.compareTo(Main.today)==0 && Main.goldenTicket>0){
                         Hawk.put("goldenTicket"+Main.today,Hawk.get("goldenTicket"+Main.today,0)-1);
                         Main.goldenTicket--;
                     }
                     else client2Model.setGoldenTicket(client2Model.getGoldenTicket()-1);
                 }
                 else  if(matchType.equals("Match")){
                     client2Model.setUserPoint(client2Model.getUserPoint()+1);
                     // Match uses the day's "ticket"+today balance first and charges the client's
                     // ticket only when that balance is zero.
                     if(Hawk.get("ticket"+Main.today,0)>0){
                         Hawk.put("ticket"+Main.today,Hawk.get("ticket"+Main.today,0)-1);
                     }
                     else
                     client2Model.setTicket(client2Model.getTicket()-1);
                 }
                 postData("updateClient2",client2Model, new MethodFinished() {
                     @Override
                     public void onMethodFinished() {
                         Main.clients2.set(0,client2Model);
                     }

                     @Override
                     public void onTryFinished() {

                     }
                 },false,true);
                 boolean flag = false;
                 // There is no break, so if several records share this league id, the last one
                 // wins.
                 for(int i = 0;i<Main.historyUserPlayModelArray.size();i++){
                     if(Main.historyUserPlayModelArray.get(i).getLeagueId().compareTo(matchModel.getLeagueId())==0){
                         historyUserPlayModel = Main.historyUserPlayModelArray.get(i);
                         flag = true;
                     }
                 }
                 if(!flag){
                     // A blank name is replaced before it is packed into the history record.
                     if(Main.clients2.get(0).getName().equals("")){
                         Main.clients2.get(0).setName("کاربر بی نام");
                     }
                     String avatars = String.valueOf(Main.clients2.get(0).getAvatar());
                     String email = String.valueOf(Main.clients2.get(0).getEmail());
                     // The player field is name, email, avatar, isGhostActive and Evile joined
                     // with commas, so a comma inside the name or email shifts every later field.
                     HistoryUserPlayModel transferData = new HistoryUserPlayModel(Main.today,matchModel.getLeagueId(),matchModel.getLeagueSubject(),Main.clients2.get(0).getToken(),matchModel.getPrize(),0,1,0,matchModel.getCurency(),Main.clients2.get(0).getName().concat(",").concat(Main.clients2.get(0).getEmail().concat(",").concat(String.valueOf(Main.clients2.get(0).getAvatar())).concat(",").concat(String.valueOf(Main.isGhostActive)).concat(",").concat(String.valueOf(Main.Evile)))
                             ,Main.clients2.get(0).getCard(),"","123");
                     postData("postHistoryUserPlay_",transferData, new MethodFinished() {
                                 @Override
                                 public void onMethodFinished() {

                                     // The timer and period are set from the record's right-answer
                                     // count.
                                     userCup = transferData.getRightAnswer();
                                     setTimeAndPeriod(userCup);
                                     // A new player always raises the match's player count; a
                                     // returning player raises it only when
                                     // getIsNumberOfPlayerReal() is 1.
                                     matchModel.setNuOfPlayers(matchModel.getNuOfPlayers() + 1);
                                     matchModel.setBannerUrl("1");
                                     postData("updateMatch0", matchModel, new MethodFinished() {
                                                 @Override
                                                 public void onMethodFinished() {
                                                     // The record is added locally only after both posts
                                                     // succeed; if the match update fails, the next first
                                                     // question finds no record and posts a new one.
                                                     Main.historyUserPlayModelArray.add(transferData);
                                                 }

                                                 @Override
                                                 public void onTryFinished() {

                                                 }
                                             },false,false
                                     );

                                 }

                                 @Override
                                 public void onTryFinished() {

                                 }
                             },false,false
                     );
                 }else{
                     // A returning player's record only gets its play count raised.
                     historyUserPlayModel.setNuOfPlay(historyUserPlayModel.getNuOfPlay()+1);
                     // An effectively final copy so the anonymous callback can read it.
                     HistoryUserPlayModel finalHistoryUserPlayModel = historyUserPlayModel;
                     postData("updateHistoryUserPlay_",historyUserPlayModel, new MethodFinished() {
                                 @Override
                                 public void onMethodFinished() {
                                     userCup = finalHistoryUserPlayModel.getRightAnswer();
                                     setTimeAndPeriod(userCup);
                                     if(Main.generalInfoModels.get(0).getIsNumberOfPlayerReal()==1){
                                         matchModel.setNuOfPlayers(matchModel.getNuOfPlayers() + 1);
                                         matchModel.setBannerUrl("1");
                                         postData("updateMatch0", matchModel, new MethodFinished() {
                                                     @Override
                                                     public void onMethodFinished() {

                                                     }

                                                     @Override
                                                     public void onTryFinished() {

                                                     }
                                                 },false,false
                                         );
                                     }

                                 }

                                 @Override
                                 public void onTryFinished() {

                                 }
                             },false,false
                     );
                 }
             }




        }

        tv_time.setText(String.valueOf(time_question));
        tv_answer1.setBackgroundResource(R.drawable.blue500);
        tv_answer2.setBackgroundResource(R.drawable.blue500);
        tv_answer3.setBackgroundResource(R.drawable.blue500);
        tv_answer4.setBackgroundResource(R.drawable.blue500);
        // Each question restarts from matchTime seconds, which is 10 unless changed.
        time_question = matchTime;

        // The first tick comes 1000 ms later, and only if the handler exists.
        if(handler_time!=null) {
            handler_time.postDelayed(runnable_time, 1000);
        }
        // Marks the question timer as running.
        questinTimerFalg = true;

    }

    /**
     * Seconds left on the current question.
     */
    int time_question = 10;


    /**
     * Sends a request through a Progress_Dialog. On success the retry counter is reset and the
     * callback runs; on error the retry is started on the UI thread.
     */
    private void postData(String reguest , Object object , MethodFinished methodFinished1 , boolean isOpen , boolean isClose){
        try {
            if (fm==null)fm = getSupportFragmentManager();

            // tryCounter is post-incremented, so this dialog gets the current value and the next
            // call gets one more; success resets it to 0.
            Progress_Dialog progress_frag = new Progress_Dialog(reguest, object, MainActivity.tryCounter++);
            progress_frag.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished1.onMethodFinished();

                }

                @Override
                public void onDataError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tryAgainMethod("post",reguest,new Object(),methodFinished1,isOpen,isClose);


                        }
                    });
                }
            });
            // The dialog is shown only when isOpen is true; every call in this class passes false.
            if (isOpen)
            progress_frag.show(fm,"Open");
        } catch (Exception e) {

        }
    }

    /**
     * onMethodFinished runs after a successful request; every caller here leaves onTryFinished
     * empty.
     */
    interface MethodFinished {
        void onMethodFinished();
        void onTryFinished();
    }


}
