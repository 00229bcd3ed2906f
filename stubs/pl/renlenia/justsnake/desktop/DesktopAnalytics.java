// Stand-in for the store's rating dialog, which is not rebuilt here: it only logs the request.
package pl.renlenia.justsnake.desktop;

import com.badlogic.gdx.Gdx;

import pl.renlenia.justsnake.Analytics;

public class DesktopAnalytics implements Analytics {

    @Override
    public void showDialog() {
        Gdx.app.log("Analytics", "rating dialog shown");
    }
}
