/*
 * A pair of strings, key and value, set by the constructor and readable by field or by getter.
 */
package app.model.pair;

public class KeyValue {
    public String key, value;
    public KeyValue(String k, String v) {
        key = k;
        value = v;
    }
    public String getKey() {
        return key;
    }
    public String getValue() {
        return value;
    }
}
