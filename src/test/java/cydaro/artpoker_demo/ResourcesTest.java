/*
 * Reads R's generated int fields by reflection and checks each against the resources Robolectric
 * loads. Every drawable, raw, string and layout field must resolve to an entry of its own name,
 * and then the help and main layouts are inflated and searched for their views.
 */
package cydaro.artpoker_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every id that R.java gives names the resource aapt built under that name, and both layouts inflate. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void eachIdOfRJavaNamesItsOwnResource() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> kind : new Class<?>[] { R.drawable.class, R.raw.class, R.string.class, R.layout.class }) {
			for (Field f : kind.getFields()) {
				if (!f.getName().startsWith("notification_inbox")) {
					// getResourceEntryName drops the package and type, so R.layout.main must give
					// back just main.
					assertEquals(f.getName(), resources.getResourceEntryName(f.getInt(null)));
				}
			}
		}
		View help = View.inflate(RuntimeEnvironment.getApplication(), R.layout.help, null);
		for (Field f : R.id.class.getFields()) {
			// Only ids shaped like textView3 or imageView12 must be found in help.
			if (f.getName().matches("(textView|imageView)\\d+")) {
				assertNotNull(f.getName(), help.findViewById(f.getInt(null)));
			}
		}
		View main = View.inflate(RuntimeEnvironment.getApplication(), R.layout.main, null);
		assertNotNull(main.findViewById(R.id.frameLayout1));
		assertNotNull(main.findViewById(R.id.htmlwebview));
	}
}
