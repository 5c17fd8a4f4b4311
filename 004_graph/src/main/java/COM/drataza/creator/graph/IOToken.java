/*
 * Builds six IOToken singletons that stand for a graph's data load and save states, each with text
 * and a bitmap looked up from GraphResource. getIOTokens creates them on its first call, registers
 * each with the shared GraphCharacterPrototype proxy helper under its resource key, and returns
 * them in a fixed order. The nested IOTokenProxy reads a stored proxy ID from a stream. It then
 * resolves that ID back to an object through StorageProxy against the local proxy table.
 */
package COM.drataza.creator.graph;

import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.playwrite.ObjectProxy;
import COM.drataza.playwrite.StorageProxied;
import COM.drataza.playwrite.StorageProxy;
import COM.drataza.playwrite.StorageProxyHelper;
import COM.drataza.playwrite.Token;
import COM.drataza.playwrite.WorldBuilder;

import java.io.IOException;
import java.io.ObjectInput;

//--IOToken-----------------------------------------------------------------------------------

/** 
 * Tokens for the data input/output states of a graph.
 */
class IOToken extends Token implements GraphResource.GraphCharIDs, StorageProxied {

    // NOTE: NADA and ERROR are the initial and final elements of _IOTokens, respectively.
    
    private static Vector _IOTokens = null;

    /**
     * These fields are assigned only inside getIOTokens, so they stay null until it has run once;
     * callers reading them directly must call getIOTokens first.
     */
    public  static IOToken SAVE;
    public  static IOToken SAVE_AS;
    public  static IOToken LOAD;
    public  static IOToken LOAD_AS;
    public  static IOToken NADA;
    public  static IOToken ERROR;
    
    //-----------------------------------------------------------------------------------------
    
    public IOToken( String nameID, String imageID) {
        super( GraphResource.getText( nameID), GraphResource.fetchBitmap( imageID));
		// The token is registered under the resource key, not the localized text it displays, so
		// the key does not change with the language.
		GraphCharacterPrototype.proxyHelper.registerProxy( nameID, this);
	}
	
    public StorageProxyHelper getStorageProxyHelper() {return GraphCharacterPrototype.proxyHelper;}
    
    //-----------------------------------------------------------------------------------------
    
    static Vector getIOTokens() {
        // The null check makes construction happen once; later calls return the same Vector and do
        // not register the tokens a second time.
        if ( _IOTokens == null) {
            _IOTokens = new Vector(4);
            SAVE    = new IOToken( SYS_GRAPH_DATA_SAVE_ID,     SYS_GRAPH_DATA_SAVE_IMG_ID);
            SAVE_AS = new IOToken( SYS_GRAPH_DATA_USAVE_ID,    SYS_GRAPH_DATA_USAVE_IMG_ID);
            LOAD    = new IOToken( SYS_GRAPH_DATA_LOAD_ID,     SYS_GRAPH_DATA_LOAD_IMG_ID);
            LOAD_AS = new IOToken( SYS_GRAPH_DATA_ULOAD_ID,    SYS_GRAPH_DATA_ULOAD_IMG_ID);
            NADA    = new IOToken( SYS_GRAPH_DATA_IO_OFF_ID,   SYS_GRAPH_DATA_IO_OFF_IMG_ID);
            ERROR   = new IOToken( SYS_GRAPH_DATA_IO_ERROR_ID, SYS_GRAPH_DATA_IO_ERROR_IMG_ID);
            // Insertion order, not construction order, sets the indices: NADA at 0, then SAVE,
            // SAVE_AS, LOAD, LOAD_AS at 1 to 4, and ERROR at 5.
            _IOTokens.addElement( NADA);     // initial position
            _IOTokens.addElement( SAVE);
            _IOTokens.addElement( SAVE_AS);
            _IOTokens.addElement( LOAD);
            _IOTokens.addElement( LOAD_AS);
            _IOTokens.addElement( ERROR);    // final position
        }
        return _IOTokens;
    }
 
    //--Serialization-------------------------------------------------------------------------
    
    //-----------------------------------------------------------------------------------------
    
	// Petit Palais Proxy for IOToken

	static class IOTokenProxy extends ObjectProxy {
		/**
		 * Stream compatibility depends on this value, so it must stay unchanged for data written
		 * earlier to still be read.
		 */
		static final long serialVersionUID = -3819410108500411698L;
		private String _proxyID;

		/**
		 * Resolution depends on _proxyID, which is set only by readExternal, so this is meaningful
		 * only after the proxy has been read from a stream.
		 */
		public Object resolve( WorldBuilder wb) {
			return StorageProxy.resolvePetitPalaisProxy( 
				GraphCharacterPrototype.LocalProxyTable.class,
				_proxyID, wb
			);
		}
	
		public IOTokenProxy() {}
	
		public void readExternal( ObjectInput in) throws IOException, ClassNotFoundException {
			// The superclass fields are read first so that the stream is consumed in the order it
			// was written; reading the UTF string earlier would misalign every later read.
			super.readExternal( in);
			_proxyID = in.readUTF();
		}

	}
}
