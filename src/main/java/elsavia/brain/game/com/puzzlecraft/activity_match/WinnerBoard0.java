package elsavia.brain.game.com.puzzlecraft.activity_match;

/**
 * Stop flags for the winner board's robot players. The admin screens raise them all before they
 * change a league or week; stop covers the board and stop1 to stop16 one robot each.
 */
public class WinnerBoard0 {

    public static boolean stop;
    public static boolean stop1;
    public static boolean stop2;
    public static boolean stop3;
    public static boolean stop4;
    public static boolean stop5;
    public static boolean stop6;
    public static boolean stop7;
    public static boolean stop8;
    public static boolean stop9;
    public static boolean stop10;
    public static boolean stop11;
    public static boolean stop12;
    public static boolean stop13;
    public static boolean stop14;
    public static boolean stop15;
    public static boolean stop16;
}
