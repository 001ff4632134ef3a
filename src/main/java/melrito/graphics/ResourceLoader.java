/*
 * Builds and holds, in static fields, the scaled images for the menu, table levels, player models,
 * chips and labels, so screens fetch them through getters instead of decoding files each time.
 * initialize runs once per loaded cycle, reporting progress to a LoadingScreen: menu chips first,
 * then level 0 through loadLevel, then the chair, chips and labels. loadLevel keeps only one
 * level's background and models in memory and caches their scaled copies as app files through
 * saveImage and loadImage, keyed by the player count. reset clears the loaded flag so the next
 * initialize rebuilds everything.
 */
package melrito.graphics;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import melrito.game.HoldemSimulation;
import melrito.graphics.screens.LoadingScreen;

import cydaro.artpoker_demo.APoker;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.Image;

public final class ResourceLoader
{
	private static Image[] cards = new Image[53];
	private static Image[][] bigCards = new Image[4][53];
	/**
	 * Indexed as [side][level][frame]: three sides, four levels and three animation frames;
	 * modelHands shares this layout so each hands overlay matches its model frame.
	 */
	private static Image[][][] models = new Image[3][4][3];
	private static Image[][][] modelHands = new Image[3][4][3];
	private static Image labels[] = new Image[3]; 
	private static Image menuChips[] = new Image[7]; 
	private static Image chair = null;
	private static Image chips[] = new Image[4];
	private static Image bigChips[][] = new Image[4][4];
	private static Image background[] = new Image[4];
	private static Image bgPicture = null;
	private static Image table[] = new Image [4];
	private static Image logo = null;
	private static int cardWidth = 0;
	private static int cardHeight = 0;
	private static boolean loaded = false;
	private static boolean denied = false;
	private static APoker instance = null;
	/**
	 * -1 means no level is loaded yet, so the first loadLevel call never takes the early return
	 * for an unchanged level.
	 */
	private static int currentLevel = -1;
	/**
	 * Player count the current level was built for; loadLevel compares it with
	 * HoldemSimulation.playersCount to decide whether cached images must be replaced.
	 */
	private static int currentPlayers = 3;

	public static Image getImage(int cardID)
	{ if ((cardID >= 0) && (cardID < 53))
			return cards[cardID];
		return null;
	}
	
	public static Image getBigCards(int cardID, int style)
	{ if ((cardID >= 0) && (cardID < 53) && (style >= 0) && style < 4)
		  return bigCards[style][cardID];
	  System.out.println("Returning null" + cardID + " " + style);
	  return null;
	}

	
	public static Image getModel(int side, int level, int type)
	{ if ((side >= 0) && (side < 3) && (level >= 0) && (level < 4) && (type >= 0) && (type < 3))
			return models[side][level][type];

		return null;
	}

	public static Image getModelHands(int side, int level, int type)
	{ if ((side >= 0) && (side < 3) && (level >= 0) && (level < 4) && (type >= 0) && (type < 3))
			return modelHands[side][level][type];
		return null;
	}

	public static Image getChair()
	{ return chair;}

	public static int getCardWidth()
	{ return cardWidth;}

	public static int getCardHeight()
	{ return cardHeight;}


