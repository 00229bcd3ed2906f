/*
 * Checks RotatedRectangle.Intersects against axis-aligned boxes, using an unturned wall and a bar
 * turned a quarter about its lower-left corner.
 */
package pl.renlenia.justsnake.Tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;

public class RotatedRectangleTest {

    /**
     * Covers x 17..18 and y 25..51.
     */
    private final RotatedRectangle wall = new RotatedRectangle(new Rectangle(17, 25, 1, 26), 0);

    @Test
    public void overlappingAndTouchingRectanglesIntersect() {
        assertTrue(wall.Intersects(new Rectangle(17.5f, 30.5f, .1f, .1f)));
        // This box starts exactly on the right edge x 18, so touching counts as intersecting.
        assertTrue(wall.Intersects(new Rectangle(18, 30, .1f, .1f)));
        // This box meets the wall only at the corner (17, 51).
        assertTrue(wall.Intersects(new Rectangle(16, 51, 1, 1)));
    }

    @Test
    public void rectanglesApartOnEitherAxisDoNotIntersect() {
        assertFalse(wall.Intersects(new Rectangle(18.5f, 30.5f, .1f, .1f)));
        assertFalse(wall.Intersects(new Rectangle(17.5f, 24.5f, .1f, .1f)));
        // This box misses on both axes: left of x 17 and above y 51.
        assertFalse(wall.Intersects(new Rectangle(16.5f, 51.5f, .1f, .1f)));
    }

    @Test
    public void rotationTurnsAboutTheLowerLeftCorner() {
        // (0,0,4,1) turned a quarter counterclockwise covers x -1..0 and y 0..4.
        RotatedRectangle turned = new RotatedRectangle(new Rectangle(0, 0, 4, 1), MathUtils.PI / 2);

        assertTrue(turned.Intersects(new Rectangle(-0.6f, 3, .2f, .2f)));
        // This box lies inside the bar's unturned extent, so a miss shows the rotation was
        // applied.
        assertFalse(turned.Intersects(new Rectangle(2, 0.4f, .2f, .2f)));
    }
}
