/*
 * Contract for validating SecurityProperties and for copying them into a map of property names and
 * values.
 */
package eu.bratavex.uoaauthorizationlibrary.authorization.security;

import eu.bratavex.uoaauthorizationlibrary.authorization.configuration.SecurityProperties;

import java.util.Map;

public interface CheckProperties {

	void checkProperties(SecurityProperties securityProperties);

	/**
	 * Fills the given map with full property names as keys, such as
	 * authorization.security.redis.port.
	 */
	void getProperties(Map<String, String> parameters, SecurityProperties securityProperties);
}
