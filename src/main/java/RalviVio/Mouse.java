package RalviVio;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.glu.GLU;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.HashSet;
import java.util.Set;

/**
 * The mouse over the GL panel. AWT events arrive at any time; the engine calls update once a
 * frame, which takes what they left for the next update pass.
 */
public class Mouse implements MouseListener, MouseMotionListener {

    public static final Mouse theMouse = new Mouse();

    private static final GLU glu = new GLU();

    private float[] mySurfaceScale = {1, 1};
    private int[] myPoint = {0, 0};
    private double[] myPosition = {0, 0, 0};
    private Set<Integer> myReleases = new HashSet<>();
    private Set<Integer> myReleased = new HashSet<>();

    private Mouse() {
    }

    /**
     * @return the pointer in world coordinates, as of the last frame.
     */
    public static double[] getPosition() {
        synchronized (theMouse) {
            return new double[] {theMouse.myPosition[0], theMouse.myPosition[1]};
        }
    }

    /**
     * True for the whole frame after the button was released, false after that.
     */
    public synchronized boolean wasReleased(int button) {
        return myReleased.contains(button);
    }

    /**
     * How many GL pixels one AWT unit of the panel holds, in x and y.
     */
    public synchronized void setSurfaceScale(float[] scale) {
        mySurfaceScale = scale;
    }

    /**
     * Takes the releases since the last frame, and works the pointer out into world coordinates
     * through the view that is set on gl.
     */
    public void update(GL2 gl) {
        double[] model = new double[16];
        double[] projection = new double[16];
        int[] viewport = new int[4];
        gl.glGetDoublev(GL2.GL_MODELVIEW_MATRIX, model, 0);
        gl.glGetDoublev(GL2.GL_PROJECTION_MATRIX, projection, 0);
        gl.glGetIntegerv(GL2.GL_VIEWPORT, viewport, 0);

        synchronized (this) {
            myReleased = myReleases;
            myReleases = new HashSet<>();

            // AWT counts from the top in component units, GL from the bottom in pixels.
            double x = myPoint[0] * mySurfaceScale[0];
            double y = viewport[3] - myPoint[1] * mySurfaceScale[1];
            glu.gluUnProject(x, y, 0, model, 0, projection, 0, viewport, 0, myPosition, 0);
        }
    }

    private synchronized void moveTo(MouseEvent e) {
        myPoint = new int[] {e.getX(), e.getY()};
    }

    @Override
    public synchronized void mouseReleased(MouseEvent e) {
        moveTo(e);
        myReleases.add(e.getButton());
    }

    @Override
    public void mousePressed(MouseEvent e) {
        moveTo(e);
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        moveTo(e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        moveTo(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
