package app.image.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageSize implements Cloneable {
	@Expose
	@SerializedName("height")
	private String height;

	@Expose
	@SerializedName("width")
	private String width;


	/**
	 * Get height
	 * @return height
	 */
	public String getHeight() {
		return height;
	}

	/**
	 * Get width
	 * @return width
	 */
	public String getWidth() {
		return width;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public void setWidth(String width) {
		this.width = width;
	}
}
