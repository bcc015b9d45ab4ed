/*
 * Shared HttpSecurity rules: the Swagger UI and OpenAPI doc paths are open to all, every other
 * request needs authentication, and an unauthenticated request gets a bare 401 status.
 */
package eu.bratavex.uoaauthorizationlibrary.authorization.security;

import org.springframework.http.HttpStatus;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.authentication.HttpStatusEntryPoint;
import org.springframework.stereotype.Component;

@Component
public class SwaggerAndEntryPoint {

	public HttpSecurity configure(HttpSecurity http) throws Exception {
		// Matchers are tried in order, so the open paths must come before anyRequest. With no
		// session, /v3/api-docs passes while /user gets 401.
		return http
				.authorizeHttpRequests(requests -> requests
						.requestMatchers("/swagger-ui.html", "/swagger-ui/**", "/v3/api-docs/**").permitAll()
						.anyRequest().authenticated())
				.exceptionHandling(exceptions -> exceptions
						.authenticationEntryPoint(new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED)));
	}
}
