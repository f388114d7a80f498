/*
 * Replaces JIDE's com.jidesoft.swing.PersistenceUtils, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.swing;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Reads and writes the XML documents that layouts and settings are kept in.
 */
public class PersistenceUtils {

    private static String _defaultXmlEncoding = "UTF-8";

    private PersistenceUtils() {
    }

    public static String getDefaultXmlEncoding() {
        return _defaultXmlEncoding;
    }

    public static void setDefaultXmlEncoding(String encoding) {
        _defaultXmlEncoding = encoding;
    }

    /** A new, empty document. */
    public static Document createDocument() throws ParserConfigurationException {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }

    /** Parses the XML file. */
    public static Document getDocument(String fileName) throws ParserConfigurationException, SAXException, IOException {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName));
    }

    /** Writes the document to the file, indented, in the encoding. */
    public static void saveXMLDocumentToFile(Document document, String fileName, String encoding) throws IOException {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, encoding == null ? _defaultXmlEncoding : encoding);
            File file = new File(fileName);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // A stream rather than the file: the transformers on the class path take a file's
            // "file:" URL for its name when they open it.
            try (OutputStream out = new FileOutputStream(file)) {
                transformer.transform(new DOMSource(document), new StreamResult(out));
            }
        }
        catch (TransformerException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
