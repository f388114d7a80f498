/*
 * Task that gathers the hierarchy nodes to highlight for a list of selected objects, then applies
 * the colors in one pass. execute sorts the objects by hierarchy level. For each one it records
 * the object's color in cellColors and lets the owning popup menu collect nodes into a per-color
 * bucket in colorBuckets; both maps come from the caller and are filled in place. setProgress with
 * DONE then selects the Cell objects in the netlist. It also pushes the buckets and the per-object
 * colors to the highlight manager between beginUpdates and endUpdates.
 */
package ui.actions3;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.HighlightManager;
import ui.data.prefs.Netlist;
import ui.data.ahier.Hierarchy;
import ui.data.common.TaskStatus;
import ui.data.netlist.Primitive;
import ui.frmwork.Task;

class HighlightLeafCellsTask implements Task {

    final ArrayList items;

    final Color color;

    final HighlightManager target;

    final boolean batchMode;

    final HashMap colorBuckets;

    final HashMap cellColors;

    final PrimitivesPopupMenu owner;

    HighlightLeafCellsTask(PrimitivesPopupMenu owner, ArrayList items,
            Color color, HighlightManager target,
            boolean batchMode, HashMap colorBuckets, HashMap cellColors) {
        this.owner = owner;
        this.items = items;
        this.color = color;
        this.target = target;
        this.batchMode = batchMode;
        this.colorBuckets = colorBuckets;
        this.cellColors = cellColors;
    }

    @Override
    public String getTitle() {
        return "Highlight Leaf Cells";
    }

    @Override
    public String getMessage() {
        return "Highlighting leaf cells";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        // Sorts the caller's own list in place, lowest level first, so objects are handled and
        // later selected in that order.
        Collections.sort(this.items, new LevelComparator(this));

        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            DataObject o = (DataObject) iter.next();
            ArrayList bucket = new ArrayList(256);
            Color bucketColor = null;
            // A null color means the manager's default color. With a given color, every object
            // resolves to the same key and so shares one bucket.
            if (color == null) {
                bucketColor = target.getDefaultColor();
            }
            else {
                bucketColor = color;
            }
            if (batchMode) {
                target.pauseRepaint();
            }
            // An existing bucket for the color is reused, including one left in the caller's map
            // by an earlier run, so nodes of one color accumulate. The fresh list is kept only for
            // a new color.
            if (colorBuckets.containsKey(bucketColor)) {
                bucket = (ArrayList) colorBuckets.get(bucketColor);
            }
            else {
                colorBuckets.put(bucketColor, bucket);
            }
            cellColors.put(o, bucketColor);

            // PRIMITIVES objects add each child hierarchy node. INSTANCE and PHY_BLOCK objects are
            // collected as the node itself. Other types add nothing to the bucket but still keep
            // their cellColors entry.
            switch ((DataType) o.getDataType()) {
            case PRIMITIVES:
                Primitive prim = (Primitive) o;
                Iterator ci = prim.getChildren();

                while (ci.hasNext()) {
                    Hierarchy h = (Hierarchy) ci.next();
                    owner.collectHighlight(h, bucket, bucketColor,
                            cellColors);
                }
                break;
            case INSTANCE:
            case PHY_BLOCK:
                Hierarchy lib = (Hierarchy) o;
                owner.collectHighlight(lib, bucket, bucketColor,
                        cellColors);
            }
        } // end while (iter.hasNext())
        if (!batchMode) {
            target.pauseRepaint();
        }
    }

    @Override
    public void setProgress(int percentage) {
        // Only DONE applies the result; any other value, including FAILED, changes nothing.
        if (percentage == TaskStatus.DONE) {
            // Select the highlighted cells in the netlist.
            final Netlist netlist = owner.toolkit.getNetlistData();
            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                Object next = iter.next();
                if (next instanceof Cell) {
                    netlist.select(netlist
                            .toNetlistObject((DataObject) next));
                }
            }

            target.beginUpdates();
            iter = colorBuckets.keySet().iterator();
            while (iter.hasNext()) {
                Color key = (Color) iter.next();
                ArrayList bucket = (ArrayList) colorBuckets.get(key);
                // Empty buckets are skipped rather than sent as an empty batch.
                if (bucket.size() > 0) {
                    target.colorBatch(bucket, key);
                }
            }

            // Per-object colors are applied after the batches, so for an object covered by both,
            // its cellColors entry is the last color set.
            Iterator it = cellColors.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                target.setColor((DataObject) entry.getKey(),
                        (Color) entry.getValue());
            }
            
            target.endUpdates();
        }
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean isFinished() {
        return false;
    }
}
