package RalviVio;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;

/**
 * What the window shows: the square from -1 to 1 in the camera's own frame, carried by its world
 * position, rotation and scale, and widened to the window's shape so that nothing is stretched.
 */
public class Camera extends GameObject {

    private float[] myBackground;

    /**
     * The camera is a child of the harness, so it trails whatever the harness trails.
     */
    public Camera(GameObject harness) {
        super(harness);
        myBackground = new float[] {0, 0, 0, 1};
    }

    public void setBackground(float[] background) {
        myBackground = background;
    }

    /**
     * Clears the window to the background colour and looks at the world through the camera, by
     * undoing its world transform in reverse order: translation, then rotation, then scale.
     */
    public void setView(GL2 gl) {
        gl.glClearColor(myBackground[0], myBackground[1], myBackground[2], myBackground[3]);
        gl.glClear(GL.GL_COLOR_BUFFER_BIT);

        gl.glMatrixMode(GL2.GL_MODELVIEW);
        gl.glLoadIdentity();
        double scale = getGlobalScale();
        double[] p = getGlobalPosition();
        gl.glScaled(1 / scale, 1 / scale, 1);
        gl.glRotated(-getGlobalRotation(), 0, 0, 1);
        gl.glTranslated(-p[0], -p[1], 0);
    }

    /**
     * Fits the -1..1 square to a window of the given size in pixels: the shorter side spans it and
     * the longer side shows more.
     */
    public void reshape(GL2 gl, int width, int height) {
        double aspect = (double) width / height;
        gl.glMatrixMode(GL2.GL_PROJECTION);
        gl.glLoadIdentity();
        if (aspect >= 1) {
            gl.glOrtho(-aspect, aspect, -1, 1, -1, 1);
        }
        else {
            gl.glOrtho(-1, 1, -1 / aspect, 1 / aspect, -1, 1);
        }
        gl.glMatrixMode(GL2.GL_MODELVIEW);
    }
}
