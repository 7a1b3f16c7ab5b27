package RalviVio;

import com.jogamp.opengl.GL2;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances of this class are game objects that are able to display polygons.
 * 
 */

public class PolygonalGameObject extends GameObject {
	
	private List<double[]> myPoints;
	private double[] myFillColour;
	private double[] myLineColour;
	
	/**
	 * Creates a new game object with the specified points, fill colour, and line colour.
	 * The game object is added to the given parent.
	 */
	public PolygonalGameObject (GameObject parent, List<double[]> points, double[] fillColour, double[] lineColour) {
		super(parent);
		// The list is kept by reference, so later changes to it reshape the polygon.
		myPoints = points;
		myFillColour = fillColour;
		myLineColour = lineColour;
	}
	
	public PolygonalGameObject (GameObject parent, double[] points, double[] fillColour, double[] lineColour) {
		this(parent, new ArrayList<double[]>(), fillColour, lineColour);
		// Values are read as x,y pairs: {0,0, 4,0, 4,3} gives three points, and an odd trailing
		// value is dropped.
		for (int i = 0; i < points.length - 1; i += 2) {
			myPoints.add(new double[] {points[i], points[i + 1]});
		}
	}
	
	/**
	 * Returns the list of points that make up the shape.
	 */
	public List<double[]> getPoints() {
		return myPoints;
	}
	
	/**
	 * Sets the points that make up the shape to those in the given list.
	 */
	public void setPoints (List<double[]> points) {
		myPoints = points;
	}
	
	/**
	 * Returns the fill colour of the shape in an array of three doubles representing R, G, and B values.
	 */
	public double[] getFillColour() {
		return myFillColour;
	}
	
	/**
	 * Sets the fill colour of the shape to the given colour.
	 */
	public void setFillColour (double[] fillColour) {
		myFillColour = fillColour;
	}
	
	/**
	 * Returns the line colour of the shape in an array of three doubles representing R, G, and B values.
	 */
	public double[] getLineColour() {
		return myLineColour;
	}
	
	/**
	 * Sets the line colour of the shape to the given colour
	 */
	public void setLineColour (double[] lineColour) {
		myLineColour = lineColour;
	}
	
	
	@Override
	public void drawSelf (GL2 gl) {
		List<double[]> points = getPoints();
		
		// Draw filled polygon
		if (myFillColour != null) {
			gl.glColor3d(myFillColour[0], myFillColour[1], myFillColour[2]);
			drawPoly(gl, GL2.GL_TRIANGLE_FAN, points);
		}
		
		// Draw polygon outline
		if (myLineColour != null) {
			gl.glColor3d(myLineColour[0], myLineColour[1], myLineColour[2]);
			drawPoly(gl, GL2.GL_LINE_LOOP, points);
		}

	}
	
	/**
	 * Given an OpenGL object, a drawing mode, and an array of points defining a shape
	 * makes the necessary OpenGL calls to draw the shape in the specified mode.
	 */
	private void drawPoly (GL2 gl, int mode, List<double[]> points) {
		
		gl.glBegin(mode);
		
		for (double[] point : points) {
			gl.glVertex2d(point[0], point[1]);
		}
		
		gl.glEnd();
	}
	
	@Override
	public boolean contains (double[] p) {
		
		// The global transform is undone in reverse order (translate, rotate, scale) so p is in
		// the same local frame as the points.
		double[] origin = getGlobalPosition();
		double originR = getGlobalRotation();
		double originS = getGlobalScale();
		
		// Translate p based on current position
		p = new double[] {p[0] - origin[0], p[1] - origin[1], 0};
		
		// Rotate p based on current rotation
		p = MathUtil.multiply(MathUtil.rotationMatrix(-originR), new double[] {p[0], p[1], 0});
		
		// Scale p based on current scaling
		p = MathUtil.multiply(MathUtil.scaleMatrix(1/originS), new double[] {p[0], p[1], 0});
		
		List<double[]> pointList = new ArrayList<double[]>(getPoints());
		int crossings = 0;
		
		for (int i = 0; i < pointList.size(); i++) {
			double[] u = pointList.get(i);
			// The modulo wraps the last point back to the first, closing the polygon.
			double[] v = pointList.get((i + 1) % pointList.size());
			
			// This half-open test counts a vertex at p's height for only one of its two edges, and
			// skips horizontal edges.
			boolean cond1 = u[1] <= p[1] && p[1] < v[1];
			boolean cond2 = v[1] <= p[1] && p[1] < u[1];
			
			// This is the x where edge u-v meets p's height; the divisor is nonzero because cond1
			// or cond2 requires u[1] != v[1].
			if ((cond1 || cond2) && p[0] < (v[0] - u[0]) * (p[1] - u[1]) / (v[1] - u[1]) + u[0]) {
				crossings++;
			}
		}
		
		// An odd crossing count means p is inside.
		if (crossings % 2 == 1) {
			return true;
		}
		
		return false;
	}

}
