/* Stand-in for the host application (not the real application): PlaywriteTextField, the
 * application's own text field (the one in a ValueView), a plain toolkit TextField here. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.TextField;

public class PlaywriteTextField extends TextField {
}
