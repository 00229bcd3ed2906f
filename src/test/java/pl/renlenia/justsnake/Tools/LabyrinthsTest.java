/*
 * Checks Labyrinths per level index: how many wall rectangles each level builds, and that drawing
 * a level's labyrinth puts one texture on the batch for each wall, at exactly that wall's position
 * and size.
 */
package pl.renlenia.justsnake.Tools;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;

import pl.renlenia.justsnake.Screens.GameTestBase;

public class LabyrinthsTest extends GameTestBase {

    @Test
    public void eachLevelHasItsWallsAndLevelsOutsideTwoToSixNone() {
        // Expected wall counts indexed by level: levels 0, 1 and 7 have no walls, level 6 has
        // eight.
        int[] walls = {0, 0, 1, 1, 2, 3, 8, 0};
        for(int level = 0; level < walls.length; level++)
            assertEquals("level " + level, walls[level], new Labyrinths(level).getRectangles().size());
    }

    @Test
    public void theDrawnWallsAreTheWallsThatBlock() {
        for(int level = 2; level <= 6; level++) {
            Labyrinths labyrinths = new Labyrinths(level);
            SpriteBatch batch = mock(SpriteBatch.class);
            labyrinths.drawRectangles(batch, level);

            // Counting all draw calls first rules out extra drawings, so the per-wall checks below
            // cannot pass alongside stray textures.
            verify(batch, times(labyrinths.getRectangles().size())).draw(any(Texture.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
            for(Rectangle wall : labyrinths.getRectangles())
                verify(batch).draw(any(Texture.class), eq(wall.x), eq(wall.y), eq(wall.width), eq(wall.height));
        }
    }
}
