/*
 * Throwable that carries a placement configuration error and uses its message text.
 */
package com.selviren.mobile.sdk.core.io.osm.configuration

class PlacementConfigException(val configError: PlacementConfigError): Throwable(configError.errorMessage)
