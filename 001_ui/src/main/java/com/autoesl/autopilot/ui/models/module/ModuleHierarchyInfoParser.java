/*
 * Builds a tree of ModuleInfo, LoopInfo and LoopGroup objects from an XML module hierarchy report.
 * getHierachyModule parses the file and checks the root. It then hands the root to readModule,
 * which reads the module's own attributes and its GeneralInfo, DetailedReport and Area elements,
 * and passes every other child element to addChild. addChild, readModule and readLoop call one
 * another recursively, so nesting of any depth is copied in document order. readCommon fills the
 * attributes that all three node kinds share.
 */
package com.autoesl.autopilot.ui.models.module;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the module hierarchy of an HLS synthesis report, an XML file whose root element is the top
 * module:
 *
 * <pre>
 * &lt;Module name file line issueType pipelined latency absoluteLatency iterationLatency
 *         worstIterationLatency pipelineII slack dataflow&gt;
 *   &lt;GeneralInfo&gt;&lt;Item name value/&gt;...&lt;/GeneralInfo&gt;
 *   &lt;DetailedReport file/&gt;
 *   &lt;Area bram18k bram18kUtil dsp48e dsp48eUtil ff ffUtil lut lutUtil uram uramUtil/&gt;
 *   &lt;Module .../&gt; &lt;Loop ... tripCount pipelineII/&gt; &lt;LoopGroup ...&gt;&lt;Loop/&gt;...&lt;/LoopGroup&gt;
 * &lt;/Module&gt;
 * </pre>
 *
 * Modules, loops and loop groups nest in report order; a missing attribute reads as "".
 */
public final class ModuleHierarchyInfoParser {

  private ModuleHierarchyInfoParser() {
  }

  /**
   * The top module of the report at the path, with everything under it.
   *
   * @throws Exception when the file can't be read or is not a module hierarchy
   */
  public static ModuleInfo getHierachyModule(String path) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // With this feature set, a report that carries a DOCTYPE declaration fails in parse with an
    // exception instead of being read.
    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    DocumentBuilder builder = factory.newDocumentBuilder();
    Document document = builder.parse(new File(path));
    Element root = document.getDocumentElement();
    // Only a Module root is accepted, so the caller always gets a ModuleInfo back.
    if (!"Module".equals(root.getTagName())) {
      throw new Exception("Exception: " + path + " holds no module hierarchy");
    }
    return readModule(root);
  }

  private static ModuleInfo readModule(Element element) {
    ModuleInfo module = new ModuleInfo();
    readCommon(element, module);
    module.setNegativeSlack(element.getAttribute("slack"));
    module.setWorstPipelineII(element.getAttribute("pipelineII"));
    // parseBoolean gives true only for "true" in any case, so a missing attribute ("") or any
    // other text makes the module a non-dataflow node.
    module.setDataflowNode(Boolean.parseBoolean(element.getAttribute("dataflow")));
    for (Element child : children(element)) {
      switch (child.getTagName()) {
        case "GeneralInfo":
          for (Element item : children(child)) {
            // A second Item with the same name replaces the first value but keeps the first item's
            // position in the LinkedHashMap.
            module.putGeneralInfo(item.getAttribute("name"), item.getAttribute("value"));
          }
          break;
        case "DetailedReport":
          module.setDetailedTextReportFile(child.getAttribute("file"));
          break;
        case "Area":
          module.setAreaEstimate(readArea(child));
          break;
        default:
          // Nested Module, Loop and LoopGroup elements become children; addChild drops any other
          // tag without a word.
          addChild(module, child);
          break;
      }
    }
    return module;
  }

  private static void addChild(BasedInfo parent, Element child) {
    switch (child.getTagName()) {
      case "Module":
        parent.addChild(readModule(child));
        break;
      case "Loop":
        parent.addChild(readLoop(child));
        break;
      case "LoopGroup":
        LoopGroup group = new LoopGroup();
        readCommon(child, group);
        // A group's own children go back through addChild, so a group can hold loops, modules or
        // further groups.
        for (Element grandChild : children(child)) {
          addChild(group, grandChild);
        }
        parent.addChild(group);
        break;
      default:
        break;
    }
  }

  private static LoopInfo readLoop(Element element) {
    LoopInfo loop = new LoopInfo();
    readCommon(element, loop);
    loop.setPipelineII(element.getAttribute("pipelineII"));
    loop.setTripCount(element.getAttribute("tripCount"));
    // A loop's child elements are added the same way, so loops nested in loops keep their nesting.
    for (Element child : children(element)) {
      addChild(loop, child);
    }
    return loop;
  }

  private static void readCommon(Element element, BasedInfo info) {
    info.setName(element.getAttribute("name"));
    info.setFilePath(element.getAttribute("file"));
    info.setLineNumber(intOf(element.getAttribute("line")));
    info.setIssueType(element.getAttribute("issueType"));
    info.setPipelined(element.getAttribute("pipelined"));
    info.setWorstLatency(element.getAttribute("latency"));
    info.setWorstAbsoluteLatency(element.getAttribute("absoluteLatency"));
    info.setWorstIterationLatency(element.getAttribute("worstIterationLatency"));
    info.setIterationLatency(element.getAttribute("iterationLatency"));
  }

  /**
   * getAttribute returns "" for a missing attribute, never null, so the isEmpty check covers the
   * absent case. For example, " 42 " reads as 42, while "" or "4x" read as 0.
   */
  private static int intOf(String value) {
    try {
      return value.isEmpty() ? 0 : Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private static AreaEstimate readArea(Element element) {
    AreaEstimate area = new AreaEstimate();
    area.setBram_18k(element.getAttribute("bram18k"));
    area.setUtilBram_18k(element.getAttribute("bram18kUtil"));
    area.setDsp48e(element.getAttribute("dsp48e"));
    area.setUtilDsp48e(element.getAttribute("dsp48eUtil"));
    area.setFf(element.getAttribute("ff"));
    area.setUtilFf(element.getAttribute("ffUtil"));
    area.setLut(element.getAttribute("lut"));
    area.setUtilLut(element.getAttribute("lutUtil"));
    area.setUram(element.getAttribute("uram"));
    area.setUtilUram(element.getAttribute("uramUtil"));
    return area;
  }

  /**
   * Keeps only element nodes, so whitespace text and comments between tags are skipped, and the
   * order is kept.
   */
  private static java.util.List<Element> children(Element element) {
    java.util.List<Element> result = new java.util.ArrayList<Element>();
    NodeList nodes = element.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++) {
      Node node = nodes.item(i);
      if (node instanceof Element) {
        result.add((Element) node);
      }
    }
    return result;
  }
}
