package ui.utils.swing.xmltree;

/**
 * Empty class with no members; it declares nothing used by the package.
 */
class XmlTreeStub {}