	public static void initialize(LoadingScreen loader, boolean touch, APoker app)
	{ Image image;
		int width;
		int height;
		// The app object is stored on every call, even when loading is skipped, because saveImage
		// and loadImage need it for file access and do nothing without it.
		instance = app;
		if (!ResourceLoader.loaded)
		{ try
			{ int i;
				ResourceLoader.loadMenuChips(touch);
				ResourceLoader.denied = true;
				ResourceLoader.cardWidth = GameConstants.getCardWidth();
				ResourceLoader.cardHeight = GameConstants.getCardHeight();

				loader.setProgress(10);

				ResourceLoader.loadLevel(0);

				loader.setProgress(25);

				image = Image.createImage("/chair.png");
				height = GameConstants.getModelHeight();
				// Keeps the source aspect ratio at the model height, with the ratio cut to whole
				// percent; for a 200x400 image and height 300: 200*100/400 = 50, then 50*300/100 =
				// 150.
				width = ((image.getWidth() * 100) / image.getHeight()) * height / 100;
				ResourceLoader.chair = ResourceLoader.scaleImage(image, width, height);
				ResourceLoader.saveImage(ResourceLoader.chair, "chair.png");
				image.recycle();

				System.gc();

				loader.setProgress(50);

				// The chip colours go to fixed slots: green 0, orange 1, blue 2, red 3.
				image = Image.createImage("/chips_blue.png");
				ResourceLoader.chips[2] = ResourceLoader.scaleImage(image, GameConstants.getChipsWidth(), GameConstants.getChipsHeight());

				image = Image.createImage("/chips_green.png");
				ResourceLoader.chips[0] = ResourceLoader.scaleImage(image, GameConstants.getChipsWidth(), GameConstants.getChipsHeight());

				image = Image.createImage("/chips_orange.png");
				ResourceLoader.chips[1] = ResourceLoader.scaleImage(image, GameConstants.getChipsWidth(), GameConstants.getChipsHeight());

				image = Image.createImage("/chips_red.png");
				ResourceLoader.chips[3] = ResourceLoader.scaleImage(image, GameConstants.getChipsWidth(), GameConstants.getChipsHeight());

				System.gc();
				loader.setProgress(55);

				// Listed in the same order as the chips slots, so bigChips[size][i] has the colour
				// of chips[i].
				String names[] =
						{  "/chips_green.png", "/chips_orange.png","/chips_blue.png", "/chips_red.png" };
				for (int j = 0; j < 4; ++j)
				{ for (i = 0; i < 4; ++i)
				{ ResourceLoader.bigChips[j][i] = ResourceLoader.scaleImage(Image.createImage(names[i]), (GameConstants.getChipsWidth() /  8) * (j + 9), (GameConstants.getChipsHeight() / 8) * (j + 9));}
				loader.setProgress(56 + j);
				}

				image = Image.createImage("/smallBlind.gif");
				// Blind and dealer labels use a fixed 10x10 pixel size, not a size from
				// GameConstants.
				ResourceLoader.labels[0] = ResourceLoader.scaleImage(image, 10, 10);

				loader.setProgress(80);

				image = Image.createImage("/bigBlind.gif");
				ResourceLoader.labels[1] = ResourceLoader.scaleImage(image, 10, 10);

				loader.setProgress(90);

				image = Image.createImage("/diller.gif");
				ResourceLoader.labels[2] = ResourceLoader.scaleImage(image, 10, 10);

			loader.setProgress(99);

				// Set only after every step succeeds; on an exception it stays false, so the next
				// initialize call runs the whole load again.
				ResourceLoader.loaded = true;
			} catch (Exception e)
			{ e.printStackTrace(); }
			System.gc();
			loader.setProgress(99);
		}
		return;
	}

	/**
	 * Returns a new scaled copy and leaves src unrecycled; callers that no longer need the source
	 * recycle it themselves.
	 */
	public static Image scaleImage(Image src, int width, int height)
	{ Image result = Image.createImage(src, width, height);
		System.gc();
		return result;
	}


	public static Image getChips(int type)
	{ return ResourceLoader.chips[type];
	}
	
	public static Image getBigChips(int size, int type)
	{ if((size >= 0) && (size < 4))
		  return ResourceLoader.bigChips[size][type];
		return null;
	}

	public static Image getBackground(int level)
	{ if ((level >= 0) && (level < 4))
			return ResourceLoader.background[level];
		// -1 asks for any loaded background: the first non-null one among levels 0 to 2 is
		// returned.
		if (level == -1)
		{ for(int i = 0; i < 3; ++i)
		if(ResourceLoader.background[i] != null)
		return ResourceLoader.background[i];}
		return null;
	}

	public static Image getTable(int level)
	{ if ((level >= 0) && (level < 4))
			return ResourceLoader.table[level];
		return null;
	}

	public static Image getMenuChip(int type)
	{ if ((type >= 0) && (type < 7))
			return ResourceLoader.menuChips[type];
		return null;
	}

	public static void loadLogo(boolean touch)
	{ try
	{ if (touch)
		ResourceLoader.logo = Image.createImage("/logo.png");
	  else ResourceLoader.logo = Image.createImage("/logo.png");
	} catch (Exception e) {}}

	public static Image getLogo()
	{ return ResourceLoader.logo;}

	public static Image getLabel(int type)
	{ return ResourceLoader.labels[type];}

	public static void setBGPicture(Image bg)
	{ ResourceLoader.bgPicture = bg;}

	public static Image getBGPicture()
	{ return ResourceLoader.bgPicture;}


