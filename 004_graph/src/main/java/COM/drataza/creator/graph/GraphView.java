package COM.drataza.creator.graph;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.ContainerView;
import COM.drataza.ifc.netscape.application.Font;
import COM.drataza.ifc.netscape.application.FontMetrics;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.application.Point;
import COM.drataza.ifc.netscape.application.Rect;
import COM.drataza.playwrite.CocoaCharacter;
import COM.drataza.playwrite.ColorValue;
import COM.drataza.playwrite.Resource;
import COM.drataza.playwrite.Util;
import COM.drataza.playwrite.Variable;
import COM.drataza.playwrite.Watcher;

import java.text.NumberFormat;

/**
 * Class: GraphView
 * Superclass: ContainerView
 *
 * SEE ALSO: GraphCharacterInstance
 **
 * This is the parent view for the content views.
 **/

public class GraphView extends ContainerView {

	private static final NumberFormat _numberFormat =
	NumberFormat.getNumberInstance();
	static {
		_numberFormat.setMaximumFractionDigits(16);
	}
	/**
	 * Minimum spacing between grid lines, in pixels
	 */
	private static final double MINIMUM_LINE_SPACING = 1.0;

// ----------------------------------------
// Fields
// ----------------------------------------

	// grid line tick sizes
	private final int _ticWidth = 2;

// ----------------------------------------
// Constants
// ----------------------------------------

	// log of 10 base cached
	private static final double  log10 = Math.log( 10.0 );

// ----------------------------------------
// Fields
//
// Tracking Fields
// ----------------------------------------
	// the background color, the color of the grid lines, and the color of
	// the axes
	private Color		_backgroundColor	= Color.white;
	private Color		_gridColor			= Color.lightGray;
	private Color		_VgridColor			= Color.lightGray;
	private Color		_HgridColor			= Color.lightGray;

	private Color		_XaxisColor		= Color.darkGray;
	private Color		_YaxisColor		= Color.darkGray;
	private Color		_titleColor		= Color.green;

	// The character instance whose character variables will track us
	private CocoaCharacter	_character;

	// Watchers in the variables for graph characters
	private Watcher		_graphColorWatcher;
	private Watcher		_graphBoundsWatcher;
	private Watcher		_lineSwitchWatcher;
	private Watcher		_graphTextWatcher;
	private Watcher		_graphFontWatcher;

	private Rect		_graphInset= new Rect(20, 20, 20, 20);
	// the logical bounds of the graph
	private DoublePoint _graphMinimum	= new DoublePoint(0, -(10 + .3));
	private DoublePoint _graphMaximum	= new DoublePoint(200, (20 + .7));

	// temp fields to hold min and max so that if you set one, you don't have to set
	// the other.  They are initially null.  A bound which could not be applied
	// yet is held here until the other bound is set.
	private Double		_tempMinX;
	private Double		_tempMinY;
	private Double		_tempMaxX;
	private Double		_tempMaxY;

	private DoublePoint _scale			= new DoublePoint(1.0, 1.0);
	private Point		_gridPixelAutoSpace	= new Point(30, 30);
	private DoublePoint _gridFixedLogicalSpacing = new DoublePoint(10.0, 10.0);

	// status of the grid line autospace vars
	private boolean		_autospaceX		= true;
	private boolean		_autospaceY		= true;
	
	// flag to record bounds changes
	private boolean		_boundsChanged	= true;

	// fields used during the grid and numbering drawing steps of
	// the view to compute the unit labels
	private double		_currentTic;
	private double		_logicalTicDelta;
	private int			_fractionalTicDigits;
	private int			_vertCount;
	private int[]		_vertXp			= new int[10];
	private	String[]	_XunitStrings	= new String[10];
	private int[]		_XunitLocs		= new int[10];
	private int			_horizCount;
	private int[]		_horizYp		= new int[10];
	private String[]	_YunitStrings	= new String[10];
	private int[]		_YunitLocs		= new int[10];

	// The strings used for the graph title, and the units on the axes
	private String		_title;
	private String		_x_units;	// units on the x axis
	private String		_y_units;	// units on the y axis

	// fonts for the units labels and the title
	private Font	_unitsFont		= Font.fontNamed("Monospaced", 0, 9);
	private FontMetrics _unitsFontMetrics =  _unitsFont.fontMetrics();
	private int		_unitsFontHeight	=  _unitsFontMetrics.maxAscent();
	private int		_negativeSignLength =  _unitsFontMetrics.stringSize(Resource.getMinusString()).width
											- 3;	// back up a bit to compensate for extra white space

	private Font	_titleFont			= Font.fontNamed("Monospaced", 0, 9);
	private FontMetrics _titleFontMetrics	= _titleFont.fontMetrics();
	private int		_titleFontHeight	= _titleFontMetrics.maxAscent();

	private double 	_magnitude;		// field to pass a return value.  Storage for the
									// order of magnitude computed by significand()

// ----------------------------------------
// Multiple Character Values
// ----------------------------------------

