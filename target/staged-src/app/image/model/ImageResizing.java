package app.image.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageResizing implements Cloneable {
	@Expose
	@SerializedName("originalURL")
	private String originalURL;

	@Expose
	@SerializedName("href")
	private String href;

	@Expose
	@SerializedName("ratio")
	private float ratio;

	@Expose
	@SerializedName("properties")
	private ImageSize properties;

	/**
	 * Get originalURL
	 * @return originalURL
	 */
	public String getOriginalUrl() {
		return originalURL;
	}

	/**
	 * Get href
	 * @return href
	 */
	public String getHref() {
		return href;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		ImageResizing ir = (ImageResizing)super.clone();
		if (this.properties != null) {
			ir.setProperties((ImageSize)this.properties.clone());
		}
		return ir;
	}

	/**
	 * Get ratio
	 * @return ratio
	 */
	public float getRatio() {
		return ratio;
	}

	/**
	 * Get properties
	 * @return properties
	 */
	public ImageSize getProperties() {
		return properties;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public void setOriginalUrl(String originalURL) {
		this.originalURL = originalURL;
	}

	public void setProperties(ImageSize properties) {
		this.properties = properties;
	}
}
