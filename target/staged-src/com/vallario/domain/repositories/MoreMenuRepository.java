package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.moremenu.MoreMenu;

public interface MoreMenuRepository {

	Result<MoreMenu> getMoreMenu();
}
