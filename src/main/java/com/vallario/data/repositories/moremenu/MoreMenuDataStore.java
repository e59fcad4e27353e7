package com.vallario.data.repositories.moremenu;

import com.vallario.domain.entities.moremenu.MoreMenu;

public interface MoreMenuDataStore {

    MoreMenu getMoreMenu();
}
