/*
 * Collects a name and an expanded flag and turns them into an immutable Group. The fields can be
 * set, cleared, merged from another Group, or read from the wire. buildPartial hands the current
 * values to a new Group, and build adds an initialization check that cannot fail for this type.
 * mergeFrom(Group) copies only the fields that differ from their defaults, while
 * mergeFrom(CodedInputStream) first parses a Group and then merges it, whether whole or partial.
 * Each change calls onChanged, so a parent passed in at construction is told about it.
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
 * Builder for Group messages. A message field is held either as a plain value or, once its builder
 * is asked for, by a SingleFieldBuilderV3; at most one of the pair is set, and every accessor asks
 * the field builder first.
 */
public final class GroupBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<GroupBuilder> implements GroupOrBuilder {
    public static final Descriptor getDescriptor() {
        return DeviceProto.groupDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.groupFieldAccessorTable.ensureFieldAccessorsInitialized(Group.class, GroupBuilder.class);
    }

    /**
     * A standalone builder with no parent, used by Group.newBuilder and Group.toBuilder.
     */
    GroupBuilder() {
    }

    /**
     * Used by Group.newBuilderForType(parent) for a builder nested inside an enclosing builder.
     */
    GroupBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
    }

    /**
     * Resets both fields to "" and false, the same values the default instance holds.
     */
    @Override
    public GroupBuilder clear() {
        super.clear();
        name = "";
        expanded = false;
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DeviceProto.groupDescriptor;
    }

    @Override
    public Group getDefaultInstanceForType() {
        return Group.getDefaultInstance();
    }

    @Override
    public Group build() {
        Group result = buildPartial();
        // isInitialized is always true for Group, so this never throws.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Group buildPartial() {
        // The stored String or ByteString is passed on as it is. Both types are immutable, so the
        // builder and the message can share the object.
        Group result = new Group(this);
        result.name = name;
        result.expanded = expanded;
        onBuilt();
        return result;
    }

    @Override
    public GroupBuilder clone() {
        return super.clone();
    }

    @Override
    public GroupBuilder mergeFrom(com.google.protobuf.Message other) {
        // A Group gets the typed merge below. Any other message goes to the superclass's merge.
        if (other instanceof Group) {
            return mergeFrom((Group) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Fields of other that differ from their defaults overwrite ours; message fields are merged.
     */
    public GroupBuilder mergeFrom(Group other) {
        // The default instance has nothing to merge, so an identity check is enough to skip it.
        if (other == Group.getDefaultInstance()) {
            return this;
        }
        // The test uses the decoded name, but the stored object, String or ByteString, is what
        // gets copied.
        if (!other.getName().isEmpty()) {
            name = other.name;
            onChanged();
        }
        // Only true is copied, so a merge can set expanded but never reset it. For example, a
        // builder holding true that merges a message holding false stays true.
        if (other.getExpanded() != false) {
            setExpanded(other.getExpanded());
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /** The same as mergeFrom(Group). */
    public GroupBuilder mergeGroup(Group other) {
        return mergeFrom(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public GroupBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group parsedMessage = null;
        try {
            parsedMessage = Group.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged before the exception goes on.
            parsedMessage = (Group) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            // This runs on success and on failure. On success it merges the whole message; on
            // failure it merges whatever the unfinished message held before the exception is
            // rethrown.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Holds a String, or UTF-8 bytes that came from setNameBytes, getNameBytes or a merge.
     */
    private Object name = "";

    @Override
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Unlike Group.getName, this caches the decoded String without checking that the bytes are
        // valid UTF-8.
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

    public GroupBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Keeping the String delays encoding until getNameBytes or the serialization of the built
        // message asks for bytes.
        this.name = value;
        onChanged();
        return this;
    }

    public GroupBuilder setNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected here, before the field changes.
        Group.checkByteStringIsUtf8(value);
        this.name = value;
        onChanged();
        return this;
    }

    public GroupBuilder clearName() {
        // The default instance's name is the empty string.
        name = Group.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    private boolean expanded;

    @Override
    public boolean getExpanded() {
        return expanded;
    }

    public GroupBuilder setExpanded(boolean value) {
        this.expanded = value;
        onChanged();
        return this;
    }

    public GroupBuilder clearExpanded() {
        expanded = false;
        onChanged();
        return this;
    }

    /**
     * Overridden only to narrow the return type, so chained calls keep GroupBuilder.
     */
    @Override
    public final GroupBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final GroupBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
