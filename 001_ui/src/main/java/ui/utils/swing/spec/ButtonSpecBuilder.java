/*
 * Collects button type numbers for a ButtonSpec and turns them into immutable ButtonSpec messages.
 * The type list is either this builder's own ArrayList, when bit 0 of bitField0_ is set, or a list
 * it shares with a built or merged message, when bit 0 is clear. Every mutator calls
 * ensureTypeIsMutable first, so a shared list is copied before it changes. Values are stored as
 * enum numbers, and the getters map them back through ButtonType.forNumber. The builder stays
 * usable after buildPartial, because the list it hands over becomes shared and the next change
 * copies it.
 */
package ui.utils.swing.spec;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for ButtonSpec messages. Bit i of bitField0_ marks field i (in declaration order) as set, or for a
 * repeated field, its list as a private mutable copy.
 */
public final class ButtonSpecBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<ButtonSpecBuilder> implements
        ButtonSpecOrBuilder {
    public static final Descriptor getDescriptor() {
        return LayoutProto.buttonSpecDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.buttonSpecFieldAccessorTable.ensureFieldAccessorsInitialized(ButtonSpec.class, ButtonSpecBuilder.class);
    }

    ButtonSpecBuilder() {
        maybeForceBuilderInitialization();
    }

    ButtonSpecBuilder(LayoutMessage.Parent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (ButtonSpec.alwaysUseFieldBuilders) {
        }
    }

    @Override
    public ButtonSpecBuilder clear() {
        super.clear();
        // emptyList is immutable and shared, so bit 0 is cleared to make the next add copy it into
        // a new ArrayList.
        type = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return LayoutProto.buttonSpecDescriptor;
    }

    @Override
    public ButtonSpec getDefaultInstanceForType() {
        return ButtonSpec.getDefaultInstance();
    }

    @Override
    public ButtonSpec build() {
        // Delegates to buildPartial and throws if the result reports itself uninitialized.
        ButtonSpec result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ButtonSpec buildPartial() {
        ButtonSpec result = new ButtonSpec(this);
        // The list is wrapped read-only and bit 0 is cleared so the message and this builder can
        // share it. A later addType on this builder copies the list first and leaves the built
        // message's list unchanged.
        if ((bitField0_ & 0x00000001) != 0) {
            type = java.util.Collections.unmodifiableList(type);
            bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.type = type;
        onBuilt();
        return result;
    }

    @Override
    public ButtonSpecBuilder clone() {
        return super.clone();
    }

    @Override
    public ButtonSpecBuilder mergeFrom(com.google.protobuf.Message other) {
        // Another ButtonSpec takes the typed merge below; any other message goes through the
        // superclass's descriptor-based merge.
        if (other instanceof ButtonSpec) {
            return mergeFrom((ButtonSpec) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Set fields of other overwrite ours, unset ones leave this builder alone, and repeated fields are
     * appended.
     */
    public ButtonSpecBuilder mergeFrom(ButtonSpec other) {
        // Merging the default instance changes nothing, so the method returns at once.
        if (other == ButtonSpec.getDefaultInstance()) {
            return this;
        }
        if (!other.type.isEmpty()) {
            // With an empty list here, other's list is adopted as is and bit 0 is cleared, so it
            // gets copied before any change. For example, empty merged with [100, 200] shares that
            // list, and a following addType(EXPAND_ALL_BUTTON_TYPE) copies it to [100, 200, 300].
            // A non-empty list gets other's numbers appended, so [400] merged with [100] becomes
            // [400, 100].
            if (type.isEmpty()) {
                type = other.type;
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                ensureTypeIsMutable();
                type.addAll(other.type);
            }
            onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ButtonSpecBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ButtonSpec parsedMessage = null;
        try {
            // On a parse error the partly read message is taken from the exception. The finally
            // block merges it before the IOException is rethrown, so the builder keeps every field
            // read before the failure.
            parsedMessage = ButtonSpec.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ButtonSpec) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    /**
     * Holds enum numbers rather than ButtonType values. It starts as the shared empty list, so
     * nothing may change it before ensureTypeIsMutable has run.
     */
    private java.util.List<Integer> type = java.util.Collections.emptyList();

    private void ensureTypeIsMutable() {
        // Copies only while bit 0 is clear, so repeated edits reuse the same ArrayList.
        if ((bitField0_ & 0x00000001) == 0) {
            type = new java.util.ArrayList<Integer>(type);
            bitField0_ |= 0x00000001;
        }
    }

    @Override
    public java.util.List<ButtonType> getTypeList() {
        // Builds a new read-only list on every call by passing each stored number through
        // ButtonType.forNumber; for example, 300 becomes EXPAND_ALL_BUTTON_TYPE.
        java.util.List<ButtonType> result = new java.util.ArrayList<ButtonType>(type.size());
        for (Integer number : type) {
            result.add(ButtonType.forNumber(number));
        }
        return java.util.Collections.unmodifiableList(result);
    }
    @Override
    public int getTypeCount() {
        return type.size();
    }
    @Override
    public ButtonType getType(int index) {
        return ButtonType.forNumber(type.get(index));
    }

    /**
     * Null is rejected before any copy. An index outside 0 to getTypeCount() - 1 fails in List.set
     * after the list has already been made mutable.
     */
    public ButtonSpecBuilder setType(int index, ButtonType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTypeIsMutable();
        type.set(index, value.getNumber());
        onChanged();
        return this;
    }

    public ButtonSpecBuilder addType(ButtonType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTypeIsMutable();
        type.add(value.getNumber());
        onChanged();
        return this;
    }

    /**
     * There is no up-front null check here: a null element throws from getNumber, and the elements
     * before it stay added.
     */
    public ButtonSpecBuilder addAllType(Iterable<? extends ButtonType> values) {
        ensureTypeIsMutable();
        for (ButtonType value : values) {
            type.add(value.getNumber());
        }
        onChanged();
        return this;
    }

    public ButtonSpecBuilder clearType() {
        type = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
    }

    @Override
    public final ButtonSpecBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final ButtonSpecBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
