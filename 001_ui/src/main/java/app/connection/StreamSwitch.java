/*
 * A stream switch site at a column and a row, with row -1 standing for the shim row. Bounds are
 * carved out of the parent tile's rectangle: the shim tile for row -1, and otherwise the array
 * tile at the same position. Equality uses both coordinates; the hash uses only the column.
 */
package app.connection;

import java.awt.Rectangle;

import ui.data.prefs.DataObject;
import ui.data.prefs.ElementKind;
import ui.aie.array.layout.ArrayLayout;
import ui.aie.array.layout.Tile;
import fpga.aie.ArrayElementType;

public class StreamSwitch implements Tile, DataObject {
    private int row, column;

    public StreamSwitch(int col, int r) {
        row = r;
        column = col;
    }

    @Override
    public int getRow() {return row;}
    @Override
    public int getCol() {return column;}
    /**
     * Any negative row counts here, while computeBounds and getTooltip test for exactly -1.
     */
    public boolean isShimRow() {
        return row < 0;
    }

    @Override
    public Rectangle computeBounds(ArrayLayout bounds) {
        // The shim switch is the shim tile's rectangle, as getBounds returns it, shrunk by twice
        // the minimum gap on every side.
        if (row == -1) {
            // Shim stuff
            int gapSize = bounds.getMinGap();
            Rectangle parentBounds = (new ShimTile(column)).getBounds(bounds);
            return new Rectangle(parentBounds.x + 2 * gapSize, parentBounds.y + 2 * gapSize,
                    parentBounds.width - 4 * gapSize, parentBounds.height - 4 * gapSize);
        }
        Rectangle parentBounds = (new ArrayTile(column, row)).getBounds(bounds);
        // The switch is a strip along the bottom of the array tile, a minimum gap in from the left
        // and bottom edges; its height is a tenth of the block size in integer division, so a
        // block size of 85 gives 8.
        int y0 = parentBounds.y + parentBounds.height - bounds.getMinGap() - getHeight(bounds);
        return new Rectangle(parentBounds.x + bounds.getMinGap(), y0, getWidth(bounds), getHeight(bounds));
    }

    private static int getWidth(ArrayLayout bounds) {
        return bounds.getCellSize() - 2 * bounds.getMinGap();
    }

    private static int getHeight(ArrayLayout bounds) {
        return bounds.getBlockSize() / 10;
    }

    @Override
    public String getLabel(Object userData) {
        return getName();
    }

    @Override
    public ElementKind getType() {
        return ArrayElementType.FRANK_AIE_STREAM_SWITCH_SITE;
    }

    @Override
    public String getTypeName() {
        return  getType().getName();
    }

    @Override
    public String getTooltip(boolean detailed) {
        if (row == -1) {
            return "Shim Switch: " + column;
        }
        return "Switch: " + column + "," + row;
    }

    @Override
    public String getName() {
        return "Switch (" + column + "," + row + ")";
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof StreamSwitch && row == ((StreamSwitch) obj).row && column == ((StreamSwitch) obj).column);
    }

    /**
     * Switches in the same column share a hash even across rows, while equals still tells them
     * apart.
     */
    @Override
    public int hashCode() {
        return column;
    }
}
