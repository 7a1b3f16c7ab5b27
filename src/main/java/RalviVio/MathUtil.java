package RalviVio;

/** The 2D transform maths, in homogeneous coordinates, that the scene graph is built on. */
public class MathUtil {

    /**
     * Brings an angle into the range [0, 360) degrees; -90 becomes 270 and 450 becomes 90.
     */
    public static double normaliseAngle(double degrees) {
        return ((degrees % 360) + 360) % 360;
    }

    /**
     * 3x3 translation by v[0], v[1]; any further entries of v are ignored.
     */
    public static double[][] translationMatrix(double[] v) {
        return new double[][] {{1, 0, v[0]}, {0, 1, v[1]}, {0, 0, 1}};
    }

    /**
     * 3x3 rotation, anticlockwise for a positive angle, as glRotated(angle, 0, 0, 1) turns it.
     */
    public static double[][] rotationMatrix(double degrees) {
        double r = Math.toRadians(degrees);
        double cos = Math.cos(r);
        double sin = Math.sin(r);
        return new double[][] {{cos, -sin, 0}, {sin, cos, 0}, {0, 0, 1}};
    }

    /**
     * Scales x and y by s; the homogeneous entry stays 1.
     */
    public static double[][] scaleMatrix(double s) {
        return new double[][] {{s, 0, 0}, {0, s, 0}, {0, 0, 1}};
    }

    /**
     * The 3x3 matrix m times the 3-vector v.
     */
    public static double[] multiply(double[][] m, double[] v) {
        double[] result = new double[3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                result[i] += m[i][j] * v[j];
            }
        }
        return result;
    }
}
