/*
 * Three values a rule's required field takes, matched by name.
 */
package com.jd.vallario.config.password;

public enum RequiredEnum {
    YES, NO, OPTIONAL
}
