/*
 * Renders and handles the guidance table's view, taking columns and rows from the owning
 * GuidanceTable's model. Renderers for the detail, resolution and rule-spec columns are created
 * lazily and cached on the owner, so later calls reuse one instance per column kind. Mouse
 * release, mouse motion and tooltips share one lookup: map the point to view and model columns,
 * check the column is previewable, have the cell's StyledLabelRenderer lay out that cell's value,
 * then hit-test links in cell-local coordinates.
 */
package ui.violation.table;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.panel.selection.CellRenderContext;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import app.waveform.ReportBase;

public class GuidanceTable2 extends BaseTable {
	
	final GuidanceTable owner;

	public GuidanceTable2(GuidanceTable owner, Resource res) {
		super(res);

		this.owner = owner;
	}
	
	/**
	 * <p>
	 * Overrides base method
	 * </p>
	 * 
	 * @param columnIx
	 * 		index of column counting physical columns
	 * @return
	 *      highlighting cell renderer for violation fields 
	 */
	@Override
	public TableCellRenderer rendererForColumn(int columnIx) {
		// The index is used directly against the model's filtered column list.
		ViolationColumn col = owner.model.getColumns().get(columnIx);
		
		switch (col) {
		case DETAILS:
			if (owner.defaultRenderer == null) {
				owner.defaultRenderer = new StyledLabelRenderer(this.owner, ReportSection.DETAILS);
				// Only the detail and resolution renderers go through installRenderer; the
				// rule-spec one is cached without it.
				installRenderer(owner.defaultRenderer, true, false);
			}
			return owner.defaultRenderer;
			
		case RESOLUTION:
			if (owner.selectedRenderer == null) {
				owner.selectedRenderer = new StyledLabelRenderer(this.owner, ReportSection.RESOLUTION);
				installRenderer(owner.selectedRenderer, true, false);
			}
			return owner.selectedRenderer;
			
		case RULE_SPEC:
			if(owner.linkRenderer == null){
				owner.linkRenderer = new StyledLabelRenderer(this.owner, ReportSection.RULE_SPEC);
			}
			return owner.linkRenderer;
			
		case IMPACT:
			// A new impact renderer is made on every call rather than cached.
			return new ImpactCellRenderer(this.owner);				
			
		default:
			return super.rendererForColumn(columnIx);
		}
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		// The colour is picked before the renderer changes the component and is reapplied to
		// selected rows below.
		Color color = isRowSelected(row) ? getSelectionForeground() : getForeground();		
		
		Icon ico = null;
		DataObject item = owner.getRowItem(row);
		CellRenderContext context = null;
		
		// left node icon
		int pos = context.convertColumn(this, column);
		
		if (owner.model.getColumns().get(pos).equals(ViolationColumn.NAME)) {
			context.applyRow(this, row);
			ico = RuleFormatter.nodeIcon(item);
		}

		if (c instanceof JLabel) {
			JLabel label = (JLabel) c;
			label.setIcon(ico);
			label.setVerticalAlignment(SwingConstants.TOP);
		}

		// Cells are always drawn enabled, whatever the base preparation set.
		c.setEnabled(true);
		if (isRowSelected(row)) {
			c.setForeground(color);
		}

		return c;
	}
	
	/**
	 * @return key of the stored column settings
	 */
	@Override
	public String getColumnsPrefKey() {
		return "GUIDANCE_TABLE_COLUMNS";
	}	
	
