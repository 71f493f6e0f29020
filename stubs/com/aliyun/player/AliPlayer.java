// Stand-in for the Aliyun player SDK (not served by any registry): AliPlayer handing on to android.media.MediaPlayer.
// Preparation is asynchronous; states and info reports (current position every 500 ms while playing, buffered
// position) go to the listeners on the main thread. No renderer and no cache are rebuilt.
package com.aliyun.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mp = new MediaPlayer();
    private int state = idle;
    private boolean rendered;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnRenderingStartListener onRenderingStart;
    private OnSeekCompleteListener onSeekComplete;
    private OnStateChangedListener onStateChanged;
    private OnInfoListener onInfo;

    private final Runnable positionTick = new Runnable() {
        @Override
        public void run() {
            reportPosition();
            handler.postDelayed(this, 500);
        }
    };

    AliPlayer() {
        mp.setOnPreparedListener(p -> {
            setState(prepared);
            if (onPrepared != null) onPrepared.onPrepared();
        });
        mp.setOnCompletionListener(p -> {
            handler.removeCallbacks(positionTick);
            reportPosition();
            setState(completion);
            if (onCompletion != null) onCompletion.onCompletion();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            fail(what, "MediaPlayer error " + what + "/" + extra);
            return true;
        });
        mp.setOnSeekCompleteListener(p -> {
            reportPosition();
            if (onSeekComplete != null) onSeekComplete.onSeekComplete();
        });
        // The buffered position is estimated from MediaPlayer's percentage of the duration, for
        // example 35 percent of 200000 ms gives 70000 ms, whereas the Aliyun player reports its
        // buffered position directly.
        mp.setOnBufferingUpdateListener((p, percent) -> info(InfoCode.BufferedPosition, getDuration() * percent / 100));
    }

    public void setOnPreparedListener(OnPreparedListener l) { onPrepared = l; }
    public void setOnCompletionListener(OnCompletionListener l) { onCompletion = l; }
    public void setOnErrorListener(OnErrorListener l) { onError = l; }
    public void setOnRenderingStartListener(OnRenderingStartListener l) { onRenderingStart = l; }
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { onSeekComplete = l; }
    public void setOnStateChangedListener(OnStateChangedListener l) { onStateChanged = l; }
    public void setOnInfoListener(OnInfoListener l) { onInfo = l; }

    /**
     * The config is ignored, so CacheSuccess and CacheError are never reported, unlike the Aliyun
     * player, which caches according to this config.
     */
    public void setCacheConfig(CacheConfig config) {
    }

    public void setSurface(Surface surface) {
        if (mp != null) mp.setSurface(surface);
    }

    public void setDataSource(UrlSource source) {
        if (mp == null) return;
        try {
            mp.setDataSource(source.getUri());
            setState(initalized);
        } catch (Exception e) {
            fail(-1, String.valueOf(e.getMessage()));
        }
    }

    public void prepare() {
        if (mp == null || state != initalized && state != stopped) return;
        try {
            mp.prepareAsync();
        } catch (Exception e) {
            fail(-1, String.valueOf(e.getMessage()));
        }
    }

    public void start() {
        if (!ready()) return;
        mp.start();
        setState(started);
        handler.removeCallbacks(positionTick);
        handler.post(positionTick);
        // Rendering start is reported on the first start() after a reset, without waiting for a
        // frame, whereas the Aliyun player reports it when the first frame is rendered.
        if (!rendered && onRenderingStart != null) onRenderingStart.onRenderingStart();
        rendered = true;
    }

    public void pause() {
        if (state != started) return;
        mp.pause();
        handler.removeCallbacks(positionTick);
        reportPosition();
        setState(paused);
    }

    public void stop() {
        handler.removeCallbacks(positionTick);
        if (!ready() && state != stopped) return;
        mp.stop();
        setState(stopped);
    }

    public void reset() {
        handler.removeCallbacks(positionTick);
        if (mp == null) return;
        mp.reset();
        rendered = false;
        setState(idle);
    }

    public void seekTo(long position) {
        if (ready()) mp.seekTo((int) position);
    }

    public long getDuration() {
        return ready() ? mp.getDuration() : 0;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (mp == null) return;
        mp.release();
        mp = null;
    }

    private boolean ready() {
        return mp != null && (state == prepared || state == started || state == paused || state == completion);
    }

    private void reportPosition() {
        if (ready()) info(InfoCode.CurrentPosition, mp.getCurrentPosition());
    }

    private void info(InfoCode code, long value) {
        if (onInfo != null) onInfo.onInfo(new InfoBean(code, value, null));
    }

    private void fail(int code, String msg) {
        handler.removeCallbacks(positionTick);
        setState(error);
        if (onError != null) onError.onError(new ErrorInfo(code, msg));
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChanged != null) onStateChanged.onStateChanged(newState);
    }
}
