/*
 * Paints a white full-screen splash with an image centred on it, and moves on to the "logo" screen
 * on any key or tap.
 */
package melrito.graphics.screens;

import android.graphics.Canvas;
import android.graphics.Paint;

import cydaro.artpoker_demo.AbstractSituation;
import cydaro.artpoker_demo.IScenario;
import cydaro.artpoker_demo.Image;

public class JavaScreen extends AbstractSituation
{
    private Image icon;
    public JavaScreen(IScenario scenario)
    {
        super(scenario);
        try
        {
            // If loading fails the exception is swallowed and icon stays null, so draw paints only
            // the white background.
            icon = Image.createImage("/java2.jpg");
        }
        catch (Exception e){}
    }

    public int getDelay()
    {
        return 0;
    }

    public void draw(Canvas g)
    {
        Paint p = new Paint();
        p.setColor(0xffffffff);
        p.setStyle(Paint.Style.FILL);
        g.drawRect(0, 0, g.getWidth(), g.getHeight(), p);
        if (icon != null)
            icon.draw(g, (g.getWidth()-icon.getWidth())/2,(g.getHeight()-icon.getHeight())/2);
    }

    public String getName()
    {
        return "java";
    }

    public void processKey(int keyCode)
    {
        // Any key code, including 0, leaves for the "logo" screen.
        setScreen("logo");
    }

    public void setActiveInput(boolean state)
    {

    }

    public void pointerClicked(int x, int y)
    {
        setScreen("logo");
    }

    public void pointerDraged(int x, int y)
    {

    }

    public void pointerStartDrag(int x, int y)
    {

    }

    public void pointerEndDrag(int x, int y)
    {

    }
}
