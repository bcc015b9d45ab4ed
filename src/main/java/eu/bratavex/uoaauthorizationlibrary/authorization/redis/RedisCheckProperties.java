/*
 * Validates and exports the Redis connection settings from SecurityProperties, as the @Primary
 * CheckProperties bean. checkProperties fails fast on a missing host or port, and getProperties
 * copies host, port and password into the caller's map under their property keys.
 */
package eu.bratavex.uoaauthorizationlibrary.authorization.redis;

import eu.bratavex.uoaauthorizationlibrary.authorization.configuration.Redis;
import eu.bratavex.uoaauthorizationlibrary.authorization.configuration.SecurityProperties;
import eu.bratavex.uoaauthorizationlibrary.authorization.security.CheckProperties;

import java.util.Map;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Component
@Primary
public class RedisCheckProperties implements CheckProperties {

	@Override
	public void checkProperties(SecurityProperties securityProperties) {

		Redis redis = securityProperties.getRedis();
		// Null and empty both fail, but a string of spaces passes; host is checked first, so a
		// config lacking both reports only the host.
		if (redis.getHost() == null || redis.getHost().isEmpty())
			throw new RuntimeException("authorization.security.redis.host is  missing!");
		if (redis.getPort() == null || redis.getPort().isEmpty())
			throw new RuntimeException("authorization.security.redis.port is  missing!");
	}

	@Override
	public void getProperties(Map<String, String> parameters, SecurityProperties securityProperties) {

		parameters.put("authorization.security.redis.host", securityProperties.getRedis().getHost());
		parameters.put("authorization.security.redis.port", securityProperties.getRedis().getPort());
		// Password is copied even when unset, because checkProperties never checks it.
		parameters.put("authorization.security.redis.password", securityProperties.getRedis().getPassword());
	}
}
