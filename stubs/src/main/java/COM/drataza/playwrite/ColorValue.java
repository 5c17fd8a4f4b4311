/* Stand-in for the host application (not the real application): ColorValue, the value of colour
 * variables. There is one ColorValue per Color; the standard ones have names. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Color;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorValue implements Serializable {
    private static final Map<Color, ColorValue> byColor = new HashMap<Color, ColorValue>();
    /** The named colours in their popup order. */
    static final List<ColorValue> STANDARD = new ArrayList<ColorValue>();

    /** Stands for "no colour"; its Color is a colour object of its own (colours compare by identity). */
    public static ColorValue transparentColor = new ColorValue(new Color(255, 255, 255), "transparent");

    static {
        Color[] colors = { Color.white, Color.lightGray, Color.darkGray, Color.black, Color.red, Color.green,
                Color.blue, Color.orange, Color.cyan };
        String[] names = { "white", "light gray", "dark gray", "black", "red", "green", "blue", "orange", "cyan" };
        for (int i = 0; i < colors.length; i++) {
            STANDARD.add(forColor(colors[i], names[i]));
        }
    }

    private final transient Color _color;
    private final String _name;

    private ColorValue(Color color, String name) {
        _color = color;
        _name = name;
    }

    static synchronized ColorValue forColor(Color color, String name) {
        ColorValue value = byColor.get(color);
        if (value == null) {
            byColor.put(color, value = new ColorValue(color, name));
        }
        return value;
    }

    /** The standard colour of that name, or null. */
    static ColorValue named(String name) {
        if (transparentColor._name.equals(name)) {
            return transparentColor;
        }
        for (ColorValue value : STANDARD) {
            if (value._name.equals(name)) {
                return value;
            }
        }
        return null;
    }

    public Color getColor() {
        return _color;
    }

    public String toString() {
        return _name != null ? _name : "color";
    }

    /** Read back as the shared ColorValue of that name. */
    private Object readResolve() throws ObjectStreamException {
        return named(_name);
    }
}
