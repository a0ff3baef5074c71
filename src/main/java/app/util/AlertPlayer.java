/*
 * Plays a short notification sound from a raw resource and can vibrate, each behind its own flag.
 * The constructor builds a prepared MediaPlayer and fetches the vibrator service. play,
 * stopPlayback and close share that player under the object's lock. When the player reports an
 * error, onError releases it and builds a fresh one. If building fails, the field stays null and
 * play skips the sound.
 */
package app.util;

import com.ixsanix.jshlht.R;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.Closeable;

import logging.Logger;

/**
 * 播放器
 */
public final class AlertPlayer implements MediaPlayer.OnErrorListener, Closeable {

    private final Context context;
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    private boolean soundEnabled;
    private boolean vibrateEnabled;

    /**
     * 构造函数
     *
     * @param context 上下文对象
     */
    public AlertPlayer(Context context) {
        this.context = context;
        this.mediaPlayer = null;
        this.initResources();
    }

    /**
     * 创建播放器
     *
     * @param context 上下文对象
     * @return MediaPlayer 对象
     */
    private MediaPlayer createPlayer(Context context) {
        // The player is created before the try so the catch can release it when opening or
        // preparing the resource fails; the caller then gets null.
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.notification);
            try {
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                // The finally closes the resource descriptor whether or not setDataSource
                // succeeds.
                file.close();
            }
            player.setOnErrorListener(this);
            player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            player.setLooping(false);
            // prepare is synchronous, so construction blocks until the sound is ready to start.
            player.prepare();
            return player;
        } catch (Exception ex) {
            Logger.error(ex);
            player.release();
            return null;
        }
    }

    /**
     * 初始化资源
     */
    private synchronized void initResources() {
        if (this.mediaPlayer == null) {
            this.mediaPlayer = createPlayer(this.context);
        }
        if (this.vibrator == null) {
            this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * 播放
     */
    public synchronized void play() {
        // Sound plays only after setSoundEnabled(true), and a null player left by a failed create
        // is skipped without error.
        if (soundEnabled && this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

    /**
     * 播放开关
     *
     * @param enabled 开关
     */
    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
    }

    /**
     * 关闭
     */
    @Override
    public synchronized void close() {
        try {
            if (this.mediaPlayer != null) {
                stopPlayback();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        } catch (Exception ex) {
            Logger.warn(ex);
        }
    }

    /**
     * 停止播放
     */
    public synchronized void stopPlayback() {
        try {
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
        } catch (Exception ex) {
            Logger.warn(ex);
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // close releases the failed player and nulls the field, which lets initResources create a
        // replacement; returning true marks the error as handled.
        close();
        initResources();
        return true;
    }

}
