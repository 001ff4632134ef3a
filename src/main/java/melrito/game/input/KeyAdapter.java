/*
 * Translates raw Android key codes into HoldemView's own key constants for the game loop, turning
 * the directional pad a quarter turn when the screen is rotated outside the menu. Two keys act at
 * once instead of being translated: the exit key closes the activity and the right soft key opens
 * a screen or menu.
 */
package melrito.game.input;

import android.view.KeyEvent;

import melrito.game.HoldemView;

import cydaro.artpoker_demo.APoker;

public class KeyAdapter{
  
  public final static int KEY_Y = 89;
  public final static int KEY_y = 121;
  public final static int KEY_R = 82;
  public final static int KEY_r = 114;
  public final static int KEY_T = 84;
  public final static int KEY_t = 116;
  private APoker midlet;
  private HoldemView game;

  public KeyAdapter(APoker midlet, HoldemView game){
    this.midlet = midlet;
    this.game = game;
  }


  /**
   * Maps keys to HoldemView's KEY_ codes: up, down, left, right and KEY_FIRE to select. Other codes
   * are returned unchanged.
   */
  public int processKey(int keyCode, boolean rotated, boolean isMenu, boolean isAbout){
    int answer = keyCode;
    switch( keyCode ) {
      // The activity is finished here, but answer still holds the raw code, so the caller receives
      // the exit key unchanged.
      case HoldemView.KEY_RED:{
        System.out.println("Exit!!!");
        midlet.finish();
      } break;
      
      // Returning 0 consumes the key so the caller sees no input; the loading check runs before
      // switching screens.
      case HoldemView.SOFTKEY_RIGHT: {
        answer = 0;
        if( isAbout ){
        	game.checkLoading();
           game.setScreen("menu");
        }else
           game.showMenu(true);
      } break;

      // directions are swapped when the screen is rotated outside the menu
      case KeyEvent.KEYCODE_DPAD_UP:
      {
        // Rotated mapping: up gives left, down gives right, left gives down, right gives up.
        if( rotated && !isMenu) answer = HoldemView.KEY_LEFT;
        else answer = HoldemView.KEY_UP;
      } break;

      case KeyEvent.KEYCODE_DPAD_DOWN:
      {
        if( rotated && !isMenu) answer = HoldemView.KEY_RIGHT;
        else answer = HoldemView.KEY_DOWN;
      } break;

      case KeyEvent.KEYCODE_DPAD_LEFT:
      {
        if( rotated&& !isMenu ) answer = HoldemView.KEY_DOWN;
        else answer = HoldemView.KEY_LEFT;
      } break;

      case KeyEvent.KEYCODE_DPAD_RIGHT:
      {
        if( rotated&& !isMenu ) answer = HoldemView.KEY_UP;
        else answer = HoldemView.KEY_RIGHT;
      } break;

      // The centre press is not affected by rotation or menu state.
      case KeyEvent.KEYCODE_DPAD_CENTER:  { answer = HoldemView.KEY_FIRE; } break;
    }
    // Codes with no case above, including the letter constants, come back as given.
    return answer;
  }
}
