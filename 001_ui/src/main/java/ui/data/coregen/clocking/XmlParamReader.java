package ui.data.coregen.clocking;

import java.io.File;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ui.data.coregen.protection.ParamInfo;
import ui.utils.AppEnvironment;

/**
 * Reads the descriptions of the parameters of a processing system from one of its parameter files
 * into a map by parameter id (upper case). A file looks like
 *
 * <pre>
 * &lt;params&gt;
 *   &lt;group name="Clock Configuration"&gt;
 *     &lt;param id="PS_CRF_APLL_CTRL_FBDIV" name="APLL Multiplier" widgetType="comboBox"&gt;
 *       &lt;desc&gt;Feedback divider of the APLL&lt;/desc&gt;
 *     &lt;/param&gt;
 *   &lt;/group&gt;
 * &lt;/params&gt;
 * </pre>
 *
 * The widget is "comboBox", "checkBox", "textEdit" or "modeSwitch" (radio buttons that switch a
 * mode, with a warning); the description may also be given as the attribute "desc", and the
 * group as the attribute "group". A file that cannot be read leaves the map as it was.
 */
public class XmlParamReader {

	protected final String filename;
	protected final HashMap<String, ParamInfo> params;

	public XmlParamReader(String filename) {
		this(filename, new HashMap<String, ParamInfo>());
	}

	/** A reader that adds to the map given. */
	public XmlParamReader(String filename, HashMap<String, ParamInfo> params) {
		this.filename = filename;
		this.params = params;
	}

	/** The descriptions read, by parameter id. */
	public HashMap<String, ParamInfo> getParams() {
		return params;
	}

	/** Reads the file. */
	public void run() {
		File file = new File(filename);
		// A missing path or a directory returns without a message and leaves the map as it was.
		if (!file.isFile()) {
			return;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// External entities and external DTDs are switched off, so the parse reads nothing
			// beyond this file itself.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(file);
			readChildren(document.getDocumentElement(), null);
		} catch (Exception e) {
			// Any failure is only printed. Parameters put into the map before it stay there.
			AppEnvironment.printLine("Cannot read " + filename + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private void readChildren(Element parent, String group) {
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			// Text, comment and whitespace nodes between the elements are skipped.
			if (!(node instanceof Element)) {
				continue;
			}
			Element element = (Element) node;
			// The tag "group" matches in any case. A nested group's name replaces the enclosing
			// one for its children.
			if (element.getTagName().equalsIgnoreCase("group")) { //$NON-NLS-1$
				readChildren(element, element.getAttribute("name").trim()); //$NON-NLS-1$
				continue;
			}
			// An element without an id is neither a group nor a parameter, and its children are
			// not read.
			ParamWidget param = parseElement(element);
			if (param == null) {
				continue;
			}
			// The parameter's own "group" attribute wins over the name of the enclosing group.
			String category = element.getAttribute("group").trim(); //$NON-NLS-1$
			if (!category.isEmpty()) {
				param.setCategory(category);
			} else if (group != null) {
				param.setCategory(group);
			}
			// A later parameter with the same id replaces the earlier one.
			params.put(param.getParamId(), param);
		}
	}

	/** The description of the element; null for an element that describes no parameter. */
	protected ParamWidget parseElement(Element element) {
		String id = element.getAttribute("id").trim(); //$NON-NLS-1$
		if (id.isEmpty()) {
			return null;
		}
		String name = element.getAttribute("name").trim(); //$NON-NLS-1$
		String widgetType = element.getAttribute("widgetType").trim(); //$NON-NLS-1$
		// The attribute is kept untrimmed and wins when it is non-empty. Only the child element's
		// text is trimmed.
		String description = element.getAttribute("desc"); //$NON-NLS-1$
		if (description.isEmpty()) {
			description = getChildText(element, "desc"); //$NON-NLS-1$
		}
		// "modeSwitch" matches in any case. Every other widget type, known or not, gets a plain
		// WidgetParam.
		WidgetParam param = widgetType.equalsIgnoreCase("modeSwitch") //$NON-NLS-1$
				? new ModeParamWidget(id, name, widgetType, description)
				: new WidgetParam(id, name, widgetType, description);
		String defaultValue = element.getAttribute("default"); //$NON-NLS-1$
		// An absent and an empty "default" attribute both leave the default unset.
		if (!defaultValue.isEmpty()) {
			param.setDefaultValue(defaultValue);
		}
		return param;
	}

	/** The text of the first child element of the name, trimmed; "" when there is none. */
	protected String getChildText(Element element, String name) {
		Element child = getChildElement(element, name);
		return child == null ? "" : child.getTextContent().trim(); //$NON-NLS-1$
	}

	/** The first child element of the name; null when there is none. */
	protected Element getChildElement(Element element, String name) {
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			// Only direct children are searched, and the tag name must match exactly, case
			// included, unlike "group".
			if (node instanceof Element && ((Element) node).getTagName().equals(name)) {
				return (Element) node;
			}
		}
		return null;
	}
}
