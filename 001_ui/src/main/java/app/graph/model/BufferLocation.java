package app.graph.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Where a buffer of the AIE array lies: its tile, its memory bank and its offset in the bank.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BufferLocation {
	/**
	 * All boxed, so a field absent from the JSON reads as null rather than 0; check before
	 * unboxing.
	 */
	private Integer row;
	private Integer column;
	private Integer bankId;
	private Integer offset;

	public Integer getRow() {
		return row;
	}

	public void setRow(Integer row) {
		this.row = row;
	}

	public Integer getColumn() {
		return column;
	}

	public void setColumn(Integer column) {
		this.column = column;
	}

	public Integer getBankId() {
		return bankId;
	}

	public void setBankId(Integer bankId) {
		this.bankId = bankId;
	}

	public Integer getOffset() {
		return offset;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}
}
