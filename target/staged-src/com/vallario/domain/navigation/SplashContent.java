package com.vallario.domain.navigation;

import java.util.ArrayList;

public final class SplashContent extends ArrayList<SplashContentItem> {
    public boolean contains(SplashContentItem splashContentItem) {
        return super.contains(splashContentItem);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(SplashContentItem splashContentItem) {
        return super.indexOf(splashContentItem);
    }

    public int lastIndexOf(SplashContentItem splashContentItem) {
        return super.lastIndexOf(splashContentItem);
    }

    public final SplashContentItem remove_2(int i) {
        return removeAt(i);
    }

    public SplashContentItem removeAt(int i) {
        return super.remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof SplashContentItem) {
            return contains((SplashContentItem) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof SplashContentItem) {
            return indexOf((SplashContentItem) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof SplashContentItem) {
            return lastIndexOf((SplashContentItem) obj);
        }
        return -1;
    }

    public boolean remove(SplashContentItem splashContentItem) {
        return super.remove(splashContentItem);
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof SplashContentItem) {
            return remove((SplashContentItem) obj);
        }
        return false;
    }
}
