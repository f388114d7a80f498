/*
 * A shim tile known only by its column, fixed at row -1 and drawn below every array row. It
 * compares and hashes by column alone and supplies the switch sites it holds.
 */
package app.connection;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.data.prefs.ElementKind;
import ui.aie.array.layout.ArrayLayout;
import ui.aie.array.layout.Tile;
import fpga.aie.ArrayElementType;

public class ShimTile implements Tile, DataObject {
    private int column;

    public ShimTile(int column) {
        this.column = column;
    }

    @Override
    public Rectangle computeBounds(ArrayLayout bounds) {
        // Columns advance by cell plus gap, so with margin 10, cell 50 and gap 5, column 2 starts
        // at x = 120; y skips every array row, each a block plus a gap.
        int x0 = bounds.getMargin() + column * bounds.getCellSize() + column * bounds.getGapSize();
        int y0 = bounds.getMargin() + bounds.getRowCount() * bounds.getBlockSize() + bounds.getRowCount() * bounds.getGapSize();
        return new Rectangle(x0, y0, bounds.getCellSize(), bounds.getIconSize());
    }

    /**
     * One FifoSite per port index at row -1, then one StreamSwitch, so a port count of 2 gives
     * three tiles.
     */
    public Collection<Tile> getSwitchSites(ArrayLayout layout) {
        ArrayList<Tile> result = new ArrayList<>();
        for (int i = 0; i < layout.getPortCount(); i++) {
            result.add(new FifoSite(column, -1, i));
        }
        result.add(new StreamSwitch(column, -1));
        return result;
    }

    @Override
    public int getRow() {return -1;}
    @Override
    public int getCol() {return column;}

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ShimTile && ((ShimTile) obj).column == column);
    }

    @Override
    public int hashCode() {
        return column;
    }

    @Override
    public String getLabel(Object userData) {
        return getName();
    }

    @Override
    public ElementKind getType() {
        return ArrayElementType.FRANK_AIE_SHIM_TILE;
    }

    @Override
    public String getTypeName() {
        return  getType().getName();
    }

    @Override
    public String getTooltip(boolean detailed) {
        return getName();
    }

    @Override
    public String getName() {
        return "Shim Tile: " + column;
    }
}
