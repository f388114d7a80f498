/*
 * Collects static helpers for a yFiles Swing graph view. They build outline paths for bubble and
 * tabbed node shapes, create labeled nodes and port, edge, highlight and selection styles, run hit
 * and box tests on graph items, and turn node bounds into coordinates. Most methods work only on
 * their arguments, the preferences singleton, the app environment or the static constants here.
 * The port parameters near the end must be created after FREE_PLM. One mutable static flag at the
 * end is kept by a setter and read only by its getter.
 */
package ui.utils.graph.helpers;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.geometry.SizeD;
import com.yworks.yfiles.geometry.m;
import com.yworks.yfiles.graph.GraphItemTypes;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.aX;
import com.yworks.yfiles.graph.eV;
import com.yworks.yfiles.graph.fB;
import com.yworks.yfiles.graph.fC;
import com.yworks.yfiles.graph.fF;
import com.yworks.yfiles.graph.fO;
import com.yworks.yfiles.graph.fS;
import com.yworks.yfiles.graph.fm;
import com.yworks.yfiles.graph.fv;
import com.yworks.yfiles.graph.portlocationmodels.FreeNodePortLocationModel;
import com.yworks.yfiles.graph.portlocationmodels.i;
import com.yworks.yfiles.graph.styles.Arrow;
import com.yworks.yfiles.graph.styles.ArrowType;
import com.yworks.yfiles.graph.styles.IArrow;
import com.yworks.yfiles.graph.styles.NodeStylePortStyleAdapter;
import com.yworks.yfiles.graph.styles.PolylineEdgeStyle;
import com.yworks.yfiles.graph.styles.ShapeNodeShape;
import com.yworks.yfiles.graph.styles.ShapeNodeStyle;
import com.yworks.yfiles.graph.styles.aj;
import com.yworks.yfiles.graph.styles.ak;
import com.yworks.yfiles.graph.styles.an;
import com.yworks.yfiles.utils.aa;
import com.yworks.yfiles.view.GraphComponent;
import com.yworks.yfiles.view.Pen;
import com.yworks.yfiles.view.input.dJ;
import com.yworks.yfiles.view.input.dM;
import com.yworks.yfiles.view.input.dT;
import com.yworks.yfiles.view.input.dY;
import com.yworks.yfiles.view.input.ds;
import com.yworks.yfiles.view.input.eh;

import java.awt.Color;
import java.awt.Paint;
import java.util.ArrayList;

import ui.frmwork.Preferences;
import ui.frmwork.ColorKey;
import ui.utils.StringUtils2;
import ui.utils.AppEnvironment;
import ui.utils.diagram.GraphEditor;
import ui.utils.diagram.style.NamedNodeStyle;
import ui.utils.diagram.style.SvgLabelStyle;
import ui.utils.diagram.style.SvgNodeStyle;
import ui.utils.diagram.style.SvgShape;
import ui.utils.diagram.style.SvgShapeNodeStyle;
import ui.utils.graph.editor.styles.PinGroup;
import ui.utils.graph.editor.styles.PinProperty;
import ui.utils.graphtree.ShapedNode;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

public class ConsoleLog
{

	public static final Color	LIGHT_GRAY_COLOR			= Color.decode( "#DCDCDC" );

	public static final Color	PORT_COLOR					= Color.decode( "#b324e88" );

	public static final int	CORNER_SIZE					= 16;

	/**
	 * Registers the yFiles license of one of the two projects.
	 *
	 * @param primaryLicense true for the first project's license, false for the second one
	 */
	public static void registerLicense( boolean primaryLicense )
	{
		// Exactly one of the two fixed XML texts is passed to aa.cqe.cA on each call, chosen by
		// the flag.
		if ( primaryLicense )
		{
			aa.cqe.cA( "<?xml version=\"1.0\" encoding=\"UTF-8\"?><license>  <licensefileversion>1.0</licensefileversion>  <product>yFiles for Java (Swing)</product>  <package>complete</package>  <company>Example Corp</company>  <contact>Jane Doe</contact>  <email>jane.doe@licensee.example</email>  <type>project</type>  <projectname>Project Alpha</projectname>  <distribution>true</distribution>  <version>3.3</version>  <date>11/14/2019</date>  <subscription>11/13/2020</subscription>  <key>LICENSE_KEY_PLACEHOLDER_1</key></license>" );
		}
		else
		{
			aa.cqe.cA( "<?xml version=\"1.0\" encoding=\"UTF-8\"?><license><licensefileversion>1.0</licensefileversion><product>yFiles for Java (Swing)</product><package>complete</package><company>Example Corp</company><contact>Jane Doe</contact><email>jane.doe@licensee.example</email><type>project</type><projectname>Project Beta</projectname><distribution>true</distribution><version>3.3</version><date>11/14/2019</date><subscription>11/13/2020</subscription><key>LICENSE_KEY_PLACEHOLDER_2</key></license>" );
		}
	}

