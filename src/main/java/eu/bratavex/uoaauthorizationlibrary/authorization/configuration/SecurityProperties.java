/*
 * Binds settings under the authorization.security prefix: a user info URL and a nested Redis
 * group.
 */
package eu.bratavex.uoaauthorizationlibrary.authorization.configuration;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("authorization.security")
public class SecurityProperties {

	private String userInfoUrl;

	/**
	 * Created up front and given no setter, so binding fills this instance and getRedis never
	 * returns null.
	 */
	private Redis redis = new Redis();

	public String getUserInfoUrl() {
		return userInfoUrl;
	}

	public void setUserInfoUrl(String userInfoUrl) {
		this.userInfoUrl = userInfoUrl;
	}

	public Redis getRedis() {
		return redis;
	}
}
