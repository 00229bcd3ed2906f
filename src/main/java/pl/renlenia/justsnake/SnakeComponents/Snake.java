/*
 * Models the snake as a list of grid cells with the head at index 0 and the tail last. update
 * counts calls and, every moveTime calls, applies the direction queued by handleInput and advances
 * the body one cell, growing instead of shifting while extend has steps owed. Collision queries
 * compare the head with the body, the screen bounds and labyrinth rectangles, and draw picks head,
 * straight, corner and tail sprites from each cell's neighbours after load has supplied them.
 */
package pl.renlenia.justsnake.SnakeComponents;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.LinkedList;

import pl.renlenia.justsnake.Tools.Assets;
import pl.renlenia.justsnake.Tools.GamePreferences;
import pl.renlenia.justsnake.Tools.RotatedRectangle;

public class Snake {


    // direction of snake
    public enum Direction {Up, Down, Left, Right};

    // TextureRegion shit
    private TextureRegion head, straight, angle, tail;

    /**
     * Moving the head stores a new vector, so the old head object can be reinserted or shifted
     * down the list unchanged.
     */
    private LinkedList<Vector2> bodyPoints;
    private Vector2 position;
    private Direction currentDirection;
    /**
     * Direction picked by input; it becomes currentDirection only when the snake actually moves.
     */
    private Direction nextDirection;
    private Rectangle collisionRectangle;
    private RotatedRectangle snakeRectangle;
    protected Sound gainFoodSound;

    private float moveTimer = 0;
    // Growth steps still owed: each extend adds one.
    private int extending;
    /**
     * Read once in the constructor, so later preference changes are not seen by this instance.
     */
    private boolean isSoundEnabled;

    public Snake(){
        bodyPoints = new LinkedList<>();
        currentDirection = Direction.Right;
        nextDirection = Direction.Right;
        reset();

        position = new Vector2();
        collisionRectangle = new Rectangle();
        snakeRectangle = new RotatedRectangle(collisionRectangle, 0);
        gainFoodSound = Gdx.audio.newSound(Gdx.files.internal("gain_food.wav"));
        isSoundEnabled = GamePreferences.getSoundState();
    }

    public void reset(){
        bodyPoints.clear();
        bodyPoints.add(new Vector2(15,22));
        bodyPoints.add(new Vector2(14,22));
        bodyPoints.add(new Vector2(13,22));
        currentDirection = Direction.Right;
        nextDirection = Direction.Right;
    }

    public void load(){
        head = Assets.getTexture("glowa");
        straight = Assets.getTexture("cialo");
        angle = Assets.getTexture("kat");
        tail = Assets.getTexture("ogon");
    }

    public boolean isBodyOnPoint(Vector2 point){
        return bodyPoints.contains(point);
    }

    public boolean isBodyOnExtraFood(Vector2 point){
        return bodyPoints.contains(point);
    }

    public boolean isLooped(){
        // Starts at index 1 so the head is not compared with itself; true when the head shares a
        // cell with any other segment.
        for(int i = 1; i < bodyPoints.size(); i++)
            if(bodyPoints.get(0).equals(bodyPoints.get(i)))
                return true;
        return false;
    }

    public boolean isHeadOffScreen(Rectangle screenBounds){
        position = bodyPoints.get(0);
        // The head counts as out past x = width + 1, below the bounds' x or y, or above y + height
        // - 1.
        return position.x > screenBounds.getWidth() + 1 || position.x < screenBounds.getX() || position.y < screenBounds.getY() ||
            position.y > screenBounds.getY()+screenBounds.getHeight() - 1;

    }

    public boolean isHeadOnLabyrinth(ArrayList<Rectangle> labyrinth){
        boolean collisionOccurred = false;
        position = bodyPoints.get(0);
        // The probe is a 0.1 square at the cell's centre (+0.5 each way); the loop stops at the
        // first rectangle hit, and an empty list gives false.
        collisionRectangle.set(position.x+.5f, position.y+.5f, 0.1f, 0.1f);
        for(int i = 0; i < labyrinth.size(); i++)
        {
            if(snakeRectangle.Intersects(labyrinth.get(i))){
                collisionOccurred = true;
                break;
            }
        }
        return collisionOccurred;
    }

    public void extend(){
        extending++;
    }

    public void update(int moveTime){
        // With moveTime 5 the snake moves on every fifth call; a moveTime of 1 or less moves it on
        // each call.
        moveTimer++;
        if(moveTimer < moveTime)
            return;
        moveTimer = 0;
        currentDirection = nextDirection;
        moveSnake();
    }

    public void handleInput(boolean down, boolean up, boolean right, boolean left){
        // Reversals are checked against the last executed move, not the queued one; when several
        // flags are set the later checks win, so right overrides the others and left overrides up
        // and down, where allowed.
        if(down) if(currentDirection != Direction.Up) nextDirection = Direction.Down;
        if(up) if(currentDirection != Direction.Down) nextDirection = Direction.Up;
        if(left) if(currentDirection != Direction.Right) nextDirection = Direction.Left;
        if(right) if(currentDirection != Direction.Left) nextDirection = Direction.Right;
    }

