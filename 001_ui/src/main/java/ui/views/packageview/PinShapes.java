/*
 * Maps a pin's name and DeviceConstraint to an outline shape and to primary and secondary paints
 * for the package view. Outlines are parsed from SVG icons with Batik and scaled into a fixed
 * 170-by-170 box at offset 15, or are a plain rectangle of that box. Most kinds are built on first
 * use and then kept in static fields shared by all callers. Name substrings are tested first and
 * the constraint's special-function code decides the rest. Paints are given only to pins for which
 * PackageView.resolvePinKind returns null.
 */
package ui.views.packageview;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.net.URI;

import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.gvt.GraphicsNode;
import org.w3c.dom.svg.SVGDocument;

import ui.data.device.pins.DeviceConstraint;
import ui.data.device.packaging.PackageInfo;
import ui.frmwork.ColorKey;
import ui.icons.IconSet;
import ui.utils.ImageUtils;

/**
 * Utility class for obtaining shapes (outlines) and paints for package pins.
 */
class PinShapes {

    /**
     * Lazily filled caches; a null field means not yet loaded or a failed load, so the next
     * request tries loading again.
     */
    private static Path2D clockShape;
    private static Path2D multiFunctionShape;
    private static Path2D vccShape;
    private static Path2D gndShape;
    private static Path2D sysmonShape;
    private static Path2D configShape;
    private static Path2D reservedShape;
    private static Shape ioShape;
    private static Shape defaultShape;
    /**
     * Size of the target box for every SVG outline and of the default rectangle; both are placed
     * at (15, 15), so the box spans 15 to 185 on each axis.
     */
    private static int shapeWidth = 170;
    private static int shapeHeight = 170;

//------------------------------------------------------------------

    private PinShapes() {
        // this constructor is prohibited
    }

//------------------------------------------------------------------

