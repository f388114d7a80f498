package de.concept.galmevel;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the schematic viewer library (not served): the viewer's window. It keeps the netlist
 * that its commands load (in a {@link GalmevelHeadless}) and draws it: instances as boxes with their
 * pins, ports as arrows, nets as wires, comment graphics as text, the selection in the selection
 * color. It adds the commands that need a view (zoom, scrolling, picking, coordinates), turns mouse
 * gestures into the actions bound to them ("selection", "selection_append", "pan", "callback") and
 * tells its listeners about selection, viewport and callback events. Window coordinates are page
 * coordinates times the zoom, less the scroll position.
 */
public class Galmevel extends JPanel {

    private static final long serialVersionUID = 1L;

    /** How far the mouse must move with a button down before a click becomes a stroke. */
    private static final int STROKE_DISTANCE = 4;

    private final Database database = new Database();
    private final List<GalmevelListener> listeners = new CopyOnWriteArrayList<>();
    private final List<JScrollBar> scrollBars = new ArrayList<>();
    private double zoom = 1.0;
    private double scrollX;
    private double scrollY;
    private boolean adjusting;

    /** True while the listeners hear of a viewport change. */
    private boolean notifying;

    private Point down;
    private Point drag;
    private String downId = "";
    private String downType;
    private boolean stroking;

