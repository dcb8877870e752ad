/*
 * Keeps the application context in a static field when Spring creates this bean. Code outside the
 * container can then look up beans by name.
 */
package com.obverex.datahub.quartz;

import javax.inject.Named;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 持有spring容器，按名称取实例
 */
@Named
public class SpringUtils implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		applicationContext = context;
	}

	/**
	 * Before Spring has injected the context, this throws NullPointerException. An unknown name
	 * makes the context throw NoSuchBeanDefinitionException.
	 */
	public static Object getBean(String name) {
		return applicationContext.getBean(name);
	}
}
