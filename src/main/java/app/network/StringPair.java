/*
 * Pairs a name string with a value string. Both are set only in the constructor and read through
 * the getters.
 */
package app.network;

public class StringPair  {
    private String name;

    public StringPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    private String value;

    public String getName(){
        return name;
    }

    public String getValue(){
        return value;
    }
}
