package ui.aie.model.connection.schema;

/**
 * Where a node of an AIE graph runs: the AI engine array (ME), the processing system (PS) or the
 * programmable logic (FPGA).
 */
public enum PlatformEnum {
	/**
	 * With Jackson's defaults, a value must match a constant name exactly, and one not listed
	 * fails the read.
	 */
	ME, PS, FPGA
}
