/*
 * Collects a Rule's name, condition and enabled flag and turns them into an immutable Rule through
 * build or buildPartial, which copy each field straight into the new message. Values arrive
 * through setters, by merging another Rule, or by parsing wire bytes with Rule.PARSER and merging
 * what was read. Each string field holds either a String or its UTF-8 ByteString and is converted
 * on demand, keeping whichever form was asked for last. Every mutation calls onChanged, so a
 * parent builder given to the constructor learns of the change.
 */
package ui.data.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for Rule messages. A message field is held either as a plain value or, once its builder
 * is asked for, by a SingleFieldBuilderV3; at most one of the pair is set, and every accessor asks
 * the field builder first.
 */
public final class RuleBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<RuleBuilder> implements RuleOrBuilder {
    public static final Descriptor getDescriptor() {
        return DeviceProto.ruleDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field table to Rule and this builder class on first use; later
        // calls reuse the table that is already set up.
        return DeviceProto.ruleFieldAccessorTable.ensureFieldAccessorsInitialized(Rule.class, RuleBuilder.class);
    }

    RuleBuilder() {
    }

    /**
     * Used for a builder nested in another builder's field; changes reach the parent through
     * onChanged.
     */
    RuleBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
    }

    @Override
    public RuleBuilder clear() {
        // super.clear drops the unknown fields; the three fields are then put back to their proto
        // defaults, the same values Rule's default instance reports.
        super.clear();
        name = "";
        condition = "";
        enabled = false;
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DeviceProto.ruleDescriptor;
    }

    @Override
    public Rule getDefaultInstanceForType() {
        return Rule.getDefaultInstance();
    }

    @Override
    public Rule build() {
        Rule result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Rule buildPartial() {
        // The Rule constructor receives the builder, and the raw field objects are then copied
        // across, so a ByteString is carried over without being decoded.
        Rule result = new Rule(this);
        result.name = name;
        result.condition = condition;
        result.enabled = enabled;
        // onBuilt resets the builder's dirty tracking, so a later edit notifies the parent again.
        onBuilt();
        return result;
    }

    @Override
    public RuleBuilder clone() {
        return super.clone();
    }

    @Override
    public RuleBuilder mergeFrom(com.google.protobuf.Message other) {
        // A Rule takes the typed merge below; any other Message goes through the superclass's
        // reflective merge.
        if (other instanceof Rule) {
            return mergeFrom((Rule) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Fields of other that differ from their defaults overwrite ours; message fields are merged.
     */
    public RuleBuilder mergeFrom(Rule other) {
        // The default instance holds only default values, so merging it would change nothing;
        // returning early also skips the onChanged call at the end.
        if (other == Rule.getDefaultInstance()) {
            return this;
        }
        // Proto3 strings have no presence, so an empty name in other counts as unset and ours is
        // kept. For example, ours "a" merged with an empty name stays "a", while merging "b" gives
        // "b".
        if (!other.getName().isEmpty()) {
            name = other.name;
            onChanged();
        }
        if (!other.getCondition().isEmpty()) {
            condition = other.condition;
            onChanged();
        }
        // Only a true flag is carried over; merging a Rule whose flag is false never clears a true
        // already set here.
        if (other.getEnabled() != false) {
            setEnabled(other.getEnabled());
        }
        // Unknown fields are merged, not replaced, so those already held here are kept.
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /** The same as mergeFrom(Rule). */
    public RuleBuilder mergeRule(Rule other) {
        return mergeFrom(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public RuleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Stays null if parsing failed before a partial message was attached, in which case the
        // finally block merges nothing.
        Rule parsedMessage = null;
        try {
            parsedMessage = Rule.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged before the exception goes on.
            parsedMessage = (Rule) e.getUnfinishedMessage();
            // unwrapIOException rethrows the underlying IOException when the parse error wrapped
            // one, and otherwise the protocol error itself.
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Holds a String or its UTF-8 ByteString and is never null, because both setters reject null
     * and clear resets it to the empty string.
     */
    private Object name = "";

    @Override
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Decodes once and keeps the String, so later reads skip the conversion.
        String text = ((ByteString) ref).toStringUtf8();
        name = text;
        return text;
    }

    @Override
    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            // Encodes and keeps the bytes; a following getName decodes them again, so alternating
            // calls convert every time.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            name = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public RuleBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.name = value;
        onChanged();
        return this;
    }

    public RuleBuilder setNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected before the field changes.
        Rule.checkByteStringIsUtf8(value);
        this.name = value;
        onChanged();
        return this;
    }

    public RuleBuilder clearName() {
        // The default instance's name is the empty string, the same value clear uses.
        name = Rule.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    private Object condition = "";

    @Override
    public String getCondition() {
        Object ref = condition;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        condition = text;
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

    public RuleBuilder setCondition(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.condition = value;
        onChanged();
        return this;
    }

    public RuleBuilder setConditionBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        Rule.checkByteStringIsUtf8(value);
        this.condition = value;
        onChanged();
        return this;
    }

    public RuleBuilder clearCondition() {
        condition = Rule.getDefaultInstance().getCondition();
        onChanged();
        return this;
    }

    private boolean enabled;

    @Override
    public boolean getEnabled() {
        return enabled;
    }

    public RuleBuilder setEnabled(boolean value) {
        this.enabled = value;
        onChanged();
        return this;
    }

    public RuleBuilder clearEnabled() {
        enabled = false;
        onChanged();
        return this;
    }

    @Override
    public final RuleBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        // Overridden only so chained calls return RuleBuilder; the behaviour is the superclass's.
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final RuleBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
