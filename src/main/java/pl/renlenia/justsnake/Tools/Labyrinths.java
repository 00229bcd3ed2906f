/*
 * Builds the wall rectangles for one labyrinth level and draws them with a single stretched
 * texture. The constructor fills a fixed table of fifteen rectangles and copies the chosen level's
 * walls into the list returned by getRectangles. drawRectangles draws the same walls from the
 * table. Only levels 2 to 6 have walls; any other level gets an empty list and draws nothing. The
 * caller must call dispose to release the texture.
 */
package pl.renlenia.justsnake.Tools;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class Labyrinths {

    /**
     * Each entry is x, y, width, height. Index 0 is a vertical bar at x 17 running from y 25 to
     * 51, and index 1 is a horizontal bar at y 38 running from x 7 to 27.
     */
    Rectangle[] rectangle = new Rectangle[15];
    /**
     * Holds only the walls of the level given to createRectangles. The list is never cleared, so a
     * second call appends further entries.
     */
    ArrayList<Rectangle> arrayRectangle = new ArrayList<Rectangle>();

    Texture texture;
    Image image;

    int lvl;

    public Labyrinths(int lvl) {
        createRectangles(lvl);

        texture = new Texture("rect_part.png");
        image = new Image(texture);
        this.lvl = lvl;
    }

    public void createRectangles(int lvl) {
        rectangle[0] = new Rectangle(17f,25f,1f,26f); // |
        rectangle[1] = new Rectangle(7f,38f,20f,1f); // ___
        rectangle[2] = new Rectangle(12f,25f,1,26f);
        rectangle[3] = new Rectangle(21f,25f,1,26f);
        rectangle[4] = new Rectangle(8f,29f,18f,1f);
        rectangle[5] = new Rectangle(8f,38f,18f,1f);
        rectangle[6] = new Rectangle(8f,47f,18f,1f);
        rectangle[7] = new Rectangle(8f,50f,7f,1f);
        rectangle[8] = new Rectangle(19f,50f,7f,1f);
        rectangle[9] = new Rectangle(8f,25f,7f,1f);
        rectangle[10] = new Rectangle(19f,25f,7f,1f);
        rectangle[11] = new Rectangle(8f,39f,1f,12f);
        rectangle[12] = new Rectangle(25f,39f,1f,12f);
        rectangle[13] = new Rectangle(8f,25f,1f,12f);
        rectangle[14] = new Rectangle(25f,25f,1f,12f);

        // Inserting at index 0, 1, 2 and so on into an empty list keeps table order. Level 6 takes
        // indices 7 to 14: eight pieces along the box from x 8 to 26 and y 25 to 51, with a gap in
        // the middle of each side.
        if(lvl == 2){
            arrayRectangle.add(0,rectangle[0]);
        }else if(lvl == 3){
            arrayRectangle.add(0,rectangle[1]);
        }else if(lvl == 4){
            arrayRectangle.add(0,rectangle[2]);
            arrayRectangle.add(1,rectangle[3]);
        }else if(lvl == 5){
            arrayRectangle.add(0,rectangle[4]);
            arrayRectangle.add(1,rectangle[5]);
            arrayRectangle.add(2,rectangle[6]);
        }else if(lvl == 6){
            arrayRectangle.add(0,rectangle[7]);
            arrayRectangle.add(1,rectangle[8]);
            arrayRectangle.add(2,rectangle[9]);
            arrayRectangle.add(3,rectangle[10]);
            arrayRectangle.add(4,rectangle[11]);
            arrayRectangle.add(5,rectangle[12]);
            arrayRectangle.add(6,rectangle[13]);
            arrayRectangle.add(7,rectangle[14]);

        }
    }

    public ArrayList<Rectangle> getRectangles(){
        return arrayRectangle;
    }

    public void dispose() {
        texture.dispose();
    }

    /**
     * Uses its lvl argument, not the stored field, so the drawn walls match the collision list
     * only when both carry the same level.
     */
    public void drawRectangles(SpriteBatch batch, int lvl) {
        if(lvl == 2){
            batch.draw(texture,rectangle[0].getX(),rectangle[0].getY(),rectangle[0].getWidth(),rectangle[0].getHeight());
        }else if(lvl == 3){
            batch.draw(texture,rectangle[1].getX(),rectangle[1].getY(),rectangle[1].getWidth(),rectangle[1].getHeight());
        }else if(lvl == 4){
            batch.draw(texture,rectangle[2].getX(),rectangle[2].getY(),rectangle[2].getWidth(),rectangle[2].getHeight());
            batch.draw(texture,rectangle[3].getX(),rectangle[3].getY(),rectangle[3].getWidth(),rectangle[3].getHeight());
        }else if(lvl == 5){
            batch.draw(texture,rectangle[4].getX(),rectangle[4].getY(),rectangle[4].getWidth(),rectangle[4].getHeight());
            batch.draw(texture,rectangle[5].getX(),rectangle[5].getY(),rectangle[5].getWidth(),rectangle[5].getHeight());
            batch.draw(texture,rectangle[6].getX(),rectangle[6].getY(),rectangle[6].getWidth(),rectangle[6].getHeight());
        }else if(lvl == 6){
            // Starts at 7 and runs to the end of the table, which is the same eight rectangles
            // that level 6 puts in the list.
            for(int i=7;i<rectangle.length;i++){
                batch.draw(texture,rectangle[i].getX(),rectangle[i].getY(),rectangle[i].getWidth(),rectangle[i].getHeight());
            }
        }
    }
}
