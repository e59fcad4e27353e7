package app.image.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageAsset implements Cloneable {
	@Expose
	@SerializedName("ID")
	private String id;

	@Expose
	@SerializedName("originalURL")
	private String originalURL;

	@Expose
	@SerializedName("altText")
	private String altText;

	@Expose
	@SerializedName("resizingService")
	private ImageResizing resizingService;


	/**
	 * Get id
	 * @return id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Get originalURL
	 * @return originalURL
	 */
	public String getOriginalUrl() {
		return originalURL;
	}
	/**
	 * Get resizingService
	 * @return resizingService
	 */
	public ImageResizing getResizingService() {
		return resizingService;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		ImageAsset ia = (ImageAsset)super.clone();
		if (this.resizingService != null) {
			ia.setResizingService((ImageResizing)this.resizingService.clone());
		}
		return ia;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOriginalUrl(String originalURL) {
		this.originalURL = originalURL;
	}

	public void setResizingService(ImageResizing resizingService) {
		this.resizingService = resizingService;
	}
}
