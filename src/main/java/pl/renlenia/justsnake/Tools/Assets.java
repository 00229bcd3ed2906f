/*
 * Loads two texture atlases through two separate AssetManager instances and serves their regions
 * by name from static methods. The calls must come in order: initAssets queues both loads, the two
 * state methods are polled until each returns true, and then initAssetsAtlas fetches the atlases
 * before any getTexture call.
 */
package pl.renlenia.justsnake.Tools;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

public class Assets implements Disposable {

    private static AssetManager assets;
    private static TextureAtlas gameAtlas;

    private static AssetManager secondAssets;
    private static TextureAtlas secondGameAtlas;

    //initAssets
    public static void initAssets(){
        assets = new AssetManager();
        secondAssets = new AssetManager();

        assets.load("UI/SpritesPlaying.atlas",TextureAtlas.class);
        secondAssets.load("UI/pack.atlas",TextureAtlas.class);
    }

    //getState
    public static boolean getAssetsState(){
        // Each update call advances loading by a step and returns true only once everything queued
        // in this manager has finished loading.
        return assets.update();
    }

    public static boolean getSecondAssetsState(){
        return secondAssets.update();
    }
    //initTextureAtlas
    public static void initAssetsAtlas(){
        // AssetManager.get throws if the atlas has not finished loading, so both state methods
        // must have returned true first.
        gameAtlas = assets.get("UI/SpritesPlaying.atlas",TextureAtlas.class);
        secondGameAtlas = secondAssets.get("UI/pack.atlas",TextureAtlas.class);

        // Linear filtering smooths the textures when their regions are drawn scaled.
        for(Texture t: gameAtlas.getTextures()){
            t.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        }

        for(Texture t2: secondGameAtlas.getTextures()){
            t2.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        }
    }

    public static TextureRegion getTexture(String name){
        return gameAtlas.findRegion(name);
    }

    public static TextureRegion getTexture2(String name){
        return secondGameAtlas.findRegion(name);
    }

    @Override
    public void dispose() {
        if(assets != null) assets.dispose();
        if(gameAtlas != null) gameAtlas.dispose();

        if(secondAssets != null) secondAssets.dispose();
        if(secondGameAtlas != null) secondGameAtlas.dispose();
    }
}
