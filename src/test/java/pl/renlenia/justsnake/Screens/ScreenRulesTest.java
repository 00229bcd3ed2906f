/*
 * Tests the scoring rules through the real screens. They cover how the game-over screen enters a
 * score into the five-place table, lowest at index 0; what food and extra food score and how much
 * they grow the snake; how uneaten extra food fades away; and how the full-ad count rises on a
 * crash before the fifth. playing.setScore() is called directly, with the food placed where it is
 * eaten on that call.
 */
package pl.renlenia.justsnake.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

import java.util.List;

import pl.renlenia.justsnake.SnakeComponents.ExtraFood;
import pl.renlenia.justsnake.SnakeComponents.Food;
import pl.renlenia.justsnake.SnakeComponents.Snake;
import pl.renlenia.justsnake.Tools.GamePreferences;

public class ScreenRulesTest extends GameTestBase {

    /**
     * Index 0 holds the lowest score and index 4 the best.
     */
    private void storeTable(int... scores) {
        for(int i = 0; i < scores.length; i++) GamePreferences.setScore(i, scores[i]);
    }

    private void assertTable(int... scores) {
        for(int i = 0; i < scores.length; i++) assertEquals("place " + i, scores[i], GamePreferences.getScore(i));
    }

    @Test
    public void aBetterScoreTakesItsPlaceOnceAndTheLowestDropsOut() {
        start();
        storeTable(1, 3, 5, 7, 9);
        GamePreferences.setCurrentScore(6);
        game.setScreen(new GameOverScreen(game));
        // A rebuild after the entry must not enter the score a second time.
        screen().resize(480, 800);

        // The 6 goes in between 5 and 7, everything below it moves down one place, and the 1 drops
        // out.
        assertTable(3, 5, 6, 7, 9);
        assertTrue(labels().contains("6 points"));
    }

    @Test
    public void aScoreThatOnlyTiesTheLowestIsNotEntered() {
        start();
        storeTable(1, 3, 5, 7, 9);
        GamePreferences.setCurrentScore(1);
        game.setScreen(new GameOverScreen(game));

        assertTable(1, 3, 5, 7, 9);
        // The table is unchanged, and the current score keeps its value.
        assertEquals(1, GamePreferences.getCurrentScore());
    }

    @Test
    public void foodScoresTheSpeedAndEveryFifthBringsExtraFoodWorthThreeTimesThatGrowingTheSnakeByThree() {
        GamePreferences.setLevelSpeed(4);
        start();
        PlayingScreen playing = play();
        Snake snake = field(playing, "snake");
        Food food = field(playing, "food");
        ExtraFood extraFood = field(playing, "extraFood");

        for(int eaten = 1; eaten <= 5; eaten++) {
            // Before each of the first five foods, the extra food waits off the field at
            // (-100,-100).
            assertEquals(new Vector2(-100, -100), extraFood.position);
            food.position.set(15, 22);
            playing.setScore();
            assertEquals(4 * eaten, (int) field(playing, "score"));
        }
        // After the fifth food, the extra food is placed on a cell from (2,20) to (31,55).
        assertTrue(new Rectangle(2, 20, 29, 35).contains(extraFood.position));

        extraFood.position.set(14, 22);
        playing.setScore();
        // Five foods at speed 4 give 20, and the extra food adds 3 x 4 = 12.
        assertEquals(20 + 12, (int) field(playing, "score"));
        assertFalse(field(playing, "shouldSeeExtraFood"));

        List<Vector2> body = field(snake, "bodyPoints");
        // Nine steps with update(1) let all the pending growth show: 3 starting cells, plus 5 for
        // the foods, plus 3 for the extra food, makes 11.
        for(int i = 0; i < 9; i++) snake.update(1);
        assertEquals(3 + 5 + 3, body.size());
    }

    @Test
    public void uneatenExtraFoodShrinksAwayWithoutScoring() {
        start();
        PlayingScreen playing = play();
        Food food = field(playing, "food");
        ExtraFood extraFood = field(playing, "extraFood");
        for(int eaten = 0; eaten < 5; eaten++) {
            food.position.set(15, 22);
            playing.setScore();
        }
        food.position.set(2, 55);
        Vector2 place = extraFood.position.cpy();

        // For 490 calls the extra food stays where it is while its scale drops below 0.1. Twenty
        // more calls remove it from the field.
        for(int i = 0; i < 490; i++) playing.setScore();
        assertEquals(place, extraFood.position);
        assertTrue(extraFood.getExtraFoodScale() < 0.1f);
        for(int i = 0; i < 20; i++) playing.setScore();

        assertFalse(field(playing, "shouldSeeExtraFood"));
        assertFalse(new Rectangle(2, 20, 29, 35).contains(extraFood.position));
        // A score of 5 is only the five foods: at the default speed each one scores 1, and the
        // faded extra food adds nothing.
        assertEquals(5, (int) field(playing, "score"));
    }

    @Test
    public void leavingTheFieldEndsTheGameWithoutAFullAdBeforeTheFifth() {
        GamePreferences.setLevelSpeed(9);
        GamePreferences.setAdCount(3);
        start();
        play();
        // Renders up to 200 frames, stopping once the head leaves the field and the game ends.
        for(int i = 0; i < 200 && screen() instanceof PlayingScreen; i++) frames(1);

        assertTrue(screen() instanceof GameOverScreen);
        verify(admob, never()).showFullAd();
        // A fourth crash only raises the count, from 3 to 4.
        assertEquals(4, GamePreferences.getAdCount());
    }
}
