/*
 * Minimal Spring Boot app for the tests, with one endpoint that returns the name of the
 * authenticated principal.
 */
package eu.bratavex.uoaauthorizationlibrary;

import java.security.Principal;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
@RestController
public class ExampleService {

	@GetMapping("/user")
	public String user(Principal principal) {
		// Returns alice for the session the test stores, and a request without authentication gets
		// 401 before reaching this method.
		return principal.getName();
	}

	public static void main(String[] args) {
		SpringApplication.run(ExampleService.class, args);
	}
}
