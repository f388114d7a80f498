/*
 * Framework listener that, on each configuration notification, filters the selection into design
 * items and appends to the shared copiedBlocks list the block objects at odd positions among the
 * blocks seen.
 */
package ui.views.schematic;

import java.util.ArrayList;

import ui.data.addr.BlockObject;
import ui.data.addr.DesignItem;
import ui.data.addr.Filter2;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;

class CopyBlocksCollector implements FrameworkListener {
	final SchematicView view;
	final ArrayList copiedBlocks;

	CopyBlocksCollector(SchematicView v, ArrayList list) {
		view = v;
		copiedBlocks = list;
	}

	@Override
	public void onEvent(ConfigNotification notification) {
		int counter = 0;
		for (DesignItem item : new Filter2(notification.getSelection(), false).getItems()) {
			// collect every second block of the selection
			if (item instanceof BlockObject) {
				// The counter advances only on blocks, so other item types do not shift the
				// parity; for example, blocks b0, b1, b2 and b3 add b1 and b3.
				if ((counter % 2) != 0) {
					copiedBlocks.add(item);
				}
				counter++;
			}
		}
	}
}
