/*
 * Checks, over 300 placements each, that Food in labyrinths 1 and 6 and ExtraFood in labyrinth 5
 * land on a cell inside the field and off every wall rectangle.
 */
package pl.renlenia.justsnake.SnakeComponents;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

import pl.renlenia.justsnake.Screens.GameTestBase;
import pl.renlenia.justsnake.Tools.Labyrinths;

public class FoodTest extends GameTestBase {

    private static void assertInsideFieldAndClearOf(Labyrinths labyrinths, Vector2 position) {
        // The field rectangle holds x 2 to 31 and y 20 to 55 inclusive. The 1 x 1 cell at the
        // position must not overlap any wall.
        assertTrue(position.toString(), new Rectangle(2, 20, 29, 35).contains(position));
        for(Rectangle wall : labyrinths.getRectangles())
            assertFalse(position + " on " + wall, wall.overlaps(new Rectangle(position.x, position.y, 1, 1)));
    }

    @Test
    public void foodComesBackInsideTheFieldAndClearOfTheWalls() {
        for(int level : new int[]{1, 6}) {
            Labyrinths labyrinths = new Labyrinths(level);
            Food food = new Food();
            for(int i = 0; i < 300; i++) {
                food.reposition(labyrinths);
                assertInsideFieldAndClearOf(labyrinths, food.position);
            }
        }
    }

    @Test
    public void extraFoodComesBackClearOfTheWallsAfterEachReset() {
        Labyrinths labyrinths = new Labyrinths(5);
        ExtraFood extraFood = new ExtraFood();
        for(int i = 0; i < 300; i++) {
            // Resetting before each placement makes every pass a fresh placement from off the
            // field.
            extraFood.resetPosition();
            extraFood.reposition(labyrinths);
            assertInsideFieldAndClearOf(labyrinths, extraFood.position);
        }
    }
}
