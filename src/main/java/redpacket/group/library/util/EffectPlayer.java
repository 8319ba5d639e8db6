/*
 * Keeps one shared SoundPool with two streams and a map from raw resource id to sound id. The
 * first call for a resource only loads it, and the load-complete listener plays it. Later calls
 * play the cached id at once.
 */
package redpacket.group.library.util;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays a short sound from res/raw. Each sound is loaded once and played when loaded.
 */
public class EffectPlayer {

    private static SoundPool pool;
    private static final SparseIntArray loaded = new SparseIntArray();

    /**
     * synchronized guards the lazy pool creation and the map when calls come from several threads.
     */
    public static synchronized void play(Context context, int rawRes) {
        if (pool == null) {
            pool = new SoundPool.Builder().setMaxStreams(2).build();
            pool.setOnLoadCompleteListener((soundPool, soundId, status) -> {
                // status 0 means the load succeeded; any other status plays nothing.
                if (status == 0) {
                    soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
                }
            });
        }
        // SparseIntArray.get returns 0 for a key it does not hold, and that 0 is read as not yet
        // loaded.
        int soundId = loaded.get(rawRes);
        if (soundId == 0) {
            loaded.put(rawRes, pool.load(context.getApplicationContext(), rawRes, 1));
        } else {
            pool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