	private DoublePoint data[] = new DoublePoint[40];

// ----------------------------------------
// Temporary Calculated Values
// ----------------------------------------
	// These values are computed in drawViewBackgroundTotal()
		private int		left;
		private int		top;
		private int		right;
		private int		bottom;
		private int		width;		// right - left + 1
		private int		height;		// bottom - top + 1

		// these are the values currently used for the axes cross
		private int		yAxisTicMinX;	// the leftmost x value for the Y axis tics
		private int		yAxisTicMaxX;	// the rightmost x value for the Y axis tics
		private int		xAxisTicMinY;	// the top value for the x axis tics
		private int		xAxisTicMaxY;	// the bottom value for the x axis tics
		private int		unitLabelY;		// the baseline of the x axis unit text
		private int		unitLabelY2;	// the baseline offset of the y axis unit text
		private int		unitLabelX;		// the left edge of the current unit label

// ----------------------------------------
// Methods
// ----------------------------------------

// ----------------------------------------
// Constructor Methods
// ----------------------------------------

	public GraphView() {
		super.setTransparent(false);
		setBackgroundColor(_backgroundColor);
		_graphColorWatcher	 = new GraphColorWatcher();
		_graphBoundsWatcher	 = new GraphBoundsWatcher();
		_lineSwitchWatcher	 = new LineSwitchWatcher();
		_graphTextWatcher	 = new TextWatcher();
		_graphFontWatcher	 = new FontWatcher();
	}

	public GraphView(int x, int y, int width, int height) {
		this();
		setBounds(x, y, width, height);
	}

// ----------------------------------------
// Accessors and Mutators
// ----------------------------------------

	Watcher getGraphColorWatcher() {
		return _graphColorWatcher;
	}

	Watcher getGraphBoundsWatcher() {
		return _graphBoundsWatcher;
	}

	Watcher getLineSwitchWatcher() {
		return _lineSwitchWatcher;
	}

	Watcher getTextWatcher() {
		return _graphTextWatcher;
	}

	public Watcher getGraphFontWatcher() {
		return _graphFontWatcher;
	}

	public void setCharacter(CocoaCharacter character) {
		_character = character;
	}

	/**
	 * A rejected maximum is parked in _tempMaxX so that a later setMinX can retry the pair.
	 * Clearing it first means a successful call never leaves a stale pending value behind.
	 */
	public void setMaxX(double max) {
		_tempMaxX = null;
		// With no pending minimum, the new maximum is checked against the current minimum.
		// Otherwise it is checked against the pending one, so that setting min 300 and then max
		// 400 on a 0..200 graph ends with 300..400.
		if (_tempMinX == null){
			if (!setHorizontalGraphBounds(_graphMinimum.x, max))
				_tempMaxX = new Double(max);
		} else {
			if (!setHorizontalGraphBounds(_tempMinX.doubleValue(), max))
				_tempMaxX = new Double(max);
		}
	}

	/**
	 * This mirrors setMaxX. A minimum that is not below the current or pending maximum is held in
	 * _tempMinX until a maximum arrives that makes the pair valid.
	 */
	public void setMinX(double min) {
		_tempMinX = null;
		if (_tempMaxX == null){
			if (!setHorizontalGraphBounds(min, _graphMaximum.x))
				_tempMinX = new Double(min);
		} else {
			if (!setHorizontalGraphBounds(min, _tempMaxX.doubleValue()))
				_tempMinX = new Double(min);
		}
	}

	/**
	 * This returns true when the pair is applied or is already in effect, and false when xmin >=
	 * xmax. Equal bounds are refused, which keeps the width division in drawViewBackgroundTotal
	 * away from zero.
	 */
	public boolean setHorizontalGraphBounds(double xmin, double xmax) {
		boolean didit = false;

		if (_graphMinimum.x == xmin && _graphMaximum.x == xmax) {
			// if nothing has changed,
			// leave all flags as they were and return true
			didit = true;
		} else {
			// if the maximum isn't bigger than the minimum, don't set it
			if (xmin < xmax){
				// then set numbers
				_graphMinimum.x = xmin;
				_graphMaximum.x = xmax;
				_boundsChanged = true; 

				didit = true;
			} else {	// someone tried to set the max smaller than the min
				didit = false;
			}
		}
		return didit;
	}

	/**
	 * This mirrors setMaxX for the vertical axis, using _tempMaxY and _tempMinY.
	 */
	public void setMaxY(double max) {
		_tempMaxY = null;
		if (_tempMinY == null){
			if (!setVerticalGraphBounds(_graphMinimum.y, max))
				_tempMaxY = new Double(max);
		} else {
			if (!setVerticalGraphBounds(_tempMinY.doubleValue(), max))
				_tempMaxY = new Double(max);
		}
	}

	public void setMinY(double min) {
		_tempMinY = null;
		if (_tempMaxY == null){
			if (!setVerticalGraphBounds(min, _graphMaximum.y))
				_tempMinY = new Double(min);
		} else {
			if (!setVerticalGraphBounds(min, _tempMaxY.doubleValue()))
				_tempMinY = new Double(min);
		}
	}

