/*
 * Defines the prototype for a graph character and the accessors that route its per-instance data
 * set variables to GraphCharacterInstance. initExtension runs once per plug-in load: it registers
 * the classes and the proxy helper, defines every graph variable by resource ID with its accessor
 * and default, and fills the list of graph styles. Each prototype then creates its own copies of
 * those variables in addSpecialCharacterSystemVariables and records the ones that affect drawing
 * in _displayList, which addWatchers ties to an instance's appearance updater. The nested
 * accessors turn variable reads and writes into instance calls, notifying dependent variables when
 * the data set or index changes. Setting an I/O token loads or saves a data set file.
 */
package COM.drataza.creator.graph;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Font;
import COM.drataza.ifc.netscape.application.Point;
import COM.drataza.ifc.netscape.util.Enumeration;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.playwrite.ASSERT;
import COM.drataza.playwrite.Appearance;
import COM.drataza.playwrite.BooleanVariable;
import COM.drataza.playwrite.CharacterInstance;
import COM.drataza.playwrite.CocoaCharacter;
import COM.drataza.playwrite.ColorValue;
import COM.drataza.playwrite.ColorVariable;
import COM.drataza.playwrite.Debug;
import COM.drataza.playwrite.DelegatedInstanceAccessor;
import COM.drataza.playwrite.EnumeratedVariable;
import COM.drataza.playwrite.FileIO;
import COM.drataza.playwrite.ObjectProxy;
import COM.drataza.playwrite.PlaywriteRoot;
import COM.drataza.playwrite.PlaywriteView;
import COM.drataza.playwrite.PopupVariable;
import COM.drataza.playwrite.Shape;
import COM.drataza.playwrite.SpecialPrototype;
import COM.drataza.playwrite.StorageProxy;
import COM.drataza.playwrite.StorageProxyHelper;
import COM.drataza.playwrite.StorageProxyTable;
import COM.drataza.playwrite.UnknownVersionError;
import COM.drataza.playwrite.Util;
import COM.drataza.playwrite.Variable;
import COM.drataza.playwrite.VariableDirectAccessor;
import COM.drataza.playwrite.VariableOwner;
import COM.drataza.playwrite.Watcher;
import COM.drataza.playwrite.World;
import COM.drataza.playwrite.WorldBuilder;
import COM.drataza.playwrite.WorldInStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ResourceBundle;

/**
 * A special prototype whose variable IDs come from GraphResource.GraphCharIDs; makeInstance and
 * createView pair it with GraphCharacterInstance and GraphCharacterView.
 */
public class GraphCharacterPrototype extends SpecialPrototype implements GraphResource.GraphCharIDs {
    //
    // ------------------------------------------------------------
    // Hard Constants
    // ------------------------------------------------------------
    //

    static final int storeVersion = 2;
    /**
     * The storeVersion above is registered with the class registry in initExtension and checked
     * again by readExternal when a stored world is loaded.
     */
    static final long serialVersionUID = -3819410108752004402L;

    // Constants for creation:
    static final int D_FONTSIZE = 10;
    /**
     * Java font name of the first entry in Util.FONT_FAMILIES.
     */
    static final String D_FONTNAME = Util.FONT_FAMILIES[0].getJavaName();
    /**
     * Built from D_FONTNAME with style 0 at size D_FONTSIZE, which is 10.
     */
    static final Font D_FONT = Font.fontNamed(D_FONTNAME, 0, D_FONTSIZE);
    /**
     * Written by setDefaultVariableValues into the special width variable as a Double, so a new
     * graph starts 4 units wide.
     */
    static final int DEFAULT_WIDTH = 4;
    /**
     * Written by setDefaultVariableValues into the special height variable as a Double, giving a 4
     * by 4 starting size.
     */
    static final int DEFAULT_HEIGHT = 4;

    // Color variables and their default values, index for index:
    private static String[] colorVariableIDs = { SYS_GRAPH_BG_COLOR_VARIABLE_ID, SYS_GRAPH_X_AXIS_COLOR_VARIABLE_ID,
            SYS_GRAPH_Y_AXIS_COLOR_VARIABLE_ID, SYS_GRAPH_X_LINES_COLOR_VARIABLE_ID,
            SYS_GRAPH_Y_LINES_COLOR_VARIABLE_ID, SYS_GRAPH_TITLE_COLOR_VARIABLE_ID };
    /**
     * Entry i is the default for colorVariableIDs[i]; for example, index 0 pairs the background
     * color with white and index 5 pairs the title color with blue. initExtension asserts that
     * both arrays have the same length.
     */
    private static ColorValue[] defaultColors = { ColorVariable.getColorValue(Color.white),
            ColorVariable.getColorValue(Color.darkGray), ColorVariable.getColorValue(Color.darkGray),
            ColorVariable.getColorValue(Color.lightGray), ColorVariable.getColorValue(Color.lightGray),
            ColorVariable.getColorValue(Color.blue) };

    // Numeric variables and their default values, index for index:
    private static String[] numericVariableIDs = { SYS_GRAPH_LEFT_VARIABLE_ID, SYS_GRAPH_TOP_VARIABLE_ID,
            SYS_GRAPH_RIGHT_VARIABLE_ID, SYS_GRAPH_BOTTOM_VARIABLE_ID, SYS_GRAPH_X_LINE_VARIABLE_ID,
            SYS_GRAPH_Y_LINE_VARIABLE_ID };
    /**
     * Entry i is the default for numericVariableIDs[i]: left margin 40, top 20, right 20, bottom
     * 20, then x and y line spacing 30 each. initExtension stores each one as a Long.
     */
    private static int[] numericDefaults = { 40, 20, 20, 20, 30, 30 };
    /**
     * Stays null until initExtension builds it, so registerGraphStyle depends on initExtension
     * having run first.
     */
    static Vector _graphTypes; // list of GraphStyle types.
    /**
     * One shared table. initExtension registers it with StorageProxy, and GraphStyleProxy resolves
     * saved style IDs against the LocalProxyTable class.
     */
    static final StorageProxyHelper proxyHelper = new LocalProxyTable();

    //
    // ------------------------------------------------------------
    // Semi-Variant Data
    // ------------------------------------------------------------
    //

    transient Variable _minHVariable;
    /**
     * With _minHVariable, these four fields hold the plotted x and y range;
     * setDefaultVariableValues starts both axes at 0 to 100. Being transient, they are skipped by
     * Java serialization and are assigned in addSpecialCharacterSystemVariables.
     */
    transient Variable _maxHVariable;
    transient Variable _minVVariable;
    transient Variable _maxVVariable;

