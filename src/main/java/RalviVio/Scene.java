/*
 * A Scene sits under ROOT; running its action passes true to pause and show for itself and false
 * for every sibling Scene, then aims the camera harness at its target.
 */
package RalviVio;

public class Scene extends GameObject implements Action {
	
	private GameObject myTarget;

	public Scene () {
		this(null);
	}
	
	public Scene (GameObject target) {
		super(GameObject.ROOT);
		setTarget(target);
	}

	@Override
	public void doAction () {
		setScene();
	}
	
	public void setScene() {
		
		for (GameObject child : GameObject.ROOT.getChildren()) {
			if (child instanceof Scene) {
				boolean isThis = child == this;
				child.pause(isThis);
				child.show(isThis);
			}
		}
		
		// With a null target, as the no-argument constructor gives, the camera targets the scene
		// itself.
		if (myTarget != null) {
			CameraHarness.getHarness().setTarget(myTarget);
		} else {
			CameraHarness.getHarness().setTarget(this);
		}
	}
	
	public void setTarget (GameObject target) {
		myTarget = target;
	}
}
