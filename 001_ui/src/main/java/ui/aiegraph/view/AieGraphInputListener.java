/*
 * Handles context-menu and tooltip requests on the AIE graph canvas, letting the inherited
 * StateTreeView handling run first and stopping if that handling marked the event handled. Context
 * menus get source, select-all and navigation entries built from the panel's data source. Tooltips
 * join the labels and tooltip texts of the data objects tagged on the first graph item under the
 * pointer.
 */
package ui.aiegraph.view;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.graph.fO;
import com.yworks.yfiles.view.input.gZ;
import com.yworks.yfiles.view.input.jN;

import java.util.ArrayList;

import javax.swing.JPopupMenu;

import ui.ProjectWindow;
import ui.data.prefs.DataObject;
import app.aie.buffer.tree.AieContextMenu;
import ui.aiegraph.view.node.TileNode;
import ui.utils.StringUtils2;
import ui.utils.graph.nodes.ItemTag;
import ui.utils.selection.view.StateTreeView;
import ui.utils.text.TextUtils2;

class AieGraphInputListener extends StateTreeView {

	final AieGraphPanel view;

	AieGraphInputListener(AieGraphPanel graphView, ProjectWindow parent) {
		super(parent);
		view = graphView;
	}

	@Override
	public void onContextMenu(gZ args) {
		super.onContextMenu(args);
		// Returning here keeps the inherited handling's menu untouched.
		if (args.isHandled()) return;
		Object source = args.aoK();
		if (source instanceof JPopupMenu) {
			AieContextMenu menu = new AieContextMenu(view.dataSource);
			menu.addSourceItems((JPopupMenu)source);
			menu.addSelectAllItems((JPopupMenu)source);
			menu.addNavigationItems((JPopupMenu)source);
		}
		// Marked handled even when the source is not a popup menu, so no later listener builds a
		// menu for this event.
		args.setHandled(true);
		
	}
	
	@Override
	public void onTooltip(jN args) {
		super.onTooltip(args);
		if (args.isHandled()) return;
		
		PointD point = args.awI();
		ArrayList<Object> objects = new ArrayList<>();
		ArrayList<?> items = itemsAt(point);
		if (items.size() > 0) {
			// Only the first item returned for the point is used.
			Object item = ((fO)items.get(0)).getTag();
			if (item instanceof ItemTag) {
				// Returns before setHandled, so this listener sets no tooltip for tile nodes.
				if (item instanceof TileNode)
					return;
				ArrayList<?> list = ((ItemTag)item).getItems();
				if (list.size() > 0) {
					String tooltip = "";
					// Objects whose label is empty are skipped. Example: objects A and B with
					// texts ta and tb give "<b>A</b>ta<br><br><b>B</b>tb".
					for (DataObject dataObject : (ArrayList<DataObject>)list) {
						String label = dataObject.getHtmlLabel(false);
						if (StringUtils2.isValid(label)) {
							String text = view.dataSource.buildTooltipText(dataObject);
							label = "<b>" + label;
							if (StringUtils2.isValid(text))
								label += "</b>" + text;
							// The blank-line separator goes only between entries, never before the
							// first.
							if (StringUtils2.isValid(tooltip))
								tooltip += "<br><br>";
							tooltip += label;
						}
					}
					if (StringUtils2.isValid(tooltip)) {
						tooltip = TextUtils2.wrapTooltip(tooltip, false);
						args.setToolTip(tooltip);
					}
				}
			}
		}
		// Marked handled even when no tooltip was set, which ends tooltip handling for this event.
		args.setHandled(true);
	}
}
