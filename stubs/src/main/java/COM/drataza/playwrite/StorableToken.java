/* Stand-in for the host application (not the real application): StorableToken, a named token
 * such as an operation; its local name is the title of its button and of its popup item. */
package COM.drataza.playwrite;

public class StorableToken {
    private final String _localName;

    protected StorableToken(String localName) {
        _localName = localName;
    }

    public String getLocalName() {
        return _localName;
    }
}
