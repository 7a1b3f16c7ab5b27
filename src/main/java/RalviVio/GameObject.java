package RalviVio;

import com.jogamp.opengl.GL2;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents one object in the game (currently only 2D objects).
 */
public class GameObject {
    /**
     * Stores all of the GameObjects such that the list of references for the
     * objects are only stored at one place.
     */
    public static final List<GameObject> ALL_OBJECTS = new ArrayList<>();

    /**
     * Declared after ALL_OBJECTS so that the list already exists when ROOT's constructor adds
     * itself to it.
     */
    public static final GameObject ROOT = new GameObject();

    private GameObject myParent;
    private List<GameObject> myChildren;
    private double myRotation;
    private double myScale;
    private double[] myTranslation;
    private boolean amShowing;
    private boolean amUpdating;

    /**
     * Creates the root object that acts as a backbone for everything.
     */
    private GameObject() {
        this(null);
     }

     /**
      * With a null parent the object is attached to no tree. Either way it is added to
      * ALL_OBJECTS.
      */
     public GameObject(GameObject parent) {
         // make sure that we get the parent, and that we add ourselves to that parent as a child.
         myParent = parent;
         myChildren = new ArrayList<>();
         if (myParent != null) {
             myParent.myChildren.add(this);
         }

         // initialise the transform and flags
         myRotation = 0;
         myScale = 1;
         myTranslation = new double[] {0, 0};
         amShowing = true;
         amUpdating = true;

         // Add ourselves to a list for all the gameobjects
         ALL_OBJECTS.add(this);

     }

     public void destroy() {
         // Iterates over a copy because each child.destroy() removes that child from myChildren.
         // Removing during iteration would break the loop.
         List<GameObject> childrenList = new ArrayList<>(myChildren);
         for (GameObject child : childrenList) {
             child.destroy();
         }

         if (myParent != null) {
             myParent.myChildren.remove(this);
         }

         ALL_OBJECTS.remove(this);
     }

    /**
     * @return the parent GameObject of this GameObject.
     */
    public GameObject getParent() {
        return myParent;
    }

     /**
     * @return the child GameObjects of this GameObject.
     */
    public List<GameObject> getChildren() {
        // Returns the live list. Changes to it alter the tree directly.
        return myChildren;
    }

    /**
     * Returns a list of all children.
     * @return a list of all children.
     */
    public List<GameObject> getAllChildren() {
        // Direct children come first, then each child's descendants. The result is a fresh list.
        List<GameObject> children = new ArrayList<>(getChildren());
        for (GameObject child : getChildren()) {
            children.addAll(child.getAllChildren());
        }
        return children;
    }

     /**
     * @return the angle that this GameObject is rotated at.
     */
    public double getRotation() {
        return myRotation;
    }

     /**
     * Sets the GameObject's rotation.
     *
     * @param rotation
     *            the angle (in degrees) that the object is to be rotated to.
     */
    public void setRotation(double rotation) {
        myRotation = MathUtil.normaliseAngle(rotation);
    }

     /**
     * Rotates the GameObject by some amount.
     *
     * @param angle
     *            the angle (in degrees) that the object is to be rotated by.
     */
    public void rotate(double angle) {
        myRotation += angle;

        myRotation = MathUtil.normaliseAngle(myRotation);
    }

     /**
     * @return the factor the GameObject is to be scaled by.
     */
    public double getScale() {
        return myScale;
    }

     /**
     * Sets the GameObject's scale
     *
     * @param scale
     *            the factor to scale by
     */
    public void setScale(double scale) {
        myScale = scale;
    }

     /**
     * Scales the GameObjects by some amount.
     *
     * @param factor
     *            the factor that the GameObject is to be scaled by.
     */
    public void scale(double factor) {
        myScale *= factor;
    }

     /**
     * @return the double[] that refers to the position relative to its parent.
     */
    public double[] getPosition() {
        // Returns a copy, so callers cannot move the object through it.
        double[] t = new double[2];
        t[0] = myTranslation[0];
        t[1] = myTranslation[1];

        return t;
    }

