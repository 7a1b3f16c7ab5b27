/*
 * Tests the scene graph on trees built from a parentless top object. The first test places a
 * polygon under a moved, turned and scaled parent, then moves it to another parent and expects its
 * world pose and hit test to stay the same. The second test checks that hits are found in tree
 * order, that pausing stops them, and that destroy clears the subtree.
 */
package RalviVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The scene graph, in trees of their own (no parent), so that the game never draws them. */
public class GameObjectTest {

    /**
     * Keeps only x and y of the global position, so it compares with two-element expected arrays.
     */
    private static double[] world(GameObject object) {
        return Arrays.copyOf(object.getGlobalPosition(), 2);
    }

    @Test
    public void aChildStandsInItsParentsFrameAndKeepsItsPlaceWhenMoved() {
        GameObject top = new GameObject(null);
        GameObject parent = new GameObject(top);
        parent.translate(10, 0);
        parent.rotate(90);
        parent.scale(2);
        // The triangle (0,0), (2,0), (0,2), placed at (1,0) in the parent's frame.
        PolygonalGameObject triangle = new PolygonalGameObject(parent, new double[] {0, 0, 2, 0, 0, 2}, null, null);
        triangle.translate(1, 0);

        // (1,0) scaled by 2 is (2,0), turned anticlockwise by 90 is (0,2), then moved by (10,0).
        assertArrayEquals(new double[] {10, 2}, world(triangle), 1e-9);
        assertEquals(90, triangle.getGlobalRotation(), 1e-9);
        assertEquals(2, triangle.getGlobalScale(), 1e-9);
        // Local (0.5,0.5) is inside; local (1.5,1.5) is the corner of the bounding box outside it.
        assertTrue(triangle.contains(new double[] {9, 3}));
        assertFalse(triangle.contains(new double[] {7, 5}));

        GameObject other = new GameObject(top);
        other.translate(-5, 3);
        other.rotate(-30);
        other.scale(0.5);
        // The other parent has a different pose, so the checks below only hold if the triangle's
        // local transform is worked out again in its new parent's frame.
        triangle.setParent(other);

        assertEquals(Arrays.asList(triangle), other.getChildren());
        assertTrue(parent.getChildren().isEmpty());
        assertArrayEquals(new double[] {10, 2}, world(triangle), 1e-9);
        assertEquals(90, triangle.getGlobalRotation(), 1e-9);
        assertEquals(2, triangle.getGlobalScale(), 1e-9);
        assertTrue(triangle.contains(new double[] {9, 3}));
        assertFalse(triangle.contains(new double[] {7, 5}));
    }

    @Test
    public void collisionSkipsPausedSubtreesAndDestroyTakesTheSubtreeAway() {
        GameObject top = new GameObject(null);
        GameObject group = new GameObject(top);
        PolygonalGameObject square = new PolygonalGameObject(group, new double[] {0, 0, 1, 0, 1, 1, 0, 1}, null, null);
        PolygonalGameObject inside = new PolygonalGameObject(square, new double[] {0, 0, 1, 0, 1, 1, 0, 1}, null, null);

        ArrayList<GameObject> found = new ArrayList<>();
        // The plain group is not reported, and the parent comes before its child in the list.
        top.collision(new double[] {0.5, 0.5}, found);
        assertEquals(Arrays.asList(square, inside), found);

        // Once the group is paused, neither polygon below it is reported.
        group.pause(false);
        found.clear();
        top.collision(new double[] {0.5, 0.5}, found);
        assertTrue(found.isEmpty());

        // The test expects destroy to detach the group and drop it and everything below it from
        // ALL_OBJECTS.
        group.destroy();
        assertTrue(top.getChildren().isEmpty());
        assertFalse(GameObject.ALL_OBJECTS.contains(group));
        assertFalse(GameObject.ALL_OBJECTS.contains(square));
        assertFalse(GameObject.ALL_OBJECTS.contains(inside));
    }
}
