package ui.data.route;

import ui.data.route.proto.CachedItem;

/**
 * The coordinates of a tile of the array (row, column) and its packed address: the item code in
 * bits 0-7, the row in bits 8-19 and the column from bit 20 up (see PortEndpoint).
 */
public final class TileCoord {

	private final int row;
	private final int column;

	public TileCoord(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public int getTileAddress() {
		// Row keeps 12 bits, column is not masked; row 3, column 2 gives (2<<20)|(3<<8)|0 =
		// 0x200300.
		return (column << (8 + 12)) | ((row & 0xfff) << 8) | CachedItem.ME_TILE.getNumber();
	}

	@Override
	public boolean equals(Object other) {
		return (other instanceof TileCoord) && ((TileCoord) other).row == row && ((TileCoord) other).column == column;
	}

	@Override
	public int hashCode() {
		// Uses only row and column, the same fields equals compares, so equal coordinates hash
		// alike.
		return row * 31 + column;
	}

	@Override
	public String toString() {
		return "C" + column + "_R" + row;
	}
}
