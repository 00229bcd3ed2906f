/*
 * Keeps a bonus food item parked off-grid at (-100,-100) until reposition puts it on a random cell
 * clear of the labyrinth; resetPosition parks it again, and draw renders it at a settable scale
 * once load has fetched its texture.
 */
package pl.renlenia.justsnake.SnakeComponents;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import pl.renlenia.justsnake.Tools.Assets;
import pl.renlenia.justsnake.Tools.Labyrinths;
import pl.renlenia.justsnake.Tools.RotatedRectangle;

public class ExtraFood {

    private TextureRegion foodTexture;
    /**
     * Number of labyrinth rectangles the latest candidate cell misses; the retry loop ends only
     * when this equals the rectangle count.
     */
    int missCount = 0;
    public Vector2 position = new Vector2(-100,-100);
    private Rectangle foodRectangle = new Rectangle(position.x,position.y, .1f,.1f);
    private RotatedRectangle rotatedRectangle = new RotatedRectangle(foodRectangle, 0);
    /**
     * Scale passed to Grid.draw; starts at 2, and resetPosition restores 2.
     */
    private float extraFoodScale = 2;

    public void resetPosition(){
        // Fresh vector, rectangle and wrapper are built instead of moving the old ones, so the
        // probe rectangle is off-grid again too.
        position = new Vector2(-100,-100);
        foodRectangle = new Rectangle(position.x,position.y, .1f,.1f);
        rotatedRectangle = new RotatedRectangle(foodRectangle, 0);
        extraFoodScale = 2;
    }
    public void reposition(Labyrinths labyrinths){
        missCount = 0;
        // An empty labyrinth takes one unchecked cell, x 2..31 and y 20..55 with both ends
        // inclusive; otherwise a cell touching one of 3 rectangles leaves missCount at 2 and
        // another cell is drawn.
        if(labyrinths.getRectangles().size() == 0)
            position.set(MathUtils.random(2, 31), MathUtils.random(20, 55));
        else
            // retry until the food is clear of every labyrinth rectangle
            while (missCount < labyrinths.getRectangles().size()) {
            missCount = 0;
            position.set(MathUtils.random(2, 31), MathUtils.random(20, 55));
            foodRectangle.setPosition(position);
            for(int i = 0; i < labyrinths.getRectangles().size(); i++) {
                if(!rotatedRectangle.Intersects(labyrinths.getRectangles().get(i))){
                    missCount++;
                }
            }
        }
    }

    public void load(){
        foodTexture = Assets.getTexture("extrafood");
    }

    public void draw(SpriteBatch batch){
        Grid.draw(foodTexture, position,0, batch, extraFoodScale);
    }

    public float getExtraFoodScale() {
        return extraFoodScale;
    }

    public void setExtraFoodScale(float extraFoodScale) {
        this.extraFoodScale = extraFoodScale;
    }
}
