package app.graph.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The placement constraints of a node: the nodes placed with it and the tile it is placed on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeConfig {
	/**
	 * Null, not empty, when absent.
	 */
	private List<String> colocatedNodes;
	/**
	 * Null when the node has no tile constraint.
	 */
	private Tile tile;

	/** A tile of the AIE array. */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Tile {
		/**
		 * Boxed, so a tile may give one coordinate and not the other.
		 */
		private Integer locationRow;
		private Integer locationCol;

		public Integer getLocationRow() {
			return locationRow;
		}

		public void setLocationRow(Integer locationRow) {
			this.locationRow = locationRow;
		}

		public Integer getLocationCol() {
			return locationCol;
		}

		public void setLocationCol(Integer locationCol) {
			this.locationCol = locationCol;
		}
	}

	public List<String> getColocatedNodes() {
		return colocatedNodes;
	}

	public void setColocatedNodes(List<String> colocatedNodes) {
		this.colocatedNodes = colocatedNodes;
	}

	public Tile getTile() {
		return tile;
	}

	public void setTile(Tile tile) {
		this.tile = tile;
	}
}
