/*
 * Tests whether two rectangles, each possibly rotated, overlap, using the separating axis test.
 * Corners are computed on each call by rotating the wrapped Rectangle's corners about its
 * lower-left point by Rotation, so a change to either public field takes effect at once.
 * Intersects takes two edge directions from each rectangle and projects all eight corners onto
 * each direction. It reports a hit only if the two projections overlap on every direction.
 */
package pl.renlenia.justsnake.Tools;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class RotatedRectangle {

    public Rectangle CollisionRectangle;
    public float Rotation;

    public RotatedRectangle(Rectangle CollisionRectangle, float Rotation){
        this.CollisionRectangle = CollisionRectangle;
        this.Rotation = Rotation;
    }

    public boolean Intersects(Rectangle rectangle) {
        // A plain Rectangle is wrapped with zero rotation, so its edges stay axis-aligned.
        return Intersects(new RotatedRectangle(rectangle, 0));
    }

    // Separating axis test over the edge axes of both rectangles
    public boolean Intersects(RotatedRectangle rectangle){
        // Two edges per rectangle are enough because opposite edges are parallel. An axis's sign
        // does not matter, because both rectangles are projected onto the same axis.
        Array<Vector2> axes = new Array<Vector2>();

        axes.add(UpperRightCorner().sub(UpperLeftCorner()));
        axes.add(UpperRightCorner().sub(LowerRightCorner()));
        axes.add(rectangle.UpperLeftCorner().sub(rectangle.LowerLeftCorner()));
        axes.add(rectangle.UpperLeftCorner().sub(rectangle.UpperRightCorner()));

        // One axis with a gap is enough to prove the rectangles apart, so the loop returns false
        // at the first such axis.
        for(Vector2 a : axes){
            if(!IsAxisCollision(rectangle, a)){
                return false;
            }
        }
        return true;
    }

    private boolean IsAxisCollision(RotatedRectangle rectangle, Vector2 axis){
        float[] rectA = {GenerateScalar(rectangle.UpperLeftCorner(), axis), GenerateScalar(rectangle.UpperRightCorner(), axis), GenerateScalar(rectangle.LowerLeftCorner(), axis), GenerateScalar(rectangle.LowerRightCorner(), axis)};
        float[] rectB = {GenerateScalar((UpperLeftCorner()), axis), GenerateScalar(UpperRightCorner(), axis), GenerateScalar(LowerLeftCorner(), axis), GenerateScalar(LowerRightCorner(), axis)};

        // [0] = max, [1] = min of the projections
        float[] p = new float[]{rectA[0], rectA[0]};
        for(float i : rectA){
            if(i > p[0]){
                p[0] = i;
            }
            if(i < p[1]){
                p[1] = i;
            }
        }

        float[] p1 = new float[]{rectB[0], rectB[0]};
        for(float i : rectB){
            if(i > p1[0]){
                p1[0] = i;
            }
            if(i < p1[1]){
                p1[1] = i;
            }
        }

        // Here p is the argument's interval and p1 is this rectangle's, and touching counts as
        // overlap. The two tests cover every overlap: if p ends at or before p1's end, the first
        // holds, otherwise the second does. For p = [0,2] and p1 = [2,5], 2 <= 2 and 5 >= 2, so
        // this axis collides.
        if(p1[1] <= p[0] && p1[0] >= p[0]){
            return true;
        }

        if(p[1] <= p1[0] && p[0] >= p1[0]){
            return true;
        }
        return false;
    }

    private float GenerateScalar(Vector2 point, Vector2 axis){
        // This reduces to the dot product of point and axis. Point (3,4) with axis (2,0) gives k =
        // 6/4 = 1.5, p1 = (3,0) and a result of 6. A zero-width or zero-height rectangle gives a
        // zero axis, so k is NaN, every comparison fails and Intersects returns false.
        float k = (point.x * axis.x + point.y * axis.y) / (axis.x * axis.x + axis.y * axis.y);
        Vector2 p1 = new Vector2(k * axis.x, k * axis.y);
        return axis.x * p1.x + axis.y * p1.y;
    }

    private Vector2 RotatePoint(Vector2 pointToRotate, Vector2 centerPoint, float angle){
        // MathUtils.cos and sin take radians, so Rotation is in radians and turns
        // counterclockwise. Rotating (1,0) about (0,0) by pi/2 gives about (0,1).
        float cosTheta = MathUtils.cos(angle);
        float sinTheta = MathUtils.sin(angle);
        Vector2 point = new Vector2();
        point.x = cosTheta * (pointToRotate.x - centerPoint.x) - sinTheta * (pointToRotate.y - centerPoint.y) + centerPoint.x;
        point.y = cosTheta * (pointToRotate.y - centerPoint.y) + sinTheta * (pointToRotate.x - centerPoint.x) + centerPoint.y;
        return point;
    }

    public Vector2 UpperLeftCorner(){
        // The lower-left point (x, y) is the pivot, so LowerLeftCorner equals (x, y) whatever the
        // rotation.
        return RotatePoint(new Vector2(CollisionRectangle.getX(), CollisionRectangle.getY() + CollisionRectangle.getHeight()), new Vector2(CollisionRectangle.getX(), CollisionRectangle.getY()), Rotation);
    }

    public Vector2 UpperRightCorner(){
        return RotatePoint(new Vector2(CollisionRectangle.getX() + CollisionRectangle.getWidth(), CollisionRectangle.getY() + CollisionRectangle.getHeight()), new Vector2(CollisionRectangle.getX(), CollisionRectangle.getY()), Rotation);
    }

    public Vector2 LowerLeftCorner()
    {
        return RotatePoint(new Vector2(CollisionRectangle.getX(), CollisionRectangle.getY()), new Vector2(CollisionRectangle.getX(), CollisionRectangle.getY()), Rotation);
    }

    public Vector2 LowerRightCorner()
    {
        return RotatePoint(new Vector2(CollisionRectangle.getX() + CollisionRectangle.getWidth(), CollisionRectangle.getY()), new Vector2(CollisionRectangle.getX(), CollisionRectangle.getY()), Rotation);
    }

}
