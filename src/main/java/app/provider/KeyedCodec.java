/*
 * Converts values of T to string keys and back, and pairs a value with its key in a KeyedValue. It
 * also inherits the ApiFeatures accessors. Delegates holds static versions that take the instance
 * as an explicit argument. wrapKeyed builds the KeyedValue from toKey, and every other delegate
 * forwards unchanged to ApiFeatures.ApiFeatureDefaults with the same instance.
 */
package app.provider;

import app.asset.KeyedValue;

import checker.Checker;

import configuration.ConfigManager;

import events.BrowserEventSink;

import features.ApiFeatures;

import options.OptionsController;

import session.SessionInfo;

public interface KeyedCodec<T> extends ApiFeatures {

	String toKey(T value);
	T fromKey(String key);
	/**
	 * Delegates.wrapKeyed supplies an implementation that keys the value with toKey.
	 */
	KeyedValue<T> wrap(T value);

	final class Delegates {
		public static <T> KeyedValue<T> wrapKeyed(KeyedCodec<T> _this, T value) {
			// toKey is called once per wrap, so the stored key is the one current at wrapping
			// time.
			return new KeyedValue<>(value, ((KeyedCodec<T>) _this).toKey(value));
		}

        /**
         * These accessors return the result of ApiFeatures.ApiFeatureDefaults for the same
         * instance unchanged, and their names are kept as declared there.
         */
        public static <T> BrowserEventSink getConfig(KeyedCodec<T> $this) {
            return ApiFeatures.ApiFeatureDefaults.getConfig($this);
        }

        public static <T> com.selviren.mobile.sdk.core.natives.apifeatures.b_2 getApiFeatures(KeyedCodec<T> $this) {
            return ApiFeatures.ApiFeatureDefaults.getApiFeatures($this);
        }

        public static <T> Checker getChecker(KeyedCodec<T> $this) {
            return ApiFeatures.ApiFeatureDefaults.getChecker($this);
        }

        public static <T> ConfigManager getTracker(KeyedCodec<T> $this) {
            return ApiFeatures.ApiFeatureDefaults.getTracker($this);
        }

        public static <T> SessionInfo getSessionInfo(KeyedCodec<T> $this) {
            return ApiFeatures.ApiFeatureDefaults.getSessionInfo($this);
        }

        public static <T> com.selviren.mobile.sdk.core.natives.experiments.b_2 getExperiments(KeyedCodec<T> $this) {
            return ApiFeatures.ApiFeatureDefaults.getExperiments($this);
        }

        public static <T> OptionsController getEvents(KeyedCodec<T> $this) {
            return ApiFeatures.ApiFeatureDefaults.getEvents($this);
        }

        public static <T> com.selviren.mobile.sdk.core.natives.permissions.a_2 getPermissions(KeyedCodec<T> $this) {
            return ApiFeatures.ApiFeatureDefaults.getPermissions($this);
        }
	}

}
