/*
 * Runs one server request per instance, from construction to the listener's callback. The
 * constructors store the method name and call send. send builds the URL through addInputs and add,
 * then hands the call to the shared OkHttp client. The answer comes back on OkHttp's thread, where
 * parse turns it into a job. deliver then runs that job, or records the error, on the main thread.
 * The finished flag links deliver with onStart, so the dialog closes whether the answer arrives
 * before or after it is shown.
 */
package elsavia.brain.game.com.puzzlecraft.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityRobots_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_match.Froshgah;
import elsavia.brain.game.com.puzzlecraft.activity_match.List;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.istest.UserIsTestModel;
import elsavia.brain.game.com.puzzlecraft.model.AppModel2;
import elsavia.brain.game.com.puzzlecraft.model.ClientModel;
import elsavia.brain.game.com.puzzlecraft.model.FcmResponceModel;
import elsavia.brain.game.com.puzzlecraft.model.UserCountModel;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.model_match.FcmModel;
import elsavia.brain.game.com.puzzlecraft.model_match.GeneralInfoModel;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.LeaderModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MessageModel;
import elsavia.brain.game.com.puzzlecraft.model_match.PurchaseModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;
import elsavia.brain.game.com.puzzlecraft.model_match.RecyptModel;
import elsavia.brain.game.com.puzzlecraft.model_match.SentenceModel;
import elsavia.brain.game.com.puzzlecraft.model_match.SignupModel;
import elsavia.brain.game.com.puzzlecraft.model_match.TamrinQuestionModel;
import elsavia.brain.game.com.puzzlecraft.model_match.WeekModel;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends one request to the game server and stores the answer in the statics the screens read
 * (Main, MainActivity, Froshgah.isRegister …). The request starts in the constructor, whether the
 * dialog is shown or not. The answer is parsed on OkHttp's thread; then, on the main thread, the
 * statics are set, exactly one of the listener's methods runs, and a shown dialog closes itself.
 * <p>
 * A read is GET MainActivity.baseUrlGET + method, a write POST MainActivity.baseUrlPOST + method
 * with the object as JSON. Both carry the request inputs the screens set beforehand (the player's
 * token, Main.leagueId, List.questionNu …) as query parameters. The server answers
 * {"status": …, "data": …}; any other HTTP code than 2xx is an error.
 */
public class Progress_Dialog extends DialogFragment {

    /** Told once per request, on the main thread, after the statics are set. */
    public interface dataReceiveListener {
        void onDataReceived();

        void onDataError();
    }

    /** Answers of fcm_task_send and fcm_task_send0. */
    public static FcmResponceModel fcmResponceModel, fcmResponceModel0;

    /**
     * One client serves every instance. A connect that takes longer than 10 seconds, or a read
     * longer than 30, ends in onFailure and is reported as an error.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Content type for POST bodies, which send builds with Gson.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson gson = new Gson();

    /**
     * Both the URL suffix and the key parse switches on, so it must match one of parse's cases
     * exactly to fill any static.
     */
    private String method;
    /**
     * Used only for the label in onCreateView; the retry counting itself is kept by the caller in
     * MainActivity.tryCounter.
     */
    private int tryCounter;
    /**
     * May still be null when deliver runs; the statics are set anyway and only the callback is
     * skipped.
     */
    private dataReceiveListener listener;
    // true once the answer was handled; a dialog shown after that closes in onStart
    private boolean finished;

    /** For the framework restoring a shown dialog: it has no request and closes at once. */
    public Progress_Dialog() {
        // The restored instance never sends anything, so marking it finished makes onStart close
        // it instead of leaving a spinner that nothing would dismiss.
        finished = true;
    }

    /**
     * Reads method. tryCounter is the number of the attempt (0 for the first); close says whether
     * the user may cancel the dialog.
     */
    public Progress_Dialog(String method, int tryCounter, boolean close) {
        this.method = method;
        this.tryCounter = tryCounter;
        // Only the read constructor lets the caller choose this; writes are always non-cancelable.
        setCancelable(close);
        // The request starts here, even before the caller has set a listener. deliver always posts
        // to the main looper, so a listener set right after construction, in the same main-thread
        // task, is in place before the callback runs.
        send(null, false);
    }