    // Instance only accessors:
    // Name of the current data set.
    transient Variable _dataSetVariable;
    // Graph style of the current data set
    transient Variable _graphStyleVariable;
    // Color of the current data set
    transient Variable _dataSetColorVariable;
    // index into the current graph
    transient Variable _dataIndexVariable;
    // List size of the data set
    transient Variable _dataSizeVariable;
    // X component of the current data index
    transient Variable _XdataVariable;
    // Y component of the current data index
    transient Variable _YdataVariable;
    // I/O tokens for load/save
    transient Variable _ioVariable;
    // Name of the data file used by Load and Save
    transient Variable _filenameVariable;
    // Counter that is bumped to force a redraw
    transient Variable _updateVariable;

    /**
     * The six color variables, in the same order as colorVariableIDs. Each one is placed in
     * _displayList, so any change to it redraws watched instances.
     */
    transient Variable _bgColorVariable;
    transient Variable _xAxisColorVariable;
    transient Variable _yAxisColorVariable;
    transient Variable _xLinesColorVariable;
    transient Variable _yLinesColorVariable;
    transient Variable _titleColorVariable;

    // Integers:
    transient Variable _leftVariable;
    /**
     * Margin and grid spacing variables. All of them are display variables;
     * setDefaultVariableValues gives them the same numbers as numericDefaults.
     */
    transient Variable _topVariable;
    transient Variable _rightVariable;
    transient Variable _bottomVariable;
    transient Variable _xLineSpacingVariable;
    transient Variable _yLineSpacingVariable;
    /**
     * The two spacing switches are the only layout variables left out of _displayList, so changing
     * them does not fire the appearance watchers.
     */
    transient Variable _xLineSwitchVariable;
    transient Variable _yLineSwitchVariable;

    // Text:
    transient Variable _titleVariable;
    /**
     * Title and units text, fonts and sizes. Each one is registered as a display variable.
     */
    transient Variable _title_fontVariable;
    transient Variable _title_font_sizeVariable;
    transient Variable _x_unitsVariable;
    transient Variable _y_unitsVariable;
    transient Variable _units_fontVariable;
    transient Variable _units_font_sizeVariable;

    // Runtime variables, not stored:
    private transient Vector _displayList;
    /**
     * The six variables notified with the new data set name when the current data set changes,
     * whether by DataSetAccessor or after a successful load in LoadSaveAccessor.
     */
    private transient Variable _linkedDataSetVariables[];

    //
    // ------------------------------------------------------------
    // Initialization
    // ------------------------------------------------------------
    //

