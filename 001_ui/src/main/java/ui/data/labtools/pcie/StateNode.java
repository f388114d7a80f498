package ui.data.labtools.pcie;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.styles.ShapeNodeShape;

import java.awt.Color;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.graphtree.ShapedNode;

//**************************************
/**
 * Visual node for a PCIe state
 */
public class StateNode implements ShapedNode {

	/** Linkdown state key and label */
	public static final String LINK_DOWN_LABEL = "LINK DOWN";
	public static final String LINK_DOWN_KEY = "LINK_DOWN";
	
	/** design default values */
	public static final int DEFAULT_ROW_HEIGHT = 40;
	public static final int DEFAULT_COLUMN_WIDTH = 50;
	public static final int DEFAULT_MIN_WIDTH = 300;
	public static final int DEFAULT_HEIGHT = 70;

	/** Largest node width measured so far, shared by all nodes */
	public static int maxWidth = DEFAULT_MIN_WIDTH;
	
	/** Unassigned row/column */
	public static int unsetIndex = -1;

	/** Width that the diagram gives every node: the largest node width measured so far */
	public static int nodeWidth = DEFAULT_MIN_WIDTH;

	/** Distance between the columns of the diagram; -1 until the diagram sets it */
	public static int columnSpacing = -1;

	/** Position of the DETECT state, that the other states are placed from */
	public static PointD origin = new PointD(0, 0);

	/** position of the label text relative to the node */
	public static final PointD LABEL_OFFSET = new PointD(-150, -35);

	private String name;
	private Color color;
	private double width;
	private double height;
	private String labelText;	
	private IconSet linkedObject;
	private StateKind state;
	private StateSize visitState;
	private String tag = "";
	private List<PcieSubstate>  substates = new ArrayList<>();


  	/** Position of the node inside the diagram (rows/columns) */
  	private int rowIndex = -1;
  	private int columnIndex = -1;

	//************************************
	/**
	 * @param state kind
	 * @param visitState visit state, gives the color
	 * @param fontMetrics metrics used to measure the name, may be null
	 */
	public StateNode(StateKind state, StateSize visitState, FontMetrics fontMetrics) {
		super();
		this.state = state;
		// visitState must not be null, because its color is read below.
		this.visitState = visitState;
		// Name
		this.name = state.getName();
		// Width
		if (fontMetrics!=null && StringUtils2.isValid(name))
			this.width = updateMaxWidth(name, fontMetrics);
		else 
			this.width = maxWidth;
		// Color
		this.color = this.visitState.getColor();
		// Height
		this.height = DEFAULT_HEIGHT;
		// row and column
		this.rowIndex = state.getX();
		// Grid x becomes the row and grid y the column. LINK_DOWN and UNKNOWN give -1, -1, which
		// hasPosition reports as no position.
		this.columnIndex = state.getY();
	}

	public StateNode(StateKind state, StateSize visitState, String tag, 
			FontMetrics fontMetrics, List<PcieSubstate> substates) {
		// The list is stored as given, not copied, so later changes by the caller show through
		// getSubstates.
		this(state, visitState, fontMetrics);
		this.tag = tag;
		this.substates = substates;
	}
	
	public String getTag(){
		return tag;
	}

	public List<PcieSubstate> getSubstates() {
		return substates;
	}

	public String getStateKey() {
		return state.getStateKey();
	}

	//***********************************************
	public boolean isVisited() {
		return StateSize.isVisitedState(visitState);
	}
	
	/** @return maximum width of a node, considering nodes with long labels */
	private int updateMaxWidth(String string, FontMetrics fontMetrics2) {
		// maxWidth is static and only grows, starting at 300. A node takes the widest name
		// measured so far, so a node created before a wider one keeps its smaller width.
		maxWidth = Math.max(StringUtils2.getStringWidth(string, fontMetrics2), maxWidth);
		nodeWidth = maxWidth;
		return maxWidth;
	}
	
	//********************************************* begin IFs ************************

	/** The label of the object */
	@Override
	public String getLabel(Object context) {
		return name;
	}

	@Override
	public BlockKind getKind() {
		return DataType.HW_PCIE_STATE;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getTypeLabel(boolean bUppercase) {
		return getTypeName();
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public Color getColor() {
		return this.color;
	}

	@Override
	public double getWidth() {
		return width;
	}

	@Override
	public double getHeight() {
		return this.height;
	}

	@Override
	public String getLabelText() {
		// Returns "" instead of any label that StringUtils2.isValid rejects.
		return StringUtils2.isValid(this.labelText) ? this.labelText : "";
	}
	@Override
	public void setLabelText(String name) {
		this.labelText = name;
	}

	@Override
	public IconSet getPaint() {
		return linkedObject;
	}
	@Override
	public void setPaint(IconSet paint) {
		this.linkedObject = paint;
	}

	@Override
	public ShapeNodeShape getShape() {
		return ShapeNodeShape.ELLIPSE;
	}

	//***********************************************

	/** Returns the row of the state node inside the diagram*/
	public int getRowIndex() {
		return rowIndex;
	}

	/** Returns the column of the state node inside the diagram*/
	public int getColumnIndex() {
		return columnIndex;
	}

	/** Sets the row of the state node inside the diagram, ignoring negative values*/
	public void setRowIndex(int rowIndex) {
		// Negative values are ignored, so a position once set cannot be cleared back to -1 through
		// these setters.
		if (rowIndex >= 0)
			this.rowIndex = rowIndex;
	}

	/** Sets the column of the state node inside the diagram, ignoring negative values*/
	public void setColumnIndex(int columnIndex) {
		if (columnIndex >= 0)
			this.columnIndex = columnIndex;
	}

	/** Does the node have row and column settings */
	public boolean hasPosition() {
		return rowIndex >= 0 && columnIndex >= 0;
	}
	
	@Override
	public String toString() {
		// Falls back to Object.toString when the name is not valid.
		return StringUtils2.isValid(this.name) ? this.name : super.toString();
	}

	/** Returns the row of the state node */
	public int getRow() {
		// Same value as getRowIndex.
		return rowIndex;
	}

	/** Returns the column of the state node */
	public int getColumn() {
		return columnIndex;
	}

	/** Static version of getRowIndex */
	public static int getRowIndexOf(INode node){
		// Returns -1 for a null node or a tag that is not a StateNode, the same as for an unplaced
		// node.
		if (node != null) {
			Object val = node.getTag();
			if (val instanceof StateNode) {
				StateNode s = (StateNode)val;
				return s.rowIndex;
			}
		}
		return -1;
	}
	
	/** Static version of getColumnIndex */
	public static int getColumnIndexOf(INode node){
		if (node != null) {
			Object val = node.getTag();
			if (val instanceof StateNode) {
				StateNode s = (StateNode)val;
				return s.columnIndex;
			}
		}
		return -1;
	}

	/** Place of the node's state in the order of the PCIe states; -1 for a node of no state */
	public static int getOrder(INode node) {
		if (node != null && node.getTag() instanceof StateNode) {
			StateKind kind = ((StateNode) node.getTag()).state;
			return (kind == null) ? -1 : kind.ordinal();
		}
		return -1;
	}
}