	public static void loadMenuChips(boolean touch)
	{ try
	{ 
		// Touch layouts take the six menu chips from one sheet, scaled to the full screen width
		// with its aspect ratio kept.
		if (touch)
		{ Image chips = Image.createImage("/chips_touch.png");
			int width = GameConstants.getWidth();
			int height = (chips.getHeight() * 100) / chips.getWidth() * width / 100;
			Image scaled = ResourceLoader.scaleImage(chips, width, height);
			chips.recycle();
			int i;
			for (i = 0; i < 6; ++i)
			{ Image chip = Image.createImage(scaled,  (i % 3) * (scaled.getWidth() / 3),  (i / 3) * scaled.getHeight() / 2,  scaled.getWidth() / 3,  scaled.getHeight() / 2, 0);			 			
				ResourceLoader.menuChips[i] = chip;
				System.gc();
			} 

		// Chip 5 is shrunk to 80% of its width and chips 2 to 4 to 85%, each keeping its aspect
		// ratio.
		width = (ResourceLoader.menuChips[5].getWidth() * 80) / 100;
			height = (ResourceLoader.menuChips[5].getHeight() * 100) / ResourceLoader.menuChips[5].getWidth() * width / 100;
			ResourceLoader.menuChips[5] = ResourceLoader.scaleImage(ResourceLoader.menuChips[5], width, height);

			for (i = 0; i < 3; ++i)
			{ width = (ResourceLoader.menuChips[i + 2].getWidth() * 85) / 100;
				height = (ResourceLoader.menuChips[i + 2].getHeight() * 100) / 
						ResourceLoader.menuChips[i + 2].getWidth() * width / 100;
				ResourceLoader.menuChips[i + 2] = ResourceLoader.scaleImage(ResourceLoader.menuChips[i + 2], width, height);
			}

			System.gc();
		}

		else
		{ Image chips = Image.createImage("/chips_menu.png");
			// The other sheet is a single row of six equal columns, each taken at full height;
			// column i starts at x = width*i/6.
			for (int i = 0; i < 6; ++i)
			{ Image chip = Image.createImage(chips, ((chips.getWidth() * i) / 6),  0,  (chips.getWidth() / 6),  chips.getHeight(), 0);
				ResourceLoader.menuChips[i] = chip;}
		}

		// The help chip fills slot 6 in both layouts and is shrunk to 80% width with its aspect
		// ratio kept.
		ResourceLoader.menuChips[6] = Image.createImage("/chip_help.png");
		int width = (ResourceLoader.menuChips[6].getWidth() * 80) / 100;
		int height = (ResourceLoader.menuChips[6].getHeight() * 100) / ResourceLoader.menuChips[6].getWidth() * width / 100;
		ResourceLoader.menuChips[6] = ResourceLoader.scaleImage(ResourceLoader.menuChips[6], width, height);		
	} catch (Exception e) {e.printStackTrace();}
	}


