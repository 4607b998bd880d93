package elsavia.brain.game.com.puzzlecraft;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens (MainActivity, LevelsActivity, the shop, roulette, piggy bank
 * and board screens).
 */
public class ActivityEnhanced extends AppCompatActivity {
}
