/*
 * Supplies the graph character's default texts and image paths, keyed by the interned ID strings
 * of GraphCharIDs. The static getText and fetchBitmap share one bundle, loaded on first use for
 * the host's locale; when loading fails, this English base class serves instead. fetchBitmap first
 * turns an image ID into a path through getText, then loads that path with this class as the
 * anchor.
 */
package COM.drataza.creator.graph;

import COM.drataza.ifc.netscape.application.Bitmap;
import COM.drataza.playwrite.Debug;
import COM.drataza.playwrite.Resource;
import COM.drataza.playwrite.internationalization.ImageResources;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Base bundle holding the default (English) texts of the graph character: variable names, token
 * names, messages and the paths of its images.
 */
public class GraphResource extends ListResourceBundle {

	/**
	 * Rows are {key, English value}. Lookup goes by key, so row order is free. Two keys are
	 * literal strings instead of GraphCharIDs constants. Values ending in .png are image paths
	 * that fetchBitmap hands to ImageResources, not shown text. A locale subclass picked by
	 * getBundle may list only the keys it translates, because getBundle links it to this base
	 * bundle, which answers the rest. Some values repeat (pixels and units for both axes) while
	 * their keys differ.
	 */
	private static final Object[][] contents = {
		{ "GrName", "Graph" },
		{ "GrImage", "images/graph.png" },
		{ GraphCharIDs.SYS_GRAPH_BAR_IMG_ID, "images/bar.png" },
		{ GraphCharIDs.SYS_GRAPH_BG_COLOR_VARIABLE_ID, "background color" },
		{ GraphCharIDs.SYS_GRAPH_BOTTOM_VARIABLE_ID, "bottom margin" },
		{ GraphCharIDs.SYS_GRAPH_DATA_COLOR_VARIABLE_ID, "color" },
		{ GraphCharIDs.SYS_GRAPH_DATA_FILENAME_VARIABLE_ID, "file name" },
		{ GraphCharIDs.SYS_GRAPH_DATA_FILE_EXT_ID, ".txt" },
		{ GraphCharIDs.SYS_GRAPH_DATA_INDEX_VARIABLE_ID, "index" },
		{ GraphCharIDs.SYS_GRAPH_DATA_IO_ERROR_ID, "error" },
		{ GraphCharIDs.SYS_GRAPH_DATA_IO_ERROR_IMG_ID, "images/ioerror.png" },
		{ GraphCharIDs.SYS_GRAPH_DATA_IO_OFF_ID, "off" },
		{ GraphCharIDs.SYS_GRAPH_DATA_IO_OFF_IMG_ID, "images/iooff.png" },
		{ GraphCharIDs.SYS_GRAPH_DATA_IO_VARIABLE_ID, "file action" },
		{ GraphCharIDs.SYS_GRAPH_DATA_LOAD_ID, "LOAD" },
		{ GraphCharIDs.SYS_GRAPH_DATA_LOAD_IMG_ID, "images/load.png" },
		{ GraphCharIDs.SYS_GRAPH_DATA_SAVE_ID, "SAVE" },
		{ GraphCharIDs.SYS_GRAPH_DATA_SAVE_IMG_ID, "images/save.png" },
		{ GraphCharIDs.SYS_GRAPH_DATA_SET_VARIABLE_ID, "data set" },
		{ GraphCharIDs.SYS_GRAPH_DATA_SIZE_VARIABLE_ID, "size" },
		{ GraphCharIDs.SYS_GRAPH_DATA_STYLE_BAR_ID, "bar" },
		{ GraphCharIDs.SYS_GRAPH_DATA_STYLE_IBAR_ID, "integral bar" },
		{ GraphCharIDs.SYS_GRAPH_DATA_STYLE_LINE_ID, "line" },
		{ GraphCharIDs.SYS_GRAPH_DATA_STYLE_NONE_ID, "none" },
		{ GraphCharIDs.SYS_GRAPH_DATA_STYLE_SCAT_ID, "scatter" },
		{ GraphCharIDs.SYS_GRAPH_DATA_STYLE_VARIABLE_ID, "style" },
		{ GraphCharIDs.SYS_GRAPH_DATA_ULOAD_ID, "LOAD AS" },
		{ GraphCharIDs.SYS_GRAPH_DATA_ULOAD_IMG_ID, "images/loadas.png" },
		{ GraphCharIDs.SYS_GRAPH_DATA_ULOAD_MSG_ID, "Choose a data file to load:" },
		{ GraphCharIDs.SYS_GRAPH_DATA_USAVE_ID, "SAVE AS" },
		{ GraphCharIDs.SYS_GRAPH_DATA_USAVE_IMG_ID, "images/saveas.png" },
		{ GraphCharIDs.SYS_GRAPH_DATA_USAVE_MSG_ID, "Save the data set as:" },
		{ GraphCharIDs.SYS_GRAPH_DATA_X_VARIABLE_ID, "x" },
		{ GraphCharIDs.SYS_GRAPH_DATA_Y_VARIABLE_ID, "y" },
		{ GraphCharIDs.SYS_GRAPH_DEFAULT_TITLE_ID, "Graph" },
		{ GraphCharIDs.SYS_GRAPH_DEFAULT_X_UNITS_ID, "x units" },
		{ GraphCharIDs.SYS_GRAPH_DEFAULT_Y_UNITS_ID, "y units" },
		{ GraphCharIDs.SYS_GRAPH_DELETE_DATASET_TOKEN_ID, "delete data set" },
		{ GraphCharIDs.SYS_GRAPH_IBAR_IMG_ID, "images/ibar.png" },
		{ GraphCharIDs.SYS_GRAPH_LEFT_VARIABLE_ID, "left margin" },
		{ GraphCharIDs.SYS_GRAPH_LINE_IMG_ID, "images/line.png" },
		{ GraphCharIDs.SYS_GRAPH_MAX_X_VARIABLE_ID, "max x" },
		{ GraphCharIDs.SYS_GRAPH_MAX_Y_VARIABLE_ID, "max y" },
		{ GraphCharIDs.SYS_GRAPH_MIN_X_VARIABLE_ID, "min x" },
		{ GraphCharIDs.SYS_GRAPH_MIN_Y_VARIABLE_ID, "min y" },
		{ GraphCharIDs.SYS_GRAPH_NEW_DATASET_DIALOG_ID, "Name of the new data set:" },
		{ GraphCharIDs.SYS_GRAPH_NEW_DATASET_TOKEN_ID, "new data set..." },
		{ GraphCharIDs.SYS_GRAPH_NONE_IMG_ID, "images/none.png" },
		{ GraphCharIDs.SYS_GRAPH_RIGHT_VARIABLE_ID, "right margin" },
		{ GraphCharIDs.SYS_GRAPH_SCAT_IMG_ID, "images/scatter.png" },
		{ GraphCharIDs.SYS_GRAPH_TITLE_COLOR_VARIABLE_ID, "title color" },
		{ GraphCharIDs.SYS_GRAPH_TITLE_FONTSIZE_VARIABLE_ID, "title font size" },
		{ GraphCharIDs.SYS_GRAPH_TITLE_FONT_VARIABLE_ID, "title font" },
		{ GraphCharIDs.SYS_GRAPH_TITLE_VARIABLE_ID, "title" },
		{ GraphCharIDs.SYS_GRAPH_TOP_VARIABLE_ID, "top margin" },
		{ GraphCharIDs.SYS_GRAPH_UNITS_FONTSIZE_VARIABLE_ID, "units font size" },
		{ GraphCharIDs.SYS_GRAPH_UNITS_FONT_VARIABLE_ID, "units font" },
		{ GraphCharIDs.SYS_GRAPH_UPDATE_VARIABLE_ID, "update" },
		{ GraphCharIDs.SYS_GRAPH_X_AXIS_COLOR_VARIABLE_ID, "x axis color" },
		{ GraphCharIDs.SYS_GRAPH_X_FIXED_SPACING_VARIABLE_ID, "pixels" },
		{ GraphCharIDs.SYS_GRAPH_X_LINES_COLOR_VARIABLE_ID, "x lines color" },
		{ GraphCharIDs.SYS_GRAPH_X_LINE_VARIABLE_ID, "x line spacing" },
		{ GraphCharIDs.SYS_GRAPH_X_LOGICAL_SPACING_VARIABLE_ID, "units" },
		{ GraphCharIDs.SYS_GRAPH_X_SPACING_VARIABLE_ID, "x spacing" },
		{ GraphCharIDs.SYS_GRAPH_X_UNITS_VARIABLE_ID, "x units" },
		{ GraphCharIDs.SYS_GRAPH_Y_AXIS_COLOR_VARIABLE_ID, "y axis color" },
		{ GraphCharIDs.SYS_GRAPH_Y_FIXED_SPACING_VARIABLE_ID, "pixels" },
		{ GraphCharIDs.SYS_GRAPH_Y_LINES_COLOR_VARIABLE_ID, "y lines color" },
		{ GraphCharIDs.SYS_GRAPH_Y_LINE_VARIABLE_ID, "y line spacing" },
		{ GraphCharIDs.SYS_GRAPH_Y_LOGICAL_SPACING_VARIABLE_ID, "units" },
		{ GraphCharIDs.SYS_GRAPH_Y_SPACING_VARIABLE_ID, "y spacing" },
		{ GraphCharIDs.SYS_GRAPH_Y_UNITS_VARIABLE_ID, "y units" },
	};