	/**
	 * Returns early when the level is out of range, or when the player count is unchanged and the
	 * level is already loaded; a changed player count forces a reload, even of the current level.
	 */
	public static void loadLevel(int level)
	{ if ((level < 0) ||  (level > 3) || ((ResourceLoader.currentPlayers == HoldemSimulation.playersCount) && (level == ResourceLoader.currentLevel)))
			return;
		// Cached file names start with a prefix for 3 players or for any other count, so each
		// table layout has its own cache.
		ResourceLoader.currentPlayers = HoldemSimulation.playersCount;
		String prefix;
		if (HoldemSimulation.playersCount  == 3)
			prefix = "3pl_";
		else prefix = "4pl_";
		int i;
		// Frees backgrounds, models and their hands for every level, so only the requested level
		// stays in memory.
		for (i = 0; i < 4; ++i)
		{ if (ResourceLoader.background[i] != null)
			ResourceLoader.background[i].recycle();
		ResourceLoader.background[i] = null;
		for (int j = 0; j < 3; ++j)
		for (int k = 0; k < 3; ++k)
		{ if (ResourceLoader.models[j][i][k] != null)
		{ ResourceLoader.models[j][i][k].recycle();
		ResourceLoader.models[j][i][k] = null;}
		if (ResourceLoader.modelHands[j][i][k] != null)
		{ ResourceLoader.modelHands[j][i][k].recycle();
		ResourceLoader.modelHands[j][i][k] = null;}}}
		System.gc();
		// A cached background is used as is; only on a miss is the bundled image scaled and
		// written to the cache.
		Image image = loadImage(prefix + "bg" + String.valueOf(level) + ".png");
		int width;
		int height;
		if (image == null)
		{ image = Image.createImage("/bg" + String.valueOf(level) + ".png");
			// The background is 6/5 of the screen width, so a 480-pixel screen gives 576, with the
			// height from the image's aspect ratio.
			width = (GameConstants.getWidth() * 6) / 5;
			height = (image.getHeight() * 100) / image.getWidth() * width / 100;
			ResourceLoader.background[level] = ResourceLoader.scaleImage(image, width, height);
			ResourceLoader.saveImage(ResourceLoader.background[level], prefix + "bg" + String.valueOf(level) + ".png");

			image.recycle();
			System.gc();
		} else ResourceLoader.background[level] = image;
		// the "level" marker file shows whether the scaled models are already cached
		if (loadImage(prefix + "level" + String.valueOf(level) + ".png") == null)
		{ for (i = 0; i < 3; ++i)
		{ Image model =  Image.createImage("/model" + String.valueOf(i) + String.valueOf(level) + ".png");

			// Each model image is a strip of three frames side by side; the width per frame is the
			// aspect-scaled strip width over three, and the strip is scaled to exactly three times
			// that so the frames split evenly. For a 600x400 strip at height 200: 600*100/400 =
			// 150, 150*200/100 = 300, then 100 per frame.
			height = GameConstants.getModelHeight();
			width = (((model.getWidth() * 100) / model.getHeight()) * height / 100) / 3;
			Image tempModel = ResourceLoader.scaleImage(model, width * 3, height);
			model.recycle();

			System.gc();

			Image hands =  Image.createImage("/model" + String.valueOf(i) + String.valueOf(level) + "_hands.png");
			// The hands strip is scaled to the same size as the model strip so each hands frame
			// lines up with its model frame.
			Image tempHands = ResourceLoader.scaleImage(hands, width * 3, height);
			hands.recycle();

			System.gc();

			for (int k = 0; k < 3; ++k)
			{ ResourceLoader.models[i][level][k] = Image.createImage(tempModel, width * k, 0,  width, height, 0);
				ResourceLoader.modelHands[i][level][k] = Image.createImage(tempHands, width * k, 0,  width,  height, 0);}

			tempModel.recycle();
			tempHands.recycle();
			System.gc();
		}

			for (int j = 0; j < 3; ++j)
			{ if (ResourceLoader.models[j][level][0].getWidth() > (GameConstants.getWidth() / 2))
			{ width = (ResourceLoader.models[j][level][0].getWidth() * 85) / 100;
				height = ResourceLoader.models[j][level][0].getHeight();

				for (int k = 0; k < 3; ++k)
				{ Image model = ResourceLoader.models[j][level][k];
					Image hands =  ResourceLoader.modelHands[j][level][k];

					ResourceLoader.models[j][level][k] =  ResourceLoader.scaleImage(model, width, height);
					ResourceLoader.modelHands[j][level][k] =  ResourceLoader.scaleImage(hands, width, height);

					model.recycle();
					hands.recycle();
					System.gc();
				}

			} for (int k = 0; k < 3; ++k)
			{ ResourceLoader.saveImage(ResourceLoader.models[j][level][k], prefix + "model" + String.valueOf(j) + String.valueOf(level) + String.valueOf(k) + ".png"); 
			ResourceLoader.saveImage(ResourceLoader.modelHands[j][level][k], prefix + "modelHands" + String.valueOf(j) + String.valueOf(level) + String.valueOf(k) + ".png");}}
			// The marker is a copy of the first frame, written only after every model and hands
			// file, so an interrupted pass leaves no marker and the next load rebuilds from the
			// bundled images.
			ResourceLoader.saveImage(ResourceLoader.models[0][level][0], prefix + "level" + String.valueOf(level) + ".png"); 

			System.gc();
		} else
		{ for (i = 0; i < 3; ++i)
			for (int j = 0; j < 3; ++j)
			{ Image model = loadImage(prefix + "model" + String.valueOf(i) + String.valueOf(level) + String.valueOf(j) + ".png");
				Image hands = loadImage(prefix + "modelHands" + String.valueOf(i) + String.valueOf(level) + String.valueOf(j)+ ".png");

				ResourceLoader.models[i][level][j] = model;
				ResourceLoader.modelHands[i][level][j] = hands;
				System.gc();
			}
		}
		// Set only at the end, so a load that throws partway keeps the old level number and a
		// retry rebuilds the level.
		ResourceLoader.currentLevel = level;
	}


	/**
	 * Without a stored app object nothing is written; a file that cannot be opened is logged and
	 * skipped.
	 */
	private static void saveImage(Image src, String name)
	{ if (ResourceLoader.instance != null)
		{ FileOutputStream fs = null;
	try
	{ fs = ResourceLoader.instance.openFileOutput(name, 0);
	src.save(fs);
	Log.e("Resource", name + " saved");
	ResourceLoader.instance.getMemory();
	} catch (FileNotFoundException e)
	{ e.printStackTrace();}
	finally
	{ if (fs != null )
	try
	{ fs.close();}
	catch (IOException ioe)
	{}}
		}
	}

	/**
	 * Returns null when no app object is stored or the file does not exist, which callers treat as
	 * a cache miss.
	 */
	static Image loadImage(String name)
	{ if  (ResourceLoader.instance == null )
		return null;
		Image result = null;
		FileInputStream fs = null;
		try
		{ fs = ResourceLoader.instance.openFileInput(name);
			result = Image.createImage(fs);
			Log.e("Resource", name + " loaded");
			ResourceLoader.instance.getMemory();
		} catch (FileNotFoundException e)
		{ e.printStackTrace();}
		finally
		{ if (fs != null )
		try
		{ fs.close();}
		catch (IOException ioe)
		{}}
		return result;
	}


	public static void reset()
	{ ResourceLoader.loaded = false;}
}
