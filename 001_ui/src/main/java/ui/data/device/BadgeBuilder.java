/*
 * Collects the text and count of a Badge message and turns them into Badge instances. Values come
 * in through the setters, through mergeFrom from another Badge or any Message, or from the wire
 * via Badge.PARSER. buildPartial copies both fields into a new Badge. Every change calls
 * onChanged, so a parent builder given to the constructor is told of it. The text field holds
 * either a String or its UTF-8 ByteString, and both getters accept either form.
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
 * Builder for Badge messages. A message field is held either as a plain value or, once its builder
 * is asked for, by a SingleFieldBuilderV3; at most one of the pair is set, and every accessor asks
 * the field builder first.
 */
public final class BadgeBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<BadgeBuilder> implements BadgeOrBuilder {
    public static final Descriptor getDescriptor() {
        return DeviceProto.badgeDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.badgeFieldAccessorTable.ensureFieldAccessorsInitialized(Badge.class, BadgeBuilder.class);
    }

    BadgeBuilder() {
    }

    /**
     * Used when this builder sits in a field of another builder, so that its changes are reported
     * to that parent.
     */
    BadgeBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
    }

    @Override
    public BadgeBuilder clear() {
        // super.clear drops the unknown fields, and the two fields are then put back to their
        // proto3 defaults.
        super.clear();
        text = "";
        count = 0;
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DeviceProto.badgeDescriptor;
    }

    @Override
    public Badge getDefaultInstanceForType() {
        return Badge.getDefaultInstance();
    }

    @Override
    public Badge build() {
        Badge result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Badge buildPartial() {
        // The builder keeps its state after building, so it can build again or be changed further;
        // the new Badge takes the same text object, whether String or bytes.
        Badge result = new Badge(this);
        result.text = text;
        result.count = count;
        onBuilt();
        return result;
    }

    @Override
    public BadgeBuilder clone() {
        return super.clone();
    }

    @Override
    public BadgeBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Badge) {
            return mergeFrom((Badge) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Fields of other that differ from their defaults overwrite ours; message fields are merged.
     */
    public BadgeBuilder mergeFrom(Badge other) {
        // Merging the shared default instance changes nothing, so the method returns at once
        // without calling onChanged.
        if (other == Badge.getDefaultInstance()) {
            return this;
        }
        if (!other.getText().isEmpty()) {
            // The raw field is copied, String or bytes, so no UTF-8 decoding happens here.
            text = other.text;
            onChanged();
        }
        // A zero count is never copied: merging a Badge with count 0 into a builder holding 5
        // leaves 5, because proto3 cannot tell an unset int from 0.
        if (other.getCount() != 0) {
            setCount(other.getCount());
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /** The same as mergeFrom(Badge). */
    public BadgeBuilder mergeBadge(Badge other) {
        return mergeFrom(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public BadgeBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Badge parsedMessage = null;
        try {
            parsedMessage = Badge.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged before the exception goes on.
            parsedMessage = (Badge) e.getUnfinishedMessage();
            // unwrapIOException gives back the underlying IOException when the parse failed on
            // I/O, and otherwise the InvalidProtocolBufferException itself.
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private Object text = "";

    @Override
    public String getText() {
        Object ref = text;
        if (ref instanceof String) {
            return (String) ref;
        }
        // When the field holds bytes, they are decoded as UTF-8 and the resulting String is
        // returned.
        String text = ((ByteString) ref).toStringUtf8();
        text = text;
        return text;
    }

    @Override
    public ByteString getTextBytes() {
        Object ref = text;
        if (ref instanceof String) {
            // The String is encoded once and the bytes replace it in the field, so a second call
            // returns the same ByteString.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            text = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public BadgeBuilder setText(String value) {
        // Null is refused with a NullPointerException; an empty string is accepted and stands for
        // unset.
        if (value == null) {
            throw new NullPointerException();
        }
        this.text = value;
        onChanged();
        return this;
    }

    public BadgeBuilder setTextBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are refused with IllegalArgumentException before the
        // field changes.
        Badge.checkByteStringIsUtf8(value);
        this.text = value;
        onChanged();
        return this;
    }

    public BadgeBuilder clearText() {
        // Takes the text of the shared default instance rather than a literal.
        text = Badge.getDefaultInstance().getText();
        onChanged();
        return this;
    }

    private int count;

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Any int is kept, negative ones included; 0 is the default and is skipped when this Badge is
     * merged into another builder.
     */
    public BadgeBuilder setCount(int value) {
        this.count = value;
        onChanged();
        return this;
    }

    public BadgeBuilder clearCount() {
        count = 0;
        onChanged();
        return this;
    }

    @Override
    public final BadgeBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final BadgeBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
