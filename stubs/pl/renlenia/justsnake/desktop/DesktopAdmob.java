// Stand-in for the ad network, which is not rebuilt here: it only logs what it was asked to show.
package pl.renlenia.justsnake.desktop;

import com.badlogic.gdx.Gdx;

import pl.renlenia.justsnake.Admob;

public class DesktopAdmob implements Admob {

    @Override
    public void showAd() {
        Gdx.app.log("Admob", "banner shown");
    }

    @Override
    public void hideAd() {
        Gdx.app.log("Admob", "banner hidden");
    }

    @Override
    public void showFullAd() {
        Gdx.app.log("Admob", "full-screen ad shown");
    }
}
