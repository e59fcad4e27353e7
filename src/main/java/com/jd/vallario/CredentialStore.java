/*
 * Saves an account's access and refresh tokens and loads stored values back as a list.
 */
package com.jd.vallario;

import java.util.List;

public interface CredentialStore {
    public List<String> loadValues(String accountName);

    public void saveValues(String accountName,String accessToken,String refreshToken);
}
