/*
 * Declares the callbacks a betting input box answers: moving between choices, picking all-in,
 * raise, call or fold, choosing cards or money, toggling prompts, spinner and menu, and reading
 * the current choice.
 */
package melrito.game.input;

public interface IUserInputHander {
  
  public void scrollDown();
  public void scrollUp();
  public void selectedAllIn(); 
  public void selectedRaise();
  public void selectedCall();
  public void selectedFold();
  public void selectCards();
  public void selectMoneys();
  
  public void showRaiseQuestion( boolean visible );
  public void showFoldQuestion( boolean visible );

  public void showSpinner( boolean visible );

  public void showMenu();
  
  public void setVisible(boolean b);
  
  public int getChoice();
}
