/*
 * Checks three drawing pieces under Robolectric's native graphics: decoding images from bytes and
 * resources, drawing a sprite after its image is swapped, and wrapping log text. The outcome
 * helper runs a call on its own thread, so a decode that hangs or throws becomes a value to assert
 * on.
 */
package cydaro.artpoker_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;

import melrito.graphics.elements.Loger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The pictures and text that every screen is drawn from. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {

	/** What a call returns or throws, if it ends within five seconds. */
	private static Object outcome(Callable<Object> call) throws InterruptedException {
		// The one-slot array lets the lambda hand back its result; this first value is what
		// returns if the call is still going when the wait ends.
		Object[] result = { "still running" };
		Thread thread = new Thread(() -> {
			try {
				result[0] = call.call();
			} catch (Exception e) {
				result[0] = e;
			}
		});
		thread.setDaemon(true);
		thread.start();
		thread.join(5000);
		return result[0];
	}

	@Test
	public void dataThatHoldsNoBitmapFailsAtOnce() throws Exception {
		// Three bytes are no image, so createImage should give null in time rather than throw or
		// hang.
		assertNull(outcome(() -> Image.createImage(new ByteArrayInputStream(new byte[] { 1, 2, 3 }))));
		Object string = outcome(() -> Image.createImage(RuntimeEnvironment.getApplication().getResources(), R.string.ok));
		assertTrue(String.valueOf(string), string instanceof Resources.NotFoundException);
	}

	@Test
	public void aSpriteKeepsItsPlaceWhenItsImageChanges() {
		Sprite sprite = new Sprite(Image.createImage(20, 10));
		sprite.setPosition(30, 40);
		sprite.setVisible(true);
		Image red = Image.createImage(40, 10);
		red.getGraphics().drawColor(Color.RED);
		// The 40x10 image is shown at 20x10 at (30,40), so pixel (35,45), inside 30..50 by 40..50,
		// must be red.
		sprite.setImage(red, 20, 10);
		Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		sprite.draw(new Canvas(screen));
		assertEquals(Color.RED, screen.getPixel(35, 45));
	}

	@Test
	public void aWordWiderThanTheLogStandsOnItsOwnLine() {
		Loger loger = new Loger(100, 200);
		// The 80-letter word is wider than the 100-wide log, so update2 puts it alone between "a"
		// and "b".
		loger.addMessage("a " + "x".repeat(80) + " b");
		loger.update2();
		assertEquals("[a, " + "x".repeat(80) + ", b]", Host.field(loger, "lines").toString());
	}
}
