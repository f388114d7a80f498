/*
 * Holds one immutable table cell with twelve optional fields and moves it to and from the protobuf
 * wire format. Bits 0 to 11 of bitField0_ record which fields were set, in field-number order,
 * from 0x1 for text up to 0x800 for selectable. The wire constructor sets these bits as tags
 * arrive; writeTo and getSerializedSize emit only the set fields; equals and hashCode compare
 * presence before values. New messages come from PARSER or from CellBuilder, reached through
 * newBuilder and toBuilder, and the shared DEFAULT_INSTANCE stands for an empty cell.
 */
package ui.utils.swing.spec;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * One cell of a row: its text, value, tooltip and how it is shown.
 */
public final class Cell extends LayoutMessage implements CellOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Bit n-1 marks field number n as set. A clear bit means the field keeps its default and is
     * left out of the wire form and out of equals and hashCode.
     */
    int bitField0_;
    String text;
    String tooltip;
    /**
     * Stays null until set; getValue and getValueOrBuilder substitute CellValue's default
     * instance.
     */
    CellValue value;
    int id;
    int indent;
    /**
     * Holds the enum number, not a Severity, so equals and hashCode work on the raw number.
     */
    int severity;
    int backgroundColor;
    int foregroundColor;
    String icon;
    boolean bold;
    boolean editable;
    boolean selectable;

    Cell(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private Cell() {
        text = "";
        tooltip = "";
        id = 0;
        indent = 0;
        // Severity starts at 100 rather than 0; every other field defaults to an empty string,
        // zero or false.
        severity = 100;
        backgroundColor = 0;
        foregroundColor = 0;
        icon = "";
        bold = false;
        editable = false;
        selectable = false;
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers and enum numbers this version does not know
     * are kept as unknown fields.
     */
    private Cell(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number times 8 plus the wire type. So 10 is field 1 with type
                // 2 (length-delimited), 32 is field 4 with type 0 (varint), and 96 is field 12 as
                // a varint.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has ended.
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        bitField0_ |= 0x00000001;
                        text = input.readString();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        tooltip = input.readString();
                        break;
                    }
                    case 26: {
                        // a field that appears twice is merged, as the wire format asks
                        CellValueBuilder subBuilder = null;
                        // When value was already read, its builder keeps the earlier fields and
                        // the new message is merged on top, so fields set in the later occurrence
                        // win.
                        if ((bitField0_ & 0x00000004) != 0) {
                            subBuilder = value.toBuilder();
                        }
                        value = input.readMessage(CellValue.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(value);
                            value = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        id = input.readInt32();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000010;
                        indent = input.readInt32();
                        break;
                    }
                    case 48: {
                        // A number Severity.forNumber does not know leaves bit 0x20 clear and is
                        // stored under field 6 in the unknown fields. writeTo still writes it back
                        // out, while severity keeps its default of 100.
                        int rawValue = input.readEnum();
                        if (Severity.forNumber(rawValue) == null) {
                            unknownFields.mergeVarintField(6, rawValue);
                        } else {
                            bitField0_ |= 0x00000020;
                            severity = rawValue;
                        }
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000040;
                        backgroundColor = input.readInt32();
                        break;
                    }
                    case 64: {
                        bitField0_ |= 0x00000080;
                        foregroundColor = input.readInt32();
                        break;
                    }
                    case 74: {
                        bitField0_ |= 0x00000100;
                        icon = input.readString();
                        break;
                    }
                    case 80: {
                        bitField0_ |= 0x00000200;
                        bold = input.readBool();
                        break;
                    }
                    case 88: {
                        bitField0_ |= 0x00000400;
                        editable = input.readBool();
                        break;
                    }
                    case 96: {
                        bitField0_ |= 0x00000800;
                        selectable = input.readBool();
                        break;
                    }
                    default: {
                        // parseUnknownField stores the field and returns false only when it meets
                        // an end-group tag, which ends this message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read cell travels with the exception, so a builder can merge what was
            // read before the error. Plain IOExceptions are wrapped and tagged the same way.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message carries the unknown
            // fields gathered so far.
            this.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return LayoutProto.cellDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.cellFieldAccessorTable.ensureFieldAccessorsInitialized(Cell.class, CellBuilder.class);
    }

    @Override
    public boolean hasText() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public ByteString getTextBytes() {
        // Encodes the string to UTF-8 on every call; nothing is cached.
        return ByteString.copyFromUtf8(text);
    }

    @Override
    public boolean hasTooltip() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public String getTooltip() {
        return tooltip;
    }

    @Override
    public ByteString getTooltipBytes() {
        return ByteString.copyFromUtf8(tooltip);
    }

    @Override
    public boolean hasValue() {
        return (bitField0_ & 0x00000004) != 0;
    }

    @Override
    public CellValue getValue() {
        // Never returns null: an unset value gives CellValue's default instance.
        return value == null ? CellValue.getDefaultInstance() : value;
    }

    @Override
    public CellValueOrBuilder getValueOrBuilder() {
        return value == null ? CellValue.getDefaultInstance() : value;
    }

    @Override
    public boolean hasId() {
        return (bitField0_ & 0x00000008) != 0;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public boolean hasIndent() {
        return (bitField0_ & 0x00000010) != 0;
    }

    @Override
    public int getIndent() {
        return indent;
    }

    @Override
    public boolean hasSeverity() {
        return (bitField0_ & 0x00000020) != 0;
    }

    @Override
    public Severity getSeverity() {
        // Maps the stored number back to a Severity; a number forNumber does not know falls back
        // to NO_TYPE.
        Severity result = Severity.forNumber(severity);
        return result == null ? Severity.NO_TYPE : result;
    }

    @Override
    public boolean hasBackgroundColor() {
        return (bitField0_ & 0x00000040) != 0;
    }

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public boolean hasForegroundColor() {
        return (bitField0_ & 0x00000080) != 0;
    }

    @Override
    public int getForegroundColor() {
        return foregroundColor;
    }

    @Override
    public boolean hasIcon() {
        return (bitField0_ & 0x00000100) != 0;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public ByteString getIconBytes() {
        return ByteString.copyFromUtf8(icon);
    }

    @Override
    public boolean hasBold() {
        return (bitField0_ & 0x00000200) != 0;
    }

    @Override
    public boolean getBold() {
        return bold;
    }

    @Override
    public boolean hasEditable() {
        return (bitField0_ & 0x00000400) != 0;
    }

    @Override
    public boolean getEditable() {
        return editable;
    }

    @Override
    public boolean hasSelectable() {
        return (bitField0_ & 0x00000800) != 0;
    }

    @Override
    public boolean getSelectable() {
        return selectable;
    }

    /**
     * Bean-style alias for getBold; isEditable and isSelectable below do the same for their
     * fields.
     */
    public boolean isBold() {
        return getBold();
    }

    public boolean isEditable() {
        return getEditable();
    }

    public boolean isSelectable() {
        return getSelectable();
    }

    /**
     * No field is required, so every message is initialized.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in ascending field number, each only when its bit is set. Unknown fields
        // go last, including any unrecognized severity kept by the wire constructor.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, text);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, tooltip);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeMessage(3, getValue());
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeInt32(4, id);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeInt32(5, indent);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeEnum(6, severity);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeInt32(7, backgroundColor);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeInt32(8, foregroundColor);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeString(9, icon);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeBool(10, bold);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeBool(11, editable);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeBool(12, selectable);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size is not yet computed; the result is cached because the message never
        // changes. The sum must cover the same fields as writeTo: a cell with only id = 5 set is 2
        // bytes, one tag byte (32) and one varint byte.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputStream.computeStringSize(1, text);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputStream.computeStringSize(2, tooltip);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputStream.computeMessageSize(3, getValue());
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputStream.computeInt32Size(4, id);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputStream.computeInt32Size(5, indent);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputStream.computeEnumSize(6, severity);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputStream.computeInt32Size(7, backgroundColor);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputStream.computeInt32Size(8, foregroundColor);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputStream.computeStringSize(9, icon);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputStream.computeBoolSize(10, bold);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputStream.computeBoolSize(11, editable);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += CodedOutputStream.computeBoolSize(12, selectable);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // An argument that is not a Cell goes to the superclass comparison.
        if (!(obj instanceof Cell)) {
            return super.equals(obj);
        }
        Cell other = (Cell) obj;

        // A field set on one side only makes the cells differ, even when its value equals the
        // default; for example, text set to "" differs from text unset.
        if (hasText() != other.hasText()) {
            return false;
        }
        if (hasText() && !getText().equals(other.getText())) {
            return false;
        }
        if (hasTooltip() != other.hasTooltip()) {
            return false;
        }
        if (hasTooltip() && !getTooltip().equals(other.getTooltip())) {
            return false;
        }
        if (hasValue() != other.hasValue()) {
            return false;
        }
        if (hasValue() && !getValue().equals(other.getValue())) {
            return false;
        }
        if (hasId() != other.hasId()) {
            return false;
        }
        if (hasId() && getId() != other.getId()) {
            return false;
        }
        if (hasIndent() != other.hasIndent()) {
            return false;
        }
        if (hasIndent() && getIndent() != other.getIndent()) {
            return false;
        }
        if (hasSeverity() != other.hasSeverity()) {
            return false;
        }
        // Compares the stored numbers, not the Severity that getSeverity would map them to.
        if (hasSeverity() && severity != other.severity) {
            return false;
        }
        if (hasBackgroundColor() != other.hasBackgroundColor()) {
            return false;
        }
        if (hasBackgroundColor() && getBackgroundColor() != other.getBackgroundColor()) {
            return false;
        }
        if (hasForegroundColor() != other.hasForegroundColor()) {
            return false;
        }
        if (hasForegroundColor() && getForegroundColor() != other.getForegroundColor()) {
            return false;
        }
        if (hasIcon() != other.hasIcon()) {
            return false;
        }
        if (hasIcon() && !getIcon().equals(other.getIcon())) {
            return false;
        }
        if (hasBold() != other.hasBold()) {
            return false;
        }
        if (hasBold() && getBold() != other.getBold()) {
            return false;
        }
        if (hasEditable() != other.hasEditable()) {
            return false;
        }
        if (hasEditable() && getEditable() != other.getEditable()) {
            return false;
        }
        if (hasSelectable() != other.hasSelectable()) {
            return false;
        }
        if (hasSelectable() && getSelectable() != other.getSelectable()) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a hash that itself comes out as 0 is recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Each set field adds its field number (times 37) and then its value (times 53), so the
        // same value in two different fields changes the hash differently. Unset fields add
        // nothing, matching equals.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasText()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getText().hashCode();
        }
        if (hasTooltip()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getTooltip().hashCode();
        }
        if (hasValue()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getValue().hashCode();
        }
        if (hasId()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getId();
        }
        if (hasIndent()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getIndent();
        }
        if (hasSeverity()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + severity;
        }
        if (hasBackgroundColor()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getBackgroundColor();
        }
        if (hasForegroundColor()) {
            hash = (37 * hash) + 8;
            hash = (53 * hash) + getForegroundColor();
        }
        if (hasIcon()) {
            hash = (37 * hash) + 9;
            hash = (53 * hash) + getIcon().hashCode();
        }
        if (hasBold()) {
            hash = (37 * hash) + 10;
            hash = (53 * hash) + Internal.hashBoolean(getBold());
        }
        if (hasEditable()) {
            hash = (37 * hash) + 11;
            hash = (53 * hash) + Internal.hashBoolean(getEditable());
        }
        if (hasSelectable()) {
            hash = (37 * hash) + 12;
            hash = (53 * hash) + Internal.hashBoolean(getSelectable());
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public CellBuilder newBuilderForType() {
        return newBuilder();
    }

    public static CellBuilder newBuilder() {
        // toBuilder on the default instance returns a fresh, empty CellBuilder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static CellBuilder newBuilder(Cell prototype) {
        // Starts from an empty builder and merges prototype into it.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public CellBuilder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE ? new CellBuilder() : new CellBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected CellBuilder newBuilderForType(BuilderParent parent) {
        return new CellBuilder(parent::markDirty);
    }

    /**
     * Built by the no-argument constructor, so no bit is set and every getter returns its default.
     */
    private static final Cell DEFAULT_INSTANCE = new Cell();

    public static Cell getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<Cell> PARSER = new AbstractParser<Cell>() {
        @Override
        public Cell parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each call reads one whole Cell through the wire constructor above.
            return new Cell(input, extensionRegistry);
        }
    };

    public static Parser<Cell> parser() {
        return PARSER;
    }

    @Override
    public Parser<Cell> getParserForType() {
        return PARSER;
    }

    @Override
    public Cell getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
