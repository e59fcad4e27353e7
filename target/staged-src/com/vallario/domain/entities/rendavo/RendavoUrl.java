package com.vallario.domain.entities.rendavo;

public enum RendavoUrl { PDP, basket;  }
