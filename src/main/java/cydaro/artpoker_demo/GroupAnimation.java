/*
 * Moves a group of drawables toward their target positions together, in frames of about 20 ms.
 * pushObject queues each object with its target and duration. process then runs the frames: it
 * recomputes each object's step from the frames left, moves the objects and draws them over a
 * screenshot taken once. It stops when the longest duration has passed.
 */
package cydaro.artpoker_demo;

import java.util.ArrayList;
import java.util.List;

import melrito.game.HoldemView;

public class GroupAnimation {
	
	protected List<AnimationPair> pairs = new ArrayList<AnimationPair>();
	protected List<AbstractDrawable> objects = new ArrayList<AbstractDrawable>();
	
	public void pushObject(AbstractDrawable obj, int newX, int newY, int delay) {
		AnimationPair pair = new AnimationPair(obj, newX, newY, delay);
		pairs.add(pair);
		objects.add(obj);
	}
	
	public void process(HoldemView drawing, String screen) {
		int dxes[] = new int[pairs.size()];
		int dyes[] = new int[pairs.size()];
		Scene sc = new Scene();
		int i, x, y, delay;
		int maxDelay = 0;
		
		for (i = 0; i < pairs.size(); i++) {
			AbstractDrawable object = pairs.get(i).object;
			sc.addItem(object);
			x = pairs.get(i).x;
			y = pairs.get(i).y;
			delay = pairs.get(i).delay;
			if (delay > maxDelay) {
				maxDelay = delay;
			}
			// The first step spreads the distance over delay/20 frames and is at least 1 pixel
			// while the object is off target. For example, x moving from 100 to 200 over 400 ms
			// gives 100/20 = 5 px.
			dxes[i] = (x - object.getX()) / (delay / 20);
			if (dxes[i] == 0 && x != object.getX())
				dxes[i] = x > object.getX() ? 1 : -1;
			dyes[i] = (y - object.getY()) / (delay / 20);
			if (dyes[i] == 0 && y != object.getY())
				dyes[i] = y > object.getY() ? 1 : -1;
		}

		long time1 = System.currentTimeMillis();
		long time2 = System.currentTimeMillis();
		long fullTime = 0;

		drawing.makeScreenshot(null);
		while (fullTime < maxDelay) {
			int steps;
			// Waits when the last draw took under 20 ms, and the dt check below skips any frame
			// shorter than that.
			if (time2 - time1 < 20)
				Animation.mySleep(20);
			time2 = System.currentTimeMillis();
			long dt = time2 - time1;
			if (dt < 20)
				continue;
			fullTime += dt;
			if (fullTime != maxDelay) {
				for (i = 0; i < pairs.size(); i++) {
					AbstractDrawable object = pairs.get(i).object;
					x = pairs.get(i).x;
					y = pairs.get(i).y;
					delay = pairs.get(i).delay;
					// The step is derived again from the frames still left, which absorbs timing
					// drift. The minimum of one frame keeps the division defined.
					steps = (int) ((delay - fullTime) / 20);
					if (steps == 0)
						steps = 1;
					dxes[i] = (x - object.x) / steps;
					if (dxes[i] == 0 && x != object.x)
						dxes[i] = x > object.x ? 1 : -1;
					dyes[i] = (y - object.y) / steps;
					if (dyes[i] == 0 && y != object.y)
						dyes[i] = y > object.y ? 1 : -1;
					// Stops a move that heads further away from a passed target. Leftward and
					// upward moves also stop once they are within half a chip size of the target.
					if (object.x > x && dxes[i] > 0)
						dxes[i] = 0;
					if (object.x < GameConstants.getChipsWidth() / 2 + x
							&& dxes[i] < 0)
						dxes[i] = 0;
					if (object.y > y && dyes[i] > 0)
						dyes[i] = 0;
					if (object.y < GameConstants.getChipsHeight() / 2 + y
							&& dyes[i] < 0)
						dyes[i] = 0;
				}
			}
			// Ends early if the view has switched screens, but the targets below are still
			// applied.
			if (!drawing.getScreen().equals(screen))
				break;
			
			for (i = 0; i < pairs.size(); i++) {
				AbstractDrawable object = pairs.get(i).object;
				object.setPosition(object.x + dxes[i], object.y + dyes[i]);
			}

			// time1 is taken before drawing, so the next dt includes the draw time.
			time1 = System.currentTimeMillis();
			drawing.drawOverScreenShot(sc);
			time2 = System.currentTimeMillis();
		}

		// Snaps every object exactly onto its target, since the integer steps can fall short or
		// stop early.
		for (AnimationPair p : pairs)
			p.object.setPosition(p.x, p.y);

		drawing.animationEnd();
	}
	
	class AnimationPair {
		AbstractDrawable object;
		int x, y, delay;
		AnimationPair(AbstractDrawable object, int x, int y, int delay) {
			this.object = object;
			this.x = x;
			this.y = y;
			this.delay = delay;
		}
	}
	
}
