package cydaro.artpoker_demo;

/**
 * This class is basic state of a scenario.
 */
public abstract class AbstractSituation implements IDrawable, IKeyListener, IPointerListener {

	private IScenario scenario;

	public AbstractSituation(IScenario s) {
		this.scenario = s;
	}

	/**
	 * You can set active screen.
	 */
	public void setScreen(String theme) {
		this.scenario.setScreen(theme);
	}

	/**
	 * Returns the delay of this situation.
	 */
	public abstract int getDelay();

}
