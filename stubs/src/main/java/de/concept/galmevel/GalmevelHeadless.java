package de.concept.galmevel;

import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Stand-in for the schematic viewer library (not served): the viewer's netlist database and command
 * interpreter, without a window. The schematic engine itself (its placer, router and printer) is
 * not rebuilt: this keeps the symbols, instances, ports, nets, comment graphics, attributes,
 * bindings and the selection that its commands give it, lays the instances out in columns by their
 * connections (or where the commands place them) and answers the queries from what it keeps. All
 * coordinates here are page coordinates; the window ({@link Galmevel}) adds zoom and scrolling.
 */
public class GalmevelHeadless {

    /** The words that an object's id starts with. */
    static final Set<String> TYPES = Set.of("inst", "net", "netBundle", "port", "portBus", "pin", "pinBus", "hierPin",
            "hierPinBus", "cgraphic", "image");

    static final int MARGIN = 60;
    static final int BOX_WIDTH = 160;
    static final int PIN_SPACING = 20;
    static final int COLUMN_GAP = 120;
    static final int ROW_GAP = 40;
    static final int PORT_WIDTH = 40;
    static final int PORT_HEIGHT = 16;
    static final int PIN_SIZE = 6;

    /** A symbol: the pins that its instances get, and what is drawn in them. */
    static final class Symbol {
        final Map<String, String> pins = new LinkedHashMap<>();
        String image;
        String text;
    }

    /** One object of the netlist. */
    static final class Item {
        final String type;
        final String owner;
        final String name;
        final Map<String, String> attributes = new LinkedHashMap<>();
        /** Net ends: the words of each end's id. */
        final List<String[]> ends = new ArrayList<>();
        /** Net wires, each as x1, y1, x2, y2. */
        final List<int[]> wires = new ArrayList<>();
        String symbol;
        String direction;
        String parent;
        String linkTo;
        String place;
        String text;
        int textSize = 12;
        Integer x;
        Integer y;
        int offsetX;
        int offsetY;
        /** The page point that x and y count from: 0 at the top level, the parent's inside for a nested instance. */
        int originX;
        int originY;
        Rectangle bounds;

        Item(String type, String owner, String name) {
            this.type = type;
            this.owner = owner;
            this.name = name;
        }

        String id() {
            return owner == null ? GalmevelArgList.quote(type) + " " + GalmevelArgList.quote(name)
                    : GalmevelArgList.quote(type) + " " + GalmevelArgList.quote(owner) + " " + GalmevelArgList.quote(name);
        }

        String label() {
            return attributes.getOrDefault("@name", name);
        }

        boolean isOutput() {
            return direction != null && (direction.startsWith("out") || direction.equals("o"));
        }
    }

    /** One module: the objects of one schematic page. */
    static final class Module {
        final String name;
        final Map<String, Item> items = new LinkedHashMap<>();
        final Map<String, Item> pins = new LinkedHashMap<>();
        final Map<String, Map<String, String>> pinAttributes = new HashMap<>();
        final Rectangle page = new Rectangle();

        Module(String name) {
            this.name = name;
        }
    }

    final Map<String, Object> settings = new HashMap<>();
    final Map<String, Image> images = new HashMap<>();
    final Map<String, String> bindings = new LinkedHashMap<>();
    final List<String> selection = new ArrayList<>();
    private final Map<String, String> properties = new LinkedHashMap<>();
    private final Map<String, Symbol> symbols = new HashMap<>();
    private final Map<String, Module> modules = new LinkedHashMap<>();
    private Module module;
    private PrintWriter log;

    // ==== commands

    public String command(String... words) throws GalmevelException {
        List<String> list = new ArrayList<>();
        for (String word : words) {
            if (word != null) {
                list.add(word);
            }
        }
        return run(list);
    }

    public String command(GalmevelArgList words) throws GalmevelException {
        return run(new ArrayList<>(words.items()));
    }

    public String commandLine(String line) throws GalmevelException {
        try {
            return run(GalmevelArgList.parse(line));
        } catch (GalmevelArgListException e) {
            throw new GalmevelException(e.getMessage());
        }
    }

    synchronized String run(List<String> words) throws GalmevelException {
        if (words.isEmpty()) {
            return "";
        }
        if (log != null) {
            log.println(merge(words));
        }
        return execute(words.get(0), words.subList(1, words.size()));
    }

