package melrito.graphics.elements;

import android.graphics.Canvas;

import cydaro.artpoker_demo.Image;

/**
 * Shows its image at the size that setSize gives.
 */
public class ImageLabel extends LabelAction {

	public ImageLabel(Image image) {
		super(null, 0, 0);
		img = image;
	}

	public void draw(Canvas g) {
		if (visible && img != null) {
			img.draw(g, x, y, getWidth(), getHeight());
		}
	}
}
