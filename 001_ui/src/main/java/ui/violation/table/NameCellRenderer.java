/*
 * Renders the first column of the violations tree table. After the base renderer runs, it picks an
 * icon from the row's item kind and the severity combined over the row's subtree, underlines the
 * text when the row's rule has a description, and appends the number of violation and affirmation
 * leaves below the row. The tree level of the last rendered row is kept, so isOverLink can work
 * out where the underlined text starts when the mouse is tested against it.
 */
package ui.violation.table;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import ui.data.prefs.DataType;
import ui.data.prefs.DataObject;
import ui.sdx.rulecheck.pb.RuleService;
import ui.utils.StringUtils2;
import ui.utils.ColumnOptions;
import ui.utils.swing.SwingUtils;
import ui.utils.table.TableHelper;
import ui.panel.selection.CellRenderContext;
import ui.utils.swing.render.IndentTableCellRenderer;

/***
 * Renders a Node in First Column.
 */
public class NameCellRenderer extends IndentTableCellRenderer  {
	
	
	/**
	 * Pixels per tree level and the left margin are read from the table once, at construction;
	 * isOverLink uses them to place the text.
	 */
	private final int indent;
	private final int leftMargin;
	/**
	 * Set on each render, so isOverLink answers for the row rendered most recently.
	 */
	private int level;

	final TreeTableView owner;

	/** How the text of the column is aligned; the default leaves it as the base renderer puts it. */
	private ColumnOptions alignment = ColumnOptions.DEFAULT;
	
	
	public NameCellRenderer(TreeTableView treeTable, CellRenderContext b) {
		super(b);
		owner = treeTable;
		indent = treeTable.table.getIndent();
		leftMargin = treeTable.table.getLeftMargin();		
	}
	

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent (table, value, isSelected, hasFocus, row, column);
		TableHelper helper = null;
		helper.alignValue(c, value);
		Rectangle rect = null;
		Insets ins = null;
		if (alignment != ColumnOptions.DEFAULT && alignment != ColumnOptions.RIGHT) {
			rect = table.getCellRect(row, column, true);
			Border border = getBorder();
			ins = border.getBorderInsets(c);
		}
		if (alignment != ColumnOptions.DEFAULT && alignment != ColumnOptions.RIGHT && value instanceof String) {
			String str = (String) value;
			String value2 = helper.getAlignedText(table, (String) value, rect, ins, alignment);
			if (!value2.equals(str)) {
				this.setValue(value2);
			} 
		}
		int rowHeight = table.getRowHeight(row);
		// Rows under 30 pixels high center the text vertically; taller rows align it to the top.
		setVerticalAlignment((rowHeight < 30)? SwingConstants.CENTER : SwingConstants.TOP);

		ImageIcon icon = null;
		
		ViolationRow node = (ViolationRow) owner.table.getRowAt(row);
		
		level = node.getLevel();
		
		DataObject dataObject = owner.getVisibleRow(row); 
		
		// Affirmation rows always get the guidance-met icon; other rows get a severity icon, or,
		// when no known severity is found, a folder or checkmark icon only if nothing below is a
		// violation.
		if (dataObject instanceof AffirmationItem) {
			 icon = DataType.FRANK_GUIDANCE_MET.getIconType().getImageIcon();
		}
		else {
			// Starts the fold at SEV_UNKNOWN, so a result still equal to SEV_UNKNOWN means no
			// severity was picked up anywhere in the subtree.
			RuleService.Violation.Severity myrownodeSeverity = combineSeverity(node, RuleService.Violation.Severity.SEV_UNKNOWN);
			
			if (!myrownodeSeverity.equals(RuleService.Violation.Severity.SEV_UNKNOWN)) {
				icon = RuleFormatter.severityIconType(dataObject, myrownodeSeverity).getImageIcon();
			}
			else {
				// When this check fails too, icon stays null and the row is drawn without an icon.
				if (isAllPassed(node)) {  // recursive check
					icon = RuleFormatter.folderOrCheckmarkType(dataObject).getImageIcon();					
				}
			}

		}
		
		// Called even with null, because the renderer is reused across rows and would otherwise
		// keep the previous row's icon.
		setIcon(icon);
		// Rule rows are underlined when their rule has a description; violation and affirmation
		// rows are underlined only when their parent row is not a rule row, so one link per rule
		// is shown.
		if (dataObject instanceof NameCellItem) {
			RuleService.RuleSpec ruleSpec = (RuleService.RuleSpec) ((ViolationItem) dataObject).getObject();
		
			String desc = RuleFormatter.descriptionData(ruleSpec);
			if (StringUtils2.isValid(desc)) {
				underlineText();
			}
		} else if (dataObject instanceof ViolationNode || dataObject instanceof AffirmationItem) {
			// Violation and affirmation rows are expected to have a parent row; it is cast and
			// used without a null check.
			ViolationRow parent = (ViolationRow) node.getParent();
			if (! (parent.getViolation() instanceof NameCellItem)) {
				RuleService.RuleSpec ruleSpec = ((ViolationItem) dataObject).getRuleSpec();
				String desc = RuleFormatter.descriptionData(ruleSpec);
				if (StringUtils2.isValid(desc)) {
					underlineText();
				}
			}
		}

