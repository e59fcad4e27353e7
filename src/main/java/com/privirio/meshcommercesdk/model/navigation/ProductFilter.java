/*
 * Holds one product filter as a name, a URL-decoded value, a category and a key, plus exclusive
 * and selected flags, and passes it between Android components as a Parcelable. Equality and
 * hashing use only value and key, so two filters that differ only in name, category or flags
 * compare equal.
 */
package com.privirio.meshcommercesdk.model.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import app.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Objects;

public class ProductFilter implements Parcelable {

    private String name;

    private String value;

    private String category;

    private String key;
    private boolean exclusive;
    private boolean selected;

    public ProductFilter(String name, String value, String category, String key, boolean exclusive) {
        this.name = name;
        decodeValue(value);
        this.category = category;
        this.key = key;
        this.exclusive = exclusive;
    }

    /**
     * Decodes as UTF-8, so "red%20wine" becomes "red wine". A malformed escape such as "50%"
     * raises IllegalArgumentException, which is reported, and the raw text is kept; null is stored
     * as null.
     */
    private void decodeValue(String value) {
        if (value != null) {
            try {
                this.value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Logger.reportError(e, true);
                this.value = value;
            }
        } else {
            this.value = value;
        }
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getCategory() {
        return category;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Calls equals on this object's own value and key, so both must be non-null on this side.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ProductFilter) {
            ProductFilter filter = (ProductFilter) obj;
            return (value.equals(filter.getValue()) && key.equals(filter.getKey()));
        }
        return false;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setSelected(boolean selection) {
        selected = selection;
    }

    /**
     * Returns -1 for any filter whose value or key is null, so all such filters land in one hash
     * bucket.
     */
    @Override
    public int hashCode() {
        if (value != null && key != null) {
            return Objects.hash(value, key);
        }
        else {
            return -1;
        }
    }

    public static final Creator<ProductFilter> CREATOR = new Creator<ProductFilter>() {
        @Override
        public ProductFilter createFromParcel(Parcel source) {
            return new ProductFilter(source);
        }

        @Override
        public ProductFilter[] newArray(int size) {
            return new ProductFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the same order the Parcel constructor reads them, and each boolean
     * travels as one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.category);
        dest.writeString(this.key);
        dest.writeByte((byte) (this.exclusive ? 1 : 0));
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    /**
     * The stored value goes through URL decoding again, with the same fallback to raw text, and a
     * null value stays null. selected, which no public constructor sets, is restored from the
     * parcel.
     */
    protected ProductFilter(Parcel in) {
        this.name = in.readString();
        String value = in.readString();
        if (value != null) {
            try {
                this.value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Logger.reportError(e, true);
                this.value = value;
            }
        }
        this.category = in.readString();
        this.key = in.readString();
        this.exclusive = in.readByte() != 0;
        this.selected = in.readByte() != 0;
    }
}