	/**
	 * Filled on the first getResourceBundle call and kept for the life of the class, so a later
	 * change of Resource.getLocale() is not picked up.
	 */
	private static ResourceBundle _resourceBundle;

	/**
	 * Package-private: callers outside the package go through getText or fetchBitmap.
	 */
	static ResourceBundle getResourceBundle() {
		if (_resourceBundle == null) {
			// The bundle name string must match this class's full name, so a rename of the class
			// or package has to change it too. If getBundle finds no bundle, or one that is not a
			// GraphResource, the resulting MissingResourceException or ClassCastException lands in
			// the catch below.
			try {
				// getBundle picks a subclass by locale suffix, such as GraphResource_de.
				_resourceBundle = (GraphResource) ResourceBundle.getBundle("COM.drataza.creator.graph.GraphResource", Resource.getLocale());
			}
			catch (Exception e) {
				// The failure is only printed through Debug; the English base class then serves
				// every lookup for the rest of the run.
				Debug.print(true, e.getMessage());
				Debug.print(true, "using default us locale");
				_resourceBundle = new GraphResource();
			}
			if (_resourceBundle == null) {
				throw new RuntimeException("can't initialized reader bundle");
			}
		}
		return _resourceBundle;
	}

	/**
	 * ListResourceBundle calls this to build its key table; the shared static array itself is
	 * returned, so every instance reads the same rows.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Two lookups: the ID gives a path through getText, then ImageResources loads that path with
	 * this class as the anchor. A missing image prints the path and returns null, so callers must
	 * cope with a null Bitmap.
	 */
	public static Bitmap fetchBitmap(String resourceID) {
		String imagePath = getText(resourceID);
		Bitmap bm = ImageResources.fetch(GraphResource.class,
							imagePath);
		if (bm == null) {
			System.out.println("couldn't load: " + imagePath);
		}
		return bm;
	}

