/*
 * Lets the player pick a labyrinth from 0 to 5, where 0 means none, and saves it when OK is
 * pressed. Field initializers load the current choice from GamePreferences and the preview regions
 * at construction. buildUi runs on every resize and places arrow buttons that only change
 * labyrinthNumber. update turns that number into label text each frame, and render draws the
 * matching preview. Leaving with the back key returns to the main menu without saving.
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

public class LabyrinthChoosingScreen extends AbstractScreen {

    private Label labNumber;
    /**
     * The range here is 0..5, with 0 shown as "-" and drawn with no preview.
     */
    private int labyrinthNumber = GamePreferences.getLabyrinth();

    /**
     * Field initializers run right after the AbstractScreen constructor returns, so Assets must
     * already hold these textures by then.
     */
    private TextureRegion backgroundRegion = new TextureRegion(Assets.getTexture2("blank_scr"));

    private TextureRegion textureLabOne = new TextureRegion(Assets.getTexture2("scr1"));
    private TextureRegion textureLabTwo = new TextureRegion(Assets.getTexture2("scr2"));
    private TextureRegion textureLabThree = new TextureRegion(Assets.getTexture2("scr3"));
    private TextureRegion textureLabFour = new TextureRegion(Assets.getTexture2("scr4"));
    private TextureRegion textureLabFive = new TextureRegion(Assets.getTexture2("scr5"));

    public LabyrinthChoosingScreen(JustSnakeGame game) {
        super(game);

    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        buildUi(width, height);
    }

    @Override
    public void buildUi(int width, int height) {
        super.buildUi(width, height);

        Image background = new Image(backgroundRegion);
        background.setPosition(0, 0);
        background.setSize(width, height);
        stage.addActor(background);


        TextButton labDown = new TextButton("", skin.get("leweldown", TextButton.TextButtonStyle.class));
        labDown.setSize(labDown.getWidth() * actorScale, labDown.getHeight() * actorScale);
        labDown.setPosition(width / 11, height / 1.7f);
        stage.addActor(labDown);

        labDown.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The floor is 0 here, unlike the pre-game screen, where labyrinths start at 1.
                if(labyrinthNumber > 0) labyrinthNumber--;
                else labyrinthNumber = 0;
            }
        });

        TextButton labUp = new TextButton("", skin.get("lewelup", TextButton.TextButtonStyle.class));
        labUp.setSize(labUp.getWidth() * actorScale, labUp.getHeight() * actorScale);
        labUp.setPosition(width / 1.43f, height / 1.7f);
        stage.addActor(labUp);

        labUp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The ceiling is 5; this screen has no sixth preview.
                if(labyrinthNumber < 5) labyrinthNumber++;
                else labyrinthNumber = 5;
            }
        });


        TextButton ok = new TextButton("", secondSkin.get("labyrinth", TextButton.TextButtonStyle.class));
        ok.setSize(ok.getWidth() * actorScale, ok.getHeight() * actorScale);
        // OK starts just off the left edge, a twentieth of the height above the bottom, and
        // BasicAnim moves it to the horizontal centre.
        ok.setPosition(-ok.getWidth(), height / 20f);
        ok.setText("OK");
        stage.addActor(ok);

        Label labyrinthLabel = new Label("Maybe some\nlabyrinth\n:) ?" , skin);
        // The offset uses the laid-out glyph width divided by 2.15 rather than 2, so the text sits
        // slightly right of exact centre; for example, a 430-wide layout is offset by 200 instead
        // of 215.
        labyrinthLabel.setPosition(width / 2 - labyrinthLabel.getGlyphLayout().width/2.15f, height/1.25f);
        stage.addActor(labyrinthLabel);

        BasicAnim.moveTo(ok, width / 2 - ok.getWidth() / 2, ok.getY(), 0.75f, 0f, Interpolation.fade);

        ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                game.setScreen(new MainScreen(game));
                // The choice is written to preferences only here; the arrows change just the
                // field.
                GamePreferences.setLabyrinth(labyrinthNumber);
                dispose();
            }
        });




        labNumber = new Label("4", skin.get("before", Label.LabelStyle.class));
        // Centred on the width of a single character, which fits every shown value: the digits
        // 1..5 and the dash for 0.
        labNumber.setPosition(width / 2 - labNumber.getWidth() / 2, height / 1.7f);
        labNumber.setText(String.valueOf(labyrinthNumber));
        stage.addActor(labNumber);


    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // 0 is shown as a dash rather than a number.
        if(labyrinthNumber == 0) labNumber.setText("-");
        else labNumber.setText(String.valueOf(labyrinthNumber));
    }

    @Override
    public void render(float delta) {
        super.render(delta);


        stage.draw();
        batch.begin();

        // Each labyrinth number 1..5 draws its own preview at full scaled size, centred
        // horizontally with its bottom at a quarter of the screen height; 0 matches no branch and
        // draws nothing.
        if (labyrinthNumber == 1)
            batch.draw(textureLabOne, width / 2f - textureLabOne.getRegionWidth() * actorScale / 2, height / 4f,
                    textureLabOne.getRegionWidth() * actorScale, textureLabOne.getRegionHeight() * actorScale);

        else if (labyrinthNumber == 2)
            batch.draw(textureLabTwo, width / 2f - textureLabTwo.getRegionWidth() * actorScale / 2, height / 4f,
                    textureLabTwo.getRegionWidth() * actorScale, textureLabTwo.getRegionHeight() * actorScale);

        else if (labyrinthNumber == 3)
            batch.draw(textureLabThree, width / 2f - textureLabThree.getRegionWidth() * actorScale / 2, height / 4f,
                    textureLabThree.getRegionWidth() * actorScale, textureLabThree.getRegionHeight() * actorScale);

        else if (labyrinthNumber == 4)
            batch.draw(textureLabFour, width / 2f - textureLabFour.getRegionWidth() * actorScale / 2, height / 4f,
                    textureLabFour.getRegionWidth() * actorScale, textureLabFour.getRegionHeight() * actorScale);

        else if (labyrinthNumber == 5)
            batch.draw(textureLabFive, width / 2f - textureLabFive.getRegionWidth() * actorScale / 2, height / 4f,
                                                    textureLabFive.getRegionWidth() * actorScale, textureLabFive.getRegionHeight() * actorScale);


        batch.end();
    }


    @Override
    public String getScreenName() {
        return "LabyrinthChosingScreen";
    }

    @Override
    public boolean keyDown(int keycode) {

        switch (keycode) {
            // Back returns to the main menu and drops the unsaved choice; other keys return false.
            case Input.Keys.BACK:
                game.setScreen(new MainScreen(game));
                dispose();
                return super.keyDown(keycode);

        }
        return false;
    }

}
