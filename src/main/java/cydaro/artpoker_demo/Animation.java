/*
 * Moves an AbstractDrawable to a target position over about delay milliseconds in steps of about
 * 20 ms, drawing each step over a screenshot taken by the HoldemView. process blocks its caller
 * until the object reaches the target, the time runs out, or the view switches to another screen.
 * In every case it then snaps the object to the target and calls animationEnd.
 */
package cydaro.artpoker_demo;

import android.util.Log;

import melrito.game.HoldemView;

public class Animation {

	private int x;
	private int y;
	private AbstractDrawable object;
	private int delay;
	private String screen;
	private boolean killed = false;

	private HoldemView drawing;

	public Animation(AbstractDrawable object, HoldemView draw, int newX, int newY, int delay, String screen) {
		this.x = newX;
		this.y = newY;

		this.object = object;
		this.delay = delay;
		this.screen = screen;

		Log.e("Animation", "ObjX =" + object.x + " ObjY = " + object.y + " newX =" + newX + " newY ="
				+ newY);
		this.drawing = draw;
	}

	public void process() {
		// Step size is the distance divided by the number of 20 ms ticks; for example, 200 px over
		// 1000 ms gives 200 / 50 = 4 px.
		int dx = (x - object.getX()) / (this.delay / 20);
		// A distance shorter than one step would round to 0, so it is forced to ±1 to keep the
		// object moving.
		if (dx == 0 && x != object.getX()) {
			if (x > object.getX()) {
				dx = 1;
			} else {
				dx = -1;
			}
		}
		int dy = (y - object.getY()) / (this.delay / 20);
		if (dy == 0 && y != object.getY()) {
			if (y > object.getY()) {
				dy = 1;
			} else {
				dy = -1;
			}
		}
		long time1 = System.currentTimeMillis();
		long time2 = System.currentTimeMillis();
		long fullTime = 0;
		drawing.makeScreenshot(this.object);
		while (!(this.object.x == this.x && this.object.y == this.y) && fullTime < this.delay) {

			if ((time2 - time1) < 20) {
				mySleep(20);
			}

			time2 = System.currentTimeMillis();

			if ((time2 - time1) < 20) {
				continue;
			}

			long dt = time2 - time1;

			fullTime += dt;

			// recompute the step so the object reaches the target within the remaining time
			if (fullTime != this.delay) {
				int steps = (int) ((this.delay - fullTime) / 20);
				if (steps == 0) {
					steps = 1;
				}

				dx = (x - this.object.x) / steps;
				if (dx == 0 && x != this.object.x) {
					if (x > this.object.x) {
						dx = 1;
					} else {
						dx = -1;
					}
				}
				dy = (y - this.object.y) / steps;
				if (dy == 0 && y != this.object.y) {
					if (y > this.object.y) {
						dy = 1;
					} else {
						dy = -1;
					}
				}
				// Cancels a step that would go further past the target: rightward once x is beyond
				// it, and leftward once x is below the target plus half a chip width. The y axis
				// works the same way with the chip height.
				if (this.object.x > this.x && dx > 0) {
					dx = 0;
				}
				if (this.object.x < x + GameConstants.getChipsWidth() / 2 && dx < 0) {
					dx = 0;
				}
				if (this.object.y > this.y && dy > 0) {
					dy = 0;
				}
				if (this.object.y < y + GameConstants.getChipsHeight() / 2 && dy < 0) {
					dy = 0;
				}
			}

			// Stops early if the view has left the screen this animation belongs to.
			if (!drawing.getScreen().equals(screen)) {
				break;
			}

			this.object.setPosition(this.object.x + dx, this.object.y + dy);

			time1 = System.currentTimeMillis();

			drawing.drawOverScreenShot(object);

			time2 = System.currentTimeMillis();
		}

		// Snaps to the exact target, whether the loop reached it, timed out or was cut short.
		this.object.setPosition(this.x, this.y);
		drawing.animationEnd();
		System.out.println("Animation success");
	}

	/**
	 * Busy-waits on the clock rather than sleeping, so the thread stays busy and cannot be
	 * interrupted.
	 */
	public static void mySleep(int ms) {
		long currentTime = System.currentTimeMillis();
		while (true) {
			if ((System.currentTimeMillis() - currentTime) < ms) {
				continue;

			} else {
				break;
			}
		}
	}
}
