/*
 * Builds RowData messages field by field. Setters store values in private fields and flag presence
 * in one int bit mask, and buildPartial copies everything into a new RowData while repacking the
 * presence bits into the message's own layout. Repeated lists are copy-on-write: a list may be
 * shared with another message until an ensure...IsMutable call copies it and sets its bit, and
 * buildPartial freezes the list and clears that bit again. The two message-typed lists, cells and
 * child, can switch once into a RepeatedFieldBuilderV3; after that the plain list is null and
 * every accessor goes through the field builder. Merging, from another RowData or from a parse
 * stream, overwrites singular fields that are present in the source and appends to lists.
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
 * Builder for RowData messages. Bit i of bitField0_ marks field i (in declaration order) as set, or for a
 * repeated field, its list as a private mutable copy.
 */
public final class SectionBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<SectionBuilder> implements
        SectionOrBuilder {
    /**
     * Static counterpart of getDescriptorForType; both return the same LayoutProto descriptor.
     */
    public static final Descriptor getDescriptor() {
        return LayoutProto.rowDataDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective accessor table to RowData and this builder class on first use; the
        // superclass's generic reflection, such as its mergeFrom for foreign messages, relies on
        // it.
        return LayoutProto.rowDataFieldAccessorTable.ensureFieldAccessorsInitialized(RowData.class, SectionBuilder.class);
    }

    SectionBuilder() {
        // A builder made this way has no parent, so its changes are not reported to any enclosing
        // builder.
        maybeForceBuilderInitialization();
    }

    SectionBuilder(LayoutMessage.Parent parent) {
        // Used for nested builders: the given parent is told of changes made here, so an enclosing
        // builder learns when a nested row is edited.
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // When field builders are forced, both message-typed repeated fields enter field-builder
        // mode at construction, so the plain lists cells and child are null from the start;
        // display has no such mode.
        if (RowData.alwaysUseFieldBuilders) {
            getCellsFieldBuilder();
            getChildFieldBuilder();
        }
    }

    @Override
    public SectionBuilder clear() {
        // Each field returns to its default and loses its bit. Field builders that already exist
        // are emptied in place rather than dropped, so cells and child stay in field-builder mode.
        super.clear();
        label = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        if (cellsBuilder == null) {
            cells = java.util.Collections.emptyList();
        } else {
            cellsBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (childBuilder == null) {
            child = java.util.Collections.emptyList();
        } else {
            childBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        lineNumber = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        display = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        rowId = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        backgroundColor = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        foregroundColor = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        rowName = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        expanded = false;
        bitField0_ = (bitField0_ & ~0x00000200);
        frozen = false;
        bitField0_ = (bitField0_ & ~0x00000400);
        bold = false;
        bitField0_ = (bitField0_ & ~0x00000800);
        hidden = false;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return LayoutProto.rowDataDescriptor;
    }

    @Override
    public RowData getDefaultInstanceForType() {
        return RowData.getDefaultInstance();
    }

    @Override
    public RowData build() {
        // buildPartial does the copying; this only adds the initialization check on the result.
        RowData result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public RowData buildPartial() {
        // Values are copied whether or not their bit is set, so an unset field carries its default
        // into the message.
        RowData result = new RowData(this);
        int from_bitField0_ = bitField0_;
        // Message bits count only the singular fields, in order: label 0x1, lineNumber 0x2, rowId
        // 0x4 and so on up to hidden 0x200. For example, builder bits 0x1008 (lineNumber and
        // hidden) become 0x202.
        int to_bitField0_ = 0;
        result.label = label;
        if ((from_bitField0_ & 0x00000001) != 0) {
            to_bitField0_ |= 0x00000001;
        }
        if (cellsBuilder == null) {
            // The list itself is handed to the message, so it is wrapped read-only and its mutable
            // bit cleared; a later edit on this builder then copies first instead of altering the
            // built message.
            if ((bitField0_ & 0x00000002) != 0) {
                cells = java.util.Collections.unmodifiableList(cells);
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.cells = cells;
        } else {
            // In field-builder mode the RepeatedFieldBuilderV3 produces the immutable list itself.
            result.cells = cellsBuilder.build();
        }
        if (childBuilder == null) {
            if ((bitField0_ & 0x00000004) != 0) {
                child = java.util.Collections.unmodifiableList(child);
                bitField0_ = (bitField0_ & ~0x00000004);
            }
            result.child = child;
        } else {
            result.child = childBuilder.build();
        }
        result.lineNumber = lineNumber;
        if ((from_bitField0_ & 0x00000008) != 0) {
            to_bitField0_ |= 0x00000002;
        }
        // Same freeze-and-clear step as for cells, for the string list, which has no field-builder
        // path.
        if ((bitField0_ & 0x00000010) != 0) {
            display = java.util.Collections.unmodifiableList(display);
            bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.display = display;
        result.rowId = rowId;
        if ((from_bitField0_ & 0x00000020) != 0) {
            to_bitField0_ |= 0x00000004;
        }
        result.backgroundColor = backgroundColor;
        if ((from_bitField0_ & 0x00000040) != 0) {
            to_bitField0_ |= 0x00000008;
        }
        result.foregroundColor = foregroundColor;
        if ((from_bitField0_ & 0x00000080) != 0) {
            to_bitField0_ |= 0x00000010;
        }
        result.rowName = rowName;
        if ((from_bitField0_ & 0x00000100) != 0) {
            to_bitField0_ |= 0x00000020;
        }
        result.expanded = expanded;
        if ((from_bitField0_ & 0x00000200) != 0) {
            to_bitField0_ |= 0x00000040;
        }
        result.frozen = frozen;
        if ((from_bitField0_ & 0x00000400) != 0) {
            to_bitField0_ |= 0x00000080;
        }
        result.bold = bold;
        if ((from_bitField0_ & 0x00000800) != 0) {
            to_bitField0_ |= 0x00000100;
        }
        result.hidden = hidden;
        if ((from_bitField0_ & 0x00001000) != 0) {
            to_bitField0_ |= 0x00000200;
        }
        result.bitField0_ = to_bitField0_;
        // Lets the base builder reset its clean state, so the next change here is reported to a
        // parent again.
        onBuilt();
        return result;
    }

    @Override
    public SectionBuilder clone() {
        // Narrows the return type; the copy itself is made by the base class.
        return super.clone();
    }

    @Override
    public SectionBuilder mergeFrom(com.google.protobuf.Message other) {
        // A RowData takes the typed field-by-field path below; any other message goes through the
        // superclass's reflective merge.
        if (other instanceof RowData) {
            return mergeFrom((RowData) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Set fields of other overwrite ours, unset ones leave this builder alone, and repeated fields are
     * appended.
     */
    public SectionBuilder mergeFrom(RowData other) {
        // Identity check against the shared default instance, which holds nothing to merge, so the
        // method returns before any onChanged.
        if (other == RowData.getDefaultInstance()) {
            return this;
        }
        if (other.hasLabel()) {
            setLabel(other.getLabel());
        }
        if (cellsBuilder == null) {
            if (!other.cells.isEmpty()) {
                // When our list is empty, the other message's list is shared rather than copied,
                // and the mutable bit is cleared so the first later edit copies it. Otherwise our
                // list is made private and the other's elements are appended.
                if (cells.isEmpty()) {
                    cells = other.cells;
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    ensureCellsIsMutable();
                    cells.addAll(other.cells);
                }
                onChanged();
            }
        } else {
            if (!other.cells.isEmpty()) {
                // An empty field builder is discarded so the other list can be shared without
                // copying; a new field builder is created again only when field builders are
                // forced.
                if (cellsBuilder.isEmpty()) {
                    cellsBuilder.dispose();
                    cellsBuilder = null;
                    cells = other.cells;
                    bitField0_ = (bitField0_ & ~0x00000002);
                    cellsBuilder = RowData.alwaysUseFieldBuilders ? getCellsFieldBuilder() : null;
                } else {
                    cellsBuilder.addAllMessages(other.cells);
                }
            }
        }
        // Same sharing and append rules as for cells, applied to the nested rows under bit 0x4.
        if (childBuilder == null) {
            if (!other.child.isEmpty()) {
                if (child.isEmpty()) {
                    child = other.child;
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    ensureChildIsMutable();
                    child.addAll(other.child);
                }
                onChanged();
            }
        } else {
            if (!other.child.isEmpty()) {
                if (childBuilder.isEmpty()) {
                    childBuilder.dispose();
                    childBuilder = null;
                    child = other.child;
                    bitField0_ = (bitField0_ & ~0x00000004);
                    childBuilder = RowData.alwaysUseFieldBuilders ? getChildFieldBuilder() : null;
                } else {
                    childBuilder.addAllMessages(other.child);
                }
            }
        }
        // Singular fields go through their setters, so each one sets its presence bit. A field
        // that is present in other with its default value, such as lineNumber 0, still overwrites
        // ours.
        if (other.hasLineNumber()) {
            setLineNumber(other.getLineNumber());
        }
        // Same sharing and append rules for display, without a field-builder branch.
        if (!other.display.isEmpty()) {
            if (display.isEmpty()) {
                display = other.display;
                bitField0_ = (bitField0_ & ~0x00000010);
            } else {
                ensureDisplayIsMutable();
                display.addAll(other.display);
            }
            onChanged();
        }
        if (other.hasRowId()) {
            setRowId(other.getRowId());
        }
        if (other.hasBackgroundColor()) {
            setBackgroundColor(other.getBackgroundColor());
        }
        if (other.hasForegroundColor()) {
            setForegroundColor(other.getForegroundColor());
        }
        if (other.hasRowName()) {
            setRowName(other.getRowName());
        }
        if (other.hasExpanded()) {
            setExpanded(other.getExpanded());
        }
        if (other.hasFrozen()) {
            setFrozen(other.getFrozen());
        }
        if (other.hasBold()) {
            setBold(other.getBold());
        }
        if (other.hasHidden()) {
            setHidden(other.getHidden());
        }
        // Unknown fields of other are merged into this builder's set, not substituted for it.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public SectionBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // On a parse error the partly read message is still merged in the finally block, so fields
        // read before the error stay in this builder. The error is then rethrown, unwrapped to the
        // underlying IOException when the stream caused it.
        RowData parsedMessage = null;
        try {
            parsedMessage = RowData.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (RowData) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * For the three repeated fields (0x2 cells, 0x4 child, 0x10 display), a clear bit means the
     * list may be shared or read-only and must be copied before any edit; the bit does not mean
     * presence.
     */
    private int bitField0_;

    private String label = "";
    @Override
    public boolean hasLabel() {
        return (bitField0_ & 0x00000001) != 0;
    }
    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public ByteString getLabelBytes() {
        // Encodes the stored String again on each call; the builder keeps only the String form.
        return ByteString.copyFromUtf8(label);
    }

    public SectionBuilder setLabelBytes(ByteString value) {
        // Decodes the bytes as UTF-8 and delegates, so presence and change notice behave as in
        // setLabel.
        return setLabel(value.toStringUtf8());
    }

    public SectionBuilder setLabel(String value) {
        // Null is rejected before the bit is set, which leaves the builder unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        label = value;
        onChanged();
        return this;
    }

    public SectionBuilder clearLabel() {
        // Clearing drops presence as well as the value, so hasLabel turns false even after an
        // explicit setLabel of the empty string.
        bitField0_ = (bitField0_ & ~0x00000001);
        label = "";
        onChanged();
        return this;
    }

    /**
     * Starts as the shared immutable empty list and becomes null once getCellsFieldBuilder takes
     * over.
     */
    private java.util.List<Cell> cells = java.util.Collections.emptyList();

    private void ensureCellsIsMutable() {
        // Copies at most once per sharing: while the bit stays set, further edits reuse the same
        // ArrayList.
        if ((bitField0_ & 0x00000002) == 0) {
            cells = new java.util.ArrayList<Cell>(cells);
            bitField0_ |= 0x00000002;
        }
    }

    /**
     * Null until field-builder mode starts; each cells accessor checks it first and then uses
     * either the plain list or this, never both.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Cell, CellBuilder, CellOrBuilder> cellsBuilder;
    @Override
    public java.util.List<Cell> getCellsList() {
        if (cellsBuilder == null) {
            // A read-only view of the current list, not a copy.
            return java.util.Collections.unmodifiableList(cells);
        } else {
            return cellsBuilder.getMessageList();
        }
    }
    @Override
    public int getCellsCount() {
        if (cellsBuilder == null) {
            return cells.size();
        } else {
            return cellsBuilder.getCount();
        }
    }
    @Override
    public Cell getCells(int index) {
        if (cellsBuilder == null) {
            return cells.get(index);
        } else {
            return cellsBuilder.getMessage(index);
        }
    }

    public SectionBuilder setCells(int index, Cell value) {
        if (cellsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCellsIsMutable();
            // An index outside 0..size-1 makes the list throw IndexOutOfBoundsException, after the
            // private copy has already been made.
            cells.set(index, value);
            onChanged();
        } else {
            cellsBuilder.setMessage(index, value);
        }
        return this;
    }

    public SectionBuilder setCells(int index, CellBuilder builderForValue) {
        if (cellsBuilder == null) {
            ensureCellsIsMutable();
            // The builder is built at call time, so later edits to builderForValue do not reach
            // this list.
            cells.set(index, builderForValue.build());
            onChanged();
        } else {
            cellsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public SectionBuilder addCells(Cell value) {
        if (cellsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCellsIsMutable();
            cells.add(value);
            onChanged();
        } else {
            cellsBuilder.addMessage(value);
        }
        return this;
    }

    public SectionBuilder addCells(int index, Cell value) {
        if (cellsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCellsIsMutable();
            cells.add(index, value);
            onChanged();
        } else {
            cellsBuilder.addMessage(index, value);
        }
        return this;
    }

    public SectionBuilder addCells(CellBuilder builderForValue) {
        if (cellsBuilder == null) {
            ensureCellsIsMutable();
            cells.add(builderForValue.build());
            onChanged();
        } else {
            cellsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public SectionBuilder addAllCells(Iterable<? extends Cell> values) {
        if (cellsBuilder == null) {
            ensureCellsIsMutable();
            // The list is made private first, then the library helper appends each value to it.
            com.google.protobuf.AbstractMessageLite.Builder.addAll(values, cells);
            onChanged();
        } else {
            cellsBuilder.addAllMessages(values);
        }
        return this;
    }

    public SectionBuilder clearCells() {
        if (cellsBuilder == null) {
            // Points back to the shared empty list instead of clearing the old one, because the
            // old list may be the one a built message holds.
            cells = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
        } else {
            cellsBuilder.clear();
        }
        return this;
    }

    public SectionBuilder removeCells(int index) {
        if (cellsBuilder == null) {
            ensureCellsIsMutable();
            cells.remove(index);
            onChanged();
        } else {
            cellsBuilder.remove(index);
        }
        return this;
    }

    public CellBuilder getCellsBuilder(int index) {
        // Forces field-builder mode for cells; the returned nested builder edits that element in
        // place.
        return getCellsFieldBuilder().getBuilder(index);
    }
    @Override
    public CellOrBuilder getCellsOrBuilder(int index) {
        if (cellsBuilder == null) {
            return cells.get(index);
        } else {
            return cellsBuilder.getMessageOrBuilder(index);
        }
    }
    @Override
    public java.util.List<? extends CellOrBuilder> getCellsOrBuilderList() {
        if (cellsBuilder != null) {
            return cellsBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(cells);
        }
    }

    public CellBuilder addCellsBuilder() {
        // Appends a default Cell and returns its builder, which also switches cells to
        // field-builder mode.
        return getCellsFieldBuilder().addBuilder(Cell.getDefaultInstance());
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
            Cell, CellBuilder, CellOrBuilder> getCellsFieldBuilder() {
        if (cellsBuilder == null) {
            // The list moves into the field builder together with its mutable flag, so the field
            // builder knows whether it must copy before editing; this builder becomes the parent
            // for change notices.
            cellsBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<
                    Cell, CellBuilder, CellOrBuilder>(cells, (bitField0_ & 0x00000002) != 0, getParentForChildren(), isClean());
            // Nulling the plain list makes the field builder the only holder of the elements from
            // now on.
            cells = null;
        }
        return cellsBuilder;
    }

    /**
     * Nested rows of the same message type, kept under the same copy-on-write and field-builder
     * rules as cells, with bit 0x4.
     */
    private java.util.List<RowData> child = java.util.Collections.emptyList();

    private void ensureChildIsMutable() {
        if ((bitField0_ & 0x00000004) == 0) {
            child = new java.util.ArrayList<RowData>(child);
            bitField0_ |= 0x00000004;
        }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
            RowData, SectionBuilder, SectionOrBuilder> childBuilder;
    @Override
    public java.util.List<RowData> getChildList() {
        if (childBuilder == null) {
            return java.util.Collections.unmodifiableList(child);
        } else {
            return childBuilder.getMessageList();
        }
    }
    @Override
    public int getChildCount() {
        if (childBuilder == null) {
            return child.size();
        } else {
            return childBuilder.getCount();
        }
    }
    @Override
    public RowData getChild(int index) {
        if (childBuilder == null) {
            return child.get(index);
        } else {
            return childBuilder.getMessage(index);
        }
    }

    public SectionBuilder setChild(int index, RowData value) {
        if (childBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChildIsMutable();
            child.set(index, value);
            onChanged();
        } else {
            childBuilder.setMessage(index, value);
        }
        return this;
    }

    public SectionBuilder setChild(int index, SectionBuilder builderForValue) {
        if (childBuilder == null) {
            ensureChildIsMutable();
            child.set(index, builderForValue.build());
            onChanged();
        } else {
            childBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public SectionBuilder addChild(RowData value) {
        if (childBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChildIsMutable();
            child.add(value);
            onChanged();
        } else {
            childBuilder.addMessage(value);
        }
        return this;
    }

    public SectionBuilder addChild(int index, RowData value) {
        if (childBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChildIsMutable();
            child.add(index, value);
            onChanged();
        } else {
            childBuilder.addMessage(index, value);
        }
        return this;
    }

    public SectionBuilder addChild(SectionBuilder builderForValue) {
        if (childBuilder == null) {
            ensureChildIsMutable();
            child.add(builderForValue.build());
            onChanged();
        } else {
            childBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public SectionBuilder addAllChild(Iterable<? extends RowData> values) {
        if (childBuilder == null) {
            ensureChildIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(values, child);
            onChanged();
        } else {
            childBuilder.addAllMessages(values);
        }
        return this;
    }

    public SectionBuilder clearChild() {
        if (childBuilder == null) {
            child = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
        } else {
            childBuilder.clear();
        }
        return this;
    }

    public SectionBuilder removeChild(int index) {
        if (childBuilder == null) {
            ensureChildIsMutable();
            child.remove(index);
            onChanged();
        } else {
            childBuilder.remove(index);
        }
        return this;
    }

    /**
     * Forces field-builder mode for child and returns the nested SectionBuilder of that element,
     * whose edits are reported back here.
     */
    public SectionBuilder getChildBuilder(int index) {
        return getChildFieldBuilder().getBuilder(index);
    }
    @Override
    public SectionOrBuilder getChildOrBuilder(int index) {
        if (childBuilder == null) {
            return child.get(index);
        } else {
            return childBuilder.getMessageOrBuilder(index);
        }
    }
    @Override
    public java.util.List<? extends SectionOrBuilder> getChildOrBuilderList() {
        if (childBuilder != null) {
            return childBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(child);
        }
    }

    public SectionBuilder addChildBuilder() {
        return getChildFieldBuilder().addBuilder(RowData.getDefaultInstance());
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
            RowData, SectionBuilder, SectionOrBuilder> getChildFieldBuilder() {
        if (childBuilder == null) {
            // Same hand-over as for cells: the list and its mutable flag move into the field
            // builder, and the plain list becomes null.
            childBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<
                    RowData, SectionBuilder, SectionOrBuilder>(child, (bitField0_ & 0x00000004) != 0, getParentForChildren(), isClean());
            child = null;
        }
        return childBuilder;
    }

    private int lineNumber = 0;
    @Override
    public boolean hasLineNumber() {
        // Presence is tracked apart from the value, so a lineNumber set explicitly to 0 still
        // reports true.
        return (bitField0_ & 0x00000008) != 0;
    }
    @Override
    public int getLineNumber() {
        return lineNumber;
    }

    public SectionBuilder setLineNumber(int value) {
        bitField0_ |= 0x00000008;
        lineNumber = value;
        onChanged();
        return this;
    }

    public SectionBuilder clearLineNumber() {
        bitField0_ = (bitField0_ & ~0x00000008);
        lineNumber = 0;
        onChanged();
        return this;
    }

    /**
     * Strings have no field-builder mode, so this list is never null and every accessor uses it
     * directly.
     */
    private java.util.List<String> display = java.util.Collections.emptyList();

    private void ensureDisplayIsMutable() {
        if ((bitField0_ & 0x00000010) == 0) {
            display = new java.util.ArrayList<String>(display);
            bitField0_ |= 0x00000010;
        }
    }

    @Override
    public java.util.List<String> getDisplayList() {
        // A read-only view; callers cannot change the builder through it.
        return java.util.Collections.unmodifiableList(display);
    }
    @Override
    public int getDisplayCount() {
        return display.size();
    }
    @Override
    public String getDisplay(int index) {
        return display.get(index);
    }

    @Override
    public ByteString getDisplayBytes(int index) {
        // Encodes the element again on each call; only Strings are stored.
        return ByteString.copyFromUtf8(display.get(index));
    }

    public SectionBuilder setDisplay(int index, String value) {
        // Null is rejected before the private copy is made.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureDisplayIsMutable();
        display.set(index, value);
        onChanged();
        return this;
    }

    public SectionBuilder addDisplay(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureDisplayIsMutable();
        display.add(value);
        onChanged();
        return this;
    }

    public SectionBuilder addAllDisplay(Iterable<String> values) {
        ensureDisplayIsMutable();
        // The library helper appends each value to the list made private on the line above.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(values, display);
        onChanged();
        return this;
    }

    public SectionBuilder clearDisplay() {
        // Resets to the shared empty list rather than clearing in place, for the same reason as
        // clearCells.
        display = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
    }

    private int rowId = 0;
    @Override
    public boolean hasRowId() {
        return (bitField0_ & 0x00000020) != 0;
    }
    @Override
    public int getRowId() {
        return rowId;
    }

    public SectionBuilder setRowId(int value) {
        // Setting records presence even for 0; a message built here then carries rowId 0 as
        // present, and merging it overwrites the target's value.
        bitField0_ |= 0x00000020;
        rowId = value;
        onChanged();
        return this;
    }

    public SectionBuilder clearRowId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        rowId = 0;
        onChanged();
        return this;
    }

    private int backgroundColor = 0;
    @Override
    public boolean hasBackgroundColor() {
        return (bitField0_ & 0x00000040) != 0;
    }
    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public SectionBuilder setBackgroundColor(int value) {
        // Builder bit 0x40 becomes bit 0x8 in the built message.
        bitField0_ |= 0x00000040;
        backgroundColor = value;
        onChanged();
        return this;
    }

    public SectionBuilder clearBackgroundColor() {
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

    public SectionBuilder setForegroundColor(int value) {
        // Stored as a raw int with no range check; builder bit 0x80 becomes 0x10 in the message.
        bitField0_ |= 0x00000080;
        foregroundColor = value;
        onChanged();
        return this;
    }

    public SectionBuilder clearForegroundColor() {
        bitField0_ = (bitField0_ & ~0x00000080);
        foregroundColor = 0;
        onChanged();
        return this;
    }

    private String rowName = "";
    @Override
    public boolean hasRowName() {
        return (bitField0_ & 0x00000100) != 0;
    }
    @Override
    public String getRowName() {
        return rowName;
    }

    @Override
    public ByteString getRowNameBytes() {
        return ByteString.copyFromUtf8(rowName);
    }

    public SectionBuilder setRowNameBytes(ByteString value) {
        // Decodes as UTF-8 and delegates, so presence and null handling match setRowName.
        return setRowName(value.toStringUtf8());
    }

    public SectionBuilder setRowName(String value) {
        // Null is rejected before bit 0x100 is set.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
        rowName = value;
        onChanged();
        return this;
    }

    public SectionBuilder clearRowName() {
        bitField0_ = (bitField0_ & ~0x00000100);
        rowName = "";
        onChanged();
        return this;
    }

    private boolean expanded = false;
    @Override
    public boolean hasExpanded() {
        return (bitField0_ & 0x00000200) != 0;
    }
    @Override
    public boolean getExpanded() {
        return expanded;
    }

    public SectionBuilder setExpanded(boolean value) {
        // Builder bit 0x200 becomes 0x40 in the built message.
        bitField0_ |= 0x00000200;
        expanded = value;
        onChanged();
        return this;
    }

    public SectionBuilder clearExpanded() {
        bitField0_ = (bitField0_ & ~0x00000200);
        expanded = false;
        onChanged();
        return this;
    }

    private boolean frozen = false;
    @Override
    public boolean hasFrozen() {
        return (bitField0_ & 0x00000400) != 0;
    }
    @Override
    public boolean getFrozen() {
        return frozen;
    }

    public SectionBuilder setFrozen(boolean value) {
        // Builder bit 0x400 becomes 0x80 in the built message.
        bitField0_ |= 0x00000400;
        frozen = value;
        onChanged();
        return this;
    }

    public SectionBuilder clearFrozen() {
        bitField0_ = (bitField0_ & ~0x00000400);
        frozen = false;
        onChanged();
        return this;
    }

    private boolean bold = false;
    @Override
    public boolean hasBold() {
        return (bitField0_ & 0x00000800) != 0;
    }
    @Override
    public boolean getBold() {
        return bold;
    }

    public SectionBuilder setBold(boolean value) {
        // Builder bit 0x800 becomes 0x100 in the built message.
        bitField0_ |= 0x00000800;
        bold = value;
        onChanged();
        return this;
    }

    public SectionBuilder clearBold() {
        bitField0_ = (bitField0_ & ~0x00000800);
        bold = false;
        onChanged();
        return this;
    }

    private boolean hidden = false;
    @Override
    public boolean hasHidden() {
        return (bitField0_ & 0x00001000) != 0;
    }
    @Override
    public boolean getHidden() {
        return hidden;
    }

    public SectionBuilder setHidden(boolean value) {
        // Builder bit 0x1000 becomes 0x200 in the built message, the highest bit it uses.
        bitField0_ |= 0x00001000;
        hidden = value;
        onChanged();
        return this;
    }

    public SectionBuilder clearHidden() {
        // Clearing resets hidden to false and drops presence, so a merge from a message built here
        // leaves the target's hidden alone.
        bitField0_ = (bitField0_ & ~0x00001000);
        hidden = false;
        onChanged();
        return this;
    }

    @Override
    public final SectionBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        // Only narrows the return type; the base class replaces the whole unknown-field set.
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final SectionBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        // Only narrows the return type; the base class merges into the existing unknown fields
        // rather than replacing them, as mergeFrom(RowData) relies on.
        return super.mergeUnknownFields(unknownFields);
    }
}