	/**
	 * Creates the outline for a rounded rectangular bubble, optionally leaving room for a tab
	 * above it and 'notched' out bottom right.
	 *
	 * @param rc   the bounds to contain the bubble
	 * @param hole true when a 'notch' is to be added on the bottom right
	 * @param tab  true when room for a tab is left above the bubble
	 * @return the path
	 */
	public static com.yworks.yfiles.geometry.a createFrameWithTab(m rc, boolean hole, boolean tab )
	{
		final m b = rc;
		double w = b.getWidth();
		double h = b.getHeight();

		// k times 13 gives p5 ≈ 7.17, the amount taken off p1 and p4 to get the first two points
		// handed to path.i.
		double k = 0.551915024494;

		double padding = 2;
		double r  = 10;
		// p1 to p4 subtract a literal 2 that matches padding, so changing padding alone leaves
		// these points where they are. Example with w=100, h=80: p1=95, p2=62, p3=82, p4=71.
		double p1 = w - 2 - 3;
		double p2 = h - 2 - CORNER_SIZE;
		double p3 = w - 2 - CORNER_SIZE;
		double p4 = h - 2 - 7;
		double p5 = k * 13;
		double p6 = p1 - p5;
		double p7 = p2;
		double p8 = p3;
		double p9 = p4 - p5;

		com.yworks.yfiles.geometry.a path = new com.yworks.yfiles.geometry.a();

		// The tab only pushes the top border down by 40, the same value as TAB_HEIGHT. The area
		// above stays outside the path.
		int physicalTabHeight = tab ? 40 : 0;

		// top border
		path.moveTo( r * 0.5, padding + physicalTabHeight );
		// Each corner is a quadratic curve of size 3 whose control point is the corner itself. The
		// start x is r*0.5 = 5, which equals padding+3 with these values, so the top edge begins
		// where the closing top-left curve ends.
		path.lineTo( w - padding - 3, padding + physicalTabHeight );
		path.quadTo( w - padding, padding + physicalTabHeight, w - padding, padding + physicalTabHeight + 3 );

		// right border
		if ( hole )
		{
			// Notch trace with w=100, h=80: the right edge runs down to (98,59), curves to
			// (95,62), runs left to (91,62), and path.i ends at (82,71). It then drops to (82,75)
			// and curves to (79,78), so a CORNER_SIZE-sized area is cut from the bottom right.
			path.lineTo( w - padding, h - padding - CORNER_SIZE - 3 );
			path.quadTo( w - padding, h - padding - CORNER_SIZE, w - padding - 3, h - padding - CORNER_SIZE );
			path.lineTo( w - padding - 7, h - padding - CORNER_SIZE );
			path.i( p6, p7, p8, p9, p3, p4 );
			path.lineTo( w - padding - CORNER_SIZE, h - padding - 3 );
			path.quadTo( w - padding - CORNER_SIZE, h - padding, w - padding - CORNER_SIZE - 3, h - padding );
		}
		else
		{
			// Without the notch the right edge runs to (98,75) and curves to (95,78).
			path.lineTo( w - padding, h - padding - 3 );
			path.quadTo( w - padding, h - padding, w - padding - 3, h - padding );
		}

		// bottom border
		path.lineTo( padding + 3, h - padding );

		// left border
		if ( hole )
		{
			path.quadTo( padding, h - padding, padding, p4 );
		}
		else
		{
			path.quadTo( padding, h - padding, padding, h - padding - 3 );
		}
		path.lineTo( padding, padding + physicalTabHeight + 3 );
		path.quadTo( padding, padding + physicalTabHeight, padding + 3, padding + physicalTabHeight );
		path.close();
		return path;
	}

