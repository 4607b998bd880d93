package elsavia.brain.game.com.puzzlecraft.activity_match;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import elsavia.brain.game.com.puzzlecraft.model.ClientModel;
import elsavia.brain.game.com.puzzlecraft.model.UserCountModel;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.model_match.FcmModel;
import elsavia.brain.game.com.puzzlecraft.model_match.GeneralInfoModel;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.LeaderModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MessageModel;
import elsavia.brain.game.com.puzzlecraft.model_match.PackagePrizeModel;
import elsavia.brain.game.com.puzzlecraft.model_match.PublicAskModel;
import elsavia.brain.game.com.puzzlecraft.model_match.PurchaseModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;
import elsavia.brain.game.com.puzzlecraft.model_match.RecyptModel;
import elsavia.brain.game.com.puzzlecraft.model_match.RoulesModel;
import elsavia.brain.game.com.puzzlecraft.model_match.SentenceModel;
import elsavia.brain.game.com.puzzlecraft.model_match.SignupModel;
import elsavia.brain.game.com.puzzlecraft.model_match.TamrinQuestionModel;
import elsavia.brain.game.com.puzzlecraft.model_match.WinnerModel;
import elsavia.brain.game.com.puzzlecraft.model_match.WinnerModel2;

/**
 * The day's match list (as {@link List} shows it) and the shared state of the game: the server's
 * replies are stored in these statics, and request inputs are set here before a request is sent.
 */
public class Main extends List {

    ////////////////// player //////////////////

    /** The player's own account row; filled by getClient2ByToken, start and getNewToken. */
    public static ArrayList<Client2Model> clients2 = new ArrayList<>();
    /** The account returned by verifyCode. */
    public static Client2Model client2Verfy;
    /** The player's row in the older clients table (getClientByToken). */
    public static ArrayList<ClientModel> clients = new ArrayList<>();
    /** Reply of signUp / signUpEmail / signUpSmsFaraz. */
    public static SignupModel signUpModel;
    /** The auth token a sign-in gave, sent with the new account row. */
    public static String authTokenResult = "";
    /** "Sto.… dev.… Ver.… Sdk.… AppVer.…", sent with start and as a new account row's phone. */
    public static String userDevicePeroperty = "";
    /** True when getClient2ByToken finds that another login owns the account. */
    public static boolean exitMatch;

    ////////////////// server state //////////////////

    public static ArrayList<GeneralInfoModel> generalInfoModels = new ArrayList<>();
    public static ArrayList<SentenceModel> sentenceModels = new ArrayList<>();
    /** Package prizes; the entry at index 1 is the one the chance cards read. */
    public static ArrayList<PackagePrizeModel> packagePrizeModel = new ArrayList<>();
    public static ArrayList<PublicAskModel> publicAskArray = new ArrayList<>();
    public static ArrayList<RoulesModel> roulesModelArray = new ArrayList<>();
    public static boolean isSentenceActive;

    /** Server dates as "yyyyMMdd" (getDateTime / getGeneralInfo); the device's dates until then. */
    public static String today = dayFromToday(0), yesterday = dayFromToday(-1),
            tomorrow = dayFromToday(1);
    /** The day after tomorrow, empty until the server sends it. */
    public static String afterTomorrow = "";
    /** Server time (getDateTime); week and we are the day of the week 0..6. */
    public static int hour, minute, secound, day, month, year, week, we;
    /** Bazaar / Myket comment flags; 1 skips the comment prompt. */
    public static int comB, comM;

    ////////////////// matches //////////////////

    public static ArrayList<MatchModel> todayMatchArray = new ArrayList<>();
    public static ArrayList<MatchModel> leagueModelArray = new ArrayList<>();
    public static ArrayList<MatchModel> chaleshModelArray = new ArrayList<>();
    public static ArrayList<MatchModel> weekMatchArray = new ArrayList<>();
    public static ArrayList<MatchModel> puzzle1ModelArray = new ArrayList<>();
    public static ArrayList<MatchModel> pPictorialModelArray = new ArrayList<>();
    public static ArrayList<MatchModel> qPictorialModelArray = new ArrayList<>();
    public static ArrayList<MatchModel> qMusicalModelArray = new ArrayList<>();
    public static ArrayList<MatchModel> fPictorialModelArray = new ArrayList<>();
    public static ArrayList<MatchModel> qBezanModelArray = new ArrayList<>();
    /** Yesterday's matches (getMatchForYesterday). */
    public static ArrayList<MatchModel> leagueModelYesterdayArray = new ArrayList<>();
    /** The match the admin screens picked. */
    public static MatchModel matchClicked;
    /** Number of questions of the match being played, as it was when the match was opened. */
    public static int nuOfQuestionAtFirst;
    /** League asked for by the getHistoryUserPlayByLeagueId… requests. */
    public static String leagueId = "";

