/*
 * Keeps sprites in append order and paints them in that order, with the canvas shifted by (x, y)
 * for the pass.
 */
package cydaro.artpoker_demo;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;


public class LayerManager {
	
	protected List<Sprite> layers = new ArrayList<Sprite>();
	
	public LayerManager() {
	}
	
	public void append(Sprite model) {
		layers.add(model);
	}
	
	public void paint(Canvas g, int x, int y) {
		g.translate(x, y);
		for (Sprite s : layers)
            s.draw(g);
		g.translate(-x, -y);
	}

}