    /**
     * Returns the outline shape for the pin with the given name.
     *
     * @param portName the name of the pin
     *
     * @return the pin outline shape
     */
    static Shape pinShape(String portName, final DeviceConstraint constraint) {
        // A null name or constraint yields null, so such a pin gets no outline.
        if (portName != null && constraint != null) {
            // Dedicated clock names are tested before I/O names, so a name that both predicates
            // accept gets the clock shape.
            if (PackageInfo.isClockPin(portName)) {
                if (clockShape == null) {
                    clockShape = loadSvgPath(IconSet.PV_CLOCK);
                }
                return clockShape;
            } else if (PackageInfo.isIoPin(portName)) {
                if (ioShape == null) {
                    ioShape = loadSvgPath(IconSet.PV_IO);
                }
                return ioShape;
            } else { // not dedicated user clock pin
                // These reference names share the supply outline; the test uses equals, so a name
                // such as VREF_0 falls through to the later checks.
                if ("VREF".equals(portName) || "VRP".equals(portName) || "VRN".equals(portName)) {
                    if (vccShape == null) {
                        vccShape = loadSvgPath(IconSet.PV_VCC);
                    }
                    return vccShape;
                } else if (portName.contains("MGT")) {
                    if (portName.contains("CLK")) {
                        if (clockShape == null) {
                            clockShape = loadSvgPath(IconSet.PV_CLOCK);
                        }
                        return clockShape;
                    } else if (portName.contains("RXP") || portName.contains("RXN")
                        || portName.contains("TXP") || portName.contains("TXN")) {
                        if (ioShape == null) {
                            ioShape = loadSvgPath(IconSet.PV_IO);
                        }
                        return ioShape;
                    } else if (portName.contains("REF") || portName.contains("BIAS") || portName.contains("VTTRCAL")) {
                        return loadSvgPath(IconSet.PV_MGTRREF);
                    } else if (portName.contains("VCC") || portName.contains("VTT")) {
                        if (vccShape == null) {
                            vccShape = loadSvgPath(IconSet.PV_VCC);
                        }
                        return vccShape;
                    } else if (portName.contains("GND")) {
                        if (gndShape == null) {
                            gndShape = loadSvgPath(IconSet.PV_GND);
                        }
                        return gndShape;
                    } else {
                        // An MGT name that matches none of these substrings returns null.
                        return null;
                    }
                } else {
                    // Names not classified by the tests above fall back to the constraint's
                    // special-function code.
                    final int specialPinFunction = constraint.getSpecialFunction();
                    if (specialPinFunction == DeviceConstraint.MULTI_FUNCTION
                        || specialPinFunction == DeviceConstraint.DUAL_FUNCTION) {
                        if (multiFunctionShape == null) {
                            multiFunctionShape = loadSvgPath(IconSet.PV_MULTIFUNCTION);
                        }
                        return multiFunctionShape;
                    } else if (specialPinFunction == DeviceConstraint.GND) {
                        if (gndShape == null) {
                            gndShape = loadSvgPath(IconSet.PV_GND);
                        }
                        return gndShape;
                    } else if (specialPinFunction == DeviceConstraint.VCC_CORE
                        || specialPinFunction == DeviceConstraint.VCC_AUX
                        || specialPinFunction == DeviceConstraint.VCC_IO
                        || specialPinFunction == DeviceConstraint.VCC_BATTERY
                        || specialPinFunction == DeviceConstraint.VCC_ANALOG
                        || specialPinFunction == DeviceConstraint.VCC_TERMINATION
                        || specialPinFunction == DeviceConstraint.VCC_REFERENCE
                        || specialPinFunction == DeviceConstraint.VCC_PROGRAM) {

                        if (vccShape == null) {
                            vccShape = loadSvgPath(IconSet.PV_VCC);
                        }
                        return vccShape;
                    } else if (specialPinFunction == DeviceConstraint.CONFIG) {
                        if (configShape == null) {
                            configShape = loadSvgPath(IconSet.PV_CONFIG);
                        }
                        return configShape;
                    } else if (specialPinFunction == DeviceConstraint.RESERVED
                        || specialPinFunction == DeviceConstraint.NO_CONNECT) {
                        if (reservedShape == null) {
                            reservedShape = loadSvgPath(IconSet.PV_RESERVED);
                        }
                        return reservedShape;
                    } else if (specialPinFunction == DeviceConstraint.SYSTEM_MONITOR
                        || specialPinFunction == DeviceConstraint.SYSTEM_MONITOR_SUPPLY) {
                        if (sysmonShape == null) {
                            sysmonShape = loadSvgPath(IconSet.PV_SYSMON);
                        }
                        return sysmonShape;
                    } else {
                        // Any other function code, including CLOCK, which is not tested here, gets
                        // a plain rectangle covering the same box as the SVG outlines; it is built
                        // once and then shared.
                        if (defaultShape == null) {
                            final double xOffset = 15;
                            final double yOffset = 15;
                            defaultShape = new Rectangle2D.Double(xOffset, yOffset, shapeWidth, shapeHeight);
                        }
                        return defaultShape;
                    }
                }
            }
        }
        return null;
    }

//------------------------------------------------------------------

    private static Path2D loadSvgPath(final Object iconCode) {
        // Resolves the icon's URI, parses it into an SVG document and a Batik graphics node, and
        // computes a transform from the document's bounds to the 170-by-170 box at (15, 15); the
        // node's outline is then mapped through that transform into a new Path2D.
        Path2D retval = null;
        try {
            final URI svgUri = ImageUtils.getIconUri(iconCode);
            final UserAgentAdapter userAgent = new UserAgentAdapter();
            final SVGDocument document = ImageUtils.loadSvgDocument(userAgent, svgUri.toString());
            final GraphicsNode graphicsNode = ImageUtils.buildGraphicsNode(userAgent, document);
            final Rectangle2D bounds = ImageUtils.getBounds(document, graphicsNode);
            final double xOffset = 15;
            final double yOffset = 15;

            final AffineTransform transformation =
                ImageUtils.computeTransform(
                    document,
                    graphicsNode,
                    new Rectangle2D.Double(xOffset, yOffset, shapeWidth, shapeHeight),
                    bounds,
                    true);
            graphicsNode.setTransform(transformation);
            retval = new Path2D.Double(graphicsNode.getOutline(), transformation);
        } catch (final Exception exc) {
            assert (false) : "could not create SVG";
        }
        return retval;
    }

//------------------------------------------------------------------

