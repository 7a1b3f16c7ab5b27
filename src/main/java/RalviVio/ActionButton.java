/*
 * Draws a clickable triangle that runs its Action when the left mouse button is released over it,
 * and brightens while the pointer hovers.
 */
package RalviVio;

import java.awt.event.MouseEvent;
import java.util.Arrays;

public class ActionButton extends PolygonalGameObject {

    private static final double width = 2; // (the distance between the left corner of the triangle and the right)
    private static final double height = 2; // (the distance from the top of the triangle to the bottom)

    private static final double[] dark_orange = {0.8196078431372549, 0.27058823529411763, 0.12941176470588237, 1};
    private static final double[] light_orange = {0.9411764705882353, 0.4666666666666667, 0.1803921568627451, 1};
    private static final double[] white = {1, 1, 1, 1};

    private Action action;

    public ActionButton(GameObject parent, Action _action) {
        // The points form a triangle from (-1,1) and (-1,-1) to a tip at (1,0), so it points
        // right, with a black outline.
        super(parent, Arrays.asList(new double[][]  {{ -1, 1}, {-1, -1}, {1, 0}}), dark_orange, new double[] {0, 0, 0, 1});
        action = _action;
    }

    @Override
    public void update(double dt) {
        double[] mouse = Mouse.getPosition();

        boolean hover = contains(mouse);
        if (hover) {
            // Hover is checked again on every update, so a release only fires the action if the
            // pointer is still over the button at that moment.
            if (Mouse.theMouse.wasReleased(MouseEvent.BUTTON1)) {
                action.doAction();
            }

            setFillColour(light_orange);
        }
        else {
            setFillColour(dark_orange);
        }
    }
}
