/*
 * Each test gets a fresh game with mocked ad and rating services. Its headless backend never runs
 * a loop of its own, and its exit only sets a flag. The GL stub lets every shader compile and
 * link, the frame time is fixed at 1/60 s, the input keeps whichever processor a screen installs,
 * and audio is mocked so that eating gets one mock sound and any other file gets another. On top
 * of this, helpers render frames, find buttons by the name of their style in the screen's skin,
 * touch them as a finger would, send Back and read every label's text.
 */
package pl.renlenia.justsnake.Screens;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.After;
import org.junit.Before;
import org.mockito.stubbing.Answer;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import pl.renlenia.justsnake.Admob;
import pl.renlenia.justsnake.Analytics;
import pl.renlenia.justsnake.JustSnakeGame;
import pl.renlenia.justsnake.Tools.GamePreferences;

/**
 * Runs JustSnakeGame in a HeadlessApplication with a 480 x 800 window and a mock GL. The test
 * thread plays the part of the render loop, so every frame is one call to game.render().
 */
public abstract class GameTestBase {

    protected JustSnakeGame game;
    protected Admob admob = mock(Admob.class);
    protected Analytics analytics = mock(Analytics.class);
    protected Sound eatSound = mock(Sound.class);
    protected Sound crashSound = mock(Sound.class);
    protected boolean exited;

    @Before
    public void startBackend() {
        game = new JustSnakeGame(admob, analytics);
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = ".prefs/justsnake-test/";
        new HeadlessApplication(game, config) {
            @Override
            protected void mainLoop() {
            }

            @Override
            public void exit() {
                // Only records the exit, so the test run keeps going and tests can assert on
                // exited.
                exited = true;
            }
        };
        // stubOnly stops Mockito from recording the many GL calls made each frame, which no test
        // verifies.
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        // A zero handle counts as failure in libGDX's shader setup, so non-zero handles are
        // returned.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Answer<Void> success = i -> {
            // Argument 2 is the IntBuffer that receives the status. Writing 1 reports success for
            // both the compile and link queries stubbed below.
            i.<IntBuffer>getArgument(2).put(0, 1);
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 480;
            }

            @Override
            public int getHeight() {
                return 800;
            }

            @Override
            public float getDeltaTime() {
                // A fixed delta makes each frame exactly 1/60 s whatever the real time, so frame
                // counts such as 60 for a slide-in repeat on every run.
                return 1 / 60f;
            }
        };
        Gdx.input = new MockInput() {
            // Keeps the processor a screen sets in show, so touch, click and back can feed events
            // into the real multiplexer.
            private InputProcessor processor;

            @Override
            public void setInputProcessor(InputProcessor processor) {
                this.processor = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }
        };
        Gdx.audio = mock(Audio.class);
        // Only a file named gain_food.wav gets eatSound; every other sound gets crashSound.
        when(Gdx.audio.newSound(any())).thenAnswer(i -> i.<FileHandle>getArgument(0).name().equals("gain_food.wav") ? eatSound : crashSound);
        Gdx.net = mock(Net.class);
        // Food lands in the same places on every run.
        MathUtils.random.setSeed(7);
        // Nothing stored by an earlier test is seen by this one.
        Gdx.app.getPreferences("snake_pref").clear();
        GamePreferences.init();
    }

    @After
    public void stopGame() {
        // Only a game that reached a screen is disposed. A test that never launched has nothing
        // loaded to free.
        if(game.getScreen() != null) game.dispose();
    }

    /**
     * Starts the game as its launcher does and renders until the main menu's buttons have slid in.
     */
    protected void start() {
        launch();
        // Sixty frames make one second at the fixed delta.
        frames(60);
    }

    /**
     * Creates the game and renders until the atlases have loaded and the first screen is set.
     */
    protected void launch() {
        game.create();
        // The wall-clock limit of ten seconds ends the wait if loading never finishes. The test
        // then fails on the null screen instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while(game.getScreen() == null && System.currentTimeMillis() < end) game.render();
    }

    protected void frames(int count) {
        for(int i = 0; i < count; i++) game.render();
    }

    protected AbstractScreen screen() {
        return (AbstractScreen) game.getScreen();
    }

    /**
     * The index-th button on the current screen whose style has that name in the screen's skin.
     */
    protected Button button(String style, int index) {
        AbstractScreen screen = screen();
        for(Actor actor : screen.stage.getActors())
            if(actor instanceof Button && style.equals(screen.skin.find(((Button) actor).getStyle())) && index-- == 0)
                return (Button) actor;
        throw new AssertionError("no button with style " + style);
    }

    protected void click(String style) {
        click(style, 0);
    }

    /**
     * Touches the middle of the button through the screen's input, as a finger would.
     */
    protected void click(String style, int index) {
        Button button = button(style, index);
        // The button's centre is mapped from button to stage to screen coordinates. Screen y runs
        // down from the top, as InputProcessor expects.
        Vector2 point = button.getStage().stageToScreenCoordinates(button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2)));
        touch((int) point.x, (int) point.y);
    }

    protected void touch(int screenX, int screenY) {
        // Down then up on pointer 0, in that order, as a click needs both.
        Gdx.input.getInputProcessor().touchDown(screenX, screenY, 0, 0);
        Gdx.input.getInputProcessor().touchUp(screenX, screenY, 0, 0);
    }

    protected void back() {
        // Only keyDown is sent, because that is where the screens react to Back.
        Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
    }

    protected String labels() {
        StringBuilder texts = new StringBuilder();
        for(Actor actor : screen().stage.getActors())
            if(actor instanceof Label) texts.append(((Label) actor).getText()).append('|');
        return texts.toString();
    }

    /**
     * Main menu -> setup -> the game, once the setup screen's middle button has slid in.
     */
    protected PlayingScreen play() {
        click("start");
        frames(60);
        click("default");
        // The cast fails the test if the default button did not open the playing screen.
        return (PlayingScreen) screen();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class, so a field declared in a
            // superclass is not found and ends as an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch(ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
