package pl.renlenia.justsnake;

/**
 * The store's rating service, handed in by the platform's launcher.
 */
public interface Analytics {

    // Asks the player to rate the game.
    void showDialog();
}
