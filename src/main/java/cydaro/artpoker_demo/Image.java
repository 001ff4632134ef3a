/*
 * Wraps an Android Bitmap as a positioned drawable with opacity and visibility. The factories
 * build it from resources, streams, pixel arrays, sub-regions, scaled copies or blank bitmaps.
 * Each factory registers its bitmap in static sets and reports the bitmap's byte size to a shared
 * runtime tracker, and recycle and freeAll undo that. Every constructed Image is kept in a static
 * list, so clearAll can release them all. setMe must run before scaling, because scaling reads
 * memory through the stored APoker.
 */
package cydaro.artpoker_demo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;


public class Image extends AbstractDrawable
{

	public static final int HCENTER = 1;
	public static final int LEFT    = 4;
	public static final int RIGHT   = 8;

	private static List<Image> images = new ArrayList<Image>();
	/**
	 * Holds the bitmaps whose size is currently reported to the tracker. Checking membership keeps
	 * a release from being reported twice.
	 */
	private static Set<Bitmap> allocatedBitmaps = new HashSet<Bitmap>();
	private static Set<Bitmap> hackedBitmaps = new HashSet<Bitmap>();
	private static final BitmapUtils.VMRuntimeHack runtime = new BitmapUtils.VMRuntimeHack();
	
	protected Bitmap bitmap;
	protected int    width;
	protected int    height;
	protected int    opacity = 255;
	public BitmapDrawable bmd;
	private static APoker poker;

	/**
	 * A given oldBitmap is recycled here, so the Image that owned it is skipped by draw, which
	 * checks isRecycled.
	 */
	private Image( Bitmap newBitmap, Bitmap oldBitmap )
	{
		bitmap = newBitmap;
		this.bmd = new BitmapDrawable(newBitmap);
		this.width = newBitmap.getWidth();
		this.height = newBitmap.getHeight();
		visible = true;
		if (oldBitmap != null) {
			oldBitmap.recycle();
			System.gc();
		}
		images.add(this);
	}

	/**
	 * Unregisters first, so each recycle call below finds its bitmap already gone from the set and
	 * reports nothing again.
	 */
	public static void clearAll() {
		freeAll();
		for (Image i : images)
			i.recycle();
		System.gc();
	}
	
	public static void setMe( APoker pok ) {
		poker = pok;
	}
	
	public int getWidth() { return bitmap.getWidth(); };

	public int getHeight() { return bitmap.getHeight(); }
	
	public void setOpacity(int opacity){
		this.opacity = opacity;
	}
	
	public int getOpacity(){
		return opacity;
	}
	
	/**
	 * The bounds come from the inherited position and the bitmap's own size. Opacity, from 0 to
	 * 255, becomes the alpha.
	 */
	public void draw( Canvas g ) {
		bmd.setBounds(x, y, x+bitmap.getWidth(), y + this.getHeight());
		bmd.setAlpha(255);
		bmd.setAlpha(opacity);
			if (visible && !bitmap.isRecycled())
				bmd.draw(g);
	}

	public void draw( Canvas g, int x, int y, int w, int h) {
		bmd.setBounds(x, y, x+w, y+h);
		bmd.setAlpha(255);
		bmd.setAlpha(opacity);
		if (visible && !bitmap.isRecycled())
			bmd.draw(g);
	}
	
	public void draw( Canvas g, int x, int y) {
		bmd.setBounds(x, y, x+bitmap.getWidth(), y + this.getHeight());
		bmd.setAlpha(255);
		bmd.setAlpha(opacity);
			if (visible && !bitmap.isRecycled())
			bmd.draw(g);
	}
	
	/**
	 * Copies a width by height block from (startX, startY), unscaled, to (x, y). Opacity is not
	 * applied.
	 */
	public void drawRegion(Canvas g, int x, int y, int startX, int startY, int width, int height) {

		Rect src = new Rect(startX, startY, startX+width, startY+height );
		Rect dst = new Rect(x, y, x+width, y+height );

			if (visible)
				g.drawBitmap(bitmap, src, dst, new Paint());
	}

	/**
	 * Mirrors the bitmap top to bottom, so pixel row py lands at 2y - py. With y = 50 and a
	 * 30-pixel bitmap it fills rows 70 to 100.
	 */
	public void drawRotated( Canvas g, int x, int y ) 
	{
		Matrix m = new Matrix();
		m.preScale(1, -1);
		g.translate(x, y*2);
		g.drawBitmap(this.bitmap,m,null);
		g.translate(-x, y*(-2));
	}
	
