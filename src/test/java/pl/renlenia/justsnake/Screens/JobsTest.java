/*
 * End-to-end tests that start the real game, tap buttons by style name, render fixed numbers of
 * frames and then check the current screen, the stored preferences and the ad, rating, sound and
 * network mocks. Values stored before start() shape each run, for example speed 9 or labyrinth 2.
 * With the seeded random and fixed frame time, the snake's path and the food places repeat, so
 * exact cells and scores can be asserted.
 */
package pl.renlenia.justsnake.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.floatThat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import pl.renlenia.justsnake.SnakeComponents.Food;
import pl.renlenia.justsnake.SnakeComponents.Snake;
import pl.renlenia.justsnake.Tools.Assets;
import pl.renlenia.justsnake.Tools.GamePreferences;

/**
 * One test for each job in the jobs list, played through the game's own screens.
 */
public class JobsTest extends GameTestBase {

    @Test
    public void startLoadsBothAtlasesCountsTheLaunchAndSlidesTheMenuIn() {
        launch();
        // One frame after the menu is set, its buttons still sit off screen to the left.
        frames(1);

        assertTrue(screen() instanceof MainScreen);
        assertNotNull(Assets.getTexture("glowa"));
        assertNotNull(Assets.getTexture2("scr1"));
        // The count is 1 because the base clears the preferences before each test and create adds
        // one.
        assertEquals(1, GamePreferences.getLaunchNumber());
        verify(admob).showAd();
        verify(analytics, never()).showDialog();
        assertTrue(button("start", 0).getX() < 0);
        frames(60);
        // After 60 frames the start button is centred in the 480-wide window: x = 240 - width / 2.
        assertEquals(240 - button("start", 0).getWidth() / 2, button("start", 0).getX(), 0.01f);
    }

    @Test
    public void aPlayerWhoNeverRatedIsAskedOnALaterLaunch() {
        // create raises this to 2. The test then expects the menu to ask for a rating and reset
        // the count to 0.
        GamePreferences.setLaunchNumber(1);
        start();

        verify(analytics).showDialog();
        assertEquals(0, GamePreferences.getLaunchNumber());
        // A later resize of the same menu does not ask again.
        screen().resize(480, 800);
        verify(analytics).showDialog();
    }

    @Test
    public void rateOpensTheStorePageAndNoPromptComesAgain() {
        start();
        click("rateit");

        verify(Gdx.net).openURI(anyString());
        assertTrue(GamePreferences.wasRated());
        // Even with a later launch count, a fresh menu does not ask a player who has already
        // rated.
        GamePreferences.setLaunchNumber(3);
        game.setScreen(new MainScreen(game));
        verify(analytics, never()).showDialog();
    }

    @Test
    public void soundButtonSwitchesSoundAndSilencesEatingAndCrash() {
        start();
        click("soundactive");
        assertFalse(GamePreferences.getSoundState());
        click("soundinactive");
        assertTrue(GamePreferences.getSoundState());
        // The third press leaves sound off for the game that follows.
        click("soundactive");

        GamePreferences.setLevelSpeed(9);
        play();
        // The snake eats the food at (22,22) on its way right, then leaves the field.
        for(int i = 0; i < 200 && screen() instanceof PlayingScreen; i++) frames(1);

        assertTrue(screen() instanceof GameOverScreen);
        // Index 4 holds the best score, as the top-list test shows. So the food was eaten and
        // scored 9, yet no sound played.
        assertEquals(9, GamePreferences.getScore(4));
        verify(eatSound, never()).play(anyFloat());
        verify(crashSound, never()).play(anyFloat());
    }

