/*
 * Collects a name and a value and turns them into an immutable Item. Both strings can be set,
 * cleared, merged from another Item, or read from the wire. buildPartial hands the current objects
 * to a new Item, and build adds an initialization check that cannot fail for this type.
 * mergeFrom(Item) copies only non-empty strings, while mergeFrom(CodedInputStream) first parses an
 * Item and then merges it, whether whole or partial. Each change calls onChanged, so a parent
 * passed in at construction is told about it.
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
 * Builder for Item messages. A message field is held either as a plain value or, once its builder
 * is asked for, by a SingleFieldBuilderV3; at most one of the pair is set, and every accessor asks
 * the field builder first.
 */
public final class ItemBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<ItemBuilder> implements ItemOrBuilder {
    public static final Descriptor getDescriptor() {
        return DeviceProto.itemDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.itemFieldAccessorTable.ensureFieldAccessorsInitialized(Item.class, ItemBuilder.class);
    }

    /**
     * A standalone builder with no parent, used by Item.newBuilder and Item.toBuilder.
     */
    ItemBuilder() {
    }

    /**
     * Used by Item.newBuilderForType(parent) for a builder nested inside an enclosing builder.
     */
    ItemBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
    }

    /**
     * Resets both strings to "", the same values the default instance holds.
     */
    @Override
    public ItemBuilder clear() {
        super.clear();
        name = "";
        value = "";
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DeviceProto.itemDescriptor;
    }

    @Override
    public Item getDefaultInstanceForType() {
        return Item.getDefaultInstance();
    }

    @Override
    public Item build() {
        Item result = buildPartial();
        // isInitialized is always true for Item, so this never throws.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Item buildPartial() {
        // The stored String or ByteString objects are passed on as they are. Both types are
        // immutable, so the builder and the message can share them.
        Item result = new Item(this);
        result.name = name;
        result.value = value;
        onBuilt();
        return result;
    }

    @Override
    public ItemBuilder clone() {
        return super.clone();
    }

    @Override
    public ItemBuilder mergeFrom(com.google.protobuf.Message other) {
        // An Item gets the typed merge below. Any other message goes to the superclass's merge.
        if (other instanceof Item) {
            return mergeFrom((Item) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Fields of other that differ from their defaults overwrite ours; message fields are merged.
     */
    public ItemBuilder mergeFrom(Item other) {
        // The default instance has nothing to merge, so an identity check is enough to skip it.
        if (other == Item.getDefaultInstance()) {
            return this;
        }
        // The test uses the decoded name, but the stored object, String or ByteString, is what
        // gets copied.
        if (!other.getName().isEmpty()) {
            name = other.name;
            onChanged();
        }
        // An empty value never overwrites, so a merge cannot clear a field. For example, a builder
        // holding value "x" that merges value "" keeps "x".
        if (!other.getValue().isEmpty()) {
            value = other.value;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /** The same as mergeFrom(Item). */
    public ItemBuilder mergeItem(Item other) {
        return mergeFrom(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Item parsedMessage = null;
        try {
            parsedMessage = Item.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged before the exception goes on.
            parsedMessage = (Item) e.getUnfinishedMessage();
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
        // Unlike Item.getName, this caches the decoded String without checking that the bytes are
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

    public ItemBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.name = value;
        onChanged();
        return this;
    }

    public ItemBuilder setNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected here, before the field changes.
        Item.checkByteStringIsUtf8(value);
        this.name = value;
        onChanged();
        return this;
    }

    public ItemBuilder clearName() {
        // The default instance's name is the empty string.
        name = Item.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * Held in the same String-or-bytes form as name.
     */
    private Object value = "";

    @Override
    public String getValue() {
        Object ref = value;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Caches the decoded String without a UTF-8 check, as getName does.
        String text = ((ByteString) ref).toStringUtf8();
        value = text;
        return text;
    }

    @Override
    public ByteString getValueBytes() {
        Object ref = value;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            value = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public ItemBuilder setValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.value = value;
        onChanged();
        return this;
    }

    public ItemBuilder setValueBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected here, before the value changes.
        Item.checkByteStringIsUtf8(value);
        this.value = value;
        onChanged();
        return this;
    }

    public ItemBuilder clearValue() {
        // The default instance's value is the empty string.
        value = Item.getDefaultInstance().getValue();
        onChanged();
        return this;
    }

    /**
     * Overridden only to narrow the return type, so chained calls keep ItemBuilder.
     */
    @Override
    public final ItemBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final ItemBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
