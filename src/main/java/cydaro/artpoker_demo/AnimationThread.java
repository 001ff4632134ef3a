/*
 * Runs one Animation's blocking process call on its own thread.
 */
package cydaro.artpoker_demo;

public class AnimationThread extends Thread {
	private Animation animation;

	public AnimationThread(Animation anim) {
		this.animation = anim;
	}

	@Override
	public void run() {
		this.animation.process();
	}
}
