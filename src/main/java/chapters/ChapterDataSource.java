package chapters;

import com.vallario.domain.entities.socialwall.Chapter;

import java.util.List;

/** The social wall's chapters (its posts), a page at a time. */
public interface ChapterDataSource {

    interface ChaptersCallback {
        /** Every chapter loaded so far; [error] is null unless the last page failed; [hasMore] whether a page follows. */
        void onChaptersLoaded(List<Chapter> chapters, String error, boolean hasMore);
    }

    interface ChapterCallback {
        void onChapterLoaded(Chapter chapter);
    }

    void loadChapters(ChaptersCallback callback);

    /**
     * In ChapterRepository, only a position already loaded gets an answer; otherwise the callback
     * is not called.
     */
    void getChapter(ChapterCallback callback, int position);

    boolean hasMore();

    /**
     * Drops what is loaded, so the next loadChapters starts again from the first page.
     */
    void reset();
}