	@Override
	protected void processMouseEvent(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e) && e.getID() == MouseEvent.MOUSE_RELEASED) {
			int row = rowAtPoint(e.getPoint());
			int vcol = columnAtPoint(e.getPoint());
			// The view column becomes a model column, then is mapped through the JIDE wrapper to
			// the underlying model's column, which indexes owner.model.getColumns().
			int mcol = TableModelWrapperUtils.getActualColumnAt(owner.model, convertColumnIndexToModel(vcol));
			
			if (isExpandable(row, vcol, mcol)) {
				StyledLabelRenderer r = (StyledLabelRenderer) getCellRenderer(row, vcol);
				if (r == null) {
					setCursor(Cursor.getDefaultCursor());
					return;
				} else {
					// The renderer is primed with this exact cell's value so its link layout
					// matches the cell under the mouse.
					r.getTableCellRendererComponent(this, getValueAt(row, vcol), false, false, row,	vcol);
					Point p = e.getPoint();
					
					CellValue val = getCellInfo(e);
					
					if (val != null) {
						// Opening a link consumes the release, so the superclass never sees it.
						val.showAt(this, p);
						return;
					}

				}
			}
		}

		super.processMouseEvent(e);
	}
	
	@Override
	protected void processMouseMotionEvent(MouseEvent e) {
		int row = rowAtPoint(e.getPoint());
		int vcol = columnAtPoint(e.getPoint());
		int mcol = TableModelWrapperUtils.getActualColumnAt(owner.model, convertColumnIndexToModel(vcol));
		Cursor cs = SwingUtils.DEFAULT_CURSOR;

		if (isExpandable(row, vcol, mcol)) {
			StyledLabelRenderer r = (StyledLabelRenderer) getCellRenderer(row, vcol);
			if (r != null) {
				r.getTableCellRendererComponent(this, getValueAt(row, vcol), false, false, row,	vcol);
				Point p = e.getPoint();
				Rectangle rect = getCellRect(row, vcol, false);
				Point offset = rect.getLocation();
				// The hand cursor appears only over a link, not anywhere in the cell.
				if (r.isPointOnLink(new Point(p.x - offset.x, p.y - offset.y))) {
					cs = SwingUtils.HAND_CURSOR;
				}
			}
		}
		
		setCursor(cs);
		super.processMouseMotionEvent(e);
		// Reapplied after the superclass dispatch so the cursor chosen here is the one left in
		// place.
		setCursor(cs);
	}
	
	@Override
	public String getToolTipText(MouseEvent event) {
		// No tooltip at all while the Tcl side is busy.
		if (AppEnvironment.isTclBusy()) return null;
		
		CellValue val = getCellInfo(event);

		// The cursor also tracks tooltip lookups: a hand over a link, the default elsewhere.
		setCursor(val != null ? SwingUtils.HAND_CURSOR : Cursor.getDefaultCursor());
		return val != null ? val.getTooltip() : super.getToolTipText(event);
	}
	
	private boolean isExpandable(int row, int vcol, int mcol){
		// rowAtPoint and columnAtPoint give -1 outside the cells, which rules the point out.
		if (row < 0 || vcol < 0) {
			return false;
		}
		
		List<ViolationColumn> viewColumn = owner.model.getColumns();
		// Guards against a model column beyond the current filtered list.
		if(mcol < viewColumn.size()){
			return  viewColumn.get(mcol).equals(ViolationColumn.DETAILS) ||
			viewColumn.get(mcol).equals(ViolationColumn.RESOLUTION) ||
			viewColumn.get(mcol).equals(ViolationColumn.RULE_SPEC);
		}
		return false;
	}
	
	private CellValue getCellInfo(MouseEvent e) {
		int row = rowAtPoint(e.getPoint());
		int vcol = columnAtPoint(e.getPoint());
		int mcol = TableModelWrapperUtils.getActualColumnAt(owner.model, convertColumnIndexToModel(vcol));
							
		if (!isExpandable(row, vcol, mcol)) return null;
		
		StyledLabelRenderer r = (StyledLabelRenderer) getCellRenderer(row, vcol);
		if (r == null) return null;
		
		r.getTableCellRendererComponent(this, getValueAt(row, vcol), false, false, row, vcol);
		Point p = e.getPoint();
		Rectangle rect = getCellRect(row, vcol, false);
		Point offset = rect.getLocation();

		// The point is made cell-local by subtracting the cell origin: a mouse at (130, 45) over a
		// cell at (100, 40) is tested as (30, 5).
		int index = r.getLinkIndexAt(new Point(p.x - offset.x, p.y - offset.y));
		// A negative index means no link under the point, so the result is null.
		return index >= 0 ? r.getCellAt(row, index) : null;
	}	

	@Override
	public void refitColumns() {
		TableHelper.fitStretchColumns(this.getParent(), this.columnModel);		
	}
	
	List<File> getSourceFiles() {
		// Expects the controller's source to be a GuidanceReport for the cast to hold.
		return ((GuidanceReport) owner.controller.getSource()).getSourceFiles();
	}	
	
	boolean isArchive(){
		return owner.controller.getSource().isArchive();
	}
	
	InputStream openStream(File file){
		return owner.controller.getSource().openStream(file);
	}

	public ReportBase getSource(){
		return owner.controller.getSource();
	}	

}
