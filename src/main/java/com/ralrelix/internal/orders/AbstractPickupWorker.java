/*
 * A base class for background pickup jobs run by WorkManager. On construction it initializes the
 * SDK and takes the central pickup manager from the service locator. Subclasses notify listeners
 * through emitError and emitPickup, which forward to that manager's listeners. The failure, retry
 * and success helpers each log one line and return the matching WorkManager result. The
 * resultForException overloads choose among those helpers based on the error.
 */
package com.ralrelix.internal.orders;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ralrelix.proguard.Keep;

import java.io.IOException;

import events.PickupEvents;

import http.HttpException;

import pickups.CentralPickupManager;

public abstract class AbstractPickupWorker extends Worker implements Keep {
    private static final logging.NetworkModule2 privateLogger =
            new logging.NetworkModule2(AbstractPickupWorker.class.getName());

    public CentralPickupManager centralPickupManager;

    public AbstractPickupWorker(Context context, WorkerParameters params) {
        super(context, params);
        core.SdkInitializer.initialize(context);

        centralPickupManager = core.ServiceLocator.getInstance().getOrders().getCentralPickupManager();
    }

    public void emitError(InternalPickup pickup, String message) {
        PickupEvents.emitError(centralPickupManager.listeners, pickup, message);
    }

    public void emitPickup(InternalPickup internalPickup) {
        PickupEvents.emitPickup(centralPickupManager.listeners, internalPickup);
    }

    public ListenableWorker.Result failure(String message) {
        privateLogger.warn("{} Failure: {}", getClass().getSimpleName(), message);
        return ListenableWorker.Result.failure();
    }

    public ListenableWorker.Result resultForException(InternalPickup pickup, HttpException httpEx) {
        // Only 5xx codes are retried, and no error goes to listeners in that case. For example,
        // 503 retries, while 400 or 404 send an error to listeners and end the job as failed.
        if (httpEx.statusCode >= 500 && httpEx.statusCode < 600) {
            // backend error, try again later
            return retry("received HTTP " + httpEx.statusCode);
        } else {
            emitError(pickup, "Failed to communicate with server");
            return failure("received HTTP " + httpEx.statusCode);
        }
    }

    public ListenableWorker.Result retry(String message) {
        privateLogger.info("{} Retry: {}", getClass().getSimpleName(), message);
        return ListenableWorker.Result.retry();
    }

    public ListenableWorker.Result success(InternalPickup pickup) {
        privateLogger.info("{} Success: pickup {}", getClass().getSimpleName(), pickup.getPickupUuid());
        return ListenableWorker.Result.success();
    }

    /**
     * Storage errors are logged with the exception and always retried, and no error is sent to
     * listeners.
     */
    public ListenableWorker.Result resultForException(InternalPickup pickup, IOException ioEx) {
        privateLogger.error("Error persisting Pickup Place {}", pickup.getPickupUuid(), ioEx);
        return retry("Error persisting Pickup " + pickup.getPickupUuid());
    }
}
