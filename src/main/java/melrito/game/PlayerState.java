package melrito.game;

/**
 * Indicate player state
 */
public enum PlayerState {
    /**
     * Passed with the player's cards to IEventSimulation.changePlayerStatus.
     */
    FOLD,
    WITHOUT_CARDS,
    CLOSED_CARDS,
    OPEN_CARDS,
    OUT
}
