/*
 * Sets up the game at start-up: create loads the preferences, adds one to the launch count and
 * starts loading the atlases. Each frame, render checks the loading before the active screen
 * draws. The ad and rating services are only held here and handed to the screens that ask for
 * them.
 */
package pl.renlenia.justsnake;

import com.badlogic.gdx.Game;

import pl.renlenia.justsnake.Screens.MainScreen;
import pl.renlenia.justsnake.Tools.Assets;
import pl.renlenia.justsnake.Tools.GamePreferences;

public class JustSnakeGame extends Game {

    private final Admob admob;
    private final Analytics analytics;
    private final Assets assets = new Assets();
    private boolean assetsLoaded;

    public JustSnakeGame(Admob admob, Analytics analytics) {
        this.admob = admob;
        this.analytics = analytics;
    }

    @Override
    public void create() {
        GamePreferences.init();
        GamePreferences.setLaunchNumber(GamePreferences.getLaunchNumber() + 1);
        Assets.initAssets();
    }

    /**
     * Keeps loading the two atlases; once both are done, the main menu opens.
     */
    @Override
    public void render() {
        if(!assetsLoaded && Assets.getAssetsState() && Assets.getSecondAssetsState()) {
            // Setting the flag first means the atlases are finished and the menu is built on one
            // frame only; every later frame goes straight to super.render().
            assetsLoaded = true;
            Assets.initAssetsAtlas();
            setScreen(new MainScreen(this));
        }
        super.render();
    }

    @Override
    public void dispose() {
        super.dispose();
        assets.dispose();
    }

    public Admob getAdmob() {
        return admob;
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
