/*
 * Declares an empty class that has no fields, methods or behavior of its own.
 */
package elsavia.brain.game.com.puzzlecraft.activity_match

class testKatlin {

}
