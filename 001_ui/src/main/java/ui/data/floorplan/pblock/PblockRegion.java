/*
 * Represents one rectangle of a pblock as a diagram rectangle that also serves as a data object
 * for display, carrying a reference to its owning PblockRect. Its bounds, read through the
 * inherited min and max getters, drive hit tests for partition pins, lookups of cells laid out in
 * a PblockLayout, row and column counts, and the name and info strings, which combine the pblock
 * name with those bounds.
 */
package ui.data.floorplan.pblock;

import java.awt.Rectangle;

import ui.data.prefs.BlockKind;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.PblockRect;
import ui.data.common.DiagramDialog;
import ui.data.device.partition.PartitionPin;
import ui.data.fed.layout.PblockLayout;
import ui.utils.swing.graphics.RectangleUtils;
import ui.utils.text.TextUtils2;

// PblockRegion is a rectangular region of an associated PblockRect.
public final class PblockRegion extends DiagramDialog implements DataObject {
    /**
     * The owning pblock; level, name, info and root-region checks all read through it, so it must
     * not be null when those are called.
     */
    private PblockRect pblock;

    // Cached rectangle of the region; copied along, otherwise null.
    private Rectangle rect;

    public PblockRegion(PblockRect pblock, long region_, boolean owned_) {
        super(region_, owned_);
        this.pblock = pblock;
        rect = null;
    }

    public PblockRegion(PblockRegion pblockRegion) {
        super(pblockRegion.getXMax(), pblockRegion.getYMax(),
                pblockRegion.getXMin(), pblockRegion.getYMin());
        pblock = pblockRegion.pblock;
        // The cached rectangle is shared with the source region, not copied.
        rect = pblockRegion.rect;
    }

    public PblockRect getPblock() {
        return pblock;
    }

    public int getLevel() {
        return pblock.getLevel();
    }

    /**
     * Calls copyRect with the given rectangle.
     */
    public void assign(DiagramDialog r) {
        copyRect(r);
    }

    public DiagramDialog asRect() {
        return this;
    }

    // Returns true if the pin lies within the bounds of this PblockRegion.
    public boolean containsPin(PartitionPin partitionPin) {

        // Bounding box of this PblockRegion
        short xmin = getXMin();
        short xmax = getXMax();
        short ymin = getYMin();
        short ymax = getYMax();

        int x = partitionPin.getColumnIndex();
        int y = partitionPin.getRowIndex();

        // Bounds are inclusive on all four sides: for a region spanning columns 2..5 and rows
        // 0..3, a pin at column 5 row 3 is inside, while column 6 is not.
        if (x < xmin || x > xmax || y < ymin || y > ymax) {
            return false;
        }

        // The pin is inside this region.
        return true;
    }

    // Returns the cell whose rectangle in the layout contains the point.
    public Cell findCellAt(PblockLayout pblockLayout, int x, int y) {
        // Only cells in the layout's map for this region are searched, in the map's key order;
        // cells without a rectangle are skipped, and the first rectangle holding the point decides
        // the result, or null if none does.
        for (Cell cell : pblockLayout.getCellMap(this).keySet()) {
            Rectangle r = pblockLayout.getCellRect(this, cell);
            if (r != null && RectangleUtils.contains(r, x, y)) {
                return cell;
            }
        }
        return null;
    }

    // Returns the cell rectangle in the layout that contains the point.
    public Rectangle findRectAt(PblockLayout pblockLayout, int x, int y) {
        // Same search as findCellAt, but the matching rectangle is returned instead of its cell.
        for (Cell c : pblockLayout.getCellMap(this).keySet()) {
            Rectangle r = pblockLayout.getCellRect(this, c);
            if (r != null && RectangleUtils.contains(r, x, y)) {
                return r;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return getName();
    }

    public String coordsString() {
        return "[" + getXMin() + "," + getYMin() + " " + getXMax() + "," + getYMax() + "]";
    }

    @Override
    public String getName() {
        return pblock.getName() + " " + coordsString();
    }

    @Override
    public String getDisplayName(Object detailsLevel) {
        return getName();
    }

    public DataType getKind() {
        return DataType.PBLOCK_RECT;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getInfo(boolean longInfo) {
        String info = "Pblock name: " + pblock.getName() + "\n";
        info += "Coords: " + coordsString();
        return longInfo ? TextUtils2.formatInfo(info) : info;
    }

    public int getNumColumns() {
        // Counts are inclusive of both ends: xmin 3 and xmax 7 give 5 columns.
        return getXMax() - getXMin() + 1;
    }

    public int getNumRows() {
        return getYMax() - getYMin() + 1;
    }

    @Override
    public BlockKind getKindOf() {
        return getKind();
    }

    public boolean isRootRegion() {
        // The result depends on how equals is defined for this region compared against the
        // pblock's root region.
        return pblock.getRootRegion().equals(this);
    }

    public int area() {
        return getWidth() * getHeight();
    }
}
