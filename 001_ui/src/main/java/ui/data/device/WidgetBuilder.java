/*
 * Collects the three string fields of a Widget message (name, kind and value) and turns them into
 * Widget instances. Each field is an Object that holds either a String or its UTF-8 ByteString,
 * and whichever getter runs last decides which form is cached. Values arrive through the setters,
 * through mergeFrom with another Widget, or through mergeFrom with a CodedInputStream, which
 * parses with Widget.PARSER and then merges the result field by field. buildPartial copies the
 * field objects into a new Widget and calls onBuilt. Every mutation calls onChanged, so a parent
 * builder, when one was given, learns of the change.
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
 * Builder for Widget messages. A message field is held either as a plain value or, once its builder
 * is asked for, by a SingleFieldBuilderV3; at most one of the pair is set, and every accessor asks
 * the field builder first.
 */
public final class WidgetBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<WidgetBuilder> implements WidgetOrBuilder {
    /**
     * Static access to the message type's descriptor, the same object that getDescriptorForType
     * returns.
     */
    public static final Descriptor getDescriptor() {
        return DeviceProto.widgetDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's reflective field accessors to Widget and this builder;
        // ensureFieldAccessorsInitialized does the binding on the first call and returns the same
        // table afterwards.
        return DeviceProto.widgetFieldAccessorTable.ensureFieldAccessorsInitialized(Widget.class, WidgetBuilder.class);
    }

    /**
     * Package-private, so only code in ui.data.device can create a builder directly.
     */
    WidgetBuilder() {
    }

    /**
     * Makes a builder nested in another one; the base class keeps the parent and notifies it from
     * onChanged.
     */
    WidgetBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
    }

    @Override
    public WidgetBuilder clear() {
        // super.clear() resets the unknown fields, and the three strings go back to the proto
        // default, the empty string.
        super.clear();
        name = "";
        kind = "";
        value = "";
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DeviceProto.widgetDescriptor;
    }

    @Override
    public Widget getDefaultInstanceForType() {
        return Widget.getDefaultInstance();
    }

    @Override
    public Widget build() {
        // buildPartial has already called onBuilt, so the builder counts as built even when the
        // check below throws.
        Widget result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Widget buildPartial() {
        // The constructor hands the builder to the base message, which takes its unknown fields;
        // the field objects are then shared by reference, and both String and ByteString are
        // immutable.
        Widget result = new Widget(this);
        result.name = name;
        result.kind = kind;
        result.value = value;
        // onBuilt marks the builder clean, so the next change notifies the parent again.
        onBuilt();
        return result;
    }

    @Override
    public WidgetBuilder clone() {
        return super.clone();
    }

    @Override
    public WidgetBuilder mergeFrom(com.google.protobuf.Message other) {
        // A Widget takes the field-by-field path below; any other Message goes through the base
        // class's reflective merge, which matches fields by descriptor.
        if (other instanceof Widget) {
            return mergeFrom((Widget) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Fields of other that differ from their defaults overwrite ours; message fields are merged.
     */
    public WidgetBuilder mergeFrom(Widget other) {
        // Merging the default instance changes nothing, so the method returns at once, before any
        // onChanged call.
        if (other == Widget.getDefaultInstance()) {
            return this;
        }
        // An empty string is the default and means unset, so it never overwrites: merging name ""
        // and kind "k" into a builder holding name "a" keeps name "a" and sets kind "k".
        if (!other.getName().isEmpty()) {
            // The raw field object is copied rather than the String just returned by getName, so
            // it may still be in ByteString form.
            name = other.name;
            onChanged();
        }
        if (!other.getKind().isEmpty()) {
            kind = other.kind;
            onChanged();
        }
        if (!other.getValue().isEmpty()) {
            value = other.value;
            onChanged();
        }
        // Unknown fields are merged rather than replaced, so fields of numbers this code does not
        // know survive; onChanged then runs once more even when nothing above changed.
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /** The same as mergeFrom(Widget). */
    public WidgetBuilder mergeWidget(Widget other) {
        return mergeFrom(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public WidgetBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Stays null when the parser fails without a partial message, and in that case the finally
        // block merges nothing.
        Widget parsedMessage = null;
        try {
            // parsePartialFrom skips the initialization check, which is left to build.
            parsedMessage = Widget.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged before the exception goes on.
            parsedMessage = (Widget) e.getUnfinishedMessage();
            // unwrapIOException rethrows the underlying IOException when the parse error wraps
            // one, and otherwise the parse error itself.
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Holds a String or a ByteString; each getter converts the value to the form it returns and
     * caches that form here.
     */
    private Object name = "";

    @Override
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        // The decoded String replaces the bytes, so later calls return it without decoding.
        String text = ((ByteString) ref).toStringUtf8();
        name = text;
        return text;
    }

    @Override
    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            // Encoding replaces the String with the bytes, so a following getName decodes again;
            // calling the two getters alternately converts every time.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            name = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public WidgetBuilder setName(String value) {
        // A null value is rejected before any state changes.
        if (value == null) {
            throw new NullPointerException();
        }
        this.name = value;
        onChanged();
        return this;
    }

    public WidgetBuilder setNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected before anything is stored.
        Widget.checkByteStringIsUtf8(value);
        this.name = value;
        onChanged();
        return this;
    }

    public WidgetBuilder clearName() {
        // The default instance's name is the empty string, the same value that clear sets.
        name = Widget.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * Same String-or-ByteString holding as name, with the same lazy conversion in both getters.
     */
    private Object kind = "";

    @Override
    public String getKind() {
        Object ref = kind;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        kind = text;
        return text;
    }

    @Override
    public ByteString getKindBytes() {
        Object ref = kind;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            kind = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public WidgetBuilder setKind(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.kind = value;
        onChanged();
        return this;
    }

    public WidgetBuilder setKindBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The same UTF-8 check as for name, done before the field is replaced.
        Widget.checkByteStringIsUtf8(value);
        this.kind = value;
        onChanged();
        return this;
    }

    public WidgetBuilder clearKind() {
        kind = Widget.getDefaultInstance().getKind();
        onChanged();
        return this;
    }

    /**
     * Same String-or-ByteString holding as name; the setter's parameter is also named value, hence
     * this.value there.
     */
    private Object value = "";

    @Override
    public String getValue() {
        Object ref = value;
        if (ref instanceof String) {
            return (String) ref;
        }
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

    public WidgetBuilder setValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.value = value;
        onChanged();
        return this;
    }

    public WidgetBuilder setValueBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 is rejected here, so the unchecked decoding in getValue sees only bytes
        // that passed this check or came from mergeFrom.
        Widget.checkByteStringIsUtf8(value);
        this.value = value;
        onChanged();
        return this;
    }

    public WidgetBuilder clearValue() {
        value = Widget.getDefaultInstance().getValue();
        onChanged();
        return this;
    }

    @Override
    public final WidgetBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        // Overridden only to return WidgetBuilder, so calls can be chained, and to make the method
        // final.
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final WidgetBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        // Also used by mergeFrom(Widget); it combines the given set with the one held instead of
        // replacing it.
        return super.mergeUnknownFields(unknownFields);
    }
}
