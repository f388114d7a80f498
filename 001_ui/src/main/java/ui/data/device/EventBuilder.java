/*
 * Collects a name and a time through setters, merges from other messages or from a stream, and
 * turns them into immutable Event messages. buildPartial copies the current field objects into a
 * new Event, and build adds an isInitialized check that always passes. Setters, clearers and
 * merges call onChanged, so an enclosing builder made through Event.newBuilderForType(parent)
 * learns that its copy is stale. As in Event, the name is held as a String or a ByteString,
 * depending on which getter or setter touched it last.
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
 * Builder for Event messages. A message field is held either as a plain value or, once its builder
 * is asked for, by a SingleFieldBuilderV3; at most one of the pair is set, and every accessor asks
 * the field builder first.
 */
public final class EventBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<EventBuilder> implements EventOrBuilder {
    public static final Descriptor getDescriptor() {
        return DeviceProto.eventDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.eventFieldAccessorTable.ensureFieldAccessorsInitialized(Event.class, EventBuilder.class);
    }

    /**
     * A fresh builder starts from the field initializers below: name "" and time 0.
     */
    EventBuilder() {
    }

    /**
     * Made for a message field of an enclosing builder; parent receives the change notices.
     */
    EventBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
    }

    /**
     * The inherited clear drops unknown fields, and the two lines after it restore the same
     * defaults the field initializers give.
     */
    @Override
    public EventBuilder clear() {
        super.clear();
        name = "";
        time = 0L;
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DeviceProto.eventDescriptor;
    }

    @Override
    public Event getDefaultInstanceForType() {
        return Event.getDefaultInstance();
    }

    @Override
    public Event build() {
        // Event.isInitialized is always true, so this never throws and returns exactly the
        // buildPartial result.
        Event result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Event buildPartial() {
        // The name object is handed over as it is, String or ByteString. Both are immutable, so
        // later setters replace the builder's reference and leave the built message unchanged.
        Event result = new Event(this);
        result.name = name;
        result.time = time;
        onBuilt();
        return result;
    }

    @Override
    public EventBuilder clone() {
        return super.clone();
    }

    @Override
    public EventBuilder mergeFrom(com.google.protobuf.Message other) {
        // Another Event takes the typed merge. Any other message is merged by the superclass
        // through its descriptor.
        if (other instanceof Event) {
            return mergeFrom((Event) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Fields of other that differ from their defaults overwrite ours; message fields are merged.
     */
    public EventBuilder mergeFrom(Event other) {
        // Merging the default instance changes nothing, so the method returns before onChanged.
        if (other == Event.getDefaultInstance()) {
            return this;
        }
        // Only non-default values are copied, so a merge can never clear a field. A builder with
        // time 5 merged with an event of time 0 keeps 5, while an event of time 7 replaces it.
        if (!other.getName().isEmpty()) {
            // The stored object is copied rather than the decoded text, so it may be either a
            // String or bytes.
            name = other.name;
            onChanged();
        }
        if (other.getTime() != 0L) {
            setTime(other.getTime());
        }
        // The unknown fields of other are combined with the ones already here rather than
        // replacing them.
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /** The same as mergeFrom(Event). */
    public EventBuilder mergeEvent(Event other) {
        return mergeFrom(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public EventBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Event parsedMessage = null;
        try {
            // Parsing into a separate Event first and merging afterwards means any field missing
            // from the stream keeps the builder's current value.
            parsedMessage = Event.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged before the exception goes on.
            parsedMessage = (Event) e.getUnfinishedMessage();
            // unwrapIOException rethrows the underlying IOException when the failure came from the
            // stream rather than from malformed data.
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                // Also runs on failure, where parsedMessage is the unfinished message. If the
                // exception carried none, it stays null and nothing is merged.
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
        // The decoded text replaces the bytes, so the next read returns it directly.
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

    public EventBuilder setName(String value) {
        // Null is refused; clearName is the way back to the empty default.
        if (value == null) {
            throw new NullPointerException();
        }
        this.name = value;
        onChanged();
        return this;
    }

    public EventBuilder setNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected before anything is stored.
        Event.checkByteStringIsUtf8(value);
        this.name = value;
        onChanged();
        return this;
    }

    public EventBuilder clearName() {
        // Resets to the default instance's name, which is "".
        name = Event.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    private long time;

    @Override
    public long getTime() {
        return time;
    }

    /**
     * Any long is accepted. Setting 0 serializes the same as clearTime, since 0 is never written.
     */
    public EventBuilder setTime(long value) {
        this.time = value;
        onChanged();
        return this;
    }

    public EventBuilder clearTime() {
        time = 0L;
        onChanged();
        return this;
    }

    @Override
    public final EventBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final EventBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