	/**
	 * This returns false when ymin >= ymax, leaving the bounds and _boundsChanged untouched, so
	 * the caller can keep the value as pending.
	 */
	public boolean setVerticalGraphBounds(double ymin, double ymax) {
		boolean didit = false;

		if (_graphMinimum.y == ymin && _graphMaximum.y == ymax){
			// if nothing has changed,
			// leave all flags as they were and return true
			didit = true;
		} else {
			// if the maximum isn't bigger than the minimum, don't set it
			if (ymin < ymax) {
				// then set numbers
				_graphMinimum.y = ymin;
				_graphMaximum.y = ymax;
				_boundsChanged = true;

				didit = true;
			} else {	// someone tried to set the max smaller than the min
				didit = false;
			}
		}
		return didit;
	}

	/**
	 * Only here does the height get one extra pixel. The field initializer uses plain maxAscent,
	 * so labels can shift by a pixel once a font is set.
	 */
	public void setUnitsFont(String javaFontName, int fontSize) {
		_unitsFont				= Font.fontNamed(javaFontName, 0, fontSize);
		_unitsFontMetrics		= _unitsFont.fontMetrics();
		_unitsFontHeight		= _unitsFontMetrics.maxAscent() + 1;
																// If you get any
																// vertically clipped top
																// units labels, add some
																// extra to this value
		_negativeSignLength		= _unitsFontMetrics.stringSize(Resource.getMinusString()).width
									- 3;		// back up a bit to compensate for extra white space
	}
	public void setTitleFont(String javaFontName, int fontSize) {
		_titleFont			= Font.fontNamed(javaFontName, 0, fontSize);
		_titleFontMetrics	= _titleFont.fontMetrics();
		_titleFontHeight	= _titleFontMetrics.maxAscent();
	}

// ----------------------------------------
// Instance Methods
// ----------------------------------------

	public void updateEverything() {
	}		// end of updateEverything

	/**
	 * Returns a double rounded off at the magnitude, where the ones place is magnitude 0,
	 * the tens place is magnitude 1, the tenths place is magnitude -1, and so on
	 */
	private double roundAtMagnitude(double x, int magnitude) {
		// Example: x = 0.30000000000000004 with magnitude -1 divides by 0.1 to about 3.0, rounds
		// to 3, and multiplies back to about 0.3. A negative magnitude rounds to that many decimal
		// places.
		double f = Math.pow(10.0, magnitude);
		x /= f;
		x = Math.round(x);
		x *= f;
		return x;
	}

	/**
	 * Returns the number of digits which are != 0 to the right of the decimal
	 * point.
	 *
	 * The operation terminates when d is either integer-valued, or 10 iterations
	 * have been performed.
	 */
	private int countFractionalDigits(double d) {
		int count = 0;
		// The count <= 10 guard stops the loop on values whose binary form never becomes integral,
		// so the result is at most 11. Example: 0.25 gives 2, and 5.0 gives 0.
		while (((d % 1.0) != 0.0) && (count <= 10)) {
			d *= 10.0;
			count++;
		}
		return count;
	}
	
	/**
	 * Finds the significand of this number. If this number is not zero, the significand is
	 * the value x such that this == x * 10^n, where 1 <= abs(x) <10.
	 *
	 * After calling this method, _magnitude holds -n, so it is positive if
	 * abs(d) < 1.
	 *
	 * Note: since the significand method changes the member variable _magnitude, you
	 * must retrieve the value of _magnitude directly, or store it as a local when
	 * using the return value to compute.  Otherwise someone else will have changed
	 * _magnitude before you have a chance to use it in another call to significand.
	 * @param d the number which is to be scaled into an x * 10^n form with one leading nonzero digit.
	 */
	private double significand(double d) {
		// Zero has no logarithm, so it is reported as significand 0 at magnitude 0.
		if (d == 0.0) {
			_magnitude = 0.0;
			return 0;
		} else if (d < 0.0) {
			// This is a ceiling of minus log10 of the absolute value. Example: d = 250 gives
			// ceil(-2.398) = -2, returns 2.5, and _magnitude = -2. For d = 0.05 it gives
			// ceil(1.301) = 2, returning 5.0.
			_magnitude = Math.ceil(-(Math.log(-d) / log10));

		} else {
			_magnitude = Math.ceil(-(Math.log(d) / log10));
		}
		// When the logarithm lands just beside an exact power of ten, the result can be 10.0 or
		// slightly below 1. computeUnitSpacing tolerates both.
		return d * Math.pow(10.0, _magnitude);
	}

