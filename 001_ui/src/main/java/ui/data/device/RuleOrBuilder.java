package ui.data.device;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Rule and RuleBuilder: for a message field, has tells whether it is set and
 * the getter gives its default when it is not; a scalar field reads as its default (false, 0, "")
 * when it was never set.
 */
public interface RuleOrBuilder extends MessageOrBuilder {

    String getName();

    /**
     * The UTF-8 form of getName; an empty name gives empty bytes.
     */
    com.google.protobuf.ByteString getNameBytes();

    String getCondition();

    com.google.protobuf.ByteString getConditionBytes();

    boolean getEnabled();
}
