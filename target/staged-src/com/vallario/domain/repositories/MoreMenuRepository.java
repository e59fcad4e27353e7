package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import app.config.MoreMenu2;

public interface MoreMenuRepository {

	Result<MoreMenu2> getMoreMenu();
}
