package RalviVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jogamp.opengl.awt.GLJPanel;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;

/** The game as a player runs it: started by Game.main, driven with mouse events on its panel. */
public class GameTest {

    private static final double[] DARK_ORANGE = {0.8196078431372549, 0.27058823529411763, 0.12941176470588237, 1};
    private static final double[] LIGHT_ORANGE = {0.9411764705882353, 0.4666666666666667, 0.1803921568627451, 1};

    private static GLJPanel panel;

    @BeforeClass
    public static void start() throws Exception {
        Game.main(new String[0]);
        panel = (GLJPanel) Game.theGame.getContentPane().getComponent(0);
    }

    /** Runs query inside the next frame, on the thread that updates and draws the game. */
    @SuppressWarnings("unchecked")
    private static <T> T onFrame(Supplier<T> query) {
        Object[] result = new Object[1];
        // False until the panel shows, and with it the first frame.
        while (!panel.invoke(true, drawable -> {
            result[0] = query.get();
            return true;
        })) {
            Thread.yield();
        }
        return (T) result[0];
    }

    private static void waitFor(String what, Supplier<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!onFrame(condition)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
        }
    }

    private static void waitFrames(int frames) {
        for (int i = 0; i < frames; i++) {
            onFrame(() -> null);
        }
    }

    private static <T> T newest(Class<T> type) {
        List<GameObject> all = GameObject.ALL_OBJECTS;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
        }
        return null;
    }

    /** Where a world point of the menu shows on the panel, with the camera at (0,0) and scale 10. */
    private static Point pointAt(double x, double y) {
        double unit = Math.min(panel.getWidth(), panel.getHeight()) / 20.0;
        return new Point((int) Math.round(panel.getWidth() / 2.0 + x * unit), (int) Math.round(panel.getHeight() / 2.0 - y * unit));
    }

    private static void send(int id, int button, double x, double y) {
        Point p = pointAt(x, y);
        panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), 0, p.x, p.y, 1, false, button));
    }

    private static void click(double x, double y) {
        send(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, x, y);
        send(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, x, y);
    }

    /** A new game on the menu, as after a game over. */
    private static ActionButton restart() {
        return onFrame(() -> {
            Game.theGame.setup();
            return newest(ActionButton.class);
        });
    }

    private static Physical play() {
        ActionButton button = restart();
        click(-0.5, -5);
        Physical fox = onFrame(() -> newest(Physical.class));
        waitFor("the world", () -> fox.getParent().isShowing() && !button.getParent().isShowing());
        return fox;
    }

    private static void assertColour(int r, int g, int b, BufferedImage shot, Point p) {
        int rgb = shot.getRGB(p.x, p.y);
        assertArrayEquals(new int[] {r, g, b}, new int[] {(rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255});
    }

    @Test
    public void theWindowOpensOnTheMenu() throws Exception {
        restart();
        send(MouseEvent.MOUSE_MOVED, MouseEvent.NOBUTTON, 9, 9);
        waitFrames(3);
        BufferedImage shot = new Robot().createScreenCapture(new Rectangle(panel.getLocationOnScreen(), panel.getSize()));

        // The button in the lower half, unstretched and pointing right: left of it and its bounding
        // box's top right are background.
        assertColour(51, 51, 204, shot, pointAt(-1.2, -5));
        assertColour(209, 69, 33, shot, pointAt(-0.5, -5));
        assertColour(51, 51, 204, shot, pointAt(0.6, -4.3));
        // The mascot's body in the upper half.
        assertColour(209, 69, 33, shot, pointAt(0, 5.5));
    }

    @Test
    public void theButtonLightsOnlyWithThePointerInsideTheTriangle() {
        ActionButton button = restart();
        send(MouseEvent.MOUSE_MOVED, MouseEvent.NOBUTTON, -0.5, -5);
        waitFor("light orange", () -> button.getFillColour()[0] == LIGHT_ORANGE[0]);
        assertArrayEquals(LIGHT_ORANGE, button.getFillColour(), 0);

        send(MouseEvent.MOUSE_MOVED, MouseEvent.NOBUTTON, 0.7, -4.2);
        waitFor("dark orange", () -> button.getFillColour()[0] == DARK_ORANGE[0]);
        assertArrayEquals(DARK_ORANGE, button.getFillColour(), 0);
    }

    @Test
    public void onlyAReleaseOverTheButtonStartsTheWorld() {
        ActionButton button = restart();
        click(2.5, -5);
        waitFrames(3);
        send(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, -0.5, -5);
        waitFrames(5);
        assertTrue(button.getParent().isShowing());
        assertTrue(button.getParent().isUpdating());

        send(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, -0.5, -5);
        Physical fox = onFrame(() -> newest(Physical.class));
        waitFor("the world", () -> fox.getParent().isShowing());
        assertFalse(button.getParent().isShowing());
        assertFalse(button.getParent().isUpdating());
    }

    @Test
    public void aClickJumpsAndOnceMoreInTheAirThenNotUntilTheFoxTouchesSomething() {
        Physical fox = play();
        // The jump is taken on the block, which gives it back (num_possible_jumps is 2).
        click(0, 0);
        waitFor("a jump", () -> fox.getVelocity()[1] > 3);
        // Rising, above the block and below everything else.
        waitFor("the top of the jump", () -> fox.getVelocity()[1] < 2);
        click(0, 0);
        waitFor("a jump in the air", () -> fox.getVelocity()[1] > 3);
        waitFor("the top of the second jump", () -> fox.getVelocity()[1] < 2);
        click(0, 0);
        waitFrames(3);
        assertTrue(onFrame(() -> fox.getVelocity()[1]) < 2);
    }

    @Test
    public void theFoxIsAnimated() {
        restart();
        GameObject leg = onFrame(() -> newest(MyCoolGameObject.class).getChildren().get(0));
        double before = onFrame(leg::getRotation);
        waitFrames(5);
        assertNotEquals(before, onFrame(leg::getRotation), 1e-6);
    }

    @Test
    public void theFoxRunsOnTheBlocksUntilItFallsAndTheGameStartsOver() {
        Physical fox = play();
        // The first block spans x -14..-9 with its top at y -2, in world-scene units.
        double[] heights = {-2, -2};
        waitFor("the end of the block", () -> {
            double[] p = fox.getPosition();
            heights[0] = Math.min(heights[0], p[1]);
            heights[1] = Math.max(heights[1], p[1]);
            return p[0] > -9.2;
        });
        assertEquals(-2, heights[0], 0.3);
        assertEquals(-2, heights[1], 0.3);

        // Without a jump it falls into the gap, and the menu comes back with a new fox.
        waitFor("the menu", () -> newest(Physical.class) != fox && newest(ActionButton.class).getParent().isShowing());
        ActionButton button = onFrame(() -> newest(ActionButton.class));
        click(-0.5, -5);
        Physical next = onFrame(() -> newest(Physical.class));
        waitFor("the second round", () -> next.getPosition()[0] > -9.5);
        assertFalse(button.getParent().isShowing());
    }
}
