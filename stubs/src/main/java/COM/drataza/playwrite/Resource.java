/* Stand-in for the host application (not the real application): Resource, its texts, images and
 * number formats. The locale is the setting `creator.locale` (a language tag such as de or pt_BR;
 * English when unset). Numbers are written with the locale's decimal separator and minus sign,
 * whole values without a decimal part (42, 3.5, never 4.0 or 1E10), to 15 significant digits. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Image;
import COM.drataza.playwrite.internationalization.ImageResources;
import COM.drataza.playwrite.internationalization.ResourceIDs;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ResourceBundle;

public class Resource {
    /** The application's own texts: ID, then the text in en, de, fr, nl, pt. */
    private static final String[] LANGUAGES = { "en", "de", "fr", "nl", "pt" };
    private static final String[][] TEXTS = {
        { ResourceIDs.OperationIDs.SYS_CALC_ERROR_ID, "Error", "Fehler", "Erreur", "Fout", "Erro" },
    };

    public static Locale getLocale() {
        String setting = System.getProperty("creator.locale", "");
        return setting.trim().length() == 0 ? Locale.ENGLISH : Locale.forLanguageTag(setting.trim().replace('_', '-'));
    }

    /** One of the application's own texts (ResourceIDs), in the locale's language (else English). */
    public static String getText(String resourceID) {
        String language = getLocale().getLanguage();
        int column = 1;
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(language)) {
                column = i + 1;
            }
        }
        for (int i = 0; i < TEXTS.length; i++) {
            if (TEXTS[i][0].equals(resourceID)) {
                return TEXTS[i][column];
            }
        }
        throw new java.util.MissingResourceException("no text " + resourceID, "Resource", resourceID);
    }

    public static String getText(ResourceBundle bundle, String resourceID) {
        return bundle.getString(resourceID);
    }

    /** The text with each character \0, \1, ... replaced by params[0], params[1], ... */
    public static String getTextAndFormat(ResourceBundle bundle, String resourceID, Object[] params) {
        String text = getText(bundle, resourceID);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (params != null && c < params.length) {
                Object param = params[c];
                result.append(param instanceof Number ? formatNumber((Number) param) : String.valueOf(param));
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    public static char getDecimalSeparator() {
        return DecimalFormatSymbols.getInstance(getLocale()).getDecimalSeparator();
    }

    public static String getMinusString() {
        return String.valueOf(DecimalFormatSymbols.getInstance(getLocale()).getMinusSign());
    }

    public static String formatNumber(Number number) {
        String text;
        if (number instanceof Double || number instanceof Float) {
            double d = number.doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return String.valueOf(d);
            }
            text = new BigDecimal(d).round(new MathContext(15)).stripTrailingZeros().toPlainString();
        } else if (number instanceof BigDecimal) {
            text = ((BigDecimal) number).stripTrailingZeros().toPlainString();
        } else {
            text = number.toString();
        }
        if (text.startsWith("-")) {
            text = getMinusString() + text.substring(1);
        }
        return text.replace('.', getDecimalSeparator());
    }

    /**
     * The number the text stands for in the locale's format: a Long when it is whole (no decimal
     * separator), else a Double. Text that is not a number, or whose decimals end in a zero, comes back as it is.
     */
    public static Object parseNumberString(String text) {
        if (text == null) {
            return null;
        }
        String plain = text.trim();
        String minus = getMinusString();
        if (plain.startsWith(minus)) {
            plain = "-" + plain.substring(minus.length());
        }
        char separator = getDecimalSeparator();
        if (separator != '.' && plain.indexOf('.') >= 0) {
            return text;
        }
        plain = plain.replace(separator, '.');
        if (plain.matches("[-+]?\\d+")) {
            try {
                return Long.valueOf(plain.startsWith("+") ? plain.substring(1) : plain);
            } catch (NumberFormatException tooLong) {
                return Double.valueOf(plain);
            }
        }
        if (plain.matches("[-+]?(\\d+\\.\\d*|\\.\\d+|\\d+)([eE][-+]?\\d+)?")) {
            // Decimals that end in a zero (3.0 on the way to 3.05) stay text, as the number would not show them.
            return plain.matches(".*\\.\\d*0") ? text : Double.valueOf(plain);
        }
        return text;
    }

    /** The image of the application's button called name, or null when there is none. */
    public static Image getButtonImage(String name) {
        return ImageResources.fetch(Resource.class, "images/" + name + ".png");
    }

    /** The image the button shows while it is pressed, or null. */
    public static Image getAltButtonImage(String name) {
        return ImageResources.fetch(Resource.class, "images/" + name + " alt.png");
    }
}