		// Only rows with children get a count, e.g. a rule row holding two violations and one
		// affirmation shows " (3)".
		int leaves = 0;
		if (node.hasChildren()) {
		  	leaves = countLeaves(node);
		}
		if (leaves > 0) {
			setText(getText() + " (" + leaves + ")");	
				SwingUtils.refreshLabel(this);
		}
		return c;
	}


	/**
	 * The style covers the text as it is when called, so the leaf count appended later in
	 * rendering stays outside the underlined range.
	 */
	private void underlineText() {
		int length = getText().length();
		StyleRange styleRange = new StyleRange(0, length, 0, Color.blue, 8);
		addStyleRange(styleRange);
	}


	/**
	 * A violation or affirmation row counts as one leaf and its children are not visited; any
	 * other row sums its child rows, and a missing child list counts zero.
	 */
	private int countLeaves(ViolationRow node) {
		  int size = 0;
		  
		  ViolationItem nodeContent = node.getViolation();
		  if (nodeContent instanceof ViolationNode || nodeContent instanceof AffirmationItem) {
			  size++;  
		  }			
		  else {
			  java.util.List kids = node.getChildren();			    	
			  if (kids == null) {
				  return 0;
			  }
			  for (Object child : kids) {
				  if (child instanceof ViolationRow) {
					  ViolationRow childNode = (ViolationRow) child;
					  size += countLeaves(childNode);
				  }
			  }
		  }
		  return size;
	}



	/***
	 * 
	 * @param parentNode
	 * @return the severity combined over the node and its descendants 
	 */
	private RuleService.Violation.Severity combineSeverity(ViolationRow parentNode, RuleService.Violation.Severity tableMinSeverity) {
		// Depth-first fold: the running value is combined with this row's severity and then passed
		// into each child in turn, so the result covers every row in the subtree.
		RuleService.Violation.Severity parentNodeSev = parentNode.getSeverity();
		RuleService.Violation.Severity parent_child_minSev = RuleFormatter.minSeverity(tableMinSeverity, parentNodeSev);
		java.util.List kids = parentNode.getChildren();			    	
		if (kids == null) {
			return parent_child_minSev;
		}
		for (Object child : kids) {
			if (child instanceof ViolationRow) {
				ViolationRow childNode = (ViolationRow) child;
				parent_child_minSev = combineSeverity(childNode, parent_child_minSev);
			}
		}
		return parent_child_minSev;			
	}
	
	
	/***
	 * 
	 * @param node
	 * @return true if neither the node nor its descendants hold a violation. recursive.
	 */
	private boolean isAllPassed(ViolationRow node) {
		// A ViolationNode anywhere in the subtree makes the result false; other rows defer to
		// their children, and a row with no child list counts as passed.
		if (node.getContent() instanceof ViolationNode) {
			return false;
		}
		java.util.List kids = node.getChildren();			    	
		if (kids == null) {
			return true;
		}
		for (Object child : kids) {
			if (child instanceof ViolationRow) {
				ViolationRow childNode = (ViolationRow) child;
				if (!isAllPassed(childNode))
					return false;
			}
		}
		return true;			
	}
	
	
	/***
	 * 
	 * @param point mouse location
	 * @return whether mouse location is over the link value  
	 **/	
	public boolean isOverLink(Point point) {
		// The text begins after the indentation for the row's level, the left margin and the icon,
		// e.g. indent 16, level 2, margin 4 and a 16-pixel icon give x = 52.
		int factor = indent * level + leftMargin;
		int iconWidth = getIconWidth();
		int absoluteX =  factor + iconWidth;

		int height = 0;
		
		String txt = getText();
		
		
		FontMetrics fontMetrics = getFontMetrics(getFont());
		height = fontMetrics.getHeight();
		
		// Only underlined ranges are tested; each is measured from the start of the text, cut to
		// the text's length, as a box one font line high.
		for (StyleRange range : getStyleRanges()) {
			if (range.isUnderlined()) {
				String usetxt;
				int len = range.getLength();
				int txtlen = txt.length();
				if (txtlen > len) {
					usetxt = txt.substring(0, len);
				}
				else {
					usetxt = txt;
				}
	    	    int strWidth = fontMetrics.stringWidth(usetxt);
	    	    Rectangle rectangle = new Rectangle(absoluteX + getHorizontalTextPosition(), getVerticalTextPosition(), 
	    	    		strWidth, height);
				if (rectangle.contains(point)) {
					return true;
				}
			}
		}
		return false;
	}
	

	/**
	 * Zero when no icon is set, so text then starts right after the indentation.
	 */
	private int getIconWidth() {
		int wid = 0;
		Icon icon = getIcon();
		if (icon != null) {		
			int w = icon.getIconWidth();
			wid += w;
		}
		return wid;
	}
	
	
}