	public static final int	TAB_HEIGHT	= 40;

	public static final int	MIN_TAB_WIDTH	= 48;
	public static final int	MIN_WIDTH	= 18;
	public static final int	CORNER_RADIUS	= 10;

	public static boolean isWide( double w )
	{
		// The threshold is 48 + 18 + 2 = 68. A width of 68 counts as wide; 67.9 does not.
		return w >= MIN_TAB_WIDTH + MIN_WIDTH + MARGIN;
	}

	/**
	 * Creates the outline for a rectangular bubble with a tab on its top left.
	 *
	 * @param rc   the bounds to contain the bubble
	 * @param tabWidth the minimum width of the tab
	 * @return the path for the resulting shape
	 */
	/**
	 * The outline of a labeled node of the size of the layout: a frame with a tab for the label
	 * at least {@code tabWidth} wide (see createTabShape), at the origin.
	 */
	public static com.yworks.yfiles.geometry.a createLabelShape( RectD layout, int tabWidth )
	{
		return createTabShape( new SizeD( layout.getWidth(), layout.getHeight() ), tabWidth );
	}

	public static com.yworks.yfiles.geometry.a createTabShape( m rc, int tabWidth )
	{
		final m b = rc;
		double w = b.getWidth();
		double h = b.getHeight();

		// A wide bubble gets a tab at least 48 wide, a narrow one at least 18. A larger tabWidth
		// overrides either. Example: w=200, tabWidth=30 gives 48; w=60, tabWidth=0 gives 18.
		int physicalTabWidth = isWide( w ) ? MIN_TAB_WIDTH : MIN_WIDTH;

		physicalTabWidth = Math.max( physicalTabWidth, tabWidth );

		com.yworks.yfiles.geometry.a path = new com.yworks.yfiles.geometry.a();

		// Trace for w=200, h=100 and a 48 tab: start at (58,40), run right to (190,40), curve down
		// to (200,50) and down to (200,90), then along the bottom and up the left side to (10,0).
		// From there the path runs right to (38,0), curves to (48,10), drops to (48,30) and curves
		// back to the start. The left side runs the full height, so tab and body share it.
		path.moveTo( physicalTabWidth + CORNER_RADIUS, TAB_HEIGHT);
		path.lineTo( w - CORNER_RADIUS, TAB_HEIGHT );
		path.quadTo( w, TAB_HEIGHT, w, TAB_HEIGHT + CORNER_RADIUS );
		path.lineTo( w, h - CORNER_RADIUS );
		path.quadTo( w, h, w - CORNER_RADIUS, h);
		path.lineTo( CORNER_RADIUS, h );
		path.quadTo( 0, h, 0, h  - CORNER_RADIUS );
		path.lineTo( 0, CORNER_RADIUS );
		path.quadTo( 0, 0, CORNER_RADIUS, 0 );
		path.lineTo( - CORNER_RADIUS + physicalTabWidth, 0 );
		path.quadTo( physicalTabWidth, 0, physicalTabWidth, CORNER_RADIUS );
		// 30 is TAB_HEIGHT minus CORNER_RADIUS, where the inner curve into the body's top edge
		// begins.
		path.lineTo( physicalTabWidth, 30 );
		path.quadTo( physicalTabWidth, TAB_HEIGHT, physicalTabWidth + CORNER_RADIUS, TAB_HEIGHT );
		path.close();
		return path;
	}

	/**
	 * Creates a node for each model, labels it with the model's label text (or its name) and
	 * applies the model's color.
	 *
	 * @param editor      the editor to create the nodes in
	 * @param models      the node models
	 * @param styleLabels true to give the labels the model's label style
	 * @return the created nodes
	 */
	public static ArrayList<INode> createNodes( GraphEditor editor, ArrayList<ShapedNode> models, boolean styleLabels )
	{
		// The result holds one node per model, in the order of models.
		ArrayList<INode> nodes = new ArrayList<INode>();
		for ( ShapedNode model : models )
		{
			INode node = editor.createNode( model );
			String name = model.getName();
			String labelText = model.getLabelText();
			fF label = null;
			// A label text that passes isValid wins over the name. If neither passes, no label is
			// added and no label style is set.
			if ( StringUtils2.isValid( labelText ) )
				label = editor.addLabel( node, labelText );
			else if ( StringUtils2.isValid( name ) )
				label = editor.addLabel( node, name );
			if ( styleLabels && label != null )
				editor.setLabelStyle( label, new SvgLabelStyle( model.getPaint() ) );
			Color color = model.getColor();
			if ( color != null )
			{
				// The model color is applied only when the created node's style is a
				// ShapeNodeStyle. Other styles keep their own paint.
				aj style = node.getStyle();
				if ( style instanceof ShapeNodeStyle )
					((ShapeNodeStyle) style).setPaint( color );
			}
			nodes.add( node );
		}
		return nodes;
	}