    public static void initExtension(Object pluginID) {
        // Any exception inside the block is printed and stack-traced, not rethrown. The steps
        // after the failing one are then skipped, so registration can stop partway through.
        try {
            // The prototype and instance classes are registered under the same storeVersion and
            // plug-in ID; dropExtension removes them with the same ID.
            PlaywriteRoot.getClassRegistry().registerClass(
                    GraphCharacterPrototype.class,
                    storeVersion, pluginID);
            // The instance class needs its own entry because instances are stored separately from
            // their prototype.
            PlaywriteRoot.getClassRegistry().registerClass(
                    GraphCharacterInstance.class,
                    storeVersion, pluginID);

            // The localized bundle for the GraphResource resource file
            // contains the localized strings.
            ResourceBundle resourceBundle = GraphResource.getResourceBundle();

            // Register the proxy helper for tokens local to the plug-in character.
            StorageProxy.registerHelper(proxyHelper);

            // The four range variables share the standard number accessor and carry no default
            // here; setDefaultVariableValues gives the prototype its 0 to 100 range.
            VariableDirectAccessor dimAcc = Variable.STD_NUMBER_ACCESSOR;
            new Variable(resourceBundle, SYS_GRAPH_MIN_X_VARIABLE_ID, dimAcc, true);
            new Variable(resourceBundle, SYS_GRAPH_MAX_X_VARIABLE_ID, dimAcc, true);
            new Variable(resourceBundle, SYS_GRAPH_MIN_Y_VARIABLE_ID, dimAcc, true);
            new Variable(resourceBundle, SYS_GRAPH_MAX_Y_VARIABLE_ID, dimAcc, true);

            // Instance-only data set variables, not stored:
            Variable variable = new ColorVariable(resourceBundle, SYS_GRAPH_DATA_COLOR_VARIABLE_ID,
                    new InstanceOnlyAccessor(new DataSetColorAccessor()), true, ColorVariable.getColorValue(Color.red));
            // Each instance-only variable wraps its specific accessor in InstanceOnlyAccessor,
            // which yields null for a prototype owner or a null value before the wrapped accessor
            // is reached. Marking it transient matches the comment above.
            variable.setTransient(true);
            variable = new Variable(resourceBundle, SYS_GRAPH_DATA_INDEX_VARIABLE_ID, new InstanceOnlyAccessor(
                    new DataIndexAccessor()), true);
            variable.setTransient(true);
            variable = new Variable(resourceBundle, SYS_GRAPH_DATA_SIZE_VARIABLE_ID, new InstanceOnlyAccessor(
                    new DataSizeAccessor()), true);
            variable.setTransient(true);
            variable = new Variable(resourceBundle, SYS_GRAPH_DATA_X_VARIABLE_ID, new InstanceOnlyAccessor(
                    new XDataAccessor()), true);
            variable.setTransient(true);
            variable = new Variable(resourceBundle, SYS_GRAPH_DATA_Y_VARIABLE_ID, new InstanceOnlyAccessor(
                    new YDataAccessor()), true);
            variable.setTransient(true);

            // Passes null as the legal-value list; on the prototype, getLegalValues answers this
            // variable with an empty enumeration.
            variable = new PopupVariable(resourceBundle, SYS_GRAPH_DATA_SET_VARIABLE_ID, new InstanceOnlyAccessor(
                    new DataSetAccessor()), null);
            variable.setTransient(true);

            // Next is the handler for the styles.
            // Create and register the various styles
            _graphTypes = new Vector(4);
            // Styles are added in popup order. The initial capacity of 4 is only a hint, and the
            // fifth addElement grows the vector.
            _graphTypes.addElement(new LineGraphStyle());
            _graphTypes.addElement(new BarGraphStyle());
            _graphTypes.addElement(new ScatterGraphStyle());
            _graphTypes.addElement(new IntegralGraphStyle());
            _graphTypes.addElement(new InvisibleGraphStyle());

            // Uses _graphTypes as the style popup's list of legal values; GraphStyleAccessor then
            // accepts only GraphStyle objects.
            variable = new PopupVariable(resourceBundle, SYS_GRAPH_DATA_STYLE_VARIABLE_ID,
                    new InstanceOnlyAccessor(new GraphStyleAccessor()), _graphTypes);
            variable.setTransient(true);

            // Next, handles Actions:

            variable = new PopupVariable(resourceBundle, SYS_GRAPH_DATA_IO_VARIABLE_ID,
                    new InstanceOnlyAccessor(new LoadSaveAccessor()), IOToken.getIOTokens());
            // Unlike the data set variables, the I/O variable is not marked transient. Its default
            // NADA is also the value LoadSaveAccessor writes back after a successful action.
            variable.setDefaultValue(IOToken.NADA);

            // A plain stored string; SAVE and LOAD read the target file name from it.
            new Variable(resourceBundle, SYS_GRAPH_DATA_FILENAME_VARIABLE_ID, Variable.STD_STRING_ACCESSOR, true);

            // Counter variable; changing it redraws the graph.
            new Variable(resourceBundle, SYS_GRAPH_UPDATE_VARIABLE_ID, Variable.STD_NUMBER_ACCESSOR, true);

            // Colors:
            VariableDirectAccessor colorAccessor = EnumeratedVariable.ENUM_ACCESSOR;
            ColorVariable.getColorValue(Color.red);

            // Guards the index-for-index pairing: a color ID added without a matching default
            // fails here before any color variable is built.
            ASSERT.isTrue(colorVariableIDs.length == defaultColors.length);
            for (int i = 0; i < colorVariableIDs.length; i++) {
                ColorVariable aColorVariable = new ColorVariable(resourceBundle, colorVariableIDs[i], colorAccessor,
                        true, defaultColors[i]);
                // Every one of the six graph colors is allowed to be transparent.
                aColorVariable.setAllowTransparent();
            }

            // Numeric layout variables:
            ASSERT.isTrue(numericVariableIDs.length == numericDefaults.length);
            // Registers each layout variable with the number accessor and its paired default; for
            // i = 0, the left margin gets Long 40.
            for (int i = 0; i < numericVariableIDs.length; i++) {
                Variable newVariable = new Variable(resourceBundle, numericVariableIDs[i], Variable.STD_NUMBER_ACCESSOR,
                        true);
                newVariable.setDefaultValue(new Long(numericDefaults[i]));
            }

            // Booleans:
            new BooleanVariable(resourceBundle, GraphResource.GraphCharIDs.SYS_GRAPH_X_SPACING_VARIABLE_ID,
                    GraphResource.GraphCharIDs.SYS_GRAPH_X_FIXED_SPACING_VARIABLE_ID,
                    GraphResource.GraphCharIDs.SYS_GRAPH_X_LOGICAL_SPACING_VARIABLE_ID);

            // Each spacing switch is built from three resource IDs: the switch itself, then its
            // fixed-spacing and logical-spacing IDs.
            new BooleanVariable(resourceBundle, GraphResource.GraphCharIDs.SYS_GRAPH_Y_SPACING_VARIABLE_ID,
                    GraphResource.GraphCharIDs.SYS_GRAPH_Y_FIXED_SPACING_VARIABLE_ID,
                    GraphResource.GraphCharIDs.SYS_GRAPH_Y_LOGICAL_SPACING_VARIABLE_ID);

            // Text Areas:
            // String variables
            new Variable(resourceBundle, GraphResource.GraphCharIDs.SYS_GRAPH_TITLE_VARIABLE_ID, Variable.STD_STRING_ACCESSOR,
                    true);

            // Fonts

            Util.createFontVariable(resourceBundle, GraphResource.GraphCharIDs.SYS_GRAPH_TITLE_FONT_VARIABLE_ID);
            // The default title size of 18 is the same value setDefaultVariableValues assigns on
            // the prototype.
            new Variable(resourceBundle, GraphResource.GraphCharIDs.SYS_GRAPH_TITLE_FONTSIZE_VARIABLE_ID, Variable.STD_FONTSIZE_ACCESSOR,
                    true).setDefaultValue(new Long(18));

            // X values:
            new Variable(resourceBundle, GraphResource.GraphCharIDs.SYS_GRAPH_X_UNITS_VARIABLE_ID, Variable.STD_STRING_ACCESSOR,
                    true);

            // Y values:
            new Variable(resourceBundle, GraphResource.GraphCharIDs.SYS_GRAPH_Y_UNITS_VARIABLE_ID, Variable.STD_STRING_ACCESSOR,
                    true);

            // Units fonts:
            Util.createFontVariable(resourceBundle, GraphResource.GraphCharIDs.SYS_GRAPH_UNITS_FONT_VARIABLE_ID);
            // The default units size of 9 likewise matches the prototype value set in
            // setDefaultVariableValues.
            new Variable(resourceBundle, GraphResource.GraphCharIDs.SYS_GRAPH_UNITS_FONTSIZE_VARIABLE_ID, Variable.STD_FONTSIZE_ACCESSOR,
                    true).setDefaultValue(new Long(9));

            // Register this prototype with Playwrite.
            PlaywriteRoot.registerCharacterPrototype(GraphCharacterPrototype.class);
        } catch (Exception e) {
            System.out.println("exception in GraphCharacterPrototype INITEXTENSION method");
            // The exception is only logged, so the plug-in load goes on with whatever was
            // registered before it.
            Debug.stackTrace(e);
        }
    }

    /**
     * Calls Variable.deregister once for each ID in order; an empty array does nothing.
     */
    private static void deregisterVariables(String[] resourceIDs) {
        for (int i = 0; i < resourceIDs.length; i++) {
            Variable.deregister(resourceIDs[i]);
        }
    }

    // Deregisters the prototype and instance classes and the prototype.
    public static void dropExtension(Object pluginID) {

        // Uses the same plug-in ID that initExtension passed to registerClass.
        PlaywriteRoot.getClassRegistry().deregister(
                GraphCharacterPrototype.class,
                pluginID);
        PlaywriteRoot.getClassRegistry().deregister(
                GraphCharacterInstance.class,
                pluginID);

        // Removes the prototype that initExtension registered last, which undoes that registration
        // step.
        PlaywriteRoot.deregisterPrototype(
                GraphCharacterPrototype.class);
    }

    // Adds a graph style to the style pop-up list; the style must be proxied.

    public static boolean registerGraphStyle(GraphStyle graphStyle) {
        // The style supplies its own proxy helper. A null ID means that helper cannot name the
        // style, and such a style could not be written out as a proxy.
        StorageProxyHelper sph = graphStyle.getStorageProxyHelper();
        String graphStyleID = sph.getIDFor(graphStyle);

        if (graphStyleID == null) {
            // A style without an ID is rejected with a debug message and false, and the list is
            // left unchanged.
            Debug.print(true, "Attempt to register non-proxied graph style: " + graphStyle);
            return false;
        } else {
            // addElementIfAbsent skips duplicates, so registering a style twice still returns true
            // but adds only one entry.
            _graphTypes.addElementIfAbsent(graphStyle);
            return true;
        }
    }

