package elsavia.brain.game.com.puzzlecraft.activity_is_test;

/**
 * Asks Myket (مایکت) to register the player's phone (Froshgah.phoneRegister) with its account, as
 * ComActivityBazaar does with Bazaar. Froshgah opens it, with extra "gm"=2, when the game's server
 * says the phone is not registered there.
 */
public class ComActivityMyket extends ComActivityBazaar {

    @Override
    protected String storeName() {
        return "مایکت";
    }
}