	/** The kind of port style of styleOf: a port in the port color. */
	public static final int	PORT_STYLE				= 0;

	/** The kind of port style of styleOf: a port in the selection color. */
	public static final int	SELECTION_PORT_STYLE	= 1;

	/** A new port style of the kind given (PORT_STYLE or SELECTION_PORT_STYLE). */
	public static NodeStylePortStyleAdapter styleOf( int kind )
	{
		// Any kind other than 1 gives the PORT_COLOR style, so an unknown value such as 5 acts
		// like PORT_STYLE.
		return kind == SELECTION_PORT_STYLE ? createSelectionPortStyle() : createPortStyle();
	}

	public static NodeStylePortStyleAdapter createPortStyle()
	{
		return createColoredPortStyle( PORT_COLOR );
	}

	public static NodeStylePortStyleAdapter createColoredPortStyle( Color c )
	{
		// Each call builds a new 5 by 5 ellipse without outline (pen null), wrapped as a port
		// style. Callers may change it without touching other ports.
		ShapeNodeStyle s = new ShapeNodeStyle();
		s.setPaint( c );
		s.setPen( null );
		s.setShape( ShapeNodeShape.ELLIPSE );
		NodeStylePortStyleAdapter s2 = new NodeStylePortStyleAdapter( s );
		s2.setRenderSize( new SizeD( 5, 5 ) );
		return s2;
	}

	public static NodeStylePortStyleAdapter createSelectionPortStyle()
	{
		return createColoredPortStyle( getSelectionColor() );
	}

	public static Color getSelectionColor()
	{
		// The color is read on each call, so a preference change shows in every style created
		// afterwards.
		return Preferences.getInstance().getColor( ColorKey.FRANK_SYS_SELECTION );
	}

	/** The style of a pin-like node: the shape in the paint, outlined by the pen, drawn by the renderer given. */
	public static PinProperty createNodeStyle( ShapeNodeShape shape, Paint paint, Pen pen, PinGroup renderer )
	{
		PinProperty style = new PinProperty( renderer );
		style.setShape( shape );
		style.setPaint( paint );
		style.setPen( pen );
		return style;
	}

	public static SvgShapeNodeStyle createShapeStyle( ShapeNodeShape shape, Paint paint, Pen pen, SvgShape s )
	{
		// A null SvgShape selects the no-argument constructor.
		SvgShapeNodeStyle style = (s == null) ? new SvgShapeNodeStyle() : new SvgShapeNodeStyle( s );
		style.setShape( shape );
		style.setPaint( paint );
		style.setPen( pen );
		return style;
	}

	public static aj createHighlightStyle( INode node )
	{
		SvgShapeNodeStyle s = new SvgShapeNodeStyle();
		Object l = node.getTag();
		// A non-null color implies the tag is a ShapedNode, since getTagColor returns null
		// otherwise. In that case the shape below always comes from the tag, not from the current
		// style.
		Color c = getTagColor( node );
		if ( c != null )
		{
			aj ns = node.getStyle();
			if ( ns instanceof ShapeNodeStyle )
			{
				ShapeNodeStyle ss = (ShapeNodeStyle) ns;
				ShapeNodeShape shape = ss.getShape();
				if ( l instanceof ShapedNode )
				{
					shape = ((ShapedNode) l).getShape();
				}
				s.setShape( shape );
				s.setPen( ss.getPen() );
				s.setPaint( c );
				// A new style is returned only when the tag has a color and the node's style is a
				// ShapeNodeStyle. It keeps the node's pen and uses the tag's shape and color.
				return s;
			}
			else if ( ns instanceof SvgNodeStyle )
				s.setPaint( c );
			else if ( ns instanceof NamedNodeStyle )
				s.setPaint( c );
		}
		// In every other case the node's current style comes back unchanged.
		return node.getStyle();
	}

