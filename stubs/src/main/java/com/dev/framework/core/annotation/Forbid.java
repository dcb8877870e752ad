/*
 * Stand-in for the framework com.dev.framework.core, which no registry serves:
 * names the repository methods a repository forbids.
 */
package com.dev.framework.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Forbid {

	String[] forbiddenMethods();
}