	/**
	 * Under the -1 y scale, destination rows -y-height to -y map back to y to y+height. With y =
	 * 50 and height = 30, the rectangle -80..-50 lands on 50..80.
	 */
	public void drawRotated( Canvas g, int x, int y, int width, int height ) 
	{
		g.save();
		g.scale( 1f, -1f );

        Rect src = new Rect( 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight() );
        Rect dst = new Rect( x, -y - height, x + width, -y );

        g.drawBitmap(bitmap, src, dst, null );
		g.restore();
	}

	public String getName() { return("Image"); }

	/**
	 * Drawing on the returned Canvas changes this bitmap. Canvas accepts only mutable bitmaps,
	 * such as the blank ones from createImage(width, height).
	 */
	public Canvas getGraphics() 
	{
		return new Canvas(this.bitmap);
	}
	
	public int[] getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) 
	{
		int[] answer = new int[width*height];
		bitmap.getPixels(answer, offset, scanlength, x, y, width, height);
		return answer;
	}

	public static Image createImage( String src )
	{
		return Image.createImage(APoker.r,ResourceMaper.getID(src));
	}
	
	/**
	 * Retries until the bitmap exists and runs the collector before each try. ARGB_8888 takes 4
	 * bytes per pixel.
	 */
	public static Image createImage( int width, int height ) {
		Bitmap temp = null;
		while( temp == null ) {
			System.gc();
			temp = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
		}
		Image answer = new Image(temp, null );
		registerBitmap(temp);
		
		return answer;	
	}
	
	public static Image createImage( Resources r, int resID )
	{
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPurgeable = true;
		
		Bitmap temp = null;
		// Decoding returns null when the resource holds no bitmap, which a retry would read again.
		while( temp == null ) {
			System.gc();
			temp = BitmapFactory.decodeResource( r,resID,o );
			if (temp == null)
				throw new Resources.NotFoundException("no bitmap in resource " + resID);
		}
			registerBitmap(temp);
		return new Image( temp, null );
	}

	public static Image createRGBImage(int[] rawOutput, int newWidth, int newHeight, boolean hasAlpha) 
	{
		Bitmap temp =  Bitmap.createBitmap( rawOutput, newWidth, newHeight, Bitmap.Config.ARGB_8888 );
			registerBitmap(temp);
		return new Image( temp, null );
	}

	public static Image createImage( Image image, int x, int y, int width, int height, int transform ) {
		Bitmap temp =  Bitmap.createBitmap( image.bitmap, x, y, width, height );
		registerBitmap(temp);
		return new Image( temp, null );	
	}

	/**
	 * Scales without filtering, and the constructor then recycles the source bitmap, so the source
	 * Image can no longer draw. poker must already be set through setMe.
	 */
	public static Image createImage( Image image, int newWidth, int newHeight ) 
	{
		poker.getMemory();
		Bitmap b = Bitmap.createScaledBitmap( image.bitmap, newWidth, newHeight, false);
		registerBitmap(b);
		return new Image( b, image.bitmap);
	}

	public static Image createImage( InputStream s )
	{
		Bitmap temp = null;
		// Undecodable data gives null: the stream is spent, so there is no retry.
		while( temp == null ) {
			System.gc();
			temp = BitmapFactory.decodeStream( s );
			if (temp == null)
				return null;
		}
			registerBitmap(temp);
		return new Image( temp, null );
	}
	
	public void recycle() {
		unregisterBitmap(bitmap);
		bitmap.recycle();
		System.gc();
	}

	public void save( OutputStream s ) {
		if( bitmap != null ) {
			bitmap.compress( Bitmap.CompressFormat.PNG, 100, s );
		}
	}
	
	/**
	 * Reports rowBytes times height to the tracker. For example, a 100 by 50 ARGB_8888 bitmap
	 * gives 400 × 50 = 20000 bytes. The bitmap then goes into both sets.
	 */
	private static void registerBitmap(Bitmap bmp) {
		runtime.trackFree(bmp.getRowBytes() * bmp.getHeight());
		hackedBitmaps.add(bmp);
		allocatedBitmaps.add(bmp);
	}

	/**
	 * The size is reported back only while the bitmap is tracked, so a repeat call leaves the
	 * tracker alone. Removal from both sets runs every time.
	 */
	private static void unregisterBitmap(Bitmap bmp) {
		if (allocatedBitmaps.contains(bmp))
			runtime.trackAlloc(bmp.getRowBytes() * bmp.getHeight());
			hackedBitmaps.remove(bmp);
		allocatedBitmaps.remove(bmp);
	}

	/**
	 * Iterates over a copy because unregisterBitmap removes entries from allocatedBitmaps during
	 * the loop.
	 */
	public static void freeAll() {
		List<Bitmap> list = new LinkedList<Bitmap>(allocatedBitmaps);
		for (Bitmap bmp : list)
			unregisterBitmap(bmp);
	}
}
