/*
 * Contract for an object that paints itself onto a Canvas and reports a name.
 */
package cydaro.artpoker_demo;

import android.graphics.Canvas;


public interface IDrawable
{

    public abstract void     draw  ( Canvas g );

    public abstract String   getName();
}
