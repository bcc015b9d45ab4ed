/*
 * Integration tests that start the example app against Redis on localhost:6379 and call it through
 * MockMvc. The first test stores a signed-in security context in a Redis-backed session. It checks
 * that the session cookie authorizes /user, that a request without the cookie gets 401, and that
 * the docs path stays open. The second test checks how the settings are copied into a map. It also
 * checks that startup, or the stateless check, fails with a message naming the missing setting.
 */
package eu.bratavex.uoaauthorizationlibrary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import eu.bratavex.uoaauthorizationlibrary.authorization.configuration.SecurityProperties;
import eu.bratavex.uoaauthorizationlibrary.authorization.security.CheckProperties;
import eu.bratavex.uoaauthorizationlibrary.authorization.stateless.StatelessCheckProperties;

import jakarta.servlet.http.Cookie;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.NestedExceptionUtils;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContextImpl;
import org.springframework.session.Session;
import org.springframework.session.SessionRepository;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Only host and port are set, so userInfoUrl stays empty, and the stateless check below depends on
 * that.
 */
@SpringBootTest(properties = {"authorization.security.redis.host=localhost", "authorization.security.redis.port=6379"})
@AutoConfigureMockMvc
class ExampleServiceTest {

	@Autowired
	MockMvc mvc;

	@Autowired
	@SuppressWarnings("rawtypes")
	SessionRepository sessions;

	@Autowired
	SecurityProperties securityProperties;

	@Autowired
	CheckProperties checkProperties;

	@Autowired
	StatelessCheckProperties statelessCheckProperties;

	@Test
	@SuppressWarnings("unchecked")
	void signedInSessionFromRedisIsAuthorized() throws Exception {
		Session session = sessions.createSession();
		// The context is stored under the attribute that Spring Security's session-backed context
		// repository reads, so a request carrying this session counts as alice.
		session.setAttribute("SPRING_SECURITY_CONTEXT", new SecurityContextImpl(
				new UsernamePasswordAuthenticationToken("alice", null, AuthorityUtils.createAuthorityList("USER"))));
		sessions.save(session);
		// The id is Base64-encoded because Spring Session's default cookie serializer decodes the
		// cookie value from Base64.
		Cookie cookie = new Cookie("SESSION", Base64.getEncoder().encodeToString(session.getId().getBytes()));
		mvc.perform(get("/user").cookie(cookie)).andExpect(content().string("alice"));
		// The same endpoint without the cookie is rejected, which shows the cookie alone
		// authenticated the first call.
		mvc.perform(get("/user")).andExpect(status().isUnauthorized());
		mvc.perform(get("/v3/api-docs")).andExpect(status().isOk());
	}

	@Test
	void settingsAreChecked() {
		Map<String, String> parameters = new HashMap<>();
		// Copies the bound settings into the map, where the port from the test properties shows up
		// as "6379".
		checkProperties.getProperties(parameters, securityProperties);
		assertEquals("6379", parameters.get("authorization.security.redis.port"));
		// Starts a second app with a host but no port, so the check in
		// AuthorizationConfiguration's constructor fails. Port 0 lets the server take any free
		// port.
		Exception failure = assertThrows(Exception.class, () -> SpringApplication.run(ExampleService.class,
				"--server.port=0", "--authorization.security.redis.host=localhost"));
		// Context startup wraps the check's exception, so the message is read from the innermost
		// cause.
		assertEquals("authorization.security.redis.port is  missing!", NestedExceptionUtils.getMostSpecificCause(failure).getMessage());
		// Calls the stateless check directly on this context's settings, where userInfoUrl was
		// never set.
		failure = assertThrows(RuntimeException.class, () -> statelessCheckProperties.checkProperties(securityProperties));
		assertEquals("authorization.security.userInfoUrl is  missing!", failure.getMessage());
	}
}