	/**
	 * Computes a grid size based on the magnitude of the range of the graph, that is
	 * computeUnitSpacing(max - min);
	 *
	 * @return A good size for a grid square so that there are not too many or too few
	 * grid lines being drawn.
	 * @param d The range of the graph to space the grid lines over.
	 */
	private double computeUnitSpacing(double d) {

		// After negation, _magnitude is the power of ten of d itself. Example: d = 250 gives
		// significand 2.5 and magnitude 2.
		d = significand(d);
		_magnitude = -_magnitude;

		// The significand is snapped to 1, 2 or 5. Example: 250 → 2 × 10^2 = 200, 8 → 1 × 10^1 =
		// 10, and 0.04 → 5 × 10^-2 = 0.05.
		if (d > 7.5) {
			d = 1.0;
			_magnitude += 1.0;		// notice this causes _magnitude to lose its internal consistency
		} else if (d > 3.5) {
			d = 5.0;
		} else if (d > 1.5) {
			d = 2.0;
		} else {
			d = 1.0;
		}
		// The result is always 1, 2 or 5 times a power of ten, which is what keeps tic labels
		// short.
		d *= Math.pow(10.0, _magnitude);
		return d;
	}

	/**
	 * Computes the next round value to make the start of the series of tics.
	 *
	 * @param startpoint The left edge of the window (in pixels).
	 * @param increment The distance in logical units between grid lines.
	 * @param scale The scale factor between pixels and logical units
	 *		(eg: 1 pixel == 10 logical, or .01 pixels == 1 logical)
	 * @param origin The distance from the edge at which the logical zero is.
	 * 		In other words, the pixel offset of the logical value 0
	 */
	public void initializeTicking(double startpoint, double increment, double scale, double origin) {

		_logicalTicDelta = increment;
		// The value is stored as a negative digit count so roundAtMagnitude can use it directly.
		// Example: a delta of 0.25 gives -2, meaning round to hundredths.
		_fractionalTicDigits = - countFractionalDigits(_logicalTicDelta);
		// find the minimum value in the window by subtracting the offset value
		_currentTic = startpoint - origin;
		// find the minimum value in the window in logical units by dividing by
		// scale value
		_currentTic = _currentTic / scale;

		// must round to avoid cumulative errors.

		// Next, divide by the increment size to get the unit number of the start point,  _currentTic
		// should still be the tic startpoint, but in logical units.
		_currentTic = Math.round(_currentTic / _logicalTicDelta) * _logicalTicDelta;
		// Snapping to the tic multiple and then to the delta's decimal places removes float noise,
		// such as 0.30000000000000004, from the first label.
		_currentTic = roundAtMagnitude(_currentTic, _fractionalTicDigits);

	}

    /**
     * The method computes the next tic string.  It assumes that you have
     * called initializeTicking() to set up the fields.
     */
	private String createTidyUnitString() {

		// This shows exactly as many decimals as the tic delta has. Because it changes the shared
		// static format, it must be reset on every call.
		if (_fractionalTicDigits < 0) {
			_numberFormat.setMaximumFractionDigits(-_fractionalTicDigits);
		} else {
			_numberFormat.setMaximumFractionDigits(0);
		}
		String unitString = _numberFormat.format(_currentTic);
		// In this case _currentTic is not advanced.
		if ("".equals(unitString) && (Math.floor(_currentTic) == 0.0)) {
			return "0";
		}
		// Each call consumes one tic, so the calls must be made in the same order the tic
		// positions were laid out.
		_currentTic += _logicalTicDelta;
		return unitString;

	}

	/**
	 * Any resize invalidates the cached grid positions and labels, so the next draw takes the full
	 * recompute path.
	 */
	public void setBounds(int x, int y, int w, int h) {
		_boundsChanged = true;
		super.setBounds(x, y, w, h);
	}