    public Galmevel() {
        setOpaque(true);
        setFocusable(true);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    /** The database, whose commands go through the window first. */
    private final class Database extends GalmevelHeadless {
        @Override
        String execute(String command, List<String> args) throws GalmevelException {
            return view(command, args);
        }

        String base(String command, List<String> args) throws GalmevelException {
            return super.execute(command, args);
        }
    }

    // ==== commands

    public String command(String... words) throws GalmevelException {
        String result = database.command(words);
        repaint();
        return result;
    }

    public String command(GalmevelArgList words) throws GalmevelException {
        String result = database.command(words);
        repaint();
        return result;
    }

    public String commandLine(String line) throws GalmevelException {
        String result = database.commandLine(line);
        repaint();
        return result;
    }

    /** Runs a command line from another thread: it runs on the event thread, which it waits for. */
    public String commandLineAsync(String line) throws GalmevelException {
        if (SwingUtilities.isEventDispatchThread()) {
            return commandLine(line);
        }
        String[] result = new String[1];
        GalmevelException[] failure = new GalmevelException[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result[0] = commandLine(line);
                } catch (GalmevelException e) {
                    failure[0] = e;
                }
            });
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new GalmevelException("interrupted: " + line);
        } catch (InvocationTargetException e) {
            throw new GalmevelException(String.valueOf(e.getCause()));
        }
        if (failure[0] != null) {
            throw failure[0];
        }
        return result[0];
    }

    /** The commands that need the window; the others go to the database. */
    private String view(String command, List<String> args) throws GalmevelException {
        boolean pageUnits = args.contains("-db");
        switch (command) {
        case "zoom":
            return zoom(args);
        case "fullfit":
            GalmevelHeadless.Module module = database.shown();
            if (module != null) {
                fit(module.page);
            }
            return "";
        case "zoomrect":
            if (args.size() < 4) {
                throw new GalmevelException("zoomrect: four coordinates are needed");
            }
            Point from = toPage(GalmevelHeadless.number(args.get(0)), GalmevelHeadless.number(args.get(1)));
            Point to = toPage(GalmevelHeadless.number(args.get(2)), GalmevelHeadless.number(args.get(3)));
            Rectangle area = new Rectangle(from);
            area.add(to);
            fit(area);
            return "";
        case "center_objects":
            Rectangle bounds = database.bounds(GalmevelHeadless.ids(GalmevelHeadless.values(args)));
            if (bounds != null) {
                if (args.contains("-zoom_to")) {
                    fit(bounds);
                } else {
                    scrollTo(bounds.getCenterX() - getWidth() / (2 * zoom), bounds.getCenterY() - getHeight() / (2 * zoom));
                }
            }
            return "";
        case "scrollpos":
            List<String> position = GalmevelHeadless.values(args);
            if (position.size() >= 2) {
                double x = GalmevelHeadless.number(position.get(0));
                double y = GalmevelHeadless.number(position.get(1));
                scrollTo(pageUnits ? x : x / zoom, pageUnits ? y : y / zoom);
                return "";
            }
            return pageUnits ? Math.round(scrollX) + " " + Math.round(scrollY)
                    : Math.round(scrollX * zoom) + " " + Math.round(scrollY * zoom);
        case "convertcoords":
            if (args.size() < 2) {
                throw new GalmevelException("convertcoords: two coordinates are needed");
            }
            Point point = toPage(GalmevelHeadless.number(args.get(0)), GalmevelHeadless.number(args.get(1)));
            return point.x + " " + point.y;
        case "pagesize":
            String size = database.base(command, args);
            if (pageUnits || size.isEmpty()) {
                return size;
            }
            String[] pageSize = size.split(" ");
            return Math.round(GalmevelHeadless.number(pageSize[0]) * zoom) + " "
                    + Math.round(GalmevelHeadless.number(pageSize[1]) * zoom);
        case "bbox":
            String box = database.base(command, args);
            if (pageUnits || box.isEmpty()) {
                return box;
            }
            String[] corners = box.split(" ");
            Point upper = toWindow(GalmevelHeadless.number(corners[0]), GalmevelHeadless.number(corners[1]));
            Point lower = toWindow(GalmevelHeadless.number(corners[2]), GalmevelHeadless.number(corners[3]));
            return upper.x + " " + upper.y + " " + lower.x + " " + lower.y;
        case "pick":
            List<String> at = GalmevelHeadless.values(args);
            if (at.size() < 3) {
                throw new GalmevelException("pick: a type and a point are needed");
            }
            Point spot = toPage(GalmevelHeadless.number(at.get(1)), GalmevelHeadless.number(at.get(2)));
            GalmevelHeadless.Item picked = top(database.pick(spot.x, spot.y, tolerance(), at.get(0)));
            return picked == null ? "" : GalmevelHeadless.merge(List.of(picked.id()));
        case "pickrect":
            if (args.size() < 5) {
                throw new GalmevelException("pickrect: a type and four coordinates are needed");
            }
            Point corner = toPage(GalmevelHeadless.number(args.get(1)), GalmevelHeadless.number(args.get(2)));
            Rectangle rectangle = new Rectangle(corner);
            rectangle.add(toPage(GalmevelHeadless.number(args.get(3)), GalmevelHeadless.number(args.get(4))));
            List<String> ids = new ArrayList<>();
            for (GalmevelHeadless.Item item : database.pick(rectangle, args.get(0))) {
                ids.add(item.id());
            }
            return GalmevelHeadless.merge(ids);
        case "show":
        case "increment":
            String shown = database.base(command, args);
            firePage();
            return shown;
        default:
            return database.base(command, args);
        }
    }

    private String zoom(List<String> args) throws GalmevelException {
        String value = null;
        for (int i = 0; i < args.size(); i++) {
            if (args.get(i).equals("-x") || args.get(i).equals("-y")) {
                i++;
            } else {
                value = args.get(i);
            }
        }
        if (value == null) {
            return Float.toString((float) zoom);
        }
        double factor;
        try {
            factor = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new GalmevelException("zoom: not a number: " + value);
        }
        double next = value.startsWith("+") ? zoom * (1 + factor) : value.startsWith("-") ? zoom / (1 - factor) : factor;
        int x = GalmevelHeadless.number(GalmevelHeadless.option(args, "-x", "0"));
        int y = GalmevelHeadless.number(GalmevelHeadless.option(args, "-y", "0"));
        Point anchor = toPage(x, y);
        zoom = clamp(next);
        scrollTo(anchor.x - x / zoom, anchor.y - y / zoom);
        return "";
    }

    private void fit(Rectangle area) {
        if (area.isEmpty() || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        zoom = clamp(Math.min(getWidth() / (double) area.width, getHeight() / (double) area.height));
        scrollTo(area.getCenterX() - getWidth() / (2 * zoom), area.getCenterY() - getHeight() / (2 * zoom));
    }

    private double clamp(double value) {
        return Math.max(0.02, Math.min(getMaxzoom(), value));
    }

    private void scrollTo(double x, double y) {
        scrollX = x;
        scrollY = y;
        updateScrollBars();
        fireViewport();
        repaint();
    }

    private int tolerance() {
        int closeEnough = GalmevelHeadless.number(database.property("closeenough", "5"));
        return Math.max(1, (int) Math.round(closeEnough / zoom));
    }

    /** Of the objects at one point, the one drawn last: a pin before an instance, the innermost one. */
    private static GalmevelHeadless.Item top(List<GalmevelHeadless.Item> items) {
        GalmevelHeadless.Item top = null;
        for (GalmevelHeadless.Item item : items) {
            if (top == null || item.bounds != null && top.bounds != null
                    && item.bounds.width * item.bounds.height < top.bounds.width * top.bounds.height) {
                top = item;
            }
        }
        return top;
    }

    Point toPage(int x, int y) {
        return new Point((int) Math.round(x / zoom + scrollX), (int) Math.round(y / zoom + scrollY));
    }

    Point toWindow(int x, int y) {
        return new Point((int) Math.round((x - scrollX) * zoom), (int) Math.round((y - scrollY) * zoom));
    }

    // ==== images, fonts, listeners, scroll bars

    public void registerImage(String name, Image image, boolean scaled) {
        database.images.put(name, image);
        repaint();
    }

    public void unregisterImage(String name) {
        database.images.remove(name);
        repaint();
    }

    /** A font of that size in window pixels, no larger than the largest font size. */
    public Font getScaledFont(float size) {
        float largest = ((Number) database.settings.getOrDefault("maxfontsize", Float.MAX_VALUE)).floatValue();
        return getFont().deriveFont(Font.PLAIN, Math.max(1f, Math.min(size, largest)));
    }

    public Font getScaledFont(int size) {
        return getScaledFont((float) size);
    }

    public void addGalmevelListener(GalmevelListener listener) {
        listeners.add(listener);
    }

    public void removeGalmevelListener(GalmevelListener listener) {
        listeners.remove(listener);
    }

    /** Couples a scroll bar to the scroll position along its orientation. */
    public void addAdjustable(JScrollBar bar) {
        scrollBars.add(bar);
        AdjustmentListener listener = e -> {
            if (adjusting) {
                return;
            }
            if (bar.getOrientation() == JScrollBar.HORIZONTAL) {
                scrollX = e.getValue() / zoom;
            } else {
                scrollY = e.getValue() / zoom;
            }
            fireViewport();
            repaint();
        };
        bar.addAdjustmentListener(listener);
        updateScrollBars();
    }

    private void updateScrollBars() {
        GalmevelHeadless.Module module = database.shown();
        Rectangle page = module == null ? new Rectangle() : module.page;
        adjusting = true;
        try {
            for (JScrollBar bar : scrollBars) {
                boolean horizontal = bar.getOrientation() == JScrollBar.HORIZONTAL;
                int value = (int) Math.round((horizontal ? scrollX : scrollY) * zoom);
                int extent = horizontal ? getWidth() : getHeight();
                int maximum = (int) Math.round((horizontal ? page.width : page.height) * zoom);
                bar.setValues(value, extent, Math.min(0, value), Math.max(maximum, value + extent));
            }
        } finally {
            adjusting = false;
        }
    }

    private void fireViewport() {
        // a listener that sets the viewport while it is told of it changes nothing more: no new notice
        if (notifying) {
            return;
        }
        notifying = true;
        try {
            fireViewportNow();
        } finally {
            notifying = false;
        }
    }

    /** Tells the listeners the shown area, in window coordinates as the commands (zoomrect) take them. */
    private void fireViewportNow() {
        GalmevelViewportNotifyEvent event = new GalmevelViewportNotifyEvent(this, new Rectangle(0, 0, getWidth(), getHeight()));
        for (GalmevelListener listener : listeners) {
            listener.viewportNotify(event);
        }
    }

    private void firePage() {
        GalmevelPageNotifyEvent event = new GalmevelPageNotifyEvent(this);
        for (GalmevelListener listener : listeners) {
            listener.pageNotify(event);
        }
        updateScrollBars();
    }

    private void fireSelection() {
        GalmevelSelectionNotifyEvent event = new GalmevelSelectionNotifyEvent(this);
        for (GalmevelListener listener : listeners) {
            listener.selectionNotify(event);
        }
    }

    private void fireCallback(String gesture, Point from, Point to) {
        GalmevelBindCallbackEvent event = new GalmevelBindCallbackEvent(this, gesture, from.x, from.y, to.x, to.y, downId);
        for (GalmevelListener listener : listeners) {
            listener.bindCallback(event);
        }
    }

    // ==== mouse gestures

    @Override
    public void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            down = e.getPoint();
            drag = down;
            stroking = false;
            Point at = toPage(down.x, down.y);
            GalmevelHeadless.Item item = top(database.pick(at.x, at.y, tolerance(), null));
            downId = item == null ? "" : item.id();
            downType = item == null ? null : item.type;
        } else if (e.getID() == MouseEvent.MOUSE_RELEASED && down != null) {
            if (stroking) {
                endStroke(e);
            } else {
                click(e);
            }
            down = null;
            stroking = false;
            repaint();
        }
        super.processMouseEvent(e);
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_DRAGGED && down != null) {
            if (!stroking && down.distance(e.getPoint()) > STROKE_DISTANCE) {
                stroking = true;
            }
            if (stroking && "pan".equals(action(strokeBinding(e, e.getPoint())))) {
                scrollTo(scrollX - (e.getX() - drag.x) / zoom, scrollY - (e.getY() - drag.y) / zoom);
            }
            drag = e.getPoint();
            repaint();
        }
        super.processMouseMotionEvent(e);
    }

    private static String prefix(MouseEvent e) {
        int modifiers = e.getModifiersEx();
        return ((modifiers & InputEvent.CTRL_DOWN_MASK) != 0 ? "ctrl-" : "")
                + ((modifiers & InputEvent.SHIFT_DOWN_MASK) != 0 ? "shift-" : "");
    }

    private static int button(MouseEvent e) {
        return SwingUtilities.isRightMouseButton(e) ? 3 : SwingUtilities.isMiddleMouseButton(e) ? 2 : 1;
    }

    /** The gesture name of the stroke so far: the first one that is bound, else the plain stroke. */
    private String strokeBinding(MouseEvent e, Point to) {
        String stroke = prefix(e) + "stroke-";
        String direction = (to.y < down.y ? "n" : "s") + (to.x < down.x ? "w" : "e");
        List<String> names = new ArrayList<>();
        if (downType != null) {
            names.add(stroke + button(e) + "-" + downType);
        }
        names.add(stroke + direction + "-" + button(e));
        names.add(stroke + button(e));
        for (String name : names) {
            if (database.bindings.containsKey(name)) {
                return name;
            }
        }
        return stroke + button(e);
    }

    private String action(String gesture) {
        String binding = database.bindings.get(gesture);
        if (binding == null) {
            return "";
        }
        try {
            return GalmevelHeadless.option(GalmevelArgList.parse(binding), "-action", "");
        } catch (GalmevelArgListException e) {
            return "";
        }
    }

    private void endStroke(MouseEvent e) {
        String gesture = strokeBinding(e, e.getPoint());
        if ("callback".equals(action(gesture))) {
            fireCallback(gesture, down, e.getPoint());
        }
    }

    private void click(MouseEvent e) {
        String gesture = prefix(e) + "click-" + button(e);
        String button = buttonAt(e.getPoint());
        if (button != null && database.bindings.containsKey(gesture + "-button " + button)) {
            gesture = gesture + "-button " + button;
        }
        switch (action(gesture)) {
        case "selection":
        case "selection_hier":
            database.selection.clear();
            if (!downId.isEmpty()) {
                database.selection.add(downId);
            }
            fireSelection();
            break;
        case "selection_append":
            if (!downId.isEmpty() && !database.selection.remove(downId)) {
                database.selection.add(downId);
            }
            fireSelection();
            break;
        case "callback":
            fireCallback(gesture, down, e.getPoint());
            break;
        default:
            break;
        }
    }

    /** The fold button of the hierarchical instance under a window point, as "@hier_fold". */
    private String buttonAt(Point point) {
        GalmevelHeadless.Module module = database.shown();
        if (module == null) {
            return null;
        }
        Point at = toPage(point.x, point.y);
        for (GalmevelHeadless.Item item : module.items.values()) {
            if (item.bounds != null && isHierarchical(module, item) && foldButton(item).contains(at)) {
                return "@hier_fold";
            }
        }
        return null;
    }

    private static boolean isHierarchical(GalmevelHeadless.Module module, GalmevelHeadless.Item inst) {
        if (!inst.type.equals("inst")) {
            return false;
        }
        for (GalmevelHeadless.Item item : module.items.values()) {
            if (inst.name.equals(item.parent)) {
                return true;
            }
        }
        return false;
    }

    private static Rectangle foldButton(GalmevelHeadless.Item inst) {
        int side = GalmevelHeadless.PIN_SPACING / 2 + 2;
        return new Rectangle(inst.bounds.x + inst.bounds.width - side - 4, inst.bounds.y + 4, side, side);
    }

    // ==== drawing

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setColor(color("backgroundcolor", Color.white));
            g2.fillRect(0, 0, getWidth(), getHeight());
            synchronized (database) {
                GalmevelHeadless.Module module = database.shown();
                if (module != null) {
                    AffineTransform window = g2.getTransform();
                    g2.scale(zoom, zoom);
                    g2.translate(-scrollX, -scrollY);
                    drawModule(g2, module);
                    g2.setTransform(window);
                }
            }
            drawEcho(g2);
        } finally {
            g2.dispose();
        }
    }

    private void drawModule(Graphics2D g, GalmevelHeadless.Module module) {
        Font font = getFont().deriveFont(Font.PLAIN, 12f);
        Font attributeFont = font.deriveFont(((Number) database.settings.getOrDefault("attrfontsize", 10)).floatValue());
        Color selected = color("selectioncolor", Color.red);
        for (GalmevelHeadless.Item item : module.items.values()) {
            if (!item.type.equals("inst") || item.bounds == null) {
                continue;
            }
            Rectangle box = item.bounds;
            boolean isSelected = database.selection.contains(item.id());
            g.setColor(attributeColor(item, "@fillcolor", color(isHierarchical(module, item) ? "fillcolor2" : "boxcolor1", Color.white)));
            g.fillRect(box.x, box.y, box.width, box.height);
            g.setStroke(new BasicStroke(isSelected ? 3f : 1.5f));
            g.setColor(isSelected ? selected : color("boxcolor0", Color.darkGray));
            g.drawRect(box.x, box.y, box.width, box.height);
            g.setFont(font);
            g.setColor(color("boxinstcolor", Color.black));
            g.drawString(elide(item.label()), box.x, box.y - 4);
            Image image = database.images.get(item.symbol);
            if (image != null) {
                Rectangle square = database.bounds(List.<String[]>of(new String[] { "image", item.symbol, "inst", item.name }));
                g.drawImage(image, square.x, square.y, square.width, square.height, null);
            }
            if (isHierarchical(module, item)) {
                Rectangle button = foldButton(item);
                Image fold = database.images.get("@hier_fold");
                if (fold != null) {
                    g.drawImage(fold, button.x, button.y, button.width, button.height, null);
                } else {
                    g.drawRect(button.x, button.y, button.width, button.height);
                    g.drawLine(button.x + 2, (int) button.getCenterY(), button.x + button.width - 2, (int) button.getCenterY());
                }
            }
        }
        g.setFont(attributeFont);
        for (GalmevelHeadless.Item pin : module.pins.values()) {
            if (pin.bounds == null) {
                continue;
            }
            boolean isSelected = database.selection.contains(pin.id());
            g.setColor(isSelected ? selected : color("boxcolor2", Color.darkGray));
            g.fillRect(pin.bounds.x, pin.bounds.y, pin.bounds.width, pin.bounds.height);
            g.setColor(color("boxpincolor", Color.darkGray));
            String label = elide(pin.label());
            int width = g.getFontMetrics().stringWidth(label);
            int x = pin.isOutput() ? pin.bounds.x - width - 2 : pin.bounds.x + pin.bounds.width + 2;
            g.drawString(label, x, pin.bounds.y + pin.bounds.height);
        }
        for (GalmevelHeadless.Item item : module.items.values()) {
            boolean isSelected = database.selection.contains(item.id());
            if (item.type.equals("net") || item.type.equals("netBundle")) {
                float width = GalmevelHeadless.number(item.attributes.getOrDefault("@width", "1"));
                g.setStroke(new BasicStroke(Math.max(1f, width) + (isSelected ? 2f : 0f)));
                g.setColor(isSelected ? selected
                        : attributeColor(item, "@color", color(item.type.equals("net") ? "netcolor" : "buscolor", Color.blue)));
                for (int[] wire : item.wires) {
                    g.drawLine(wire[0], wire[1], wire[2], wire[3]);
                }
            } else if ((item.type.equals("port") || item.type.equals("portBus")) && item.bounds != null) {
                Rectangle box = item.bounds;
                Polygon arrow = new Polygon();
                arrow.addPoint(box.x, box.y);
                arrow.addPoint(box.x + box.width - box.height / 2, box.y);
                arrow.addPoint(box.x + box.width, box.y + box.height / 2);
                arrow.addPoint(box.x + box.width - box.height / 2, box.y + box.height);
                arrow.addPoint(box.x, box.y + box.height);
                g.setColor(attributeColor(item, "@fillcolor", color(item.type.equals("port") ? "portcolor" : "pbuscolor", Color.lightGray)));
                g.fillPolygon(arrow);
                g.setStroke(new BasicStroke(isSelected ? 3f : 1f));
                g.setColor(isSelected ? selected : attributeColor(item, "@color", Color.darkGray));
                g.drawPolygon(arrow);
                g.setFont(font);
                g.setColor(color(item.type.equals("port") ? "portnamecolor" : "pbusnamecolor", Color.black));
                String label = elide(item.label());
                int x = item.isOutput() ? box.x + box.width + 4 : box.x - g.getFontMetrics().stringWidth(label) - 4;
                g.drawString(label, x, box.y + box.height - 3);
            } else if (item.type.equals("cgraphic") && item.bounds != null && item.text != null) {
                g.setFont(font.deriveFont((float) item.textSize));
                g.setColor(isSelected ? selected : Color.black);
                int y = item.bounds.y + item.textSize;
                for (String line : item.text.split("\n", -1)) {
                    g.drawString(line, item.bounds.x, y);
                    y += item.textSize * 6 / 5;
                }
            }
        }
    }

    /** The rubber band of the stroke under way, with the text that its binding echoes. */
    private void drawEcho(Graphics2D g) {
        if (!stroking || down == null || drag == null) {
            return;
        }
        String binding = database.bindings.get(lastStroke());
        if (binding == null) {
            return;
        }
        List<String> words;
        try {
            words = GalmevelArgList.parse(binding);
        } catch (GalmevelArgListException e) {
            return;
        }
        String echo = GalmevelHeadless.option(words, "-echo_type", "");
        g.setColor(color("rubberbandcolor", Color.black));
        g.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 4f, 4f }, 0f));
        if (echo.equals("rectangle")) {
            Rectangle band = new Rectangle(down);
            band.add(drag);
            g.drawRect(band.x, band.y, band.width, band.height);
        } else if (echo.equals("line")) {
            g.drawLine(down.x, down.y, drag.x, drag.y);
        } else {
            return;
        }
        String text = GalmevelHeadless.option(words, "-echo_text", "").replace("%z", Float.toString((float) zoom));
        g.setFont(getFont().deriveFont(((Number) database.settings.getOrDefault("rubberbandfontsize", 12)).floatValue()));
        g.drawString(text, drag.x + 8, drag.y - 8);
    }

    private String lastStroke() {
        MouseEvent last = new MouseEvent(this, MouseEvent.MOUSE_DRAGGED, 0, 0, drag.x, drag.y, 0, false, MouseEvent.BUTTON1);
        return strokeBinding(last, drag);
    }

    private String elide(String text) {
        int longest = ((Number) database.settings.getOrDefault("elidetext", 0)).intValue();
        return longest > 3 && text.length() > longest ? text.substring(0, longest - 3) + "..." : text;
    }

    private Color color(String setting, Color otherwise) {
        Object value = database.settings.get(setting);
        return value instanceof Color ? (Color) value : otherwise;
    }

    private static Color attributeColor(GalmevelHeadless.Item item, String attribute, Color otherwise) {
        String value = item.attributes.get(attribute);
        if (value != null && value.startsWith("#")) {
            try {
                return Color.decode(value);
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
        return otherwise;
    }

    // ==== settings

    private void set(String name, Object value) {
        database.settings.put(name, value);
        repaint();
    }

    public float getMaxzoom() {
        return ((Number) database.settings.getOrDefault("maxzoom", 4f)).floatValue();
    }

    public void setMaxzoom(float value) {
        set("maxzoom", value);
    }

    public void setMaxfontsize(int value) {
        set("maxfontsize", value);
    }

    public void setAttrfontsize(int value) {
        set("attrfontsize", value);
    }

    public void setRubberbandfontsize(int value) {
        set("rubberbandfontsize", value);
    }

    public void setRubberbandcolor(Color value) {
        set("rubberbandcolor", value);
    }

    public void setElidetext(int value) {
        set("elidetext", value);
    }

    public void setBoxminheight(int value) {
        set("boxminheight", value);
    }

    public void setBackgroundcolor(Color value) {
        set("backgroundcolor", value);
    }

    public void setSelectioncolor(Color value) {
        set("selectioncolor", value);
    }

    public void setBoxinstcolor(Color value) {
        set("boxinstcolor", value);
    }

    public void setBoxpincolor(Color value) {
        set("boxpincolor", value);
    }

    public void setPortnamecolor(Color value) {
        set("portnamecolor", value);
    }

    public void setPbusnamecolor(Color value) {
        set("pbusnamecolor", value);
    }

    public void setNetcolor(Color value) {
        set("netcolor", value);
    }

    public void setBuscolor(Color value) {
        set("buscolor", value);
    }

    public void setPortcolor(Color value) {
        set("portcolor", value);
    }

    public void setPbuscolor(Color value) {
        set("pbuscolor", value);
    }

    public void setBoxcolor0(Color value) {
        set("boxcolor0", value);
    }

    public void setBoxcolor1(Color value) {
        set("boxcolor1", value);
    }

    public void setBoxcolor2(Color value) {
        set("boxcolor2", value);
    }

    public void setFillcolor2(Color value) {
        set("fillcolor2", value);
    }

    public void setFillcolor3(Color value) {
        set("fillcolor3", value);
    }

    // The engine's placer and router settings: kept as given, since this stand-in has its own plain
    // layout.

    public void setAutobundle(int value) {
        set("autobundle", value);
    }

    /** The time limit of the placer and router as last set; 0 (no limit) before. */
    public int getTimelimit() {
        return ((Number) database.settings.getOrDefault("timelimit", 0)).intValue();
    }

    public void setTimelimit(int value) {
        set("timelimit", value);
    }

    public void setSelectattr(int value) {
        set("selectattr", value);
    }

    public void setPinpermute(boolean value) {
        set("pinpermute", value);
    }

    public void setSheetwidth(float value) {
        set("sheetwidth", value);
    }

    public void setSheetheight(float value) {
        set("sheetheight", value);
    }

    public void setShowripindex(int value) {
        set("showripindex", value);
    }

    public void setPinattrmax(int value) {
        set("pinattrmax", value);
    }

    public void setInstattrmax(int value) {
        set("instattrmax", value);
    }

    public void setGatecellname(int value) {
        set("gatecellname", value);
    }

    public void setReducejogs(int value) {
        set("reducejogs", value);
    }

    public void setPadXFactor(float value) {
        set("padxfactor", value);
    }

    public void setPadYFactor(float value) {
        set("padyfactor", value);
    }
}
