// Stand-in for Urban Airship's named user (com.urbanairship.push.NamedUser).
package com.urbanairship.push;

public class NamedUser {
    private String id;

    /**
     * Only stored; Airship also ties the channel to this id.
     */
    public void setId(String id) { this.id = id; }
}
