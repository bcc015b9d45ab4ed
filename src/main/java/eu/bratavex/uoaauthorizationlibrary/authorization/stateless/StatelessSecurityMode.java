/*
 * Configures Spring Security for stateless operation: it switches off CSRF and session creation
 * and inserts an AuthorizationFilter built from the injected provider. It then hands the same
 * HttpSecurity to the shared swagger and entry-point setup, whose result it returns.
 */
package eu.bratavex.uoaauthorizationlibrary.authorization.stateless;

import eu.bratavex.uoaauthorizationlibrary.authorization.security.SecurityMode;
import eu.bratavex.uoaauthorizationlibrary.authorization.security.SwaggerAndEntryPoint;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configurers.AbstractHttpConfigurer;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.authentication.www.BasicAuthenticationFilter;
import org.springframework.stereotype.Component;

@Component
public class StatelessSecurityMode implements SecurityMode {

    private final AuthorizationProvider provider;

    private final SwaggerAndEntryPoint swaggerAndEntryPoint;

    @Autowired
    public StatelessSecurityMode(AuthorizationProvider provider, SwaggerAndEntryPoint swaggerAndEntryPoint) {
        this.provider = provider;
        this.swaggerAndEntryPoint = swaggerAndEntryPoint;
    }

    @Override
    public HttpSecurity security(HttpSecurity httpSecurity) throws Exception {
        // With the STATELESS policy no HttpSession is created or used for storing the security
        // context, so each request is authorized on its own through the filter. Placing that
        // filter before BasicAuthenticationFilter makes it run earlier in the chain.
        httpSecurity
                .csrf(AbstractHttpConfigurer::disable)
                .sessionManagement(session -> session.sessionCreationPolicy(SessionCreationPolicy.STATELESS))
                .addFilterBefore(new AuthorizationFilter(provider), BasicAuthenticationFilter.class);

        // The shared configuration runs on the already-modified builder, so its rules are layered
        // on top of the stateless settings.
        return swaggerAndEntryPoint.configure(httpSecurity);

    }
}
