/*
 * Fetches the place a pickup refers to from the server and stores it, then stores the pickup and
 * tells listeners about it. buildRequest packs the pickup into the job's input data as JSON and
 * tags the job FETCH_PLACE, with a connected-network constraint. doWork unpacks the pickup, runs
 * the GET, saves the results and maps each exception to a WorkManager result. A 404 counts as a
 * permanent bad-UUID failure; other codes fall back to the base class's rule of retrying 5xx.
 */
package com.ralrelix.internal.orders;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import java.io.IOException;

import pickups.HomeContentModule;

import http.DefaultUrlBuilder;
import http.GetWorker;
import http.HttpClient;
import http.HttpException;
import http.UrlBuilder;

import queue.QueueClosedException;

public class FetchPickupPlaceWorker extends AbstractPickupWorker {
    public static String WORKER_TAG = "FETCH_PLACE";

    private static final logging.NetworkModule2 privateLogger =
            new logging.NetworkModule2(FetchPickupPlaceWorker.class.getName());

    private final UrlBuilder urlBuilder;
    private final GetWorker<PickupPlace> getWorker;
    private final pickups.PickupRepository pickupRepository;
    private final HomeContentModule pickupPlaceRepository;

    public FetchPickupPlaceWorker(Context context, WorkerParameters params) {
        super(context, params);

        HttpClient httpClient = core.ServiceLocator.getInstance().getHttp().getHttpClient();
        getWorker = new GetWorker<>(httpClient);

        pickupPlaceRepository = core.ServiceLocator.getInstance().getOrders().getPickupPlaceRepository();
        pickupRepository = core.ServiceLocator.getInstance().getOrders().getPickupRepository();
        urlBuilder = core.ServiceLocator.getInstance().getUrlBuilder();
    }

    public static OneTimeWorkRequest buildRequest(InternalPickup pickup) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        return new OneTimeWorkRequest.Builder(FetchPickupPlaceWorker.class)
                .setInputData(pickup.asData())
                .setConstraints(constraints)
                .addTag(WORKER_TAG)
                .build();
    }


    @Override
    public ListenableWorker.Result doWork() {
        privateLogger.debug("Starting fetch pickup place job {}", getId());
        InternalPickup pickup = InternalPickup.fromData(this.getInputData());
        // Input that is missing or fails JSON parsing yields null here. With no pickup to retry,
        // listeners get an error with no pickup and the job fails.
        if (pickup == null) {
            emitError(null, "Unable to fetch place for pickup");
            return failure("No input pickup found in job " + getId());
        }


        try {
            // The locator's UrlBuilder must be a DefaultUrlBuilder, or this cast throws
            // ClassCastException. The segments form the places path followed by the pickup's place
            // UUID.
            String url = ((DefaultUrlBuilder) urlBuilder).build(
                    new String[]{"v1/pickups/places", pickup.getPlaceUuid()});

            PickupPlace pickupPlace = getWorker.get(url, null, null, PickupPlace.class);
            if (pickupPlace == null) {
                emitError(pickup, "Unable to fetch place for pickup");
                return failure("Received invalid response for pickup place");
            } else {
                // The place is saved before the pickup, and listeners are notified only after both
                // saves return. An IOException from either save skips the notification and retries
                // the job.
                pickupPlaceRepository.save(pickupPlace);
                pickupRepository.save(pickup);
                emitPickup(pickup);

                return success(pickup);
            }
        } catch (QueueClosedException queueClosedEx) {
            // A closed queue is rewrapped as an HttpException with its status and message, so it
            // follows the same status-code rules as a real HTTP error.
            return resultForException(pickup, new HttpException(queueClosedEx.statusCode, queueClosedEx.message));
        } catch (HttpException httpEx) {
            return resultForException(pickup, httpEx);
        } catch (IOException roomEx) {
            return resultForException(pickup, roomEx);
        } finally {
            privateLogger.debug("Finishing pickup place job {}", getId());
        }

    }

    @Override
    public ListenableWorker.Result resultForException(InternalPickup pickup, HttpException httpEx) {
        // A 404 means the place UUID is unknown, which retrying cannot fix, so the job fails with
        // an error naming the UUID. Other codes fall through to the base class's 5xx-retry rule.
        if (httpEx.statusCode == 404) {
            emitError(pickup, "Pickup requested with invalid UUID: '" + pickup.getPlaceUuid() + "'");
            return failure("Pickup Place not found: " + pickup.getPlaceUuid());
        }
        return super.resultForException(pickup, httpEx);
    }
}
