/*
 * Collects the title and command of a Menu through setters and merges, then hands them to a new
 * Menu in buildPartial. As in the message, each text field is held as a String or its UTF-8
 * ByteString and converted on read, and every change calls onChanged. A builder starts empty and
 * can be filled from a message with mergeFrom(Menu) or from the wire with
 * mergeFrom(CodedInputStream, ...). Since isInitialized always returns true, build returns
 * buildPartial's result unchanged.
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
 * Builder for Menu messages. A message field is held either as a plain value or, once its builder
 * is asked for, by a SingleFieldBuilderV3; at most one of the pair is set, and every accessor asks
 * the field builder first.
 */
public final class MenuBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<MenuBuilder> implements MenuOrBuilder {
    public static final Descriptor getDescriptor() {
        return DeviceProto.menuDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.menuFieldAccessorTable.ensureFieldAccessorsInitialized(Menu.class, MenuBuilder.class);
    }

    /**
     * Used by Menu.toBuilder; both fields start at their "" initializers.
     */
    MenuBuilder() {
    }

    MenuBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
    }

    @Override
    public MenuBuilder clear() {
        // Clears the inherited state, such as unknown fields, before resetting both text fields to
        // "".
        super.clear();
        title = "";
        command = "";
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DeviceProto.menuDescriptor;
    }

    @Override
    public Menu getDefaultInstanceForType() {
        return Menu.getDefaultInstance();
    }

    @Override
    public Menu build() {
        Menu result = buildPartial();
        // isInitialized always returns true, so this check never throws for Menu.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Menu buildPartial() {
        // The builder constructor takes the unknown fields; the two field values are then assigned
        // as they are, String or ByteString, without conversion. A later setter on this builder
        // replaces its own reference, not the one held by the built message.
        Menu result = new Menu(this);
        result.title = title;
        result.command = command;
        // onBuilt is the inherited hook run after each build.
        onBuilt();
        return result;
    }

    @Override
    public MenuBuilder clone() {
        return super.clone();
    }

    @Override
    public MenuBuilder mergeFrom(com.google.protobuf.Message other) {
        // A Menu goes to the typed merge below; any other message goes to the inherited merge.
        if (other instanceof Menu) {
            return mergeFrom((Menu) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Fields of other that differ from their defaults overwrite ours; message fields are merged.
     */
    public MenuBuilder mergeFrom(Menu other) {
        // Merging the default instance changes nothing and does not call onChanged.
        if (other == Menu.getDefaultInstance()) {
            return this;
        }
        // Empty text is not copied: with title "A" here and "" in other, the title stays "A"; with
        // "B" in other it becomes "B". The raw field is taken in whichever form other holds it.
        if (!other.getTitle().isEmpty()) {
            title = other.title;
            onChanged();
        }
        if (!other.getCommand().isEmpty()) {
            command = other.command;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        // Runs whenever other is not the default instance, even if neither field was copied.
        onChanged();
        return this;
    }

    /** The same as mergeFrom(Menu). */
    public MenuBuilder mergeMenu(Menu other) {
        return mergeFrom(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public MenuBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Menu parsedMessage = null;
        try {
            // Reads until the end of input or a stop tag, keeping unknown fields in the parsed
            // message.
            parsedMessage = Menu.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged before the exception goes on.
            parsedMessage = (Menu) e.getUnfinishedMessage();
            // unwrapIOException rethrows the underlying IOException when the parse error wrapped
            // one; the finally block still merges the unfinished message before the exception
            // leaves.
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private Object title = "";

    @Override
    public String getTitle() {
        Object ref = title;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Decodes stored bytes once and keeps the String for later reads; getTitleBytes turns it
        // back into bytes when they are asked for.
        String text = ((ByteString) ref).toStringUtf8();
        title = text;
        return text;
    }

    @Override
    public ByteString getTitleBytes() {
        Object ref = title;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            title = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public MenuBuilder setTitle(String value) {
        if (value == null) {
            // A null field would make the getters throw, since they cast and call methods on the
            // stored value.
            throw new NullPointerException();
        }
        this.title = value;
        onChanged();
        return this;
    }

    public MenuBuilder setTitleBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are refused here, so bytes set through this method decode
        // as text.
        Menu.checkByteStringIsUtf8(value);
        this.title = value;
        onChanged();
        return this;
    }

    public MenuBuilder clearTitle() {
        // The default instance's title is "", so this sets the field back to empty.
        title = Menu.getDefaultInstance().getTitle();
        onChanged();
        return this;
    }

    /**
     * Stored like title: a String or its UTF-8 bytes, converted on read.
     */
    private Object command = "";

    @Override
    public String getCommand() {
        Object ref = command;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        command = text;
        return text;
    }

    @Override
    public ByteString getCommandBytes() {
        Object ref = command;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            command = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public MenuBuilder setCommand(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.command = value;
        onChanged();
        return this;
    }

    public MenuBuilder setCommandBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        Menu.checkByteStringIsUtf8(value);
        this.command = value;
        onChanged();
        return this;
    }

    public MenuBuilder clearCommand() {
        command = Menu.getDefaultInstance().getCommand();
        onChanged();
        return this;
    }

    @Override
    public final MenuBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        // Narrows the return type to MenuBuilder so calls can be chained; the work is done by the
        // inherited method.
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final MenuBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