     /**
     * Sets the GameObject's position relative to it's parent.
     *
     * @param x
     *            the x position of the object
     * @param y
     *            the y position of the object
     */
    public void setPosition(double x, double y) {
        myTranslation[0] = x;
        myTranslation[1] = y;
    }

     /**
     * Translates the GameObject's pos by some amount.
     *
     * @param dx
     *            the amount that the x value of the object is to be translated
     *            by
     * @param dy
     *            the amount that the y value of the object is to be translated
     *            by
     */
    public void translate(double dx, double dy) {
        myTranslation[0] += dx;
        myTranslation[1] += dy;
    }

     /**
     * @return whether the object should be displayed.
     */
    public boolean isShowing() {
        return amShowing;
    }

     /**
     * @return whether the object should be updating.
     */
    public boolean isUpdating() {
        return amUpdating;
    }

     /**
     * Sets whether the object is showing or not.
     *
     * @param showing
     *            if the object should be showing.
     */
    public void show(boolean showing) {
        amShowing = showing;
    }

    /**
     * Method that is called by doUpdate if and when the object is set to be
     * updating. Subclasses override this.
     *
     * @param dt
     *            the change in time
     */
    public void update(double dt) {
    }

    /**
     * A wrapper to the update(double dt) method such that the object will only
     * update if it should be updating.
     */
    public void doUpdate(double dt) {
        // Only this object's own flag is checked. Children are updated separately by whoever calls
        // doUpdate on them.
        if (amUpdating) {
            update(dt);
        }
    }

     /**
     * Pauses or unpauses the game object, therefore stopping or starting it's
     * update function.
     *
     * @param updating
     *            whether the GameObject should be updating.
     */
    public void pause(boolean updating) {
        // Sets the flag on the whole subtree, not just on this object.
        amUpdating = updating;
        for (GameObject child : getChildren()) {
            child.pause(updating);
        }
    }

     /**
     * Draws this object itself on the given gl2 instance. Called by
     * draw(gl2) after the object's transformation has been applied.
     *
     * @param gl
     *            the instance of GL2 to draw on
     */
    public void drawSelf(GL2 gl) {
    }

     /**
     * Draws the GameObject: applies its transformation, draws the object
     * itself and then all of its children.
     *
     * @param gl
     *            the instance of GL2 to draw it on
     */
    public void draw(GL2 gl) {

        // A hidden object also hides all of its children.
        if (!amShowing) {
            return;
        }

        // Push and pop keep this object's transform from leaking into its siblings.
        gl.glPushMatrix();
        // all of the actual transformation for the gameobject
        // happens here such as translating etc.
        gl.glTranslated(myTranslation[0], myTranslation[1], 0);
        // Applied to vertices in reverse order: scale, then rotate, then translate.
        gl.glRotated(myRotation, 0, 0, 1);
        gl.glScaled(myScale, myScale, myScale);

        // first draw the gameobject
        drawSelf(gl);

        // then draw all of the children.

        for (GameObject child : myChildren) {
            child.draw(gl);
        }

        gl.glPopMatrix();

    }


    /**
     * For an object without a parent this returns its internal translation array itself, not a
     * copy.
     */
    public double[] getGlobalPosition() {
        // Base case
        if (myParent == null) {
            return myTranslation;
        }
        else {
            double scale = myParent.getGlobalScale();
            double rotation = myParent.getGlobalRotation();
            double[] pP = myParent.getGlobalPosition();

            // Applies the parent's scale, then its rotation, then its position, to this local
            // translation, matching draw(). With the parent at (10,0), scale 2 and rotation 0, a
            // child at (1,0) ends up at (12,0).
            return MathUtil.multiply(MathUtil.translationMatrix(pP), MathUtil.multiply(MathUtil.rotationMatrix(rotation),
                    MathUtil.multiply(MathUtil.scaleMatrix(scale), new double[] {myTranslation[0], myTranslation[1], 1})));
        }
    }

