/*
 * Validates and exposes the one setting that stateless authorization needs, the user info URL,
 * through the CheckProperties contract: one method rejects a bad configuration, the other copies
 * the setting into a caller's map.
 */
package eu.bratavex.uoaauthorizationlibrary.authorization.stateless;

import eu.bratavex.uoaauthorizationlibrary.authorization.configuration.SecurityProperties;
import eu.bratavex.uoaauthorizationlibrary.authorization.security.CheckProperties;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class StatelessCheckProperties implements CheckProperties {

    @Override
    public void checkProperties(SecurityProperties securityProperties) {
        // A null or empty URL fails fast with an unchecked exception, halting whatever invoked the
        // check.
        if (securityProperties.getUserInfoUrl() == null || securityProperties.getUserInfoUrl().isEmpty())
            throw new RuntimeException("authorization.security.userInfoUrl is  missing!");

    }

    @Override
    public void getProperties(Map<String, String> map, SecurityProperties securityProperties) {
        // The key matches the name in the error message above and overwrites any earlier entry
        // under that key.
        map.put("authorization.security.userInfoUrl", securityProperties.getUserInfoUrl());
    }


}
