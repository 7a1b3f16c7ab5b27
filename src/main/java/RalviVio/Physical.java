package RalviVio;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

public class Physical extends GameObject {

    private double[] velocity;
    private double rotational_velocity;
    private double[] acceleration;

    private int num_active_jumps;
    private final int num_possible_jumps = 2;

    // Called when the object falls out of the world.
    private Action onDeath;

    /**
     * Wraps self. This object takes self's old parent, and self becomes its child while keeping
     * its world position.
     */
    public Physical(GameObject self, Action onDeath) {
        // The parent is read before self is reparented below.
        super(self.getParent());

        self.setParent(this);

        // Default velocity and gravity
        velocity = new double[]{2, 0};
        acceleration = new double[]{0, -7};

        this.onDeath = onDeath;
    }

    @Override
    public void update(double dt) {
        // With num_possible_jumps = 2 the test is count < 1, so a single jump is allowed until a
        // contact resets the counter.
        if (Mouse.theMouse.wasReleased(MouseEvent.BUTTON1) && num_active_jumps < num_possible_jumps - 1) {
            num_active_jumps++;
            velocity[1] = 4;
        }

        // Collect everything in the tree that contains our position
        ArrayList<GameObject> collisions = new ArrayList<>();
        GameObject.ROOT.collision(getGlobalPosition(), collisions);

        // Remove our children
        for (GameObject child : getAllChildren()) {
            collisions.remove(child);
        }

        for (GameObject collide : collisions) {
            if (collide instanceof ActionButton) {
                continue; // We don't care
            }
            // Any contact other than a button restores the jump.
            num_active_jumps = 0;


            // Subtract their y-position from our y-position to find the relative height.
            // A small negative difference while falling means we have landed.

            double differenceY = (getGlobalPosition()[1] - collide.getGlobalPosition()[1]) / getGlobalScale();

            // Counts as landing only while falling and within 0.3 below the other object's origin.
            if (differenceY < 0 && differenceY > -0.3 && velocity[1] < 0) {
                // Set velocity in the right direction
                    velocity[1] *= -0.05;
                    // Pushes up by 10% of the overlap.
                    translate(0, differenceY * -0.1);
            }



        }

        // Displacement v·dt + ½·a·dt². With dt = 1/60, v = (2,0) and a = (0,-7), this gives dx ≈
        // 0.0333 and dy ≈ -0.00097.
        double[] dP = MathUtil.multiply(MathUtil.translationMatrix(MathUtil.multiply(MathUtil.scaleMatrix(dt * dt * 0.5),
                new double[]{acceleration[0], acceleration[1], 1})), MathUtil.multiply(MathUtil.scaleMatrix(dt), new double[]{velocity[0], velocity[1], 1}));

        translate(dP[0], dP[1]);

        // Velocity is updated after the move, so the move used the previous velocity.
        velocity = MathUtil.multiply(MathUtil.translationMatrix(MathUtil.multiply(MathUtil.scaleMatrix(dt), new double[] {acceleration[0], acceleration[1], 1})),
                        new double[] {velocity[0], velocity[1], 1});

        /*
         * Tilt the object along the direction of its velocity, converted from radians
         * and scaled down so that the tilt stays small.
         */

        setRotation(-Math.atan2(-velocity[1], velocity[0])*360/Math.PI/5);

        // Once the world y drops below -20, onDeath runs on every frame this holds.
        if (getGlobalPosition()[1] < -20) {
            onDeath.doAction();
        }
    }

    public void setVelocity(double[] velocity) {
        // Stores the given array itself, so later changes to it affect the motion.
        this.velocity = velocity;
    }

    public double[] getVelocity() {
        return velocity;
    }

    public void setRotationalVelocity(double rotational_velocity) {
        this.rotational_velocity = rotational_velocity;
    }

    public double getRotationVelocity() {
        return rotational_velocity;
    }

    public void setAcceleration(double[] acceleration) {
        this.acceleration = acceleration;
    }

    public double[] getAcceleration() {
        return acceleration;
    }
}
