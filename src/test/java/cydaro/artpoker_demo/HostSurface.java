/*
 * Replaces SurfaceView's holder so the game's drawing thread draws into a plain bitmap of the
 * host's size. The view draws into screen, and each post copies it into frame while holding the
 * holder's lock, which Host.shot also takes, so a shot sees only whole posted frames. create must
 * come before any lockCanvas, since screen is null until then.
 */
package cydaro.artpoker_demo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part of a SurfaceView: a holder whose canvas draws into the screen bitmap, as a
 * device's surface would, and whose callbacks the host fires.
 */
@Implements(SurfaceView.class)
public class HostSurface extends ShadowSurfaceView {
	/**
	 * One holder per view, returned on every getHolder, so Host can cast it and keep it.
	 */
	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public static class Holder implements SurfaceHolder {
		/**
		 * Host.leave walks this list to fire surfaceDestroyed.
		 */
		final List<Callback> callbacks = new ArrayList<Callback>();
		Bitmap screen;
		/** The last frame posted, whole. */
		Bitmap frame;

		void create(int width, int height) {
			screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			frame = screen.copy(Bitmap.Config.ARGB_8888, true);
			// Iterating a copy keeps a callback that adds or removes callbacks from breaking the
			// loop.
			for (Callback c : new ArrayList<Callback>(callbacks)) {
				c.surfaceCreated(this);
				c.surfaceChanged(this, 0, width, height);
			}
		}

		public Canvas lockCanvas() {
			try {
				// a device hands out a buffer once a frame
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
			// Each call gives a new canvas on the same bitmap; the sleep alone paces the drawing
			// loop.
			return new Canvas(screen);
		}

		/**
		 * The dirty rectangle is ignored; the whole bitmap is drawn on.
		 */
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		public void unlockCanvasAndPost(Canvas canvas) {
			// The same lock as Host.shot, so a copy never meets a half-made frame.
			synchronized (this) {
				new Canvas(frame).drawBitmap(screen, 0, 0, null);
			}
		}

		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Rect getSurfaceFrame() {
			return new Rect(0, 0, screen.getWidth(), screen.getHeight());
		}

		public Surface getSurface() {
			return null;
		}
	}
}
