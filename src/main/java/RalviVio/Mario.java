package RalviVio;

import com.jogamp.opengl.GL2;

import java.util.Arrays;
import java.util.List;

/** A representation of mario built from simple shapes. */
public class Mario extends GameObject {

    private GameObject head, hat, body, left_arm, right_arm, left_leg, right_leg;

    /**
     * Defaults to ROOT as the parent.
     */
    public Mario() {
        this(ROOT);
    }

    public Mario(GameObject parent) {
        super(parent);

        final double[] black = {0, 0, 0, 1};
        final double[] red = {1, 0, 0, 1};
        final double[] skin = {0.7, 0.6, 0.6, 1};
        // All three points sit at the origin, so the arms and legs have no area.
        final List<double[]> armPoints = Arrays.asList(new double[][]{{0, 0, 0}, {0, 0, 0}, {0, 0, 0}});

        final List<double[]> legPoints = Arrays.asList(new double[][]{{0, 0, 0}, {0, 0, 0}, {0, 0, 0}});
        // Complex shapes, don't bother
        left_arm = new PolygonalGameObject(this, armPoints, red, black);
        left_leg = new PolygonalGameObject(this, legPoints, red, black);

        body = new CircularGameObject(this, 0.15, red, black);
        // A plain GameObject that only groups the hat and face, so they move together.
        head = new GameObject(this);
        hat = new CircularGameObject(head, 0.1, red, black);
        // Created after the hat, so the face is drawn over it.
        CircularGameObject face = new CircularGameObject(head, 0.1, skin, black);

        right_arm = new PolygonalGameObject(this, armPoints, red, black);
        right_leg = new PolygonalGameObject(this, legPoints, red, black);

        // Offsets are relative to this object, before its own scale and rotation are applied.
        body.translate(0, 0.2);
        head.translate(0, 0.4);
        hat.translate(-0.01, 0.02);
        left_arm.translate(0, -0.5);
        right_arm.translate(0,-0.5);
        left_leg.translate(0, -0.9);
        right_leg.translate(0,-0.9);

        // Child objects are drawn in the order they were created, so the
        // creation order above decides which parts render over the others.

    }

    /**
     * Draws nothing itself. All visible parts are children.
     */
    @Override
    public void drawSelf(GL2 gl) {
    }
}
