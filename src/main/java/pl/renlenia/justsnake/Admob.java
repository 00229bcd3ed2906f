package pl.renlenia.justsnake;

/**
 * The ad network, handed in by the platform's launcher.
 */
public interface Admob {

    // Shows the banner ad.
    void showAd();

    void hideAd();

    // Shows a full-screen ad.
    void showFullAd();
}
