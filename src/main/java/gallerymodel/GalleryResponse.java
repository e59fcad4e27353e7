/*
 * Gson model of the gallery answer; data and its items stay null when the JSON lacks them.
 */
package gallerymodel;

import java.util.List;

/** The customers' media of a product. */
public class GalleryResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<GalleryItem> items;

        public List<GalleryItem> getItems() {
            return items;
        }
    }
}
