package ui.frmwork;

import java.awt.Paint;

import ui.data.device.packaging.PackageInfo;

/**
 * The paints of the package view: an I/O bank is filled with the color that the preferences
 * give to its bank key (see Preferences.getIoBank), so that a bank has the same color in every
 * view of the package.
 */
public final class ColorFactory {

    private ColorFactory() {
    }

    /**
     * The fill of the bank of that number in the package.
     */
    public static Paint bankPaint(PackageInfo packageInfo, int bankNumber) {
        // The colour depends on the bank number alone, so bank n has one fill in every package
        // view.
        return Preferences.getInstance().getColor(Preferences.getIoBank(bankNumber));
    }
}
