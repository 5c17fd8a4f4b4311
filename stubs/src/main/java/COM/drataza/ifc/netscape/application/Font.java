/* Stand-in for the host's UI toolkit (not the real toolkit): Font, a java.awt.Font. */
package COM.drataza.ifc.netscape.application;

public class Font {
    private static Font defaultFont;

    final java.awt.Font awt;
    private final String name;

    private Font(String name, int style, int size) {
        this.name = name;
        awt = new java.awt.Font(name, style, size);
    }

    /** Style as java.awt.Font's: 0 plain, 1 bold, 2 italic. Unknown names draw as java's default font. */
    public static Font fontNamed(String name, int style, int size) {
        return new Font(name, style, size);
    }

    /** The font views use until they are given one. */
    static Font defaultFont() {
        if (defaultFont == null) defaultFont = new Font("SansSerif", 0, 12);
        return defaultFont;
    }

    public FontMetrics fontMetrics() {
        return new FontMetrics(this);
    }

    public int size() {
        return awt.getSize();
    }

    public String name() {
        return name;
    }
}
