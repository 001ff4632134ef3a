package cydaro.artpoker_demo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.function.BooleanSupplier;

import melrito.game.HoldemSimulation;
import melrito.game.HoldemView;
import melrito.game.input.touch.TouchUserInput;
import melrito.graphics.elements.LabelAction;

import org.junit.After;
import org.junit.Assert;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What a phone gives APoker: a 360x640 portrait screen, a surface for HoldemView, the main
 * Looper run, the raw sounds known to the media player, touches and keys. The start and the
 * tests drive the game through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-mdpi", shadows = HostSurface.class)
public abstract class Host {
	protected ActivityController<APoker> controller;
	protected APoker app;
	protected HoldemView view;
	protected HostSurface.Holder holder;

	protected void start() {
		for (int id : new int[] { R.raw.deal, R.raw.deal_cards, R.raw.win_bank }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://cydaro.artpoker_demo/" + id),
					new ShadowMediaPlayer.MediaInfo(100, 0));
		}
		controller = Robolectric.buildActivity(APoker.class).setup();
		app = controller.get();
		ViewGroup frame = (ViewGroup) app.findViewById(R.id.frameLayout1);
		for (int i = 0; i < frame.getChildCount(); i++) {
			if (frame.getChildAt(i) instanceof HoldemView) {
				view = (HoldemView) frame.getChildAt(i);
			}
		}
		holder = (HostSurface.Holder) view.getHolder();
		holder.create(360, 640);
	}

	/**
	 * Ends a test's game as leaving a phone's app would: its simulation is killed, and once the
	 * last animations have drawn, the surface goes away, which stops the app's SurfaceThread.
	 */
	@After
	public void leave() {
		if (holder != null) {
			if (simulation() != null) {
				simulation().kill();
			}
			// an animation that waits for frames would spin for ever once the surface is gone
			long until = System.currentTimeMillis() + 10000;
			do {
				waitMs(500);
			} while (!"NORMAL".equals(field(view, "drawingState").toString()) && System.currentTimeMillis() < until);
			Thread end = new Thread(() -> {
				for (SurfaceHolder.Callback c : holder.callbacks) {
					c.surfaceDestroyed(holder);
				}
			});
			end.setDaemon(true);
			end.start();
		}
	}

	/** The scene HoldemView shows. */
	protected String screen() {
		return String.valueOf(view.getScreen());
	}

	/** Lets time pass while the main Looper runs what the app posts to it. */
	protected void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		} while (System.currentTimeMillis() < end);
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		app.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		waitMs(30);
	}

	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	protected void key(int code) {
		app.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		app.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
		waitMs(30);
	}

	/** The game view's last frame, with the Android views that are visible over it. */
	protected Bitmap shot() {
		Bitmap out;
		synchronized (holder) {
			out = holder.frame.copy(Bitmap.Config.ARGB_8888, true);
		}
		Canvas canvas = new Canvas(out);
		ViewGroup frame = (ViewGroup) app.findViewById(R.id.frameLayout1);
		for (int i = 0; i < frame.getChildCount(); i++) {
			View child = frame.getChildAt(i);
			if (!(child instanceof SurfaceView) && child.getVisibility() == View.VISIBLE) {
				canvas.save();
				canvas.translate(child.getLeft(), child.getTop());
				child.draw(canvas);
				canvas.restore();
			}
		}
		return out;
	}

	protected void shot(String file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		shot().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** Runs one typed command; false for quit. */
	protected boolean command(String line) throws IOException {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "tap":
			tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			break;
		case "drag":
			drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
			break;
		case "key":
			key(Integer.parseInt(w[1]));
			break;
		case "wait":
			waitMs(Long.parseLong(w[1]));
			break;
		case "shot":
			shot(w[1]);
			break;
		case "quit":
			return false;
		case "":
			break;
		default:
			System.out.println("unknown command: " + line);
		}
		return true;
	}

	// ----- for the tests: what a player sees, read from the app's own fields -----

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** Waits up to ms for a condition, failing with what was awaited. */
	protected void until(String what, long ms, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
					System.err.println("THREAD " + t.getKey().getName());
					for (StackTraceElement e : t.getValue()) {
						System.err.println("    " + e);
					}
				}
				Assert.fail("waited for " + what);
			}
			waitMs(50);
		}
	}

	/** Starts the app, taps the logo and waits for the menu chips to slide in. */
	protected void toMenu() {
		start();
		until("logo", 30000, () -> screen().equals("logo"));
		tap(180, 320);
		until("menu", 5000, () -> screen().equals("menu"));
		waitMs(2000);
	}

	/** The question that shows at the table with its OK ("" for the greeting's), or null. */
	protected String question() {
		Stack<?> labels = field(view, "waitingLabels");
		if (!(Boolean) field(view, "waitingConfirm") || labels.isEmpty()
				|| field(view, "currentLabelScene") != field(view, "currentScene")) {
			return null;
		}
		LabelAction label = field(labels.peek(), "object1");
		if (field(view, "textLabel") != label) {
			return null;
		}
		return label.getText() == null ? "" : label.getText();
	}

	/** Waits for a question at the table and taps its OK; returns the question. */
	protected String confirm(long ms) {
		until("a question", ms, () -> question() != null);
		String text = question();
		tap(180, 355);
		return text;
	}

	/** Waits until done, taking OK on every other question at the table and noting it. */
	protected void answerUntil(String what, List<String> answered, BooleanSupplier done) {
		until(what, 180000, () -> {
			if (done.getAsBoolean()) {
				return true;
			}
			String q = question();
			if (q != null) {
				answered.add(q);
				tap(180, 355);
			}
			return false;
		});
	}

	protected TouchUserInput input() {
		return field(view, "userInput");
	}

	/** Taps your chips and then bet label 0 (raise or bet), 1 (call or check) or 2 (all-in). */
	protected LabelAction chipsThen(int index) {
		tap(240, 560);
		until("the bets", 3000, () -> input().isRaiseVisible());
		LabelAction label = ((LabelAction[]) field(input(), "labels"))[index];
		tap(label);
		return label;
	}

	/** Taps your cards, then OK on "Fold?". */
	protected void fold() {
		tap(130, 565);
		until("the fold question", 3000, () -> input().isFoldVisible());
		tap(180, 340);
	}

	/** NEW in the menu, then OK on the greeting: the game waits for the first deal. */
	protected void newGame() {
		tap(65, 345);
		until("the table", 20000, () -> screen().equals("game"));
		confirm(20000);
	}

	protected boolean yourTurn() {
		return field(view, "waitAction");
	}

	protected HoldemSimulation simulation() {
		return field(view, "simulation");
	}

	protected int[] money() {
		return ((int[]) field(simulation(), "moneyOfPlayers")).clone();
	}

	protected int pot() {
		return field(simulation(), "pot");
	}

	/** Taps the centre of a drawable. */
	protected void tap(LabelAction label) {
		tap(label.getX() + label.getWidth() / 2, label.getY() + label.getHeight() / 2);
	}
}
