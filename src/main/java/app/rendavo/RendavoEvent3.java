/*
 * A Gson-mapped event body that can only be made through RendavoEventBuilder, because the
 * constructor is private. Each builder owns a single event and writes each value straight into it,
 * converting the enum arguments to strings as it goes. build hands back that same object, not a
 * snapshot.
 */
package app.rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.rendavo.RendavoEventType;
import com.vallario.domain.entities.rendavo.RendavoPageType;
import com.vallario.domain.entities.rendavo.RendavoProduct;

import java.util.List;

/** An event of a Rendavo event request, made with its {@link RendavoEventBuilder}. */
public class RendavoEvent3 {

    @SerializedName("eventType")
    @Expose
    private String eventType;

    /**
     * Boxed, so it stays null until includeReporting is called, where a primitive would default to
     * false.
     */
    @SerializedName("includeReporting")
    @Expose
    private Boolean includeReporting;

    @SerializedName("pageType")
    @Expose
    private String pageType;

    @SerializedName("pageGroup")
    @Expose
    private String pageGroup;

    @SerializedName("products")
    @Expose
    private List<RendavoProduct> products;

    @SerializedName("requestId")
    @Expose
    private String requestId;

    @SerializedName("userAgent")
    @Expose
    private String userAgent;

    @SerializedName("endcapImpressions")
    @Expose
    private List<ImpressionEvent> endcapImpressions;

    @SerializedName("endcapClicks")
    @Expose
    private List<ClickEvent> endcapClicks;

    /**
     * Private, so the builder below is the only way to create an event.
     */
    private RendavoEvent3() {
    }

    public static class RendavoEventBuilder {
        /**
         * Each call to build returns this one instance, so a setter called after build changes the
         * event already returned.
         */
        private final RendavoEvent3 event = new RendavoEvent3();

        public RendavoEventBuilder eventType(RendavoEventType eventType) {
            // Stores the type's getValue() string, not its enum name; a null argument throws
            // NullPointerException.
            event.eventType = eventType.getValue();
            return this;
        }

        public RendavoEventBuilder includeReporting(boolean includeReporting) {
            event.includeReporting = includeReporting;
            return this;
        }

        public RendavoEventBuilder pageType(RendavoPageType pageType) {
            event.pageType = pageType.toString();
            return this;
        }

        public RendavoEventBuilder pageGroup(PageGroup pageGroup) {
            // For PageGroup, toString gives the constant's name, so the value is exactly "PDP" or
            // "basket".
            event.pageGroup = pageGroup.toString();
            return this;
        }

        public RendavoEventBuilder products(List<RendavoProduct> products) {
            // The list reference is kept as it is, so later changes to that list appear in the
            // event.
            event.products = products;
            return this;
        }

        public RendavoEventBuilder requestId(String requestId) {
            event.requestId = requestId;
            return this;
        }

        public RendavoEventBuilder userAgent(String userAgent) {
            event.userAgent = userAgent;
            return this;
        }

        public RendavoEventBuilder impressions(List<ImpressionEvent> impressions) {
            event.endcapImpressions = impressions;
            return this;
        }

        public RendavoEventBuilder clicks(List<ClickEvent> clicks) {
            event.endcapClicks = clicks;
            return this;
        }

        public RendavoEvent3 build() {
            return event;
        }
    }
}
