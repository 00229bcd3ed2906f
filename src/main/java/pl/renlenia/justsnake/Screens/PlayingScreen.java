/*
 * Runs one round of snake and ends it by switching to another screen. The constructor hides the
 * banner ad and reads the level speed, labyrinth number and ad counter from GamePreferences.
 * buildUi, which runs on each resize, reloads the snake and both foods and adds four direction
 * buttons and a score label. Each frame, unless a double tap has paused play, render moves the
 * snake, scores any food eaten and checks for collisions; a collision saves the score, counts
 * toward a full-screen ad and opens GameOverScreen. The board is drawn over the stage in a fixed
 * 34 by 58 unit projection.
 */
package pl.renlenia.justsnake.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.renlenia.justsnake.JustSnakeGame;
import pl.renlenia.justsnake.SnakeComponents.ExtraFood;
import pl.renlenia.justsnake.SnakeComponents.Food;
import pl.renlenia.justsnake.SnakeComponents.Snake;
import pl.renlenia.justsnake.Tools.GamePreferences;
import pl.renlenia.justsnake.Tools.Labyrinths;

public class PlayingScreen extends AbstractScreen {

    //Instances
    private Snake snake;
    private Food food;
    private ExtraFood extraFood;

    //Variables
    private int lvlSpeed;
    /**
     * Level speed from 1 to 9, mapped to a snake update value in setSnakeSpeed and used as the
     * points multiplier in setScore.
     */
    private int score;
    /**
     * Counts ordinary food eaten this round; each multiple of 5 may bring out the extra food.
     */
    private int foodGained;
    /**
     * Mirrors the stored ad counter, which survives between rounds and app launches.
     */
    private int adCounter;

    /**
     * Set once the round is over, so render stops drawing after dispose has released the textures.
     */
    private boolean isLvlEnd;
    /**
     * Toggled by a double tap; while true, movement, scoring and collision checks are skipped but
     * the board is still drawn.
     */
    private boolean isDoubleTappedForPause;
    private boolean shouldSeeExtraFood;
    /**
     * The direction listeners keep at most one of these four flags true, and the flags are handed
     * to the snake every unpaused frame.
     */
    private boolean left;
    private boolean right;
    private boolean up;
    private boolean down;

    //Images
    private Image imgGridTexture;
    private Texture gridTexture;

    //Labyrinth stuff
    private int labyrinthNumber;
    private Labyrinths labyrinth;

    //Textures and rects
    private Rectangle rectField;

    //Sounds
    protected Sound collisionSound;

    //Texts
    private Label scoreLabel;

