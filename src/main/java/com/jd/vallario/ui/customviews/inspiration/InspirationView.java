package com.jd.vallario.ui.customviews.inspiration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jd.vallario.ui.customviews.button.InspirationTagButton;

import java.util.ArrayList;
import java.util.List;

import app.image.model.ImageResizing;
import app.inspiration.Geometry;
import app.inspiration.Inspiration2;
import app.inspiration.Tag2;
import app.inspiration.TaggedImage;

/**
 * A look's styled image with its tags over it: each tag (a product of the look) is an {@link InspirationTagButton}
 * placed where its geometry says (x and y as fractions of the image's width and height) once the image is laid out
 * ({@link #updateSize}). A tapped tag hands its link target to the listener.
 */
public class InspirationView extends FrameLayout {

    /** Told the link target of a tapped tag. */
    public interface TagClickListener {
        void onTagClicked(String target);
    }

    private final ImageView image;
    private final String imageSource;
    /**
     * tags and tagButtons share indexes: button i is the button for tag i, and updateSize relies
     * on this.
     */
    private final List<Tag2> tags = new ArrayList<>();
    private final List<InspirationTagButton> tagButtons = new ArrayList<>();

    public InspirationView(Context context, Inspiration2 inspiration, TagClickListener listener) {
        super(context);
        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TaggedImage taggedImage = inspiration.getTaggedImage();
        ImageResizing resizing = taggedImage != null ? taggedImage.getResizingService() : null;
        String url = null;
        if (resizing != null) {
            // Prefers the original URL and falls back to href. With neither, the source is just
            // "src=".
            url = resizing.getOriginalUrl() != null ? resizing.getOriginalUrl() : resizing.getHref();
        }
        imageSource = "src=" + (url != null ? url : "");

        if (taggedImage != null && taggedImage.getTags() != null) {
            tags.addAll(taggedImage.getTags());
        }
        float density = getResources().getDisplayMetrics().density;
        for (Tag2 tag : tags) {
            final InspirationTagButton button = new InspirationTagButton(context);
            button.bind(tag, density);
            // Stays hidden until updateSize gives it a position.
            button.setVisibility(View.INVISIBLE);
            // The listener gets the button's tag label.
            button.setOnClickListener(v -> listener.onTagClicked(button.getTagLabel()));
            addView(button);
            tagButtons.add(button);
        }
    }

    /** The image as a source line, {@code src=<image address>}. */
    public String getImageSource() {
        return imageSource;
    }

    public void setImageBitmap(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    /** Places the tags over the image now that it is [width] x [height]; a tag without geometry stays hidden. */
    public void updateSize(int width, int height) {
        // Each tag's bounds use its button's current laid-out size, which is 0 x 0 before the
        // button's first layout.
        for (int i = 0; i < tagButtons.size(); i++) {
            InspirationTagButton button = tagButtons.get(i);
            Geometry geometry = tags.get(i).getGeometry();
            // A tag with no x or y keeps whatever visibility it already had, hidden unless placed
            // earlier.
            if (geometry == null || geometry.getX() == null || geometry.getY() == null) {
                continue;
            }
            // x and y are fractions of the image size. An x of 0.25 on an 800 px wide image places
            // the tag 200 px from the left. Translation counts from the top-left corner where the
            // frame lays the button out.
            float left = (float) (geometry.getX() * width);
            float top = (float) (geometry.getY() * height);
            button.setTranslationX(left);
            button.setTranslationY(top);
            button.setRectBounds(new RectF(left, top, left + button.getWidth(), top + button.getHeight()));
            button.setVisibility(View.VISIBLE);
        }
    }
}