    //
    // ------------------------------------------------------------
    // Variable Creation
    // ------------------------------------------------------------
    //
    public void init(World world) {
        // Name and appearance both come from the "GrName" text; the appearance uses the "GrImage"
        // bitmap and a 1 by 1 shape with point (1, 1).
        fillInObject(world, GraphResource.getText("GrName"), new Appearance(
                GraphResource.getText("GrName"), GraphResource.fetchBitmap("GrImage"), new Shape(
                1, 1, new Point(1, 1))), true);
    }

    public void initVariables() {
        // Defaults are written only when the prototype already belongs to a world; with no world,
        // the variables keep whatever value they had.
        if (getWorld() != null) {
            setDefaultVariableValues();
        }
    }

    public CharacterInstance makeInstance() {
        // Each instance is bound to this prototype, and the accessors later recover it through
        // getPrototype to reach the shared variable fields.
        return new GraphCharacterInstance(this);
    }

    // addSpecialCharacterSystemVariables.
    public void addSpecialCharacterSystemVariables() {

        // The display list is created before any addDisplayVariable call below. affectsDisplay and
        // addWatchers also read it, so they rely on this method having run.
        _displayList = new Vector(30);

        // The appearance variable is hidden for this character.
        Variable.systemVariable(CocoaCharacter.SYS_APPEARANCE_VARIABLE_ID, this).setVisible(false);

        // Each variable is looked up by the ID that initExtension defined, then added to this
        // owner so that it belongs to this prototype.
        _minHVariable = Variable.newSystemVariable(SYS_GRAPH_MIN_X_VARIABLE_ID, this);
        add(_minHVariable);
        _maxHVariable = Variable.newSystemVariable(SYS_GRAPH_MAX_X_VARIABLE_ID, this);
        add(_maxHVariable);
        _minVVariable = Variable.newSystemVariable(SYS_GRAPH_MIN_Y_VARIABLE_ID, this);
        add(_minVVariable);
        _maxVVariable = Variable.newSystemVariable(SYS_GRAPH_MAX_Y_VARIABLE_ID, this);
        add(_maxVVariable);
        _dataIndexVariable = Variable.newSystemVariable(SYS_GRAPH_DATA_INDEX_VARIABLE_ID, this);
        add(_dataIndexVariable);
        _dataSizeVariable = Variable.newSystemVariable(SYS_GRAPH_DATA_SIZE_VARIABLE_ID, this);
        add(_dataSizeVariable);
        _XdataVariable = Variable.newSystemVariable(SYS_GRAPH_DATA_X_VARIABLE_ID, this);
        add(_XdataVariable);
        _YdataVariable = Variable.newSystemVariable(SYS_GRAPH_DATA_Y_VARIABLE_ID, this);
        add(_YdataVariable);
        // The data set variable must exist before the array below is built, which is why every
        // instance-only variable is created ahead of it.
        _dataSetVariable = Variable.newSystemVariable(SYS_GRAPH_DATA_SET_VARIABLE_ID, this);
        add(_dataSetVariable);
        _graphStyleVariable = Variable.newSystemVariable(SYS_GRAPH_DATA_STYLE_VARIABLE_ID, this);
        add(_graphStyleVariable);
        _dataSetColorVariable = Variable.newSystemVariable(SYS_GRAPH_DATA_COLOR_VARIABLE_ID, this);
        add(_dataSetColorVariable);
        _ioVariable = Variable.newSystemVariable(SYS_GRAPH_DATA_IO_VARIABLE_ID, this);
        add(_ioVariable);
        _filenameVariable = Variable.newSystemVariable(SYS_GRAPH_DATA_FILENAME_VARIABLE_ID, this);
        add(_filenameVariable);
        _updateVariable = Variable.newSystemVariable(SYS_GRAPH_UPDATE_VARIABLE_ID, this);
        add(_updateVariable);

        // create the array for holding the linked variables:
        _linkedDataSetVariables = new Variable[] { _XdataVariable, _YdataVariable, _dataIndexVariable, _dataSizeVariable,
                _dataSetColorVariable, _graphStyleVariable };

        // Now all of the prototype variables and the created display variable:

        _bgColorVariable = Variable.newSystemVariable(SYS_GRAPH_BG_COLOR_VARIABLE_ID, this);
        // From here on, each variable is added as an owner variable and also recorded as a display
        // variable, in the order the drawing settings are listed.
        add(_bgColorVariable);
        addDisplayVariable(_bgColorVariable);

        _xAxisColorVariable = Variable.newSystemVariable(SYS_GRAPH_X_AXIS_COLOR_VARIABLE_ID, this);
        add(_xAxisColorVariable);
        addDisplayVariable(_xAxisColorVariable);

        _yAxisColorVariable = Variable.newSystemVariable(SYS_GRAPH_Y_AXIS_COLOR_VARIABLE_ID, this);
        add(_yAxisColorVariable);
        addDisplayVariable(_yAxisColorVariable);

        _xLinesColorVariable = Variable.newSystemVariable(SYS_GRAPH_X_LINES_COLOR_VARIABLE_ID, this);
        add(_xLinesColorVariable);
        addDisplayVariable(_xLinesColorVariable);

        _yLinesColorVariable = Variable.newSystemVariable(SYS_GRAPH_Y_LINES_COLOR_VARIABLE_ID, this);
        add(_yLinesColorVariable);
        addDisplayVariable(_yLinesColorVariable);

        _titleColorVariable = Variable.newSystemVariable(SYS_GRAPH_TITLE_COLOR_VARIABLE_ID, this);
        add(_titleColorVariable);
        addDisplayVariable(_titleColorVariable);

        _leftVariable = Variable.newSystemVariable(SYS_GRAPH_LEFT_VARIABLE_ID, this);
        add(_leftVariable);
        addDisplayVariable(_leftVariable);

        _topVariable = Variable.newSystemVariable(SYS_GRAPH_TOP_VARIABLE_ID, this);
        add(_topVariable);
        addDisplayVariable(_topVariable);

        _rightVariable = Variable.newSystemVariable(SYS_GRAPH_RIGHT_VARIABLE_ID, this);
        add(_rightVariable);
        addDisplayVariable(_rightVariable);

        _bottomVariable = Variable.newSystemVariable(SYS_GRAPH_BOTTOM_VARIABLE_ID, this);
        add(_bottomVariable);
        addDisplayVariable(_bottomVariable);

        _xLineSpacingVariable = Variable.newSystemVariable(SYS_GRAPH_X_LINE_VARIABLE_ID, this);
        add(_xLineSpacingVariable);
        addDisplayVariable(_xLineSpacingVariable);

        _yLineSpacingVariable = Variable.newSystemVariable(SYS_GRAPH_Y_LINE_VARIABLE_ID, this);
        add(_yLineSpacingVariable);
        addDisplayVariable(_yLineSpacingVariable);

        // The line switches are not display variables.

        _xLineSwitchVariable = Variable.newSystemVariable(SYS_GRAPH_X_SPACING_VARIABLE_ID, this);
        // The switch variables are added to the owner but not to _displayList.
        add(_xLineSwitchVariable);

        _yLineSwitchVariable = Variable.newSystemVariable(SYS_GRAPH_Y_SPACING_VARIABLE_ID, this);
        add(_yLineSwitchVariable);

        _titleVariable = Variable.newSystemVariable(SYS_GRAPH_TITLE_VARIABLE_ID, this);
        add(_titleVariable);
        addDisplayVariable(_titleVariable);

        _title_fontVariable = Variable.newSystemVariable(SYS_GRAPH_TITLE_FONT_VARIABLE_ID, this);
        add(_title_fontVariable);
        addDisplayVariable(_title_fontVariable);

        _title_font_sizeVariable = Variable.newSystemVariable(SYS_GRAPH_TITLE_FONTSIZE_VARIABLE_ID, this);
        add(_title_font_sizeVariable);
        addDisplayVariable(_title_font_sizeVariable);

        _x_unitsVariable = Variable.newSystemVariable(SYS_GRAPH_X_UNITS_VARIABLE_ID, this);
        add(_x_unitsVariable);
        addDisplayVariable(_x_unitsVariable);

        _y_unitsVariable = Variable.newSystemVariable(SYS_GRAPH_Y_UNITS_VARIABLE_ID, this);
        add(_y_unitsVariable);
        addDisplayVariable(_y_unitsVariable);

        _units_fontVariable = Variable.newSystemVariable(SYS_GRAPH_UNITS_FONT_VARIABLE_ID, this);
        add(_units_fontVariable);
        addDisplayVariable(_units_fontVariable);

        _units_font_sizeVariable = Variable.newSystemVariable(SYS_GRAPH_UNITS_FONTSIZE_VARIABLE_ID, this);
        add(_units_font_sizeVariable);
        addDisplayVariable(_units_font_sizeVariable);
    }

