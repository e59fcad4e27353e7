package com.vallario.domain.entities.config;

public enum ReleaseType {
  DEV,
  STORE,
  UAT,
  LIVE;
}
