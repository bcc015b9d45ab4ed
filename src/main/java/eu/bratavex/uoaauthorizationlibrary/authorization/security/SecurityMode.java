/*
 * Strategy that adds one security setup to HttpSecurity and returns it to be built.
 */
package eu.bratavex.uoaauthorizationlibrary.authorization.security;

import org.springframework.security.config.annotation.web.builders.HttpSecurity;

public interface SecurityMode {

	HttpSecurity security(HttpSecurity http) throws Exception;
}
