package ui.aie.model.connection.schema;

/**
 * The kinds of interface tile (shim) through which a node of the array reaches the rest of the
 * device: a PL stream (PLIOSHIM), a GMIO (IOSHIM) or a DMA channel (SHIM_DMA).
 */
public enum ShimTypeEnum {
	/**
	 * With Jackson's defaults, a value must match a constant name exactly, and one not listed
	 * fails the read.
	 */
	PLIOSHIM, IOSHIM, SHIM_DMA
}
