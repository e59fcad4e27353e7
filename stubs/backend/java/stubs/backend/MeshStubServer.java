// Part of the backend stand-in (stubs/backend): the server and its routing.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop backend (Mesh Commerce REST, `/stores/{store}/…`, `/oauth2/{store}/token`, and the live search
 * host's `/{store}/{query}`), which can't be had here: a small HTTP server on a free loopback port over in-memory data
 * seeded from `mesh-seed.json`. Each store has its api key, and a store request without that key in `x-api-key` is
 * refused, as Mesh refuses it. The content editor's home page (`getContent/apps/…` and its static copy `apps/…`) lies
 * outside the stores and needs no key, as the app's content client sends none. Tests and the start command start it in-process and point the app's base-URL settings
 * (`vallario.baseUrl`) at {@link #baseUrl()}. Payments are declined unless a test calls {@link #approvePayments}.
 */
public final class MeshStubServer implements AutoCloseable {
    private static final Pattern STORE_PATH = Pattern.compile("^/stores/([^/]+)/?(.*)$");
    private static final Pattern TOKEN_PATH = Pattern.compile("^/oauth2/([^/]+)/token/?$");
    private static final Pattern LIVE_SEARCH_PATH = Pattern.compile("^/([^/]+)/([^/]+)$");
    /** The FAQ lies under the legacy core's base URL ({prefix}/{environment}/{region}/faq/...); the api key names the store. */
    /** The campaign host (the legacy core's image base URL): campaigns/{partnerId}/... with the store's ?api_key=. */
    private static final Pattern CAMPAIGN_PATH = Pattern.compile("^/campaigns/([^/]+)/(.*)$");
    private static final Pattern FAQ_PATH = Pattern.compile("^/[^/]+/[^/]+/(faq/.*)$");
    /** The social wall host (`vallario.socialWallUrl`, by default the Mesh root): stories/{storyId}?from=&max=. */
    private static final Pattern SOCIAL_WALL_PATH = Pattern.compile("^/stories/([^/]+)$");
    /** The content editor (home page): getContent/apps/{fascia}/{target}/{country}/{environment}; no api key. */
    private static final Pattern CONTENT_EDITOR_PATH = Pattern.compile("^/getContent/apps/[^/]+/([^/]+)/([^/]+)/[^/]+/?$");
    /** Its static copy on the fallback host: apps/{fascia}/{target}/content/{environment}/{country}/{target}.json. */
    private static final Pattern CONTENT_COPY_PATH = Pattern.compile("^/apps/[^/]+/([^/]+)/content/[^/]+/([^/]+)/([^/]+)$");

    /** Caldetor's media host (`vallario.caldetorBaseUrl`, by default the Mesh root): v1/media/{datasource}?limit=. */
    private static final Pattern CALDETOR_PATH = Pattern.compile("^/v1/media/([^/]+)/?$");

    /** The Rendavo recommendations engine: rendavo/{account} (the store's Rendavo channel id names it). */
    private static final Pattern RENDAVO_PATH = Pattern.compile("^/rendavo/([^/]+)/?$");

    private final HttpServer server;
    private final Map<String, Shop> shops = new LinkedHashMap<>();
    final Auth auth = new Auth();
    private final Catalog catalog = new Catalog();
    private final Carts carts = new Carts();
    private final Customers customers;
    private final Payments payments;
    private final Content content = new Content();
    private final Locations locations = new Locations();
    private final GiftCardsFaq giftCardsFaq = new GiftCardsFaq();
    private final java.util.List<String> requests = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    private final Inspirations inspirations = new Inspirations();
    private final Campaigns campaigns = new Campaigns();
    private final Rendavo rendavo = new Rendavo();
    private final JsonObject campaignSeed;
    private final ContentEditor contentEditor;

    public MeshStubServer() throws IOException {
        JsonObject data;
        try (InputStream in = MeshStubServer.class.getResourceAsStream("/mesh-seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("stores").entrySet()) {
            shops.put(e.getKey(), new Shop(e.getKey(), e.getValue().getAsJsonObject(), data));
        }
        campaignSeed = data.getAsJsonObject("campaigns");
        contentEditor = new ContentEditor(data.getAsJsonObject("homePages"));
        customers = new Customers(auth);
        payments = new Payments(auth);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The Mesh root the app's `vallario.baseUrl` setting points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app's base-URL settings at this server. */
    public MeshStubServer useForApp() {
        System.setProperty("vallario.baseUrl", baseUrl());
        return this;
    }

    /** Test control: from now on payment init/complete calls approve (true) or decline (false, the default). */
    public void approvePayments(boolean approve) {
        payments.approve = approve;
    }

    /** Test control: what `/updates` answers: a forced update, the store disabled ("Store disabled."), or no update. */
    public void setUpdate(boolean forced, boolean disabled) {
        content.forcedUpdate = forced;
        content.storeDisabled = disabled;
    }

    /** Test control: makes every access token issued so far stale, so that authenticated calls answer 401. */
    public void expireAccessTokens() {
        auth.expireAll();
    }

    /** Test control: the requests served so far, as "METHOD /path". */
    public java.util.List<String> requests() {
        synchronized (requests) {
            return new java.util.ArrayList<>(requests);
        }
    }

    /** Test control: the Rendavo events posted so far (impressions, clicks, decision requests). */
    public java.util.List<JsonObject> rendavoEvents() {
        return rendavo.events();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        Req r = null;
        try {
            Matcher m;
            if ((m = TOKEN_PATH.matcher(path)).matches()) {
                Shop shop = shops.get(m.group(1));
                r = new Req(exchange, "", shop);
                if (shop == null) r.fail(404, "Unknown store " + m.group(1));
                else if (r.method.equals("POST")) auth.token(r);
            } else if ((m = STORE_PATH.matcher(path)).matches()) {
                Shop shop = shops.get(m.group(1));
                r = new Req(exchange, m.group(2), shop);
                if (shop == null) r.fail(404, "Unknown store " + m.group(1));
                else if (!shop.apiKey().equals(r.header("x-api-key")) && !Payments.isHostedPage(r)) r.fail(403, "Invalid API key");
                else route(r);
            } else if ((m = CONTENT_EDITOR_PATH.matcher(path)).matches()) {
                r = new Req(exchange, path, null);
                contentEditor.page(r, m.group(1), m.group(2));
            } else if ((m = CONTENT_COPY_PATH.matcher(path)).matches()) {
                r = new Req(exchange, path, null);
                contentEditor.staticCopy(r, m.group(1), m.group(2), Req.decode(m.group(3)));
            } else if ((m = CAMPAIGN_PATH.matcher(path)).matches()) {
                r = new Req(exchange, m.group(2), null);
                Shop shop = shopByApiKey(r.q("api_key"));
                if (shop == null) r.fail(403, "Invalid API key");
                else synchronized (campaigns) { campaigns.handle(r, campaignSeed); }
            } else if ((m = SOCIAL_WALL_PATH.matcher(path)).matches()) {
                // the store's social wall key in x-api-key names the store; its story is its own wall's
                r = new Req(exchange, "stories/" + m.group(1), null);
                Shop shop = shopBySocialWallKey(r.header("x-api-key"));
                if (shop == null) r.fail(403, "Invalid API key");
                else if (!m.group(1).equals(shop.get("socialWallStoryId").getAsString())) r.fail(404, "Unknown story " + m.group(1));
                else synchronized (campaigns) { campaigns.handle(r, campaignSeed); }
            } else if ((m = CALDETOR_PATH.matcher(path)).matches()) {
                // the data source id names the store (its device configuration's CaldetorDatasourceId)
                Shop shop = shopByCaldetorSource(Req.decode(m.group(1)));
                r = new Req(exchange, path, shop);
                if (shop == null) r.fail(404, "Unknown data source " + m.group(1));
                else if (r.method.equals("GET")) ProductOverview.media(r, m.group(1));
            } else if ((m = FAQ_PATH.matcher(path)).matches()) {
                Shop shop = shopByApiKey(exchange.getRequestHeaders().getFirst("x-api-key"));
                r = new Req(exchange, m.group(1), shop);
                if (shop == null) r.fail(403, "Invalid API key");
                else synchronized (shop) { giftCardsFaq.handle(r); }
            } else if (RENDAVO_PATH.matcher(path).matches()) {
                r = new Req(exchange, path, null);
                // The account in the path is never read. Every Rendavo request goes to the first
                // store in the seed, whereas the real engine tells accounts apart by that id.
                rendavo.handle(r, shops.values().iterator().next());
            } else if ((m = LIVE_SEARCH_PATH.matcher(path)).matches() && shops.containsKey(m.group(1))) {
                r = new Req(exchange, m.group(2), shops.get(m.group(1)));
                if (r.method.equals("GET")) catalog.liveSearch(r, Req.decode(m.group(2)));
            } else {
                r = new Req(exchange, path, null);
            }
            if (!r.answered) r.fail(404, "No such resource: " + r.method + " " + path);
        } catch (RuntimeException e) {
            if (r != null && !r.answered) r.fail(500, String.valueOf(e));
            else if (r == null) exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private Shop shopByApiKey(String apiKey) {
        for (Shop shop : shops.values()) if (shop.apiKey().equals(apiKey)) return shop;
        return null;
    }

    private Shop shopBySocialWallKey(String apiKey) {
        for (Shop shop : shops.values()) {
            JsonElement key = shop.get("socialWallAPIKey");
            if (key != null && key.getAsString().equals(apiKey)) return shop;
        }
        return null;
    }

    private Shop shopByCaldetorSource(String datasource) {
        for (Shop shop : shops.values()) {
            for (JsonElement c : shop.arr("deviceConfigurations")) {
                JsonElement id = c.getAsJsonObject().getAsJsonObject("configuration").get("CaldetorDatasourceId");
                if (id != null && id.getAsString().equals(datasource)) return shop;
            }
        }
        return null;
    }

    private void route(Req r) {
        synchronized (r.shop) {
            content.handle(r);
            if (!r.answered) locations.handle(r);
            if (!r.answered) ProductOverview.handle(r);
            if (!r.answered) catalog.handle(r);
            if (!r.answered) carts.handle(r);
            if (!r.answered) new Checkout().handle(r);
            if (!r.answered) customers.handle(r);
            if (!r.answered) payments.handle(r);
            if (!r.answered) giftCardsFaq.handle(r);
            if (!r.answered) inspirations.handle(r);
        }
    }
}
