/*
 * Collects the two optional fields of a CellBeanSpec, a nested TypedColumn and a valueName string,
 * and turns them into an immutable CellBeanSpec through buildPartial or build. Presence is tracked
 * in bitField0_ (0x1 for typedColumn, 0x2 for valueName) apart from the stored values, so a field
 * set to its default still counts as set. The nested column lives either as a plain TypedColumn
 * reference or, once getTypedColumnFieldBuilder has run, inside a SingleFieldBuilderV3, and each
 * accessor checks typedColumnBuilder first to find the live copy. Setters, clearers and merges
 * call onChanged so that an attached parent builder learns of edits.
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
 * Builder for CellBeanSpec messages. Bit i of bitField0_ marks field i (in declaration order) as set, or for a
 * repeated field, its list as a private mutable copy.
 */
public final class CellBeanSpecBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<CellBeanSpecBuilder> implements
        CellBeanSpecOrBuilder {
    public static final Descriptor getDescriptor() {
        return LayoutProto.cellBeanSpecDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.cellBeanSpecFieldAccessorTable.ensureFieldAccessorsInitialized(CellBeanSpec.class, CellBeanSpecBuilder.class);
    }

    CellBeanSpecBuilder() {
        maybeForceBuilderInitialization();
    }

    CellBeanSpecBuilder(LayoutMessage.Parent parent) {
        // Ties this builder to a parent so that onChanged can report its edits upward.
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * The nested field builder is created up front only when CellBeanSpec.alwaysUseFieldBuilders
     * is true; otherwise it is made lazily on first need.
     */
    private void maybeForceBuilderInitialization() {
        if (CellBeanSpec.alwaysUseFieldBuilders) {
            getTypedColumnFieldBuilder();
        }
    }

    @Override
    public CellBeanSpecBuilder clear() {
        super.clear();
        // An existing nested builder is cleared rather than dropped, so a TypedColumnBuilder
        // handed out earlier stays attached to this builder.
        if (typedColumnBuilder == null) {
            typedColumn = null;
        } else {
            typedColumnBuilder.clear();
        }
        // Each field goes back to its default and loses its presence bit, so both has methods
        // report false afterwards.
        bitField0_ = (bitField0_ & ~0x00000001);
        valueName = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return LayoutProto.cellBeanSpecDescriptor;
    }

    @Override
    public CellBeanSpec getDefaultInstanceForType() {
        return CellBeanSpec.getDefaultInstance();
    }

    @Override
    public CellBeanSpec build() {
        CellBeanSpec result = buildPartial();
        // Unlike buildPartial, this throws instead of returning a message that reports itself
        // uninitialized.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public CellBeanSpec buildPartial() {
        CellBeanSpec result = new CellBeanSpec(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // typedColumn is copied whatever its bit says and may be null if it was never set and no
        // nested builder exists; presence travels separately in to_bitField0_.
        if (typedColumnBuilder == null) {
            result.typedColumn = typedColumn;
        } else {
            result.typedColumn = typedColumnBuilder.build();
        }
        // Bits are copied one at a time into a fresh mask, so only the two field bits reach the
        // message.
        if ((from_bitField0_ & 0x00000001) != 0) {
            to_bitField0_ |= 0x00000001;
        }
        result.valueName = valueName;
        if ((from_bitField0_ & 0x00000002) != 0) {
            to_bitField0_ |= 0x00000002;
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public CellBeanSpecBuilder clone() {
        return super.clone();
    }

    @Override
    public CellBeanSpecBuilder mergeFrom(com.google.protobuf.Message other) {
        // A CellBeanSpec takes the field-by-field overload below; any other message goes through
        // the superclass's descriptor-driven merge.
        if (other instanceof CellBeanSpec) {
            return mergeFrom((CellBeanSpec) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Set fields of other overwrite ours, unset ones leave this builder alone, and repeated fields are
     * appended.
     */
    public CellBeanSpecBuilder mergeFrom(CellBeanSpec other) {
        // Merging the shared default instance would change nothing, so it returns early and skips
        // onChanged.
        if (other == CellBeanSpec.getDefaultInstance()) {
            return this;
        }
        // The nested column is merged rather than replaced, so fields unset in other's column keep
        // this builder's values; valueName, by contrast, is simply overwritten.
        if (other.hasTypedColumn()) {
            mergeTypedColumn(other.getTypedColumn());
        }
        if (other.hasValueName()) {
            setValueName(other.getValueName());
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
    public CellBeanSpecBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // If parsing fails partway, the catch keeps the partial message and the finally merges it
        // before the IOException propagates, so fields read before the error stay in this builder.
        CellBeanSpec parsedMessage = null;
        try {
            parsedMessage = CellBeanSpec.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (CellBeanSpec) e.getUnfinishedMessage();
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
     * Holds the column only while typedColumnBuilder is null; once that builder exists this field
     * is nulled and the builder owns the value.
     */
    private TypedColumn typedColumn;
    private com.google.protobuf.SingleFieldBuilderV3<
            TypedColumn, TypedColumnBuilder, TypedColumnOrBuilder> typedColumnBuilder;
    @Override
    public boolean hasTypedColumn() {
        return (bitField0_ & 0x00000001) != 0;
    }
    @Override
    public TypedColumn getTypedColumn() {
        if (typedColumnBuilder == null) {
            // Falls back to the default instance, so callers never receive null even when nothing
            // was stored.
            return typedColumn == null ? TypedColumn.getDefaultInstance() : typedColumn;
        } else {
            return typedColumnBuilder.getMessage();
        }
    }

    public CellBeanSpecBuilder setTypedColumn(TypedColumn value) {
        if (typedColumnBuilder == null) {
            // Null is rejected directly here; in builder mode the value is handed to setMessage as
            // is.
            if (value == null) {
                throw new NullPointerException();
            }
            typedColumn = value;
            onChanged();
        } else {
            typedColumnBuilder.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * builderForValue is built at once, so later edits to that builder do not reach this one.
     */
    public CellBeanSpecBuilder setTypedColumn(TypedColumnBuilder builderForValue) {
        if (typedColumnBuilder == null) {
            typedColumn = builderForValue.build();
            onChanged();
        } else {
            typedColumnBuilder.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    public CellBeanSpecBuilder mergeTypedColumn(TypedColumn value) {
        if (typedColumnBuilder == null) {
            // A field-level merge happens only when a non-default column is already set; for
            // example, with bit 0x1 clear, mergeTypedColumn(x) just stores x, the same as
            // setTypedColumn(x).
            if (((bitField0_ & 0x00000001) != 0) && typedColumn != null && typedColumn != TypedColumn.getDefaultInstance()) {
                typedColumn = TypedColumn.newBuilder(typedColumn).mergeFrom(value).buildPartial();
            } else {
                typedColumn = value;
            }
            onChanged();
        } else {
            typedColumnBuilder.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    public CellBeanSpecBuilder clearTypedColumn() {
        if (typedColumnBuilder == null) {
            typedColumn = null;
            onChanged();
        } else {
            typedColumnBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    /**
     * Sets the presence bit before returning the nested builder, so merely asking for it makes
     * hasTypedColumn true even if nothing is edited; it also moves this builder into field-builder
     * mode for good.
     */
    public TypedColumnBuilder getTypedColumnBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getTypedColumnFieldBuilder().getBuilder();
    }
    @Override
    public TypedColumnOrBuilder getTypedColumnOrBuilder() {
        // In builder mode this is a live view that changes as the nested builder is edited.
        if (typedColumnBuilder != null) {
            return typedColumnBuilder.getMessageOrBuilder();
        } else {
            return typedColumn == null ? TypedColumn.getDefaultInstance() : typedColumn;
        }
    }

    private com.google.protobuf.SingleFieldBuilderV3<
            TypedColumn, TypedColumnBuilder, TypedColumnOrBuilder> getTypedColumnFieldBuilder() {
        if (typedColumnBuilder == null) {
            // The builder is seeded from getTypedColumn() before typedColumn is nulled, so the
            // current value (or the default instance) carries over; reversing the two steps would
            // lose it. getParentForChildren lets nested edits mark this builder changed.
            typedColumnBuilder = new com.google.protobuf.SingleFieldBuilderV3<
                    TypedColumn, TypedColumnBuilder, TypedColumnOrBuilder>(getTypedColumn(), getParentForChildren(), isClean());
            typedColumn = null;
        }
        return typedColumnBuilder;
    }

    /**
     * Starts as the empty string and never becomes null, because setValueName rejects null.
     */
    private String valueName = "";
    @Override
    public boolean hasValueName() {
        return (bitField0_ & 0x00000002) != 0;
    }
    @Override
    public String getValueName() {
        return valueName;
    }

    @Override
    public ByteString getValueNameBytes() {
        // Encodes to UTF-8 on every call, so each call yields a fresh ByteString.
        return ByteString.copyFromUtf8(valueName);
    }

    public CellBeanSpecBuilder setValueNameBytes(ByteString value) {
        return setValueName(value.toStringUtf8());
    }

    public CellBeanSpecBuilder setValueName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        valueName = value;
        onChanged();
        return this;
    }

    public CellBeanSpecBuilder clearValueName() {
        // Both the bit and the empty-string value are restored, so this field matches a fresh
        // builder again.
        bitField0_ = (bitField0_ & ~0x00000002);
        valueName = "";
        onChanged();
        return this;
    }

    @Override
    public final CellBeanSpecBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final CellBeanSpecBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