    /** Writes data with method. */
    public Progress_Dialog(String method, Object data, int tryCounter) {
        this.method = method;
        this.tryCounter = tryCounter;
        setCancelable(false);
        // data is serialised at this point. A later change to the object, such as the client
        // record GetName_Dialog edits, is not seen by this request.
        send(data, true);
    }

    public void setDataReceiveListener(dataReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_progress_dialog, container, false);
        // The first attempt keeps the layout's own text. From the second attempt on, the label
        // shows the attempt number plus one, so a tryCounter of 2 shows 3.
        if (tryCounter > 0) {
            TextView tv_progressDialog = view.findViewById(R.id.tv_progressDialog);
            tv_progressDialog.setText("لطفا صبر کنید (تلاش " + (tryCounter + 1) + ")");
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers an answer that was delivered before the dialog was shown. In that case deliver
        // saw isAdded() false and could not close it, so it closes here.
        if (finished) {
            dismissAllowingStateLoss();
        }
    }

    private void send(Object data, boolean post) {
        Request request;
        try {
            // The method name is appended to the base URL as is. A malformed result makes
            // HttpUrl.get throw, and that exception is caught below.
            HttpUrl.Builder url = HttpUrl.get((post ? MainActivity.baseUrlPOST : MainActivity.baseUrlGET) + method).newBuilder();
            addInputs(url);
            Request.Builder builder = new Request.Builder().url(url.build());
            if (post) {
                // For a POST the body is data as JSON. A null data would be sent as the literal
                // JSON null.
                builder.post(RequestBody.create(JSON, gson.toJson(data)));
            }
            request = builder.build();
        } catch (RuntimeException e) {
            // A failure while building the request is reported through the same main-thread path
            // as a network error, so the caller's retry logic sees no difference.
            deliver(null, e.toString());
            return;
        }
        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, which is why
        // neither touches views or statics directly.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliver(null, e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The try-with-resources closes the body on every path, including when parsing
                // throws.
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    // A non-2xx answer becomes an error text made of the HTTP code and the body,
                    // for example "500 " followed by the server's message.
                    if (!response.isSuccessful()) {
                        deliver(null, response.code() + " " + text);
                    } else {
                        // A missing status, an empty body, or data of the wrong shape makes parse
                        // throw. The catch below then turns that into onDataError instead of a
                        // partial update.
                        deliver(parse(gson.fromJson(text, JsonObject.class)), null);
                    }
                } catch (Exception e) {
                    deliver(null, e.toString());
                }
            }
        });
    }

    /** The request inputs the screens set before a request; every request carries all of them. */
    private static void addInputs(HttpUrl.Builder url) {
        // Stored values come from Hawk with an empty-string default, so these two parameters are
        // always present, possibly empty.
        add(url, "token", Hawk.get("USERCODE", ""));
        add(url, "authToken", Hawk.get("AuthToken", ""));
        add(url, "leagueId", Main.leagueId);
        // String.valueOf never returns null, so questionNu is present on every request.
        add(url, "questionNu", String.valueOf(List.questionNu));
        add(url, "tokenIsTest", Main.tokenIsTest);
        add(url, "dateIsTest", Main.dateIsTest);
        add(url, "matchDateIsTest", Main.matchDateIsTest);
        add(url, "det1IsTest", Main.det1IsTest);
        add(url, "fcmDate", Main.fcmDate);
        add(url, "recyptDate", Main.recyptDate);
        add(url, "yesterday", Main.yesterday);
        add(url, "thisToken", List.thisToken);
        add(url, "phoneRegister", Froshgah.phoneRegister);
        add(url, "deletedClientTokenId", String.valueOf(MainActivity.deletedClientTokenId));
    }

    private static void add(HttpUrl.Builder url, String name, String value) {
        // A null static leaves its parameter out of the URL entirely, while an empty string is
        // still sent as an empty value.
        if (value != null) {
            url.addQueryParameter(name, value);
        }
    }

    /**
     * Sets the statics, then tells the listener, on the main thread. apply is null for an error,
     * whose text goes to MainActivity.t.
     */
    private void deliver(Runnable apply, String error) {
        // Posting to the main looper keeps static updates and listener calls on the UI thread. It
        // also orders them after whatever main-thread task created this dialog.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Set before anything else, so a dialog shown after this point closes in onStart.
            finished = true;
            // Success is decided by apply alone. Methods that fall to parse's default case still
            // count as received.
            if (apply != null) {
                apply.run();
            } else {
                // Only the last error text is kept; each failed request overwrites the one before
                // it.
                MainActivity.t = error;
            }
            // The statics are already updated when onDataReceived runs, so the listener can read
            // them immediately.
            if (listener != null) {
                if (apply != null) {
                    listener.onDataReceived();
                } else {
                    listener.onDataError();
                }
            }
            // dismissAllowingStateLoss is only attempted on a dialog attached to a fragment
            // manager. One that is not shown yet is closed by onStart instead.
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Reads the answer into model objects (on OkHttp's thread) and returns the job that puts them
     * into the statics this request fills. Requests whose answer nobody reads fill nothing.
     */
    private Runnable parse(JsonObject answer) {
        // status is read for every method, even those that ignore it. An answer without it throws
        // and is reported as an error.
        String status = answer.get("status").getAsString();
        JsonElement data = answer.get("data");
        // Checked before the endsWith test because getTamrinQuestionById also ends with
        // QuestionById and would otherwise be parsed as a QuestionModel.
        if (method.equals("getTamrinQuestionById")) {
            TamrinQuestionModel question = gson.fromJson(data, TamrinQuestionModel.class);
            return () -> Main.questionTamrin = question;
        }
        if (method.endsWith("QuestionById")) {
            QuestionModel question = gson.fromJson(data, QuestionModel.class);
            return () -> Main.question = question;
        }
        switch (method) {
            case "start": {
                ArrayList<Client2Model> rows = list(data, Client2Model.class);
                // start is the only method that reads a field outside data: the top-level token.
                String token = answer.get("token").getAsString();
                return () -> {
                    set(Main.clients2, rows);
                    MainActivity.startStatus = status;
                    MainActivity.startToken = token;
                };
            }
            case "getClient2ByToken": {
                // status "exit": another sign-in owns the account now
                ArrayList<Client2Model> rows = list(data, Client2Model.class);
                return () -> {
                    set(Main.clients2, rows);
                    // Any status other than "exit" clears the flag, so a normal answer resets an
                    // earlier exit.
                    Main.exitMatch = status.equals("exit");
                    // extractDet4Params is only run when the server returned at least one client
                    // row.
                    if (rows.size() > 0) {
                        StaticUtils.extractDet4Params();
                    }
                };
            }
            case "getNewToken": {
                ArrayList<Client2Model> rows = list(data, Client2Model.class);
                return () -> set(Main.clients2, rows);
            }
            case "getClient2ByTokenIsTest": {
                ArrayList<Client2Model> rows = list(data, Client2Model.class);
                return () -> set(Main.clients2isTest, rows);
            }
            case "getAllClient2":
            case "getAllClient2ByDet1": {
                ArrayList<Client2Model> rows = list(data, Client2Model.class);
                return () -> set(Main.allClients2, rows);
            }
            case "getClientByToken": {
                ArrayList<ClientModel> rows = list(data, ClientModel.class);
                return () -> set(Main.clients, rows);
            }
            case "getClientByTokenIsTest": {
                ArrayList<ClientModel> rows = list(data, ClientModel.class);
                return () -> set(Main.clientIsTest, rows);
            }
            case "verifyCode": {
                Client2Model row = gson.fromJson(data, Client2Model.class);
                return () -> Main.client2Verfy = row;
            }
            case "signUp":
            case "signUpEmail":
            case "signUpSmsFaraz": {
                SignupModel signup = gson.fromJson(data, SignupModel.class);
                return () -> Main.signUpModel = signup;
            }
            case "getDateTime": {
                // Gson fills the DateTime helper by field name, so the JSON keys must match those
                // fields exactly.
                DateTime t = gson.fromJson(data, DateTime.class);
                return () -> {
                    Main.today = t.today;
                    Main.yesterday = t.yesterday;
                    Main.tomorrow = t.tomorrow;
                    Main.afterTomorrow = t.afterTomorrow;
                    Main.hour = t.hour;
                    Main.minute = t.minute;
                    Main.secound = t.secound;
                    Main.day = t.day;
                    Main.month = t.month;
                    Main.year = t.year;
                    Main.week = t.week;
                    Main.we = t.we;
                };
            }
            case "getGeneralInfo": {
                ArrayList<GeneralInfoModel> rows = list(data, GeneralInfoModel.class);
                return () -> set(Main.generalInfoModels, rows);
            }
            case "getVersion": {
                ArrayList<AppModel2> rows = list(data, AppModel2.class);
                return () -> set(MainActivity.appModel2Array, rows);
            }
            case "getGeo": {
                // For getGeo the data is a bare JSON boolean, not an object or a list.
                boolean isIr = data.getAsBoolean();
                return () -> MainActivity.isIr = isIr;
            }
            case "getWeeks": {
                ArrayList<WeekModel> rows = list(data, WeekModel.class);
                return () -> set(MainActivity.weekModels, rows);
            }
            case "getIsTest": {
                ArrayList<UserIsTestModel> rows = list(data, UserIsTestModel.class);
                return () -> set(MainActivity.isTestList, rows);
            }
            case "getSentence": {
                ArrayList<SentenceModel> rows = list(data, SentenceModel.class);
                return () -> set(Main.sentenceModels, rows);
            }
            case "getMatchByDate": {
                ArrayList<MatchModel> rows = list(data, MatchModel.class);
                return () -> setMatches(rows);
            }
            // getMatchByDateIsTest and getMatch both overwrite the same list, so whichever request
            // answers last decides its content.
            case "getMatchByDateIsTest":
            case "getMatch": {
                ArrayList<MatchModel> rows = list(data, MatchModel.class);
                return () -> set(Main.matchModelArrayisTest, rows);
            }
            case "getMatchForYesterday": {
                ArrayList<MatchModel> rows = list(data, MatchModel.class);
                return () -> set(Main.leagueModelYesterdayArray, rows);
            }
            case "getHistoryUserPlayByToken":
            case "getHistoryUserPlayByTokenIsTest": {
                ArrayList<HistoryUserPlayModel> rows = list(data, HistoryUserPlayModel.class);
                return () -> set(Main.historyUserPlayModelArray, rows);
            }
            case "getHistoryUserPlayByLeagueId":
            case "getHistoryUserPlayByLeagueIdnew":
            case "getHistoryUserPlayByLeagueIdIsTest": {
                ArrayList<HistoryUserPlayModel> rows = list(data, HistoryUserPlayModel.class);
                return () -> set(Main.historyUserPlayModelByLeagueId, rows);
            }
            case "getHistoryUserPlayByLeagueIdAndUserToken": {
                ArrayList<HistoryUserPlayModel> rows = list(data, HistoryUserPlayModel.class);
                return () -> set(Main.historyUserPlayModelByLeagueIdAndToken, rows);
            }
            case "getAllLeader": {
                ArrayList<LeaderModel> rows = list(data, LeaderModel.class);
                return () -> set(Main.leaderModelArray, rows);
            }
            case "getMessageByToken":
            case "getMessageByTokenIsTest":
            case "getMessageByDateIsTest": {
                ArrayList<MessageModel> rows = list(data, MessageModel.class);
                return () -> set(Main.messageModelArray, rows);
            }
            case "getPurchase":
            case "getPurchaseByTokenIsTest":
            case "getPurchaseByDateIsTest": {
                ArrayList<PurchaseModel> rows = list(data, PurchaseModel.class);
                return () -> set(Main.purchaseModelArray, rows);
            }
            case "getRecyptByToken":
            case "getRecyptByTokenIsTest":
            case "getRecyptByDate": {
                ArrayList<RecyptModel> rows = list(data, RecyptModel.class);
                return () -> set(Main.recyptModelArray, rows);
            }
            case "getFcmByDate": {
                ArrayList<FcmModel> rows = list(data, FcmModel.class);
                return () -> set(Main.fcmModles, rows);
            }
            case "getUserCountByDate": {
                ArrayList<UserCountModel> rows = list(data, UserCountModel.class);
                return () -> set(Main.userCountModels, rows);
            }
            case "isRegister":
            case "isRegisterM": {
                // data is a bare JSON string here, copied as is into Froshgah.isRegister.
                String isRegister = data.getAsString();
                return () -> Froshgah.isRegister = isRegister;
            }
            case "verifyDeveloperPayload":
            case "verifyZarinPalPayment": {
                String result = data.getAsString();
                return () -> Main.verificationResult = result;
            }
            case "setAutoFlag": {
                String flagState = data.getAsString();
                return () -> MainActivity.flagState = flagState;
            }
            case "fcm_task_send": {
                FcmResponceModel result = gson.fromJson(data, FcmResponceModel.class);
                return () -> fcmResponceModel = result;
            }
            case "fcm_task_send0": {
                FcmResponceModel result = gson.fromJson(data, FcmResponceModel.class);
                return () -> fcmResponceModel0 = result;
            }
            case "newIsTest":
                // newIsTest ignores data and only records whether status equals "ok".
                return () -> ActivityRobots_isTest.makeNewIsTestResult = status.equals("ok");
            // Writes such as GetName_Dialog's updateClient2 land here. They change no static, yet
            // still lead to onDataReceived.
            default:
                return () -> {
                };
        }
    }

    /** Puts each of the day's matches into the list of its type. */
    private static void setMatches(ArrayList<MatchModel> rows) {
        // All ten lists are cleared first, so a type absent from today's answer leaves its list
        // empty instead of keeping yesterday's rows.
        for (ArrayList<MatchModel> list : Arrays.asList(Main.todayMatchArray, Main.leagueModelArray,
                Main.chaleshModelArray, Main.puzzle1ModelArray, Main.pPictorialModelArray,
                Main.qPictorialModelArray, Main.qMusicalModelArray, Main.fPictorialModelArray,
                Main.qBezanModelArray, Main.weekMatchArray)) {
            list.clear();
        }
        for (MatchModel match : rows) {
            // A match whose type matches none of the cases is dropped without error.
            switch (match.getType()) {
                case "Match":
                    Main.todayMatchArray.add(match);
                    break;
                // the three kinds of league share a list; their leagueId starts with L, P or D
                case "League":
                case "Pictorial":
                case "DPictorial":
                    Main.leagueModelArray.add(match);
                    break;
                case "Chalesh":
                    Main.chaleshModelArray.add(match);
                    break;
                case "Puzzle1":
                    Main.puzzle1ModelArray.add(match);
                    break;
                case "PPictorial":
                    Main.pPictorialModelArray.add(match);
                    break;
                case "QPictorial":
                    Main.qPictorialModelArray.add(match);
                    break;
                case "QMusical":
                    Main.qMusicalModelArray.add(match);
                    break;
                case "FPictorial":
                    Main.fPictorialModelArray.add(match);
                    break;
                case "QBezan":
                    Main.qBezanModelArray.add(match);
                    break;
                case "Week1":
                    Main.weekMatchArray.add(match);
                    break;
            }
        }
    }

    private static <T> ArrayList<T> list(JsonElement data, Class<T> type) {
        // TypeToken.getParameterized supplies the element type that plain ArrayList.class would
        // lose. Gson therefore builds real T objects rather than maps.
        return gson.fromJson(data, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /** Replaces the content of a static list, so views holding the list see the new rows. */
    private static <T> void set(ArrayList<T> target, ArrayList<T> rows) {
        // The list object itself is kept and only its contents are swapped. Adapters and views
        // holding the reference see the new rows without being given a new list.
        target.clear();
        target.addAll(rows);
    }

    /** The answer of getDateTime: dates as "yyyyMMdd", week 0 = Sunday, we 0 = Saturday. */
    private static class DateTime {
        /**
         * These names mirror the server's JSON keys, including "secound", because Gson matches
         * fields by name.
         */
        String today, yesterday, tomorrow, afterTomorrow;
        int hour, minute, secound, day, month, year, week, we;
    }
}
