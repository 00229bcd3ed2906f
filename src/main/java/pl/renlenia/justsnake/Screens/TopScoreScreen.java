/*
 * Shows the five stored top scores as a table over a full-screen background. buildUi, run on each
 * resize, refills two fixed arrays of five labels: a "points" column in the right half and a
 * rank-and-score column on the left. Rows stack upward from a sixth of the height, so index 4 is
 * the top row; it is labelled rank 1 and shows preference slot 4, and the bottom row is rank 5
 * with slot 0. The back key returns to MainScreen and disposes this screen.
 */
package pl.renlenia.justsnake.Screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import pl.renlenia.justsnake.JustSnakeGame;
import pl.renlenia.justsnake.Tools.GamePreferences;

public class TopScoreScreen extends AbstractScreen {

    /**
     * Both arrays hold exactly five labels, created once here and replaced with new labels on each
     * buildUi.
     */
    private Label[] pointsLabel;
    private Label[] scoreLabel;

    public TopScoreScreen(JustSnakeGame justSnakeGame) {
        super(justSnakeGame);
        pointsLabel = new Label[5];
        scoreLabel = new Label[5];
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        buildUi(width, height);
    }

    @Override
    public void buildUi(int width, int height) {
        super.buildUi(width, height);

        Image imgBackground = new Image(skin, "ekrantopscores");
        imgBackground.setPosition(0, 0);
        imgBackground.setSize(width, height);
        stage.addActor(imgBackground);

        //Best points
        for(int i = 0; i < 5; i++){
            pointsLabel[i] = new Label("points", skin.get("gameover", LabelStyle.class));
            // Row spacing is twice the label height, cut to an int; with 30-pixel labels and a
            // height of 1200 the rows sit at y 200, 260, 320, 380 and 440.
            int rowSpacing = (int) (pointsLabel[i].getHeight() * 2);
            pointsLabel[i].setPosition(width / 1.9f, height / 6f + rowSpacing * i);
            pointsLabel[i].setText("points");
            stage.addActor(pointsLabel[i]);
        }

        //Scores numbers
        for(int i = 0; i < 5; i++){
            // The rank number given here is only a starting text; the lines below replace it with
            // the rank and score.
            scoreLabel[i] = new Label(String.valueOf(i + 1), skin.get("gameover", LabelStyle.class));
            int rowSpacing = (int) (scoreLabel[i].getHeight() * 2);
            scoreLabel[i].setPosition(width / 20f, height / 6f + rowSpacing * i);
            stage.addActor(scoreLabel[i]);
        }

        //Points
        scoreLabel[4].setText("1 . " + String.valueOf(GamePreferences.getScore(4)));
        scoreLabel[3].setText("2 . " + String.valueOf(GamePreferences.getScore(3)));
        scoreLabel[2].setText("3 . " + String.valueOf(GamePreferences.getScore(2)));
        scoreLabel[1].setText("4 . " + String.valueOf(GamePreferences.getScore(1)));
        scoreLabel[0].setText("5 . " + String.valueOf(GamePreferences.getScore(0)));
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        stage.draw();
        batch.begin();
        batch.end();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back returns to the main menu; the new screen is set before this one is disposed.
        if(keycode == Input.Keys.BACK) {
            game.setScreen(new MainScreen(game));
            dispose();
            return super.keyDown(keycode);
        }
        return false;
    }

    @Override
    public String getScreenName() {
        return "TopScoreScreen";
    }
}
