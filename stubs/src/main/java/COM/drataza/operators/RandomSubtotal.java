/* Stand-in for the host application's expression engine (not the real engine): RandomSubtotal,
 * the subtotal of a Random operation. It rolls when first read and on each reevaluate(); a copy
 * is a new roll between the same bounds. */
package COM.drataza.operators;

import COM.drataza.ifc.netscape.application.Bitmap;
import COM.drataza.playwrite.internationalization.ImageResources;

public class RandomSubtotal extends Subtotal {
    RandomSubtotal(OperationManager expression) {
        super(expression);
    }

    /** The dice picture of the random button (null when the image can't be had). */
    public static Bitmap getDiceBitmap() {
        return ImageResources.fetch(RandomSubtotal.class, "dice.png");
    }

    /** A new random subtotal, of its own new Random operation with the same bounds. */
    public Object copy() {
        OperationManager random = (OperationManager) getExpression();
        return new OperationManager(random.getLeftSide(), random.getRightSide(), Op.Random).getSubtotal();
    }
}