    /**
     * addElementIfAbsent keeps the list free of duplicates, so a variable gets at most one watcher
     * from addWatchers.
     */
    private void addDisplayVariable(Variable variable) {
        _displayList.addElementIfAbsent(variable);
    }

    // affectsDisplay.
    //
    // Synopsis:
    // Whether the variable is one of the display-relevant variables.
    //

    public boolean affectsDisplay(Variable variable) {
        // containsIdentical compares by reference, so only these exact Variable objects count as
        // display variables.
        return _displayList.containsIdentical(variable);
    }

    // Makes the update variable and all display variables redraw the character.
    void addWatchers(GraphCharacterInstance graphCharacter) {
        // One appearance-updater watcher from the instance is attached to the update counter and
        // to every display variable, so a change to any of them redraws that instance.
        Watcher appearanceUpdater = graphCharacter.getAppearanceUpdater();

        // The update counter is watched even though it is not a display variable; LoadSaveAccessor
        // bumps it after a load so that the graph redraws.
        _updateVariable.addValueWatcher(graphCharacter, appearanceUpdater);
        for (int i = 0; i < _displayList.size(); i++) {
            ((Variable) _displayList.elementAt(i)).addValueWatcher(graphCharacter, appearanceUpdater);
        }
    }

    // setDefaultVariableValues.
    private void setDefaultVariableValues() {
        // Width and height go through the special-prototype system variables as Doubles, giving a
        // 4 by 4 size.
        Variable.setSystemValue(SpecialPrototype.SYS_SPECIAL_WIDTH_VARIABLE_ID, this, new Double(DEFAULT_WIDTH));
        Variable.setSystemValue(SpecialPrototype.SYS_SPECIAL_HEIGHT_VARIABLE_ID, this, new Double(DEFAULT_HEIGHT));

        // Range:
        _minHVariable.setValue(this, new Double(0));
        // Together with the lines around it, this gives each axis a 0 to 100 range.
        _maxHVariable.setValue(this, new Double(100));
        _minVVariable.setValue(this, new Double(0));
        _maxVVariable.setValue(this, new Double(100));

        // The counter starts at Integer 0; LoadSaveAccessor reads it as a Number and adds 1 after
        // each successful load.
        _updateVariable.setValue(this, new Integer(0));

        // These are the same colors as the defaultColors table, written onto the prototype itself.
        _bgColorVariable.setValue(this, ColorVariable.getColorValue(Color.white));
        _xAxisColorVariable.setValue(this, ColorVariable.getColorValue(Color.darkGray));
        _yAxisColorVariable.setValue(this, ColorVariable.getColorValue(Color.darkGray));
        _xLinesColorVariable.setValue(this, ColorVariable.getColorValue(Color.lightGray));
        _yLinesColorVariable.setValue(this, ColorVariable.getColorValue(Color.lightGray));
        _titleColorVariable.setValue(this, ColorVariable.getColorValue(Color.blue));

        // The margins and spacings repeat the numericDefaults values as Longs, so a change to one
        // place should be mirrored in the other.
        _leftVariable.setValue(this, new Long(40));
        _topVariable.setValue(this, new Long(20));
        _rightVariable.setValue(this, new Long(20));
        _bottomVariable.setValue(this, new Long(20));
        _xLineSpacingVariable.setValue(this, new Long(30));
        _yLineSpacingVariable.setValue(this, new Long(30));
        // Both spacing switches start as TRUE.
        _xLineSwitchVariable.setValue(this, Boolean.TRUE);
        _yLineSwitchVariable.setValue(this, Boolean.TRUE);

        // The title and units text come from localized resources, not literals.
        _titleVariable.setValue(this, GraphResource.getText(SYS_GRAPH_DEFAULT_TITLE_ID));
        _x_unitsVariable.setValue(this, GraphResource.getText(SYS_GRAPH_DEFAULT_X_UNITS_ID));
        _y_unitsVariable.setValue(this, GraphResource.getText(SYS_GRAPH_DEFAULT_Y_UNITS_ID));

        // The title size of 18 and the units size of 9 match the defaults given in initExtension.
        _title_font_sizeVariable.setValue(this, new Long(18));
        _units_font_sizeVariable.setValue(this, new Long(9));
        // Only the units font is set by name; the title font keeps the default from its font
        // variable.
        _units_fontVariable.setValue(this, "Courier");

        // Starts the I/O popup at NADA, the token that LoadSaveAccessor ignores.
        _ioVariable.setValue(this, IOToken.NADA);

    } // end of set default values

