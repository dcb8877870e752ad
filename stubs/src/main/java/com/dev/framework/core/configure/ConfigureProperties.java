/*
 * Stand-in for the framework com.dev.framework.core, which no registry serves:
 * the same settings as Configuration, so one bean serves both injections.
 */
package com.dev.framework.core.configure;

public class ConfigureProperties extends Configuration {

	private static final long serialVersionUID = 1L;

	public ConfigureProperties(String resource) {
		super(resource);
	}
}