	public static boolean hasModelTag( INode node )
	{
		Object tag = node.getTag();
		return tag instanceof ShapedNode;
	}

	public static Color getTagColor( INode node )
	{
		if ( hasModelTag( node ) )
		{
			// Null both when the tag is not a ShapedNode and when the model has no color.
			return ((ShapedNode) node.getTag()).getColor();
		}
		return null;
	}

	public static PointD toWorldPoint( GraphComponent view, java.awt.Point p )
	{
		return view.ab( view.Y( new PointD( p.getX(), p.getY() ) ) );
	}

	public static boolean isNodeHit( dM cx, PointD p, INode n )
	{
		// The test is delegated only when the object that the style's mA returns is a dJ. Any
		// other object counts as no hit.
		ak ns = n.getStyle().mA();
		if ( ns instanceof dJ )
			return ((dJ) ns).isHit( cx, p );
		return false;
	}

	public static boolean isPortHit( dM cx, PointD p, fS n )
	{
		an ps = n.getStyle().mv();
		if ( ps instanceof dJ )
			return ((dJ) ps).isHit( cx, p );
		return false;
	}

	public static boolean isEdgeHit( dM cx, PointD p, fv edge )
	{
		// A null context, point or edge gives false instead of running the test.
		if ( cx != null && p != null && edge != null )
		{
			return p.a(new aX(edge.getBends(), eV.w( edge.getSourcePort() ), eV.w( edge.getTargetPort() ) ), cx.jh() );
		}

		return false;
	}

	public static boolean isEdgeInBox( dM cx, RectD p, fv edge )
	{
		if ( cx != null && p != null && edge != null )
		{
			return p.l( new aX(edge.getBends(), eV.w( edge.getSourcePort() ), eV.w( edge.getTargetPort() ) ) );
		}

		return false;
	}

	public static boolean isHitOfType( fO item, GraphItemTypes hitTypes, PointD location, com.yworks.yfiles.utils.an<fO> hit, dM context )
	{
		// Each check asks whether hitTypes.b(T) equals T for one type T. When the ALL test passes,
		// true is returned at once and hit is left unset.
		if ( GraphItemTypes.ALL.equals( hitTypes.b( GraphItemTypes.ALL ) ) )
		{
			return true;
		}
		if ( item instanceof INode )
		{
			// For a node the port test runs first. A non-null result of the node's eh lookup is
			// stored in hit.value and wins over the node itself. Without a context this step is
			// skipped.
			if ( GraphItemTypes.PORT.equals( hitTypes.b( GraphItemTypes.PORT ) ) && context != null )
			{
				eh portHandler = (eh) ((INode) item).b( eh.class );
				if ( portHandler != null )
				{
					fS port = portHandler.c( context, location );
					if ( port != null )
					{
						hit.value = port;
						return true;
					}
				}
			}
			return GraphItemTypes.NODE.equals( hitTypes.b( GraphItemTypes.NODE ) );
		}
		if ( item instanceof fv )
		{
			// For an edge the BEND flag gates a lookup through the edge's ds. Its non-null result
			// goes into hit.value.
			if ( GraphItemTypes.BEND.equals( hitTypes.b( GraphItemTypes.BEND ) ) && context != null )
			{
				ds labelHandler = (ds) ((fv) item).b( ds.class );
				if ( labelHandler != null )
				{

					fm labelInfo = labelHandler.b( context, location );
					if ( labelInfo != null )
					{
						hit.value = labelInfo;
						return true;
					}
				}
			}
			return GraphItemTypes.EDGE.equals( hitTypes.b( GraphItemTypes.EDGE ) );
		}
		if ( item instanceof fF )
		{
			fF label = (fF) item;
			// For a label, the kind of its owner decides which label flag applies. A label with
			// any other owner never matches.
			if ( label.getOwner() instanceof INode )
			{
				return GraphItemTypes.NODE_LABEL.equals( hitTypes.b( GraphItemTypes.NODE_LABEL ) );
			}
			else if ( label.getOwner() instanceof fv )
			{
				return GraphItemTypes.EDGE_LABEL.equals( hitTypes.b( GraphItemTypes.EDGE_LABEL ) );
			}
			else if ( label.getOwner() instanceof fS )
			{
				return GraphItemTypes.PORT_LABEL.equals( hitTypes.b( GraphItemTypes.PORT_LABEL ) );
			}
			return false;
		}
		if ( item instanceof fS )
		{
			return GraphItemTypes.PORT.equals( hitTypes.b( GraphItemTypes.PORT ) );
		}
		if ( item instanceof fm )
		{
			return GraphItemTypes.BEND.equals( hitTypes.b( GraphItemTypes.BEND ) );
		}
		// An item of any kind not tested above never matches.
		return false;
	}

