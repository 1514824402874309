// Stand-in for the Hyphenate OfficialAccount: the name of a customer-service account.
package com.hyphenate.chat;

public class OfficialAccount {

    private final String name;

    public OfficialAccount(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
