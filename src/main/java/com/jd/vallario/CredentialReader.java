package com.jd.vallario;

import java.util.List;

/** Reads the credential pair stored under an account name; a missing value reads as "". */
public final class CredentialReader {
    private final CredentialStore store;

    private CredentialReader(CredentialStore store) {
        this.store = store;
    }

    public static CredentialReader of(CredentialStore store) {
        return new CredentialReader(store);
    }

    public String[] read(String accountName) {
        List<String> values = store.loadValues(accountName);
        String[] pair = {"", ""};
        // Copies at most two values. A shorter list or null entries leave "" in those places, so
        // the result always has length 2.
        for (int i = 0; i < pair.length && i < values.size(); i++) {
            if (values.get(i) != null) pair[i] = values.get(i);
        }
        return pair;
    }
}