    /** Runs one command; the window adds the commands that need a view. */
    String execute(String command, List<String> args) throws GalmevelException {
        switch (command) {
        case "load":
            load(args);
            return "";
        case "unload":
            for (String[] id : ids(args)) {
                current().items.remove(key(id));
                selection.remove(key(id));
            }
            return "";
        case "clear":
            modules.clear();
            module = null;
            selection.clear();
            return "";
        case "module":
            return module(args);
        case "show":
            if (!args.isEmpty() && modules.containsKey(args.get(0))) {
                module = modules.get(args.get(0));
            }
            layout();
            return "";
        case "increment":
        case "ictrl":
        case "regenerate":
            layout();
            return "";
        case "page":
            return module != null && !module.items.isEmpty() ? "1" : "0";
        case "property":
            return property(args);
        case "attribute":
            attribute(args);
            return "";
        case "bind":
            bind(args);
            return "";
        case "selection":
            return selection(args);
        case "search":
            return search(args);
        case "bbox":
            Rectangle box = bounds(ids(values(args)));
            return box == null ? "" : box.x + " " + box.y + " " + (box.x + box.width) + " " + (box.y + box.height);
        case "pagesize":
            layoutIfNeeded();
            return module == null ? "" : module.page.width + " " + module.page.height;
        case "move":
            move(args);
            return "";
        case "level2x":
            return levelX(option(args, "-lvl", "0")) + " " + MARGIN;
        case "dbg":
            properties.put("dbg", merge(args));
            return "";
        case "license":
            return "";
        case "logfile":
            logfile(args);
            return "";
        default:
            throw new GalmevelException("the command \"" + command + "\" is not supported by this viewer");
        }
    }

    String property(String name, String otherwise) {
        return properties.getOrDefault(name, otherwise);
    }

    private Module current() {
        if (module == null) {
            module = new Module("top");
            modules.put(module.name, module);
        }
        return module;
    }

    private String module(List<String> args) throws GalmevelException {
        if (args.isEmpty()) {
            return module == null ? "" : module.name;
        }
        switch (args.get(0)) {
        case "list":
            return merge(new ArrayList<>(modules.keySet()));
        case "new":
            if (args.size() < 2) {
                throw new GalmevelException("module new: a name is needed");
            }
            module = new Module(args.get(1));
            modules.put(module.name, module);
            selection.clear();
            return "";
        default:
            if (!modules.containsKey(args.get(0))) {
                throw new GalmevelException("no module " + args.get(0));
            }
            module = modules.get(args.get(0));
            return "";
        }
    }

    private void load(List<String> args) throws GalmevelException {
        if (args.size() < 2) {
            throw new GalmevelException("load: a type and a name are needed");
        }
        String type = args.get(0);
        String name = args.get(1);
        List<String> rest = args.subList(2, args.size());
        if (type.equals("symbol")) {
            symbols.put(name, symbol(rest));
            return;
        }
        Item item = new Item(type, null, name);
        int index = 0;
        if (type.equals("inst") && rest.size() >= 1 && !rest.get(0).startsWith("-")) {
            item.symbol = rest.get(0);
            index = rest.size() >= 2 && !rest.get(1).startsWith("-") ? 2 : 1;
        } else if ((type.equals("port") || type.equals("portBus")) && rest.size() >= 1 && !rest.get(0).startsWith("-")) {
            item.direction = rest.get(0);
            index = 1;
        }
        while (index < rest.size()) {
            String word = rest.get(index++);
            String next = index < rest.size() ? rest.get(index) : null;
            switch (word) {
            case "-attr":
                if (index + 1 < rest.size()) {
                    item.attributes.put(rest.get(index), rest.get(index + 1));
                }
                index += 2;
                break;
            case "-pin":
            case "-hierPin":
            case "-pinBus":
            case "-hierPinBus":
                if (index + 1 < rest.size()) {
                    item.ends.add(new String[] { word.substring(1), rest.get(index), rest.get(index + 1) });
                }
                index += 2;
                break;
            case "-port":
            case "-portBus":
                item.ends.add(new String[] { word.substring(1), next });
                index++;
                break;
            case "-x":
                item.x = number(next);
                index++;
                break;
            case "-y":
                item.y = number(next);
                index++;
                break;
            case "-hier":
                item.parent = next;
                index++;
                break;
            case "linkto":
                item.linkTo = next;
                index++;
                break;
            case "place":
                item.place = next;
                if (index + 2 < rest.size()) {
                    item.offsetX = number(rest.get(index + 1));
                    item.offsetY = number(rest.get(index + 2));
                }
                index += 3;
                break;
            case "text":
                item.text = next;
                index++;
                if (index + 3 < rest.size() && rest.get(index).matches("-(ul|uc|ur|cl|cc|cr|ll|lc|lr)")) {
                    item.textSize = number(rest.get(index + 3));
                    index += 4;
                }
                break;
            default:
                if (word.startsWith("-") && next != null && !next.startsWith("-")) {
                    item.attributes.put(word, next);
                    index++;
                } else if (word.startsWith("-")) {
                    item.attributes.put(word, "1");
                } else if (next != null) {
                    item.attributes.put(word, next);
                    index++;
                }
            }
        }
        current().items.put(key(item), item);
    }