    //
    // ------------------------------------------------------------
    // Special View Creation
    // ------------------------------------------------------------
    //
    public PlaywriteView createView() {
        // Each call builds a new GraphCharacterView over this prototype.
        return new GraphCharacterView(this);
    }

    //
    // ------------------------------------------------------------
    // Serialization
    // ------------------------------------------------------------
    //

    public void writeExternal(ObjectOutput out) throws IOException {
        // Only the superclass data is written; every prototype-specific field is transient.
        super.writeExternal(out);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The cast requires a WorldInStream, so reading from any other ObjectInput throws
        // ClassCastException. The version is read before the superclass data.
        int version = ((WorldInStream) in).loadVersion(
                GraphCharacterPrototype.class);

        super.readExternal(in);
        // Version 1 worlds get sizeVariableFix after the superclass data is read; version 2 needs
        // no fix; any other version raises UnknownVersionError carrying the version found and the
        // one expected.
        switch (version) {
        case 1:
            sizeVariableFix();
            break;
        case storeVersion:
            break;
        default:
            throw new UnknownVersionError(this.getClass(), version, storeVersion);
        }
    }

    public Enumeration getLegalValues(PopupVariable popupVariable) {
        // On the prototype, both the data set and the style popups offer an empty list; other
        // popups get the inherited list.
        if (popupVariable == _dataSetVariable || popupVariable == _graphStyleVariable) {
            return new Vector(1).elements();
        } else {
            return super.getLegalValues(popupVariable);
        }
    }

    /**
     * The data set variable has no legal value on the prototype. Every other variable gets the
     * inherited legal value for the value.
     */
    public Object legalValueForValue(PopupVariable popupVariable, Object value) {
        if (popupVariable == _dataSetVariable) {
            return Variable.ILLEGAL_VALUE;
        } else {
            return super.legalValueForValue(popupVariable, value);
        }
    }

    //
    // ///////////////////////////////////////////////////////////////
    // Internal
    // statics: DIRECT ACCESSORS.
    // ///////////////////////////////////////////////////////////////
    //

    // Accessor for restricting:
    static class DimensionDirectAccessor extends Variable.NumberDirectAccessor {
        /**
         * A number accessor that also rejects sizes below 1.
         */
        public DimensionDirectAccessor() {
        }

        // constrainDirectValue.
        //
        // Synopsis:
        // Rejects dimensions below 1.
        public Object constrainDirectValue(Variable vv, VariableOwner owner, Object value) {
            int dimension;
            // The superclass check runs first, and an illegal result is passed straight on.
            Object result = super.constrainDirectValue(vv, owner, value);
            if (result == Variable.ILLEGAL_VALUE)
                return Variable.ILLEGAL_VALUE;

            // Truncation happens only for the test: for 0.5, intValue is 0 and the value is
            // illegal, while for 1.7 it is 1, so the untruncated 1.7 is returned.
            dimension = ((Number) result).intValue();

            if (dimension < 1)
                return Variable.ILLEGAL_VALUE;
            return result;
        }
    }

    // Accessor to turn index into INTS, not numbers:
    static class DataIndexAccessor extends Variable.NumberDirectAccessor {
        /**
         * Maps the data index variable onto the instance's integer index.
         */
        public DataIndexAccessor() {
        }

        // setDirectValue.
        public void setDirectValue(Variable vv, VariableOwner owner, Object value) {
            Integer iVal;
            // A null value is ignored, so the index stays where it was.
            if (value == null)
                return;
            GraphCharacterInstance character = (GraphCharacterInstance) owner;

            int oldIndex = character.getDataIndex();
            // setDataIndex returns the index actually in effect, and that value, not the request,
            // is compared with the old one.
            int newIndex = character.setDataIndex(((Number) value).intValue());

            // If the index changed, the dependent variables have to be notified:

            if (oldIndex != newIndex) {

                // Get the current value:
                iVal = (Integer) getDirectValue(vv, owner);

                // Now get the prototype:
                GraphCharacterPrototype gProto = (GraphCharacterPrototype) character.getPrototype();

                // Only the X, Y and size variables are told of an index change; each notice has a
                // null old value and the new index as its value.
                gProto._XdataVariable.notifyChanged(owner, null, iVal);
                gProto._YdataVariable.notifyChanged(owner, null, iVal);
                gProto._dataSizeVariable.notifyChanged(owner, null, iVal);
            }
        }

        // getDirectValue.
        //
        // Synopsis:
        // Returns null when there is no index (-1).
        public Object getDirectValue(Variable vv, VariableOwner owner) {
            GraphCharacterInstance character = (GraphCharacterInstance) owner;
            // An index of -1 reads as null, so "no index" shows as an unset value instead of -1.
            int index = character.getDataIndex();

            if (index != -1) {
                return new Integer(index);
            } else {
                return null;
            }
        }

    }

    /**
     * Maps the data size variable onto the instance; as with the index, a null value is ignored
     * and a size of -1 reads as null.
     */
    static class DataSizeAccessor extends Variable.NumberDirectAccessor {
        public DataSizeAccessor() {
        }

        // setDirectValue.
        public void setDirectValue(Variable vv, VariableOwner owner, Object value) {
            if (value == null)
                return;
            GraphCharacterInstance character = (GraphCharacterInstance) owner;
            // Any fractional value is truncated by intValue before it reaches the instance.
            character.setDataSize(((Number) value).intValue());
        }

        // getDirectValue.
        //
        // Synopsis:
        // Returns null when there is no size (-1).
        public Object getDirectValue(Variable vv, VariableOwner owner) {
            GraphCharacterInstance character = (GraphCharacterInstance) owner;
            int size = character.getDataSize();

            if (size != -1) {
                return new Integer(size);
            } else {
                return null;
            }
        }

    }

    /**
     * Passes the X value of the current point through as a Number; unlike the index and size
     * accessors, a null value is not filtered here.
     */
    static class XDataAccessor extends Variable.NumberDirectAccessor {
        public XDataAccessor() {
        }

        public void setDirectValue(Variable vv, VariableOwner owner, Object value) {
            GraphCharacterInstance character = (GraphCharacterInstance) owner;
            character.setDirectXData((Number) value);
        }

        public Object getDirectValue(Variable vv, VariableOwner owner) {
            GraphCharacterInstance character = (GraphCharacterInstance) owner;

            return character.getDirectXData();

        }

    }

    /**
     * Same pattern as XDataAccessor, for the Y value of the current point.
     */
    static class YDataAccessor extends Variable.NumberDirectAccessor {
        public YDataAccessor() {
        }

