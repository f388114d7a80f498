/*
 * Orders classes by the short name that PrettyNames.getShortClassName gives, using the
 * StringUtils2 string comparator; a null class compares as Interfaces.
 */
package ui.utils;

import java.util.Comparator;

class ClassNameComparator implements Comparator<Class>
{

    @Override
    public int compare( Class c1, Class c2 )
    {
        String n1 = PrettyNames.getShortClassName( c1 );
        String n2 = PrettyNames.getShortClassName( c2 );

        return StringUtils2.getStringComparator().compare( n1, n2 );
    }

}
