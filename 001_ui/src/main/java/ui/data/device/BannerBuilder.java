/*
 * Gathers the text and level of a Banner and produces Banner instances from them. Input arrives
 * through the setters, through mergeFrom from a Banner or another Message, or from a
 * CodedInputStream parsed with Banner.PARSER. buildPartial hands both values to a new Banner and
 * leaves this builder usable. Each change calls onChanged, which informs the parent builder when
 * the constructor was given one. text is kept as a String or as UTF-8 bytes, and the getters
 * convert between the two.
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
 * Builder for Banner messages. A message field is held either as a plain value or, once its builder
 * is asked for, by a SingleFieldBuilderV3; at most one of the pair is set, and every accessor asks
 * the field builder first.
 */
public final class BannerBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<BannerBuilder> implements BannerOrBuilder {
    public static final Descriptor getDescriptor() {
        return DeviceProto.bannerDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.bannerFieldAccessorTable.ensureFieldAccessorsInitialized(Banner.class, BannerBuilder.class);
    }

    BannerBuilder() {
    }

    /**
     * Created through Banner.newBuilderForType(parent), so a Banner kept in a field of an
     * enclosing builder reports its edits there.
     */
    BannerBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
    }

    @Override
    public BannerBuilder clear() {
        // After the superclass has dropped the unknown fields, text and level return to "" and 0.
        super.clear();
        text = "";
        level = 0;
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DeviceProto.bannerDescriptor;
    }

    @Override
    public Banner getDefaultInstanceForType() {
        return Banner.getDefaultInstance();
    }

    @Override
    public Banner build() {
        Banner result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Banner buildPartial() {
        // The new Banner receives the same text object, String or bytes; the fields are set after
        // the constructor has taken the unknown fields.
        Banner result = new Banner(this);
        result.text = text;
        result.level = level;
        onBuilt();
        return result;
    }

    @Override
    public BannerBuilder clone() {
        return super.clone();
    }

    @Override
    public BannerBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Banner) {
            return mergeFrom((Banner) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Fields of other that differ from their defaults overwrite ours; message fields are merged.
     */
    public BannerBuilder mergeFrom(Banner other) {
        // The shared default carries nothing to merge, so the method returns before any onChanged.
        if (other == Banner.getDefaultInstance()) {
            return this;
        }
        if (!other.getText().isEmpty()) {
            // Copies the stored object as it is, so bytes stay bytes and no decoding happens.
            text = other.text;
            onChanged();
        }
        // Level 0 is never merged: a builder at level 2 keeps 2 when merged with a Banner at level
        // 0, since proto3 has no separate unset state for an int.
        if (other.getLevel() != 0) {
            setLevel(other.getLevel());
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /** The same as mergeFrom(Banner). */
    public BannerBuilder mergeBanner(Banner other) {
        return mergeFrom(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public BannerBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Banner parsedMessage = null;
        try {
            parsedMessage = Banner.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged before the exception goes on.
            parsedMessage = (Banner) e.getUnfinishedMessage();
            // When the failure came from an I/O error, unwrapIOException gives that IOException
            // back; otherwise the InvalidProtocolBufferException itself is thrown.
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
        // Bytes in the field are decoded as UTF-8 and the String is returned.
        String text = ((ByteString) ref).toStringUtf8();
        text = text;
        return text;
    }

    @Override
    public ByteString getTextBytes() {
        Object ref = text;
        if (ref instanceof String) {
            // Encodes the String once; the bytes take its place in the field, and later calls
            // return them directly.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            text = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public BannerBuilder setText(String value) {
        // Refuses null; "" is allowed and means the field is unset.
        if (value == null) {
            throw new NullPointerException();
        }
        this.text = value;
        onChanged();
        return this;
    }

    public BannerBuilder setTextBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 raises IllegalArgumentException and leaves the field as it was.
        Banner.checkByteStringIsUtf8(value);
        this.text = value;
        onChanged();
        return this;
    }

    public BannerBuilder clearText() {
        // Reads the default instance's text instead of writing a literal.
        text = Banner.getDefaultInstance().getText();
        onChanged();
        return this;
    }

    private int level;

    @Override
    public int getLevel() {
        return level;
    }

    /**
     * No range check is made: any int is stored, though the message's documented levels run from 0
     * to 2.
     */
    public BannerBuilder setLevel(int value) {
        this.level = value;
        onChanged();
        return this;
    }

    public BannerBuilder clearLevel() {
        level = 0;
        onChanged();
        return this;
    }

    @Override
    public final BannerBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final BannerBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