        public void setDirectValue(Variable vv, VariableOwner owner, Object value) {
            GraphCharacterInstance character = (GraphCharacterInstance) owner;
            character.setDirectYData((Number) value);
        }

        public Object getDirectValue(Variable vv, VariableOwner owner) {
            GraphCharacterInstance character = (GraphCharacterInstance) owner;

            return character.getDirectYData();

        }

    }

    /**
     * Selects the current data set by index or by name and reports the change to the linked
     * variables.
     */
    static class DataSetAccessor extends EnumeratedVariable.EnumeratedAccessor {

        public DataSetAccessor() {
        }

        public void setDirectValue(Variable vv, VariableOwner owner, Object value) {
            GraphCharacterInstance character = (GraphCharacterInstance) owner;
            boolean switchDataSet = false;

            // A number selects the data set by index, anything else by name.
            if (value instanceof Number) {
                // A Number selects by position; anything else is cast to String and treated as a
                // name. Either call returns whether the data set actually switched.
                switchDataSet = character.setDirectDataSet(((Number) value).intValue());
            } else {
                switchDataSet = character.setDirectDataSetName((String) value);
            }

            // Only notify when the data set actually changed.
            if (switchDataSet) {
                // All six linked variables receive the new set's name with a null old value, so
                // index, size, X, Y, color and style views refresh together.
                String name = character.getDirectDataSetName();
                GraphCharacterPrototype gProto = (GraphCharacterPrototype) character.getPrototype();

                int len = gProto._linkedDataSetVariables.length;
                for (int i = 0; i < len; i++) {
                    gProto._linkedDataSetVariables[i].notifyChanged(owner, null, name);
                }
            }
        }

        public Object getDirectValue(Variable vv, VariableOwner owner) {
            GraphCharacterInstance character = (GraphCharacterInstance) owner;

            // Returns the name of the instance's current data set.
            return character.getDirectDataSetName();

        }

        /**
         * An unbound data set variable reads as null.
         */
        public final Object mapUnboundDirect(Variable vv, VariableOwner owner) {
            return null;
        }

        public Object constrainDirectValue(Variable vv, VariableOwner owner, Object value) {
            // Null, the instance's DELETE_SET marker, or a prototype owner all reduce to null
            // here.
            if (value == null || value == GraphCharacterInstance.DELETE_SET || !(owner instanceof CharacterInstance)) {
                return null;
            }
            // Numbers pass unchanged so setDirectValue can treat them as indexes; names go through
            // the enumerated check.
            if (value instanceof Number) {
                return value;
            } else {
                return super.constrainDirectValue(vv, owner, value);
            }
        }
    } // end of Data Set Accessor

    /**
     * Reads and writes the color of the current data set; values are cast to ColorValue.
     */
    static class DataSetColorAccessor extends EnumeratedVariable.EnumeratedAccessor {

        public DataSetColorAccessor() {
        }

        public void setDirectValue(Variable vv, VariableOwner owner, Object value) {
            GraphCharacterInstance character = (GraphCharacterInstance) owner;
            character.setDirectDataSetColor((ColorValue) value);
        }

        public Object getDirectValue(Variable vv, VariableOwner owner) {
            GraphCharacterInstance character = (GraphCharacterInstance) owner;
            return character.getDirectDataSetColor();
        }
    }

    // Proxy that resolves a graph style through the local proxy table.
    static class GraphStyleProxy extends ObjectProxy {
        /**
         * Resolves to a GraphStyle saved by proxy ID through the local proxy table.
         */
        static final long serialVersionUID = -3819410108500346162L;

        private String _proxyID;

        public GraphStyleProxy() {
        }

        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            super.readExternal(in);
            // The proxy ID is read as a UTF string after the superclass data, so data written for
            // this proxy must follow the same order.
            _proxyID = in.readUTF();
        }

