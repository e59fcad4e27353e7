/*
 * Empty final class with no fields, methods or behaviour.
 */
package com.jd.vallario.ui.microsite.notification;

public final class Action {}
