package com.vallario.domain.usecase.config;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.config.ConfigurationsItem;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface AppConfigurationUseCase {
    Object invoke(Continuation<? super Flow<? extends com.vallario.domain.common.Result<? extends List<ConfigurationsItem>>>> continuation);
}
