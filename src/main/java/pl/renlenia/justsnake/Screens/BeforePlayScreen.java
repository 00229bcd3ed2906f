/*
 * Pre-game setup screen where the player picks a snake speed level from 1 to 9 and a labyrinth
 * from 1 to 6 before starting a round. The constructor reads both values from GamePreferences and
 * loads the six preview regions. buildUi runs on every resize and lays out arrow buttons whose
 * click listeners only change the two int fields. update then copies those fields into the labels
 * each frame. The labyrinth is written back to preferences on every arrow click, but the speed is
 * written only when Play is pressed, so leaving with the back key keeps the old speed.
 */
package pl.renlenia.justsnake.Screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.renlenia.justsnake.Anim.BasicAnim;
import pl.renlenia.justsnake.JustSnakeGame;
import pl.renlenia.justsnake.Tools.Assets;
import pl.renlenia.justsnake.Tools.GamePreferences;

public class BeforePlayScreen extends AbstractScreen {

    private Label lvlLabel;
    private Label labNumber;
    /**
     * Speed level shown and edited here; the arrow buttons keep it within 1..9, but the value
     * loaded from preferences is not clamped.
     */
    private int lvlSpeed;
    /**
     * Selected labyrinth, kept within 1..6 by the labyrinth arrow buttons.
     */
    private int labyrinthNumber;

    /**
     * Preview images for the labyrinths, taken from texture keys scr1 to scr6 and drawn in render.
     */
    private TextureRegion textureLabOne;
    private TextureRegion textureLabTwo;
    private TextureRegion textureLabThree;
    private TextureRegion textureLabFour;
    private TextureRegion textureLabFive;
    private TextureRegion textureLabSix;


    public BeforePlayScreen(JustSnakeGame game) {
        super(game);
        // An ad is requested every time this screen is created.
        game.getAdmob().showAd();
        lvlSpeed = GamePreferences.getLevelSpeed();
        labyrinthNumber = GamePreferences.getLabyrinth();
        // A stored 0, which LabyrinthChoosingScreen can save to mean no labyrinth, is shown and
        // used here as labyrinth 1; the preference itself is only rewritten once a labyrinth arrow
        // is clicked.
        if (labyrinthNumber == 0) labyrinthNumber = 1;
        textureLabOne = new TextureRegion(Assets.getTexture2("scr1"));
        textureLabTwo = new TextureRegion(Assets.getTexture2("scr2"));
        textureLabThree = new TextureRegion(Assets.getTexture2("scr3"));
        textureLabFour = new TextureRegion(Assets.getTexture2("scr4"));
        textureLabFive = new TextureRegion(Assets.getTexture2("scr5"));

        textureLabSix = new TextureRegion(Assets.getTexture2("scr6"));
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // The layout depends on the screen size, so the whole UI is built from resize rather than
        // from the constructor.
        buildUi(width, height);
    }

