/*
 * Builds the HTTP security chain for Redis mode as the @Primary SecurityMode bean: it disables
 * CSRF protection on the given HttpSecurity, then hands it to the injected SwaggerAndEntryPoint
 * and returns whatever that produces.
 */
package eu.bratavex.uoaauthorizationlibrary.authorization.redis;

import eu.bratavex.uoaauthorizationlibrary.authorization.security.SecurityMode;
import eu.bratavex.uoaauthorizationlibrary.authorization.security.SwaggerAndEntryPoint;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configurers.AbstractHttpConfigurer;
import org.springframework.stereotype.Component;

@Component
@Primary
public class RedisSecurityMode implements SecurityMode {

	private final SwaggerAndEntryPoint swaggerAndEntryPoint;

	@Autowired
	public RedisSecurityMode(SwaggerAndEntryPoint swaggerAndEntryPoint) {
		this.swaggerAndEntryPoint = swaggerAndEntryPoint;
	}

	@Override
	public HttpSecurity security(HttpSecurity http) throws Exception {

		// CSRF is disabled before delegating, so configure receives the builder with that change
		// already applied.
		return swaggerAndEntryPoint.configure(http.csrf(AbstractHttpConfigurer::disable));
	}
}
