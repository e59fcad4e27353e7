/*
 * Builds GET URLs for a partner's campaign stories and campaign app from the shared SessionInfo.
 * It appends the session token as api_key and hands each URL to RequestManager2 with the caller's
 * ProductListener. The log line gets the URL as it stood before the key was added. Each request
 * carries a fixed numeric request type, 76 for stories and 77 for the app, which lets the listener
 * side tell the responses apart.
 */
package app.content;

import app.callbacks.ProductListener;
import app.logging.Logger;
import app.network.RequestManager2;
import app.network.ResponseParser;

import config.SessionInfo;

public class CampaignApi {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static CampaignApi instance;

    private static final String requestTag = ResponseParser.class.getName();
    private static final String logTag = CampaignApi.class.getName();

    protected CampaignApi() {
    }

    public static CampaignApi getInstance() {
        if (instance == null) {
            instance = new CampaignApi();
        }
        return instance;
    }

    public void fetchStories(ProductListener productListener, int offSet, int max) {

        // For offSet 20 and max 10 this gives the image base URL followed by
        // campaigns/<partnerId>/stories/<region>?from=20&max=10.
        String url = buildStoriesUrl(offSet, max,
                SessionInfo.getInstance().getPartnerId(),
                SessionInfo.getInstance().getRegion());
        // the api key stays out of the log
        String loggedUrl = url;
        // Uses & because the builder has already started the query string with ?from=.
        url += "&api_key=" + SessionInfo.getInstance().getToken();

        RequestManager2.getInstance().enqueueWithFlags(url, productListener, requestTag, 76, false, false, false);
        Logger.getInstance().logApi(logTag, "getMyStyles()", "GET", String.format("URL: %s", loggedUrl));
    }

    private static String buildStoriesUrl(int offSet, int max, String partnerId, String region) {
        return SessionInfo.getInstance().getImageBaseUrl()
                + "campaigns/" +
                partnerId +
                "/stories/"
                + region
                + "?from=" + offSet
                + "&max=" + max;
    }


    public void fetchCampaignApp(ProductListener productListener) {
        String campaignAppUrl = SessionInfo.getInstance().getImageBaseUrl()
                + "campaigns/"
                + SessionInfo.getInstance().getPartnerId()
                + "/app";
        // the api key stays out of the log
        String loggedUrl = campaignAppUrl;
        // Uses ? because this URL has no query string yet.
        campaignAppUrl += "?api_key=" + SessionInfo.getInstance().getToken();

        RequestManager2.getInstance().enqueueWithFlags(campaignAppUrl, productListener, requestTag, 77, false, false, false);
        Logger.getInstance().logApi(logTag, "getMyStyles()", "GET", String.format("URL: %s", loggedUrl));
    }



}
