package saveditems;

import java.util.List;

import saveditemsmodel.SavedItem;

/** The answer of a save to the saved items (wish list). */
public interface SavedItemsCallback {

    void onItemsSaved(List<SavedItem> items);

    /**
     * SavedItemsRepository passes 19 when the size is already saved.
     */
    void onError(int errorCode);
}
