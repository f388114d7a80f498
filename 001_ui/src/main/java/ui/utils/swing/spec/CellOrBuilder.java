package ui.utils.swing.spec;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Cell and CellBuilder. For each optional field, the has method tells whether it was
 * set; the getter returns the field's default when it was not.
 */
public interface CellOrBuilder extends MessageOrBuilder {

    boolean hasText();

    String getText();

    ByteString getTextBytes();

    boolean hasTooltip();

    String getTooltip();

    ByteString getTooltipBytes();

    boolean hasValue();

    CellValue getValue();

    CellValueOrBuilder getValueOrBuilder();

    /**
     * For numeric and boolean fields, 0 and false are both the defaults and storable values, and
     * only the has methods tell them apart.
     */
    boolean hasId();

    int getId();

    boolean hasIndent();

    int getIndent();

    boolean hasSeverity();

    /**
     * Severity is read only as the enum, and the builder maps a number with no constant to
     * NO_TYPE.
     */
    Severity getSeverity();

    boolean hasBackgroundColor();

    int getBackgroundColor();

    boolean hasForegroundColor();

    int getForegroundColor();

    boolean hasIcon();

    String getIcon();

    ByteString getIconBytes();

    boolean hasBold();

    boolean getBold();

    boolean hasEditable();

    boolean getEditable();

    boolean hasSelectable();

    boolean getSelectable();

}
