package gallerymodel;

import app.inspiration.model.InspirationItem;

/** One customer's media of a product, as the inspirations read it: a photo (media type "photo") or a video, with the products it shows. */
public class GalleryItem extends InspirationItem {
}
