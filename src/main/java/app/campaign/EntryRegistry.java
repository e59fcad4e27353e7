/*
 * Keeps one lazily created, shared in-memory list of Entry objects. add appends in call order
 * without checking for duplicates, and getEntries returns that live list rather than a copy.
 */
package app.campaign;

import java.util.ArrayList;

public class EntryRegistry {

    private static EntryRegistry instance;

    private ArrayList<Entry> entries = new ArrayList<>();

    public static EntryRegistry getInstance() {
        if(instance == null) {
            instance = new EntryRegistry();
        }
        return instance;
    }

    public void add(Entry entry) {
        entries.add(entry);
    }

    public ArrayList<Entry> getEntries() {
        return entries;
    }
}
