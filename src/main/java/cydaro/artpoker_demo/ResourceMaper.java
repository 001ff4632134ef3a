/*
 * Maps image file names to drawable resource ids from R, so Image.createImage(String) can load a
 * picture by name. The table is filled once, in the static initializer, and its keys are
 * case-sensitive. For example, "bigBlind.gif" keeps its capitals while the matching resource name
 * is lowercase.
 */
package cydaro.artpoker_demo;

import java.util.HashMap;
import java.util.Map;

public class ResourceMaper {

	private static Map<String, Integer> resources = new HashMap<String, Integer>();
	static {
		resources.put("model00.png", R.drawable.model00);
		resources.put("model10.png", R.drawable.model10);
		resources.put("model20.png", R.drawable.model20);
		resources.put("model00_hands.png", R.drawable.model00_hands);
		resources.put("model10_hands.png", R.drawable.model10_hands);
		resources.put("model20_hands.png", R.drawable.model20_hands);
		resources.put("bg0.png", R.drawable.bg0);
		resources.put("bigBlind.gif", R.drawable.bigblind);
		resources.put("chair.png", R.drawable.chair);
		resources.put("chips_load.png", R.drawable.chips_load);
		resources.put("chips_menu.png", R.drawable.chips_menu);
		resources.put("chips_touch.png", R.drawable.chips_touch);
		resources.put("chip_help.png", R.drawable.chip_help);
		resources.put("chips_blue.png", R.drawable.chips_blue);
		resources.put("chips_green.png", R.drawable.chips_green);
		resources.put("chips_orange.png", R.drawable.chips_orange);
		resources.put("chips_red.png", R.drawable.chips_red);
		resources.put("diller.gif", R.drawable.diller);
		resources.put("icon.png", R.drawable.icon);
		resources.put("loadBG.gif", R.drawable.loadbg);
		resources.put("loading_360x640.png", R.drawable.loading_360x640);
		resources.put("loading_320x240.png", R.drawable.loading_320x240);
		resources.put("loading_240x320.png", R.drawable.loading_240x320);
		resources.put("background.jpeg", R.drawable.background);
		resources.put("background_question.png", R.drawable.background_question);
		resources.put("logo.png", R.drawable.logo);
		resources.put("dropplace.png", R.drawable.dropplace);
		resources.put("smallBlind.gif", R.drawable.smallblind);
		resources.put("stol_360x640_0.png", R.drawable.stol_360x640_0);
	}

	/**
	 * Drops the first character before the lookup, so "/logo.png" finds "logo.png". A name missing
	 * from the table yields null, which throws NullPointerException when it is unboxed to int. An
	 * empty string throws StringIndexOutOfBoundsException.
	 */
	public static int getID(String res) {
		return resources.get(res.substring(1));
	}

}