    /**
     * Returns the paint of the given port.
     *
     * @param portName the name of the pin
     *
     * @return the background paint for this pin
     */
    static Paint pinPaint(String portName, final DeviceConstraint constraint) {
        Color retval = null;
        // Only pins for which resolvePinKind yields null get a paint here; a pin with any resolved
        // kind gets null from this method.
        if (PackageView.resolvePinKind(constraint, portName) == null) {
            // I/O is tested before clock here, the reverse of pinShape, so a name that both
            // predicates accept gets the I/O colour with the clock outline.
            if (PackageInfo.isIoPin(portName)) {
                retval = PackageView.paintSource.getPrimaryColor(ColorKey.IO_PIN);
            } else if (PackageInfo.isClockPin(portName)) {
                // A clock name containing CC takes the clock-capable colour; any other clock name
                // takes the global-clock colour.
                if (portName.contains("CC")) {
                    retval = PackageView.paintSource.getPrimaryColor(ColorKey.CLOCK_CAPABLE_PIN);
                } else {
                    retval = PackageView.paintSource.getPrimaryColor(ColorKey.GLOBAL_CLOCK_PIN);
                }
            } else {
                final boolean isMultiFunctionOrClock;
                if (constraint != null) {
                    final int specialPinFunction = constraint.getSpecialFunction();
                    isMultiFunctionOrClock = (specialPinFunction == DeviceConstraint.MULTI_FUNCTION
                        || specialPinFunction == DeviceConstraint.DUAL_FUNCTION
                        || specialPinFunction == DeviceConstraint.CLOCK);
                } else {
                    isMultiFunctionOrClock = false;
                }

                // Other pins are grey unless their special function is multi-function,
                // dual-function or clock, in which case they get null; a null constraint counts as
                // none of these and gives grey.
                retval = (isMultiFunctionOrClock) ? null : Color.gray;
                // These exact reference names override the earlier choice with a light blue, even
                // when the function code gave null.
                if ("VREF".equals(portName) || "VRP".equals(portName) || "VRN".equals(portName)) {
                    retval = Color.blue.brighter().brighter();
                }
            }
        }
        return retval;
    }

//------------------------------------------------------------------

    /**
     * Returns the secondary paint for I/O and clock pins, or <code>null</code>.
     *
     * @param portName the name of the pin
     *
     * @return the secondary paint for I/O and clock pins or <code>null</code>
     */
    static Paint clockPinPaint(String portName, final DeviceConstraint constraint) {
        Color retval = null;
        // Mirrors the first two branches of pinPaint using secondary colours; every other pin, and
        // every pin with a resolved kind, gets null.
        if (PackageView.resolvePinKind(constraint, portName) == null) {
            if (PackageInfo.isIoPin(portName)) {
                retval = PackageView.paintSource.getSecondaryColor(ColorKey.IO_PIN);
            } else if (PackageInfo.isClockPin(portName)) {
                if (portName.contains("CC")) {
                    retval = PackageView.paintSource.getSecondaryColor(ColorKey.CLOCK_CAPABLE_PIN);
                } else {
                    retval = PackageView.paintSource.getSecondaryColor(ColorKey.GLOBAL_CLOCK_PIN);
                }
            }
        }
        return retval;
    }

//------------------------------------------------------------------
}
// End of file.
