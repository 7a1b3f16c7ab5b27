/*
 * Approximates a circle with a regular 32-sided polygon centred on the origin, with radius 1
 * unless one is given.
 */
package RalviVio;

import java.util.ArrayList;
import java.util.List;

/** A GameObject to represent a circle */
public class CircularGameObject extends PolygonalGameObject {

    private static final int NUM_EDGES_IN_CIRCLE = 32;

    public CircularGameObject(GameObject parent, double[] fillColour, double[] lineColour) {
        this(parent, 1, fillColour, lineColour);
    }

    public CircularGameObject(GameObject parent, double radius, double[] fillColour, double[] lineColour) {
        super(parent, make_points(radius), fillColour, lineColour);
    }

    private static List<double[]> make_points(double radius) {
        ArrayList<double[]> points = new ArrayList<>();
        for (int edge = 0; edge < NUM_EDGES_IN_CIRCLE; edge++) {
            // Vertices sit 2π/32 (11.25 degrees) apart, starting at (radius, 0); vertex 8 lands at
            // (0, radius). A radius of 0 puts every vertex at the origin.
            double a = edge * 2 * Math.PI / NUM_EDGES_IN_CIRCLE;
            double x = Math.cos(a) * radius;
            double y = Math.sin(a) * radius;
            points.add(new double[] {x, y});
        }
        return points;
    }

}
