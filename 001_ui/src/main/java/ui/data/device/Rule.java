/*
 * Holds one rule as an immutable protocol buffer message with a name, a condition text and an
 * enabled flag, and handles its parsing, serialization, equality and builders. Parsing goes from
 * PARSER into the stream constructor, which reads tagged fields until the input ends and keeps any
 * it does not know. Each string field holds either a String or a ByteString and switches form when
 * the other form is asked for. writeTo and getSerializedSize use the byte forms and leave out
 * default values. The size and the hash are cached in inherited fields once computed.
 */
package ui.data.device;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * A rule of a result group: a named condition that may be switched off.
 */
public final class Rule extends DeviceMessage implements RuleOrBuilder {
    private static final long serialVersionUID = 0L;

    /** A String, or its UTF-8 bytes until it is first read. */
    Object name;
    /** A String, or its UTF-8 bytes until it is first read. */
    Object condition;
    /**
     * Defaults to false, and false is never written to the wire.
     */
    boolean enabled;

    Rule(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starting both strings as empty gives the default instance, and every parse, the empty
     * default for any field the input lacks.
     */
    private Rule() {
        name = "";
        condition = "";
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers are kept as unknown fields.
     */
    private Rule(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first, so any field absent from the input keeps its
        // default.
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three, combined with the wire type. So
                // 10 is field 1 length-delimited, 18 is field 2 length-delimited and 24 is field 3
                // varint. Zero marks the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // This read fails on bytes that are not valid UTF-8, so a parsed name is
                        // always stored as a String.
                        name = input.readStringRequireUtf8();
                        break;
                    }
                    case 18: {
                        condition = input.readStringRequireUtf8();
                        break;
                    }
                    case 24: {
                        enabled = input.readBool();
                        break;
                    }
                    default: {
                        // A false return, as on an end-group tag, stops reading; otherwise the
                        // field is kept in unknownFields.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message to the exception so a caller can see what was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Placed in finally so the unknown fields gathered so far are attached even when
            // parsing throws.
            super.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return DeviceProto.ruleDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.ruleFieldAccessorTable.ensureFieldAccessorsInitialized(Rule.class, RuleBuilder.class);
    }

    @Override
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        // The decoded text replaces the bytes only when they are valid UTF-8. Invalid bytes stay
        // stored, so getNameBytes still returns them unchanged.
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            name = text;
        }
        return text;
    }

    @Override
    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            // Caches the encoded bytes in place of the String, so serializing more than once
            // encodes only once.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            name = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public String getCondition() {
        Object ref = condition;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            condition = text;
        }
        return text;
    }

    @Override
    public ByteString getConditionBytes() {
        Object ref = condition;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            condition = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public boolean getEnabled() {
        return enabled;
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
        // An empty value is the default and is omitted. For example, a rule with only enabled set
        // to true serializes to the two bytes of field 3.
        if (!getNameBytes().isEmpty()) {
            output.writeBytes(1, getNameBytes());
        }
        if (!getConditionBytes().isEmpty()) {
            output.writeBytes(2, getConditionBytes());
        }
        if (enabled != false) {
            output.writeBool(3, enabled);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. Because the message cannot change, a stored
        // size stays correct. For example, name "ab" alone costs 1 tag byte + 1 length byte + 2 =
        // 4 bytes.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!getNameBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if (!getConditionBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, getConditionBytes());
        }
        if (enabled != false) {
            size += CodedOutputStream.computeBoolSize(3, enabled);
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
        if (!(obj instanceof Rule)) {
            // Objects that are not a Rule are left to the inherited comparison.
            return super.equals(obj);
        }
        Rule other = (Rule) obj;
        if (!getName().equals(other.getName())) {
            return false;
        }
        if (!getCondition().equals(other.getCondition())) {
            return false;
        }
        if (enabled != other.enabled) {
            return false;
        }
        // Unknown fields count toward equality, so two rules with equal known fields but different
        // unknown fields are unequal.
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 means the hash is not cached yet; a hash that really comes out as 0 is recomputed on
        // each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in each field number makes the same value in different fields change the hash
        // differently.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getCondition().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(enabled);
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Rule parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Rule parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Rule parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    @Override
    public RuleBuilder newBuilderForType() {
        return newBuilder();
    }

    public static RuleBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static RuleBuilder newBuilder(Rule prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public RuleBuilder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder without a merge.
        return this == DEFAULT_INSTANCE ? new RuleBuilder() : new RuleBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected RuleBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        // Changes made through this builder call the parent's markDirty, so the enclosing builder
        // rebuilds its cached result.
        return new RuleBuilder(parent::markDirty);
    }

    /**
     * newBuilder starts from this instance, and the parser's empty-input result matches it in
     * value.
     */
    private static final Rule DEFAULT_INSTANCE = new Rule();

    public static Rule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<Rule> PARSER = new AbstractParser<Rule>() {
        @Override
        public Rule parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Since isInitialized always returns true, a message parsed here always passes the
            // parser's completeness check.
            return new Rule(input, extensionRegistry);
        }
    };

    public static Parser<Rule> parser() {
        return PARSER;
    }

    @Override
    public Parser<Rule> getParserForType() {
        return PARSER;
    }

    @Override
    public Rule getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
