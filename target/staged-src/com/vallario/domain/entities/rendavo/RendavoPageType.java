package com.vallario.domain.entities.rendavo;

public enum RendavoPageType {  PDP, basket;    }
