package RalviVio;

import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLProfile;
import com.jogamp.opengl.awt.GLJPanel;
import com.jogamp.opengl.util.FPSAnimator;

import java.awt.BorderLayout;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public class Game extends JFrame {
    private static final long serialVersionUID = 1L;

    private static final float[] BACK_COLOR = {0.2f, 0.2f, 0.8f, 0};

    private Scene menuScene;
    private Scene worldScene;

    private GLJPanel myPanel;
    private Camera camera;

    /**
     * Created when the class loads. The constructor only sets the title, and all GL setup waits
     * for init().
     */
    public static final Game theGame = new Game();

    private Game() {
        super("Mr Fox");

    }

    private void init() throws IOException {

        // Get the default profile for GL (we will use this)
        GLProfile glprofile = GLProfile.getDefault();

        // Set some capabilities
        GLCapabilities glcapabilities = new GLCapabilities(glprofile);

        // Create a panel to draw on.
        myPanel = new GLJPanel(glcapabilities);

        // Create a camera to look through
        camera = new Camera(new CameraHarness(GameObject.ROOT));

        // Create a game engine that displays on myPanel
        GameEngine engine = new GameEngine(camera);
        // The engine receives the panel's GL callbacks, so it must be attached before the animator
        // starts.
        myPanel.addGLEventListener(engine); // send events to the engine.

        // Animate the panel 60 times a second
        FPSAnimator animator = new FPSAnimator(60); // call display 60 times per second.
        animator.add(myPanel);
        animator.start();

        myPanel.addMouseListener(Mouse.theMouse);
        myPanel.addMouseMotionListener(Mouse.theMouse);
        float[] scale = new float[2];
        // The panel's surface scale is read here and passed to Mouse.
        myPanel.getCurrentSurfaceScale(scale);
        Mouse.theMouse.setSurfaceScale(scale);

        // Add the panel to the frame.
        getContentPane().add(myPanel, BorderLayout.CENTER);
        setSize(1024, 768);
        setVisible(true);
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        // setup must come after the camera exists, because it positions the camera and retargets
        // the harness.
        setup();
    }

    /**
     * Also called by gameOver to restart. Each call builds new scenes and a new player.
     */
    public void setup() {
        // Set up our Scenes
        menuScene = new Scene();
        worldScene = new Scene();

        // Create a physical object that the player uses
        GameObject player = new Physical(new MyCoolGameObject(GameObject.ROOT), new gameOver());

        initWorld(player);
        initMenu();

        // Set up the camera properly again by default, by un-zooming etc.
        camera.setPosition(0, 0);
        camera.setScale(10);
        camera.setBackground(BACK_COLOR);

        // On a restart this points the existing harness at the new player.
        CameraHarness.getHarness().setTarget(player);

        menuScene.setScene();

    }


    public static void main(String[] args) throws IOException {
        theGame.init();
    }

    /**
     * Runs when the player falls out of the world, and restarts the game through setup.
     */
    private class gameOver implements  Action {

        @Override
        public void doAction() {
            setup();
        }
    }

    private void initMenu() {
        // worldScene is passed as the button's action.
        GameObject play_button = new ActionButton(menuScene, worldScene);
        GameObject mascot = new MyCoolGameObject(menuScene);
        MouseObject mouse = new MouseObject(menuScene);
        // Hidden, but it still updates, so it keeps following the mouse.
        mouse.show(false);

        play_button.translate(0, -5);
        mascot.translate(0, 5);
        mascot.scale(10);
    }

    private void initWorld(GameObject player) {
        worldScene.setTarget(player);
        worldScene.setScale(3);

        // Set up the scene for our world.

        for (int i = 0; i < 2000; i += 11) {
            GameObject block = new PolygonalGameObject(worldScene, block(4, 3.5), new double[] {0,0.7,0}, null);
            block.translate(i - 2, 0);
        }

        for (int i = 0; i < 2000; i += 10) {
            GameObject block = new PolygonalGameObject(worldScene, block(4.5, 3.5), new double[] {0,0.6,0}, null);
            block.translate(i - 2, -1);
        }

        for (int i = -70; i < 2000; i += 7) {
            GameObject block = new PolygonalGameObject(worldScene, block(5, 3.5), new double[] {0,0.5,0}, null);
            block.translate(i, -2);
        }


        // The player is moved into the world scene after the world has been built.
        player.scale(3);
        // setParent keeps the world scale. After scale(3), the local scale becomes 3/3 = 1 under
        // the worldScene scale of 3. The following translate is in worldScene units.
        player.setParent(worldScene);
        player.translate(-10, -2);
    }

    /**
     * Rectangle hanging down from its top-left corner at the origin. For example, block(4, 3.5)
     * spans x 0..4 and y -3.5..0.
     */
    private static List<double[]> block(double width, double height) {
        ArrayList<double[]> list = new ArrayList<>();

        list.add(new double[] {0, -height});
        list.add(new double[] {0, 0});
        list.add(new double[] {width, 0});
        list.add(new double[] {width, -height});
        return list;
    }

}
