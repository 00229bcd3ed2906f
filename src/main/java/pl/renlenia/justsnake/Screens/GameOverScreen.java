/*
 * Shows the score of the finished round and offers Main Menu and Retry buttons. The constructor
 * takes the score from GamePreferences. buildUi runs on every resize; it both lays out the UI and
 * merges that score into the five-entry high score table kept in preferences.
 */
package pl.renlenia.justsnake.Screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.renlenia.justsnake.JustSnakeGame;
import pl.renlenia.justsnake.Tools.GamePreferences;

public class GameOverScreen extends AbstractScreen {


    private int score;

    public GameOverScreen(JustSnakeGame game) {
        super(game);
        game.getAdmob().showAd();
        // The score is cached here because buildUi resets the stored current score to 0 once it
        // enters the table, so the label still shows the real value on later rebuilds.
        score = GamePreferences.getCurrentScore();

    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        buildUi(width, height);
    }

    @Override
    public void buildUi(int width, int height) {
        super.buildUi(width, height);


        Image background = new Image(skin, "ekrangameover");
        background.setPosition(0, 0);
        background.setSize(width, height);
        stage.addActor(background);





        Label scoreLabel = new Label("22 points", skin.get("gameover", Label.LabelStyle.class));
        // The placeholder text sets the width used for centring; the real text can differ in
        // length, so the label is only roughly centred.
        scoreLabel.setPosition(width / 2 - scoreLabel.getWidth() / 2, height / 2f);
        scoreLabel.setText(String.valueOf(score)+" points ");
        stage.addActor(scoreLabel);



        TextButton mainMenu = new TextButton("", skin.get("back", TextButton.TextButtonStyle.class));
        mainMenu.setSize(mainMenu.getWidth()* actorScale, mainMenu.getHeight()* actorScale);
        // Main Menu sits 100 pixels above the bottom, and Retry is stacked 1.2 button heights
        // above it.
        mainMenu.setPosition(width/2-mainMenu.getWidth()/2, 100);
        stage.addActor(mainMenu);

        mainMenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setScreen(new MainScreen(game));
                dispose();
            }
        });


        TextButton retry = new TextButton("", skin.get("retry", TextButton.TextButtonStyle.class));
        retry.setSize(retry.getWidth() * actorScale, retry.getHeight() * actorScale);
        retry.setPosition(width/2-retry.getWidth()/2, mainMenu.getY()+mainMenu.getHeight()*1.2f);
        stage.addActor(retry);

        retry.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setScreen(new PlayingScreen(game));
                dispose();
            }
        });



        // Insert the current score into the high score table (ascending, index 4 is the best)

        int slot = 4;
        // Walks from the best slot downward to the first stored score strictly below the current
        // one. It shifts entries 1..slot down by one, dropping index 0, and writes the current
        // score into that slot. Example: table [10,20,30,40,50] with score 35 stops at slot 2 and
        // gives [20,30,35,40,50]. A score not above index 0, including a tie, leaves both the
        // table and the current score unchanged.
        sorting:{
        while((slot>=0))
        {
            if(GamePreferences.getCurrentScore() > GamePreferences.getScore(slot))
            {
                int i = 0;
                while(i<slot) {
                    GamePreferences.setScore(i,GamePreferences.getScore(i+1));
                    i++;
                }
                GamePreferences.setScore(slot,GamePreferences.getCurrentScore());
                // Resetting the current score keeps later resize rebuilds from inserting the same
                // result again, as long as no stored score is negative.
                GamePreferences.setCurrentScore(0);
                break sorting;
            }
                slot--;
            }



        }

    }

    @Override
    public void update(float delta) {
        super.update(delta);
    }

    @Override
    public void render(float delta) {
        super.render(delta);


        stage.draw();
        batch.begin();
        batch.end();
    }


    @Override
    public String getScreenName() {
        return "GameOverScreen";
    }

    @Override
    public boolean keyDown(int keycode) {

        switch (keycode) {
            // The back key goes to the pre-game screen rather than the main menu; other keys
            // return false.
            case Input.Keys.BACK:
                game.setScreen(new BeforePlayScreen(game));
                dispose();
                return super.keyDown(keycode);

        }
        return false;
    }

}
