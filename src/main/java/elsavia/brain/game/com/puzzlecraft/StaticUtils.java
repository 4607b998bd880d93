package elsavia.brain.game.com.puzzlecraft;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.HapticFeedbackConstants;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.model.PrizeItemModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

/**
 * Helpers shared by the screens: button feedback, hashing, the device name, the det4 record of
 * the client, subject names and logos, prize rows, and the level / season / book / card steps.
 */
public final class StaticUtils {

    /** Levels in one season and seasons in one book. */
    private static final int LEVELS_PER_SEASON = 15, SEASONS_PER_BOOK = 5;
    /** Levels per player card; card 9 is the last one. */
    private static final int LEVELS_PER_CARD = 50, LAST_CARD = 9;

    private static SoundPoolPlayer clickPlayer;

    private StaticUtils() {
    }

    // ------------------------------------------------------------------ button feedback

    /**
     * Short press animation, with the click sound and a haptic tick when Hawk "VIB" is on (the
     * default).
     */
    public static void btnClickAnimate(View view, Activity activity) {
        pressAnimation(view);
        if (Hawk.get("VIB", true)) {
            playClick(activity != null ? activity : view.getContext());
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    /**
     * Press animation and, when Hawk "VIB" is on, a haptic tick; no sound.
     */
    public static void btnClickAnimateNoSound(View view, Activity activity) {
        pressAnimation(view);
        if (Hawk.get("VIB", true)) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    /**
     * Press animation only.
     */
    public static void btnClickAnimateNoSoundNoVib(View view, Activity activity) {
        pressAnimation(view);
    }

    /** Shrinks the view a little and brings it back, 160 ms in all. */
    private static void pressAnimation(final View view) {
        view.animate().cancel();
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(80);
            }
        });
    }

    /** Plays the click through MainActivity's sound player, or through an own one before it exists. */
    private static void playClick(Context context) {
        SoundPoolPlayer player = MainActivity.s;
        if (player == null) {
            if (clickPlayer == null) {
                clickPlayer = new SoundPoolPlayer(context.getApplicationContext());
            }
            player = clickPlayer;
        }
        player.playShortResource(R.raw.clicknull);
    }

    // ------------------------------------------------------------------ hashing and device

