/*
 * Task that copies the view's current block into a parent container, then copies any further
 * blocks, and positions the copies once it has finished. In setProgress, when the status is DONE
 * and pendingBlocks is not empty, the first pending item is treated as the copy of the main block.
 * That item becomes the current block and is moved to the target location. Each later block copy
 * is placed by its level and grid offsets relative to that first item. The blocks, pendingBlocks
 * and sizes lists are read in parallel by a shared index.
 */
package ui.views.schematic;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.data.prefs.DataObject;
import ui.data.common.TaskStatus;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Task;
import ui.frmwork.event.FrameworkListener;
import ui.utils.collections.tuples.PreferenceEntry;

class CopyBlocksTask implements Task {
	final ui.data.addr.BlockContainer parent;
	final ArrayList blocks;
	final FrameworkListener copyTask;
	final ArrayList pendingBlocks;
	final String prefix;
	final Point location;
	final int offsetX;
	final int offsetY;
	final ArrayList sizes;
	final SchematicView view;

	CopyBlocksTask(SchematicView v, ui.data.addr.BlockContainer p, ArrayList blockList, FrameworkListener copyListener, ArrayList pendingList, String s, Point pt, int x, int y, ArrayList sizeList) {
		view = v;
		parent = p;
		blocks = blockList;
		copyTask = copyListener;
		pendingBlocks = pendingList;
		prefix = s;
		location = pt;
		offsetX = x;
		offsetY = y;
		sizes = sizeList;
	}

	@Override
	public String getTitle() {
		return "Copy Blocks";
	}

	@Override
	public String getMessage() {
		return "Copying blocks...";
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean isFinished() {
		return true;
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void execute() {
		// place copy of currently selected instance first
		BlockDesignCommands.copyObjects(view.session.getProject(), view.dataModel, parent, view.dataModel, Collections.singletonList(view.currentBlockItem));
		// Any further blocks are copied in a single call after the main one, and only if there are
		// some.
		if (blocks.size() > 0) {
			BlockDesignCommands.copyObjects(view.session.getProject(), view.dataModel, parent, view.dataModel, blocks);
		}
	}

	@Override
	public void setProgress(int progress) {
		// The copy listener is registered on every call, whatever the progress value.
		ConfigRegistry.getInstance().addListener(copyTask);

		if (progress == TaskStatus.DONE && pendingBlocks.size() > 0) {
			ui.data.addr.DesignItem parentItem = (ui.data.addr.DesignItem) pendingBlocks.get(0);
			if (parentItem instanceof ui.data.addr.BlockObject) {
				view.currentBlockItem = (ui.data.addr.BlockObject) parentItem;
				SchematicView.setCurrentBlockPath(view, prefix, view.currentBlockItem);
				view.moveSelectionTo(location, offsetX, offsetY);
			}
			// skip main object
			pendingBlocks.remove(0);
			// keep only block entries
			int count = 0;
			// The loop below reads blocks and sizes with the same index, count, which advances
			// only on block items in pendingBlocks, so non-blocks are removed here and the three
			// lists must line up in order.
			ArrayList invalids = new ArrayList();
			for (DataObject obj : (ArrayList<DataObject>) blocks) {
				if (!(obj instanceof ui.data.addr.BlockObject)) {
					invalids.add(obj);
				}
			}
			blocks.removeAll(invalids);

			for (ui.data.addr.DesignItem item : (ArrayList<ui.data.addr.DesignItem>) pendingBlocks) {
				if (!(item instanceof ui.data.addr.BlockObject)) {
					continue;
				}
				view.currentBlockItem = (ui.data.addr.BlockObject) item;
				SchematicView.setCurrentBlockPath(view, view.getFlagSizeCommand((ui.data.addr.BlockObject) blocks.get(count)), view.currentBlockItem);
				final PreferenceEntry sz = (PreferenceEntry) sizes.get(count);

				// The level is the anchor item's level plus the stored offset, and any result
				// below 1 is written as "0.5"; for example, anchor 1 with offset -1 gives "0.5",
				// and anchor 2 with offset 1 gives "3".
				final int level = view.getLevel((ui.data.prefs.DataObject) parentItem) + ((Integer) sz.getLevelOffset()).intValue();
				final String levelStr = (level < 1 ? "0.5" : Integer.toString(level));
				// The grid position is the anchor's x and y plus the stored offsets; for example,
				// anchor (10,4) with offsets (3,-2) gives (13,2).
				final int gridX = view.getX((ui.data.prefs.DataObject) parentItem) + ((Integer) sz.getXOffset()).intValue();
				final int gridY = view.getY((ui.data.prefs.DataObject) parentItem) + ((Integer) sz.getYOffset()).intValue();

				BlockDesignCommands.setCellLocation(view.session.getProject(), view.dataModel, (ui.data.addr.BlockObject) item, levelStr, Integer.toString(gridX), Integer.toString(gridY));
				count++;
			}
		}
		// Console updates are resumed on every call, including when nothing was placed.
		TclConsole.getInstance().resumeUpdates();
	}
}
