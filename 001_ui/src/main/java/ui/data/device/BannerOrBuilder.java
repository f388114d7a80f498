package ui.data.device;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Banner and BannerBuilder: for a message field, has tells whether it is set
 * and the getter gives its default when it is not; a scalar field reads as its default (false, 0,
 * "") when it was never set.
 */
public interface BannerOrBuilder extends MessageOrBuilder {

    String getText();

    /**
     * The UTF-8 encoding of getText; both read field 1.
     */
    com.google.protobuf.ByteString getTextBytes();

    int getLevel();
}