    /**
     * Gets the global rotation (with respect to world coordinates) based on the
     * rotation of all the parents.
     *
     * @return the rotation of this object in world coordinates.
     */
    public double getGlobalRotation() {
        double rotation = myRotation;
        if (myParent != null) {
            rotation += myParent.getGlobalRotation();
        }

        // Sum of the rotations along the parent chain, then normalised.
        return MathUtil.normaliseAngle(rotation);
    }

    /**
     * Gets the global scale by multiplying the scale of this object with the
     * scales of all of its parents.
     *
     * @return the GameObject's scale relative to world coordinates.
     */
    public double getGlobalScale() {
        double scale = myScale;
        if (myParent != null) {
            scale *= myParent.getGlobalScale();
        }
        return scale;
    }

    /**
     * Lets the object switch parents without its in-world position (the
     * position relative to the root) being affected.
     *
     * @param parent
     *            the new parent gameObject
     */
    public void setParent(GameObject parent) {
        // Must be computed before myParent changes, because the old parent's global rotation and
        // scale are read.
        double[] dP = getRelativePosition(parent);
        setPosition(dP[0], dP[1]);
        // Rotation and scale are adjusted by the difference between the old and new parent, not
        // replaced.
        rotate(dP[3]);
        scale(dP[4]);

        if (myParent != null) {
            myParent.myChildren.remove(this);
        }

        myParent = parent;
        // The new parent must not be null, since it is dereferenced here.
        myParent.myChildren.add(this);
    }

    /**
     * Finds the position of this gameObject with respect to parent in terms of x, y, rotate and scale
     * @param other the object to relative to.
     * @return x, y, z position, then how to rotate and how to scale respectively
     */
    private double[] getRelativePosition(GameObject other) {
        double[] prev_p = getGlobalPosition();
        // Starts from the old parent's global rotation and scale, not this object's own, so the
        // result is a change to the local values.
        double prev_r = 0;
        double prev_s = 1;

        if (myParent != null) {
            prev_r += myParent.getGlobalRotation();
            prev_s *= myParent.getGlobalScale();
        }

        double[] p = other.getGlobalPosition();
        double s = other.getGlobalScale();
        double r = other.getGlobalRotation();

        // Undoes the new parent's translation, then its rotation, then its scale. With the parent
        // at (5,0), scale 2 and rotation 0, a world point (9,0) becomes local (2,0).
        double[] dP = MathUtil.multiply(MathUtil.scaleMatrix(1 / s), MathUtil.multiply(MathUtil.rotationMatrix(-r), MathUtil.multiply(MathUtil.translationMatrix(new double[] {-p[0], -p[1]}),
                new double[] {prev_p[0], prev_p[1], 1})));

        // Layout: local x, local y, the homogeneous component, the rotation delta, the scale
        // ratio.
        return new double[] {dP[0], dP[1], dP[2], prev_r - r, prev_s/s};
    }

    /**
     * Any class that implements GameObject should have this method, so that the
     * object can determine whether the point selected is within the bounds of
     * it. However, since GameObject leaves this unimplemented, it will just
     * return false.
     *
     * @param p
     *            the point selected
     * @return true if the point lies within certain bounds, if not in any way
     *         defined by the GameObject, returns false.
     */
    public boolean contains(double[] p) {
        return false;
    }

    /**
     * Checks whether a point lies within the confines of this GameObject
     *
     * @param p
     *            the point to test
     * @param found
     *            the ArrayList of all GameObjects where the point also lies in
     */
    public void collision(double[] p, ArrayList<GameObject> found) {
        // An object that is not updating is skipped together with its whole subtree.
        if (!amUpdating) {
            return;
        }

        else {
            if (this.contains(p)) {
                found.add(this);
            }

        }

        for (GameObject child : myChildren) {
            child.collision(p, found);
        }
    }

}