    /** The question fetched by a get…QuestionById request. */
    public static QuestionModel question;
    /** The practice question fetched by getTamrinQuestionById. */
    public static TamrinQuestionModel questionTamrin;

    public static ArrayList<HistoryUserPlayModel> historyUserPlayModelArray = new ArrayList<>();
    public static ArrayList<HistoryUserPlayModel> historyUserPlayModelByLeagueId = new ArrayList<>();
    public static ArrayList<HistoryUserPlayModel> historyUserPlayModelByLeagueIdAndToken =
            new ArrayList<>();
    public static ArrayList<WinnerModel> winnerModelArray = new ArrayList<>();
    public static ArrayList<WinnerModel2> winnerModel2Array = new ArrayList<>();
    public static ArrayList<LeaderModel> leaderModelArray = new ArrayList<>();

    ////////////////// messages and purchases //////////////////

    public static ArrayList<MessageModel> messageModelArray = new ArrayList<>();
    public static ArrayList<PurchaseModel> purchaseModelArray = new ArrayList<>();
    public static ArrayList<RecyptModel> recyptModelArray = new ArrayList<>();
    /** Purchase token sent with verifyDeveloperPayload. */
    public static String purchaseToken = "";
    /** Reply of verifyDeveloperPayload / verifyZarinPalPayment. */
    public static String verificationResult = "";
    /** Reference number of the last ZarinPal payment. */
    public static String ref = "";

    ////////////////// det4: the player's packed daily state //////////////////
    // Joined with spaces into Client2Model.det4 in this order (StaticUtils.makeDet4forClients2);
    // the date fields hold "yyyyMMdd" or a prefixed date like "vip" + today, "00000000" for none.

    public static String vip = "00000000";
    public static int vipCount;
    public static String packagePrize = "00000000";
    public static String vid = "00000000";
    public static int vidProduct, vidCount, vidLimiteCount, vidTime, Evile, dayPlay;
    public static String dayPlayDate = "00000000";
    public static int isGhostActive, vidWatchToday;
    public static String vidWatchDate = "00000000";
    public static int messageLimit, sath, lvl, subLevel;
    public static String goldenTicketD = "00000000";
    public static int goldenTicket;
    public static String ticketD = "00000000";
    public static int ticket;
    public static String chanceD = "00000000";
    public static int chance, switchToZp, pig;
    /** Progress in the levels game, worked out from sath, lvl and subLevel (not stored). */
    public static int diamond;

    // The same fields for the account an admin screen is editing.

    public static String vip_ = "00000000";
    public static int vipCount_;
    public static String packagePrize_ = "00000000";
    public static String vid_ = "00000000";
    public static int vidProduct_, vidCount_, vidLimiteCount_, vidTime_, Evile_, dayPlay_;
    public static String dayPlayDate_ = "00000000";
    public static int isGhostActive_, vidWatchToday_;
    public static String vidWatchDate_ = "00000000";
    public static int messageLimit_, sath_, lvl_, subLevel_;
    public static String goldenTicketD_ = "00000000";
    public static int goldenTicket_;
    public static String ticketD_ = "00000000";
    public static int ticket_;
    public static String chanceD_ = "00000000";
    public static int chance_, switchToZp_, pig_;
    public static int diamond_;

    ////////////////// admin screens //////////////////

    /** Request inputs of the admin screens. */
    public static String tokenIsTest = "", dateIsTest = "", matchDateIsTest = "", fcmDate = "",
            recyptDate = "", det1IsTest = "";
    /** Token the block screen works on. */
    public static String blockToken = "";
    public static ArrayList<Client2Model> allClients2 = new ArrayList<>();
    public static ArrayList<Client2Model> clients2isTest = new ArrayList<>();
    public static ArrayList<Client2Model> RoboClient2isTest = new ArrayList<>();
    public static ArrayList<ClientModel> clientIsTest = new ArrayList<>();
    public static ArrayList<MatchModel> matchModelArrayisTest = new ArrayList<>();
    public static ArrayList<FcmModel> fcmModles = new ArrayList<>();
    public static ArrayList<UserCountModel> userCountModels = new ArrayList<>();
    public static boolean isSmaleLeagueChecked;
    /** Row picked in the test-user list, -1 for none. */
    public static int userIsTestSelected = -1;
    /** Rows ticked in the test-user list. */
    public static ArrayList<Integer> userIsTestSelectedArray = new ArrayList<>();

    /** The device's date "yyyyMMdd" the given number of days from today. */
    private static String dayFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }

    /**
     * The device description that start sends: {@link #userDevicePeroperty}, which MainActivity
     * builds just before ("Sto.… dev.… Ver.… Sdk.… AppVer.…").
     */
    public static String getDeviceName() {
        return userDevicePeroperty;
    }
}
