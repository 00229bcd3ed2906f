/*
 * Unit tests of Snake driven without the screens. step() sets one direction and then calls
 * update(1), which steps on every call. The snake starts with three cells, head at (15,22), moving
 * right. The tests cover step timing, refusing to turn straight back, growth after extend, the
 * head meeting the body, the field's edges, walls in labyrinth 2, and which textures and rotations
 * are drawn for bends and upright pieces.
 */
package pl.renlenia.justsnake.SnakeComponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import pl.renlenia.justsnake.Screens.GameTestBase;
import pl.renlenia.justsnake.Tools.Assets;
import pl.renlenia.justsnake.Tools.Labyrinths;

public class SnakeTest extends GameTestBase {

    private Snake snake;
    private List<Vector2> body;

    @Before
    public void newSnake() {
        snake = new Snake();
        // The live body list, head at index 0. Tests read it and overwrite cells in it directly.
        body = field(snake, "bodyPoints");
    }

    private void step(boolean down, boolean up, boolean right, boolean left) {
        snake.handleInput(down, up, right, left);
        snake.update(1);
    }

    @Test
    public void aStepComesOnTheMoveTimeThCall() {
        // With 3, the first two calls only count and the third steps to (16,22). The update(0)
        // after it steps again at once, to (17,22).
        snake.update(3);
        snake.update(3);
        assertEquals(new Vector2(15, 22), body.get(0));
        snake.update(3);
        assertEquals(new Vector2(16, 22), body.get(0));
        snake.update(0);
        assertEquals(new Vector2(17, 22), body.get(0));
    }

    @Test
    public void theSnakeNeverTurnsStraightBack() {
        // Left while moving right would turn straight back, so it is ignored and the head moves
        // right.
        step(false, false, false, true);
        assertEquals(new Vector2(16, 22), body.get(0));
        // Up to (16,23); down is straight back and ignored, giving (16,24); then left turns
        // normally to (15,24).
        step(false, true, false, false);
        step(true, false, false, false);
        assertEquals(new Vector2(16, 24), body.get(0));
        step(false, false, false, true);
        assertEquals(new Vector2(15, 24), body.get(0));
    }

    @Test
    public void eachExtendGrowsTheSnakeByOneCellOnTheFollowingSteps() {
        snake.extend();
        snake.extend();
        snake.extend();
        // The tail holds still for three of the four steps: the head reaches (19,22) and the six
        // cells end at (14,22).
        for(int i = 0; i < 4; i++) step(false, false, false, false);

        assertEquals(6, body.size());
        assertEquals(new Vector2(14, 22), body.get(5));
    }

    @Test
    public void theHeadOnItsOwnBodyIsALoop() {
        snake.extend();
        snake.extend();
        // With five cells, going right, up, left and then down brings the head back onto (15,22),
        // which the body still holds.
        step(false, false, true, false);
        step(false, true, false, false);
        step(false, false, false, true);
        assertFalse(snake.isLooped());
        step(true, false, false, false);
        assertTrue(snake.isLooped());
    }

    @Test
    public void theHeadLeavesTheFieldPastItsEdges() {
        Rectangle field = new Rectangle(2, 20, 30, 36);
        // Cells 2 to 31 across and 20 to 55 up are inside. One cell past any edge is outside.
        float[][] inside = {{2, 20}, {31, 55}};
        float[][] outside = {{1, 30}, {32, 30}, {10, 19}, {10, 56}};
        for(float[] cell : inside) {
            body.set(0, new Vector2(cell[0], cell[1]));
            assertFalse(body.get(0).toString(), snake.isHeadOffScreen(field));
        }
        for(float[] cell : outside) {
            body.set(0, new Vector2(cell[0], cell[1]));
            assertTrue(body.get(0).toString(), snake.isHeadOffScreen(field));
        }
    }

    @Test
    public void theHeadHitsAWallOnlyInsideIt() {
        // In labyrinth 2 the wall covers (17,30) but not (18,30), nor (17,24) below its lower end.
        Labyrinths labyrinths = new Labyrinths(2);
        body.set(0, new Vector2(17, 30));
        assertTrue(snake.isHeadOnLabyrinth(labyrinths.getRectangles()));
        body.set(0, new Vector2(18, 30));
        assertFalse(snake.isHeadOnLabyrinth(labyrinths.getRectangles()));
        body.set(0, new Vector2(17, 24));
        assertFalse(snake.isHeadOnLabyrinth(labyrinths.getRectangles()));
    }

    @Test
    public void cornersAndUprightPiecesAreDrawnTurnedToTheirNeighbours() {
        // Launching loads the atlases, so load() can find the piece textures.
        launch();
        snake.load();
        body.clear();
        // Head first: the body bends through all four kinds of corner and runs upright once.
        for(float[] cell : new float[][]{{15, 23}, {14, 23}, {14, 24}, {13, 24}, {13, 23}, {13, 22}, {12, 22}})
            body.add(new Vector2(cell[0], cell[1]));
        SpriteBatch batch = mock(SpriteBatch.class);
        snake.draw(batch);

        // Each bend is drawn as "kat", turned by the directions of its two neighbours. The upright
        // straight cell is "cialo" at 90. The end pieces are not checked.
        assertDrawn(batch, "kat", 14, 23, 180);
        assertDrawn(batch, "kat", 14, 24, 0);
        assertDrawn(batch, "kat", 13, 24, 90);
        assertDrawn(batch, "cialo", 13, 23, 90);
        assertDrawn(batch, "kat", 13, 22, -90);
    }

    private static void assertDrawn(SpriteBatch batch, String piece, float x, float y, float rotation) {
        // Matches the draw overload with origin, size, scale and rotation. Texture, position and
        // rotation must match exactly; the other values may be anything.
        verify(batch).draw(same(Assets.getTexture(piece)), eq(x), eq(y), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), eq(rotation));
    }
}