	public static boolean isNodeInBox( dM cx, RectD p, INode n )
	{
		ak ns = n.getStyle().mA();
		if ( ns instanceof dT )
			return ((dT) ns).isInBox( cx, p );
		return false;
	}

	public static boolean isPortInBox( dM cx, RectD p, fS n )
	{
		an ps = n.getStyle().mv();
		if ( ps instanceof dT )
			return ((dT) ps).isInBox( cx, p );
		return false;
	}

	public static Pen createSelectionPen()
	{
		// This reads AppEnvironment, not the static flag at the end of this class. The width is 4
		// passed through SwingUtils.scaled in both cases.
		if ( AppEnvironment.isAnalyzerMode() )
		{
			Preferences r = Preferences.getInstance();
			return new Pen( r.getColor( ColorKey.FRANK_SYS_SELECTION ), SwingUtils.scaled( 4 ) );
		}
		return new Pen( Colors.getSelectionBackground(), SwingUtils.scaled( 4 ) );
	}

	public static ArrayList<INode> findConnectedNodes( GraphEditor editor, INode start, boolean inbound )
	{
		ArrayList<INode> list = new ArrayList<INode>();
		// Every node is scanned once, so each neighbour appears at most once. Group nodes and
		// start itself are skipped. inbound=true looks for an edge n→start, false for start→n.
		editor.getNodes().forEach( n -> {
			if ( !editor.isGroupNode( n ) )
			{
				if ( n != start )
				{
					fv edge = inbound ? editor.findEdge( n, start ) : editor.findEdge( start, n );
					if ( edge != null )
					{
						list.add( n );
					}
				}
			}
		} );
		return list;
	}

	public static boolean canRemoveNode( INode n, GraphComponent view )
	{
		if ( view != null )
		{
			fC graph = view.getGraph();
			fB hm = graph.np();
			if ( hm != null )
			{
				// A null view or a null np() result gives false.
				return hm.ng().lt().y( (INode)hm.x( n ) ) && !graph.y( n );
			}
		}
		return false;
	}

	public static boolean hasHierarchy( INode n, GraphComponent view )
	{
		if ( view != null )
		{
			fC graph = view.getGraph();
			fB hm = graph.np();
			return hm != null;
		}
		return false;
	}

	public static RectD getGroupBounds( fC graph, INode group )
	{
		// The bounds start as RectD.EMPTY and take in, for each child from graph.v(group), its
		// layout and its labels' layouts through RectD.a. A child without labels adds RectD.EMPTY
		// via orElse.
		RectD rc = RectD.EMPTY;
		for ( INode child : graph.v( group ) )
		{
			rc = RectD.a( rc, child.getLayout().hR() );
			rc = RectD.a( rc, child.getLabels().stream().map( l -> l.getLayout().hz() ).reduce( RectD::a ).orElse( RectD.EMPTY ) );
		}

		dY groupBehavior = (dY) group.b( dY.class );
		if ( groupBehavior != null )
		{
			// Only when the group has a dY is the result passed through f with the value ar
			// returns for the group.
			rc = rc.f( groupBehavior.ar( group ) );
		}
		return rc;
	}

	public static int getNodeLabelWidth( INode node )
	{
		// Only the first label is measured, plus 4. Example: a text 50 wide gives 54. A null node
		// or one without labels gives 0.
		if ( node != null && node.getLabels().size() > 0 )
		{
			String text = node.getLabels().getItem( 0 ).getText();
			return 4 + StringUtils2.measureWidth( text, AppEnvironment.getWindowFontMetrics() );
		}
		return 0;
	}

