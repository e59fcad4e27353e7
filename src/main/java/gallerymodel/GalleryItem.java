package gallerymodel;

/** One customer's media of a product: a photo (type "photo") or a video, at its url. */
public class GalleryItem {

    private Media media;

    public Media getMedia() {
        return media;
    }

    public static class Media {
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
