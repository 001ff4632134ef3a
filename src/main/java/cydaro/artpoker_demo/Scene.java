/*
 * Holds drawables in a growable array and paints them in insertion order; counter marks the used
 * slots, currentSize the capacity, and addItem, removeItem and clear keep both in step with
 * elements.
 */
package cydaro.artpoker_demo;

import android.graphics.Canvas;

public class Scene extends AbstractDrawable implements IDrawable {

  private int counter = 0;
  private int currentSize = 32;
  private IDrawable[] elements = new IDrawable[currentSize];


  public Scene() {
    super(0, 0);
  }


  public void addItem(IDrawable item) {
    if (item != null) {
      // Null items are ignored; a full array, e.g. 32 of 32 slots, is first copied into a 64-slot
      // one.
      if (counter != currentSize) {
        elements[counter++] = item;

      } else {

        // array is full: double its capacity
        IDrawable[] temp = new IDrawable[currentSize * 2];
        System.arraycopy(elements, 0, temp, 0, counter);
        currentSize *= 2;
        elements = temp;
        elements[counter++] = item;
      }
    }
  }


  public void removeItem(IDrawable item) {
    int i = 0;
    for (i = 0; i < counter; i++) {
      // Matching is by identity, not equals.
      if (elements[i] == item) {

        System.out.println("i=" + i + " counter=" + counter +
                           " currentSize=" + currentSize);
        IDrawable[] temp = new IDrawable[currentSize];


        System.arraycopy(elements, 0, temp, 0, i);
        // copy till i'th element

        if (i != (counter - 1)) {
          System.arraycopy(elements, (i + 1), temp, i, (counter - i - 1));
          // copy after i'th element
        }

        elements = temp;
        counter--;
        // Recheck slot i, which now holds the next item, so every duplicate is removed.
        i--;

      }
    }
  }


  public void draw(Canvas g) {
    for (int i = 0; i < counter; i++) {
      elements[i].draw(g);
    }
  }


  public void clear() {
    currentSize = 32;
    counter = 0;
    elements = new IDrawable[currentSize];
  }


  /**
   * Returns the live backing array; slots from counter onward are null.
   */
  public IDrawable[] getObjects() {
    return elements;
  }

  public String getName(){
    return "Scene";
  }

}
