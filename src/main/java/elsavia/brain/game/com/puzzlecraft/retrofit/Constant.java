package elsavia.brain.game.com.puzzlecraft.retrofit;

/**
 * Package-private, so only code in the retrofit package can read this key.
 */
class Constant {

    // preference key for the saved user token
    public static final String PRE_USER_TOKEN = "pre_user_token";
}
