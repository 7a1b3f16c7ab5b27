package RalviVio;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLEventListener;

/** Runs the game on the panel's GL callbacks: each frame it updates every object and draws them. */
public class GameEngine implements GLEventListener {

    private Camera myCamera;
    private long myTime;

    public GameEngine(Camera camera) {
        myCamera = camera;
    }

    @Override
    public void init(GLAutoDrawable drawable) {
        myTime = System.nanoTime();
    }

    @Override
    public void dispose(GLAutoDrawable drawable) {
    }

    @Override
    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
        myCamera.reshape(drawable.getGL().getGL2(), width, height);
    }

    @Override
    public void display(GLAutoDrawable drawable) {
        GL2 gl = drawable.getGL().getGL2();

        long time = System.nanoTime();
        double dt = (time - myTime) / 1e9;
        myTime = time;

        // By index, because an update can add objects (a game over builds the game anew); those
        // are updated in this pass too.
        for (int i = 0; i < GameObject.ALL_OBJECTS.size(); i++) {
            GameObject.ALL_OBJECTS.get(i).doUpdate(dt);
        }

        myCamera.setView(gl);
        // The mouse is read through the view that this frame shows, for the next update pass.
        Mouse.theMouse.update(gl);
        GameObject.ROOT.draw(gl);
    }
}
