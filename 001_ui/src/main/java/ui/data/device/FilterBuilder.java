/*
 * Gathers a name, a pattern and an enabled flag through setters, merges from other messages or
 * from a stream, and produces immutable Filter2 messages. buildPartial copies the current field
 * objects into a new Filter2, and build adds an isInitialized check that always passes. Setters,
 * clearers and merges call onChanged, so an enclosing builder made through
 * Filter2.newBuilderForType(parent) learns of the change. The two string fields switch between
 * String and ByteString form, depending on which getter or setter used them last.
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
 * Builder for Filter2 messages. A message field is held either as a plain value or, once its
 * builder is asked for, by a SingleFieldBuilderV3; at most one of the pair is set, and every
 * accessor asks the field builder first.
 */
public final class FilterBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<FilterBuilder> implements FilterOrBuilder {
    public static final Descriptor getDescriptor() {
        return DeviceProto.filter2Descriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.filter2FieldAccessorTable.ensureFieldAccessorsInitialized(Filter2.class, FilterBuilder.class);
    }

    /**
     * Starts from the field initializers: empty name and pattern, enabled false.
     */
    FilterBuilder() {
    }

    /**
     * Made for a message field of an enclosing builder; parent gets the change notices.
     */
    FilterBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
    }

    @Override
    public FilterBuilder clear() {
        // The inherited clear drops unknown fields, and the lines below restore the three
        // defaults.
        super.clear();
        name = "";
        pattern = "";
        enabled = false;
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DeviceProto.filter2Descriptor;
    }

    @Override
    public Filter2 getDefaultInstanceForType() {
        return Filter2.getDefaultInstance();
    }

    @Override
    public Filter2 build() {
        // Filter2.isInitialized is always true, so this returns the buildPartial result unchanged.
        Filter2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Filter2 buildPartial() {
        // String and ByteString are immutable, so sharing the field objects with the result is
        // enough. A later setter replaces the builder's reference, and the built message keeps its
        // own.
        Filter2 result = new Filter2(this);
        result.name = name;
        result.pattern = pattern;
        result.enabled = enabled;
        onBuilt();
        return result;
    }

    @Override
    public FilterBuilder clone() {
        return super.clone();
    }

    @Override
    public FilterBuilder mergeFrom(com.google.protobuf.Message other) {
        // A Filter2 takes the typed merge. Other messages go through the superclass's
        // descriptor-driven merge.
        if (other instanceof Filter2) {
            return mergeFrom((Filter2) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Fields of other that differ from their defaults overwrite ours; message fields are merged.
     */
    public FilterBuilder mergeFrom(Filter2 other) {
        // Merging the default instance is a no-op and skips onChanged.
        if (other == Filter2.getDefaultInstance()) {
            return this;
        }
        // Only a non-empty name, a non-empty pattern or a true flag is copied, so a merge cannot
        // clear anything. For example, a builder with enabled true merged with a disabled filter
        // stays enabled.
        if (!other.getName().isEmpty()) {
            // The stored object, String or bytes, is copied rather than the decoded text.
            name = other.name;
            onChanged();
        }
        if (!other.getPattern().isEmpty()) {
            pattern = other.pattern;
            onChanged();
        }
        if (other.getEnabled() != false) {
            setEnabled(other.getEnabled());
        }
        // The unknown fields of other are combined with those already here.
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /** The same as mergeFrom(Filter2). */
    public FilterBuilder mergeFilter2(Filter2 other) {
        return mergeFrom(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public FilterBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Filter2 parsedMessage = null;
        try {
            // Parsing into a separate Filter2 first means fields absent from the stream keep the
            // builder's values after the merge.
            parsedMessage = Filter2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged before the exception goes on.
            parsedMessage = (Filter2) e.getUnfinishedMessage();
            // Stream failures come out as the underlying IOException; malformed data stays an
            // InvalidProtocolBufferException.
            throw e.unwrapIOException();
        } finally {
            // Also runs on failure, merging the unfinished message when the exception carried one.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private Object name = "";

    @Override
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        // The decoded text replaces the stored bytes, so the next read is a plain return;
        // getPattern does the same.
        String text = ((ByteString) ref).toStringUtf8();
        name = text;
        return text;
    }

    @Override
    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            name = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public FilterBuilder setName(String value) {
        // Null is refused with NullPointerException, here and in setPattern. clearName restores
        // the empty default.
        if (value == null) {
            throw new NullPointerException();
        }
        this.name = value;
        onChanged();
        return this;
    }

    public FilterBuilder setNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 is refused before the bytes are stored; setPatternBytes applies the same
        // check.
        Filter2.checkByteStringIsUtf8(value);
        this.name = value;
        onChanged();
        return this;
    }

    public FilterBuilder clearName() {
        name = Filter2.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    private Object pattern = "";

    @Override
    public String getPattern() {
        Object ref = pattern;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        pattern = text;
        return text;
    }

    @Override
    public ByteString getPatternBytes() {
        Object ref = pattern;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            pattern = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public FilterBuilder setPattern(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.pattern = value;
        onChanged();
        return this;
    }

    public FilterBuilder setPatternBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        Filter2.checkByteStringIsUtf8(value);
        this.pattern = value;
        onChanged();
        return this;
    }

    public FilterBuilder clearPattern() {
        // Takes the empty pattern from the default instance.
        pattern = Filter2.getDefaultInstance().getPattern();
        onChanged();
        return this;
    }

    private boolean enabled;

    @Override
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Storing false serializes the same as clearEnabled, since false is never written.
     */
    public FilterBuilder setEnabled(boolean value) {
        this.enabled = value;
        onChanged();
        return this;
    }

    public FilterBuilder clearEnabled() {
        enabled = false;
        onChanged();
        return this;
    }

    @Override
    public final FilterBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final FilterBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
