/*
 * Builds the main menu, a full-screen background, a privacy label, four buttons that slide in from
 * the left edge to the horizontal centre, and a sound toggle in the bottom-right corner. resize
 * rebuilds this layout for the new size, shows the banner ad and may open the rating dialog. The
 * start and top-score buttons switch to BeforePlayScreen or TopScoreScreen and then dispose this
 * screen, while the exit button and the Android back key close the app. The sound toggle reads its
 * state from GamePreferences when built and flips the stored value on each click.
 */
package pl.renlenia.justsnake.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.renlenia.justsnake.Anim.BasicAnim;
import pl.renlenia.justsnake.JustSnakeGame;
import pl.renlenia.justsnake.Tools.GamePreferences;

public class MainScreen extends AbstractScreen {

    /**
     * This is read once, when the screen is created. The reset in resize clears it too, so a
     * later resize of the same instance does not ask again.
     */
    private int launchGameNumber = GamePreferences.getLaunchNumber();

    public MainScreen(JustSnakeGame justSnakeGame){
        super(justSnakeGame);
    }

    //Override inherited methods

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // buildUi runs on every resize, so the menu is laid out again for the new width and
        // height.
        buildUi(width, height);
        game.getAdmob().showAd();

        // Example: not rated and a stored launch count of 2 opens the dialog and writes 0 back, so
        // the stored count starts over from zero.
        if(!GamePreferences.wasRated() && launchGameNumber > 1) {
            game.getAnalytics().showDialog();
            GamePreferences.setLaunchNumber(0);
            launchGameNumber = 0;
        }
    }

    @Override
    public void buildUi(int width, int height) {
        super.buildUi(width, height);

        Image imgBackground = new Image(skin, "ekranglowny");
        imgBackground.setPosition(0, 0);
        imgBackground.setSize(width, height);
        stage.addActor(imgBackground);

        Label lblPolicy = new Label("Privacy \n policy", skin.get("policy", LabelStyle.class));
        lblPolicy.setTouchable(Touchable.enabled);
        // Centred with the glyph layout width, and placed at a fourteenth of the height, e.g. y =
        // 100 for a height of 1400.
        lblPolicy.setPosition(width / 2 - lblPolicy.getGlyphLayout().width / 2, height / 14f);

        final ClickListener clicked = new ClickListener() {
        };

        lblPolicy.addListener(clicked);
        stage.addActor(lblPolicy);

        TextButton start = new TextButton("", skin.get("start", TextButtonStyle.class));
        start.setSize(start.getWidth()*actorScale, start.getHeight()*actorScale);
        // Every button starts just off the left edge, at x equal to minus its own width, so the
        // 0.75 second slide brings it in from outside the screen.
        final float startX = -start.getWidth();
        // startY is the vertical unit for all four buttons, which sit at 3, 2.45, 1.9 and 1.35
        // times it; for a height of 1020 that gives 600, 490, 380 and 270.
        final float startY = height / 5.1f;
        final float duration = 0.75f;
        start.setPosition(startX, 3 * startY);
        stage.addActor(start);

        ClickListener clickLStart = new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The next screen is set before this one is disposed, so the game never has to
                // render a disposed screen.
                game.setScreen(new BeforePlayScreen(game));
                dispose();
            }
        };
        start.addListener(clickLStart);
        // width / 2 is integer division, so for width 1081 and a 400-wide button endPos is 540 -
        // 200 = 340.
        float endPos = (width / 2) - start.getWidth() / 2;
        BasicAnim.moveTo(start, endPos, start.getY(), duration, 0, null);

        TextButton rate = new TextButton("", skin.get("rateit", TextButtonStyle.class));
        rate.setSize(rate.getWidth() * actorScale, rate.getHeight() * actorScale);
        rate.setPosition(-start.getWidth(), 2.45f * startY);

        ClickListener rateInStore = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=op.classic.snake.android");
                // The flag is written as soon as the store page opens, and it makes the rating
                // check in resize false from then on.
                GamePreferences.setRatedOnTrue(true);
            }
        };

        rate.addListener(rateInStore);
        stage.addActor(rate);
        float endPos2 = (width / 2) - rate.getWidth() / 2;
        BasicAnim.moveTo(rate, endPos2, rate.getY(), duration, 0, null);

        TextButton topscore = new TextButton("", skin.get("top", TextButtonStyle.class));
        topscore.setSize(topscore.getWidth()*actorScale, topscore.getHeight()*actorScale);
        topscore.setPosition(-topscore.getWidth(), 1.9f * startY);
        stage.addActor(topscore);

        ClickListener clickLTopScore = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setScreen(new TopScoreScreen(game));
                dispose();
            }
        };

        topscore.addListener(clickLTopScore);
        // The sound button's position uses the inherited width field, not the width parameter of
        // buildUi.
        setUpSoundButton();

        float endPos3 = (width / 2) - topscore.getWidth() / 2;
        BasicAnim.moveTo(topscore, endPos3, topscore.getY(), duration, 0, null);

        TextButton exit = new TextButton("", skin.get("exit", TextButtonStyle.class));
        exit.setSize(exit.getWidth()*actorScale, exit.getHeight()*actorScale);
        exit.setPosition(-exit.getWidth(), 1.35f * startY);
        stage.addActor(exit);

        float endPos4 = (width / 2) - exit.getWidth() / 2;
        BasicAnim.moveTo(exit, endPos4, exit.getY(), duration, 0, null);

        ClickListener clickLExit = new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Overriding touchUp fires on any release of a touch that began on the button,
                // without the inside-the-button test that clicked would add.
                Gdx.app.exit();
            }
        };
        exit.addListener(clickLExit);
    }

    private void setUpSoundButton(){

        // The stored state picks the starting style, so the icon matches whatever the last session
        // saved.
        final boolean soundState = GamePreferences.getSoundState();
        final TextButton soundButton = new TextButton("", skin.get("soundactive", TextButtonStyle.class));

        if(soundState){
            soundButton.setStyle(skin.get("soundactive", TextButtonStyle.class));
        }
        else{
            soundButton.setStyle(skin.get("soundinactive", TextButtonStyle.class));
        }

        soundButton.setSize(soundButton.getWidth() * actorScale, soundButton.getHeight() * actorScale);
        // The right edge keeps half a button width of margin, and the bottom margin is half the
        // button's height.
        soundButton.setPosition(width - soundButton.getWidth() * 1.5f, soundButton.getHeight() / 2);
        stage.addActor(soundButton);

        ClickListener clickLSoundListener = new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The stored value is read again on each click instead of the captured soundState,
                // so repeated clicks alternate true, false, true.
                boolean soundState = !GamePreferences.getSoundState();

                if(soundState)
                    soundButton.setStyle(skin.get("soundactive", TextButtonStyle.class));
                else
                    soundButton.setStyle(skin.get("soundinactive", TextButtonStyle.class));

                GamePreferences.setSoundState(soundState);
            }
        };

        soundButton.addListener(clickLSoundListener);

    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // The stage is drawn after super.render, so the menu is drawn on top of whatever the base
        // render produces.
        stage.draw();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back on this screen closes the app; every other key returns false so it is left
        // unhandled.
        if(keycode == Input.Keys.BACK) {
            Gdx.app.exit();
            return super.keyDown(keycode);
        }
        return false;
    }

    @Override
    public String getScreenName() {
        return "MainScreen";
    }
}
