package com.vallario.domain.entities.config.password;

public enum RequiredEnum {
  YES,
  NO,
  OPTIONAL;
}
