package RalviVio;

/** Facilitates the camera by allowing it to "trail" another gameobject, for example, the main character. */
public class CameraHarness extends GameObject {

    /** The single global harness, so that only one camera target is followed. */
    private static CameraHarness theHarness = null;

    private GameObject myTarget;

    public CameraHarness(GameObject target) {
        super(GameObject.ROOT);
        setTarget(target);
        // A second harness replaces the first, and only the newest one is returned by getHarness.
        if (theHarness != null) {
            System.out.println("OVERWRITTING GLOBAL HARNESS, SHOULD ONLY CREATE A HARNESS ONCE.");
        }

        // Set global harness
        theHarness = this;
    }

    @Override
    public void update(double dt) {
        // The harness has ROOT as its parent, so it takes the target's world position each frame.
        double[] p = myTarget.getGlobalPosition();
        setPosition(p[0], p[1]);
    }

    public void setTarget(GameObject target) {
        myTarget = target;
    }

    /**
     * Null until the first harness has been constructed.
     */
    public static CameraHarness getHarness() {
        return theHarness;
    }
}
