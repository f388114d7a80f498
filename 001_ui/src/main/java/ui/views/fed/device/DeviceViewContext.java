package ui.views.fed.device;

import java.awt.Color;
import java.awt.Paint;
import java.util.LinkedHashSet;
import java.util.Set;

import ui.data.Design;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.views.FloorplanView;

/**
 * What the parts of a device view share: the floorplan, the colours in which they draw, the
 * layers of the device that are enabled, and the view's options.
 */
public class DeviceViewContext {

  /** The colours of the device view: those of the preferences, and the seven bundle net colours. */
  public static final class ColorScheme {
    private static final Color[] BUNDLE_COLORS = { new Color(230, 25, 75), new Color(60, 180, 75),
        new Color(255, 225, 25), new Color(0, 130, 200), new Color(245, 130, 48), new Color(145, 30, 180),
        new Color(70, 240, 240) };

    /** The name of the bundle net colour of the index. */
    public String getBundleNetName(int index) {
      // Names count from 1 and do not wrap: index 0 is "Bundle Net 1", and index 7 is "Bundle Net
      // 8" although it paints in the colour of "Bundle Net 1".
      return "Bundle Net " + (index + 1);
    }

    public Paint getBundleNetPaint(int index) {
      // floorMod keeps any index, negative ones too, within the seven colours: index 7 paints as
      // index 0, and -1 paints as index 6.
      return BUNDLE_COLORS[Math.floorMod(index, BUNDLE_COLORS.length)];
    }

    public Paint getPaint(ColorKey key) {
      // Nothing is cached here, so a colour changed in the preferences shows at the next paint.
      return Preferences.getInstance().getColor(key);
    }
  }

  /** The layers of the device that the user enabled, by their ids. */
  public static final class LayerState {
    public final Set<String> enabledIds = new LinkedHashSet<>();
  }

  /** The view state of the device: its layers. */
  public static final class ViewState {
    public final LayerState layers = new LayerState();
  }

  /** The options of the view. */
  public static final class Options {
    /** Leaves out the optional layers, for small screens. */
    public boolean compactMode;
  }

  public final FloorplanView floorplanView;
  public final ColorScheme colorScheme = new ColorScheme();
  public final Options options = new Options();
  private final ViewState viewState = new ViewState();

  public DeviceViewContext(FloorplanView floorplanView) {
    this.floorplanView = floorplanView;
    // The preference is read only once, here; a later change to it does not reach a context
    // already built.
    options.compactMode = Preferences.getInstance().getBooleanPreference("DEVICE_VIEW_COMPACT", false);
  }

  public Design getDesign() {
    return floorplanView.getFloorplan();
  }

  public ViewState getViewState() {
    return viewState;
  }
}