    /**
     * SHA-256 of the UTF-8 bytes of text, as 64 lower-case hex digits.
     */
    public static String sha256(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Manufacturer and model, for example "Samsung SM-A505F"; the model alone when it already
     * starts with the manufacturer.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String s) {
        if (s.isEmpty()) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    // ------------------------------------------------------------------ det4

    /*
     * det4 is the client's record of small counters, its fields joined by single spaces in this
     * order (index: Main field):
     *  0 vip, 1 vipCount, 2 packagePrize, 3 vid, 4 vidProduct, 5 vidCount, 6 vidLimiteCount,
     *  7 vidTime, 8 Evile, 9 dayPlay, 10 dayPlayDate, 11 isGhostActive, 12 vidWatchToday,
     *  13 vidWatchDate, 14 messageLimit, 15 sath, 16 lvl, 17 subLevel, 18 goldenTicketD,
     *  19 goldenTicket, 20 ticketD, 21 ticket, 22 chanceD, 23 chance, 24 switchToZp, 25 pig.
     * The string fields are dates or date-like words and hold no spaces. Main.diamond is not
     * stored; it is the sath progress (sath-1)*300 + (lvl-1)*3 + subLevel.
     */

    private static final int DET4_FIELDS = 26;
    private static final String NO_DATE = "00000000";

    /**
     * The det4 record of the Main fields, for Client2Model.setDet4.
     */
    public static String makeDet4forClients2() {
        return joinDet4(Main.vip, Main.vipCount, Main.packagePrize, Main.vid, Main.vidProduct,
                Main.vidCount, Main.vidLimiteCount, Main.vidTime, Main.Evile, Main.dayPlay,
                Main.dayPlayDate, Main.isGhostActive, Main.vidWatchToday, Main.vidWatchDate,
                Main.messageLimit, Main.sath, Main.lvl, Main.subLevel, Main.goldenTicketD,
                Main.goldenTicket, Main.ticketD, Main.ticket, Main.chanceD, Main.chance,
                Main.switchToZp, Main.pig);
    }

    /**
     * The same record made from the test copies (the Main fields ending in "_").
     */
    public static String makeDet4forClients2IsTest() {
        return joinDet4(Main.vip_, Main.vipCount_, Main.packagePrize_, Main.vid_, Main.vidProduct_,
                Main.vidCount_, Main.vidLimiteCount_, Main.vidTime_, Main.Evile_, Main.dayPlay_,
                Main.dayPlayDate_, Main.isGhostActive_, Main.vidWatchToday_, Main.vidWatchDate_,
                Main.messageLimit_, Main.sath_, Main.lvl_, Main.subLevel_, Main.goldenTicketD_,
                Main.goldenTicket_, Main.ticketD_, Main.ticket_, Main.chanceD_, Main.chance_,
                Main.switchToZp_, Main.pig_);
    }

    private static String joinDet4(Object... fields) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.valueOf(fields[i]));
        }
        return sb.toString();
    }

    /**
     * Reads the det4 of the signed-in client (Main.clients2.get(0)) into the Main fields and sets
     * Main.diamond. A missing or unreadable field gets its default (dates: "00000000", no date).
     */
    public static void extractDet4Params() {
        Det4 d = new Det4(Main.clients2.get(0).getDet4());
        Main.vip = d.str(0);
        Main.vipCount = d.num(1, 0);
        Main.packagePrize = d.str(2);
        Main.vid = d.str(3);
        Main.vidProduct = d.num(4, 1);
        Main.vidCount = d.num(5, 1);
        Main.vidLimiteCount = d.num(6, 1);
        Main.vidTime = d.num(7, 0);
        Main.Evile = d.num(8, 0);
        Main.dayPlay = d.num(9, 0);
        Main.dayPlayDate = d.str(10);
        Main.isGhostActive = d.num(11, 0);
        Main.vidWatchToday = d.num(12, 0);
        Main.vidWatchDate = d.str(13);
        Main.messageLimit = d.num(14, 6);
        Main.sath = d.num(15, 1);
        Main.lvl = d.num(16, 1);
        Main.subLevel = d.num(17, 0);
        Main.goldenTicketD = d.str(18);
        Main.goldenTicket = d.num(19, 0);
        Main.ticketD = d.str(20);
        Main.ticket = d.num(21, 0);
        Main.chanceD = d.str(22);
        Main.chance = d.num(23, 0);
        Main.switchToZp = d.num(24, -1);
        Main.pig = d.num(25, 0);
        Main.diamond = ((Main.sath - 1) * 300) + ((Main.lvl - 1) * 3) + Main.subLevel;
    }

    /**
     * Reads det4 into the test copies (the Main fields ending in "_") and sets Main.diamond_.
     */
    public static void extractDet4ParamsIsTest(String det4) {
        Det4 d = new Det4(det4);
        Main.vip_ = d.str(0);
        Main.vipCount_ = d.num(1, 0);
        Main.packagePrize_ = d.str(2);
        Main.vid_ = d.str(3);
        Main.vidProduct_ = d.num(4, 1);
        Main.vidCount_ = d.num(5, 1);
        Main.vidLimiteCount_ = d.num(6, 1);
        Main.vidTime_ = d.num(7, 0);
        Main.Evile_ = d.num(8, 0);
        Main.dayPlay_ = d.num(9, 0);
        Main.dayPlayDate_ = d.str(10);
        Main.isGhostActive_ = d.num(11, 0);
        Main.vidWatchToday_ = d.num(12, 0);
        Main.vidWatchDate_ = d.str(13);
        Main.messageLimit_ = d.num(14, 6);
        Main.sath_ = d.num(15, 1);
        Main.lvl_ = d.num(16, 1);
        Main.subLevel_ = d.num(17, 0);
        Main.goldenTicketD_ = d.str(18);
        Main.goldenTicket_ = d.num(19, 0);
        Main.ticketD_ = d.str(20);
        Main.ticket_ = d.num(21, 0);
        Main.chanceD_ = d.str(22);
        Main.chance_ = d.num(23, 0);
        Main.switchToZp_ = d.num(24, -1);
        Main.pig_ = d.num(25, 0);
        Main.diamond_ = ((Main.sath_ - 1) * 300) + ((Main.lvl_ - 1) * 3) + Main.subLevel_;
    }

    /** The fields of one det4 record, read by position. */
    private static final class Det4 {
        private final String[] tokens;

        Det4(String det4) {
            // An empty record (a new client) has no fields, so every field takes its default.
            if (det4 == null || det4.trim().isEmpty()) {
                tokens = new String[0];
            } else {
                tokens = det4.split(" ", DET4_FIELDS);
            }
        }

        /** A date-like field; "00000000" (no date) when it is missing. */
        String str(int i) {
            return i < tokens.length ? tokens[i] : NO_DATE;
        }

        int num(int i, int def) {
            if (i >= tokens.length) {
                return def;
            }
            try {
                return Integer.parseInt(tokens[i].trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    // ------------------------------------------------------------------ subjects

    /**
     * The Persian name of a question subject (MatchModel.getLeagueSubject), "" for an unknown id.
     * 1–24 are the text subjects of the get…QuestionById tables, 25–28 the picture subjects,
     * 30 the music league, 31 the player's own choice of subjects, 32 the sath (levels) pictures,
     * 33 the discovery league, 34 the puzzle league and 35 the weekly league.
     */
    public static String getMatchNameById(int id) {
        switch (id) {
            case 1:
                return "اطلاعات عمومی";
            case 2:
                return "هوش";
            case 3:
                return "زبان انگلیسی";
            case 4:
                return "علمی";
            case 5:
                return "تاریخ";
            case 6:
                return "معارف";
            case 7:
                return "فوتبال";
            case 8:
                return "ورزشی";
            case 9:
                return "کشورها و شهرها";
            case 10:
                return "شعر";
            case 11:
                return "املا";
            case 12:
                return "حدس تصویر";
            case 13:
                return "سینما";
            case 14:
                return "مشاهیر";
            case 15:
                return "تصویر شطرنجی";
            case 16:
                return "دهه شصت";
            case 17:
                return "پرچم";
            case 18:
                return "رانندگی";
            case 19:
                return "لوگو";
            case 20:
                return "ماشین";
            case 21:
                return "ادبیات";
            case 22:
                return "نام فوتبالیست";
            case 23:
                return "اسم";
            case 24:
                return "همه موضوعات";
            case 25:
                return "فوتبال تصویری";
            case 26:
                return "سینما تصویری";
            case 27:
                return "گردشگری تصویری";
            case 28:
                return "انگلیسی تصویری";
            case 30:
                return "ادامه موزیک";
            case 31:
                return "موضوعات انتخابی";
            case 32:
                return "مراحل تصویری";
            case 33:
                return "اکتشاف";
            case 34:
                return "پازل";
            case 35:
                return "لیگ هفتگی";
            default:
                return "";
        }
    }

    /**
     * The logo of a subject: the guess logo for picture subjects, the music icon for the music
     * league, the mix picture for chosen subjects, the tile back for the board games and the book
     * for the rest.
     */
    public static int getMatchLogoById(int id) {
        switch (id) {
            case 12:
            case 15:
            case 17:
            case 19:
            case 25:
            case 26:
            case 27:
            case 28:
            case 32:
                return R.mipmap.guesslogo;
            case 30:
                return R.mipmap.muson;
            case 31:
                return R.mipmap.mix;
            case 33:
            case 34:
            case 35:
                return R.mipmap.picback;
            default:
                return R.mipmap.book;
        }
    }

    /**
     * The name of a sath's subject (SathInfoModel.getSubject), as for the matches.
     */
    public static String getSathSubject(int subject) {
        return getMatchNameById(subject);
    }

    // ------------------------------------------------------------------ prizes

    /**
     * One prize row per rank, from rank 1 on. The money comes from getRankPrize1..30; the gift
     * counts from det1, "gold daily jon gardone count": a rank gets one of a gift when it is at
     * or above that gift's last rank (a three-number det1, as the Chalesh leagues have, sets
     * only the first three). There are as many rows as the largest of getRankPrizeNu, those last
     * ranks and count. A null match gives no rows.
     */
    public static ArrayList<PrizeItemModel> getPrizeItemModels(MatchModel matchModel) {
        ArrayList<PrizeItemModel> items = new ArrayList<>();
        if (matchModel == null) {
            return items;
        }
        int[] rankPrize = {
                matchModel.getRankPrize1(), matchModel.getRankPrize2(), matchModel.getRankPrize3(),
                matchModel.getRankPrize4(), matchModel.getRankPrize5(), matchModel.getRankPrize6(),
                matchModel.getRankPrize7(), matchModel.getRankPrize8(), matchModel.getRankPrize9(),
                matchModel.getRankPrize10(), matchModel.getRankPrize11(), matchModel.getRankPrize12(),
                matchModel.getRankPrize13(), matchModel.getRankPrize14(), matchModel.getRankPrize15(),
                matchModel.getRankPrize16(), matchModel.getRankPrize17(), matchModel.getRankPrize18(),
                matchModel.getRankPrize19(), matchModel.getRankPrize20(), matchModel.getRankPrize21(),
                matchModel.getRankPrize22(), matchModel.getRankPrize23(), matchModel.getRankPrize24(),
                matchModel.getRankPrize25(), matchModel.getRankPrize26(), matchModel.getRankPrize27(),
                matchModel.getRankPrize28(), matchModel.getRankPrize29(), matchModel.getRankPrize30()
        };

        // last rank of each gift: gold (star), daily ticket, jon (chance), gardone (roulette); then the count
        int[] limits = new int[5];
        String det1 = matchModel.getDet1() == null ? "" : matchModel.getDet1().trim();
        if (!det1.isEmpty()) {
            String[] parts = det1.split(" +");
            for (int i = 0; i < parts.length && i < limits.length; i++) {
                try {
                    limits[i] = Integer.parseInt(parts[i]);
                } catch (NumberFormatException ignored) {
                }
            }
        }

        int rows = matchModel.getRankPrizeNu();
        for (int limit : limits) {
            rows = Math.max(rows, limit);
        }

        for (int rank = 1; rank <= rows; rank++) {
            int prize = rank <= rankPrize.length ? rankPrize[rank - 1] : 0;
            items.add(new PrizeItemModel(prize,
                    rank <= limits[0] ? 1 : 0,
                    rank <= limits[1] ? 1 : 0,
                    rank <= limits[2] ? 1 : 0,
                    rank <= limits[3] ? 1 : 0));
        }
        return items;
    }

    // ------------------------------------------------------------------ levels

    /**
     * The season of a level: 15 levels a season, level 1 in season 1. 0 for a level below 1.
     */
    public static int getSeasonByLvl(int lvl) {
        if (lvl < 1) {
            return 0;
        }
        return (lvl - 1) / LEVELS_PER_SEASON + 1;
    }

    /**
     * The book of a season: 5 seasons a book, season 1 in book 1. Book 0 ("تازه کار") for a
     * season below 1.
     */
    public static int getBookBySeason(int season) {
        if (season < 1) {
            return 0;
        }
        return (season - 1) / SEASONS_PER_BOOK + 1;
    }

    /**
     * The player card of a level: a new card every 50 levels, from card 0 ("کاربر") up to card 9.
     */
    public static int getCardByLevel(int lvl) {
        if (lvl < 0) {
            return 0;
        }
        return Math.min(lvl / LEVELS_PER_CARD, LAST_CARD);
    }

    // ------------------------------------------------------------------ names

    /**
     * "OK" when the user name may be used, otherwise the message to show. A name has 3 to 20
     * characters: letters (Persian or Latin), digits, spaces, the Persian half-space, '_' or '.',
     * and not digits only.
     * Commas are refused because the name is stored comma-joined with other profile fields.
     */
    public static String isOKName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "لطفا نام کاربری را وارد کنید";
        }
        String n = name.trim();
        if (n.length() < 3) {
            return "نام کاربری باید حداقل 3 حرف باشد";
        }
        if (n.length() > 20) {
            return "نام کاربری حداکثر می تواند 20 حرف باشد";
        }
        boolean hasLetter = false;
        for (int i = 0; i < n.length(); i++) {
            char c = n.charAt(i);
            if (Character.isLetter(c)) {
                hasLetter = true;
            } else if (!Character.isDigit(c) && c != ' ' && c != '_' && c != '.' && c != '\u200c') {
                return "در نام کاربری فقط از حروف، اعداد و فاصله استفاده کنید";
            }
        }
        if (!hasLetter) {
            return "نام کاربری نمی تواند فقط عدد باشد";
        }
        return "OK";
    }
}
