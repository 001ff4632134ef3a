package cydaro.artpoker_demo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game and reads commands from standard input, one a line (see README.md). It runs
 * through JUnit's runner, the way into Robolectric's sandbox: play.sh starts it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends Host {
	private static final String END = "\u0000end";

	@Test
	public void play() throws Exception {
		final LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(new Runnable() {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
					for (String line = in.readLine(); line != null; line = in.readLine()) {
						lines.put(line);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				lines.add(END);
			}
		});
		reader.setDaemon(true);
		reader.start();
		start();
		while (true) {
			String line = lines.poll(10, TimeUnit.MILLISECONDS);
			if (line == null) {
				waitMs(10);
			} else if (line == END || !command(line)) {
				break;
			} else {
				System.out.println("screen: " + screen());
			}
			if (app.isFinishing()) {
				System.out.println("APoker finished");
				break;
			}
		}
	}
}
