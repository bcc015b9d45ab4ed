/*
 * Mutable holder for the Redis host, port and password that Spring binds from the redis group of
 * the security settings.
 */
package eu.bratavex.uoaauthorizationlibrary.authorization.configuration;

public class Redis {

	private String host;

	/**
	 * Kept as text, and AuthorizationConfiguration parses it to an int.
	 */
	private String port;

	private String password;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
