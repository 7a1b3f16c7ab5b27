/*
 * Keeps a zero-radius marker at the mouse position and colours it red when that point falls inside
 * any other updating object in the tree, otherwise white.
 */
package RalviVio;

import com.jogamp.opengl.GL2;

import java.util.ArrayList;

public class MouseObject extends CircularGameObject {

    private static final double[] white = {1, 1, 1, 1};
    private static final double[] red = {1, 0, 0, 1};

    public MouseObject(GameObject parent) {
        super(parent, 0, null, null);
    }

    @Override
    public void drawSelf(GL2 gl) {
        super.drawSelf(gl);

    }

    @Override
    public void update(double dt) {
        double[] mouse = Mouse.getPosition();
        setPosition(mouse[0], mouse[1]);

        ArrayList<GameObject> collide = new ArrayList<>();
        // Collision skips paused objects along with their whole subtrees, and removing this
        // object's own entry means only other objects can turn it red.
        GameObject.ROOT.collision(getGlobalPosition(), collide);

        // If we've found ourselves, simply remove ourselves.
        collide.remove(this);
        if (collide.size() == 0) {
            setFillColour(white);
        }
        else {
            setFillColour(red);
        }
    }
}
