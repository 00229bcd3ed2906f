/*
 * Keeps scores, settings and counters in one named libGDX Preferences store held in a static
 * field. init must run first, because every other method except getLaunchNumber uses that field
 * without a null check. Each setter flushes at once, so a value is written to storage as soon as
 * it is set. Each getter supplies a default for a key that was never written.
 */
package pl.renlenia.justsnake.Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {
    private static final String PREF_NAME = "snake_pref";
    private static final String PREF_LABYRINTH = "pl.renlenia.justsnake.Tools.PREF_LABYRINTH";
    private static final String PREF_SNAKE_SPEED = "pl.renlenia.justsnake.Tools.PREF_SNAKE_SPEED";
    private static final String PREF_SOUND = "pl.renlenia.justsnake.Tools.PREF_SOUND";
    private static final String PREF_AD = "p_ad";

    private static final String PREF_GAME_LAUNCH_COUNT = "pl.renlenia.justsnake.Tools.PREF_GAME_LAUNCH_COUNT";
    private static final String PREF_WAS_RATED = "pl.renlenia.justsnake.Tools.PREF_WAS_RATED ";

    private static Preferences preferences;

    public static void init() {
        preferences = Gdx.app.getPreferences(PREF_NAME);
    }

    public static void setCurrentScore(int score) {
        preferences.putInteger("CURRENT", score);
        preferences.flush();
    }
    public static void setSoundState(boolean value){
        preferences.putBoolean(PREF_SOUND,value);
        preferences.flush();
    }
    public static boolean getSoundState(){
        // Sound counts as on when nothing has been stored yet.
        return preferences.getBoolean(PREF_SOUND,true);
    }
    public static int getCurrentScore() {
        return preferences.getInteger("CURRENT", 0);
    }

    /**
     * The key is the top-table slot as text, so slot 3 is stored under "3". It is kept apart from
     * the "CURRENT" key.
     */
    public static void setScore(int slot, int score) {
        preferences.putInteger(Integer.toString(slot), score);
        preferences.flush();
    }


    public static void setLabyrinth(int value) {
        preferences.putInteger(PREF_LABYRINTH, value);
        preferences.flush();
    }

    public static int getLabyrinth(){
        // Defaults to 1 when unset, and the speed below does the same, so neither reads as 0 on
        // first launch.
        return preferences.getInteger(PREF_LABYRINTH,1);
    }

    public static void setLevelSpeed(int value) {
        preferences.putInteger(PREF_SNAKE_SPEED, value);
        preferences.flush();
    }

    public static int getLevelSpeed(){
        return preferences.getInteger(PREF_SNAKE_SPEED,1);
    }





    public static int getScore(int slot) {
        // A slot that was never written reads as 0.
        return preferences.getInteger(Integer.toString(slot), 0);
    }

    public static void setLaunchNumber(int number){
        preferences.putInteger(PREF_GAME_LAUNCH_COUNT, number);
        preferences.flush();
    }

    public static int getLaunchNumber() {
        // The null check lets the launch count be read before init and gives 0. The one-argument
        // getInteger also returns 0 when the key is missing.
        if(preferences != null)
            return preferences.getInteger(PREF_GAME_LAUNCH_COUNT);
        else return 0;
    }

    public static boolean wasRated(){
        return preferences.getBoolean(PREF_WAS_RATED, false);
    }

    public static void setRatedOnTrue(boolean isRated){
        // The flag is stored as whatever value is passed, so passing false clears it again.
        preferences.putBoolean(PREF_WAS_RATED, isRated);
        preferences.flush();
    }

    public static void setAdCount(int adcount){
        preferences.putInteger(PREF_AD,adcount);
        preferences.flush();
    }

    public static int getAdCount() {
        // The ad count starts at 0 until a value is stored.
        return preferences.getInteger(PREF_AD, 0);
    }

}
