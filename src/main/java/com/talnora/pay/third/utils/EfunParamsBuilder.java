package com.talnora.pay.third.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a bean into the parameter map posted to the server.
 */
public class EfunParamsBuilder {

	/**
	 * A Map is returned as it is. Otherwise each non-static, non-synthetic field declared by the
	 * bean's class with a non-null value, as field name -> String.valueOf(value), in declaration
	 * order.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Map<String, String> getObjParams(T bean) {
		if (bean instanceof Map) {
			return (Map<String, String>) bean;
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (Field field : bean.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
				continue;
			}
			try {
				field.setAccessible(true);
				Object value = field.get(bean);
				if (value != null) {
					params.put(field.getName(), String.valueOf(value));
				}
			} catch (IllegalAccessException e) {
				// setAccessible(true) was called, so this does not happen.
			}
		}
		return params;
	}

}
