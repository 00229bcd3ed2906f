package pl.renlenia.justsnake.Anim;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class BasicAnim {

    /**
     * After delay seconds, moves the actor to (x, y) over duration seconds. A null interpolation
     * moves it at a steady pace.
     */
    public static void moveTo(Actor actor, float x, float y, float duration, float delay, Interpolation interpolation) {
        actor.addAction(Actions.sequence(Actions.delay(delay), Actions.moveTo(x, y, duration, interpolation)));
    }
}
