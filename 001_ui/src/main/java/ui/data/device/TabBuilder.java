/*
 * The mutable counterpart of Tab, collecting a title and an index and producing Tab instances
 * through build or buildPartial. Values come from setters, from merging a Tab, or from parsing
 * wire bytes with Tab.PARSER and merging the result. The title is stored as a String or a UTF-8
 * ByteString and switches to whichever form was read last. Every change calls onChanged, so a
 * parent builder, if one was supplied, is notified.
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
 * Builder for Tab messages. A message field is held either as a plain value or, once its builder is
 * asked for, by a SingleFieldBuilderV3; at most one of the pair is set, and every accessor asks the
 * field builder first.
 */
public final class TabBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<TabBuilder> implements TabOrBuilder {
    public static final Descriptor getDescriptor() {
        return DeviceProto.tabDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.tabFieldAccessorTable.ensureFieldAccessorsInitialized(Tab.class, TabBuilder.class);
    }

    TabBuilder() {
    }

    /**
     * For builders nested in a parent; Tab.newBuilderForType(parent) creates them.
     */
    TabBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
    }

    @Override
    public TabBuilder clear() {
        // super.clear drops the unknown fields; the title and index return to the empty string and
        // 0, the default instance's values.
        super.clear();
        title = "";
        index = 0;
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DeviceProto.tabDescriptor;
    }

    @Override
    public Tab getDefaultInstanceForType() {
        return Tab.getDefaultInstance();
    }

    @Override
    public Tab build() {
        Tab result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Tab buildPartial() {
        // The raw title object is copied, so a ByteString is not decoded here.
        Tab result = new Tab(this);
        result.title = title;
        result.index = index;
        // onBuilt resets dirty tracking, so the next edit notifies the parent again.
        onBuilt();
        return result;
    }

    @Override
    public TabBuilder clone() {
        return super.clone();
    }

    @Override
    public TabBuilder mergeFrom(com.google.protobuf.Message other) {
        // A Tab takes the typed merge; any other Message goes through the superclass's reflective
        // merge.
        if (other instanceof Tab) {
            return mergeFrom((Tab) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Fields of other that differ from their defaults overwrite ours; message fields are merged.
     */
    public TabBuilder mergeFrom(Tab other) {
        if (other == Tab.getDefaultInstance()) {
            return this;
        }
        // An empty title or a zero index in other counts as unset and leaves ours untouched; for
        // example, ours index 3 merged with index 0 stays 3.
        if (!other.getTitle().isEmpty()) {
            title = other.title;
            onChanged();
        }
        if (other.getIndex() != 0) {
            setIndex(other.getIndex());
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /** The same as mergeFrom(Tab). */
    public TabBuilder mergeTab(Tab other) {
        return mergeFrom(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public TabBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Tab parsedMessage = null;
        try {
            // parsePartialFrom builds a Tab without checking required fields; the finally block
            // merges whatever was read, even when an exception propagates.
            parsedMessage = Tab.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged before the exception goes on.
            parsedMessage = (Tab) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Never null: both setters reject null, and clear and clearTitle set the empty string.
     */
    private Object title = "";

    @Override
    public String getTitle() {
        Object ref = title;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Decodes and keeps the String, so later reads skip the conversion.
        String text = ((ByteString) ref).toStringUtf8();
        title = text;
        return text;
    }

    @Override
    public ByteString getTitleBytes() {
        Object ref = title;
        if (ref instanceof String) {
            // Encodes and keeps the bytes; calling getTitle and getTitleBytes alternately converts
            // on every call.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            title = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public TabBuilder setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.title = value;
        onChanged();
        return this;
    }

    public TabBuilder setTitleBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 is rejected here, before the field changes.
        Tab.checkByteStringIsUtf8(value);
        this.title = value;
        onChanged();
        return this;
    }

    public TabBuilder clearTitle() {
        title = Tab.getDefaultInstance().getTitle();
        onChanged();
        return this;
    }

    private int index;

    @Override
    public int getIndex() {
        return index;
    }

    public TabBuilder setIndex(int value) {
        // Any int is accepted; zero equals the default, which Tab.writeTo does not write.
        this.index = value;
        onChanged();
        return this;
    }

    public TabBuilder clearIndex() {
        index = 0;
        onChanged();
        return this;
    }

    @Override
    public final TabBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        // Overridden only so chained calls return TabBuilder.
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final TabBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