    private void moveSnake(){
        Vector2 oldPoint = bodyPoints.get(0);
        Vector2 lastPoint;

        switch (currentDirection)
        {
            case Up:
                bodyPoints.set(0, new Vector2(oldPoint.x,oldPoint.y + 1));
                break;
            case Down:
                bodyPoints.set(0, new Vector2(oldPoint.x,oldPoint.y - 1));
                break;
            case Right:
                bodyPoints.set(0, new Vector2(oldPoint.x + 1,oldPoint.y));
                break;
            case Left:
                bodyPoints.set(0, new Vector2(oldPoint.x - 1,oldPoint.y));
                break;
        }

        if(extending > 0){
            // Growing: the old head cell is reinserted at index 1 and the rest stays, so
            // [(15,22),(14,22),(13,22)] moving right becomes [(16,22),(15,22),(14,22),(13,22)].
            bodyPoints.add(1, oldPoint);
            extending--;
            if(isSoundEnabled)
                gainFoodSound.play(1.0f);
        }else{
            // Shifting: each cell takes the one in front of it and the old tail cell drops, so the
            // same list becomes [(16,22),(15,22),(14,22)].
            lastPoint = oldPoint;

            for(int i = 1; i < bodyPoints.size(); i++){
                oldPoint = bodyPoints.get(i);
                bodyPoints.set(i, lastPoint);
                lastPoint = oldPoint;
            }
        }
    }

    public void draw(SpriteBatch batch){
        // Only interior cells here, since drawBody needs both neighbours; tail and head follow, so
        // the head is drawn on top.
        for(int i = 1; i < bodyPoints.size()-1; i++){
            Vector2 currentPoint = bodyPoints.get(i);
            Vector2 previousPoint = bodyPoints.get(i -1);
            Vector2 nextPoint = bodyPoints.get(i+1);
            drawBody(batch,currentPoint, previousPoint, nextPoint);
        }
        drawTail(batch);
        drawHead(batch);
    }

    private void drawHead(SpriteBatch batch){
        Vector2 headPoint = bodyPoints.get(0);
        if(currentDirection == Direction.Right){
            Grid.draw(head, headPoint, 0f, batch, 1.2f);
        }else if(currentDirection == Direction.Up){
            Grid.draw(head, headPoint, 90f, batch,1.2f);
        }else if(currentDirection == Direction.Left){
            Grid.draw(head, headPoint, 180f, batch,1.2f);
        }else if(currentDirection == Direction.Down){
            Grid.draw(head, headPoint, 270f, batch, 1.2f);
        }
    }

    private void drawBody(SpriteBatch batch, Vector2 currentPoint, Vector2 previousPoint, Vector2 nextPoint){
        // A cell is a corner when it shares x with one neighbour but not with the other; otherwise
        // it is straight, horizontal if x differs from the previous cell and vertical if y does.
        if((currentPoint.x == previousPoint.x && currentPoint.x != nextPoint.x && currentPoint.y != previousPoint.y) ||
                (currentPoint.x == nextPoint.x && currentPoint.x !=previousPoint.x && currentPoint.y != nextPoint.y))
            Grid.draw(angle,currentPoint,getAngleRotation(currentPoint,previousPoint,nextPoint), batch, 1.2f);
        else if(currentPoint.x != previousPoint.x)
            Grid.draw(straight,currentPoint, 0, batch,1.2f);
        else if(currentPoint.y != previousPoint.y)
            Grid.draw(straight,currentPoint, 90f, batch,1.2f);
    }

    private void drawTail(SpriteBatch batch){
        Vector2 tailPoint = bodyPoints.get(bodyPoints.size()-1);
        Grid.draw(tail, tailPoint, 0f, batch, 1.2f);
    }

    private float getAngleRotation(Vector2 currentPoint, Vector2 previousPoint, Vector2 nextPoint){
        Vector2 checkPoint1 = new Vector2(nextPoint.x+1,previousPoint.y-1);
        Vector2 checkPoint2 = new Vector2(previousPoint.x+1,nextPoint.y-1);
        Vector2 checkPoint3 = new Vector2(nextPoint.x-1,previousPoint.y-1);
        Vector2 checkPoint4 = new Vector2(previousPoint.x-1,nextPoint.y-1);
        Vector2 checkPoint5 = new Vector2(nextPoint.x-1,previousPoint.y+1);
        Vector2 checkPoint6 = new Vector2(previousPoint.x-1,nextPoint.y+1);
        // Each pair covers one corner shape in both list orders: previous (5,6) above and next
        // (6,5) right of current (5,5) matches checkPoint3 and gives 180, while a corner joining
        // the cells below and to the left matches none and gives 0.
        if(currentPoint.equals(checkPoint1) || currentPoint.equals(checkPoint2))
            return -90f;
        if(currentPoint.equals(checkPoint3) || currentPoint.equals(checkPoint4))
            return 180f;
        if(currentPoint.equals(checkPoint5) || currentPoint.equals(checkPoint6))
            return 90f;
        return 0;
    }
}
