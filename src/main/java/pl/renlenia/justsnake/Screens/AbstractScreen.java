/*
 * Shared base for the game's screens. The constructor builds the stage, the batch and both skins.
 * show sends input through a multiplexer, and resize stores the window size and the scale that
 * fits the skins' drawables to it. render clears the window to black and then calls update, which
 * runs the stage's actions. Subclasses supply getScreenName and override the input callbacks they
 * use. Of the defaults here, only keyDown reports an event as handled.
 */
package pl.renlenia.justsnake.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import pl.renlenia.justsnake.JustSnakeGame;

/**
 * Base of every screen: a stage in window pixels, a batch, and the two skins. Input goes to the
 * stage first, then to the gesture detector, then to the screen itself.
 */
public abstract class AbstractScreen implements Screen, InputProcessor, GestureDetector.GestureListener {

    // The skins' drawables are made for a window this many pixels wide.
    private static final float SKIN_WIDTH = 480f;

    protected JustSnakeGame game;
    protected Stage stage;
    protected Skin skin;
    protected Skin secondSkin;
    protected SpriteBatch batch;
    /**
     * Stays 1 until the first resize call sets it from the window width.
     */
    protected float actorScale = 1;
    protected int width;
    protected int height;

    public AbstractScreen(JustSnakeGame game) {
        this.game = game;
        stage = new Stage(new ScreenViewport());
        batch = new SpriteBatch();
        skin = new Skin(Gdx.files.internal("UI/skin.json"));
        secondSkin = new Skin(Gdx.files.internal("UI/secondSkin.json"));
    }

    @Override
    public void show() {
        // A fresh multiplexer is installed each time the screen is shown, so the stage, gesture
        // and screen order holds again after another screen has taken the input. The stage goes
        // first, so a touch it handles, such as one on a button, does not reach this screen's tap
        // or touchDown.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, new GestureDetector(this), this));
    }

    @Override
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        // For example, a 480-pixel window gives 1.0 and a 720-pixel window gives 1.5.
        actorScale = width / SKIN_WIDTH;
        // Passing true centres the camera, so stage point (0,0) is the window's bottom-left corner
        // and stage units are window pixels.
        stage.getViewport().update(width, height, true);
    }

    /**
     * Every screen calls this first; a rebuild starts from an empty stage.
     */
    public void buildUi(int width, int height) {
        stage.clear();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Nothing is drawn here, because stage.draw is never called. Drawing is left to the
        // subclasses.
        update(delta);
    }

    public void update(float delta) {
        stage.act(delta);
    }

    public abstract String getScreenName();

    /**
     * Frees only what this screen made: the shared Assets atlases stay.
     */
    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        skin.dispose();
        secondSkin.dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean keyDown(int keycode) {
        // Reports every key as handled. Subclasses override this to react to keys such as Back,
        // which the tests send through keyDown only.
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }
}