	// ------------------------------------------------------------
	// The method that really draws the stuff
	public void drawViewBackground(Graphics g) {

		// The full path recomputes scale, grid positions and labels and caches them. Otherwise the
		// cached arrays from the last full draw are simply replayed, so anything that changes
		// geometry must set _boundsChanged.
		if (_boundsChanged) {
			// recompute and redraw the whole background
			drawViewBackgroundTotal(g);
			_boundsChanged = false;
		} else {
			super.drawViewBackground(g);
			Color transparentColor = ColorValue.transparentColor.getColor();
			if (!transparentColor.equals(_VgridColor)) {
				g.setColor(_VgridColor);
				// The cached counts come from the last full draw, and the arrays were grown to at
				// least that size there.
				for (int i = _vertCount; i-- > 0; ) {
					g.drawLine(_vertXp[i], bottom, _vertXp[i], top);
				}
			} 
			if (!transparentColor.equals(_HgridColor)) {
				g.setColor(_HgridColor);
				for (int i = _horizCount; i-- > 0; ) {
					g.drawLine(left, _horizYp[i], right , _horizYp[i]);
				}
			}
			g.setFont(_unitsFont);
			if (!transparentColor.equals(_XaxisColor)) {
				g.setColor(_XaxisColor);
				g.drawLine(left, bottom, right, bottom);
				for (int i = _vertCount; i-- > 0; ) {
					g.drawLine(_vertXp[i], xAxisTicMinY, _vertXp[i], xAxisTicMaxY);
					g.drawString(_XunitStrings[i], _XunitLocs[i], unitLabelY);
				}
			}
			if (!transparentColor.equals(_YaxisColor)) {
				g.setColor(_YaxisColor);
				g.drawLine(left, top, left, bottom);
				for (int i = _horizCount; i-- > 0; ) {
					int yp = _horizYp[i];
					g.drawLine(yAxisTicMinX, yp, yAxisTicMaxX, yp);
					g.drawString(_YunitStrings[i], _YunitLocs[i], yp + unitLabelY2);
				}
			}
		}

		{

		// Draw the title and the units labels
		// assume origin of the view to correspond to origin of image
		int graphCentreX = ((( bounds.width -_graphInset.x) -	_graphInset.width) /2)
							+ _graphInset.x;
		
		// This is a reference comparison with the transparent colour, unlike the equals() tests
		// used for the cached grid above.
		if (	_titleColor != ColorValue.transparentColor.getColor()
				&& _title != null) { // check that there actually is a title
			g.setColor(_titleColor);
			g.setFont(_titleFont);

			int titleX = graphCentreX - (_titleFontMetrics.stringSize(_title).width/2);
			g.drawString(_title, titleX, _titleFontHeight + 1);
		}
		
		if (	_XaxisColor   != ColorValue.transparentColor.getColor()
			&&	_x_units != null) {
			g.setColor(_XaxisColor);
			g.setFont(_unitsFont);
			
			// center it under the graph
			int xp = graphCentreX - (_unitsFontMetrics.stringSize(_x_units).width /2);

			g.drawString(_x_units, xp, unitLabelY + _unitsFontHeight );
		}

		if (	_YaxisColor != ColorValue.transparentColor.getColor()
			&&	_y_units != null) {
			g.setColor(_YaxisColor);
			g.setFont(_unitsFont);

			// to draw text in the upper left corner, ending at the left margin
			int xp =	// _graphInset.x from the margins - string width
						_graphInset.x - 
						_unitsFontMetrics.stringSize(_y_units).width;
			// The y units label sits above the plot's top edge, ending at the left margin.
			int yp =	// _graphInset.y from the margins - font height
						_graphInset.y -
						_unitsFontHeight;
			g.drawString(_y_units, xp, yp);
		}
		
		if (_character instanceof GraphCharacterInstance) {

			// we do the plotting of the data of the graph, translated so the top left
			// corner of the graph inside the margins is at (0,0), and with the
			// scale factors which we've just computed.

			g.translate(_graphInset.x , _graphInset.y - 1);
			Rect clipRect = g.clipRect();
			clipRect.x = 0;
			clipRect.y = 0;
			clipRect.width = width() - (_graphInset.x + _graphInset.width) + 2;
			clipRect.height = height() - (_graphInset.y + _graphInset.height) + 2;
			g.setClipRect(clipRect, false);
			((GraphCharacterInstance)_character).drawXYData(g, _graphMinimum, _graphMaximum, _scale);
		}
		}


	}

