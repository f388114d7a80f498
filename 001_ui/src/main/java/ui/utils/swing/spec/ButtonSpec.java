/*
 * A protocol buffer message with one repeated enum field, number 1, holding button types. Parsing
 * fills the list from either the unpacked form or the packed form of that field, keeps numbers
 * that ButtonType does not know as unknown varint fields of field 1, and then freezes the list.
 * Entries are stored as raw numbers and turned into ButtonType values on each read. Writing uses
 * only the unpacked form, and the size and hash are computed once and cached in the inherited memo
 * fields.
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
 * The toolbar buttons of a report, in the order they are asked for.
 */
public final class ButtonSpec extends LayoutMessage implements ButtonSpecOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Raw enum numbers of field 1; the parser adds only numbers that ButtonType.forNumber accepts.
     */
    java.util.List<Integer> type;

    ButtonSpec(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private ButtonSpec() {
        // The shared empty list cannot be changed; parsing swaps in a list of its own before the
        // first add.
        type = java.util.Collections.emptyList();
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers and enum numbers this version does not know
     * are kept as unknown fields.
     */
    private ButtonSpec(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // Bit 0 records whether this message owns a mutable list yet, so the first element
        // replaces the shared empty list and the finally block knows to freeze it.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by 3 plus the wire type: 8 is field 1 as
                // a varint, 10 is field 1 length-delimited, and 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        int rawValue = input.readEnum();
                        if (ButtonType.forNumber(rawValue) == null) {
                            // Unknown numbers stay under field 1 so a reserialized message still
                            // carries them, though they are then written after the known entries.
                            unknownFields.mergeVarintField(1, rawValue);
                        } else {
                            if ((mutable_bitField0_ & 0x00000001) == 0) {
                                type = new java.util.ArrayList<Integer>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            type.add(rawValue);
                        }
                        break;
                    }
                    case 10: {
                        // the packed form: one length-delimited run of numbers
                        int length = input.readRawVarint32();
                        // The limit confines readEnum to the run's bytes; e.g. a length of 3
                        // holding the numbers 1, 2 and 3 (one byte each) ends the inner loop after
                        // three reads.
                        int oldLimit = input.pushLimit(length);
                        while (input.getBytesUntilLimit() > 0) {
                            int rawValue = input.readEnum();
                            if (ButtonType.forNumber(rawValue) == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            } else {
                                if ((mutable_bitField0_ & 0x00000001) == 0) {
                                    type = new java.util.ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x00000001;
                                }
                                type.add(rawValue);
                            }
                        }
                        // Restoring the outer limit lets the outer loop go on to the tags after
                        // the run.
                        input.popLimit(oldLimit);
                        break;
                    }
                    default: {
                        // A false return ends the loop as a zero tag does; otherwise the field is
                        // kept in unknownFields.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message travels with the exception so a caller can see what was
            // parsed.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // This runs on failure too, so even an unfinished message ends with a frozen list and
            // its unknown fields set.
            if ((mutable_bitField0_ & 0x00000001) != 0) {
                type = java.util.Collections.unmodifiableList(type);
            }
            this.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return LayoutProto.buttonSpecDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.buttonSpecFieldAccessorTable.ensureFieldAccessorsInitialized(ButtonSpec.class, ButtonSpecBuilder.class);
    }

    @Override
    public java.util.List<ButtonType> getTypeList() {
        // A new list is built on every call, so the cost grows with the number of entries.
        java.util.List<ButtonType> result = new java.util.ArrayList<ButtonType>(type.size());
        for (Integer number : type) {
            result.add(ButtonType.forNumber(number));
        }
        return java.util.Collections.unmodifiableList(result);
    }

    @Override
    public int getTypeCount() {
        return type.size();
    }

    @Override
    public ButtonType getType(int index) {
        return ButtonType.forNumber(type.get(index));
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
        for (Integer number : type) {
            // Each entry goes out as its own tag 8 varint, so input read in packed form is written
            // back unpacked.
            output.writeEnum(1, number);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first computation; the message does not change afterwards,
        // so the cached value stays valid.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (Integer number : type) {
            // Each entry costs its one tag byte plus its varint; e.g. types 1 and 2 give 2 + 2 = 4
            // bytes.
            size += CodedOutputStream.computeEnumSize(1, number);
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
        if (!(obj instanceof ButtonSpec)) {
            // A message of another type is left to the superclass comparison.
            return super.equals(obj);
        }
        ButtonSpec other = (ButtonSpec) obj;

        // Lists compare in order, so the same buttons in another order make unequal messages.
        if (!type.equals(other.type)) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 marks a hash not yet computed; a computed hash of 0 is simply recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (!type.isEmpty()) {
            // The field number is mixed in only when there are entries, so an empty list adds
            // nothing beyond the descriptor and unknown fields.
            hash = (37 * hash) + 1;
            hash = (53 * hash) + type.hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public ButtonSpecBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ButtonSpecBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ButtonSpecBuilder newBuilder(ButtonSpec prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public ButtonSpecBuilder toBuilder() {
        // The default instance gets a plain new builder, with no empty merge.
        return this == DEFAULT_INSTANCE ? new ButtonSpecBuilder() : new ButtonSpecBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected ButtonSpecBuilder newBuilderForType(BuilderParent parent) {
        return new ButtonSpecBuilder(parent::markDirty);
    }

    private static final ButtonSpec DEFAULT_INSTANCE = new ButtonSpec();

    public static ButtonSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<ButtonSpec> PARSER = new AbstractParser<ButtonSpec>() {
        @Override
        public ButtonSpec parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // No required-field check follows a partial parse here, and none is needed because
            // isInitialized is always true.
            return new ButtonSpec(input, extensionRegistry);
        }
    };

    public static Parser<ButtonSpec> parser() {
        return PARSER;
    }

    @Override
    public Parser<ButtonSpec> getParserForType() {
        return PARSER;
    }

    @Override
    public ButtonSpec getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