	public static int getTextWidth( String text )
	{
		return 4 + StringUtils2.measureWidth( text, AppEnvironment.getWindowFontMetrics() );
	}

	public static final int	SHORT_OFFSET			= 3;

	public static final int	MARGIN					= 2;

	public static final int	BUTTON_SIZE				= 14;

	public static PolylineEdgeStyle createEdgeStyle( Color color )
	{
		// Line and target arrow share the color. The pen is 2 wide.
		Pen pen = new Pen( color, 2 );
		PolylineEdgeStyle e = new PolylineEdgeStyle();
		e.setPen( pen );

		e.setTargetArrow( new Arrow( ArrowType.DEFAULT, color, 1f, 2 ) );
		return e;
	}

	//////////////////////////
	//
	//   P O R T S 
	//
	//////////////////////////

	private static final FreeNodePortLocationModel	FREE_PLM	= new FreeNodePortLocationModel();

	/**
	 * Static fields initialize in text order, so these parameters must stay below FREE_PLM. The
	 * ratio is relative to the node's bounds: (0.5, 0.3) is centered horizontally and 30% down,
	 * and PORT_X_25 on a node 200 wide sits 50 from its left.
	 */
	public static final i					TOP_PORT	= FREE_PLM.createParameter( new PointD( 0.5, 0.3 ), PointD.ORIGIN );
	public static final i					BOTTOM_PORT	= FREE_PLM.createParameter( new PointD( 0.5, 0.7 ), PointD.ORIGIN );
	public static final i					PORT_X_40	= FREE_PLM.createParameter( new PointD( 0.4, 0.5 ), PointD.ORIGIN );
	public static final i					PORT_X_30	= FREE_PLM.createParameter( new PointD( 0.3, 0.5 ), PointD.ORIGIN );
	public static final i					PORT_X_25	= FREE_PLM.createParameter( new PointD( 0.25, 0.5 ), PointD.ORIGIN );
	public static final i					PORT_X_20	= FREE_PLM.createParameter( new PointD( 0.2, 0.5 ), PointD.ORIGIN );
	public static final i					PORT_X_10	= FREE_PLM.createParameter( new PointD( 0.1, 0.5 ), PointD.ORIGIN );
	public static final i					PORT_X_60	= FREE_PLM.createParameter( new PointD( 0.6, 0.5 ), PointD.ORIGIN );
	public static final i					PORT_X_70	= FREE_PLM.createParameter( new PointD( 0.7, 0.5 ), PointD.ORIGIN );
	public static final i					PORT_X_75	= FREE_PLM.createParameter( new PointD( 0.75, 0.5 ), PointD.ORIGIN );
	public static final i					PORT_X_80	= FREE_PLM.createParameter( new PointD( 0.8, 0.5 ), PointD.ORIGIN );
	public static final i					PORT_X_90	= FREE_PLM.createParameter( new PointD( 0.9, 0.5 ), PointD.ORIGIN );

	public static PolylineEdgeStyle createArrowEdgeStyle( int smoothing, Pen edgePen, IArrow arrow )
	{
		PolylineEdgeStyle style = new PolylineEdgeStyle();
		style.setSmoothingLength( smoothing );
		style.setPen( edgePen );
		style.setTargetArrow( arrow );
		return style;
	}

	public static double getX( INode n )
	{
		// A null node yields 0, which looks the same as a node at x = 0. The getters below follow
		// the same rule.
		if ( n != null )
		{
			RectD layout = n.getLayout().hR();
			return layout.x;
		}
		return 0;
	}

	public static double getCenterX( INode n )
	{
		if ( n != null )
		{
			RectD layout = n.getLayout().hR();
			return layout.x + layout.getWidth() / 2;
		}
		return 0;
	}

	public static double getMaxX( INode n )
	{
		if ( n != null )
		{
			RectD layout = n.getLayout().hR();
			return layout.x + layout.getWidth();
		}
		return 0;
	}

	public static double getY( INode n )
	{
		if ( n != null )
		{
			RectD layout = n.getLayout().hR();
			return layout.y;
		}
		return 0;
	}

