/*
 * Builds a read-only view of one platform file's metadata in two side-by-side columns. The left
 * column stacks General, Clock Frequencies and Resources sections, and the right column holds a
 * Description section with an optional board image. Every value comes from
 * PlatformUtils.lookupPlatformVariant(filePath, key) as a string. List-valued keys are parsed with
 * PlatformUtils.parseJson and walked as Jackson nodes, and entries of the wrong shape are skipped.
 * The whole view is built eagerly in the constructor, and filePath is the only state the builder
 * methods share.
 */
package ui.platform.info;

import com.fasterxml.jackson.databind.JsonNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import ui.boards.widgets.FormBuilder;
import ui.platform.index.PlatformUtils;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.table.BaseTable;

class PlatformInfoPanel extends JPanel {

  /**
   * Path passed to every lookup; it must be assigned before init() runs, because init() reads it.
   */
  private final String filePath;

  PlatformInfoPanel(String filePath) {
    this.filePath = filePath;
    init();
  }

  private void init() {
    final LayoutPanel platformInfoPanel = new LayoutPanel(new BorderLayout());
    platformInfoPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 15, 0));

    final JPanel dividedPanel = new JPanel(new GridBagLayout());
    final GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    // Both columns use 0.5, so extra horizontal space is split equally between them.
    constraints.weightx = 0.5; // Equal weight for both columns
    constraints.fill = GridBagConstraints.BOTH;

    // Left column: general, clock and resource info stacked vertically
    final JPanel leftColumn = createLeftColumn();
    dividedPanel.add(leftColumn, constraints);

    // Right column: Description and BoardImage
    constraints.gridx = 1;
    final JPanel rightColumn = createRightColumn();
    // Only gridx changed since the first add, which is safe because GridBagLayout keeps its own
    // copy of the constraints for each added component.
    dividedPanel.add(rightColumn, constraints);

    // Added without a constraint, so BorderLayout places it in CENTER.
    platformInfoPanel.add(dividedPanel);
    add(platformInfoPanel);
  }

  /**
   * Sections stack top to bottom with a 5-pixel rigid gap between them.
   */
  private JPanel createLeftColumn() {
    final JPanel leftColumn = new JPanel();
    leftColumn.setLayout(new BoxLayout(leftColumn, BoxLayout.Y_AXIS));

    final JPanel generalInfo = createGeneralPanel();
    leftColumn.add(generalInfo);
    leftColumn.add(Box.createRigidArea(new Dimension(0, 5)));

    final JPanel clockInfo = createClockPanel();
    leftColumn.add(clockInfo);
    leftColumn.add(Box.createRigidArea(new Dimension(0, 5)));

    final JPanel resourceInfo = createResourcePanel();
    leftColumn.add(resourceInfo);

    return leftColumn;
  }

  private JPanel createRightColumn() {
    final JPanel rightColumn = createDescriptionPanel();
    return rightColumn;
  }

  /**
   * Each field is a spacer row followed by a label/value row, so the rows run: spacer 0, Name 1,
   * spacer 2, FPGA 3, and so on up to Category at row 13. When StringUtils2.isValid rejects a
   * lookup result, an empty label is shown in its place.
   */
  private JPanel createGeneralPanel() {
    final JPanel platformInfoPanel = new JPanel(new BorderLayout());
    platformInfoPanel.setBorder(createSectionBorder("General"));
    final FormBuilder form = new FormBuilder(false);
    platformInfoPanel.add(form);

    int row = 0;
    form.addSpacer(0, row++);
    form.add(0, row, new ResourceLabel("Name:", null), false);
    String value = PlatformUtils.lookupPlatformVariant(filePath,
            "hardwarePlatform.uniqueName");
    form.add(1, row,
            new ResourceLabel(StringUtils2.isValid(value) ? value : "", null), true);
    row++;

    form.addSpacer(0, row++);
    form.add(0, row, new ResourceLabel("FPGA:", null), false);
    value = PlatformUtils.lookupPlatformVariant(filePath,
        "hardwarePlatform.board.part");
    form.add(1, row,
            new ResourceLabel(StringUtils2.isValid(value) ? value : "", null), true);
    row++;

    form.addSpacer(0, row++);
    form.add(0, row, new ResourceLabel("Family:", null), false);
    value = PlatformUtils.lookupPlatformVariant(filePath, "hardwarePlatform.fpgaPart");
    form.add(1, row,
            new ResourceLabel(StringUtils2.isValid(value) ? value : "", null), true);
    row++;

    form.addSpacer(0, row++);
    form.add(0, row, new ResourceLabel("Part:", null), false);
    value = PlatformUtils.lookupPlatformVariant(filePath, "hardwarePlatform.fpgaDevice");
    form.add(1, row,
            new ResourceLabel(StringUtils2.isValid(value) ? value : "", null), true);
    row++;

    form.addSpacer(0, row++);
    form.add(0, row, new ResourceLabel("Vendor:", null), false);
    value = PlatformUtils.lookupPlatformVariant(filePath, "vendor");
    form.add(1, row,
            new ResourceLabel(StringUtils2.isValid(value) ? value : "", null), true);
    row++;

    form.addSpacer(0, row++);
    form.add(0, row, new ResourceLabel("Version:", null), false);
    value = PlatformUtils.lookupPlatformVariant(filePath, "version");
    form.add(1, row,
            new ResourceLabel(StringUtils2.isValid(value) ? value : "", null), true);
    row++;

    form.addSpacer(0, row++);
    form.add(0, row, new ResourceLabel("Category:", null), false);
    // The last field takes no row++ because no further rows follow.
    form.add(1, row, new ResourceLabel(getCategoriesText(), null), true);

    return platformInfoPanel;
  }

  /**
   * Parses the targetCategories lookup as JSON and expects a container node. If that node has no
   * targetCategories child, a second key is tried. Only value-node array elements whose text
   * passes isValid are kept, and they are joined with ", ". For example ["dc", {"a":1}, "edge"]
   * gives "dc, edge". The result is "" when the shape doesn't match or no element survives.
   */
  private String getCategoriesText() {
    String result = "";

    // set up category info
    final JsonNode nodes = PlatformUtils.parseJson(
            PlatformUtils.lookupPlatformVariant(filePath, "targetCategories"));
    if (nodes != null && nodes.isContainerNode()) {
      JsonNode categoriesNode = nodes.get("targetCategories");
      if (categoriesNode == null) {
        categoriesNode = nodes.get("");
      }
      if (categoriesNode != null) {
        if (categoriesNode.isArray()) {
          final List<String> categories = new ArrayList<>();
          final Iterator<JsonNode> it = categoriesNode.elements();
          while (it.hasNext()) {
            final JsonNode node = it.next();
            if (!node.isValueNode()) {
              continue;
            }
            final String category = node.textValue();
            if (StringUtils2.isValid(category)) {
              categories.add(category);
            }
          }
          if (!categories.isEmpty()) {
            result = String.join(", ", categories);
          }
        }
      }
    }

    return result;
  }

  /**
   * The empty 10/15 margin is the outer border and the titled line is drawn inside it.
   */
  private Border createSectionBorder(String title) {
    return BorderFactory.createCompoundBorder(
            SwingUtils.createEmptyBorder(10, 15, 10, 15),
            new TitledLineBorder(title, false, true));
  }

  /**
   * Each clock array element must be an object whose name and frequency are both value nodes; any
   * other element is skipped. Both fields are read with textValue(). If the systemClocks array is
   * missing, the panel keeps only its border and no table is added.
   */
  private JPanel createClockPanel() {
    JPanel clockPanel = new JPanel(new BorderLayout());
    clockPanel.setBorder(createSectionBorder("Clock Frequencies"));

    ClockTableModel clockModel = new ClockTableModel();

    // set up system clock frequency info
    final JsonNode nodes = PlatformUtils.parseJson(
            PlatformUtils.lookupPlatformVariant(filePath, "hardwarePlatform.systemClocks[]"));
    if (nodes != null && nodes.isContainerNode()) {
      final JsonNode clocksNode = nodes.get("systemClocks");
      if (clocksNode != null && clocksNode.isArray()) {
        final Iterator<JsonNode> it = clocksNode.elements();
        while (it.hasNext()) {
          final JsonNode node = it.next();
          if (!node.isContainerNode()) {
            continue;
          }
          JsonNode tokenNode = node.get("name");
          if (tokenNode == null || !tokenNode.isValueNode()) {
            continue;
          }
          final String name = tokenNode.textValue();
          tokenNode = node.get("frequency");
          if (tokenNode == null || !tokenNode.isValueNode()) {
            continue;
          }
          final String freq = tokenNode.textValue();
          clockModel.addRow(new Pair<>(name, freq));
        }
        final BaseTable clockTable = new BaseTable(clockModel, null);
        clockTable.initColumns();
        clockTable.autoSizeColumns();
        // The table is not inside a JScrollPane, which would normally place the header, so the
        // header is added to NORTH by hand.
        clockPanel.add(clockTable.getTableHeader(), BorderLayout.NORTH);
        clockPanel.add(clockTable);
      }
    }

    return clockPanel;
  }

  /**
   * Works like the clock panel over hardwarePlatform.resources[], taking type and count from each
   * object element.
   */
  private JPanel createResourcePanel() {
    final JPanel resourcePanel = new JPanel(new BorderLayout());
    resourcePanel.setBorder(createSectionBorder("Resources"));

    final ResourceTableModel resourceModel = new ResourceTableModel();

    // set up resource info
    final JsonNode nodes = PlatformUtils.parseJson(
            PlatformUtils.lookupPlatformVariant(filePath, "hardwarePlatform.resources[]"));
    if (nodes != null && nodes.isContainerNode()) {
      final JsonNode resourcesNode = nodes.get("resources");
      if (resourcesNode != null && resourcesNode.isArray()) {
        final Iterator<JsonNode> it = resourcesNode.elements();
        while (it.hasNext()) {
          final JsonNode node = it.next();
          if (!node.isContainerNode()) {
            continue;
          }
          JsonNode tokenNode = node.get("type");
          if (tokenNode == null || !tokenNode.isValueNode()) {
            continue;
          }
          final String type = tokenNode.textValue();
          tokenNode = node.get("count");
          if (tokenNode == null || !tokenNode.isValueNode()) {
            continue;
          }
          // asText() also converts numbers, so a JSON count of 4 becomes "4".
          final String count = tokenNode.asText();
          resourceModel.addRow(new Pair<>(type, count));
        }
        final BaseTable resourceTable = new BaseTable(resourceModel, null);
        resourceTable.initColumns();
        resourceTable.autoSizeColumns();
        resourcePanel.add(resourceTable.getTableHeader(),
                BorderLayout.NORTH);
        resourcePanel.add(resourceTable);
      }
    }

    return resourcePanel;
  }

  /**
   * Builds the description text and places it at form row 0; a board image, if one loads, goes at
   * row 1.
   */
  private JPanel createDescriptionPanel() {
    final FormBuilder form = new FormBuilder();
    form.setPreferredWidth(400);
    form.setBorder(createSectionBorder("Description"));

    // set up description info
    String value = PlatformUtils.lookupPlatformVariant(filePath, "description")
            + "\n\n";

    // In a compound assignment Java saves the left operand before it evaluates the right side. The
    // inner "value = lookup" therefore reuses the variable as a temporary while the accumulated
    // text is kept. For example, with "D\n\n" and part "P1", the result is "D\n\n" plus "FPGA
    // part:" padded to 20 characters, "P1" padded to 25 and a line separator. If the lookup fails,
    // "" is appended.
    value += (StringUtils2.isValid((value = PlatformUtils
            .lookupPlatformVariant(filePath, "hardwarePlatform.board.part")))
            ? String.format("%-20s %-25s%n", "FPGA part:", value)
            : "");
    value += (StringUtils2.isValid((value = PlatformUtils
            .lookupPlatformVariant(filePath, "hardwarePlatform.ddrCount")))
            ? String.format("%-20s %-25s%n", "Number of DDRs:", value)
            : "");
    value += (StringUtils2.isValid((value = PlatformUtils
            .lookupPlatformVariant(filePath, "hardwarePlatform.memoryType")))
            ? String.format("%-20s %-25s%n", "Memory type:", value)
            : "");
    value += (StringUtils2.isValid((value = PlatformUtils
            .lookupPlatformVariant(filePath, "hardwarePlatform.memorySize")))
            ? String.format("%-20s %-25s%n", "Memory size:", value)
            : "");
    value += (StringUtils2.isValid((value = PlatformUtils
            .lookupPlatformVariant(filePath, "hardwarePlatform.interfaceDescription")))
            ? String.format("%-20s %-25s%n", "Interface:", value)
            : "");
    // The repository line is set off by two blank lines, and its value is not padded.
    value += (StringUtils2.isValid(
            (value = PlatformUtils.lookupPlatformVariant(filePath, "directory")))
            ? ("\n\nRepository: " + value + "\n")
            : "");

    if (StringUtils2.isValid(value)) {
      // Word-wrapping lets long descriptions flow onto several lines instead of widening the form.
      final JTextArea descriptionInfo = new JTextArea(value);
      descriptionInfo.setLineWrap(true);
      descriptionInfo.setWrapStyleWord(true);
      descriptionInfo.setTabSize(4);
      form.add(0, 0, descriptionInfo, true);
    }

    // add BoardImage
    final String hwFile = PlatformUtils.lookupPlatformVariant(filePath, "hwFile");
    final String boardImagePath =
            PlatformUtils.lookupPlatformVariant(filePath, "hardwarePlatform.board.imageFileHdpi");

    if (StringUtils2.isValid(hwFile) && StringUtils2.isValid(boardImagePath)) {
      String fileExt = FileUtils2.getExtension(hwFile);
      // The image path is resolved as the directory of hwFile, then a subdirectory named by
      // FileUtils2.getExtension(hwFile), then the imageFileHdpi relative path. For example, an
      // extension of "x" for /p/hw.x and an image path of img/b.png give /p/x/img/b.png.
      Path imagePath = Paths.get(Paths.get(hwFile).getParent().toString(), fileExt,
              boardImagePath);
      if (imagePath.toFile().isFile() && imagePath.toFile().exists()) {
        // Try-with-resources closes the stream. An IOException is logged, and the form is still
        // returned without the image.
        try (InputStream imageStream = new FileInputStream(imagePath.toFile())) {
          final BufferedImage boardImage = ImageIO.read(imageStream);
          // ImageIO.read returns null when no installed reader can decode the file, and in that
          // case no image label is added.
          if (boardImage != null) {
            form.add(0, 1,
                    new ResourceLabel(
                            new ImageIcon(boardImage.getScaledInstance(300, 200, Image.SCALE_SMOOTH)),
                            null), true);
          }
        } catch (IOException ex) {
          AppEnvironment.logError(ex);
        }
      }
    }

    return form;
  }

  /**
   * Builds a table of prettyName/description pairs from softwarePlatform.systemConfigurations[],
   * following the same rules as the clock panel but with no section border.
   */
  private JPanel createSystemConfigPanel() {
    final JPanel systemConfigurationPanel = new JPanel(new BorderLayout());
    final SystemConfigTableModel systemConfigurationModel = new SystemConfigTableModel();

    // set up system domains
    final JsonNode nodes = PlatformUtils.parseJson(
            PlatformUtils.lookupPlatformVariant(filePath, "softwarePlatform.systemConfigurations[]"));
    if (nodes != null && nodes.isContainerNode()) {
      final JsonNode configurationsNode = nodes.get("systemConfigurations");
      if (configurationsNode != null && configurationsNode.isArray()) {
        final Iterator<JsonNode> it = configurationsNode.elements();
        while (it.hasNext()) {
          final JsonNode node = it.next();
          if (!node.isContainerNode()) {
            continue;
          }
          JsonNode tokenNode = node.get("prettyName");
          if (tokenNode == null || !tokenNode.isValueNode()) {
            continue;
          }
          final String configuration = tokenNode.textValue();
          tokenNode = node.get("description");
          if (tokenNode == null || !tokenNode.isValueNode()) {
            continue;
          }
          final String details = tokenNode.textValue();
          systemConfigurationModel.addRow(new Pair<>(configuration, details));
        }
        final BaseTable systemConfigurationTable = new BaseTable(
                systemConfigurationModel, null);
        systemConfigurationTable.initColumns();
        systemConfigurationTable.autoSizeColumns();
        systemConfigurationPanel.add(systemConfigurationTable.getTableHeader(),
                BorderLayout.NORTH);
        systemConfigurationPanel.add(systemConfigurationTable);
      }
    }

    return systemConfigurationPanel;
  }


}