	/**
	 * Goes through the cached bundle; what an unknown ID yields is up to Resource.getText.
	 */
	public static String getText(String resourceID) {
		return Resource.getText(getResourceBundle(), resourceID);
	}

	/**
	 * Keys for the rows above. Each value is interned, so it is the one canonical String for its
	 * text, and == holds against any other interned copy of the same text. The graph test
	 * implements this interface to use the names unqualified.
	 */
	public interface GraphCharIDs {
		public static final String SYS_GRAPH_BAR_IMG_ID = "drataza.Graph:bar_img".intern();
		public static final String SYS_GRAPH_BG_COLOR_VARIABLE_ID = "drataza.Graph:bg_color_variable".intern();
		public static final String SYS_GRAPH_BOTTOM_VARIABLE_ID = "drataza.Graph:bottom_variable".intern();
		public static final String SYS_GRAPH_DATA_COLOR_VARIABLE_ID = "drataza.Graph:data_color_variable".intern();
		public static final String SYS_GRAPH_DATA_FILENAME_VARIABLE_ID = "drataza.Graph:data_filename_variable".intern();
		/**
		 * Key of the extension that save as adds to a typed name: the test answers run1 and finds
		 * run1.txt in the world folder.
		 */
		public static final String SYS_GRAPH_DATA_FILE_EXT_ID = "drataza.Graph:data_file_ext".intern();
		public static final String SYS_GRAPH_DATA_INDEX_VARIABLE_ID = "drataza.Graph:data_index_variable".intern();
		/**
		 * The texts of the I/O keys (off, SAVE, SAVE AS, LOAD, LOAD AS, error) are the names the
		 * I/O popup lists, in that order, as the test asserts.
		 */
		public static final String SYS_GRAPH_DATA_IO_ERROR_ID = "drataza.Graph:data_io_error".intern();
		public static final String SYS_GRAPH_DATA_IO_ERROR_IMG_ID = "drataza.Graph:data_io_error_img".intern();
		public static final String SYS_GRAPH_DATA_IO_OFF_ID = "drataza.Graph:data_io_off".intern();
		public static final String SYS_GRAPH_DATA_IO_OFF_IMG_ID = "drataza.Graph:data_io_off_img".intern();
		public static final String SYS_GRAPH_DATA_IO_VARIABLE_ID = "drataza.Graph:data_io_variable".intern();
		/**
		 * The test resolves IOToken.LOAD from this ID through the prototype's local proxy table,
		 * and gets IOToken.SAVE back from a stream holding the save ID, so these texts also
		 * identify tokens in stored data.
		 */
		public static final String SYS_GRAPH_DATA_LOAD_ID = "drataza.Graph:data_load".intern();
		public static final String SYS_GRAPH_DATA_LOAD_IMG_ID = "drataza.Graph:data_load_img".intern();
		public static final String SYS_GRAPH_DATA_SAVE_ID = "drataza.Graph:data_save".intern();
		public static final String SYS_GRAPH_DATA_SAVE_IMG_ID = "drataza.Graph:data_save_img".intern();
		public static final String SYS_GRAPH_DATA_SET_VARIABLE_ID = "drataza.Graph:data_set_variable".intern();
		public static final String SYS_GRAPH_DATA_SIZE_VARIABLE_ID = "drataza.Graph:data_size_variable".intern();
		/**
		 * The texts of the style keys are the names in the style popup, listed as line, bar,
		 * scatter, integral bar, none; a stream holding the bar ID resolves to the style at
		 * position 1.
		 */
		public static final String SYS_GRAPH_DATA_STYLE_BAR_ID = "drataza.Graph:data_style_bar".intern();
		public static final String SYS_GRAPH_DATA_STYLE_IBAR_ID = "drataza.Graph:data_style_ibar".intern();
		public static final String SYS_GRAPH_DATA_STYLE_LINE_ID = "drataza.Graph:data_style_line".intern();
		public static final String SYS_GRAPH_DATA_STYLE_NONE_ID = "drataza.Graph:data_style_none".intern();
		public static final String SYS_GRAPH_DATA_STYLE_SCAT_ID = "drataza.Graph:data_style_scat".intern();
		public static final String SYS_GRAPH_DATA_STYLE_VARIABLE_ID = "drataza.Graph:data_style_variable".intern();
		public static final String SYS_GRAPH_DATA_ULOAD_ID = "drataza.Graph:data_uload".intern();
		public static final String SYS_GRAPH_DATA_ULOAD_IMG_ID = "drataza.Graph:data_uload_img".intern();
		public static final String SYS_GRAPH_DATA_ULOAD_MSG_ID = "drataza.Graph:data_uload_msg".intern();
		public static final String SYS_GRAPH_DATA_USAVE_ID = "drataza.Graph:data_usave".intern();
		public static final String SYS_GRAPH_DATA_USAVE_IMG_ID = "drataza.Graph:data_usave_img".intern();
		public static final String SYS_GRAPH_DATA_USAVE_MSG_ID = "drataza.Graph:data_usave_msg".intern();
		public static final String SYS_GRAPH_DATA_X_VARIABLE_ID = "drataza.Graph:data_x_variable".intern();
		public static final String SYS_GRAPH_DATA_Y_VARIABLE_ID = "drataza.Graph:data_y_variable".intern();
		/**
		 * A new graph starts with the default title and unit texts, which the test reads as Graph,
		 * x units and y units.
		 */
		public static final String SYS_GRAPH_DEFAULT_TITLE_ID = "drataza.Graph:default_title".intern();
		public static final String SYS_GRAPH_DEFAULT_X_UNITS_ID = "drataza.Graph:default_x_units".intern();
		public static final String SYS_GRAPH_DEFAULT_Y_UNITS_ID = "drataza.Graph:default_y_units".intern();
		public static final String SYS_GRAPH_DELETE_DATASET_TOKEN_ID = "drataza.Graph:delete_dataset_token".intern();
		public static final String SYS_GRAPH_IBAR_IMG_ID = "drataza.Graph:ibar_img".intern();
		public static final String SYS_GRAPH_LEFT_VARIABLE_ID = "drataza.Graph:left_variable".intern();
		public static final String SYS_GRAPH_LINE_IMG_ID = "drataza.Graph:line_img".intern();
		public static final String SYS_GRAPH_MAX_X_VARIABLE_ID = "drataza.Graph:max_x_variable".intern();
		public static final String SYS_GRAPH_MAX_Y_VARIABLE_ID = "drataza.Graph:max_y_variable".intern();
		public static final String SYS_GRAPH_MIN_X_VARIABLE_ID = "drataza.Graph:min_x_variable".intern();
		public static final String SYS_GRAPH_MIN_Y_VARIABLE_ID = "drataza.Graph:min_y_variable".intern();
		public static final String SYS_GRAPH_NEW_DATASET_DIALOG_ID = "drataza.Graph:new_dataset_dialog".intern();
		/**
		 * The set popup ends with the texts of the new and delete token keys after the set names,
		 * as in [a, b, new data set..., delete data set].
		 */
		public static final String SYS_GRAPH_NEW_DATASET_TOKEN_ID = "drataza.Graph:new_dataset_token".intern();
		public static final String SYS_GRAPH_NONE_IMG_ID = "drataza.Graph:none_img".intern();
		public static final String SYS_GRAPH_RIGHT_VARIABLE_ID = "drataza.Graph:right_variable".intern();
		public static final String SYS_GRAPH_SCAT_IMG_ID = "drataza.Graph:scat_img".intern();
		public static final String SYS_GRAPH_TITLE_COLOR_VARIABLE_ID = "drataza.Graph:title_color_variable".intern();
		public static final String SYS_GRAPH_TITLE_FONTSIZE_VARIABLE_ID = "drataza.Graph:title_fontsize_variable".intern();
		public static final String SYS_GRAPH_TITLE_FONT_VARIABLE_ID = "drataza.Graph:title_font_variable".intern();
		public static final String SYS_GRAPH_TITLE_VARIABLE_ID = "drataza.Graph:title_variable".intern();
		public static final String SYS_GRAPH_TOP_VARIABLE_ID = "drataza.Graph:top_variable".intern();
		public static final String SYS_GRAPH_UNITS_FONTSIZE_VARIABLE_ID = "drataza.Graph:units_fontsize_variable".intern();
		public static final String SYS_GRAPH_UNITS_FONT_VARIABLE_ID = "drataza.Graph:units_font_variable".intern();
		public static final String SYS_GRAPH_UPDATE_VARIABLE_ID = "drataza.Graph:update_variable".intern();
		public static final String SYS_GRAPH_X_AXIS_COLOR_VARIABLE_ID = "drataza.Graph:x_axis_color_variable".intern();
		public static final String SYS_GRAPH_X_FIXED_SPACING_VARIABLE_ID = "drataza.Graph:x_fixed_spacing_variable".intern();
		public static final String SYS_GRAPH_X_LINES_COLOR_VARIABLE_ID = "drataza.Graph:x_lines_color_variable".intern();
		public static final String SYS_GRAPH_X_LINE_VARIABLE_ID = "drataza.Graph:x_line_variable".intern();
		public static final String SYS_GRAPH_X_LOGICAL_SPACING_VARIABLE_ID = "drataza.Graph:x_logical_spacing_variable".intern();
		public static final String SYS_GRAPH_X_SPACING_VARIABLE_ID = "drataza.Graph:x_spacing_variable".intern();
		public static final String SYS_GRAPH_X_UNITS_VARIABLE_ID = "drataza.Graph:x_units_variable".intern();
		public static final String SYS_GRAPH_Y_AXIS_COLOR_VARIABLE_ID = "drataza.Graph:y_axis_color_variable".intern();
		public static final String SYS_GRAPH_Y_FIXED_SPACING_VARIABLE_ID = "drataza.Graph:y_fixed_spacing_variable".intern();
		public static final String SYS_GRAPH_Y_LINES_COLOR_VARIABLE_ID = "drataza.Graph:y_lines_color_variable".intern();
		public static final String SYS_GRAPH_Y_LINE_VARIABLE_ID = "drataza.Graph:y_line_variable".intern();
		public static final String SYS_GRAPH_Y_LOGICAL_SPACING_VARIABLE_ID = "drataza.Graph:y_logical_spacing_variable".intern();
		public static final String SYS_GRAPH_Y_SPACING_VARIABLE_ID = "drataza.Graph:y_spacing_variable".intern();
		public static final String SYS_GRAPH_Y_UNITS_VARIABLE_ID = "drataza.Graph:y_units_variable".intern();
	}
}
