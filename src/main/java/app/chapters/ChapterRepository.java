/*
 * Loads chapter cards page by page, and a terms HTML string, through CampaignApi. loadChapters and
 * loadTerms each store their listener and then start a request with this object as the
 * ProductListener. Replies come back through onProduct, which handles code 76 as the chapters
 * reply and code 77 as the terms reply. Cards from every page go into one list, which reset
 * empties.
 */
package app.chapters;

import app.callbacks.ResultListener;
import app.callbacks.ProductListener;
import app.callbacks.StringListener;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiResponse;
import app.network.JsonResponse;

import app.content.CampaignApi;

import app.social.SocialFeedItem;

import error.HttpErrorInfo;

import org.json.JSONArray;
import org.json.JSONException;

public class ChapterRepository implements ProductListener {

    private static ChapterRepository instance;

    private ResultListener chaptersListener;
    private StringListener termsListener;

    private List<SocialFeedItem> chapters;
    private String termsHtml;

    /**
     * offset is where the next page request starts; loadChapters adds pageSize to it after each
     * request.
     */
    private int pageSize = 50;
    private int offset = 0;

    /**
     * Set false when a page holds fewer cards than pageSize, e.g. 30 cards against 50.
     */
    private boolean hasMore = true;

    protected ChapterRepository() {

    }

    public static ChapterRepository getInstance() {
        if (instance == null) {
            instance = new ChapterRepository();
        }
        return instance;
    }

    @Override
    public void onProduct(ApiResponse response) {
        if (response.error == null) {
            switch (response.code) {
                case 76:
                    try {
                        JSONArray flightArray = ((JsonResponse) response).getJsonObject().getJSONArray("chapters");
                        // The list is created on the first parsed reply and kept, so each new
                        // page's cards are added after the earlier ones.
                        this.chapters = chapters == null ? new ArrayList<>() : chapters;
                        for (int i = 0; i < flightArray.length(); i++) {
                            SocialFeedItem card = new SocialFeedItem(flightArray.getJSONObject(i));
                            chapters.add(card);
                        }

                        if (flightArray.length() < pageSize) {
                            hasMore = false;
                        }

                    } catch (JSONException e) {
                        // Cards parsed before the exception stay in the list, and the break skips
                        // the success report below.
                        chaptersListener.onResult(false, new HttpErrorInfo(0, "JSON Exception"));
                        break;
                    }
                    chaptersListener.onResult(true, null);
                    break;
                case 77:
                    String terms = "";
                    try {
                        terms = ((JsonResponse) response).getJsonObject().getJSONObject("config").getString("termsHTML");
                    } catch (JSONException e) {
                        termsListener.onValue(false, null, new HttpErrorInfo(0, "JSON Exception"));
                        break;
                    }
                    termsListener.onValue(true, terms, null);

                    break;
            }
        } else if (response.code == 76) {
            // When the response carries an error, code 76 goes to the chapters listener and any
            // other code to the terms listener, but only if that listener is registered.
            if (chaptersListener != null) {
                chaptersListener.onResult(false, new HttpErrorInfo(0, "JSON Exception"));
            }
        } else if (termsListener != null) {
            termsListener.onValue(false, null, new HttpErrorInfo(0, "JSON Exception"));
        }
    }

    /**
     * Returns the live list, which is null until the first chapters reply has been parsed.
     */
    public List<SocialFeedItem> getChapters() {
        return chapters;
    }

    public void loadChapters(ResultListener resultListener) {
        this.chaptersListener = resultListener;

        // The offset moves on as soon as the request is sent, without waiting for the reply: the
        // first call asks from 0 and leaves offset at 50.
        CampaignApi.getInstance().fetchStories(this, offset, pageSize);

        offset += pageSize;
    }

    /**
     * Answers at once from the stored HTML when there is some; otherwise it fetches, and the
     * result arrives through onProduct as code 77.
     */
    public void loadTerms(StringListener resultListener) {
        this.termsListener = resultListener;
        if (termsHtml == null) {
            CampaignApi.getInstance().fetchCampaignApp(this);
        } else {
            termsListener.onValue(true, termsHtml, null);
        }
    }

    /**
     * Empties the existing list in place, so a list that getChapters returned earlier is cleared
     * as well.
     */
    public void reset() {
        offset = 0;
        if(chapters != null) chapters.clear();
    }

}