    private static Symbol symbol(List<String> words) {
        Symbol symbol = new Symbol();
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i);
            if ((word.equals("pin") || word.equals("port")) && i + 2 < words.size()) {
                symbol.pins.put(words.get(i + 1), words.get(i + 2));
                i += 2;
            } else if (word.equals("imagedsp") && i + 1 < words.size()) {
                symbol.image = words.get(++i);
            } else if (word.equals("text") && i + 1 < words.size()) {
                symbol.text = words.get(++i);
            }
        }
        return symbol;
    }

    private String property(List<String> args) {
        if (args.size() == 1) {
            return properties.getOrDefault(args.get(0).replaceFirst("^-", ""), "");
        }
        for (int i = 0; i + 1 < args.size(); i += 2) {
            properties.put(args.get(i).replaceFirst("^-", ""), args.get(i + 1));
        }
        return "";
    }

    private void attribute(List<String> args) throws GalmevelException {
        if (args.isEmpty()) {
            throw new GalmevelException("attribute: an object is needed");
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 1; i < args.size(); i++) {
            if (args.get(i).equals("-attr") && i + 2 < args.size()) {
                values.put(args.get(i + 1), args.get(i + 2));
                i += 2;
            }
        }
        for (String[] id : ids(List.of(args.get(0)))) {
            Item item = find(id);
            if (item != null) {
                item.attributes.putAll(values);
            }
            if (isPin(id[0]) && id.length == 3) {
                current().pinAttributes.computeIfAbsent(pinKey(id[1], id[2]), k -> new LinkedHashMap<>()).putAll(values);
            }
        }
    }

    private void bind(List<String> args) throws GalmevelException {
        if (args.isEmpty()) {
            throw new GalmevelException("bind: a gesture is needed");
        }
        String gesture = args.get(0);
        String action = option(args, "-action", "");
        if (action.isEmpty()) {
            bindings.remove(gesture);
        } else {
            bindings.put(gesture, merge(args.subList(1, args.size())));
        }
    }

    private String selection(List<String> args) throws GalmevelException {
        if (args.isEmpty()) {
            List<String> ids = new ArrayList<>();
            for (String key : selection) {
                ids.add(key);
            }
            return merge(ids);
        }
        boolean append = args.contains("-append");
        boolean ignore = args.contains("-ignore");
        List<String[]> ids = ids(values(args));
        List<String> keys = new ArrayList<>();
        for (String[] id : ids) {
            if (find(id) == null) {
                if (ignore) {
                    continue;
                }
                throw new GalmevelException("selection: no object " + merge(Arrays.asList(id)));
            }
            keys.add(key(id));
        }
        if (!append) {
            selection.clear();
        }
        for (String key : keys) {
            if (!selection.contains(key)) {
                selection.add(key);
            }
        }
        return "";
    }

    private String search(List<String> args) {
        layoutIfNeeded();
        boolean exists = args.contains("-exists");
        boolean exact = args.contains("-exact");
        List<String> words = values(args);
        if (words.size() == 1) {
            try {
                words = GalmevelArgList.parse(words.get(0));
            } catch (GalmevelArgListException e) {
                return exists ? "0" : "";
            }
        }
        List<String> found = new ArrayList<>();
        if (!words.isEmpty() && module != null) {
            String type = words.get(0);
            Pattern first = pattern(words.size() > 1 ? words.get(1) : "*", exact);
            Pattern second = pattern(words.size() > 2 ? words.get(2) : "*", exact);
            if (isPin(type)) {
                for (Item pin : module.pins.values()) {
                    if (first.matcher(pin.owner).matches() && second.matcher(pin.name).matches()) {
                        found.add(new Item(type, pin.owner, pin.name).id());
                    }
                }
            } else {
                for (Item item : module.items.values()) {
                    if (item.type.equals(type) && first.matcher(item.name).matches()) {
                        found.add(item.id());
                    }
                }
            }
        }
        if (exists) {
            return found.isEmpty() ? "0" : "1";
        }
        return merge(found);
    }

    private void move(List<String> args) {
        String level = option(args, "-lvl", null);
        String x = option(args, "-x", null);
        String y = option(args, "-y", null);
        for (String[] id : ids(values(args))) {
            Item item = find(id);
            if (item == null) {
                continue;
            }
            layoutIfNeeded();
            Rectangle bounds = item.bounds == null ? new Rectangle() : item.bounds;
            item.x = (x != null ? number(x) : level != null ? levelX(level) : bounds.x) - item.originX;
            item.y = (y != null ? number(y) : bounds.y) - item.originY;
        }
        layout();
    }

    private void logfile(List<String> args) throws GalmevelException {
        for (String arg : args) {
            if (!arg.startsWith("-")) {
                try {
                    if (log != null) {
                        log.close();
                    }
                    log = new PrintWriter(new FileWriter(arg, true), true);
                } catch (IOException e) {
                    throw new GalmevelException("logfile: " + e.getMessage());
                }
                return;
            }
        }
    }

    // ==== ids

    /** Reads objects from arguments: each is one object's id or a list of ids. */
    static List<String[]> ids(List<String> args) {
        List<String[]> ids = new ArrayList<>();
        for (String arg : args) {
            try {
                List<String> words = GalmevelArgList.parse(arg);
                if (words.size() >= 2 && TYPES.contains(words.get(0)) && !words.get(1).contains(" ")) {
                    ids.add(words.toArray(new String[0]));
                } else {
                    for (String word : words) {
                        List<String> id = GalmevelArgList.parse(word);
                        if (id.size() >= 2 && TYPES.contains(id.get(0))) {
                            ids.add(id.toArray(new String[0]));
                        }
                    }
                }
            } catch (GalmevelArgListException e) {
                // a word that is no list names no object
            }
        }
        return ids;
    }

    /** The arguments that are not options. */
    static List<String> values(List<String> args) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < args.size(); i++) {
            String arg = args.get(i);
            if (arg.equals("-lvl") || arg.equals("-x") || arg.equals("-y")) {
                i++;
            } else if (!arg.startsWith("-")) {
                values.add(arg);
            }
        }
        return values;
    }

    static String option(List<String> args, String name, String otherwise) {
        int index = args.indexOf(name);
        return index >= 0 && index + 1 < args.size() ? args.get(index + 1) : otherwise;
    }

    static boolean isPin(String type) {
        return type.equals("pin") || type.equals("hierPin") || type.equals("pinBus") || type.equals("hierPinBus");
    }

    private static String key(Item item) {
        return item.id();
    }

    private static String key(String[] id) {
        if (isPin(id[0]) && id.length == 3) {
            return new Item(id[0], id[1], id[2]).id();
        }
        return new Item(id[0], null, id[id.length - 1]).id();
    }

    private static String pinKey(String owner, String name) {
        return new Item("pin", owner, name).id();
    }

    /** The object of an id in the current module, or null. */
    Item find(String[] id) {
        if (module == null) {
            return null;
        }
        layoutIfNeeded();
        return lookup(module, id);
    }

    private static Item lookup(Module m, String[] id) {
        if (id.length < 2) {
            return null;
        }
        if (isPin(id[0])) {
            return id.length == 3 ? m.pins.get(pinKey(id[1], id[2])) : null;
        }
        if (id[0].equals("image") && id.length >= 4) {
            return m.items.get(new Item(id[2], null, id[3]).id());
        }
        return m.items.get(key(id));
    }

    Rectangle bounds(List<String[]> ids) {
        Rectangle union = null;
        for (String[] id : ids) {
            Item item = find(id);
            if (item == null || item.bounds == null) {
                continue;
            }
            Rectangle bounds = item.bounds;
            if (id[0].equals("image")) {
                // an image is drawn in the middle of its instance, as a square
                int side = Math.max(1, Math.min(bounds.width, bounds.height) - 2 * PIN_SPACING);
                bounds = new Rectangle(bounds.x + (bounds.width - side) / 2, bounds.y + (bounds.height - side) / 2, side, side);
            }
            union = union == null ? new Rectangle(bounds) : union.union(bounds);
        }
        return union;
    }

    /** The objects of a type (all types when null) that lie at a point of the page. */
    synchronized List<Item> pick(int x, int y, int tolerance, String type) {
        layoutIfNeeded();
        List<Item> picked = new ArrayList<>();
        if (module == null) {
            return picked;
        }
        for (Item pin : module.pins.values()) {
            if ((type == null || isPin(type)) && pin.bounds != null && grow(pin.bounds, tolerance).contains(x, y)) {
                picked.add(pin);
            }
        }
        for (Item item : module.items.values()) {
            if (type != null && !type.equals(item.type)) {
                continue;
            }
            if (item.type.equals("net") || item.type.equals("netBundle")) {
                for (int[] wire : item.wires) {
                    if (java.awt.geom.Line2D.ptSegDist(wire[0], wire[1], wire[2], wire[3], x, y) <= tolerance) {
                        picked.add(item);
                        break;
                    }
                }
            } else if (item.bounds != null && item.bounds.contains(x, y)) {
                picked.add(item);
            }
        }
        return picked;
    }

    /** The objects of a type that meet a rectangle of the page. */
    synchronized List<Item> pick(Rectangle area, String type) {
        layoutIfNeeded();
        List<Item> picked = new ArrayList<>();
        if (module == null) {
            return picked;
        }
        List<Item> candidates = new ArrayList<>(module.items.values());
        candidates.addAll(module.pins.values());
        for (Item item : candidates) {
            boolean typed = type.equals(item.type) || isPin(type) && isPin(item.type);
            if (typed && item.bounds != null && area.intersects(item.bounds)) {
                picked.add(item);
            }
        }
        return picked;
    }

    private static Rectangle grow(Rectangle bounds, int by) {
        Rectangle grown = new Rectangle(bounds);
        grown.grow(by, by);
        return grown;
    }

    // ==== layout

    Module shown() {
        layoutIfNeeded();
        return module;
    }

    private void layoutIfNeeded() {
        if (module != null && module.page.isEmpty() && !module.items.isEmpty()) {
            layout();
        }
    }

    /**
     * Places the current module: each instance in the column after the instances that drive it,
     * instances inside their hierarchical parent, input ports on the left, output ports on the
     * right, comment graphics beside what they are linked to; then draws the nets' wires.
     */
    void layout() {
        if (module == null) {
            return;
        }
        Module m = module;
        m.pins.clear();
        for (Item item : m.items.values()) {
            item.bounds = null;
            item.wires.clear();
        }
        for (Item item : m.items.values()) {
            if (item.type.equals("inst")) {
                addPins(m, item);
            }
        }
        Rectangle content = place(m, null, MARGIN + PORT_WIDTH + COLUMN_GAP, MARGIN);
        int inY = MARGIN;
        int outY = MARGIN;
        int outX = content.x + content.width + COLUMN_GAP;
        for (Item port : m.items.values()) {
            if (!port.type.equals("port") && !port.type.equals("portBus")) {
                continue;
            }
            boolean output = port.isOutput();
            int x = port.x != null ? port.x : output ? outX : MARGIN;
            int y = port.y != null ? port.y : output ? outY : inY;
            port.bounds = new Rectangle(x, y, PORT_WIDTH, PORT_HEIGHT);
            if (port.y == null) {
                if (output) {
                    outY += PORT_HEIGHT + ROW_GAP;
                } else {
                    inY += PORT_HEIGHT + ROW_GAP;
                }
            }
        }
        for (Item graphic : m.items.values()) {
            if (graphic.type.equals("cgraphic")) {
                placeGraphic(m, graphic);
            }
        }
        for (Item net : m.items.values()) {
            if (net.type.equals("net") || net.type.equals("netBundle")) {
                route(m, net);
            }
        }
        Rectangle page = new Rectangle(0, 0, 2 * MARGIN, 2 * MARGIN);
        for (Item item : m.items.values()) {
            if (item.bounds != null) {
                page.add(new Rectangle(item.bounds.x, item.bounds.y, item.bounds.width + MARGIN, item.bounds.height + MARGIN));
            }
        }
        m.page.setBounds(page);
    }

    private void addPins(Module m, Item inst) {
        Symbol symbol = symbols.get(inst.symbol);
        if (symbol != null) {
            for (Map.Entry<String, String> pin : symbol.pins.entrySet()) {
                addPin(m, inst.name, pin.getKey(), pin.getValue());
            }
        }
        for (Item net : m.items.values()) {
            for (String[] end : net.ends) {
                if (end.length == 3 && end[1].equals(inst.name)) {
                    addPin(m, inst.name, end[2], null);
                }
            }
        }
    }

    private static void addPin(Module m, String owner, String name, String direction) {
        String key = pinKey(owner, name);
        if (!m.pins.containsKey(key)) {
            Item pin = new Item("pin", owner, name);
            pin.direction = direction;
            Map<String, String> attributes = m.pinAttributes.get(key);
            if (attributes != null) {
                pin.attributes.putAll(attributes);
            }
            m.pins.put(key, pin);
        }
    }

    /** Places the instances whose parent is the given one; returns the area that they take. */
    private Rectangle place(Module m, String parent, int originX, int originY) {
        List<Item> children = new ArrayList<>();
        for (Item item : m.items.values()) {
            boolean topLevel = item.parent == null || !m.items.containsKey(new Item("inst", null, item.parent).id());
            if (item.type.equals("inst") && (parent == null ? topLevel : parent.equals(item.parent))) {
                children.add(item);
            }
        }
        Map<Item, Integer> levels = levels(m, children);
        Map<Integer, Integer> columnY = new HashMap<>();
        Rectangle area = new Rectangle(originX, originY, 0, 0);
        for (Item child : children) {
            int level = levels.get(child);
            child.originX = parent == null ? 0 : originX;
            child.originY = parent == null ? 0 : originY;
            int x = child.x != null ? child.originX + child.x : originX + level * (BOX_WIDTH + COLUMN_GAP);
            int y = child.y != null ? child.originY + child.y : columnY.getOrDefault(level, originY);
            Rectangle inner = place(m, child.name, x + PIN_SPACING, y + 2 * PIN_SPACING);
            int left = 0;
            int right = 0;
            for (Item pin : m.pins.values()) {
                if (pin.owner.equals(child.name)) {
                    if (pin.isOutput()) {
                        right++;
                    } else {
                        left++;
                    }
                }
            }
            int pinRows = Math.max(left, right);
            int minimum = ((Number) settings.getOrDefault("boxminheight", 0)).intValue();
            int width = Math.max(BOX_WIDTH, inner.width + 2 * PIN_SPACING);
            int height = Math.max(Math.max(PIN_SPACING * (pinRows + 1), 3 * PIN_SPACING),
                    Math.max(minimum / 2, inner.height + 3 * PIN_SPACING));
            child.bounds = new Rectangle(x, y, width, height);
            int leftIndex = 0;
            int rightIndex = 0;
            for (Item pin : m.pins.values()) {
                if (pin.owner.equals(child.name)) {
                    boolean output = pin.isOutput();
                    int index = output ? ++rightIndex : ++leftIndex;
                    int px = output ? x + width : x;
                    pin.bounds = new Rectangle(px - PIN_SIZE / 2, y + index * PIN_SPACING - PIN_SIZE / 2, PIN_SIZE, PIN_SIZE);
                }
            }
            if (child.y == null) {
                columnY.put(level, y + height + ROW_GAP);
            }
            area = area.union(child.bounds);
        }
        if (children.isEmpty()) {
            area.setSize(0, 0);
        }
        return area;
    }

    /** Column of each instance: one after the highest column of the instances driving it. */
    private Map<Item, Integer> levels(Module m, List<Item> instances) {
        Map<String, Item> byName = new HashMap<>();
        Map<Item, Integer> levels = new HashMap<>();
        for (Item inst : instances) {
            byName.put(inst.name, inst);
            levels.put(inst, 0);
        }
        List<Item[]> edges = new ArrayList<>();
        for (Item net : m.items.values()) {
            List<Item> drivers = new ArrayList<>();
            List<Item> loads = new ArrayList<>();
            for (String[] end : net.ends) {
                if (end.length == 3 && byName.containsKey(end[1])) {
                    Item pin = m.pins.get(pinKey(end[1], end[2]));
                    (pin != null && pin.isOutput() ? drivers : loads).add(byName.get(end[1]));
                }
            }
            for (Item driver : drivers) {
                for (Item load : loads) {
                    if (driver != load) {
                        edges.add(new Item[] { driver, load });
                    }
                }
            }
        }
        for (int round = 0; round < instances.size(); round++) {
            boolean changed = false;
            for (Item[] edge : edges) {
                int level = levels.get(edge[0]) + 1;
                if (level > levels.get(edge[1]) && level < instances.size()) {
                    levels.put(edge[1], level);
                    changed = true;
                }
            }
            if (!changed) {
                break;
            }
        }
        return levels;
    }

    private void placeGraphic(Module m, Item graphic) {
        int x = 0;
        int y = 0;
        if (graphic.linkTo != null) {
            Item linked = lookup(m, ids(List.of(graphic.linkTo)).stream().findFirst().orElse(new String[0]));
            if (linked != null && linked.bounds != null) {
                Rectangle bounds = linked.bounds;
                switch (graphic.place == null ? "" : graphic.place) {
                case "right":
                    x = bounds.x + bounds.width;
                    y = bounds.y;
                    break;
                case "left":
                    x = bounds.x;
                    y = bounds.y;
                    break;
                case "bottom":
                    x = bounds.x;
                    y = bounds.y + bounds.height;
                    break;
                default:
                    x = bounds.x;
                    y = bounds.y;
                }
            }
        }
        String text = graphic.text == null ? "" : graphic.text;
        String[] lines = text.split("\n", -1);
        int longest = 0;
        for (String line : lines) {
            longest = Math.max(longest, line.length());
        }
        int size = graphic.textSize;
        graphic.bounds = new Rectangle(x + graphic.offsetX, y + graphic.offsetY, Math.max(1, longest * size * 3 / 5),
                Math.max(1, lines.length * size * 6 / 5));
    }

    private void route(Module m, Item net) {
        List<Point> points = new ArrayList<>();
        int driver = 0;
        for (String[] end : net.ends) {
            Item item;
            boolean output;
            if (end.length == 3) {
                item = m.pins.get(pinKey(end[1], end[2]));
                output = item != null && item.isOutput();
            } else {
                item = m.items.get(new Item(end[0], null, end[1]).id());
                output = item != null && !item.isOutput();
            }
            if (item == null || item.bounds == null) {
                continue;
            }
            Point point;
            if (end.length == 3) {
                point = new Point((int) item.bounds.getCenterX(), (int) item.bounds.getCenterY());
            } else {
                point = new Point(item.isOutput() ? item.bounds.x : item.bounds.x + item.bounds.width,
                        (int) item.bounds.getCenterY());
            }
            if (output && driver == 0 && !points.isEmpty()) {
                driver = points.size();
            }
            points.add(point);
        }
        if (points.size() < 2) {
            return;
        }
        Point from = points.get(driver);
        Rectangle bounds = new Rectangle(from);
        for (Point to : points) {
            if (to == from) {
                continue;
            }
            int middle = (from.x + to.x) / 2;
            net.wires.add(new int[] { from.x, from.y, middle, from.y });
            net.wires.add(new int[] { middle, from.y, middle, to.y });
            net.wires.add(new int[] { middle, to.y, to.x, to.y });
            bounds.add(to);
            bounds.add(new Point(middle, from.y));
        }
        net.bounds = bounds;
    }

    private int levelX(String level) {
        return MARGIN + PORT_WIDTH + COLUMN_GAP + number(level) * (BOX_WIDTH + COLUMN_GAP);
    }

    // ==== helpers

    static int number(String text) {
        try {
            return (int) Math.round(Double.parseDouble(text));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    static String merge(List<String> words) {
        GalmevelArgList list = new GalmevelArgList();
        for (String word : words) {
            list.append(word);
        }
        return list.merge();
    }

    private static Pattern pattern(String glob, boolean exact) {
        if (exact) {
            return Pattern.compile(Pattern.quote(glob));
        }
        StringBuilder regex = new StringBuilder();
        for (char c : glob.toCharArray()) {
            if (c == '*') {
                regex.append(".*");
            } else if (c == '?') {
                regex.append('.');
            } else {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(regex.toString());
    }
}