	public static double getCenterYOffset( INode n, double offset )
	{
		if ( n != null )
		{
			RectD layout = n.getLayout().hR();
			// The offset is halved with the height. Example: y=10, h=40, offset=6 gives 10 + 46/2
			// = 33.
			return layout.y + (layout.getHeight() + offset) / 2;
		}
		return 0;
	}

	public static double getMaxY( INode n )
	{
		if ( n != null )
		{
			RectD layout = n.getLayout().hR();
			return layout.y + layout.getHeight();
		}
		return 0;
	}

	public static PointD getLeftCenter( INode n )
	{
		if ( n != null )
			return new PointD( getX( n ), getCenterYOffset( n, 0 ) );
		else
			return new PointD( 0, 0 );
	}

	public static PointD getSidePoint( INode n, double yOffset )
	{
		// A non-zero yOffset moves x from the right edge to the center. Example for bounds
		// (0,0,100,40): yOffset 5 gives (50,25), yOffset 0 gives (100,20).
		if ( n != null )
			return new PointD( yOffset != 0 ? getCenterX( n ) : getMaxX( n ), getCenterYOffset( n, 0 ) + yOffset );
		else
			return new PointD( 0, 0 );
	}

	public static PointD getCenter( INode node )
	{
		// The x is the horizontal center but the y is the top edge, not the middle.
		if ( node != null )
			return new PointD( getCenterX( node ), getY( node ) );
		else
			return new PointD( 0, 0 );
	}

	/** The left edge of the node (0 for none). */
	public static double getLeft( INode n )
	{
		return getX( n );
	}

	/** The right edge of the node (0 for none). */
	public static double getRight( INode n )
	{
		return getMaxX( n );
	}

	/**
	 * The y that lies that many percent down the node: 0 is its top, 50 its middle, 100 its
	 * bottom (0 for no node).
	 */
	public static double getRelativeY( INode n, int percent )
	{
		if ( n != null )
		{
			RectD layout = n.getLayout().hR();
			// percent is not clamped, so 150 lies below the node and -10 above it. Example: y=10,
			// h=40, percent 25 gives 20.
			return layout.y + layout.getHeight() * percent / 100.0;
		}
		return 0;
	}

	/** The node's bounds as they are now (a copy), to be set back as its layout. */
	public static RectD getDefaultLayout( INode n )
	{
		return n != null ? n.getLayout().hR() : new RectD( 0, 0, 0, 0 );
	}

	// Ports on the outline of an elliptic node, at the hours of a clock face: 12 on top, 3 at the
	// right, 6 at the bottom and 9 at the left.

	private static i clockPort( int hour )
	{
		// Each hour adds 30 degrees clockwise from the top. The sine is subtracted because y grows
		// downward. Hour 3 gives angle 0 and ratio (1.0, 0.5); hour 1 gives 60 degrees and about
		// (0.75, 0.067). Each point lies on the ellipse inside the node bounds.
		double angle = Math.toRadians( 90 - 30 * hour );
		return FREE_PLM.createParameter( new PointD( 0.5 + 0.5 * Math.cos( angle ), 0.5 - 0.5 * Math.sin( angle ) ), PointD.ORIGIN );
	}

	/**
	 * Hour 12 gives angle -270 degrees, ratio (0.5, 0.0) up to rounding.
	 */
	public static final i					PORT_12_OCLOCK	= clockPort( 12 );
	public static final i					PORT_1_OCLOCK	= clockPort( 1 );
	public static final i					PORT_2_OCLOCK	= clockPort( 2 );
	public static final i					PORT_3_OCLOCK	= clockPort( 3 );
	public static final i					PORT_5_OCLOCK	= clockPort( 5 );
	public static final i					PORT_7_OCLOCK	= clockPort( 7 );
	public static final i					PORT_8_OCLOCK	= clockPort( 8 );
	public static final i					PORT_9_OCLOCK	= clockPort( 9 );
	public static final i					PORT_10_OCLOCK	= clockPort( 10 );

	/** Whether the graphs are drawn for the analyzer program (set once at start-up). */
	private static boolean analyzerModeOn;

	public static void setVitisAnalyzerMode( boolean analyzerMode )
	{
		analyzerModeOn = analyzerMode;
	}

	public static boolean isVitisAnalyzerMode()
	{
		return analyzerModeOn;
	}
}
