package ui.utils;

import java.util.HashMap;

/**
 * Utility map used to store a class to the pretty name that should be used for particular object
 * class types
 */
class PrettyNameMap extends HashMap<Class, String>
{

}
