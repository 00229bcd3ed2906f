/*
 * Holds the regular food item, starting at cell (22,22), moves it to a random cell clear of the
 * labyrinth with reposition, and draws it at scale 1.2 once load has fetched its texture.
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

public class Food {

    private TextureRegion foodTexture;
    /**
     * Counts labyrinth rectangles the current candidate cell misses; a count equal to the number
     * of rectangles means the cell is free.
     */
    int missCount = 0;
    public Vector2 position = new Vector2(22,22);
    private Rectangle foodRectangle = new Rectangle(position.x,position.y, .1f,.1f);
    private RotatedRectangle rotatedRectangle = new RotatedRectangle(foodRectangle, 0);

    public void reposition(Labyrinths labyrinths){
        missCount = 0;
        // An empty labyrinth skips the check and takes one cell, x 2..31 and y 20..55, both ends
        // inclusive.
        if(labyrinths.getRectangles().size() == 0)
            position.set(MathUtils.random(2, 31), MathUtils.random(20, 55));
        else
            // retry until the food is clear of every labyrinth rectangle
            while (missCount < labyrinths.getRectangles().size()) {
                missCount = 0;
                position.set(MathUtils.random(2, 31), MathUtils.random(20, 55));
                // Moves the 0.1-by-0.1 probe to the candidate cell's corner before it is tested
                // against each rectangle.
                foodRectangle.setPosition(position);
                for(int i = 0; i < labyrinths.getRectangles().size(); i++) {
                    if(!rotatedRectangle.Intersects(labyrinths.getRectangles().get(i))){
                        missCount++;
                    }
                }
            }
    }

    public void load(){
        foodTexture = Assets.getTexture("zarcie");
    }

    public void draw(SpriteBatch batch){
        Grid.draw(foodTexture, position,0, batch, 1.2f);
    }
}
