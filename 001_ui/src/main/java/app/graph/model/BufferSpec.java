/*
 * Holds one placed buffer as Jackson reads it from JSON: each property maps to a field through its
 * getter and setter pair, and properties the class lacks are skipped rather than failing the read.
 * No field has an initial value or is set anywhere else in the class, so every value comes from
 * the reader or from a setter call.
 */
package app.graph.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A buffer that the AIE compiler placed: its tile, bank, offset and size, its padding, and the stream it reserves (a column and a row) when it is one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BufferSpec {
	/**
	 * The fields are boxed, so a property missing from the JSON stays null instead of reading as
	 * 0. Callers must check for null before unboxing, or they get a NullPointerException.
	 */
	private String name;
	private String baseName;
	private ArchKind archKind;
	private Integer row;
	private Integer column;
	private Integer bankId;
	private Integer offset;
	private Integer size;
	/**
	 * The four pads are separate values, and each is null when the JSON leaves it out. Nothing
	 * here adds them to size.
	 */
	private Integer padLeft;
	private Integer padRight;
	private Integer padTop;
	private Integer padBottom;
	/**
	 * Kept as raw integers; no mapping to a named kind is made here.
	 */
	private Integer reservedKind;
	private Integer reservedIndex;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBaseName() {
		return baseName;
	}

	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}

	public ArchKind getArchKind() {
		return archKind;
	}

	public void setArchKind(ArchKind archKind) {
		this.archKind = archKind;
	}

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

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public Integer getPadLeft() {
		return padLeft;
	}

	public void setPadLeft(Integer padLeft) {
		this.padLeft = padLeft;
	}

	public Integer getPadRight() {
		return padRight;
	}

	public void setPadRight(Integer padRight) {
		this.padRight = padRight;
	}

	public Integer getPadTop() {
		return padTop;
	}

	public void setPadTop(Integer padTop) {
		this.padTop = padTop;
	}

	public Integer getPadBottom() {
		return padBottom;
	}

	public void setPadBottom(Integer padBottom) {
		this.padBottom = padBottom;
	}

	public Integer getReservedKind() {
		return reservedKind;
	}

	public void setReservedKind(Integer reservedKind) {
		this.reservedKind = reservedKind;
	}

	public Integer getReservedIndex() {
		return reservedIndex;
	}

	public void setReservedIndex(Integer reservedIndex) {
		this.reservedIndex = reservedIndex;
	}
}
