/*
 * Stand-in for the framework com.dev.framework.core, which no registry serves:
 * the program's settings, read from a properties file on the classpath.
 * getProperty(key, defaultValue) is the one member the program calls.
 */
package com.dev.framework.core.configure;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class Configuration extends Properties {

	private static final long serialVersionUID = 1L;

	public Configuration(String resource) {
		try (InputStream in = Configuration.class.getClassLoader().getResourceAsStream(resource)) {
			if (in == null) {
				throw new IllegalStateException("settings file not found on the classpath: " + resource);
			}
			load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
