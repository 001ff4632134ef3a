package melrito.game;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class SurfaceThread extends Thread {

    /*
     * Surface holder that can access the physical surface
     */
    private SurfaceHolder surfaceHolder;

    /*
     * The Surface View that handle all events with the thread and implement rendering
     */
    private HoldemView panel;

    /*
     * Whether the drawing loop keeps running
     */
    private volatile boolean _run = false;

    public SurfaceThread(SurfaceHolder surfaceHolder, HoldemView panel) {
        this.surfaceHolder = surfaceHolder;
        this.panel = panel;
    }

    /**
     * False ends the loop after the current frame.
     */
    public void setRunning(boolean run) {
        _run = run;
    }

    public boolean getRunning() {
        return _run;
    }

    @Override
    public void run() {
        Canvas c;

        while (_run) {
            c = null;
            try {
                c = surfaceHolder.lockCanvas(null);
                // Holder first, then panel.mutex: any other code taking both must use this order
                // or the two threads can deadlock.
                synchronized (surfaceHolder) {
                    synchronized (panel.mutex) {
                        panel.onDraw(c);
                    }
                }
            } finally {
                // Posts only a canvas that was actually locked, even when drawing throws.
                if (c != null) {
                    surfaceHolder.unlockCanvasAndPost(c);
                }
            }
        }
    }
}