    @Test
    public void setupChoosesSpeedAndLabyrinthWithinTheirRangesAndStartsTheGame() {
        start();
        click("start");
        frames(60);
        // More presses than either range needs, to check that both values stop at their limits.
        for(int i = 0; i < 10; i++) click("lewelup", 0);
        for(int i = 0; i < 7; i++) click("lewelup", 1);
        frames(1);
        assertTrue(labels().contains("9|"));
        assertEquals(1, GamePreferences.getLevelSpeed());
        assertEquals(6, GamePreferences.getLabyrinth());

        // Labyrinth 6 shows the fifth preview, and labyrinth 1 the sixth.
        SpriteBatch batch = mock(SpriteBatch.class);
        // A mock batch swapped in after the screen is built records which preview texture the
        // setup screen draws. The first capture is for labyrinth 6 and the last for labyrinth 1.
        screen().batch = batch;
        frames(1);
        // Six presses down from 6 would reach 0, so ending on 1 shows the lower bound.
        for(int i = 0; i < 6; i++) click("leweldown", 1);
        frames(1);
        ArgumentCaptor<TextureRegion> preview = ArgumentCaptor.forClass(TextureRegion.class);
        verify(batch, atLeastOnce()).draw(preview.capture(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        assertEquals(Assets.getTexture2("scr5").getRegionX(), preview.getAllValues().get(0).getRegionX());
        assertEquals(Assets.getTexture2("scr6").getRegionX(), preview.getValue().getRegionX());
        assertEquals(1, GamePreferences.getLabyrinth());

        click("leweldown", 0);
        click("default");
        assertTrue(screen() instanceof PlayingScreen);
        assertEquals(8, GamePreferences.getLevelSpeed());
    }

    @Test
    public void theSnakeStepsTurnsEatsGrowsAndPauses() {
        GamePreferences.setLevelSpeed(9);
        start();
        PlayingScreen playing = play();
        // Reads the playing screen's private snake. The head starts at (15,22), moving right.
        Snake snake = field(playing, "snake");

        // Speed 9 steps every 5th frame.
        frames(4);
        // After four frames the head has not stepped yet; the fifth frame moves it to (16,22).
        assertFalse(snake.isBodyOnPoint(new Vector2(16, 22)));
        frames(1);
        assertTrue(snake.isBodyOnPoint(new Vector2(16, 22)));

        // Six more steps reach the food at (22,22).
        frames(30);
        // One food at speed 9 scores exactly 9.
        assertEquals(9, (int) field(playing, "score"));
        Food food = field(playing, "food");
        // Moves the food out of the way so the turns below cannot eat it again.
        food.position.set(2, 55);

        click("up");
        frames(5);
        // Down while moving up would turn straight back, so it is ignored and the next step also
        // goes up, to (22,24).
        click("down");
        frames(5);
        assertTrue(snake.isBodyOnPoint(new Vector2(22, 24)));
        // The tail stayed for one step, so the snake is four cells long.
        assertTrue(snake.isBodyOnPoint(new Vector2(21, 22)));

        // A double tap inside the field pauses: over the next ten frames the head stays at
        // (22,24).
        touch(240, 400);
        touch(240, 400);
        frames(10);
        assertTrue(snake.isBodyOnPoint(new Vector2(22, 24)));
        assertFalse(snake.isBodyOnPoint(new Vector2(22, 25)));
        // Taps elsewhere count afresh, so this is a new double tap.
        touch(300, 500);
        touch(300, 500);
        frames(5);
        assertTrue(snake.isBodyOnPoint(new Vector2(22, 25)));
        // A double tap on the controls below the field does not pause.
        touch(30, 700);
        touch(30, 700);
        frames(5);
        // After the resume the head has gone up two cells, to (22,26).
        assertTrue(snake.isBodyOnPoint(new Vector2(22, 26)));
    }

    @Test
    public void hittingAWallPlaysTheCrashStoresTheScoreAndEveryFifthShowsAFullAd() {
        GamePreferences.setLevelSpeed(9);
        GamePreferences.setLabyrinth(2);
        // A count of 4 makes this crash the fifth, which must show the full ad and reset the count
        // to 0.
        GamePreferences.setAdCount(4);
        start();
        PlayingScreen playing = play();
        Food food = field(playing, "food");
        // The food sits on the path up, so the snake eats it at (17,23) and scores 9 before
        // reaching the wall.
        food.position.set(17, 23);

        // Two steps right to x 17, then up into the wall that stands at x 17 from y 25.
        frames(10);
        click("up");
        frames(15);

        assertTrue(screen() instanceof GameOverScreen);
        // Sound is on after the cleared preferences, so the crash plays at a volume above zero.
        verify(crashSound).play(floatThat(v -> v > 0));
        assertEquals(9, GamePreferences.getScore(4));
        verify(admob).showFullAd();
        assertEquals(0, GamePreferences.getAdCount());
    }

    @Test
    public void gameOverScreenShowsTheScoreEntersItAndOffersRetryAndMenu() {
        start();
        // The score is set directly, skipping play. The game-over screen reads it and enters it
        // into the empty table at index 4.
        GamePreferences.setCurrentScore(12);
        game.setScreen(new GameOverScreen(game));

        assertTrue(labels().contains("12 points"));
        assertEquals(12, GamePreferences.getScore(4));
        click("retry");
        assertTrue(screen() instanceof PlayingScreen);

        game.setScreen(new GameOverScreen(game));
        click("back");
        assertTrue(screen() instanceof MainScreen);
    }

    @Test
    public void topButtonListsTheFiveBestRanked() {
        // Stores 10 to 50 at indices 0 to 4. The screen must list them from index 4 down,
        // numbering the best as 1.
        for(int i = 0; i < 5; i++) GamePreferences.setScore(i, 10 * (i + 1));
        start();
        click("top");

        assertTrue(screen() instanceof TopScoreScreen);
        assertTrue(labels().contains("5 . 10|4 . 20|3 . 30|2 . 40|1 . 50|"));
    }

    @Test
    public void backLeavesEveryScreen() {
        start();
        click("start");
        back(MainScreen.class);
        frames(60);
        click("start");
        frames(60);
        click("default");
        // Back from the playing screen returns to setup, and so does Back from game over.
        back(BeforePlayScreen.class);
        game.setScreen(new GameOverScreen(game));
        back(BeforePlayScreen.class);
        game.setScreen(new MainScreen(game));
        frames(60);
        click("top");
        back(MainScreen.class);

        // Every Back so far went to another screen; only Back on the main menu exits.
        assertFalse(exited);
        back();
        assertTrue(exited);
    }

    private void back(Class<? extends AbstractScreen> expected) {
        back();
        assertSame(expected, screen().getClass());
    }

    @Test
    public void exitButtonClosesTheGame() {
        start();
        click("exit");

        assertTrue(exited);
    }
}