	// Recomputes the grid lines, axes and unit labels and draws them
	private void drawViewBackgroundTotal(Graphics g) {

		// Fields set below (left, top, right, bottom, scale, arrays) are reused by
		// drawViewBackground until _boundsChanged is set again.
		super.drawViewBackground(g);

		// properties for the grid lines or axes
		left = _graphInset.x;
		top = _graphInset.y;
		// get the right and the bottom that are inset
		right = width() - _graphInset.width;
		bottom = height() - _graphInset.height;

		width = right - left + 1;	// _scale of 1 should draw from left to right
									// including the right margin pixel
		height = bottom - top + 1;	// _scale of 1 should draw from top to bottom
									// including the bottom margin pixel

		double XunitSpacing;
		double YunitSpacing;

		g.setFont(_unitsFont);	// must set font at beginning of draw method (so when
								// the view first opens it is correct), else children
								// that only draw using the parent's gc get screwed up.
								// also need to set it in every method that uses font
								// so that children don't leave their old font in the gc.

		// compute the _scale for the graph, which is the ratio
		// of pixels to logical units.  Updates based on resizing the graph view.
		// This _needs_ to be set before initializeTicking()

		_scale.x = (width) / (_graphMaximum.x - _graphMinimum.x);
		_scale.y = (height) / (_graphMaximum.y - _graphMinimum.y);

		// if the grid is set to autospace, recompute the grid lines
		// based on the amount of free space, otherwise, just make
		// sure that the grid lines will show up.

		if (_autospaceX) {
			// This converts the preferred pixel gap to logical units and rounds it to a 1/2/5
			// step. Example: 30 / 0.805 ≈ 37.3 → 50.
			XunitSpacing = computeUnitSpacing(_gridPixelAutoSpace.x / _scale.x);
		} else {
			// A fixed spacing under one pixel would draw a solid block, so it is replaced by a
			// step sized to the whole width and written back.
			if ((_gridFixedLogicalSpacing.x * _scale.x) < MINIMUM_LINE_SPACING) {
				XunitSpacing = computeUnitSpacing( (right - left) / _scale.x);
				_gridFixedLogicalSpacing.x = XunitSpacing;
				updateEverything();
			} else {
				XunitSpacing = _gridFixedLogicalSpacing.x;
			}
		}

		if (_autospaceY) {
			YunitSpacing = computeUnitSpacing(_gridPixelAutoSpace.y / _scale.y);
		} else {
			if ((_gridFixedLogicalSpacing.y * _scale.y) < MINIMUM_LINE_SPACING) {
				// lines would be closer than one pixel
				YunitSpacing = computeUnitSpacing( (bottom - top) / _scale.y);
				_gridFixedLogicalSpacing.y = YunitSpacing;
				updateEverything();
			} else {
				YunitSpacing = _gridFixedLogicalSpacing.y;
			}
		}

		// Line spacing must be done in logical units, so if the scale is 1 pixel == 10
		// logical, then the line spacing in logical units == .1 * line spacing in pixels

		double   logicalXunitSpacing = XunitSpacing;	// used below so not updated later
		double   logicalYunitSpacing = YunitSpacing;	// see above

		XunitSpacing = XunitSpacing * _scale.x;
		YunitSpacing = YunitSpacing * _scale.y;


		//treat this as a value starting at the top and going down
		// This value as computed here is in pixel units
		double originX = (-_graphMinimum.x * _scale.x) + left;
		// Pixel y grows downward, so the origin is measured from the top using the maximum y.
		double originY = (_graphMaximum.y * _scale.y) + top;

		int originXi = (int) originX;

		//***step through each line and draw the line column by column
		//calculate the Vlines; the X axis tics use their positions even when the lines are transparent
		{
			// These are the first and last multiples of the spacing inside the range. Example:
			// range 0..200 with step 50 gives 0..200, which is 5 lines.
			double x = Math.ceil(_graphMinimum.x / logicalXunitSpacing) * logicalXunitSpacing;
			double xmax = Math.floor(_graphMaximum.x / logicalXunitSpacing) * logicalXunitSpacing;
			_vertCount = (int) ((xmax - x) / logicalXunitSpacing);
			_vertCount++;
			// The arrays are grown before filling because the count depends on the range and the
			// spacing.
			_vertXp =		  (int[]) Util.growArray(_vertXp, _vertCount);
			_XunitStrings  = (String[])Util.growArray(_XunitStrings, _vertCount);
			_XunitLocs	= (int[])   Util.growArray(_XunitLocs, _vertCount);
	
			g.setColor(_VgridColor);
			for (int i = 0; i < _vertCount; i++) {
				_vertXp[i] = left + ((int)(( x - _graphMinimum.x)  * _scale.x));
				x += logicalXunitSpacing;
				if (_VgridColor != ColorValue.transparentColor.getColor())
					g.drawLine(_vertXp[i], bottom, _vertXp[i], top);
			}
		} 

		//calculate the Hlines; the Y axis tics use their positions even when the lines are transparent
		{
			double y = Math.ceil(_graphMinimum.y / logicalYunitSpacing) * logicalYunitSpacing;
			double ymax = Math.floor(_graphMaximum.y / logicalYunitSpacing) * logicalYunitSpacing;
			_horizCount = (int) ((ymax - y) / logicalYunitSpacing);
			_horizCount++;
			_horizYp =		  (int[]) Util.growArray(_horizYp, _horizCount);
			_YunitStrings  = (String[])Util.growArray(_YunitStrings, _horizCount);
			_YunitLocs	=  (int[])   Util.growArray(_YunitLocs, _horizCount);
	
			g.setColor(_HgridColor);
			// Filling from the last index with y increasing from the minimum puts the topmost line
			// (the largest y) at index 0. The Y labels below rely on that order.
			for (int i = _horizCount; i-- > 0; ) {
					_horizYp[i] = bottom - ((int)(( y - _graphMinimum.y) * _scale.y));
					y += logicalYunitSpacing;
					if (_HgridColor != ColorValue.transparentColor.getColor())
						g.drawLine(left, _horizYp[i], right , _horizYp[i]);
			}
		}

		// compute the string sizes for the axis unit labels
		if (_XaxisColor != ColorValue.transparentColor.getColor()) {
			g.setColor(_XaxisColor);
			int yUnitLabelY = 0;
			
			int xAxisY = bottom; 

			//draw a single line on the bottom (X axis)
			g.drawLine(left, bottom, right, bottom);
			xAxisTicMinY = xAxisY - _ticWidth;
			xAxisTicMaxY = xAxisY;

			unitLabelY = xAxisTicMaxY + _unitsFontHeight + yUnitLabelY;

			// mark the tics and draw the tic labels at the same time.
			initializeTicking(_vertXp[0], logicalXunitSpacing,_scale.x, originX);

			for (int i=0; i < _vertCount;i++) {
				int xp =  _vertXp[i];
				g.drawLine(xp, xAxisTicMinY, xp, xAxisTicMaxY);
				String unitString = createTidyUnitString();
				int unitLabelWidth = _unitsFontMetrics.stringSize(unitString).width;
				// The label is centred on its tic, with an extra shift left of the origin for the
				// minus sign.
				unitLabelWidth /= 2;
				if (xp < originXi) {
					unitLabelWidth += _negativeSignLength;
				}
				unitLabelX = xp - unitLabelWidth;
				_XunitStrings[i] = unitString;
				_XunitLocs[i] = unitLabelX;
				g.drawString(unitString, unitLabelX, unitLabelY);

			}
		}
		if (_YaxisColor != ColorValue.transparentColor.getColor()) {
			//draw the Y axis
			g.setColor(_YaxisColor);

			// y axis numbers on the right of the tic marks
			// or numbers on the left of the tic marks
			boolean numbersOnLeft = false;

			// The pixel position and origin are negated to turn the downward pixel axis into an
			// upward logical one. The negative delta makes the labels count down from the top
			// line, matching index order.
			initializeTicking(-_horizYp[0], - logicalYunitSpacing, _scale.y, -originY);

			numbersOnLeft = true;
			int yAxisX = left;

			g.drawLine(yAxisX, top, yAxisX, bottom);
			yAxisTicMinX = yAxisX;
			yAxisTicMaxX = yAxisX + _ticWidth;

			// This offset lowers the baseline by about half the font height so that each label
			// centres on its tic.
			unitLabelY2 = _unitsFontHeight/2 - 1;
			unitLabelX = yAxisTicMinX - 3;

			for (int i = 0; i < _horizCount; i++) {
				int yp = _horizYp[i];
				g.drawLine(yAxisTicMinX, yp, yAxisTicMaxX, yp);
				String unitString = createTidyUnitString();
				int unitLabelWidth = _unitsFontMetrics.stringSize(unitString).width;
				if (!numbersOnLeft) unitLabelWidth = 0;

				_YunitStrings[i] = unitString;
				_YunitLocs[i] = unitLabelX - unitLabelWidth;
				g.drawString(unitString, _YunitLocs[i], yp + unitLabelY2);
			}
		}
	}

// ----------------------------------------
// Inner Classes
// ----------------------------------------

/**
	 * Private Class: GraphColorWatcher
	 * Purpose: To track changes to character variables related to the graphing area
	 */
	private class GraphColorWatcher implements Watcher {	// variable watcher

