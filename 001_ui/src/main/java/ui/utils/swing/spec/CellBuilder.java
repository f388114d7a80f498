/*
 * Collects the twelve optional fields of a Cell (text, tooltip, a nested CellValue, id, indent,
 * severity, two colours, icon and three flags) and turns them into an immutable Cell through
 * buildPartial or build. Each field has its own presence bit in bitField0_, from 0x1 for text up
 * to 0x800 for selectable, kept apart from the stored value so a field set explicitly to its
 * default still reports as present. The nested value is held either as a plain CellValue or, once
 * getValueFieldBuilder has run, inside a SingleFieldBuilderV3, and each accessor checks
 * valueBuilder first. Severity is stored as the enum's number and mapped back on read, and edits
 * call onChanged so an attached parent builder is told.
 */
package ui.utils.swing.spec;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for Cell messages. Bit i of bitField0_ marks field i (in declaration order) as set, or for a
 * repeated field, its list as a private mutable copy.
 */
public final class CellBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<CellBuilder> implements
        CellOrBuilder {
    public static final Descriptor getDescriptor() {
        return LayoutProto.cellDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.cellFieldAccessorTable.ensureFieldAccessorsInitialized(Cell.class, CellBuilder.class);
    }

    CellBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Ties this builder to a parent so that onChanged can report its edits upward.
     */
    CellBuilder(LayoutMessage.Parent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * The nested value builder is created eagerly only when Cell.alwaysUseFieldBuilders is true;
     * otherwise it appears on first call to getValueFieldBuilder.
     */
    private void maybeForceBuilderInitialization() {
        if (Cell.alwaysUseFieldBuilders) {
            getValueFieldBuilder();
        }
    }

    @Override
    public CellBuilder clear() {
        super.clear();
        text = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        tooltip = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        // An existing nested builder is cleared rather than dropped, so a CellValueBuilder handed
        // out earlier stays attached.
        if (valueBuilder == null) {
            value = null;
        } else {
            valueBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        id = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        indent = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        // Severity's default number is 100, not 0; the field initializer and clearSeverity use the
        // same 100, so all three resets agree.
        severity = 100;
        bitField0_ = (bitField0_ & ~0x00000020);
        backgroundColor = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        foregroundColor = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        icon = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        bold = false;
        bitField0_ = (bitField0_ & ~0x00000200);
        editable = false;
        bitField0_ = (bitField0_ & ~0x00000400);
        selectable = false;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return LayoutProto.cellDescriptor;
    }

    @Override
    public Cell getDefaultInstanceForType() {
        return Cell.getDefaultInstance();
    }

    @Override
    public Cell build() {
        Cell result = buildPartial();
        // Unlike buildPartial, this throws instead of returning a message that reports itself
        // uninitialized.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Cell buildPartial() {
        Cell result = new Cell(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Every value is copied whatever its bit says, and only to_bitField0_ records which ones
        // were set; so bold=false with bit 0x200 set arrives as set, unlike bold never touched.
        result.text = text;
        if ((from_bitField0_ & 0x00000001) != 0) {
            to_bitField0_ |= 0x00000001;
        }
        result.tooltip = tooltip;
        if ((from_bitField0_ & 0x00000002) != 0) {
            to_bitField0_ |= 0x00000002;
        }
        // The value may be null here if it was never set and no nested builder exists.
        if (valueBuilder == null) {
            result.value = value;
        } else {
            result.value = valueBuilder.build();
        }
        if ((from_bitField0_ & 0x00000004) != 0) {
            to_bitField0_ |= 0x00000004;
        }
        result.id = id;
        if ((from_bitField0_ & 0x00000008) != 0) {
            to_bitField0_ |= 0x00000008;
        }
        result.indent = indent;
        if ((from_bitField0_ & 0x00000010) != 0) {
            to_bitField0_ |= 0x00000010;
        }
        result.severity = severity;
        if ((from_bitField0_ & 0x00000020) != 0) {
            to_bitField0_ |= 0x00000020;
        }
        result.backgroundColor = backgroundColor;
        if ((from_bitField0_ & 0x00000040) != 0) {
            to_bitField0_ |= 0x00000040;
        }
        result.foregroundColor = foregroundColor;
        if ((from_bitField0_ & 0x00000080) != 0) {
            to_bitField0_ |= 0x00000080;
        }
        result.icon = icon;
        if ((from_bitField0_ & 0x00000100) != 0) {
            to_bitField0_ |= 0x00000100;
        }
        result.bold = bold;
        if ((from_bitField0_ & 0x00000200) != 0) {
            to_bitField0_ |= 0x00000200;
        }
        result.editable = editable;
        if ((from_bitField0_ & 0x00000400) != 0) {
            to_bitField0_ |= 0x00000400;
        }
        result.selectable = selectable;
        if ((from_bitField0_ & 0x00000800) != 0) {
            to_bitField0_ |= 0x00000800;
        }
        // Only the twelve field bits gathered above reach the message.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public CellBuilder clone() {
        return super.clone();
    }

    @Override
    public CellBuilder mergeFrom(com.google.protobuf.Message other) {
        // A Cell takes the field-by-field overload below; any other message goes through the
        // superclass's descriptor-driven merge.
        if (other instanceof Cell) {
            return mergeFrom((Cell) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Set fields of other overwrite ours, unset ones leave this builder alone, and repeated fields are
     * appended.
     */
    public CellBuilder mergeFrom(Cell other) {
        // Merging the shared default instance would change nothing, so it returns early and skips
        // onChanged.
        if (other == Cell.getDefaultInstance()) {
            return this;
        }
        // Each field set in other overwrites ours through its setter, which also sets our bit;
        // fields unset in other leave ours, bit included, untouched. For example, an other with
        // only indent=2 set changes indent and bit 0x10 and nothing else.
        if (other.hasText()) {
            setText(other.getText());
        }
        if (other.hasTooltip()) {
            setTooltip(other.getTooltip());
        }
        // The nested value is merged field by field rather than replaced, unlike every scalar
        // field here.
        if (other.hasValue()) {
            mergeValue(other.getValue());
        }
        if (other.hasId()) {
            setId(other.getId());
        }
        if (other.hasIndent()) {
            setIndent(other.getIndent());
        }
        if (other.hasSeverity()) {
            setSeverity(other.getSeverity());
        }
        if (other.hasBackgroundColor()) {
            setBackgroundColor(other.getBackgroundColor());
        }
        if (other.hasForegroundColor()) {
            setForegroundColor(other.getForegroundColor());
        }
        if (other.hasIcon()) {
            setIcon(other.getIcon());
        }
        if (other.hasBold()) {
            setBold(other.getBold());
        }
        if (other.hasEditable()) {
            setEditable(other.getEditable());
        }
        if (other.hasSelectable()) {
            setSelectable(other.getSelectable());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public CellBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Cell parsedMessage = null;
        // If parsing fails partway, the catch keeps the partial Cell and the finally merges it
        // before the IOException propagates, so fields read before the error remain.
        try {
            parsedMessage = Cell.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Cell) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    /**
     * Never null, because setText rejects null and clearText restores the empty string.
     */
    private String text = "";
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
        // Encodes to UTF-8 on every call, so each call yields a fresh ByteString.
        return ByteString.copyFromUtf8(text);
    }

    public CellBuilder setTextBytes(ByteString value) {
        return setText(value.toStringUtf8());
    }

    /**
     * Setting the empty string still sets bit 0x1, so hasText can be true while getText returns
     * "".
     */
    public CellBuilder setText(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        text = value;
        onChanged();
        return this;
    }

    public CellBuilder clearText() {
        bitField0_ = (bitField0_ & ~0x00000001);
        text = "";
        onChanged();
        return this;
    }

    /**
     * Follows the same pattern as text, with bit 0x2.
     */
    private String tooltip = "";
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

    public CellBuilder setTooltipBytes(ByteString value) {
        return setTooltip(value.toStringUtf8());
    }

    public CellBuilder setTooltip(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        tooltip = value;
        onChanged();
        return this;
    }

    public CellBuilder clearTooltip() {
        bitField0_ = (bitField0_ & ~0x00000002);
        tooltip = "";
        onChanged();
        return this;
    }

    /**
     * Holds the value only while valueBuilder is null; once that builder exists this field is
     * nulled and the builder owns the value.
     */
    private CellValue value;
    private com.google.protobuf.SingleFieldBuilderV3<
            CellValue, CellValueBuilder, CellValueOrBuilder> valueBuilder;
    @Override
    public boolean hasValue() {
        return (bitField0_ & 0x00000004) != 0;
    }
    @Override
    public CellValue getValue() {
        if (valueBuilder == null) {
            // Falls back to the default instance, so callers never receive null.
            return value == null ? CellValue.getDefaultInstance() : value;
        } else {
            return valueBuilder.getMessage();
        }
    }

    public CellBuilder setValue(CellValue value) {
        if (valueBuilder == null) {
            // Null is rejected directly here; in builder mode the value is handed to setMessage as
            // is.
            if (value == null) {
                throw new NullPointerException();
            }
            this.value = value;
            onChanged();
        } else {
            valueBuilder.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * builderForValue is built at once, so later edits to it do not reach this builder.
     */
    public CellBuilder setValue(CellValueBuilder builderForValue) {
        if (valueBuilder == null) {
            value = builderForValue.build();
            onChanged();
        } else {
            valueBuilder.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    public CellBuilder mergeValue(CellValue value) {
        if (valueBuilder == null) {
            // A field-level merge happens only when a non-default value is already set; for
            // example, with bit 0x4 clear, mergeValue(v) just stores v, the same as setValue(v).
            if (((bitField0_ & 0x00000004) != 0) && this.value != null && this.value != CellValue.getDefaultInstance()) {
                this.value = CellValue.newBuilder(this.value).mergeFrom(value).buildPartial();
            } else {
                this.value = value;
            }
            onChanged();
        } else {
            valueBuilder.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    public CellBuilder clearValue() {
        if (valueBuilder == null) {
            value = null;
            onChanged();
        } else {
            valueBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    /**
     * Sets bit 0x4 before returning the nested builder, so merely asking for it makes hasValue
     * true; it also moves this builder into field-builder mode for good.
     */
    public CellValueBuilder getValueBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getValueFieldBuilder().getBuilder();
    }
    @Override
    public CellValueOrBuilder getValueOrBuilder() {
        // In builder mode this is a live view that changes as the nested builder is edited.
        if (valueBuilder != null) {
            return valueBuilder.getMessageOrBuilder();
        } else {
            return value == null ? CellValue.getDefaultInstance() : value;
        }
    }

    private com.google.protobuf.SingleFieldBuilderV3<
            CellValue, CellValueBuilder, CellValueOrBuilder> getValueFieldBuilder() {
        if (valueBuilder == null) {
            // The builder is seeded from getValue() before value is nulled, so the current value
            // (or the default instance) carries over; reversing the steps would lose it.
            valueBuilder = new com.google.protobuf.SingleFieldBuilderV3<
                    CellValue, CellValueBuilder, CellValueOrBuilder>(getValue(), getParentForChildren(), isClean());
            value = null;
        }
        return valueBuilder;
    }

    /**
     * Bit 0x8 is what tells an id explicitly set to 0 apart from one never set, since both read
     * back as 0.
     */
    private int id = 0;
    @Override
    public boolean hasId() {
        return (bitField0_ & 0x00000008) != 0;
    }
    @Override
    public int getId() {
        return id;
    }

    public CellBuilder setId(int value) {
        bitField0_ |= 0x00000008;
        id = value;
        onChanged();
        return this;
    }

    public CellBuilder clearId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        id = 0;
        onChanged();
        return this;
    }

    private int indent = 0;
    @Override
    public boolean hasIndent() {
        return (bitField0_ & 0x00000010) != 0;
    }
    @Override
    public int getIndent() {
        return indent;
    }

    public CellBuilder setIndent(int value) {
        bitField0_ |= 0x00000010;
        indent = value;
        onChanged();
        return this;
    }

    public CellBuilder clearIndent() {
        bitField0_ = (bitField0_ & ~0x00000010);
        indent = 0;
        onChanged();
        return this;
    }

    /**
     * The enum is stored as its number rather than as a Severity reference.
     */
    private int severity = 100;
    @Override
    public boolean hasSeverity() {
        return (bitField0_ & 0x00000020) != 0;
    }
    @Override
    public Severity getSeverity() {
        // Severity.forNumber gives null for a number no constant carries, and NO_TYPE is returned
        // then instead of null.
        Severity result = Severity.forNumber(severity);
        return result == null ? Severity.NO_TYPE : result;
    }

    public CellBuilder setSeverity(Severity value) {
        // Null is rejected, and only the chosen constant's number is kept.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000020;
        severity = value.getNumber();
        onChanged();
        return this;
    }

    public CellBuilder clearSeverity() {
        bitField0_ = (bitField0_ & ~0x00000020);
        severity = 100;
        onChanged();
        return this;
    }

    /**
     * No range or format check is applied to either colour; any int is stored as given.
     */
    private int backgroundColor = 0;
    @Override
    public boolean hasBackgroundColor() {
        return (bitField0_ & 0x00000040) != 0;
    }
    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public CellBuilder setBackgroundColor(int value) {
        bitField0_ |= 0x00000040;
        backgroundColor = value;
        onChanged();
        return this;
    }

    public CellBuilder clearBackgroundColor() {
        bitField0_ = (bitField0_ & ~0x00000040);
        backgroundColor = 0;
        onChanged();
        return this;
    }

    private int foregroundColor = 0;
    @Override
    public boolean hasForegroundColor() {
        return (bitField0_ & 0x00000080) != 0;
    }
    @Override
    public int getForegroundColor() {
        return foregroundColor;
    }

    public CellBuilder setForegroundColor(int value) {
        bitField0_ |= 0x00000080;
        foregroundColor = value;
        onChanged();
        return this;
    }

    public CellBuilder clearForegroundColor() {
        bitField0_ = (bitField0_ & ~0x00000080);
        foregroundColor = 0;
        onChanged();
        return this;
    }

    /**
     * Never null, because setIcon rejects null and clearIcon restores the empty string.
     */
    private String icon = "";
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

    public CellBuilder setIconBytes(ByteString value) {
        return setIcon(value.toStringUtf8());
    }

    public CellBuilder setIcon(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
        icon = value;
        onChanged();
        return this;
    }

    public CellBuilder clearIcon() {
        bitField0_ = (bitField0_ & ~0x00000100);
        icon = "";
        onChanged();
        return this;
    }

    /**
     * As with the other flags, only bit 0x200 distinguishes false-as-set from never set.
     */
    private boolean bold = false;
    @Override
    public boolean hasBold() {
        return (bitField0_ & 0x00000200) != 0;
    }
    @Override
    public boolean getBold() {
        return bold;
    }

    public CellBuilder setBold(boolean value) {
        bitField0_ |= 0x00000200;
        bold = value;
        onChanged();
        return this;
    }

    public CellBuilder clearBold() {
        bitField0_ = (bitField0_ & ~0x00000200);
        bold = false;
        onChanged();
        return this;
    }

    /**
     * Same presence pattern as bold, with bit 0x400.
     */
    private boolean editable = false;
    @Override
    public boolean hasEditable() {
        return (bitField0_ & 0x00000400) != 0;
    }
    @Override
    public boolean getEditable() {
        return editable;
    }

    public CellBuilder setEditable(boolean value) {
        bitField0_ |= 0x00000400;
        editable = value;
        onChanged();
        return this;
    }

    public CellBuilder clearEditable() {
        bitField0_ = (bitField0_ & ~0x00000400);
        editable = false;
        onChanged();
        return this;
    }

    /**
     * Same presence pattern as bold, with bit 0x800, the highest bit in use.
     */
    private boolean selectable = false;
    @Override
    public boolean hasSelectable() {
        return (bitField0_ & 0x00000800) != 0;
    }
    @Override
    public boolean getSelectable() {
        return selectable;
    }

    public CellBuilder setSelectable(boolean value) {
        bitField0_ |= 0x00000800;
        selectable = value;
        onChanged();
        return this;
    }

    public CellBuilder clearSelectable() {
        bitField0_ = (bitField0_ & ~0x00000800);
        selectable = false;
        onChanged();
        return this;
    }

    /**
     * Overridden only to return CellBuilder-typed this for chaining; behaviour is the
     * superclass's.
     */
    @Override
    public final CellBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final CellBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