        public Object resolve(WorldBuilder wb) {
            // Looks _proxyID up among the tokens kept by LocalProxyTable in the world being built.
            return StorageProxy.resolvePetitPalaisProxy(
                    LocalProxyTable.class,
                    _proxyID, wb);
        }
    }

    /**
     * Reads and writes the style of the current data set.
     */
    static class GraphStyleAccessor extends EnumeratedVariable.EnumeratedAccessor {
        public GraphStyleAccessor() {
        }

        public void setDirectValue(Variable vv, VariableOwner owner, Object value) {
            // A null style is ignored, so the current style stays in place.
            if (value == null)
                return;
            GraphCharacterInstance character = (GraphCharacterInstance) owner;
            character.setDirectDataStyle((GraphStyle) value);
        }

        public Object getDirectValue(Variable vv, VariableOwner owner) {
            GraphCharacterInstance character = (GraphCharacterInstance) owner;
            return character.getDirectDataStyle();
        }

        public Object constrainDirectValue(Variable vv, VariableOwner owner, Object value) {
            // Only GraphStyle objects are legal; null is not an instance of anything, so it would
            // be illegal here too, though InstanceOnlyAccessor already turns a null value into
            // null first.
            if (value instanceof GraphStyle) {
                return value;
            } else {
                return Variable.ILLEGAL_VALUE;
            }
        }

    }

    // Loads and saves data sets when an I/O token is set.
    static class LoadSaveAccessor extends EnumeratedVariable.EnumeratedAccessor {
        /**
         * Turns an I/O token into a file save or load for the current data set, then resets the
         * token to report the result.
         */
        public LoadSaveAccessor() {
        }

        public void setDirectValue(Variable vv, VariableOwner owner, Object value) {
            final GraphCharacterInstance instance = (GraphCharacterInstance) owner;
            GraphCharacterPrototype gProto = (GraphCharacterPrototype) instance.getPrototype();

            IOToken ioToken = (IOToken) value;
            instance.getWorld();
            boolean success = false;
            String filename = null;
            // A null token returns before anything is stored.
            if (value == null)
                return;

            // The chosen token is stored first, so the popup shows it while the action runs.
            super.setDirectValue(vv, owner, value);

            // NADA and ERROR stop here. If the setValue at the end routes back through this
            // accessor, that reset token ends at this early return instead of looping.
            if (!(ioToken == IOToken.SAVE || ioToken == IOToken.LOAD || ioToken == IOToken.SAVE_AS || ioToken == IOToken.LOAD_AS)) {
                return;
            }

            // SAVE and LOAD use the filename variable, SAVE_AS starts from the data set name.

            if (ioToken == IOToken.SAVE || ioToken == IOToken.LOAD) {
                // SAVE and LOAD take the name from the filename variable and SAVE_AS from the data
                // set name; LOAD_AS leaves it null because the user picks the file.
                filename = (String) gProto._filenameVariable.getValue(instance);
            } else if (ioToken == IOToken.SAVE_AS) {
                filename = instance.getDirectDataSetName();
            }

            // A save happens only when the instance has data. A plain SAVE also needs a file name;
            // otherwise success stays false and the token becomes ERROR.
            if ((ioToken == IOToken.SAVE_AS || (ioToken == IOToken.SAVE && filename != null)) && instance.hasData()) {
                FileIO.SafeSaver saver = new FileIO.SafeSaver() {
                    public boolean writeData(FileOutputStream fos) throws IOException {
                        return instance.writeDirectDataSet(fos);
                    }
                };

                // The first argument is true only for SAVE_AS. A null result means nothing was
                // written.
                File result = FileIO.save(ioToken == IOToken.SAVE_AS, saver, GraphResource.getResourceBundle(),
                        GraphResource.GraphCharIDs.SYS_GRAPH_DATA_USAVE_MSG_ID, filename, SYS_GRAPH_DATA_FILE_EXT_ID);
                if (result != null) {
                    if (ioToken == IOToken.SAVE_AS) {
                        String userTypedName = FileIO.removeNameExtension(result, GraphResource.getResourceBundle(),
                                SYS_GRAPH_DATA_FILE_EXT_ID);
                        // The saved file name, without its extension, becomes the data set name;
                        // setDataSetName may return a different name, and that is the one stored
                        // in the variable.
                        userTypedName = instance.setDataSetName(userTypedName);
                        gProto._dataSetVariable.setValue(instance, userTypedName);
                    }
                    success = true;
                    FileIO.setTypeAndCreator(result, 0, 3);
                }
            } else if (ioToken == IOToken.LOAD_AS || (ioToken == IOToken.LOAD && filename != null)) {
                File file = null;
                FileInputStream fis = null;

                if (ioToken == IOToken.LOAD_AS) {
                    // LOAD_AS asks the user for a file through FileIO.load; LOAD resolves the
                    // stored name inside the world directory.
                    file = FileIO.load(GraphResource.getResourceBundle(), SYS_GRAPH_DATA_ULOAD_MSG_ID);
                } else {
                    // Look in the world directory, retrying with the data file extension.
                    file = new File(World.getWorldDirectory(), filename);
                    if (!file.exists()) {
                        // If "temps" does not exist, for example, the name is retried as "temps"
                        // followed by the localized data file extension.
                        filename += GraphResource.getText(SYS_GRAPH_DATA_FILE_EXT_ID);
                        file = new File(World.getWorldDirectory(), filename);
                    }
                    // A path that resolves outside the world directory is dropped, so nothing is
                    // read and the token becomes ERROR.
                    if (!isInWorldDirectory(file)) {
                        file = null;
                    }
                }

                if (file != null && file.exists()) {
                    try {
                        fis = new FileInputStream(file);
                        // The data set name is the file name with the data extension removed.
                        filename = FileIO.removeNameExtension(file, GraphResource.getResourceBundle(),
                                SYS_GRAPH_DATA_FILE_EXT_ID);
                        // Strip any other extension from the data set name.
                        if (filename.equals(file.getName())) {
                            // If no data extension was removed, the last dot segment is cut
                            // instead, so "temps.txt" gives "temps" and a name with no dot stays
                            // whole.
                            int pos = filename.lastIndexOf(".");
                            if (pos != -1) {
                                filename = filename.substring(0, pos);
                            }
                        }

                        // The result of the read decides success; any exception in the block below
                        // also counts as failure.
                        success = instance.readDirectDataSet(filename, fis);
                    } catch (Exception e) {
                        Debug.stackTrace(e);
                        success = false;
                    } finally {
                        try {
                            fis.close();
                        } catch (Exception ee) {
                        }
                    }

                    if (success) {
                        // After a good read, the data set variable is set to the name returned by
                        // getDestructiveDataSetName.
                        gProto._dataSetVariable.setValue(instance, instance.getDestructiveDataSetName());
                        // Bump the update counter to force a redraw:
                        int updateVarValue = ((Number) gProto._updateVariable.getValue(instance)).intValue();
                        updateVarValue += 1;
                        gProto._updateVariable.setValue(instance, new Integer(updateVarValue));

                        String name = instance.getDirectDataSetName();
                        int len = gProto._linkedDataSetVariables.length;
                        // As with a data set switch, the linked variables are told the name of the
                        // loaded set.
                        for (int i = 0; i < len; i++) {
                            gProto._linkedDataSetVariables[i].notifyChanged(owner, null, name);
                        }

                    }
                }
            }

            // The token ends as NADA on success and ERROR otherwise, which covers a skipped save,
            // a missing file and a failed read.
            vv.setValue(owner, success ? IOToken.NADA : IOToken.ERROR);
        }

        private static boolean isInWorldDirectory(File file) {
            try {
                // The "." child is canonicalized to get the world directory's real path. Appending
                // a separator means a directory named "world" does not also match a sibling
                // "world2".
                String basePath = new File(World.getWorldDirectory(), ".").getCanonicalPath();
                String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
                // Canonical paths resolve "..": a name such as "../x" resolves outside the prefix
                // and gives false.
                return file.getCanonicalPath().startsWith(prefix);
            } catch (IOException e) {
                // If either path cannot be resolved, the file is treated as outside.
                return false;
            }
        }

        /**
         * An unbound I/O variable reads as null.
         */
        public final Object mapUnboundDirect(Variable vv, VariableOwner owner) {
            return null;
        }

        /**
         * Only IOToken values are legal; anything else is rejected.
         */
        public Object constrainDirectValue(Variable vv, VariableOwner owner, Object value) {
            if (value instanceof IOToken) {
                return value;
            } else {
                return Variable.ILLEGAL_VALUE;
            }
        }
    }

    /**
     * Wraps another accessor so that only character instances hold values.
     */
    public static class InstanceOnlyAccessor extends DelegatedInstanceAccessor {
        public InstanceOnlyAccessor(VariableDirectAccessor delegate) {
            super(delegate);
        }

        public final Object constrainDirectValue(Variable vv, VariableOwner owner, Object value) {
            // A null value or a non-instance owner, such as the prototype, gives null without
            // reaching the wrapped accessor; everything else is checked by it. The method is
            // final, so subclasses cannot loosen this rule.
            if ((value != null) && (owner instanceof CharacterInstance)) {
                return super.constrainDirectValue(vv, owner, value);
            } else {
                return null;
            }
        }
    }

    /**
     * Adds no members of its own; its class serves as the key GraphStyleProxy passes when
     * resolving, and one instance is the helper registered in initExtension.
     */
    static class LocalProxyTable extends StorageProxyTable {
        public LocalProxyTable() {
        }
    }

}