    @Override
    public void buildUi(int width, int height) {
        super.buildUi(width, height);

        Image background = new Image(skin, "ekranprzedgra");
        background.setPosition(0, 0);
        background.setSize(width, height);
        stage.addActor(background);


        TextButton lvlDown = new TextButton("", skin.get("leweldown", TextButton.TextButtonStyle.class));
        // Size comes from the skin style scaled by actorScale, and position from screen fractions;
        // on a 1080-wide screen x is 98 for the down arrow and about 755 for the up arrow.
        lvlDown.setSize(lvlDown.getWidth() * actorScale, lvlDown.getHeight() * actorScale);
        lvlDown.setPosition(width / 11, height / 1.4f);
        stage.addActor(lvlDown);

        lvlDown.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Lowers the speed but never below 1; the label picks up the change in update.
                if(lvlSpeed > 1) lvlSpeed--;
                else lvlSpeed = 1;
            }
        });

        TextButton lvlUp = new TextButton("", skin.get("lewelup", TextButton.TextButtonStyle.class));
        lvlUp.setSize(lvlUp.getWidth() * actorScale, lvlUp.getHeight() * actorScale);
        lvlUp.setPosition(width / 1.43f, height / 1.4f);
        stage.addActor(lvlUp);

        lvlUp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Raises the speed with a ceiling of 9.
                if(lvlSpeed < 9) lvlSpeed++;
                else lvlSpeed = 9;
            }
        });


        TextButton play = new TextButton("", skin);
        play.setSize(play.getWidth() * actorScale, play.getHeight() * actorScale);
        // The button starts fully off the left edge (x = -buttonWidth), half its height above the
        // bottom; BasicAnim.moveTo is given the centred x and the same y, so it ends in the
        // middle.
        play.setPosition(-play.getWidth(), play.getHeight() / 2);
        stage.addActor(play);

        BasicAnim.moveTo(play, width / 2 - play.getWidth() / 2, play.getY(), 0.75f, 0f, Interpolation.fade);

        play.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The speed is persisted only here, before PlayingScreen is created; this screen
                // is then disposed.
                GamePreferences.setLevelSpeed(lvlSpeed);
                game.setScreen(new PlayingScreen(game));
                dispose();
            }
        });


        // The placeholder "4" makes getWidth reflect a single digit when centring, and the real
        // speed is always one digit (1..9), so the centring still holds after setText.
        lvlLabel = new Label("4", skin.get("before", Label.LabelStyle.class));
        lvlLabel.setPosition(width / 2 - lvlLabel.getWidth() / 2, height / 1.35f);
        lvlLabel.setText(String.valueOf(lvlSpeed));
        stage.addActor(lvlLabel);


        //LABIRYNTH SELECTOR


        TextButton labDown = new TextButton("", skin.get("leweldown", TextButton.TextButtonStyle.class));
        labDown.setSize(labDown.getWidth() * actorScale, labDown.getHeight() * actorScale);
        // Labyrinth arrows sit near the bottom at 1.5 times the scaled arrow height; labUp reuses
        // labDown's height so both share one row.
        labDown.setPosition(width / 11, labDown.getHeight() * 1.5f );
        stage.addActor(labDown);

        labDown.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(labyrinthNumber > 1) labyrinthNumber--;
                else labyrinthNumber = 1;
                // Unlike the speed, the labyrinth choice is saved on every click.
                GamePreferences.setLabyrinth(labyrinthNumber);
            }
        });

        TextButton labUp = new TextButton("", skin.get("lewelup", TextButton.TextButtonStyle.class));
        labUp.setSize(labUp.getWidth() * actorScale, labUp.getHeight() * actorScale);
        labUp.setPosition(width / 1.43f, labDown.getHeight() * 1.5f);
        stage.addActor(labUp);

        labUp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(labyrinthNumber < 6) labyrinthNumber++;
                else labyrinthNumber = 6;
                GamePreferences.setLabyrinth(labyrinthNumber);
            }
        });



        labNumber = new Label("4", skin.get("before", Label.LabelStyle.class));
        // The same one-digit placeholder trick as the speed label; labyrinth values 1..6 are also
        // single digits.
        labNumber.setPosition(width / 2 - labNumber.getWidth() / 2, labDown.getHeight() * 1.7f);
        labNumber.setText(String.valueOf(labyrinthNumber));
        stage.addActor(labNumber);


    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The listeners only change the int fields, so the labels are refreshed from them every
        // frame.
        lvlLabel.setText(String.valueOf(lvlSpeed));
        labNumber.setText(String.valueOf(labyrinthNumber));
    }

    @Override
    public void render(float delta) {
        super.render(delta);


        // The stage is drawn first, so the preview drawn with batch afterwards lands on top of the
        // background image.
        stage.draw();
        batch.begin();

        // One preview is drawn for the current labyrinth, centred horizontally using its scaled
        // region width, with its bottom at a third of the screen height and its height scaled a
        // further 0.9.
        if (labyrinthNumber == 1)
            batch.draw(textureLabSix, width / 2f - textureLabOne.getRegionWidth() * actorScale / 2, height / 3f,
                    textureLabOne.getRegionWidth() * actorScale, textureLabOne.getRegionHeight() * actorScale*0.9f);

        else if (labyrinthNumber == 2)
            batch.draw(textureLabOne, width / 2f - textureLabTwo.getRegionWidth() * actorScale / 2, height / 3f,
                    textureLabTwo.getRegionWidth() * actorScale, textureLabTwo.getRegionHeight() * actorScale*0.9f);

        else if (labyrinthNumber == 3)
            batch.draw(textureLabTwo, width / 2f - textureLabThree.getRegionWidth() * actorScale / 2, height / 3f,
                    textureLabThree.getRegionWidth() * actorScale, textureLabThree.getRegionHeight() * actorScale*0.9f);

        else if (labyrinthNumber == 4)
            batch.draw(textureLabThree, width / 2f - textureLabFour.getRegionWidth() * actorScale / 2, height / 3f,
                    textureLabFour.getRegionWidth() * actorScale, textureLabFour.getRegionHeight() * actorScale*0.9f);

        else if (labyrinthNumber == 5)
            batch.draw(textureLabFour, width / 2f - textureLabFive.getRegionWidth() * actorScale / 2, height / 3f,
                    textureLabFive.getRegionWidth() * actorScale, textureLabFive.getRegionHeight() * actorScale*0.9f);
        else if (labyrinthNumber == 6)
            batch.draw(textureLabFive, width / 2f - textureLabFive.getRegionWidth() * actorScale / 2, height / 3f,
                    textureLabFive.getRegionWidth() * actorScale, textureLabFive.getRegionHeight() * actorScale*0.9f);



        batch.end();
    }


    @Override
    public String getScreenName() {
        return "BeforePlayScreen";
    }

    @Override
    public boolean keyDown(int keycode) {

        switch (keycode) {
            // The back key returns to the main menu and disposes this screen; any other key is
            // left unhandled by returning false.
            case Input.Keys.BACK:
                game.setScreen(new MainScreen(game));
                dispose();
                return super.keyDown(keycode);

        }
        return false;
    }

}
