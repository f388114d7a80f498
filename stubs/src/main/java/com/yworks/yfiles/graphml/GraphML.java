package com.yworks.yfiles.graphml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for yFiles (graph drawing library, not served): how a property of a style is written to
 * GraphML. The stand-in writes no GraphML; the annotation is kept for readers of the classes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.TYPE })
public @interface GraphML {

    GraphMLSharingPolicy shareable() default GraphMLSharingPolicy.ALWAYS;

    XamlAttributeWritePolicy writeAsAttribute() default XamlAttributeWritePolicy.ALWAYS;
}
