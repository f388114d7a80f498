package ui.utils.swing.spec;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by CellValue and CellValueBuilder. For each optional field, the has method tells whether it was
 * set; the getter returns the field's default when it was not.
 */
public interface CellValueOrBuilder extends MessageOrBuilder {

    boolean hasStringValue();

    String getStringValue();

    /**
     * Same text as getStringValue, as UTF-8 bytes.
     */
    ByteString getStringValueBytes();

    boolean hasBooleanValue();

    boolean getBooleanValue();

    boolean hasFloatValue();

    float getFloatValue();

    boolean hasDoubleVal();

    double getDoubleVal();

    boolean hasLongValue();

    long getLongValue();

    boolean hasIntValue();

    int getIntValue();

    boolean hasIntegerValue();

    int getIntegerValue();

    boolean hasBigValue();

    long getBigValue();

    boolean hasWideValue();

    long getWideValue();

    boolean hasCount();

    int getCount();

    boolean hasBeanSpec();

    /**
     * When no bean spec was set this gives the default spec, not null; call hasBeanSpec to tell
     * unset apart from empty.
     */
    CellBeanSpec getBeanSpec();

    CellBeanSpecOrBuilder getBeanSpecOrBuilder();

}