    public PlayingScreen(JustSnakeGame justSnakeGame) {
        super(justSnakeGame);

        game.getAdmob().hideAd();
        adCounter = GamePreferences.getAdCount();

        //Instances
        snake = new Snake();
        food = new Food();
        extraFood = new ExtraFood();

        //Variables
        lvlSpeed = GamePreferences.getLevelSpeed();
        score = 0;
        foodGained = 0;
        isLvlEnd = false;
        isDoubleTappedForPause = false;

        //Images, textures
        gridTexture = new Texture("dogry.png");
        imgGridTexture = new Image(gridTexture);
        imgGridTexture.setSize(34, 40);
        // In board units the grid spans x 0 to 34 (17 minus half of 34 is 0) and y 18 to 58, the
        // top part of the 34 by 58 projection.
        imgGridTexture.setPosition(17 - imgGridTexture.getWidth() / 2, 18);

        //Labyrinth
        labyrinthNumber = GamePreferences.getLabyrinth();
        labyrinth = new Labyrinths(labyrinthNumber);

        //Sounds
        collisionSound = Gdx.audio.newSound(Gdx.files.internal("explosion.wav"));
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        stage.clear();
        // The stage is cleared and rebuilt from the current screen size taken from Gdx.graphics,
        // not from the width and height passed in.
        buildUi(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public void buildUi(int width, int height) {
        super.buildUi(width, height);

        // These loads run on every resize, not only when the round starts, and the extra food is
        // hidden again each time.
        food.load();
        snake.load();
        extraFood.load();
        shouldSeeExtraFood = false;

        Image imgBackground = new Image(skin, "tlo");
        imgBackground.setPosition(0, 0);
        imgBackground.setSize(width, height);
        stage.addActor(imgBackground);

        // The play field sits 2 units inside the grid, x 2 to 32 and y 20 to 56; the head leaving
        // it ends the round.
        rectField = new Rectangle(imgGridTexture.getX() + 2, imgGridTexture.getY() + 2, 30, 36);

        Button BtnRight = new Button(skin.get("right", ButtonStyle.class));
        BtnRight.setSize(BtnRight.getWidth() * actorScale, BtnRight.getHeight() * actorScale);
        BtnRight.setPosition(width - width / 8f - BtnRight.getWidth(), height / 24);
        stage.addActor(BtnRight);

        ClickListener _touchRight = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                right = true;
                left = false;
                up = false;
                down = false;
                // Returning false means this listener does not keep the touch, so it gets no
                // further events for it; only the press matters.
                return false;
            }
        };
        BtnRight.addListener(_touchRight);

        Button BtnLeft = new Button(skin.get("left", ButtonStyle.class));
        BtnLeft.setSize(BtnLeft.getWidth() * actorScale, BtnLeft.getHeight() * actorScale);
        BtnLeft.setPosition(width / 8f, height / 24);
        stage.addActor(BtnLeft);

        ClickListener _touchLeft = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                left = true;
                right = false;
                up = false;
                down = false;
                return false;
            }
        };
        BtnLeft.addListener(_touchLeft);

        Button BtnUp = new Button(skin.get("up", ButtonStyle.class));
        BtnUp.setSize(BtnUp.getWidth() * actorScale, BtnUp.getHeight() * actorScale);
        BtnUp.setPosition((width / 2) - BtnUp.getWidth() / 2, height / 5f);
        stage.addActor(BtnUp);

        ClickListener _touchUp = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                up = true;
                right = false;
                left = false;
                down = false;
                return false;
            }
        };
        BtnUp.addListener(_touchUp);

        Button BtnDown = new Button(skin.get("down", ButtonStyle.class));
        BtnDown.setSize(BtnDown.getWidth() * actorScale, BtnDown.getHeight() * actorScale);
        BtnDown.setPosition((width / 2) - BtnDown.getWidth() / 2, height / 50);
        stage.addActor(BtnDown);

        ClickListener _touchDown = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                down = true;
                right = false;
                left = false;
                up = false;
                return false;
            }
        };
        BtnDown.addListener(_touchDown);

        scoreLabel = new Label("", skin.get("score", LabelStyle.class));
        // This starting text is replaced by the "score: " form on each unpaused frame in render.
        scoreLabel.setText("score :    " + String.valueOf(score));
        scoreLabel.setPosition(width / 2 - scoreLabel.getGlyphLayout().width / 2, height / 6.5f);
        stage.addActor(scoreLabel);
    }

    @Override
    public void render(float delta) {
        // update is called first for the per-frame logic; super.render is called further down only
        // while the round is still running.
        super.update(delta);

        if(!isDoubleTappedForPause) {
            // Speed is applied before scoring, so food is checked against the snake after it has
            // moved this frame.
            scoreLabel.setText("score: " + String.valueOf(score));
            setSnakeSpeed();
            setScore();

            snake.handleInput(down, up, right, left);

            // Leaving the field or running into itself ends the round: play the sound if enabled,
            // mark the end, count toward the ad, save the score and open GameOverScreen.
            if (snake.isHeadOffScreen(rectField) || snake.isLooped()) {
                if(GamePreferences.getSoundState()) collisionSound.play(1f);
                isLvlEnd = true;
                adCounter++;
                setAdCount();
                GamePreferences.setCurrentScore(score);
                game.setScreen(new GameOverScreen(game));
                dispose();
            } //End of level
            // Walls come from the current labyrinth's rectangles and end the round by the same
            // steps as the checks above.
            if (snake.isHeadOnLabyrinth(labyrinth.getRectangles())) {
                if(GamePreferences.getSoundState()) collisionSound.play(1f);
                isLvlEnd = true;
                adCounter++;
                setAdCount();
                GamePreferences.setCurrentScore(score);
                game.setScreen(new GameOverScreen(game));
                dispose();
            }

        }
        // Drawing is skipped once the round has ended, because dispose has by then released the
        // grid texture and the labyrinth.
        if(!isLvlEnd) {
            super.render(delta);

            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            stage.draw();
            // The projection is set after stage.draw, so the snake, labyrinth and food are placed
            // in 34 by 58 board units whatever the screen's pixel size.
            batch.getProjectionMatrix().setToOrtho2D(0, 0, 34, 58);
            batch.begin();
            imgGridTexture.draw(batch, 1);

            snake.draw(batch);
            labyrinth.drawRectangles(batch, labyrinthNumber);
            food.draw(batch);
            extraFood.draw(batch);
            batch.end();
        }

    }

    /**
     * The counter is saved first; when the stored count reaches 5 it goes back to 0 and the
     * full-screen ad shows. Example: 4 becomes 5 on this game over, the ad shows and the stored
     * count is 0 again.
     */
    private void setAdCount(){
        GamePreferences.setAdCount(adCounter);
        if(GamePreferences.getAdCount() == 5){
            adCounter=0;
            GamePreferences.setAdCount(adCounter);
            game.getAdmob().showFullAd();
        }
    }

    /**
     * Higher levels pass smaller values to snake.update, from 25 at level 1 down to 5 at level 9;
     * any level outside 1 to 9 matches no branch, so update is not called.
     */
    public void setSnakeSpeed(){
        if(lvlSpeed == 1)
            snake.update(25);
        else if(lvlSpeed == 2)
            snake.update(20);
        else if(lvlSpeed == 3)
            snake.update(13);
        else if(lvlSpeed == 4)
            snake.update(11);
        else if(lvlSpeed == 5)
            snake.update(10);
        else if(lvlSpeed == 6)
            snake.update(8);
        else if(lvlSpeed == 7)
            snake.update(7);
        else if(lvlSpeed == 8)
            snake.update(6);
        else if(lvlSpeed == 9)
            snake.update(5);
    }

    public void setScore(){
        if(snake.isBodyOnPoint(food.position)){
            // Ordinary food is worth the level speed, e.g. 4 points at level 4, and lengthens the
            // snake by one.
            score = score + (1 * lvlSpeed);
            snake.extend();
            food.reposition(labyrinth);
            foodGained++;

            // At food counts 5, 10, 15 and so on the extra food is placed, but only if none is
            // showing already; a multiple reached while it is still up brings no second one.
            if(foodGained % 5 == 0){
                if(!shouldSeeExtraFood) {
                    extraFood.reposition(labyrinth);
                    shouldSeeExtraFood = true;
                }
            }

        }
        if(shouldSeeExtraFood){
            // The extra food shrinks by 0.004 each frame while it is showing and can be eaten only
            // while its scale is still above zero.
            extraFood.setExtraFoodScale(extraFood.getExtraFoodScale() - 0.004f);
            if(extraFood.getExtraFoodScale() > 0){
                if(snake.isBodyOnExtraFood(extraFood.position)){
                    // Extra food is worth three times the level speed, e.g. 12 points at level 4,
                    // and lengthens the snake by three.
                    score = score + (3 * lvlSpeed);
                    extraFood.resetPosition();
                    snake.extend();
                    snake.extend();
                    snake.extend();
                    shouldSeeExtraFood = false;
                }
            }
            else {
                // Once the scale reaches zero the extra food is removed without a score, and the
                // next multiple of 5 can bring it back.
                extraFood.resetPosition();
                shouldSeeExtraFood = false;
            }
        }
    }

    @Override
    public String getScreenName() {
        return "PlayingScreen";
    }

    @Override
    public void dispose() {
        super.dispose();
        gridTexture.dispose();
        labyrinth.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        if(keycode == Input.Keys.BACK) {
            // Back ends the round and returns to BeforePlayScreen without saving the score or
            // counting toward the ad.
            isLvlEnd = true;
            game.setScreen(new BeforePlayScreen(game));
            dispose();
            return super.keyDown(keycode);
        }
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        // A double tap toggles pause, but only above the bottom third, where the controls are. y is
        // measured from the top.
        if(count == 2 && height - y > height/3f) {
            isDoubleTappedForPause = !isDoubleTappedForPause;
        }
        return true;
    }
}
