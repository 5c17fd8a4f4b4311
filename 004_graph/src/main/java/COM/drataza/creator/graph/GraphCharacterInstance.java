/*
 * Keeps a graph character's named XY datasets in an ordered list plus one current set, which every
 * Direct accessor reads or writes. When no set is current, those accessors do nothing or return
 * null or -1. A popup variable picks the current set by name, offering the existing names plus
 * tokens for creating and deleting one. drawXYData hands each set to its GraphStyle in list order
 * and stacks the labelled sets' names up from the bottom-right corner. Each XYDataSet holds
 * parallel x and y arrays with an entry index, and can be written to or read from tab-separated
 * text.
 */
package COM.drataza.creator.graph;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Font;
import COM.drataza.ifc.netscape.application.FontMetrics;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.util.Enumeration;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.playwrite.Appearance;
import COM.drataza.playwrite.CocoaCharacter;
import COM.drataza.playwrite.ColorValue;
import COM.drataza.playwrite.ColorVariable;
import COM.drataza.playwrite.PlaywriteDialog;
import COM.drataza.playwrite.PlaywriteView;
import COM.drataza.playwrite.PopupVariable;
import COM.drataza.playwrite.SpecialInstance;
import COM.drataza.playwrite.UnknownVersionError;
import COM.drataza.playwrite.Util;
import COM.drataza.playwrite.Variable;
import COM.drataza.playwrite.WorldInStream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StreamTokenizer;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class GraphCharacterInstance extends SpecialInstance implements GraphResource.GraphCharIDs {
    static final int storeVersion = 2;
    static final long serialVersionUID = -3819410108751938866L;
    
    /**
     * Compared by reference in legalValueForValue, so only these exact instances, as handed out by
     * getLegalValues, count as the create or delete choices.
     */
    static final String NEW_SET = GraphResource.getText(SYS_GRAPH_NEW_DATASET_TOKEN_ID);
    static final String DELETE_SET = GraphResource.getText(SYS_GRAPH_DELETE_DATASET_TOKEN_ID);
    
    protected final static Font GRAPH_LABEL_FONT = Font.fontNamed("SansSerif", 0, 10);
    protected final static FontMetrics GRAPH_LABEL_FONTMETRICS = GRAPH_LABEL_FONT.fontMetrics();
    protected final static int GRAPH_LABEL_FONT_HEIGHT = GRAPH_LABEL_FONTMETRICS.height();
    
    /** All the datasets we've created **/
    private Vector _dataSetVector = new Vector(3);
    /** The "current" dataset */
    private XYDataSet _dataSet = null;
    
    /**
     * Shared with the prototype; it is null after the public constructor, so affectsDisplay
     * fetches it on first use.
     */
    private Variable _updateVariable;
    
    GraphCharacterInstance(GraphCharacterPrototype prototype) {
        super(prototype);
        // The appearance is captured before the prototype's values are copied and set back
        // afterwards, so the copy does not replace it. The instance is then registered to watch
        // the prototype.
        Appearance current = getCurrentAppearance();
        copyVariableValuesFrom(prototype, false);
        Variable.setSystemValue(CocoaCharacter.SYS_APPEARANCE_VARIABLE_ID, this, current);
        this._updateVariable = prototype._updateVariable;
        prototype.addWatchers(this);
	}
	
    // public reader
    public GraphCharacterInstance() {
	}
	
    public PlaywriteView createView() {
        return new GraphCharacterView(this);
	}
	
    // override to treat the update variable differently...
    public boolean affectsDisplay(Variable variable) {
        // existence check
        if (_updateVariable == null) {
            _updateVariable = ((GraphCharacterPrototype)getPrototype())._updateVariable;
		}
        if (variable == _updateVariable) {
            return true;
		}
		
        return ((GraphCharacterPrototype)getPrototype()).affectsDisplay(variable);
	}
	
    /**
     * Sets are drawn in list order, so later ones paint over earlier ones. Each labelled set moves
     * the baseline up one label height before drawing, so with a bottom of 100 and a 12-pixel font
     * the first name sits at 88 and the next at 76. Names are right-aligned using the width cached
     * by rename.
     */
    void drawXYData(Graphics g, DoublePoint min, DoublePoint max, DoublePoint scale) {
        int s = _dataSetVector.size();
        int right = g.clipRect().maxX();
        int bottom = g.clipRect().maxY();
		for (int i=0; i<s; i++) {
		    XYDataSet dataSet = (XYDataSet)_dataSetVector.elementAt(i);
		    dataSet.drawData(g, min, max, scale);
			if (dataSet.getGraphStyle() instanceof LabeledGraphStyle) {
	        	bottom -= GRAPH_LABEL_FONT_HEIGHT;
			    g.setColor(dataSet.getColorValue().getColor());
				g.setFont(GRAPH_LABEL_FONT);
				g.drawString(dataSet.getName(), right - dataSet.getNameWidth(), bottom);
			}
		}
	}
	
    /**
     * Requires a current set. A name equal to the current one is returned unchanged; any other
     * name is first made unique against all sets, so the returned string is the name actually
     * applied.
     */
    String setDataSetName(String name) {
        if (!name.equals(_dataSet.getName())) {
		    name = getUnusedDataSetName(name);
		    _dataSet.rename(name);
		}
		return name;
	}
	
	
    
    boolean hasData() {
		return (_dataSet != null);
	}
	
    boolean writeDirectDataSet(OutputStream fos) throws IOException {
		return _dataSet.writeXYData(fos);
	}
    
    /**
     * Appends the smallest free counter to the whole name: with Sales and Sales1 taken, Sales
     * becomes Sales2, and a taken Sales1 becomes Sales11.
     */
    private String getUnusedDataSetName(String name) {
        int i = 1;
		if (findDataSetNamed(name) != null) {
			for(; findDataSetNamed(name + i) != null; i++) {}
			name = name + i;
		} else {
			return name;
		}
		return name;
	}

    /**
     * Reads into a fresh set, which the XYDataSet constructor already names uniquely. The set
     * joins the list and becomes current only when parsing succeeds; otherwise it is dropped.
     */
    boolean readDirectDataSet(String name, InputStream fis) throws IOException {
		XYDataSet dataSet = new XYDataSet(name, 50, 10, getDataSetDefaultColor());
		boolean success = dataSet.readXYData(fis);
		if (success) {
		    _dataSetVector.addElement(dataSet);
			_dataSet = dataSet;
		}
		return success;
	}
    
    
    
    
    
    
    /**
     * Any Number is widened to a Double and null clears the slot; anything else throws
     * ClassCastException. Storing a value can grow the set, see resizeData.
     */
    void setDirectXData(Object value) {
        if (_dataSet != null) {
		    Double newValue;
			if (value instanceof Double) {
			    newValue = (Double)value;
			} else if (value == null) {
			    newValue = null;
			} else {
			    newValue = new Double(((Number) value).doubleValue());
			}
			_dataSet.setX(newValue);
		}
	}
	Double getDirectXData() {
		if (_dataSet != null) {
		    return _dataSet.getX();
		}
		return null;
	}
	
	Double getDirectYData() {
		if (_dataSet != null) {
		    return _dataSet.getY();
		}
		return null;
	}
	void setDirectYData(Object value) {
		if (_dataSet != null) {
		    Double newValue;
			if (value instanceof Double) {
			    newValue = (Double)value;
			} else if (value == null) {
			    newValue = null;
			} else {
			    newValue = new Double(((Number) value).doubleValue());
			}
			_dataSet.setY(newValue);
		}
	}
	
	
	int getDataIndex() {
        if (_dataSet != null) {
		    return _dataSet.getIndex();
		}
		return -1;
	}

    /**
     * Returns the index actually in effect, since setIndex ignores values outside 0 to size, or -1
     * when no set is current.
     */
    int setDataIndex(int index) {
        if (_dataSet != null) {
		    _dataSet.setIndex(index);
		}
		return getDataIndex();
	}
	
	int setDataSize(int size) {
		if (_dataSet != null) {
		    _dataSet.setSize(size);
		}
		return getDataSize();
	}
	
	int getDataSize() {
		if (_dataSet != null) {
		    return _dataSet.getSize();
		}
		return -1;
	}
	
    
	/**
	 * The index is one-based, so 1 selects the first set. An out-of-range index leaves the current
	 * set unchanged and returns false.
	 */
	boolean setDirectDataSet(int i) {
        if (--i >= 0 && i < _dataSetVector.size()) {
            _dataSet = (XYDataSet)_dataSetVector.elementAt(i);
		}
		else {
		    return false;
		}
		return true;
	}
	
    private XYDataSet findDataSetNamed(String name) {
        XYDataSet dataSet = null;
		for (int i = 0; i < _dataSetVector.size(); i++) {
			dataSet = (XYDataSet)_dataSetVector.elementAt(i);
			if (dataSet.getName().equals(name)) {
				return dataSet;
			}
		}
		return null;
	}
	
	/**
	 * Null removes the current set and falls back to the first remaining one, or to none. An
	 * unknown name creates, appends and selects a new set, and a known name selects that set.
	 * False is returned only when the name is already current.
	 */
	boolean setDirectDataSetName(String name) {
        if (name == null) {
		    if (_dataSet != null) {
			    _dataSetVector.removeElementIdentical(_dataSet);
			}
			_dataSet = null;
			if (_dataSetVector.size() > 0) {
				_dataSet = (XYDataSet)_dataSetVector.elementAt(0);
			}
			return true;
		} else {
			XYDataSet dataSet = findDataSetNamed(name);
			if (dataSet == null) {
				_dataSet = new XYDataSet(name, 50, 10, getDataSetDefaultColor());
				_dataSetVector.addElement(_dataSet);
				return true;
			} else if (dataSet == _dataSet) {
				return false;
			} else {
				_dataSet = dataSet;
				return true;
			}
		}
	}
	
    /**
     * Steps through red, green, blue, orange, cyan and back to red, based on the current set's
     * color compared by reference. No current set, or any other color, gives red.
     */
    private ColorValue getDataSetDefaultColor() {
        Color currentColor = null;
		if (_dataSet != null) {
			currentColor = _dataSet.getColorValue().getColor();
		}
        if (currentColor == null) {
            return ColorVariable.getColorValue(Color.red);
        } else if (currentColor == Color.red) {
            return ColorVariable.getColorValue(Color.green);
        } else if (currentColor == Color.green) {
            return ColorVariable.getColorValue(Color.blue);
		} else if (currentColor == Color.blue) {
            return ColorVariable.getColorValue(Color.orange);
		} else if (currentColor == Color.orange) {
            return ColorVariable.getColorValue(Color.cyan);
		}
		return ColorVariable.getColorValue(Color.red);
	}
	
    
	
	
    String getDirectDataSetName() {
        if (_dataSet != null) {
		    return _dataSet.getName();
		}
		return null;
	}
	
	/**
	 * Deselects the current set without removing it from the list; a current set is required.
	 */
	String getDestructiveDataSetName() {
		String name = _dataSet.getName();
		_dataSet = null;
		return name;
	}
	
	ColorValue getDirectDataSetColor() {
		if (_dataSet != null) {
			return _dataSet.getColorValue();
		}
		return null;
	}
	
	void setDirectDataSetColor(ColorValue colorValue) {
        if (_dataSet != null) {
            _dataSet.setColorValue(colorValue);
        }
	}
	
	/**
	 * Null is treated like the dataset variable. The result lists the names in list order, then
	 * the create token, then the delete token only when at least one set exists.
	 */
	public Enumeration getLegalValues(PopupVariable v) {
        if (v == null || v == ((GraphCharacterPrototype)getPrototype())._dataSetVariable) {
			Vector names = new Vector(_dataSetVector.size() + 2);
			for (int i = 0; i < _dataSetVector.size(); i++) {
				XYDataSet dataSet = (XYDataSet)_dataSetVector.elementAt(i);
				names.addElement(dataSet.getName());
			}
			names.addElement(NEW_SET);
            if (_dataSetVector.size() > 0) {
			    names.addElement(DELETE_SET);
		    }
			return names.elements();
		}
		return super.getLegalValues(v);
	}
	
    public Object legalValueForValue(PopupVariable v, Object value) {
        if (v == ((GraphCharacterPrototype)getPrototype())._dataSetVariable) {
			// The create token opens a dialog, and an answer of "command c" or empty typed text
			// rejects the choice. Otherwise the typed text becomes the requested name. Other
			// strings, including the delete token, pass through unchanged.
			if (value == NEW_SET) {
				PlaywriteDialog dialog = PlaywriteDialog.createInteractiveDialog(GraphResource.getResourceBundle(),
					GraphResource.GraphCharIDs.SYS_GRAPH_NEW_DATASET_DIALOG_ID);
					String answer = dialog.getAnswer();
					if (answer.equals("command c") || (dialog.getTypedText().length() == 0)) {
						return Variable.ILLEGAL_VALUE;
					}
					return dialog.getTypedText();
			} else if (value == DELETE_SET) {
				return value;
			} else if (value instanceof String) {
				return value;
			} else {
				return Variable.ILLEGAL_VALUE;
			}
		}
		return super.legalValueForValue(v, value);
	}
	
    void setDirectDataStyle(GraphStyle styleToken) {
        if (_dataSet != null) {
		    _dataSet.setGraphStyle(styleToken);
		}
	}
	GraphStyle getDirectDataStyle() {
		if (_dataSet != null) {
		    return _dataSet.getGraphStyle();
		}
		return null;
	}
	
	/**
	 * The version is loaded before the superclass state. Version 1 falls through to the conversion
	 * and then to version 2, and any other version throws. The instance then re-registers as a
	 * watcher of its prototype.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		int version = ((WorldInStream)in).
            loadVersion(GraphCharacterInstance.class);
		super.readExternal(in);
        switch (version) {
            case 1:
                sizeInPixelsToSizeInSquaresFix();
            case 2:
                break;
            default:
                throw new UnknownVersionError(getClass(), version, storeVersion);
        }
        ((GraphCharacterPrototype)getPrototype()).addWatchers(this);
	}
    // inner classes
    public class XYDataSet
    {
        
        final char separator = '\t';
        
        private int _size;			// Number of elements in the data
        /**
         * Capacity threshold; setSize grows both arrays once the size reaches it.
         */
        private int _resize;	// When to resize
        private int _index;		// used to change the data
        private int _sizeIncrement; // How much to resize
        private String _name;
        private int _nameWidth;
        private ColorValue _color;
        private GraphStyle _style;
        private Double[] _x;
        private Double[] _y;
        
        
        /**
         * The name is made unique against the outer instance's sets, and the style defaults to the
         * first registered graph type.
         */
        XYDataSet(String name, int initialSize, int sizeIncrement, ColorValue color)
        {
            _color = color;
            rename(getUnusedDataSetName(name));
            _resize = initialSize;
            _index = 0;
            _size = 0;
            _sizeIncrement = sizeIncrement;
            _style = (GraphStyle)GraphCharacterPrototype._graphTypes.firstElement();
            
            
            _x = new Double[initialSize];
            _y = new Double[initialSize];
        }
        
        
        /**
*   Set/Get the name of the data set
*/
        final public String getName()
        { return _name; }
        final void rename(String newName)
        {
            _name = newName;
            _nameWidth = GRAPH_LABEL_FONTMETRICS.stringSize(_name).width;
        }
        final int getNameWidth()
        { return _nameWidth; }
        
        /**
*   Set/Get the index into the data set
*/
        final void setIndex(int index)
        {
            if ((index >= 0) && (index <= _size)) {
                _index = index;
            }
        }
        final int getIndex()
        { return _index; }
        
        /**
*   Set/Get the size of the data set
*/
        final int getSize()
        { return _size; }
        
        /**
         * Reaching the capacity grows both arrays to the new size plus the increment, e.g.
         * capacity 50 and new size 50 gives 60. Shrinking nulls the dropped slots and pulls the
         * index back. Growing below capacity only changes the count.
         */
        final void setSize(int newSize)
        {
            if (newSize >= _resize) {
                // Resize the arrays
                _resize = newSize + _sizeIncrement;
                _x = (Double[])Util.growArray(_x, _resize);
                _y = (Double[])Util.growArray(_y, _resize);
            } else if (newSize < _size) {
                for(int i = Math.max(newSize, 0); i < _size; i++ ) {
                    _x[i] = null;
                    _y[i] = null;
                }
                // The index may reach the new size at most, so the next point entered joins the set.
                _index = Math.min(_index, Math.max(newSize, 0));
            }
            _size = newSize;
        }
        
        /**
*   Get/Set the X Value
*/
        final void setX(Double x)
        {
            _x[_index] = x;
            resizeData();
        }
        final Double getX()
        { return _x[_index]; }
        final void setY(Double y)
        {
            _y[_index] = y;
            resizeData();
        }
        final Double getY()
        { return _y[_index]; }
        
        
        final ColorValue getColorValue()
        { return _color; }
        final void setColorValue(ColorValue colorValue)
        { _color = colorValue; };
        
        /**
         * A point counts only once both values are set at the slot just past the end. With size 3
         * and index 3, setX then setY raises size to 4 while the index stays 3. At capacity 50,
         * size 49 becoming 50 grows the arrays, so slot 50 exists for the next point.
         */
        final void resizeData()
        {
            if ((_x[_index] != null)
            && (_y[_index] != null)
            && (_index == _size)) {
                setSize(_size + 1);
            }
        }
        
        // X Y Graphing Data
        
        final void setGraphStyle(GraphStyle style)
        { _style = style; }
        
        final GraphStyle getGraphStyle()
        { return _style; }
        
        final void drawData(Graphics g, DoublePoint min, DoublePoint max, DoublePoint scale)
        {
            // The whole outer list is passed so a style can place this set among its siblings, as
            // BarGraphStyle does.
            _style.drawData(g, this, _dataSetVector, _color.getColor(), _x, _y, min, max, scale, getSize());
        }
        
        /**
         * Writes one x tab y line per point, leaving an empty field for a null value. Numbers are
         * written without exponent, which the tokenizer in readXYData does not read.
         */
        final boolean writeXYData(OutputStream fos) throws IOException {
        PrintWriter printWriter = new PrintWriter(fos);
            // US symbols fix the decimal point, and 340 fraction digits keep small values from
            // being rounded to zero; the pattern writes 3 as 3.0.
            DecimalFormat plain = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            plain.setMaximumFractionDigits(340);
            int size = getSize();
            for (int i = 0; i < size; i++) {
		if (_x[i] != null) {
		    printWriter.print(plain.format(_x[i].doubleValue()));
		}
                printWriter.print(separator);
		if (_y[i] != null) {
		    printWriter.println(plain.format(_y[i].doubleValue()));
		} else {
		    printWriter.println();
		}
            }
            // The writer is only flushed, not closed, so the caller's stream stays open.
            printWriter.flush();
            return true;
        }
        
        
        final boolean readXYData(InputStream fis) throws IOException
            {
            try {
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader br = new BufferedReader(isr);
                StreamTokenizer tokenizer = new StreamTokenizer(br);
                // Line ends come back as tokens and the tab as its own token, so each line yields
                // an optional number, an optional tab, an optional number, then the line end.
                tokenizer.eolIsSignificant(true);
                tokenizer.ordinaryChar(separator);
                boolean ok = true;
                boolean beginning = true;
                // Parse the stream looking for numbers separated by a "separator"
                while(ok && (tokenizer.nextToken() != StreamTokenizer.TT_EOF)) {
                    // Special case for x
                    Double X;
                    if (tokenizer.ttype == StreamTokenizer.TT_NUMBER) {
                        X = new Double(tokenizer.nval);
			tokenizer.nextToken();
		    } else {
			X = null;
                    }
		    
		    // Jump over the separator
                    if (tokenizer.ttype == separator) {
			tokenizer.nextToken();
		    }
		    
		    // Get the other double
		    Double Y;
		    if (tokenizer.ttype == StreamTokenizer.TT_NUMBER) {
                        Y = new Double(tokenizer.nval);
			tokenizer.nextToken();
		    } else {
			Y = null;
                    }
		    
                    // Any other token after the second value stops parsing and makes the result
                    // false. Every line but the first grows the size and advances the index, so
                    // its values land in a new slot. A blank line adds a point with both values
                    // null.
                    if ((tokenizer.ttype == StreamTokenizer.TT_EOL)
                       || (tokenizer.ttype == StreamTokenizer.TT_EOF)) {
                        if (!beginning) {
			    // Move on to the next point
                            setSize(getSize() + 1);
			    setIndex(getIndex() + 1);
			} else {
                            beginning = false;
			}
		    } else {
			ok = false;
			break;
		    }		    
		    setX(X);
		    setY(Y);
                }
                return ok;
            } catch (Exception e) {
		return false;
            }
        }

	}//XYDataSet

}