		GraphColorWatcher() {
			super();
		}
		/**
		 * Watch for edits to the background, grid, axis and title colors
		 * and store the new colors when the relevant variables are updated.
		 *
		 * @param changedVariable the variable whose value was set
		 * @param newValue the new value stored in the variable
		 */
		public void update(
						Object		changedVariable,
						Object		newValue) {
			Variable variable = (Variable)changedVariable;
			// Every watcher assumes setCharacter was called with a character whose prototype is a
			// GraphCharacterPrototype.
			CocoaCharacter gci = GraphView.this._character;
			GraphCharacterPrototype proto =
				(GraphCharacterPrototype) gci.getPrototype();
			Color v = ((ColorValue) newValue).getColor();
			if 		(variable == proto._bgColorVariable) {
				setBackgroundColor(v);
				boolean transparent
				  = (newValue == ColorValue.transparentColor);
				  GraphView.this.setTransparent(transparent);
			} else if (variable == proto._xAxisColorVariable) {
				_XaxisColor = v;
			} else if (variable == proto._yAxisColorVariable) {
				_YaxisColor = v;
			} else if (variable == proto._xLinesColorVariable) {
				_VgridColor = v;
			} else if (variable == proto._yLinesColorVariable) {
				_HgridColor = v;
			} else if (variable == proto._titleColorVariable) {
				_titleColor = v;
			}
		}
	}
		
	/**
	 * Private Class: GraphBoundsWatcher
	 * Purpose: To track changes to character variables related to the graphing area
	 */
	private class GraphBoundsWatcher implements Watcher {	// variable watcher

		GraphBoundsWatcher() {
			super();
		}
		/**
		 * Watch for edits to the graph bounds, margins and line spacing variables
		 * and store the new values in the graph view.
		 *
		 * @param changedVariable the variable whose value was set
		 * @param newValue the new value stored in the variable
		 */
		public void update(
						Object		changedVariable,
						Object		newValue) {
			Variable variable = (Variable)changedVariable;
			if (newValue == null) {
				// bail
				return;
			}			
			CocoaCharacter gci = GraphView.this._character;
			GraphCharacterPrototype proto =
				(GraphCharacterPrototype) gci.getPrototype();
			double d = ((Number) newValue).doubleValue();
			// This is set even when a bound is refused, so the next draw still recomputes.
			_boundsChanged = true;
			if 		(  variable == proto._minHVariable) {
				setMinX(d);
			} else if (variable == proto._maxHVariable) {
				setMaxX(d);
			} else if (variable == proto._minVVariable) {
				setMinY(d);
			} else if (variable == proto._maxVVariable) {
				setMaxY(d);
			} else {
				// Margins and pixel spacing take the integer part of the value, while fixed
				// logical spacing keeps the double.
				int l = ((Number) newValue).intValue();
				if 		(  variable == proto._leftVariable) {
					_graphInset.x = l;
				} else if (variable == proto._topVariable) {
					_graphInset.y = l;
				} else if (variable == proto._rightVariable) {
					_graphInset.width = l;
				} else if (variable == proto._bottomVariable) {
					_graphInset.height = l;
				} else if (variable == proto._xLineSpacingVariable) {
					// The same spacing variable means pixels in auto mode and logical units in
					// fixed mode.
					if (_autospaceX) {
						_gridPixelAutoSpace.x = l;
					} else {
						_gridFixedLogicalSpacing.x = d;
					}
				} else if (variable == proto._yLineSpacingVariable) {
					if (_autospaceY) {
						_gridPixelAutoSpace.y =  l;
					} else {
						_gridFixedLogicalSpacing.y = d;
					}
				}
			}			
		}
	}
		
