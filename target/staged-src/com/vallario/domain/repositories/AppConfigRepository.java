package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.config.ConfigurationsItem;
import com.vallario.domain.entities.config.app.AppConfiguration;
import com.vallario.domain.entities.config.giftcard.GiftCardConfiguration;
import com.vallario.domain.entities.config.loyalty.LoyaltyConfiguration;
import com.vallario.domain.entities.config.version.VersionUpdate;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AppConfigRepository {
	AppConfiguration getAppConfiguration();
	GiftCardConfiguration getGiftCardConfig();
	LoyaltyConfiguration getLoyaltyConfiguration();
	Object getDeviceConfiguration(Continuation<? super Result<? extends List<ConfigurationsItem>>> c);
	Object getVersionUpdate(String appVersion, Continuation<? super Result<VersionUpdate>> c);
}
