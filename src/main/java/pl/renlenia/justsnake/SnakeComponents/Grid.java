/*
 * Renders a texture region as one grid cell: a 1x1 world-unit quad placed at the given cell,
 * scaled and rotated about its centre (0.5,0.5).
 */
package pl.renlenia.justsnake.SnakeComponents;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Grid {

    public static Vector2 pointToVector2(Vector2 point){
        return new Vector2(point.x, point.y);
    }

    public static void draw(TextureRegion texture, Vector2 position, float rotation, SpriteBatch batch, float scale) {
        batch.draw(texture, pointToVector2(position).x, pointToVector2(position).y,0.5f,0.5f,1,1,scale,scale,rotation);
    }
}
