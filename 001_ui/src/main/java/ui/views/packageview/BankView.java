package ui.views.packageview;

import java.awt.Paint;
import java.awt.geom.Path2D;

import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.DeviceType;

/**
 * Per-bank display state, shared by every pin of that bank.
 */
class BankView {

        String name;            // the bank name (from package)
        ConstraintHolder bankType;  // the type (resolved from device data)
        boolean visible;
        Paint strokePaint;
        Paint fillPaint;
        DeviceType deviceType;
        /**
         * Union of the bank's cells; null when none were gathered.
         */
        Path2D path;        // bank outline

}