	/**
	 * Private Class: LineSwitchWatcher
	 * Purpose: To switch the grid lines between automatic pixel spacing
	 * and fixed logical spacing
	 */
	private class LineSwitchWatcher implements Watcher {

		LineSwitchWatcher() {
			super();
		}

		public void update(
						Object		changedVariable,
						Object		newValue) {
			Variable variable = (Variable)changedVariable;
			boolean automatic = ((Boolean) newValue).booleanValue();
			CocoaCharacter gci = GraphView.this._character;
			GraphCharacterPrototype proto =
				(GraphCharacterPrototype) gci.getPrototype();

			if (variable == proto._xLineSwitchVariable) {
					if (_autospaceX != automatic) {
						double newSpacingValue;
						// This converts the current spacing into the other mode's units so the
						// grid looks unchanged, then writes it back to the spacing variable. That
						// in turn reaches GraphBoundsWatcher, which reads it in the new mode
						// because the flag is flipped first.
						if (automatic == true) {								// update pixel spacing
							_gridPixelAutoSpace.x = (int)(_gridFixedLogicalSpacing.x * _scale.x);
							newSpacingValue = _gridPixelAutoSpace.x;
						} else {																// update grid spacing
							_gridFixedLogicalSpacing.x = computeUnitSpacing(_gridPixelAutoSpace.x / _scale.x);
							newSpacingValue = _gridFixedLogicalSpacing.x;
						}
						_autospaceX = automatic;
						proto._xLineSpacingVariable.setValue(gci, new Double(newSpacingValue));			//set the associated variable
					}
				} else if (variable == proto._yLineSwitchVariable) {
					if (_autospaceY != automatic) {
						double newSpacingValue;
						if (automatic == true) {								// update pixel spacing
							_gridPixelAutoSpace.y = (int)(_gridFixedLogicalSpacing.y * _scale.y);
							newSpacingValue = _gridPixelAutoSpace.y;
						} else {												// update grid spacing
							_gridFixedLogicalSpacing.y = computeUnitSpacing(_gridPixelAutoSpace.y / _scale.y);
							newSpacingValue = _gridFixedLogicalSpacing.y;
						}
						_autospaceY = automatic;
						proto._yLineSpacingVariable.setValue(gci, new Double(newSpacingValue));			//set the associated variable
					}
				}

		}
	}
		
	/**
	 * Private Class: TextWatcher
	 * Purpose: To track changes to the title and units text variables
	 */
	private class TextWatcher implements Watcher {

		TextWatcher() {
			super();
		}

		public void update(
						Object		changedVariable,
						Object		newValue) {
			Variable variable = (Variable)changedVariable;
			// A null string clears the title or units label, and drawing then skips it.
			String theString = (String) newValue;
			CocoaCharacter gci = GraphView.this._character;
			GraphCharacterPrototype proto =
				(GraphCharacterPrototype) gci.getPrototype();

					 if (variable == proto._titleVariable) {
				_title 			= theString;
			} else if (variable == proto._x_unitsVariable) {
				_x_units		= theString;
			} else if (variable == proto._y_unitsVariable) {
				_y_units		= theString;
			}

		}
	}
		
	/**
	 * Private Class: FontWatcher
	 * Purpose: To track changes to the title and units font variables
	 */
	private class FontWatcher implements Watcher {

		FontWatcher() {
			super();
		}

		public void update(Object changedVariable, Object newValue) {
			if (newValue == null) {
				// bail
				return;
			}
			Variable variable = (Variable)changedVariable;
			String value;
			CocoaCharacter gci = GraphView.this._character;
			GraphCharacterPrototype proto =
				(GraphCharacterPrototype) gci.getPrototype();
			_boundsChanged = true;
			// Font variables carry a user-facing name, while size variables carry a number. Each
			// change keeps the other attribute of the current font.
			if (variable == proto._title_fontVariable || variable == proto._units_fontVariable) {
				value = (String) newValue;
				if 		(  variable == proto._title_fontVariable) {
					setTitleFont(Util.javaFontNameForUserName(value), _titleFont.size());
				} else if (variable == proto._units_fontVariable) {
					setUnitsFont(Util.javaFontNameForUserName(value), _unitsFont.size());
				}
			} else {
				int newsize = ((Number) newValue).intValue();
				if 		(  variable == proto._title_font_sizeVariable) {
					setTitleFont(_titleFont.name(), newsize);
				} else if (variable == proto._units_font_sizeVariable) {
					setUnitsFont(_unitsFont.name(), newsize);
				}
			}
		}
	}

}	// end of GraphView
