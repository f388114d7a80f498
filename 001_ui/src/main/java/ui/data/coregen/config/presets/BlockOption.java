package ui.data.coregen.config.presets;

/**
 * A choice of the block selector of the transceiver wizard: a block of quads, by its id.
 */
public class BlockOption {

	/** The id of the block. */
	public final String value;
	private final Object blockRef;
	private final NetlistModel model;

	/**
	 * Created only within this package.
	 */
	BlockOption(NetlistModel model, Object blockRef, String id) {
		this.model = model;
		this.blockRef = blockRef;
		this.value = id;
	}

	/** What the block stands for in the design (its row, or its group). */
	public Object getBlockRef() {
		return blockRef;
	}

	@Override
	public String toString() {
		// Shows the block's reference when there is one, and falls back to its id otherwise.
		return blockRef != null ? blockRef.toString() : value;
	}
}
