package RalviVio;

/** Represents an action that can be done without any additional arguments. */
public interface Action {
    /**
     * Runs the action with no arguments; any state it needs must be held by the implementing
     * object.
     */
    public void doAction();
}
