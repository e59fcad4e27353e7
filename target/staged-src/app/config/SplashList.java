package app.config;

import java.util.ArrayList;

public final class SplashList extends ArrayList<SplashContentItem>
{

    public SplashList()
    {
    }

    public boolean containsItem(SplashContentItem object)
    {
        return super.contains(object);
    }

    @Override
    public final boolean contains(Object object)
    {
        if (!(object instanceof SplashContentItem))
        {
            return false;
        }

        return containsItem((SplashContentItem) object);
    }

    public int indexOfItem(SplashContentItem object)
    {
        return super.indexOf(object);
    }

    @Override
    public final int indexOf(Object object)
    {
        if (!(object instanceof SplashContentItem))
        {
            return -1;
        }

        return indexOfItem((SplashContentItem) object);
    }

    public int itemCount()
    {
        return super.size();
    }

    @Override
    public final int size()
    {
        return itemCount();
    }

    public int lastIndexOfItem(SplashContentItem object)
    {
        return super.lastIndexOf(object);
    }

    @Override
    public final int lastIndexOf(Object object)
    {
        if (!(object instanceof SplashContentItem))
        {
            return -1;
        }

        return lastIndexOfItem((SplashContentItem) object);
    }

    public boolean removeItem(SplashContentItem object)
    {
        return super.remove(object);
    }

    @Override
    public final boolean remove(Object object)
    {
        if (!(object instanceof SplashContentItem))
        {
            return false;
        }

        return removeItem((SplashContentItem) object);
    }
}
