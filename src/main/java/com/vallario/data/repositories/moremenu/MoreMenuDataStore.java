/*
 * Declares one synchronous accessor, getMoreMenu, that yields a MoreMenu2 value.
 */
package com.vallario.data.repositories.moremenu;

import app.config.MoreMenu2;

public interface MoreMenuDataStore {

    MoreMenu2 getMoreMenu();
}
