/*
 * Builds a fox from polygon parts attached as children and animates it by resetting their
 * rotations on each update. The socks hang off the legs and the head hangs off the neck, so they
 * follow those parts. Children draw in creation order, so the left legs and neck go behind the
 * body, the tail goes over it, and the right legs come last. Every joint angle is derived from one
 * phase counter through triangle waves.
 */
package RalviVio;

import java.util.Arrays;
import java.util.List;

/** An animated fox built from polygons. */
public class MyCoolGameObject extends GameObject {

    private static final double[] black = {0, 0, 0, 1};
    private static final double[] white = {1, 1, 1, 1};
    private static final double[] red = {1, 0, 0, 1};
    private static final double[] dark_orange = {0.8196078431372549, 0.27058823529411763, 0.12941176470588237, 1};
    private static final double[] orange = {0.8980392156862745, 0.36470588235294116, 0.17647058823529413, 1};
    private static final double[] light_orange = {0.9411764705882353, 0.4666666666666667, 0.1803921568627451, 1};
    private static final double[] brown = {0.19607843137254902, 0.0784313725490196, 0.0784313725490196, 1};

    /**
     * Half-widths shared by each leg and its sock, so the sock's top edge sits exactly on the
     * leg's bottom edge.
     */
    private static final double sock_width_front = 0.9, sock_width_back = 1.2;

    private GameObject head, neck, tail, left_arm, right_arm, left_leg, right_leg;

    private double drawTime;

    public MyCoolGameObject() {
        this(ROOT);
    }

    public MyCoolGameObject(GameObject parent) {
        super(parent);

        // Make the whole thing like really small
        drawTime = 0;

        // Part coordinates span about -10 to 10, so at 0.02 the body is about 0.4 units wide in
        // the parent.
        scale(0.02);
        translate(0, 0.2);

        // draw the left_arms

        left_arm = new PolygonalGameObject(this, fox_front_left_leg(), dark_orange, null);
        PolygonalGameObject socksL_F = new PolygonalGameObject(left_arm, fox_front_left_leg_bot(), brown, null);
        left_arm.translate(8, 0);
        // This 15 degrees lasts only until the first update, which sets every limb's rotation
        // outright.
        left_arm.rotate(15);


        left_leg = new PolygonalGameObject(this, fox_back_left_leg(), dark_orange, null);
        PolygonalGameObject socksL_B = new PolygonalGameObject(left_leg, fox_back_left_leg_bot(), brown, null);
        left_leg.translate(-8, 1);
        left_leg.rotate(15);
        // Render neck first

        neck = new PolygonalGameObject(this, fox_neck(), orange, null);
        neck.translate(9, 4);

        PolygonalGameObject body = new PolygonalGameObject(this, fox_body(), dark_orange, null);

        // The head is a child of the neck, so its angle adds to the neck's.
        head = new PolygonalGameObject(neck, fox_head(), orange, null);
        head.translate(6, 3.5);

        tail = new PolygonalGameObject(this, fox_tail(), light_orange, null);
        tail.rotate(45);
        tail.translate(-9, 3);

        right_arm = new PolygonalGameObject(this, fox_front_right_leg(), orange, null);
        PolygonalGameObject socksR_F = new PolygonalGameObject(right_arm, fox_front_right_leg_bot(), brown, null);
        right_arm.translate(8, 0);

        right_leg = new PolygonalGameObject(this, fox_back_right_leg(), orange, null);
        PolygonalGameObject socksR_B = new PolygonalGameObject(right_leg, fox_back_right_leg_bot(), brown, null);
        right_leg.translate(-8, 1);


    }

    @Override
    public void update(double dt) {
        drawTime += dt * 3;

        double left_legs, right_legs, headr, tailr;

        // Triangle wave: for drawTime 0, 1 and 2 the absolute part is 1, 0 and 1, giving 45, -45
        // and 45 degrees.
        left_legs = (Math.abs(drawTime % 2 - 1) - 0.5) * 90;
        // The same wave shifted a quarter unit ahead; at drawTime 0 it gives (0.75 - 0.5) * 90 =
        // 22.5.
        right_legs = (Math.abs((drawTime + 0.25) % 2 - 1) - 0.5) * 90;
        headr = (Math.abs((drawTime) % 2 - 1)) * 20;
        tailr = (Math.abs((drawTime) % 2 - 1) - 0.5) * 30;


        // Rotating the neck by -headr and the head by +headr leaves the head's net angle unchanged
        // while it rides along the bending neck.
        head.setRotation(headr);
        neck.setRotation(-headr);
        // The 45 keeps the constructor's resting tilt, and tailr sways it 15 degrees each way.
        tail.setRotation(tailr + 45);

        double leg_offset = 10;
        left_arm.setRotation(left_legs + leg_offset);
        // Front and back legs on the same side get opposite angles, and the 10-degree offset
        // splays them apart.
        left_leg.setRotation(-left_legs - leg_offset);
        right_arm.setRotation(right_legs + leg_offset);
        right_leg.setRotation(-right_legs - leg_offset);

    }


    private List<double[]> fox_body() {
        return Arrays.asList(new double[][] {{10,5},{-10,5},{-6,-1},{5,-2},{8,0}});

    }

    private List<double[]> fox_head(){
        return Arrays.asList(new double[][] {{5.5,-2},{6,-1},{3,1},{-2,5},{-1,-2}});

    }

    private List<double[]> fox_neck(){
        return Arrays.asList(new double[][] {{6, 6}, {6, 2}, {-1, -7}, {-1, 1}});

    }

    private List<double[]> fox_tail(){
        return Arrays.asList(new double[][] {{0.5,-1},{-0.5,-1},{-3,4},{0,14},{3,4}});

    }

    private List<double[]> fox_front_left_leg_bot(){
        return Arrays.asList(new double[][] {{sock_width_front, -6},{0,-11},{-sock_width_front, -5}});


    }

    private List<double[]> fox_front_left_leg(){
        return Arrays.asList(new double[][] {{0,4},{-2,0},{-sock_width_front, -5},{sock_width_front, -6},{3,0}});
    }

    private List<double[]> fox_back_left_leg_bot(){
        return Arrays.asList(new double[][] {{sock_width_back, -6},{0,-12},{-sock_width_back, -4}});
    }

    private List<double[]> fox_back_left_leg(){
        return Arrays.asList(new double[][] {{0,4},{-3,2},{-sock_width_back, -4},{sock_width_back, -6},{3,0}});
    }

    /**
     * Right parts reuse the left shapes; they differ only in colour and, because they are created
     * later, they draw over the body.
     */
    private List<double[]> fox_front_right_leg_bot(){
        return fox_front_left_leg_bot();
    }

    private List<double[]> fox_front_right_leg(){
        return fox_front_left_leg();
    }

    private List<double[]> fox_back_right_leg_bot(){
        return fox_back_left_leg_bot();
    }

    private List<double[]> fox_back_right_leg(){
        return fox_back_left_leg();
    }

}
