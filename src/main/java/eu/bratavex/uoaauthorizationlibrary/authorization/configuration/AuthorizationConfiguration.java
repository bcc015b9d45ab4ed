/*
 * Spring configuration that validates the bound security settings when it is constructed. It then
 * exposes a Lettuce Redis connection factory built from those settings, and a security filter
 * chain whose rules come from the SecurityMode bean.
 */
package eu.bratavex.uoaauthorizationlibrary.authorization.configuration;

import eu.bratavex.uoaauthorizationlibrary.authorization.security.CheckProperties;
import eu.bratavex.uoaauthorizationlibrary.authorization.security.SecurityMode;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisStandaloneConfiguration;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.SecurityFilterChain;

@Configuration
@EnableConfigurationProperties(SecurityProperties.class)
public class AuthorizationConfiguration {

	/**
	 * Taken from the settings once they have been checked, and read later by the connection
	 * factory bean.
	 */
	private final Redis redis;

	public AuthorizationConfiguration(SecurityProperties securityProperties, CheckProperties checkProperties) {
		// The bean methods run on this instance, so the check happens before them and a failing
		// check stops startup.
		checkProperties.checkProperties(securityProperties);
		this.redis = securityProperties.getRedis();
	}

	@Bean
	public LettuceConnectionFactory redisConnectionFactory() {
		// The port is stored as text and parsed here, so "6379" becomes 6379 and a missing or
		// non-numeric value throws NumberFormatException.
		RedisStandaloneConfiguration configuration = new RedisStandaloneConfiguration(redis.getHost(), Integer.parseInt(redis.getPort()));
		configuration.setPassword(redis.getPassword());
		return new LettuceConnectionFactory(configuration);
	}

	@Bean
	public SecurityFilterChain securityFilterChain(HttpSecurity http, SecurityMode securityMode) throws Exception {
		// The mode adds its rules to http, and this method only builds the chain.
		return securityMode.security(http).build();
	}
}
